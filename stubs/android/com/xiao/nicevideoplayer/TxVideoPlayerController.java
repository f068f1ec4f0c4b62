// A small stand-in replacement for the video player library (com.xiao.nicevideoplayer), written from the app's callers.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The layer over a player: the cover image, the title and a play button, all hidden while the
 * video plays. It carries the list position of the row it was made for.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final int position;
    private final ImageView cover;
    private final TextView title;
    private final ImageView play;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context, int position) {
        super(context);
        this.position = position;
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setShadowLayer(2, 1, 1, Color.BLACK);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.start();
            }
        });
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /** The cover image, for the caller to load. */
    public ImageView imageView() {
        return cover;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    int getPosition() {
        return position;
    }

    void showPlaying(boolean playing) {
        int visibility = playing ? View.GONE : View.VISIBLE;
        cover.setVisibility(visibility);
        title.setVisibility(visibility);
        play.setVisibility(visibility);
    }
}
