package com.pelbelor.supertour.home.display.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.home.display.model.TravelEntity;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds travel rows from a list owned by the caller. A single click listener (this adapter) serves
 * every row and reads the position from the holder in the row's tag.
 */
public class TravelRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<TravelEntity> dataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;

    public TravelRecyclerViewAdapter(Context context, List<TravelEntity> data) {
        mContext = context;
        // Keeps the caller's list reference rather than a copy, so outside changes need a matching
        // notify call. A null list shows zero rows, but add and remove would throw.
        dataList = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Position must be in 0..size-1. Later items shift down by one, and the view is told only
     * about this one removal.
     */
    public void remove(int position){
        dataList.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Position may equal size, which appends. Otherwise it must be within the list.
     */
    public void add(TravelEntity travelEntity, int position){
        dataList.add(position,travelEntity);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.home_item_travels, parent,
                false);
        // Scaling runs on every newly inflated row before the holder looks up its children.
        SupportMultipleScreensUtil.init(mContext);
        SupportMultipleScreensUtil.scale(view);
        MyViewHolder vhNormal = new MyViewHolder(view);
        // Holders are recycled, so the click target is set once here and the holder is supplied
        // later through the tag.
        view.setOnClickListener(this);
        return vhNormal;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).NormalInfoTitle.setText(dataList.get(position).getTitle());
        ((MyViewHolder) holder).NormalInfoTag.setText("游记");
        ((MyViewHolder) holder).NormalInfoTag.setTextColor(((MyViewHolder) holder).NormalInfoTag.getContext().getResources().getColor(R.color.tag_tour));
        ((MyViewHolder) holder).NormalInfoName.setText(dataList.get(position).getNickname());
        ((MyViewHolder) holder).NormalInfoAddress.setText(dataList.get(position).getAddress());
        ((MyViewHolder) holder).NormalInfoReply.setText(dataList.get(position).getReply_num() + "回复");
        ((MyViewHolder) holder).NormalInfoLook.setText(dataList.get(position).getRead_num() + "浏览");
        Glide.with(((MyViewHolder) holder).NormalInfoImg.getContext()).load(dataList.get(position).getPic1()).into(((MyViewHolder) holder).NormalInfoImg);
        // Only the avatar is circle-cropped. The cover image above loads uncropped.
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(((MyViewHolder) holder).NormalInfoHeadImg.getContext()).load(dataList.get(position).getHeadimgurl()).apply(requestOptions).into(((MyViewHolder) holder).NormalInfoHeadImg);
        // Stores the holder, whose position onClick reads at click time. onClick casts this tag to
        // a holder, so it must be set before the row can be clicked.
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until setOnItemClickListener has been called. The position is the
        // row's now, after any remove or add before it; a row that is being removed has none.
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickListener.onItemClick(v, position);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView NormalInfoTitle;
        TextView NormalInfoTag;
        TextView NormalInfoReply;
        TextView NormalInfoLook;
        TextView NormalInfoName;
        TextView NormalInfoAddress;
        ImageView NormalInfoImg;
        ImageView NormalInfoHeadImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            NormalInfoTitle = itemView.findViewById(R.id.info_title);
            NormalInfoTag = itemView.findViewById(R.id.info_tag);
            NormalInfoReply = itemView.findViewById(R.id.info_reply);
            NormalInfoLook = itemView.findViewById(R.id.info_look);
            NormalInfoName = itemView.findViewById(R.id.info_name);
            NormalInfoAddress = itemView.findViewById(R.id.info_address);
            NormalInfoImg = itemView.findViewById(R.id.info_img);
            NormalInfoHeadImg = itemView.findViewById(R.id.info_head_img);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
