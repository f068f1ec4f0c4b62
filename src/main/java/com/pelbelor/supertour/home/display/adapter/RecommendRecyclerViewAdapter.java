/*
 * Shows a list of TravelEntity items in a single row layout. onCreateViewHolder inflates and
 * scales each row and makes this adapter its click listener. onBindViewHolder fills the title,
 * nickname, address and counts, loads the main picture and a round head image through Glide, and
 * stores the bound position in the row's tag. onClick forwards that stored int to the listener.
 * add and remove change the caller's list in place.
 */
package com.pelbelor.supertour.home.display.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.home.display.model.TravelEntity;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.widget.AutoSplitTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendRecyclerViewAdapter extends RecyclerView.Adapter<RecommendRecyclerViewAdapter.MyViewHolder> implements View.OnClickListener{

    /**
     * The constructor replaces this empty list with the caller's list, which is kept without
     * copying.
     */
    private List<TravelEntity> dataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * getItemCount treats a null list as empty, but binding, add and remove need a non-null list.
     */
    public RecommendRecyclerViewAdapter(Context context, List<TravelEntity> dataList) {
        mContext = context;
        this.dataList = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The position must be in 0..size-1, or List.remove throws. Only this one removal is notified.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The position may be 0..size inclusive, where size appends at the end.
     */
    public void add(TravelEntity travelEntity, int position) {
        dataList.add(position, travelEntity);
        notifyItemInserted(position);
    }

    /**
     * Every row uses home_item_recommend, and viewType is ignored.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mLayoutInflater.inflate(R.layout.home_item_recommend, parent, false);
        // init receives the adapter's context each time a row is created, and then scale adjusts
        // the new view.
        SupportMultipleScreensUtil.init(mContext);
        SupportMultipleScreensUtil.scale(inflate);
        MyViewHolder vh = new MyViewHolder(inflate);
        inflate.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.d("dawn", "onBindViewHolder: " + dataList.get(position).getTitle());
        holder.recommendTitle.setText(dataList.get(position).getTitle());
        holder.recommendName.setText(dataList.get(position).getNickname());
        holder.recommendAddress.setText(dataList.get(position).getAddress());
        // The reply and read counts are shown with a suffix text appended.
        holder.recommendReply.setText(dataList.get(position).getReply_num() + "回复");
        holder.recommendLook.setText(dataList.get(position).getRead_num() + "浏览");
        Glide.with(holder.recommendImg.getContext())
                .load(dataList.get(position).getPic1())
                .into(holder.recommendImg);
        // The head image passes through GlideCircleTransform as a bitmap transform before it is
        // shown.
        Glide.with(holder.recommendHeadImg.getContext())
                .load(dataList.get(position).getHeadimgurl())
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(holder.recommendHeadImg.getContext())))
                .into(holder.recommendHeadImg);
        // onClick reports this stored int as it is, so the listener receives the position from
        // this row's latest bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast unboxes the Integer that onBindViewHolder stored in the tag.
            mOnItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    /**
     * The title field is cast to AutoSplitTextView, so recommend_title in the layout must be that
     * widget or a subclass, or the constructor throws ClassCastException.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        AutoSplitTextView recommendTitle;
        TextView recommendName;
        TextView recommendAddress;
        TextView recommendReply;
        TextView recommendLook;
        ImageView recommendImg;
        ImageView recommendHeadImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            recommendTitle = (AutoSplitTextView) itemView.findViewById(R.id.recommend_title);
            recommendName = (TextView) itemView.findViewById(R.id.recommend_name);
            recommendAddress = (TextView) itemView.findViewById(R.id.recommend_address);
            recommendReply = (TextView) itemView.findViewById(R.id.recommend_reply);
            recommendLook = (TextView) itemView.findViewById(R.id.recommend_look);
            recommendImg = (ImageView) itemView.findViewById(R.id.recommend_img);
            recommendHeadImg = (ImageView) itemView.findViewById(R.id.recommend_head_img);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops click reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
