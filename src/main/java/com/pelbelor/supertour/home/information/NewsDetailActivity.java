/*
 * Displays one news article and its comment thread. setUpData reads news_id from the intent and
 * subscribes to two requests: one for the article (header, HTML body, related news) and one for
 * the first comment page. When a member_id is stored, it uses the member-aware overloads. Comments
 * collect in newsList, which is shared by the adapter that setPlView builds, by notifyPlData (a
 * posted comment goes on top) and by onLoadMore (later pages are appended), and plNum holds the
 * count shown in the header. onResume reloads the login state, and posting, liking and collecting
 * all open the login screen when member_id is empty or "0".
 */
package com.pelbelor.supertour.home.information;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.bean.CollectBean;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.information.model.CancelFavorEntity;
import com.pelbelor.supertour.home.information.model.CollectCancelEntity;
import com.pelbelor.supertour.home.information.model.CollectEntity;
import com.pelbelor.supertour.home.information.model.FavorEntity;
import com.pelbelor.supertour.home.information.model.HotModel;
import com.pelbelor.supertour.home.information.model.NewsDetailCommentEntity;
import com.pelbelor.supertour.home.information.model.NewsDetailEntity;
import com.pelbelor.supertour.home.information.model.PushCommentEntity;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;
import com.pelbelor.supertour.widgets.pull.LoadMoreFooterView;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * setUpView registers this activity as pl_list's load-more listener, so the list's load-more
 * events arrive at onLoadMore.
 */
public class NewsDetailActivity extends BaseActivity implements OnLoadMoreListener {

    /**
     * Footer taken from pl_list. It gates onLoadMore and displays the LOADING, GONE, THE_END or
     * ERROR status of each page request.
     */
    private LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Rebuilt by every setPlView call. It stays null until the first non-empty comment list is
     * shown, which is why notifyPlData only uses it when the list already had rows.
     */
    private CommonAdapter<NewsDetailCommentEntity.CommentBean> mPlAdapter;
    /**
     * Next comment page to request, starting at 1. Each request post-increments it, so setUpData
     * takes page 1 and onLoadMore continues with 2, 3 and so on. An empty page still consumes a
     * number; a failed request gives its number back, so the page is asked for again.
     */
    private int page=1;
    /**
     * newsList is never cleared: pages are appended to the end and posted comments are inserted at
     * index 0.
     */
    private List<NewsDetailCommentEntity.CommentBean> newsList=new ArrayList<>(); //评论列表
    /**
     * A null or empty value means no stored user; "0" is also treated as logged out by every
     * handler that checks login. Set only by obtainMemberId.
     */
    private String member_id;
    /**
     * Read from the intent extra "news_id", with 0 when the extra is absent. Used for the detail,
     * comment and post-comment requests.
     */
    private int news_id;
    /**
     * Copied from the news_id in the detail response and sent by the collect and cancel-collect
     * requests. It stays 0 until a detail response with news has arrived.
     */
    private int post_id;
    /**
     * 1 means the article is collected. Set from the detail response and flipped by successful
     * collect or cancel responses; onClick sends a collect request only while it is 0.
     */
    private int collect_status;
    /**
     * Header comment count. It starts at 0, the detail response adds the server's comment_num, and
     * each posted comment adds one: a server count of 12 plus one post shows 13.
     */
    private int plNum;
    private int favor_num;
    /**
     * Stored login object. notifyPlData takes the member id, head image and nickname for a new
     * comment row from it.
     */
    private LoginBase user;
    /**
     * Keyed by adapter position, not by comment id. Each row bind reseeds its entry, and the like
     * and unlike responses read and update it.
     */
    private Map<Integer,Integer> favorMap=new HashMap<>();  //记录评论赞数列表

    /**
     * Bound fields stay package-visible because NewsDetailActivity$$ViewBinder assigns and clears
     * them directly.
     */
    @Bind(R.id.webview) WebView webView;
    @Bind(R.id.d_headview) ImageView headView;
    @Bind(R.id.share_img) ImageView share_img;
    @Bind(R.id.d_title) TextView d_title;
    @Bind(R.id.d_nickname) TextView d_nickname;
    @Bind(R.id.d_read_num) TextView d_read_num;
    @Bind(R.id.d_time) TextView d_time;
    @Bind(R.id.pl_edit) EditText pl_edit;   //等于0时，不能提交评论
    @Bind(R.id.pl_collect_img) ImageView pl_collect_img;
    @Bind(R.id.pl_push_text) TextView pl_push_text;
    @Bind(R.id.pl_num) TextView pl_num;
    @Bind(R.id.info_title) TextView info_title;
    @Bind(R.id.middle_news) RecyclerView middle_news_list;  //热门资讯
    @Bind(R.id.pl_list) HRecyclerView pl_list;
    @Bind(R.id.pl_layout) LinearLayout pl_layout;  //有数据时，显示其他评论

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_news_detail,R.string.info_find_search, 2);
    }

    @Override
    protected void setUpView() {
        // Must run before anything else here, since every line that follows dereferences bound
        // views.
        ButterKnife.bind(this);
        share_img.setVisibility(View.VISIBLE);

        info_title.setText("资讯详情");
        middle_news_list.setLayoutManager(new MyLinearLayoutManager(this));
        pl_list.setLayoutManager(new MyLinearLayoutManager(this));
        //刷新加载
        pl_list.setLoadMoreEnabled(true);
        pl_list.setOnLoadMoreListener(this);
        // The cast requires the footer that pl_list provides to be a LoadMoreFooterView;
        // onLoadMore depends on this field.
        mLoadMoreFooterView = (LoadMoreFooterView) pl_list.getLoadMoreFooterView();

        //等于0时，不能提交评论
        pl_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() == 0) {
                    pl_collect_img.setVisibility(View.VISIBLE);
                    pl_push_text.setVisibility(View.GONE);

                } else {
                    pl_collect_img.setVisibility(View.GONE);
                    pl_push_text.setVisibility(View.VISIBLE);
                    pl_push_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A null or empty member_id and a "0" member_id both lead to the login
                            // prompt; only any other value posts the comment.
                            if(!TextUtils.isEmpty(member_id)){
                                if("0".equals(member_id)){
                                    //没登录则提示登录
                                    loginBefore();
                                }else{
                                    pushCommentData(charSequence.toString());
                                }
                            }else{
                                loginBefore();
                            }

                        }
                    });

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 没登录则提示登录
     */
    private void loginBefore(){
        // After the toast the login screen opens. Returning to this activity runs onResume, which
        // reloads member_id.
        ToastUtils.showShortToast(this,"请先登录");
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 推送评论数据
     */
    private void pushCommentData(final String plStr){
        // The map step turns the wrapped response into a PushCommentEntity. A row is added locally
        // only when sendStatus is the string "1"; any other value or an error just shows a toast.
        BaseApi.getDefaultService(this).pushCommentData(news_id,member_id,plStr)
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<PushCommentEntity>io_main())
                .subscribe(new RxObserver<PushCommentEntity>(this,TAG,10,true) {
                    @Override
                    public void onSuccess(int whichRequest, PushCommentEntity pushCommentEntity) {
                        if("1".equals(pushCommentEntity.getSendStatus())){
                            ToastUtils.showShortToast(NewsDetailActivity.this,"评论成功");
                            //刷新评论列表
                            notifyPlData(plStr,pushCommentEntity.getComment_id());
                        }else{
                            ToastUtils.showShortToast(NewsDetailActivity.this,"评论失败");
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(NewsDetailActivity.this,"评论失败"+e.getMessage());
                    }
                });
    }

    /**
     * 提交评论刷新评论数据
     * @param plStr
     * @param comment_id
     */
    private void notifyPlData(String plStr,String comment_id){
        // The new row is built on the device instead of reloading comments, and it uses the
        // comment_id the server returned.
        NewsDetailCommentEntity.CommentBean commentBean=new NewsDetailCommentEntity.CommentBean();
        Calendar calendar=Calendar.getInstance();
        // MONTH is zero-based, hence the +1. No field is zero-padded, so 9:05:03 is written as
        // "9:5:3", which may differ from server times.
        commentBean.setAdd_time(calendar.get(Calendar.YEAR)+"-"
                +(calendar.get(Calendar.MONTH) + 1) + "-"
                +calendar.get(Calendar.DATE) +" "
                +calendar.get(Calendar.HOUR_OF_DAY) + ":"
                +calendar.get(Calendar.MINUTE) + ":"
                +calendar.get(Calendar.SECOND));
        commentBean.setContent(plStr);
        // Integer.parseInt throws NumberFormatException when the returned id or the stored member
        // id is not a plain integer.
        commentBean.setComment_id(Integer.parseInt(comment_id));
        // user is non-null here, because member_id is only non-empty when obtainMemberId found a
        // stored user.
        commentBean.setMember_id(Integer.parseInt(user.getMember_id()));
        commentBean.setHeadimg(user.getHeadimg());
        commentBean.setFavor_num(0);
        commentBean.setNickname(user.getNickname());

        // The new comment goes to the head of the list so it shows on top. newsList is the list
        // the adapter was built over, so once an adapter exists notifyDataSetChanged rebinds every
        // row at its new position (a row's like listener keeps the position it was bound at).
        newsList.add(0,commentBean);
        //刷新数据
        setPlNum(++plNum);
        // A size of 1 means the list was empty before this insert, so no adapter exists yet;
        // setPlView creates one and scrolls to the top.
        if(newsList.size()==1){
            setPlView(newsList,1);
        }else{
            //增加某一条进行刷新
            mPlAdapter.notifyDataSetChanged();
        }
        // Clearing the box triggers onTextChanged with empty text, which brings back the collect
        // icon and hides the send button.
        pl_edit.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the login state every time the activity returns to the foreground, for example
        // after LoginActivity, so later taps see the new member.
        obtainMemberId();
    }

    /**
     * 查找本地用户数据
     */
    private void obtainMemberId(){
        // user stays null when nothing is stored. member_id then becomes null too, which counts as
        // logged out.
        user= SaveObjectUtils.getInstance(this).getObject("user_info",null);
        if(user!=null){
            // member_id comes from the stored user and may still be "0", which the click handlers
            // treat as not logged in.
            member_id=user.getMember_id();
        }else{
            member_id=null;
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        news_id=getIntent().getIntExtra("news_id",0);
        // The device id is sent with the detail request in both branches; the two overloads take
        // it at different argument positions.
        String deviceId= Utils.obtainDeviceId(this);

        obtainMemberId();

        Observable<HuiquResult<NewsDetailEntity>> ObjNews;
        Observable<HuiquResult<NewsDetailCommentEntity>> ObjNewsComment;
        if(!TextUtils.isEmpty(member_id)){
            ObjNews=BaseApi.getDefaultService(this).obtainNewsDetail(news_id,deviceId,member_id);
            // page++ sends page 1 and leaves 2 for the first onLoadMore.
            ObjNewsComment=BaseApi.getDefaultService(this).obtainNewsDetailComment(news_id,page++,member_id);
        }else{
            ObjNews=BaseApi.getDefaultService(this).obtainNewsDetail(deviceId,news_id);
            ObjNewsComment=BaseApi.getDefaultService(this).obtainNewsDetailComment(news_id,page++);

        }

        ObjNews.map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<NewsDetailEntity>io_main())
                .subscribe(new RxObserver<NewsDetailEntity>(this,TAG,1,true) {
                    @Override
                    public void onSuccess(int whichRequest, NewsDetailEntity newsDetailEntity) {
                        // Detail errors are ignored, so a failed request leaves the header and
                        // body as the layout defines them.
                        setNewsDetailView(newsDetailEntity);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
        ObjNewsComment.map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<NewsDetailCommentEntity>io_main())
                .subscribe(new RxObserver<NewsDetailCommentEntity>(this,TAG,2,false) {
                    @Override
                    public void onSuccess(int whichRequest, NewsDetailCommentEntity newsDetailCommentEntity) {
                        // A null or empty first page adds nothing and builds no adapter; pl_layout
                        // visibility then depends only on plNum.
                        if(newsDetailCommentEntity.getComment()!=null && newsDetailCommentEntity.getComment().size()>0){
                            newsList.addAll(newsDetailCommentEntity.getComment());
                            setPlView(newsList,1);
                        }

                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        page--;
                    }
                });

    }

    //按照评论区评论数量显示
    private void setPlNum(int plNums){
        // A count of 0 hides the whole comment section; any other count shows it with its label,
        // so 3 shows "3条评论".
        if(plNums==0){
            pl_layout.setVisibility(View.GONE);
        }else{
            pl_layout.setVisibility(View.VISIBLE);
            pl_num.setText(plNums+"条评论");
        }
    }

    /**
     * 显示资讯详情
     */
    private void setNewsDetailView(NewsDetailEntity newsDetailEntity){
        // Without news, the header, count, collect state and body are skipped, but the related
        // news below is still shown when present.
        if(newsDetailEntity.getNews()!=null){
            post_id=newsDetailEntity.getNews().getNews_id();
            // if has collected this news, show collect status
            collect_status=newsDetailEntity.getNews().getCollect_status();
            // Only the collected state sets an icon here; otherwise the layout's own background
            // stays.
            if(collect_status==1){
                pl_collect_img.setBackground(getResources().getDrawable(R.drawable.yishouc));
            }

            d_read_num.setText("阅读量:"+newsDetailEntity.getNews().getRead_num());
            d_time.setText(newsDetailEntity.getNews().getAdd_time());
            d_title.setText(newsDetailEntity.getNews().getTitle());
            Glide.with(headView.getContext())
                    .load(newsDetailEntity.getNews().getHeadimg())
                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(headView.getContext())))
                    .into(headView);
            d_nickname.setText(newsDetailEntity.getNews().getNickname());

            // Adds rather than assigns, so a comment posted before this response arrived stays in
            // the count.
            plNum+=newsDetailEntity.getNews().getComment_num();
            setPlNum(plNum);
            // content goes straight to setWebView, which calls replace on it.
            setWebView(newsDetailEntity.getNews().getContent());
        }

        if(newsDetailEntity.getMiddle_news()!=null && newsDetailEntity.getMiddle_news().size()>0){
            setMiddle_newsView(newsDetailEntity.getMiddle_news());
        }
    }

    //评论区显示
    private void setPlView(final List<NewsDetailCommentEntity.CommentBean> commentList, int type){
        // Every call builds a fresh adapter over the same list and attaches it to pl_list, so the
        // later notifyDataSetChanged of a posted comment reaches the shown list.
        mPlAdapter=new CommonAdapter<NewsDetailCommentEntity.CommentBean>(this,R.layout.item_news_detail,commentList) {
            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                // Reseeds the position's count from the bean on each bind. Like and unlike
                // responses write their count back to the bean, so a rebound row keeps it.
                favorMap.put(position,commentList.get(position).getFavor_num()); //记录初始评论列表每条评论赞数列表
                holder.setText(R.id.pl_nickname,commentList.get(position).getNickname());
                holder.setText(R.id.pl_time,commentList.get(position).getAdd_time());
                holder.setText(R.id.pl_zan_num,String.valueOf(commentList.get(position).getFavor_num()));
                // favor_status 0 is not liked; any other value is shown and handled as liked.
                if(commentList.get(position).getFavor_status() == 0){
                    //未赞过
                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan2));
                }else{
                    //赞过
                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan));
                }
                holder.setText(R.id.pl_content,commentList.get(position).getContent());
                ImageView NormalThumb= (ImageView) holder.getView(R.id.pl_img_head);
                Glide.with(NormalThumb.getContext())
                        .load(commentList.get(position).getHeadimg())
                        .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(NormalThumb.getContext())))
                        .into(NormalThumb);
                // The listener is replaced on every bind and captures this bind's position and
                // holder, so the like request targets the row as it was bound.
                holder.getView(R.id.pl_zan_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //是否登录，是否点赞，显示数字、按钮颜色
                        if(!TextUtils.isEmpty(member_id)){
                            if("0".equals(member_id)){
                                loginBefore();
                            }else{
                                // The stored favor_status picks the request: 0 sends a like, any
                                // other value sends an unlike.
                                if(commentList.get(position).getFavor_status()==0){
                                    //未赞过，可点赞，
                                    setFavor(position,holder);
                                }else{
                                    setCancelFavor(position,holder);
                                }
                            }
                        }else{
                            loginBefore();
                        }
                    }

                    private void setFavor(final int position, final BaseViewHolder holder){
                        // The comment id comes from the bean at the bound position; member_id must
                        // parse as an int, which the login check just above does not guarantee.
                        BaseApi.getDefaultService(NewsDetailActivity.this).clickFavor(0,
                                commentList.get(position).getComment_id(),
                                Integer.parseInt(member_id))
                                .map(new HuiquRxFunction<>())
                                .compose(RxSchedulers.<FavorEntity>io_main())
                                .subscribe(new RxObserver<FavorEntity>(NewsDetailActivity.this,TAG,3,true) {
                                    @Override
                                    public void onSuccess(int whichRequest, FavorEntity favorEntity) {
                                        // Only status 1 counts as liked. The count comes from
                                        // favorMap, e.g. 4 becomes 5, and goes back to the bean's
                                        // favor_num.
                                        if(favorEntity.getFavorStatus()==1){
                                            commentList.get(position).setFavor_status(1);
                                            // Unboxing relies on convert having seeded this
                                            // position, which it always does before the listener
                                            // exists.
                                            Integer favor_num=favorMap.get(position);
                                            favor_num++;
                                            favorMap.put(position,favor_num);
                                            commentList.get(position).setFavor_num(favor_num);
                                            holder.setText(R.id.pl_zan_num,String.valueOf(favor_num));
                                            holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan));
                                        }
                                    }

                                    // Like errors are ignored, so the count and icon stay
                                    // unchanged.
                                    @Override
                                    public void onError(int whichRequest, Throwable e) {

                                    }
                                });
                    }

                    private void setCancelFavor(final int position, final BaseViewHolder holder){
                        BaseApi.getDefaultService(NewsDetailActivity.this).clickCancelFavor(0,
                                commentList.get(position).getComment_id(),
                                Integer.parseInt(member_id))
                                .map(new HuiquRxFunction<>())
                                .compose(RxSchedulers.<CancelFavorEntity>io_main())
                                .subscribe(new RxObserver<CancelFavorEntity>(NewsDetailActivity.this,TAG,4,true) {
                                    @Override
                                    public void onSuccess(int whichRequest, CancelFavorEntity favorEntity) {
                                        // Only status 1 counts as unliked. The count in favorMap
                                        // and the bean drops by one, e.g. 5 becomes 4.
                                        if(favorEntity.getCancelStatus()==1){
                                            // Status goes back to 0, so the next tap on this row
                                            // sends a like again.
                                            commentList.get(position).setFavor_status(0);
                                            Integer favor_num=favorMap.get(position);
                                            favor_num--;
                                            favorMap.put(position,favor_num);
                                            commentList.get(position).setFavor_num(favor_num);
                                            holder.setText(R.id.pl_zan_num,String.valueOf(favor_num));
                                            holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan2));
                                        }
                                    }

                                    @Override
                                    public void onError(int whichRequest, Throwable e) {

                                    }
                                });
                    }
                });
            }
        };
        //处理刷新机制
        mPlAdapter.notifyItemInserted(commentList.size()+1);
        // Attaching the new adapter replaces the previous one, and pl_list then shows the whole of
        // newsList again.
        pl_list.setAdapter(mPlAdapter);
        // The list scrolls to the top after a first page or a first comment (type 1). After
        // load-more (type 2) it stays where the user scrolled it.
        if(type==1){
            pl_list.scrollToPosition(0);
        }
    }

    private void setMiddle_newsView(final List<HotModel.NewsBean> middle_newsList){
        // Built once per detail response over the related-news list from that response.
        CommonAdapter<HotModel.NewsBean> mAdapter=new CommonAdapter<HotModel.NewsBean>(this,R.layout.item_normal_hot,middle_newsList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final int position) {
                baseViewHolder.setText(R.id.info_title,middle_newsList.get(position).getTitle());
                baseViewHolder.setText(R.id.tag_text,middle_newsList.get(position).getName());
                baseViewHolder.setText(R.id.content_text,middle_newsList.get(position).getContent());
                baseViewHolder.setText(R.id.reply_text,middle_newsList.get(position).getPl_num()+"回复");
                baseViewHolder.setText(R.id.look_text,middle_newsList.get(position).getClicks_num()+"浏览");
                ImageView NormalInfoImg=(ImageView) baseViewHolder.getView(R.id.info_hot_img);
                Glide.with(NormalInfoImg.getContext()).load(middle_newsList.get(position).getPic1()).into(NormalInfoImg);
                baseViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tapped item opens another instance of this activity for that
                        // news_id, on top of the current one.
                        Intent intent=new Intent(NewsDetailActivity.this,NewsDetailActivity.class);
                        intent.putExtra("news_id",middle_newsList.get(position).getNews_id());
                        startActivity(intent);
                    }
                });
            }
        };
        middle_news_list.setAdapter(mAdapter);
    }

    /**
     * 加载资讯正文
     * @param content
     */
    private void setWebView(String content){
        // JavaScript runs in the article HTML, pinch zoom works without on-screen buttons, network
        // images load, and the default font size is 16.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);  //加载网络图片
        webView.getSettings().setDefaultFontSize(16); //默认文字大小

        // setMixedContentMode exists only from API 21 (LOLLIPOP), so older devices keep their
        // default mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //图片宽度不超过屏幕
        String data=content.replace("<img", "<img style=\"display:        ;max-width:100%;\"");
        // With a null base URL, relative links and image paths in the content have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @OnClick({R.id.img_back,R.id.share_img,R.id.pl_collect_img})
    public void onClick(View view){
        // share_img is bound to this method but has no case, so a tap on it falls to default and
        // does nothing.
        switch(view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.pl_collect_img:
                //是否登录
                if(!TextUtils.isEmpty(member_id)){
                    if("0".equals(member_id)){
                        loginBefore();
                    }else{
                        //根据收藏状态进行收藏
                        if(collect_status==0){
                            isCollectNews(); //收藏
                        }else{
                            isCancelCollectNews();
                        }

                    }
                }else{
                    loginBefore();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 取消收藏
     */
    private void isCancelCollectNews(){
        // post_id is still 0 if the detail has not arrived. Only cancelStatus 1 resets the state
        // and icon; an error only shows a toast.
        BaseApi.getDefaultService(this).cancelCollect(1,post_id,Integer.parseInt(member_id))
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<CollectCancelEntity>io_main())
                .subscribe(new RxObserver<CollectCancelEntity>(this,TAG,1,true) {
                    @Override
                    public void onSuccess(int whichRequest, CollectCancelEntity collectCancelEntity) {
                        if(collectCancelEntity.getCancelStatus()==1){
                            collect_status=0;
                            ToastUtils.showShortToast(getApplicationContext(),"取消收藏成功");
                            pl_collect_img.setBackground(getResources().getDrawable(R.drawable.souc));
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(getApplicationContext(),"取消收藏失败");
                    }
                });

    }

    /**
     * 收藏
     */
    private void isCollectNews(){
        //收藏
        CollectBean collectBean=new CollectBean(1,post_id,Integer.parseInt(member_id));
        BaseApi.getDefaultService(this).isCollect(collectBean)
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<CollectEntity>io_main())
                .subscribe(new RxObserver<CollectEntity>(this,TAG,1,true) {
                    @Override
                    public void onSuccess(int whichRequest, CollectEntity collectEntity) {
                        // Only collectStatus 1 marks the article as collected; any other value
                        // changes nothing and shows no message.
                        if(collectEntity.getCollectStatus()==1){
                            collect_status=1;
                            ToastUtils.showShortToast(getApplicationContext(),"收藏成功");
                            pl_collect_img.setBackground(getResources().getDrawable(R.drawable.yishouc));
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(getApplicationContext(),"收藏失败");
                    }
                });
    }

    /**
     * 更多评论
     */
    @Override
    public void onLoadMore() {
        // The footer decides whether another page may be requested; when it says no, no page
        // number is used.
        if (!mLoadMoreFooterView.canLoadMore()) {
            return;
        }
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);

        Log.d("sss", "onLoadMore: "+page);
        // Load-more picks the overload by member_id as setUpData does, so the rows carry the
        // member's likes, and the page continues from the value setUpData left.
        (TextUtils.isEmpty(member_id) ? BaseApi.getDefaultService(this).obtainNewsDetailComment(news_id,page++)
                : BaseApi.getDefaultService(this).obtainNewsDetailComment(news_id,page++,member_id))
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<NewsDetailCommentEntity>io_main())
                .subscribe(new RxObserver<NewsDetailCommentEntity>(this,TAG,5,false) {
                    @Override
                    public void onSuccess(int whichRequest, NewsDetailCommentEntity newsDetailCommentEntity) {
                        // A page with rows is appended and the adapter is rebuilt with type 2; a
                        // null or empty page marks the end.
                        if(newsDetailCommentEntity.getComment()!=null && newsDetailCommentEntity.getComment().size()>0){
                            newsList.addAll(newsDetailCommentEntity.getComment());
                            setPlView(newsList,2);

                            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        }else{
                            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }

                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Gives the number back so the next load-more asks for the same page
                        // again, and the footer shows the error.
                        page--;
                        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                    }
                });

    }

}
