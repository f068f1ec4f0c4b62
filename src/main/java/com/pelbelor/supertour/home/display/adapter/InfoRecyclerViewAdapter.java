/*
 * Shows a list of InfoEntity items in two row layouts: a topic layout for entries named "专题" and a
 * normal layout for every other entry. getItemViewType picks the layout, and onCreateViewHolder
 * inflates it, scales it through SupportMultipleScreensUtil and makes this adapter its click
 * listener. onBindViewHolder fills texts, tag styling and a Glide image, then stores the holder in
 * the row's tag. onClick uses that holder to report the row's current position. add and remove
 * change the list passed to the constructor in place and notify only that one position.
 */
package com.pelbelor.supertour.home.display.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.home.display.model.InfoEntity;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own click listener and is attached to every inflated row. The row's holder
 * travels through the row view's tag, and gives the clicked position.
 */
public class InfoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * The constructor replaces this empty list with the caller's own list, so the initial value is
     * never used.
     */
    private List<InfoEntity> dataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Null until setOnItemClickListener is called, and clicks before then are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Only the ordinals are used, as view-type ints: ITEM1 is 0 for the topic row and ITEM2 is 1
     * for the normal row. Both getItemViewType and onCreateViewHolder compare through ordinal(),
     * so reordering the constants keeps them matched.
     */
    public enum ItemType {
        ITEM1,
        ITEM2
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the list without copying it, so the caller and the adapter share one list.
     * getItemCount treats a null list as empty, but binding, add and remove need a non-null list.
     */
    public InfoRecyclerViewAdapter(Context context, List<InfoEntity> dataList) {
        mContext = context;
        this.dataList = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the entry's name exactly. "专题" gives ITEM1 (0, topic row), and any other name,
        // null included, gives ITEM2 (1, normal row). Putting the literal first keeps a null name
        // from throwing.
        return ("专题".equals(dataList.get(position).getName())) ? ItemType.ITEM1.ordinal() : ItemType.ITEM2.ordinal();
    }

    /**
     * The position must be in 0..size-1, or List.remove throws. Notifying only this removal lets
     * the rows after it shift without rebinding every row.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The position may be 0..size inclusive, and size appends at the end. For example, with 3
     * items, add(e, 3) puts e last.
     */
    public void add(InfoEntity infoEntity, int position) {
        dataList.add(position, infoEntity);
        notifyItemInserted(position);
    }

    /**
     * viewType is the ordinal from getItemViewType. ITEM1's value builds a TopicViewHolder, and
     * any other value builds a MyViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ItemType.ITEM1.ordinal()) {
            View inflate = mLayoutInflater.inflate(R.layout.home_item_info_topic, parent, false);
            holder = new TopicViewHolder(inflate);
            SupportMultipleScreensUtil.scale(inflate);
            // Rows of both types send their clicks to this adapter's onClick.
            inflate.setOnClickListener(this);
        } else {
            View inflate = mLayoutInflater.inflate(R.layout.home_item_info_normal, parent, false);
            MyViewHolder vhNormal = new MyViewHolder(inflate);
            SupportMultipleScreensUtil.init(mContext);
            SupportMultipleScreensUtil.scale(inflate);
            inflate.setOnClickListener(this);
            holder = vhNormal;
        }
        return holder;
    }

    /**
     * Chooses the branch by the holder's class, which follows the view type getItemViewType gave
     * for this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).NormalInfoTitle.setText(dataList.get(position).getTitle());
            ((MyViewHolder) holder).NormalInfoContent.setText(dataList.get(position).getContent());
            ((MyViewHolder) holder).NormalInfoTag.setText(dataList.get(position).getName());
            // Only these three names restyle the tag. For any other name the tag keeps the text
            // color and background it already has.
            if ("旅游".equals(dataList.get(position).getName())) {
                ((MyViewHolder) holder).NormalInfoTag.setTextColor(mContext.getResources().getColor(R.color.tag_tour));
                ((MyViewHolder) holder).NormalInfoTag.setBackgroundResource(R.drawable.tag_tour);
            }else if ("文化".equals(dataList.get(position).getName())) {
                ((MyViewHolder) holder).NormalInfoTag.setTextColor(mContext.getResources().getColor(R.color.tag_wenhua_text));
                ((MyViewHolder) holder).NormalInfoTag.setBackgroundResource(R.drawable.tag_wenhua);
            }else if ("科技".equals(dataList.get(position).getName())) {
                ((MyViewHolder) holder).NormalInfoTag.setTextColor(mContext.getResources().getColor(R.color.tag_keji));
                ((MyViewHolder) holder).NormalInfoTag.setBackgroundResource(R.drawable.tag_keji);
            }
            ((MyViewHolder) holder).NormalInfoReply.setText(dataList.get(position).getPl_num() + "回复");
            ((MyViewHolder) holder).NormalInfoLook.setText(dataList.get(position).getRead_num() + "浏览");
            // Normal rows load pic1 into their image through Glide, using the image view's
            // context.
            Glide.with(((MyViewHolder) holder).NormalInfoImg.getContext())
                    .load(dataList.get(position).getPic1())
                    .into(((MyViewHolder) holder).NormalInfoImg);
        }
        else if (holder instanceof  TopicViewHolder) {
            ((TopicViewHolder) holder).infoTitle.setText(dataList.get(position).getTitle());
            ((TopicViewHolder) holder).infoTag.setText(dataList.get(position).getName());
            ((TopicViewHolder) holder).infoReply.setText(dataList.get(position).getPl_num() + "回复");
            ((TopicViewHolder) holder).infoLook.setText(dataList.get(position).getRead_num() + "浏览");
            // Topic rows load thumb instead of pic1, and they set no content text and no tag
            // colors.
            Glide.with(((TopicViewHolder) holder).infoImg.getContext())
                    .load(dataList.get(position).getThumb())
                    .into(((TopicViewHolder) holder).infoImg);
        }
        // Stores the holder for onClick, which reads the row's position at click time.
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
     * Holder for the normal layout. It shares view ids with TopicViewHolder, so that layout must
     * define info_title, info_content, info_tag, info_reply, info_look and info_img, or the field
     * stays null and binding fails.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView NormalInfoTitle;
        TextView NormalInfoContent;
        TextView NormalInfoTag;
        TextView NormalInfoReply;
        TextView NormalInfoLook;
        ImageView NormalInfoImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            NormalInfoTitle = (TextView) itemView.findViewById(R.id.info_title);
            NormalInfoContent = (TextView) itemView.findViewById(R.id.info_content);
            NormalInfoTag = (TextView) itemView.findViewById(R.id.info_tag);
            NormalInfoReply = (TextView) itemView.findViewById(R.id.info_reply);
            NormalInfoLook = (TextView) itemView.findViewById(R.id.info_look);
            NormalInfoImg = (ImageView) itemView.findViewById(R.id.info_img);
        }
    }

    /**
     * Holder for the topic layout. It has no content view, and its ids must exist in
     * home_item_info_topic.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {

        TextView infoTitle;
        TextView infoTag;
        TextView infoReply;
        TextView infoLook;
        ImageView infoImg;

        public TopicViewHolder(View itemView) {
            super(itemView);
            infoTitle = (TextView) itemView.findViewById(R.id.info_title);
            infoTag = (TextView) itemView.findViewById(R.id.info_tag);
            infoReply = (TextView) itemView.findViewById(R.id.info_reply);
            infoLook = (TextView) itemView.findViewById(R.id.info_look);
            infoImg = (ImageView) itemView.findViewById(R.id.info_img);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops click reporting.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
