/*
 * Shows QuestionEntity items as question rows with a fixed "问答" tag. onBindViewHolder sets the
 * name, avatar, content and image from each entity and hides each view whose value is null or
 * empty. An entity with no img switches the row to a no-answer state: name, avatar, address and
 * image are hidden and the content gets a fixed text. Each row stores its holder in the tag, and
 * onClick reads the current adapter position from it before calling the listener.
 */
package com.pelbelor.supertour.home.display.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.home.display.model.QuestionEntity;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;

import java.util.ArrayList;
import java.util.List;

public class RequestRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The constructor replaces this empty list with the caller's list, so add and remove change
     * that shared list.
     */
    private List<QuestionEntity> dataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Null until setOnItemClickListener is called, and clicks before then are not reported.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Keeps the list without copying it. getItemCount treats null as empty, but the other methods
     * need a real list.
     */
    public RequestRecyclerViewAdapter(Context context, List<QuestionEntity> dataList) {
        mContext = context;
        this.dataList = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * The position must be in 0..size-1, or List.remove throws. Only that one removal is notified.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The position may be 0..size inclusive. For example, with 2 items, add(q, 2) appends.
     */
    public void add(QuestionEntity questionEntity, int position) {
        dataList.add(position, questionEntity);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses home_item_request, and viewType is ignored.
        View inflate = mLayoutInflater.inflate(R.layout.home_item_request, parent, false);
        SupportMultipleScreensUtil.init(mContext);
        SupportMultipleScreensUtil.scale(inflate);
        MyViewHolder vhNormal = new MyViewHolder(inflate);
        inflate.setOnClickListener(this);

        return vhNormal;
    }

    /**
     * The holder is cast to MyViewHolder without a check, which holds because onCreateViewHolder
     * creates only that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ((MyViewHolder) holder).NormalInfoTitle.setText(dataList.get(position).getTitle());
            ((MyViewHolder) holder).NormalInfoTag.setText("问答");

            // TextUtils.isEmpty treats null and "" alike. Name and address are visible only when a
            // nickname exists; else they are hidden, also on a row that showed another question.
            if (!TextUtils.isEmpty(dataList.get(position).getNickname())) {
                ((MyViewHolder) holder).NormalInfoName.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).NormalInfoAddress.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).NormalInfoName.setText(dataList.get(position).getNickname());
            }else{
                ((MyViewHolder) holder).NormalInfoName.setVisibility(View.GONE);
                ((MyViewHolder) holder).NormalInfoAddress.setVisibility(View.GONE);
            }
            // The avatar is made visible and loaded only when a head image URL is present, and
            // hidden otherwise.
            if (!TextUtils.isEmpty(dataList.get(position).getHeadimgurl())) {
                ((MyViewHolder) holder).NormalInfoHeadImg.setVisibility(View.VISIBLE);
                // The avatar was made visible just above, because a recycled row may have hidden
                // it. The image is circle-cropped through GlideCircleTransform.
                Glide.with(((MyViewHolder) holder).NormalInfoHeadImg.getContext())
                        .load(dataList.get(position).getHeadimgurl())
                        .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(((MyViewHolder) holder).NormalInfoHeadImg.getContext())))
                        .into(((MyViewHolder) holder).NormalInfoHeadImg);
            }else{
                ((MyViewHolder) holder).NormalInfoHeadImg.setVisibility(View.GONE);
            }

            // Content is shown as given, empty when absent. The image branch below may still
            // overwrite it.
            if (!TextUtils.isEmpty(dataList.get(position).getContent())) {
                ((MyViewHolder) holder).NormalInfoContent.setText(dataList.get(position).getContent());
            }else{
                ((MyViewHolder) holder).NormalInfoContent.setText("");
            }
            // An empty img overrides the steps above. Image, name, address and avatar are all
            // hidden and the content becomes a fixed text, even when a nickname or avatar URL is
            // set. For example, a nickname with no img is shown above and then hidden here.
            if (!TextUtils.isEmpty(dataList.get(position).getImg())) {
                ((MyViewHolder) holder).NormalInfoImg.setVisibility(View.VISIBLE);
                // The main image loads without a transform, unlike the circle-cropped avatar.
                Glide.with(((MyViewHolder) holder).NormalInfoImg.getContext())
                        .load(dataList.get(position).getImg())
                        .into(((MyViewHolder) holder).NormalInfoImg);
            }else{
                ((MyViewHolder) holder).NormalInfoImg.setVisibility(View.GONE);
                ((MyViewHolder) holder).NormalInfoName.setVisibility(View.GONE);
                ((MyViewHolder) holder).NormalInfoContent.setText("此问题还没有人回答");
                ((MyViewHolder) holder).NormalInfoHeadImg.setVisibility(View.GONE);
                ((MyViewHolder) holder).NormalInfoAddress.setVisibility(View.GONE);
            }
            ((MyViewHolder) holder).NormalInfoReply.setText(dataList.get(position).getAnswer_num() + "回复");
            ((MyViewHolder) holder).NormalInfoLook.setText(dataList.get(position).getRead_num() + "浏览");

        // The holder is read back by onClick, for the row's position at click time.
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        // The holder set in onBindViewHolder gives the row's position now, after any remove or add
        // before it; a row that is being removed has none and is not reported.
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Holder for home_item_request. A view id missing from that layout leaves its field null, and
     * the bind step then fails on it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView NormalInfoTitle;
        TextView NormalInfoContent;
        TextView NormalInfoTag;
        TextView NormalInfoReply;
        TextView NormalInfoLook;
        TextView NormalInfoName;
        TextView NormalInfoAddress;
        ImageView NormalInfoImg;
        ImageView NormalInfoHeadImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            NormalInfoTitle = (TextView) itemView.findViewById(R.id.info_title);
            NormalInfoContent = (TextView) itemView.findViewById(R.id.info_content);
            NormalInfoTag = (TextView) itemView.findViewById(R.id.info_tag);
            NormalInfoReply = (TextView) itemView.findViewById(R.id.info_reply);
            NormalInfoLook = (TextView) itemView.findViewById(R.id.info_look);
            NormalInfoName = (TextView) itemView.findViewById(R.id.info_name);
            NormalInfoAddress = (TextView) itemView.findViewById(R.id.info_address);
            NormalInfoImg = (ImageView) itemView.findViewById(R.id.info_img);
            NormalInfoHeadImg = (ImageView) itemView.findViewById(R.id.info_head_img);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns click reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
