/*
 * Shows one video item: the player with its title, text and counts at the top, a horizontal row of
 * related videos, and a pageable list of comments that a logged-in member can add to and like.
 * setUpData fetches the detail once and fills the header, the related row and the comment count.
 * onResume re-reads the cached login and reloads comment page 1, and pull-up load-more appends
 * later pages through the same page counter. Posting, liking and collecting all need a member_id
 * that is neither empty nor "0"; otherwise the user is sent to the login screen. Every server call
 * maps its response through HuiquRxFunction and io_main before its observer updates the views.
 */
package com.pelbelor.supertour.home.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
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
import com.pelbelor.supertour.home.information.model.PushCommentEntity;
import com.pelbelor.supertour.home.information.model.VideoCommentEntity;
import com.pelbelor.supertour.home.information.model.VideoDetailEntity;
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

public class ColumnVideoDetailActivity extends BaseActivity {
    @Bind(R.id.share_img)
    ImageView share_img;
    @Bind(R.id.pl_edit)
    EditText pl_edit;
    @Bind(R.id.pl_collect_img)
    ImageView pl_collect_img;
    @Bind(R.id.pl_push_text)
    TextView pl_push_text;
    @Bind(R.id.c_title)
    TextView c_title;
    @Bind(R.id.c_time)
    TextView c_time;
    @Bind(R.id.c_reply)
    TextView c_reply;
    @Bind(R.id.c_look)
    TextView c_look;
    @Bind(R.id.c_content)
    TextView c_content;
    @Bind(R.id.info_title)
    TextView info_title;
    @Bind(R.id.pl_list)
    RecyclerView pl_list;//评论列表
    @Bind(R.id.mid_list)
    RecyclerView mid_list;//中间推荐的相关文章列表
    @Bind(R.id.pl_num)
    TextView pl_num;//多少条评论
    @Bind(R.id.pl_layout)
    LinearLayout pl_layout;
    @Bind(R.id.video_player)
    NiceVideoPlayer video_player;
    @Bind(R.id.fresh_main)
    PullToRefreshLayout fresh_main;
    /**
     * Item ID from the launching Intent's "news_id" extra, 0 when the extra is absent. Every
     * detail and comment request sends it.
     */
    private int news_id;
    /**
     * Item ID as returned in the detail response. Only the collect and uncollect requests use it,
     * so collecting before the detail arrives sends 0.
     */
    private int post_id;
    /**
     * The next comment page to request. Every request post-increments it, so the first request
     * asks for page 1 and the next asks for page 2. Each resume starts again at page 1.
     */
    private int page = 1;
    /**
     * 1 when the member has collected this item, else 0. It is set from the detail response,
     * flipped only by a successful collect or uncollect, and read by onClick to pick which request
     * to send.
     */
    private int collect_status;//收藏状态
    private CommonAdapter<VideoCommentEntity.CommentBean> mPlAdapter;
    private List<VideoCommentEntity.CommentBean> newsList = new ArrayList<>();
    /**
     * Null or empty means logged out, and every action that needs a member also treats "0" as
     * logged out.
     */
    private String member_id;
    /**
     * Running comment total shown through setPlNum: the detail's comment_num is added to it, and
     * each posted comment adds one.
     */
    private int plNum;
    /**
     * Like counts keyed by adapter position, refilled from the beans whenever a row binds; the
     * like and unlike handlers read and update it.
     */
    private Map<Integer, Integer> favorMap = new HashMap<>();//记录评论点赞的个数
    /**
     * Cached login object. notifyPlData reads its head image and nickname from it. It is non-null
     * whenever member_id is set, because member_id is only ever taken from it.
     */
    private LoginBase user;

    @Override
    protected void setUpContentView() {
        // The views must exist before ButterKnife.bind looks them up, so the layout is set first.
        setContentView(R.layout.video_detail_layout, R.string.info_find_search, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        share_img.setVisibility(View.GONE);
        info_title.setText("视频详情");
        news_id = getIntent().getIntExtra("news_id", 0);
        pl_list.setLayoutManager(new MyLinearLayoutManager(this));
        mid_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //下拉刷新
        fresh_main.setCanRefresh(false);
        // Pull-down refresh is disabled and refresh does nothing, so the only effect of this
        // listener is that pull-up calls onLoadMore.
        fresh_main.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {
                onLoadMore();
            }
        });
        //edittext监听是否输入了字
        pl_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
                // Empty input shows the collect icon, and any text swaps it for the send text.
                // Each change installs a new send listener, which replaces the previous one and
                // posts the captured text when clicked.
                if (charSequence.toString().length() == 0) {
                    pl_collect_img.setVisibility(View.VISIBLE);
                    pl_push_text.setVisibility(View.GONE);
                } else {
                    pl_collect_img.setVisibility(View.GONE);
                    pl_push_text.setVisibility(View.VISIBLE);
                    pl_push_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posting needs a logged-in member; null, empty or "0" go to login
                            // instead.
                            if (!(TextUtils.isEmpty(member_id))) {
                                if ("0".equals(member_id)) {
                                    loginBefore();
                                } else {
                                    pushCommentData(charSequence.toString());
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
     * When the user comes back from the login screen, onResume reads the cached login again, so
     * member_id is current for the next action.
     */
    private void loginBefore() {
        ToastUtils.showShortToast(this, "请先登录");
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 向服务器提交自己的评论
     *
     * @param plStr
     */
    private void pushCommentData(final String plStr) {
        BaseApi.getDefaultService(this)
                .sendVideoComment(news_id, member_id, plStr)
                .map(new HuiquRxFunction<PushCommentEntity>())
                .compose(RxSchedulers.<PushCommentEntity>io_main())
                .subscribe(new RxObserver<PushCommentEntity>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, PushCommentEntity pushCommentEntity) {
                        // Only sendStatus "1" counts as success. Only then is the comment added
                        // locally, using the returned comment_id, without reloading the list from
                        // the server.
                        if ("1".equals(pushCommentEntity.getSendStatus())) {
                            ToastUtils.showShortToast(ColumnVideoDetailActivity.this, "评论成功");
                            notifyPlData(plStr, pushCommentEntity.getComment_id());
                        } else {
                            ToastUtils.showShortToast(ColumnVideoDetailActivity.this, "评论失败");
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(ColumnVideoDetailActivity.this, "评论失败" + e.getMessage());
                    }
                });
    }

    /**
     * Builds a local row for a comment the server accepted, so it shows at once. The time fields
     * are not zero-padded, so minute 5 prints as 5, not 05. user is non-null here because posting
     * requires member_id, which is only set from user.
     */
    private void notifyPlData(String plStr, String comment_id) {
        VideoCommentEntity.CommentBean commentBean = new VideoCommentEntity.CommentBean();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based
        commentBean.setAdd_time(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " "
                + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND));
        commentBean.setContent(plStr);
        // Integer.parseInt throws NumberFormatException if the server's comment_id is null or not
        // a number, and in that case no row is added.
        commentBean.setComment_id(Integer.parseInt(comment_id));
        commentBean.setHeadimg(user.getHeadimg());
        commentBean.setFavor_num(0);
        commentBean.setNickname(user.getNickname());
        // Index 0 keeps the newest comment first.
        newsList.add(0, commentBean);
        // Example: 12 comments before gives 13, and the header becomes visible if it was hidden at
        // 0.
        setPlNum(++plNum);
        // A list that held nothing before may have no adapter yet, so the first comment builds and
        // attaches one. Later comments rebind every row, so each like listener gets its new
        // position.
        if (newsList.size() == 1) {
            setPlView(newsList, 1);
        } else {
            mPlAdapter.notifyDataSetChanged();
        }
        // Clearing the box fires the text watcher with empty text, which hides the send text and
        // shows the collect icon again.
        pl_edit.setText("");
    }

    /**
     * Reads the cached login object. When none is stored, user and member_id both become null,
     * which counts as logged out.
     */
    private void obtainMemberId() {
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        if (user != null) {
            member_id = user.getMember_id();
        } else {
            member_id = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releases whatever player NiceVideoPlayerManager holds; onStop and onDestroy do the same.
        NiceVideoPlayerManager.instance(this).releaseNiceVideoPlayer();
        // Login is read again on every resume, so after a return from the login screen the comment
        // request below uses the member form.
        obtainMemberId();
        Observable<HuiquResult<VideoCommentEntity>> huiquResultObservable;
        //加载评论信息
        page = 1;
        // A logged-in member gets the member_id form of the request and a guest the plain one;
        // onLoadMore makes the same choice.
        if (!TextUtils.isEmpty(member_id)) {//登录了
            huiquResultObservable = BaseApi.getDefaultService(this).obtainVideoDetailComment(member_id, news_id, page++);
        } else {
            huiquResultObservable = BaseApi.getDefaultService(this).obtainVideoDetailComment(news_id, page++);
        }
        huiquResultObservable.map(new HuiquRxFunction<VideoCommentEntity>())
                .compose(RxSchedulers.<VideoCommentEntity>io_main())
                .subscribe(new RxObserver<VideoCommentEntity>(this, TAG, 2, false) {
                    @Override
                    public void onSuccess(int whichRequest, VideoCommentEntity videoDetailCommentEntity) {
                        Log.d(ColumnVideoDetailActivity.this.TAG, "onSuccess getComment: "
                                + (videoDetailCommentEntity.getComment() == null ? 0 : videoDetailCommentEntity.getComment().size()));
                        // An empty or missing first page leaves whatever newsList already held and
                        // keeps the existing adapter.
                        if (videoDetailCommentEntity.getComment() != null && videoDetailCommentEntity.getComment().size() > 0) {
                            newsList.clear();
                            newsList.addAll(videoDetailCommentEntity.getComment());
                            // The first page replaces what the list held. Rebuilds the adapter
                            // over it and attaches it again.
                            setPlView(newsList, 1);
                        }
                    }

                    // A failed reload leaves the list as it was.
                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The detail is requested with the device ID, plus member_id when logged in.
        String deviceId = Utils.obtainDeviceId(this);
        obtainMemberId();
        Observable<HuiquResult<VideoDetailEntity>> huiquResultObservable;
        if (!TextUtils.isEmpty(member_id)) {//登录了
            huiquResultObservable = BaseApi.getDefaultService(this).obtainVideoDetail(deviceId, news_id, member_id);
        } else {
            huiquResultObservable = BaseApi.getDefaultService(this).obtainVideoDetail(deviceId, news_id);
        }
        huiquResultObservable
                .map(new HuiquRxFunction<VideoDetailEntity>())
                .compose(RxSchedulers.<VideoDetailEntity>io_main())
                .subscribe(new RxObserver<VideoDetailEntity>(this, TAG, 100, true) {
                    @Override
                    public void onSuccess(int whichRequest, VideoDetailEntity videoDetailEntity) {
                        // The observer was created with request number 100, and onSuccess fills
                        // the view only when it gets 100 back.
                        if (whichRequest == 100) {
                            setNewsDetailView(videoDetailEntity);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    private void setPlNum(int plNums) {
        // Zero hides the whole comment header; any other count shows it with the count text.
        if (plNums == 0) {
            pl_layout.setVisibility(View.GONE);
        } else {
            pl_layout.setVisibility(View.VISIBLE);
            pl_num.setText(plNums + "条评论");
        }
    }

    /**
     * 设置头部新闻信息
     *
     * @param newsDetailEntity
     */
    private void setNewsDetailView(VideoDetailEntity newsDetailEntity) {
        // Without news, the header and the player stay unset, but the related list below is still
        // filled.
        if (newsDetailEntity.getNews() != null) {
            // post_id is taken from the response, not from news_id, and it is what collect and
            // uncollect send.
            post_id = newsDetailEntity.getNews().getNews_id();
            c_title.setText(newsDetailEntity.getNews().getTitle());
            c_content.setText(newsDetailEntity.getNews().getContent());
            c_look.setText(newsDetailEntity.getNews().getRead_num() + " 浏览");
            c_reply.setText(newsDetailEntity.getNews().getComment_num() + " 回复");
            c_time.setText(newsDetailEntity.getNews().getAdd_time());
            collect_status = newsDetailEntity.getNews().getCollect_status();
            // Only the collected state changes the icon here; 0 leaves the layout's default.
            if (collect_status == 1) {
                pl_collect_img.setBackground(getResources().getDrawable(R.drawable.yishouc));
            }
            //设置视频信息
            TxVideoPlayerController controller = new TxVideoPlayerController(this, 0);
            video_player.setController(controller);
            controller.setTitle(newsDetailEntity.getNews().getTitle());
            video_player.setUp(newsDetailEntity.getNews().getVideo_path(), null);
        }
        //设置中间的相关文章推荐列表
        if (newsDetailEntity.getOther_news() != null && newsDetailEntity.getOther_news().size() > 0) {
            setMiddle_newsView(newsDetailEntity.getOther_news());
        }
        //设置评论条数
        if (newsDetailEntity.getNews() != null && newsDetailEntity.getNews().getComment_num() != 0) {
            plNum += newsDetailEntity.getNews().getComment_num();
            if (plNum != 0) {
                setPlNum(plNum);
            }
        }
    }

    /**
     * Creates a new adapter over commentList on every call and attaches it to pl_list, for type 1
     * and type 2 alike.
     */
    private void setPlView(final List<VideoCommentEntity.CommentBean> commentList, int type) {
        Log.d(TAG, "setPlView commentList: " + commentList.size());
        // Each row binds from commentList by position. Callers in this class pass newsList itself,
        // so later inserts followed by notifyDataSetChanged show through this adapter.
        mPlAdapter = new CommonAdapter<VideoCommentEntity.CommentBean>(this, R.layout.item_news_detail, commentList) {
            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                // Reset from the bean on each bind. Like and unlike write their +1/-1 back to the
                // bean, so a rebound row keeps them.
                favorMap.put(position, commentList.get(position).getFavor_num());
                holder.setText(R.id.pl_nickname, commentList.get(position).getNickname());
                holder.setText(R.id.pl_time, commentList.get(position).getAdd_time());
                holder.setText(R.id.pl_zan_num, "" + commentList.get(position).getFavor_num());
                // The like icon follows favor_status, as the like and unlike handlers set it: zan2
                // for a comment the member has not liked, zan for a liked one.
                if (commentList.get(position).getFavor_status() == 0) {
                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan2));
                } else {
                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan));
                }
                holder.setText(R.id.pl_content, commentList.get(position).getContent());
                ImageView NormalThumb = (ImageView) holder.getView(R.id.pl_img_head);
                // The head image loads through Glide with a circular transform.
                Glide.with(NormalThumb.getContext()).load(commentList.get(position).getHeadimg()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(NormalThumb.getContext()))).into(NormalThumb);
                //添加点赞事件
                holder.getView(R.id.pl_zan_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!(TextUtils.isEmpty(member_id))) {
                            if ("0".equals(member_id)) {
                                loginBefore();
                            } else {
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

            /**
             * 添加点赞事件
             * @param position
             * @param holder
             */
            private void setFavor(final int position, final BaseViewHolder holder) {
                // Integer.parseInt(member_id) throws NumberFormatException if member_id is not
                // numeric; this is reached only when member_id is non-empty and not "0".
                BaseApi.getDefaultService(ColumnVideoDetailActivity.this)
                        .clickFavor(7, commentList.get(position).getComment_id(), Integer.parseInt(member_id))
                        .map(new HuiquRxFunction<FavorEntity>())
                        .compose(RxSchedulers.<FavorEntity>io_main())
                        .subscribe(new RxObserver<FavorEntity>(ColumnVideoDetailActivity.this, ColumnVideoDetailActivity.this.TAG, 3, true) {
                            @Override
                            public void onSuccess(int whichRequest, FavorEntity favorEntity) {
                                // Only favorStatus 1 changes anything. The count comes from
                                // favorMap, so 3 becomes 4, and goes back to the bean.
                                if (favorEntity.getFavorStatus() == 1) {
                                    commentList.get(position).setFavor_status(1);
                                    Integer favor_num = favorMap.get(position);
                                    favor_num += 1;
                                    favorMap.put(position, favor_num);
                                    commentList.get(position).setFavor_num(favor_num);
                                    holder.setText(R.id.pl_zan_num, String.valueOf(favor_num));
                                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan));
                                }
                            }

                            // A failed like leaves favor_status, favorMap and the row as they
                            // were, so the next click tries the like again.
                            @Override
                            public void onError(int whichRequest, Throwable e) {

                            }
                        });
            }

            /**
             * 取消点赞
             * @param position
             * @param holder
             */
            private void setCancelFavor(final int position, final BaseViewHolder holder) {
                // Same request shape as setFavor, but as an unlike for the same comment and
                // member.
                BaseApi.getDefaultService(ColumnVideoDetailActivity.this)
                        .clickCancelFavor(7, commentList.get(position).getComment_id(), Integer.parseInt(member_id))
                        .map(new HuiquRxFunction<CancelFavorEntity>())
                        .compose(RxSchedulers.<CancelFavorEntity>io_main())
                        .subscribe(new RxObserver<CancelFavorEntity>(ColumnVideoDetailActivity.this, ColumnVideoDetailActivity.this.TAG, 4, true) {
                            @Override
                            public void onSuccess(int whichRequest, CancelFavorEntity favorEntity) {
                                // Only cancelStatus 1 changes anything. The count is decremented
                                // in favorMap and the bean, so 4 becomes 3.
                                if (favorEntity.getCancelStatus() == 1) {
                                    commentList.get(position).setFavor_status(0);
                                    Integer favor_num = favorMap.get(position);
                                    favor_num -= 1;
                                    favorMap.put(position, favor_num);
                                    commentList.get(position).setFavor_num(favor_num);
                                    holder.setText(R.id.pl_zan_num, String.valueOf(favor_num));
                                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan2));
                                }
                            }

                            // A failed unlike leaves the row liked and its count unchanged.
                            @Override
                            public void onError(int whichRequest, Throwable e) {

                            }
                        });
            }
        };
        mPlAdapter.notifyItemInserted(commentList.size() + 1);
        pl_list.setAdapter(mPlAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, as onStop and onResume also do.
        NiceVideoPlayerManager.instance(this).releaseNiceVideoPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on stop ends playback whenever the screen is no longer visible.
        NiceVideoPlayerManager.instance(this).releaseNiceVideoPlayer();
    }

    private void setMiddle_newsView(final List<VideoDetailEntity.OtherNewsBean> middle_newsList) {
        //中间的相关文章推荐列表
        CommonAdapter<VideoDetailEntity.OtherNewsBean> mAdapter = new CommonAdapter<VideoDetailEntity.OtherNewsBean>(this, R.layout.item_video_layout, middle_newsList) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final int position) {
                baseViewHolder.setText(R.id.video_title, middle_newsList.get(position).getTitle());
                // Integer division gives the minutes and the remainder gives the rest, without
                // zero-padding: a duration of 125 shows as 2:5.
                baseViewHolder.setText(R.id.video_time, middle_newsList.get(position).getDuration() / 60 + ":" + middle_newsList.get(position).getDuration() % 60);
                ImageView view = (ImageView) baseViewHolder.getView(R.id.video_bg);
                Glide.with(view.getContext()).load(middle_newsList.get(position).getImg_path()).into(view);
                //点击跳转事件
                baseViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ColumnVideoDetailActivity.this, ColumnVideoDetailActivity.class);
                        intent.putExtra("news_id", middle_newsList.get(position).getNews_id());
                        startActivity(intent);
                    }
                });
            }
        };
        // mid_list already has the horizontal layout manager set in setUpView.
        mid_list.setAdapter(mAdapter);
    }

    /**
     * Back finishes the activity; the collect icon toggles collection for a logged-in member.
     */
    @OnClick({R.id.img_back, R.id.pl_collect_img, R.id.share_img,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.pl_collect_img:
                if (!(TextUtils.isEmpty(member_id))) {
                    if ("0".equals(member_id)) {
                        loginBefore();
                    } else {
                        // collect_status decides the request: 0 sends collect, and any other value
                        // sends uncollect.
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
            default:
        }
    }

    /**
     * 取消收藏文章
     */
    private void isCancelCollectNews() {
        // Sends uncollect for post_id and member_id. Only cancelStatus 1 flips collect_status to 0
        // and restores the uncollected icon; any other status changes nothing and shows no
        // message.
        BaseApi.getDefaultService(this)
                .cancelCollect(2, post_id, Integer.parseInt(member_id))
                .map(new HuiquRxFunction<CollectCancelEntity>())
                .compose(RxSchedulers.<CollectCancelEntity>io_main())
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

    /**
     * 收藏文章
     */
    private void isCollectNews() {
        // The collect request carries the same three values that uncollect passes one by one,
        // wrapped in a CollectBean. Only collectStatus 1 marks the item as collected.
        CollectBean collectBean = new CollectBean(2, post_id, Integer.parseInt(member_id));
        BaseApi.getDefaultService(this).isCollect(collectBean)
                .map(new HuiquRxFunction<CollectEntity>())
                .compose(RxSchedulers.<CollectEntity>io_main())
                .subscribe(new RxObserver<CollectEntity>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, CollectEntity collectEntity) {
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

    /**
     * Load-more picks the member's or the guest comment request as onResume does, so the rows carry
     * the member's likes. It shares page with onResume.
     */
    public void onLoadMore() {
        (TextUtils.isEmpty(member_id) ? BaseApi.getDefaultService(this).obtainVideoDetailComment(news_id, page++)
                : BaseApi.getDefaultService(this).obtainVideoDetailComment(member_id, news_id, page++))
                .map(new HuiquRxFunction<VideoCommentEntity>())
                .compose(RxSchedulers.<VideoCommentEntity>io_main())
                .subscribe(new RxObserver<VideoCommentEntity>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, VideoCommentEntity videoCommentEntity) {
                        // An empty page adds nothing, but page has already moved on, so the next
                        // load-more asks for the page after it.
                        if (videoCommentEntity.getComment() != null && videoCommentEntity.getComment().size() > 0) {
                            newsList.addAll(videoCommentEntity.getComment());
                            // The whole list is wrapped in a new adapter after each page, so every
                            // row binds again and favorMap is refilled.
                            setPlView(newsList, 2);
                        }
                        // finishLoadMore runs on both success and error, so the loading footer is
                        // always closed.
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
