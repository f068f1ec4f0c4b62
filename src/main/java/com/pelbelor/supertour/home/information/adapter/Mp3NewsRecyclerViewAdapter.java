/*
 * Binds audio news items into list rows and plays each item's audio inside its own row.
 * onCreateViewHolder inflates and scales a row once and makes the adapter that row's click
 * listener. onBindViewHolder fills the texts and thumbnail, stores the holder in the row tag, and
 * wires the audio area to start or stop the holder's player. The play button's frame animation
 * records whether that row is playing. remove and add change the caller's list in place and notify
 * the exact position, so that list must be mutable. Row clicks reach the listener set through
 * setOnItemClickListener.
 */
package com.pelbelor.supertour.home.information.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.home.information.model.HotModel;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for audio news rows. Every row holder has its own MediaPlayer that plays the item's
 * getThumb() value as its data source, reset when the row is bound again. Row clicks are routed
 * through this class's onClick using the holder stored in the row's tag.
 */
public class Mp3NewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;
    /**
     * The empty list is only a default. The constructor replaces it with the caller's list, which
     * may be null, a case getItemCount allows for.
     */
    private List<HotModel.Mp3NewsBean> dataList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null until setOnItemClickListener is called, and onClick does nothing while it is
     * null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public Mp3NewsRecyclerViewAdapter(Context context, List<HotModel.Mp3NewsBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    //remove
    public void remove(int position) {
        // The list changes before the notify so getItemCount already agrees with the removal.
        // position must be from 0 to size-1, or List.remove throws.
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    //add
    public void add(HotModel.Mp3NewsBean mp3NewsBean, int position) {
        // position may equal the size, which appends. Rows below it shift without being bound
        // again, which is why clicks read the position from the holder kept in the tag.
        dataList.add(position, mp3NewsBean);
        notifyItemInserted(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Scaling happens only here, once per inflated row, so binding a recycled row again never
        // scales it twice.
        View inflate = mLayoutInflater.inflate(R.layout.item_normal_audio, parent, false);
        SupportMultipleScreensUtil.init(mContext);
        SupportMultipleScreensUtil.scale(inflate);
        MyViewHolder vhNormal = new MyViewHolder(inflate);
        // The adapter itself is the one listener for every row. onClick finds which row was tapped
        // through the tag set in onBindViewHolder.
        inflate.setOnClickListener(this);
        return vhNormal;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder) holder).NormalInfoTitle.setText(dataList.get(position).getTitle());
        ((MyViewHolder) holder).NormalInfoTag.setText(dataList.get(position).getName());
        ((MyViewHolder) holder).NormalInfoReply.setText(dataList.get(position).getPl_num() + "回复");
        ((MyViewHolder) holder).NormalInfoLook.setText(dataList.get(position).getClicks_num() + "浏览");
        // The thumbnail is loaded from getPic1 with the image view's own context.
        Glide.with(((MyViewHolder) holder).NormalInfoImg.getContext())
                .load(dataList.get(position).getPic1())
                .into(((MyViewHolder) holder).NormalInfoImg);

        // The tag is the holder, so a row reports its current position, also after an add or a
        // remove that did not bind it again.
        holder.itemView.setTag(holder);
        ((MyViewHolder) holder).NormalInfoAudioImg.setImageResource(R.drawable.audio_play);
        // The cast holds only while audio_play is an animation-list drawable, since it is set as
        // the image just above. Its isRunning state is the only record of whether this row is
        // playing.
        final AnimationDrawable animationDrawable = (AnimationDrawable) ((MyViewHolder) holder).NormalInfoAudioImg.getDrawable();
        // The row's player stops what it played for the item bound before.
        final MediaPlayer mPlayer = ((MyViewHolder) holder).mPlayer;
        // After reset the player is idle, so the click handler must set a source and prepare again
        // before anything plays.
        mPlayer.reset();
        ((MyViewHolder) holder).NormalInfoAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("dawn", "onClick: " + animationDrawable.isRunning());
                // A tap on a playing row stops it; a tap on an idle row plays it.
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                    mPlayer.reset();
                    return;
                } else {
                    animationDrawable.start();
                }


                // MediaPlayer accepts setDataSource only when idle, so the player is reset first
                // even though bind already reset it.
                mPlayer.reset();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    // The position is read at click time rather than taken from bind time, so the
                    // right item plays after adds or removes. If this throws IOException, no
                    // source is set, the prepare below then throws, and the catch logs it.
                    mPlayer.setDataSource(dataList.get(holder.getAdapterPosition()).getThumb());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepareAsync returns at once and the source plays once it is ready. Any
                    // failure from here is caught below and only logged.
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mPlayer.prepareAsync();
                    animationDrawable.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    @Override
    public void onClick(View v) {
        // The tag holds the holder, so the reported position is the row's current adapter
        // position. It may be RecyclerView.NO_POSITION (-1) while the row is being removed.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition());
        }
    }

    /**
     * Each holder creates one MediaPlayer and reuses it for every item the row shows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView NormalInfoTitle;
        TextView NormalInfoTag;
        TextView NormalInfoReply;
        TextView NormalInfoLook;
        TextView NormalInfoTime;
        RelativeLayout NormalInfoAudio;
        ImageView NormalInfoImg;
        ImageView NormalInfoAudioImg;
        MediaPlayer mPlayer = new MediaPlayer();

        public MyViewHolder(View itemView) {
            super(itemView);
            NormalInfoTitle = (TextView) itemView.findViewById(R.id.info_title);
            NormalInfoTag = (TextView) itemView.findViewById(R.id.tag_text);
            NormalInfoReply = (TextView) itemView.findViewById(R.id.reply_text);
            NormalInfoLook = (TextView) itemView.findViewById(R.id.look_text);
            NormalInfoTime = (TextView) itemView.findViewById(R.id.audio_time);
            NormalInfoAudio = (RelativeLayout) itemView.findViewById(R.id.audio_layout);
            NormalInfoImg = (ImageView) itemView.findViewById(R.id.info_hot_img);
            NormalInfoAudioImg = (ImageView) itemView.findViewById(R.id.play_btn);
        }
    }

    // 定义 onItemClick接口
    public interface OnItemClickListener {
        /**
         * position is the holder's adapter position at the moment of the click.
         */
        void onItemClick(View view, int position);
    }

    // setOnItemClickListener方法，为RecyclerView设置Item点击监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        // onClick reads this field on each click, so a replaced listener takes effect from the
        // next click.
        this.mOnItemClickListener = listener;
    }
}
