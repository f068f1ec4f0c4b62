/*
 * Drives one video player inside a list item view. The constructor finds the NiceVideoPlayer in
 * the item view, and setController attaches a TxVideoPlayerController. setController must come
 * before bindData or bindColumnDetailData, because both use mController. bindData fills the title,
 * video path and cover image, while bindColumnDetailData sets only the title and path.
 */
package com.pelbelor.supertour.person;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.gugu.bean.NewEntity;
import com.pelbelor.supertour.home.information.model.ColumnDetailListEntity;

/**
 * 功能:控制不同的播放器
 */
public class PlayManager {
    public NiceVideoPlayer mVideoPlayer;
    public TxVideoPlayerController mController;
    private Context mContext;

    public PlayManager(View itemview, Context context) {
        mContext = context;
        // The item view must contain a view with id nice_video_player, or mVideoPlayer is null.
        mVideoPlayer = (NiceVideoPlayer) itemview.findViewById(R.id.nice_video_player);
    }


    public void setController(TxVideoPlayerController controller) {
        mController = controller;
        mVideoPlayer.setController(mController);
    }

    public void bindData(NewEntity video){
        mController.setTitle(video.getAddress());
        mVideoPlayer.setUp(video.getVideo_path(), null);
        // If the cover fails to load, Glide shows default_video_img in the controller's image view
        // instead.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_video_img);
        Glide.with(mContext)
                .load(video.getCover_img())
                .apply(options)
                .into(mController.imageView());
    }

    public void bindColumnDetailData(ColumnDetailListEntity.NewsBean video){
        mController.setTitle(video.getTitle());
        mVideoPlayer.setUp(video.getVideo_path(), null);

    }
}
