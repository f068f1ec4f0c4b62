/*
 * Compound header for a news detail page: it inflates its own layout once at construction, then
 * refreshes title, nickname, time, read count and avatar from a NewsDetailEntity. Every
 * constructor runs initializeView, so the child view fields are set before notifyDataChanged can
 * use them.
 */
package com.pelbelor.supertour.home.information.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.home.information.model.NewsDetailEntity;
import com.pelbelor.supertour.utils.GlideCircleTransform;

public class NewsTopView extends LinearLayout {
    /**
     * Context saved by each constructor; here it is only used to get the inflater in
     * initializeView.
     */
    private Context context;
    private TextView mWidgetRowTitle,mWidgetRowLook,mWidgetRowNickName,mWidgetRowTime;
    private ImageView mWidgetRowIconImg;
    public NewsTopView(Context context) {
        super(context);
        this.context = context;
        initializeView();
    }

    public NewsTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeView();
    }

    public NewsTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeView();
    }

    /**
     * Inflates info_news_detail_top with this layout as root, so its children become children of
     * this view, then caches the five children that notifyDataChanged writes to.
     */
    private void initializeView(){
        LayoutInflater.from(context).inflate(R.layout.info_news_detail_top,this);
        mWidgetRowTitle = (TextView) findViewById(R.id.d_title);
        mWidgetRowNickName = (TextView) findViewById(R.id.d_nickname);
        mWidgetRowLook = (TextView) findViewById(R.id.d_read_num);
        mWidgetRowTime = (TextView) findViewById(R.id.d_time);
        mWidgetRowIconImg = (ImageView)findViewById(R.id.d_headview);
    }

    /**
     * Whenever the entity is non-null, getNews() must also be non-null: it is called for each
     * field without a check.
     */
    public void notifyDataChanged(NewsDetailEntity newsDetailEntity) {
        // A null entity hides the whole header instead of leaving empty or stale fields on screen,
        // and a later entity shows it again.
        if (newsDetailEntity != null){
            setVisibility(VISIBLE);
            // An empty or null head image URL hides the avatar instead of leaving an earlier image
            // in place; otherwise Glide loads it with GlideCircleTransform applied, using the
            // image view's own context.
            if (!TextUtils.isEmpty(newsDetailEntity.getNews().getHeadimg())){
                mWidgetRowIconImg.setVisibility(VISIBLE);
                Glide.with(mWidgetRowIconImg.getContext()).load(newsDetailEntity.getNews().getHeadimg()).
                        apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mWidgetRowIconImg.getContext()))).
                        into(mWidgetRowIconImg);
            }else {
                mWidgetRowIconImg.setVisibility(GONE);
            }
            mWidgetRowTitle.setText(newsDetailEntity.getNews().getTitle());
            mWidgetRowNickName.setText(newsDetailEntity.getNews().getNickname());
            mWidgetRowTime.setText(newsDetailEntity.getNews().getAdd_time());
            // Concatenating with an empty string makes the read count a String whatever its type,
            // so 42 shows as "42"; an int passed straight to setText would be taken as a string
            // resource id.
            mWidgetRowLook.setText(""+newsDetailEntity.getNews().getRead_num());
        }else {
            setVisibility(GONE);
        }

    }
}
