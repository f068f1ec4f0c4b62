/*
 * Shows one topic's detail screen. setUpView binds the views and wires the comment box and
 * load-more, and setUpData fetches the article for the header, web body, related-news list,
 * comment count and collect state. onResume reloads the first comment page each time the screen
 * comes back. Comment, like and collect actions send requests through BaseApi, map the result with
 * HuiquRxFunction, switch threads with io_main and change the views only in onSuccess. member_id
 * and user come from the saved user_info object through obtainMemberId, and an empty or "0"
 * member_id sends these actions to the login screen.
 */
package com.pelbelor.supertour.home.information;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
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
import com.pelbelor.supertour.home.information.view.NewsTopView;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;
import com.pelbelor.supertour.widget.PullToRefreshLayout;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnNewsDetailActivity extends BaseActivity {

    @Bind(R.id.share_img)
    ImageView share_img;
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.pl_edit)
    EditText pl_edit;
    @Bind(R.id.pl_collect_img)
    ImageView pl_collect_img;
    @Bind(R.id.pl_push_text)
    TextView pl_push_text;
    @Bind(R.id.info_title)
    TextView info_title;
    @Bind(R.id.pl_list)
    RecyclerView pl_list;
    @Bind(R.id.mid_list)
    RecyclerView mid_list;
    @Bind(R.id.news_top)
    NewsTopView newsTopView;
    @Bind(R.id.pl_num)
    TextView pl_num;
    @Bind(R.id.pl_layout)
    LinearLayout pl_layout;

    /**
     * Comment count shown in pl_layout; the article's comment_num is added to it, and each comment
     * posted here adds one.
     */
    private int plNum;

    /**
     * Next comment page to request. Every comment fetch, from onResume or load-more, reads it and
     * then increments it. onResume starts it again at 1.
     */
    private int page = 1;
    /**
     * Null when no user is saved; the click handlers treat null, empty and "0" alike as not logged
     * in.
     */
    private String member_id;
    /**
     * Topic id from the launching intent; every article and comment request uses it.
     */
    private int news_id;
    /**
     * Saved login read by obtainMemberId; notifyPlData takes the new comment's author id, avatar
     * and nickname from it. It is non-null whenever member_id is non-empty, because obtainMemberId
     * sets member_id only from it.
     */
    private LoginBase user;
    /**
     * Collect state from the article; the collect button sends the collect request for 0 and the
     * cancel request for any other value.
     */
    private int collect_status;
    /**
     * Replaced by every setPlView call; notifyPlData refreshes whichever adapter is attached at
     * that moment.
     */
    private CommonAdapter<NewsDetailCommentEntity.CommentBean> mPlAdapter;
    /**
     * The list the comment adapters read from, passed to them by reference, so changes here show
     * after a notify or a rebuild.
     */
    private List<NewsDetailCommentEntity.CommentBean> newsList = new ArrayList<>();
    /**
     * Like count per adapter position, written by convert on each bind and read and updated by the
     * like and unlike handlers.
     */
    private Map<Integer, Integer> favorMap = new HashMap<>();
    /**
     * The article's news_id as the server returns it; the collect and cancel-collect requests send
     * this value.
     */
    private int post_id;

    @Bind(R.id.fresh_main)
    PullToRefreshLayout fresh_main;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.news_detail_layout, R.string.info_find_search, 2);
    }

    @Override
    protected void setUpView() {
        // Fills every @Bind field, so all view access below has to come after it.
        ButterKnife.bind(this);

        share_img.setVisibility(View.GONE);
        info_title.setText("专题详情");

        // Defaults to 0 when the caller passed no news_id extra.
        news_id = getIntent().getIntExtra("news_id", 0);

        pl_list.setLayoutManager(new MyLinearLayoutManager(this));
        mid_list.setLayoutManager(new MyLinearLayoutManager(this));

        // Pull-down refresh is off and refresh() does nothing; only pull-up reaches onLoadMore.
        fresh_main.setCanRefresh(false);
        fresh_main.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
            }

            @Override
            public void loadMore() {
                onLoadMore();
            }
        });


        // Empty text shows the collect icon and any text shows the send label, so the two never
        // show at once.
        pl_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int i, int i1, int i2) {
                if (s.toString().length() == 0) {
                    pl_collect_img.setVisibility(View.VISIBLE);
                    pl_push_text.setVisibility(View.GONE);
                } else {
                    pl_collect_img.setVisibility(View.GONE);
                    pl_push_text.setVisibility(View.VISIBLE);
                    // A new listener replaces the previous one on every change; s.toString() is
                    // taken when the label is clicked.
                    pl_push_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A null or empty member_id, or "0", goes to login; any other id posts
                            // the comment.
                            if (!TextUtils.isEmpty(member_id)) {//有可能未登录
                                if ("0".equals(member_id)) {
                                    loginBefore();
                                } else {
                                    pushCommentData(s.toString());
                                }
                            } else {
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
     * After login this activity resumes, and onResume reads member_id again and reloads the first
     * comment page.
     */
    private void loginBefore() {
        ToastUtils.showShortToast(ColumnNewsDetailActivity.this, "请先登录");
        startActivity(new Intent(ColumnNewsDetailActivity.this, LoginActivity.class));
    }

    /**
     * On sendStatus "1" the comment is shown locally through notifyPlData without reloading; any
     * other status or an error shows a failure toast.
     */
    private void pushCommentData(final String plStr) {
        BaseApi.getDefaultService(this).pushTopicCommentData(news_id, member_id, plStr)
                .map(new HuiquRxFunction<PushCommentEntity>()).compose(RxSchedulers.<PushCommentEntity>io_main())
                .subscribe(new RxObserver<PushCommentEntity>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, PushCommentEntity pushCommentEntity) {

                        if ("1".equals(pushCommentEntity.getSendStatus())) {
                            ToastUtils.showShortToast(ColumnNewsDetailActivity.this, "评论成功");
                            // The returned comment_id is a string that notifyPlData parses to an
                            // int.
                            notifyPlData(plStr, pushCommentEntity.getComment_id());
                        } else {
                            ToastUtils.showShortToast(ColumnNewsDetailActivity.this, "评论失败");
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(ColumnNewsDetailActivity.this, "评论失败" + e.getMessage());
                    }
                });
    }

    private void notifyPlData(String plStr, String comment_id) {

        NewsDetailCommentEntity.CommentBean commentBean = new NewsDetailCommentEntity.CommentBean();

        // The time comes from the device clock, and no field is padded. Calendar months start at
        // 0, hence the + 1, so the third month at 9:05:07 gives year-3-day 9:5:7.
        Calendar calendar = Calendar.getInstance();
        commentBean.setAdd_time(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DATE) + " " + calendar.get(Calendar.HOUR_OF_DAY)
                + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND));
        commentBean.setContent(plStr);
        // Both ids go through Integer.parseInt, which throws NumberFormatException on text that is
        // not a number.
        commentBean.setComment_id(Integer.parseInt(comment_id));
        commentBean.setMember_id(Integer.parseInt(user.getMember_id()));
        commentBean.setHeadimg(user.getHeadimg());
        commentBean.setFavor_num(0);
        commentBean.setNickname(user.getNickname());

        // Index 0 puts the new comment first in the list.
        newsList.add(0, commentBean);

        // Pre-increment so the label counts the new comment, for example 4 becomes 5; setPlNum
        // also shows pl_layout when the count leaves 0.
        setPlNum(++plNum);

        // When this is the only comment there is no attached adapter yet, so one is built and
        // attached. Otherwise the existing adapter rebinds every row, so each row's like listener
        // gets its row's new position.
        if (newsList.size() == 1) {
            setPlView(newsList, 1);
        } else {
            mPlAdapter.notifyDataSetChanged();
        }
        // Clearing the box fires the text watcher with empty text, which brings back the collect
        // icon and hides the send label.
        pl_edit.setText("");
    }

    private void obtainMemberId() {
        // Reads the object saved under the "user_info" key, with null as the default when none is
        // saved.
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        if (user != null) {
            member_id = user.getMember_id();
        } else {
            // Set to null explicitly so a logout between resumes is picked up.
            member_id = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        obtainMemberId();

        Observable<HuiquResult<NewsDetailCommentEntity>> huiquResultObservable;
        // Every resume, a return from login included, loads the first page again, so the rows
        // follow the login state; load-more then continues from page 2.
        page = 1;
        if (!TextUtils.isEmpty(member_id)) {
            // A "0" member_id is non-empty, so it takes this branch and sends 0 as the member id;
            // page++ sends 1 and leaves page at 2.
            huiquResultObservable = BaseApi.getDefaultService(this).obtainColumnDetailCommentWithUser(Integer.parseInt(member_id), news_id, page++);
        } else {
            huiquResultObservable = BaseApi.getDefaultService(this).obtainColumnDetailComment(news_id, page++);
        }
        huiquResultObservable.map(new HuiquRxFunction<NewsDetailCommentEntity>()).compose(RxSchedulers.<NewsDetailCommentEntity>io_main())
                .subscribe(new RxObserver<NewsDetailCommentEntity>(this, TAG, 2, false) {
                    @Override
                    public void onSuccess(int whichRequest, NewsDetailCommentEntity newsDetailCommentEntity) {
                        if (newsDetailCommentEntity.getComment() != null && newsDetailCommentEntity.getComment().size() > 0) {
                            // The first page replaces the rows of newsList, the list the adapters
                            // hold. An empty or null page leaves the list unchanged.
                            newsList.clear();
                            newsList.addAll(newsDetailCommentEntity.getComment());
                            setPlView(newsList, 1);
                        }
                    }

                    // Errors are ignored and the rows already shown stay.
                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The device id goes with the article request whether or not a member is logged in.
        String device_id = Utils.obtainDeviceId(this);

        obtainMemberId();

        Observable<HuiquResult<NewsDetailEntity>> huiquResultObservable;

        if (!TextUtils.isEmpty(member_id)) {
            huiquResultObservable = BaseApi.getDefaultService(this).obtainColumnDetail(device_id, news_id, member_id);
        } else {
            huiquResultObservable = BaseApi.getDefaultService(this).obtainColumnDetail(device_id, news_id);
        }

        huiquResultObservable.map(new HuiquRxFunction<NewsDetailEntity>()).compose(RxSchedulers.<NewsDetailEntity>io_main())
                .subscribe(new RxObserver<NewsDetailEntity>(this, TAG, 100, true) {
                    @Override
                    public void onSuccess(int whichRequest, NewsDetailEntity newsDetailEntity) {
                        // onSuccess acts only when whichRequest is 100, the value this observer
                        // was built with; an error leaves the screen without article content.
                        if (whichRequest == 100) {
                            setNewsDetailView(newsDetailEntity);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                    }
                });
    }

    /**
     * 0 hides the whole comment header; any other count is shown as the number followed by the
     * label.
     */
    private void setPlNum(int plNums) {
        if (plNums == 0) {
            pl_layout.setVisibility(View.GONE);
        } else {
            pl_layout.setVisibility(View.VISIBLE);
            pl_num.setText(plNums + "条评论");
        }
    }

    private void setNewsDetailView(NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity.getNews() != null) {
            // post_id comes from the server's article rather than the intent, and it is what the
            // collect requests use.
            post_id = newsDetailEntity.getNews().getNews_id();
            collect_status = newsDetailEntity.getNews().getCollect_status();
            // Only the collected state changes the drawable here; for any other value the layout's
            // own background stays.
            if (collect_status == 1) {
                pl_collect_img.setBackground(getResources().getDrawable(R.drawable.yishouc));
            }

            // Header and web content need news; without it only the related list below can show.
            newsTopView.notifyDataChanged(newsDetailEntity);
            setWebView(newsDetailEntity.getNews().getContent());
        }

        if (newsDetailEntity.getMiddle_news() != null && newsDetailEntity.getMiddle_news().size() > 0) {
            setMiddle_newsView(newsDetailEntity.getMiddle_news());
        }

        // comment_num is added to plNum rather than assigned, so a comment posted before this
        // response arrived stays in the sum.
        if (newsDetailEntity.getNews() != null && newsDetailEntity.getNews().getComment_num() != 0) {
            plNum += newsDetailEntity.getNews().getComment_num();
            if (plNum != 0) {
                setPlNum(plNum);
            }
        }
    }

    /**
     * Builds a fresh adapter over commentList each time, stores it in mPlAdapter and attaches it to
     * pl_list, for type 1 and for type 2, used by load-more, alike.
     */
    private void setPlView(final List<NewsDetailCommentEntity.CommentBean> commentList, int type) {
        // commentList is the same object as newsList, so the adapter reads each row as it is when
        // bound.
        mPlAdapter = new CommonAdapter<NewsDetailCommentEntity.CommentBean>(this, R.layout.item_news_detail, commentList) {
            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                // Stores the bean's like count for this position, so the like handlers start from
                // the value last bound.
                favorMap.put(position, commentList.get(position).getFavor_num());

                holder.setText(R.id.pl_nickname, commentList.get(position).getNickname());
                holder.setText(R.id.pl_time, commentList.get(position).getAdd_time());
                holder.setText(R.id.pl_zan_num, "" + commentList.get(position).getFavor_num());

                // A comment the member has not liked (favor_status 0) shows the empty-like drawable
                // and a liked one the filled one, as the like and unlike handlers set them.
                if (commentList.get(position).getFavor_status() == 0) {
                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan2));
                } else {
                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan));
                }

                holder.setText(R.id.pl_content, commentList.get(position).getContent());

                // Glide loads the avatar with GlideCircleTransform applied to the bitmap.
                ImageView NormalThumb = (ImageView) holder.getView(R.id.pl_img_head);
                Glide.with(NormalThumb.getContext())
                        .load(commentList.get(position).getHeadimg())
                        .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(NormalThumb.getContext()))).into(NormalThumb);

                // The listener is set again on every bind and captures this position and holder
                // for the like request.
                holder.getView(R.id.pl_zan_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(member_id)) {//有可能未登录
                            if ("0".equals(member_id)) {
                                loginBefore();
                            } else {
                                // The bean's favor_status at click time picks like or unlike, so a
                                // second tap on a liked row undoes the like.
                                if (commentList.get(position).getFavor_status() == 0) {
                                    setFavor(position, holder);
                                } else {
                                    setCancelFavor(position, holder);
                                }
                            }
                        } else {
                            loginBefore();
                        }
                    }
                });
            }

            //点赞
            private void setFavor(final int position, final BaseViewHolder holder) {
                // Sends 6, the comment's id and member_id parsed to int; the click handler has
                // already ruled out an empty or "0" member_id. An error leaves the row as it was.
                BaseApi.getDefaultService(ColumnNewsDetailActivity.this).clickFavor(6, commentList.get(position).getComment_id(), Integer.parseInt(member_id))
                        .map(new HuiquRxFunction<FavorEntity>()).compose(RxSchedulers.<FavorEntity>io_main())
                        .subscribe(new RxObserver<FavorEntity>(ColumnNewsDetailActivity.this, TAG, 3, true) {
                            @Override
                            public void onSuccess(int whichRequest, FavorEntity favorEntity) {
                                // Only status 1 changes the row. Then favor_status becomes 1 and
                                // the shown count goes up by one, for example 4 becomes 5, with no
                                // reload; the bean keeps the count for the next bind.
                                if (favorEntity.getFavorStatus() == 1) {
                                    commentList.get(position).setFavor_status(1);
                                    // The map entry was written by convert when this row was
                                    // bound; the new count goes to the map, the bean and the label
                                    // so all three match.
                                    Integer favor_num = favorMap.get(position);
                                    favor_num += 1;
                                    favorMap.put(position, favor_num);
                                    commentList.get(position).setFavor_num(favor_num);
                                    holder.setText(R.id.pl_zan_num, String.valueOf(favor_num));
                                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan));
                                }
                            }

                            @Override
                            public void onError(int whichRequest, Throwable e) {
                            }
                        });
            }

            //取消点赞
            private void setCancelFavor(final int position, final BaseViewHolder holder) {
                // Takes the same arguments as the like request but calls the cancel endpoint; an
                // error leaves the row unchanged.
                BaseApi.getDefaultService(ColumnNewsDetailActivity.this).clickCancelFavor(6, commentList.get(position).getComment_id(), Integer.parseInt(member_id))
                        .map(new HuiquRxFunction<CancelFavorEntity>()).compose(RxSchedulers.<CancelFavorEntity>io_main())
                        .subscribe(new RxObserver<CancelFavorEntity>(ColumnNewsDetailActivity.this, TAG, 4, true) {
                            @Override
                            public void onSuccess(int whichRequest, CancelFavorEntity favorEntity) {
                                // Only status 1 changes the row. Then favor_status becomes 0 and
                                // the shown count goes down by one, for example 5 becomes 4; the
                                // bean keeps the count for the next bind.
                                if (favorEntity.getCancelStatus() == 1) {
                                    commentList.get(position).setFavor_status(0);
                                    // Starts from the count convert stored for this position, as
                                    // the like handler does.
                                    Integer favor_num = favorMap.get(position);
                                    favor_num -= 1;
                                    favorMap.put(position, favor_num);
                                    commentList.get(position).setFavor_num(favor_num);
                                    holder.setText(R.id.pl_zan_num, String.valueOf(favor_num));
                                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan2));
                                }
                            }

                            @Override
                            public void onError(int whichRequest, Throwable e) {
                            }
                        });
            }
        };
        mPlAdapter.notifyItemInserted(commentList.size() + 1);
        // The new adapter replaces the one pl_list had, so the whole list is drawn from
        // commentList again.
        pl_list.setAdapter(mPlAdapter);
    }

    /**
     * Shows the related articles, each row with its title, tag name, text, reply count, view count
     * and a Glide-loaded image.
     */
    private void setMiddle_newsView(final List<HotModel.NewsBean> middle_newsList) {
        CommonAdapter<HotModel.NewsBean> mAdapter = new CommonAdapter<HotModel.NewsBean>(this, R.layout.item_normal_hot, middle_newsList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final int position) {

                baseViewHolder.setText(R.id.info_title, middle_newsList.get(position).getTitle());
                baseViewHolder.setText(R.id.tag_text, middle_newsList.get(position).getName());
                baseViewHolder.setText(R.id.content_text, middle_newsList.get(position).getContent());
                baseViewHolder.setText(R.id.reply_text, middle_newsList.get(position).getPl_num() + "回复");
                baseViewHolder.setText(R.id.look_text, middle_newsList.get(position).getClicks_num() + "浏览");

                ImageView NormalInfoImg = (ImageView) baseViewHolder.getView(R.id.info_hot_img);
                Glide.with(NormalInfoImg.getContext()).load(middle_newsList.get(position).getPic1()).into(NormalInfoImg);
            }
        };

        mid_list.setAdapter(mAdapter);
    }

    /**
     * Configures the WebView and loads the article HTML from a string rather than a URL.
     */
    private void setWebView(String content) {
        // JavaScript is on, pinch zoom works without the on-screen zoom buttons, and the default
        // font size is 16.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDefaultFontSize(16);
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Every "<img" gets an inline style with max-width:100%, so a wide picture shrinks to the
        // view's width; for example, a plain img tag with only a src gains the style attribute
        // ahead of its src.
        String data = content.replace("<img", "<img style=\"display:        ;max-width:100%;\"");

        // Loads the edited HTML as UTF-8 text with no base or history URL.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * Reached through the debounced listeners the binder sets; only the collect and back ids have
     * a case.
     */
    @OnClick({R.id.pl_collect_img, R.id.img_back, R.id.share_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pl_collect_img:
                // Same login check as the comment box: null, empty or "0" opens login.
                if (!TextUtils.isEmpty(member_id)) {//有可能未登录
                    if ("0".equals(member_id)) {
                        loginBefore();
                    } else {
                        // Each successful request flips collect_status and the icon, so the next
                        // tap sends the opposite request.
                        if (collect_status == 0) {
                            isCollectNews();
                        } else {
                            isCancelCollectNews();
                        }
                    }
                } else {
                    loginBefore();
                }
                break;

            case R.id.img_back:
                finish();
                break;
        }
    }

    private void isCancelCollectNews() {
        // Sends 2, post_id and the parsed member id; a cancelStatus other than 1 changes nothing
        // and shows no toast.
        BaseApi.getDefaultService(this).cancelCollect(2, post_id, Integer.parseInt(member_id))
                .map(new HuiquRxFunction<CollectCancelEntity>()).compose(RxSchedulers.<CollectCancelEntity>io_main())
                .subscribe(new RxObserver<CollectCancelEntity>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, CollectCancelEntity collectCancelEntity) {
                        if (collectCancelEntity.getCancelStatus() == 1) {
                            collect_status = 0;
                            ToastUtils.showShortToast(getApplicationContext(), "取消收藏成功");
                            pl_collect_img.setBackground(getResources().getDrawable(R.drawable.souc));
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(getApplicationContext(), "取消收藏失败");
                    }
                });
    }

    private void isCollectNews() {
        // The collect request carries the same three values in a CollectBean body instead of
        // separate arguments.
        CollectBean collectBean = new CollectBean(2, post_id, Integer.parseInt(member_id));
        BaseApi.getDefaultService(this).isCollect(collectBean)
                .map(new HuiquRxFunction<CollectEntity>()).compose(RxSchedulers.<CollectEntity>io_main())
                .subscribe(new RxObserver<CollectEntity>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, CollectEntity collectEntity) {
                        // Any collectStatus other than 1 leaves collect_status and the icon as
                        // they were.
                        if (collectEntity.getCollectStatus() == 1) {
                            collect_status = 1;
                            ToastUtils.showShortToast(getApplicationContext(), "收藏成功");
                            pl_collect_img.setBackground(getResources().getDrawable(R.drawable.yishouc));
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(getApplicationContext(), "收藏失败");
                    }
                });
    }

    //加载更多评论
    public void onLoadMore() {
        // Picks the comment endpoint by member_id as onResume does, so the rows carry the member's
        // likes, and shares the page counter with onResume.
        (TextUtils.isEmpty(member_id) ? BaseApi.getDefaultService(this).obtainColumnDetailComment(news_id, page++)
                : BaseApi.getDefaultService(this).obtainColumnDetailCommentWithUser(Integer.parseInt(member_id), news_id, page++))
                .map(new HuiquRxFunction<NewsDetailCommentEntity>())
                .compose(RxSchedulers.<NewsDetailCommentEntity>io_main())
                .subscribe(new RxObserver<NewsDetailCommentEntity>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, NewsDetailCommentEntity newsDetailCommentEntity) {
                        // An empty or null page adds nothing, but page stays advanced, so the next
                        // pull asks for the page after it.
                        if (newsDetailCommentEntity.getComment() != null && newsDetailCommentEntity.getComment().size() > 0) {
                            newsList.addAll(newsDetailCommentEntity.getComment());
                            // Rebuilds the adapter over the whole grown list.
                            setPlView(newsList, 2);
                        }
                        // Called after both success and error, so the load-more footer stops
                        // either way.
                        fresh_main.finishLoadMore();
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // The failed page is asked for again by the next load-more.
                        page--;
                        fresh_main.finishLoadMore();
                    }
                });
    }
}
