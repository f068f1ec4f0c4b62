/*
 * Shows one gugu post with its comments and handles likes, follow and posting a comment. setUpData
 * loads the post once and fills the header, the linked spot list and one media view chosen by the
 * itemViewType extra: a video, a single image or an image grid. onResume reloads the first comment
 * page, and pull-up load-more asks for the following pages. Before each comment or detail request
 * the member id is read again from the saved user_info, so coming back from login takes effect.
 * Posting a comment puts it at the top of the list here; likes and follow change their counters
 * and labels only when the response reports status 1.
 */
package com.pelbelor.supertour.gugu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.pelbelor.supertour.bean.CancelFollowEntity;
import com.pelbelor.supertour.bean.FollowEntity;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.gugu.Adapter.GuGuGridRecyclerViewAdapter;
import com.pelbelor.supertour.gugu.bean.GuComment;
import com.pelbelor.supertour.gugu.bean.GuguNewsDetailEntity;
import com.pelbelor.supertour.home.information.model.CancelFavorEntity;
import com.pelbelor.supertour.home.information.model.FavorEntity;
import com.pelbelor.supertour.home.information.model.PushCommentEntity;
import com.pelbelor.supertour.huiqu.ProductDetailActivity;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;
import com.pelbelor.supertour.widget.PullToRefreshLayout;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyGridLayoutManager;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuguDetailActivity extends BaseActivity {

    @Bind(R.id.share_img)
    ImageView share_img;
    @Bind(R.id.gugu_head_img)
    ImageView gugu_head_img;
    @Bind(R.id.gugu_pic)
    ImageView gugu_pic;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer nice_video_player;
    @Bind(R.id.gugu_list)
    RecyclerView gugu_list;
    @Bind(R.id.gugu_spot_layout)
    RecyclerView gugu_spot_layout;
    @Bind(R.id.pl_edit)
    EditText pl_edit;
    @Bind(R.id.pl_push_text)
    TextView pl_push_text;
    @Bind(R.id.gugu_pinglun)
    TextView gugu_pinglun;
    @Bind(R.id.gugu_name)
    TextView gugu_name;
    @Bind(R.id.gugu_dianzan)
    TextView gugu_dianzan;
    @Bind(R.id.gugu_time_text)
    TextView gugu_time_text;
    @Bind(R.id.gugu_dingwei)
    TextView gugu_dingwei;
    @Bind(R.id.gugu_title)
    TextView gugu_title;
    @Bind(R.id.info_title)
    TextView info_title;
    @Bind(R.id.pl_list)
    RecyclerView pl_list;
    @Bind(R.id.pl_num)
    TextView pl_num;
    @Bind(R.id.gugu_follow)
    TextView gugu_follow;
    @Bind(R.id.pl_layout)
    LinearLayout pl_layout;
    @Bind(R.id.fresh_main)
    PullToRefreshLayout fresh_main;


    //用户id
    private String member_id;

    //咕咕用户id
    private int user_id;

    //文章id
    private int article_id;

    /**
     * Next comment page to request. getGuComment post-increments it every time it builds a
     * request, so each load-more asks for the following page, and the call in onResume starts it
     * again at 1; a failed request steps it back, so the next call asks for that page again.
     */
    private int page = 1;

    //评论的数量
    private int plNum;

    //判断是否是当前登陆的用户
    private int isBelongMe;

    //判断关注或是取消关注
    private int followStatus;

    /**
     * Whether the current member has liked this post (0 means not liked); it decides between
     * setFavor and setCancelFavor for gugu_dianzan and is flipped only by a successful response.
     */
    private int favor_status;

    /**
     * Saved user_info read by obtainMemberId; it stays null until a user has been saved, and
     * notifyPlData reads its head image and nickname.
     */
    private LoginBase user;

    //不同的type显示不同的布局
    private int itemViewType;

    /********************咕咕评论的属性********************/
    private CommonAdapter<GuComment.CommentBean> mPlAdapter;

    //点赞的数量
    private int favorNum;
    /**
     * The same list instance is handed to every comment adapter, so any change here is what
     * pl_list shows after a notify or rebind.
     */
    private List<GuComment.CommentBean> newsList = new ArrayList<>();
    /**
     * Maps an adapter position to that comment's like count; convert refills it on each bind, and
     * the like and unlike callbacks read from it and write to it.
     */
    private Map<Integer, Integer> favorMap = new HashMap<>();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.gugu_detail_layout, R.string.gugu_details, 2);
        // Binding must come after setContentView, because findRequiredView looks the ids up in the
        // layout that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        share_img.setVisibility(View.GONE);
        info_title.setText(getResources().getString(R.string.gugu_details));
        // A missing extra gives article_id 0 and itemViewType 0, and 0 selects the video branch in
        // setGuNewsDetailView.
        article_id = getIntent().getIntExtra("article_id", 0);
        itemViewType = getIntent().getIntExtra("itemViewType", 0);

        pl_list.setLayoutManager(new MyLinearLayoutManager(this));
        // Pull-down refresh is turned off, so only the loadMore callback does anything.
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
        pl_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
                // The push listener is replaced on every text change. Until the box is first
                // edited, the code here sets no listener on pl_push_text.
                pl_push_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty member_id and the value "0" both count as not logged in.
                        if (!TextUtils.isEmpty(member_id)) {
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

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens login without waiting for a result; the onResume that follows reloads comments with
     * the new member id.
     */
    private void loginBefore() {
        ToastUtils.showShortToast(this, "请先登录");
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void pushCommentData(final String plStr) {
        BaseApi.getDefaultService(this)
                .pushGuguCommentData(article_id, member_id, plStr)
                .map(new HuiquRxFunction<PushCommentEntity>())
                .compose(RxSchedulers.<PushCommentEntity>io_main())
                .subscribe(new RxObserver<PushCommentEntity>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, PushCommentEntity pushCommentEntity) {
                        // Only a sendStatus of "1" adds the comment here; the new row uses the
                        // comment_id from the response.
                        if ("1".equals(pushCommentEntity.getSendStatus())) {
                            ToastUtils.showShortToast(GuguDetailActivity.this, "评论成功");
                            notifyPlData(plStr, pushCommentEntity.getComment_id());
                        } else {
                            ToastUtils.showShortToast(GuguDetailActivity.this, "评论失败");
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // If the throwable has no message, the string concatenation appends "null"
                        // to the toast text.
                        ToastUtils.showShortToast(GuguDetailActivity.this, "评论失败" + e.getMessage());
                    }
                });
    }

    private void notifyPlData(String plStr, String comment_id) {
        GuComment.CommentBean commentBean = new GuComment.CommentBean();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. No field is zero-padded, so 9:05:03 on March
        // 7 becomes "2024-3-7 9:5:3" for that year.
        commentBean.setAdd_time(calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + " "
                + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                + calendar.get(Calendar.MINUTE) + ":"
                + calendar.get(Calendar.SECOND));
        commentBean.setContent(plStr);
        // parseInt throws NumberFormatException if the server returns a comment_id that is not a
        // plain integer.
        commentBean.setComment_id(Integer.parseInt(comment_id));
        commentBean.setHeadimg(user.getHeadimg());
        commentBean.setFavor_num(0);
        commentBean.setNickname(user.getNickname());
        // newsList is the same list the attached adapter holds, so inserting at 0 and telling the
        // attached adapter shows it; every row is rebound, so each row's like listener gets its
        // row's new position.
        newsList.add(0, commentBean);
        // The pre-increment updates both the field and the visible count; for example 12 becomes
        // 13 and shows "13条评论".
        setPlNum(++plNum);
        // A size of 1 means this is the first comment, so pl_list has no adapter yet and one must
        // be built; otherwise getAdapter returns the one setPlView attached.
        if (newsList.size() == 1) {
            setPlView(newsList, 1);
        } else {
            pl_list.getAdapter().notifyDataSetChanged();
        }
        // Clearing the box fires onTextChanged again, which puts a fresh push listener in place
        // for the empty text.
        pl_edit.setText("");

    }

    private void obtainMemberId() {
        // When no user is saved, member_id keeps whatever value it had, which is null on a first
        // run.
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        if (user != null) {
            member_id = user.getMember_id();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releasing here stops any video left playing from before, because the detail header is
        // not reloaded on resume.
        NiceVideoPlayerManager.instance(this).releaseNiceVideoPlayer();
        // Type 1 means a first load: its page replaces the comments shown, so a return from login
        // shows the member's likes.
        getGuComment(1);
    }

    /**
     * Both types attach the adapter they build; type 2 is load-more and also ends the load-more
     * indicator. Type 1 asks for the first page, whose comments replace newsList and plNum; each
     * later page's comments are appended to newsList, and their count is added to plNum.
     */
    private void getGuComment(final int type) {
        // Reading the member id first lets a return from LoginActivity switch to the per-member
        // request.
        obtainMemberId();
        if (type == 1) {
            page = 1;
        }
        Observable<HuiquResult<GuComment>> huiquResultObservable;
        if (!TextUtils.isEmpty(member_id)) {
            // parseInt throws if a saved member_id is not numeric; "0" still takes this per-member
            // branch.
            huiquResultObservable = BaseApi.getDefaultService(this).obtainGuDetailCommentWithUser(Integer.parseInt(member_id), article_id, page++);
        } else {
            huiquResultObservable = BaseApi.getDefaultService(this).obtainGuDetailComment(article_id, page++);
        }

        huiquResultObservable
                .map(new HuiquRxFunction<GuComment>())
                .compose(RxSchedulers.<GuComment>io_main())
                .subscribe(new RxObserver<GuComment>(this, TAG, 2, false) {
                    @Override
                    public void onSuccess(int whichRequest, GuComment guComment) {
                        // plNum accumulates across pages from the first; a null comment list adds 0.
                        if (type == 1) {
                            plNum = 0;
                        }
                        plNum = plNum + (guComment.getComment() != null ? guComment.getComment().size() : 0);
                        setPlNum(plNum);
                        // An empty or null page leaves newsList and the adapter untouched. For
                        // type 1 plNum still drops to 0, which hides pl_layout while the old rows
                        // stay in newsList.
                        if (guComment.getComment() != null && guComment.getComment().size() > 0) {
                            if (type == 1) {
                                newsList.clear();
                            }
                            newsList.addAll(guComment.getComment());
                            setPlView(newsList, type);
                        }
                        if (type == 2) {
                            fresh_main.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // The page counter goes back to the failed page, so the next request asks
                        // for it again.
                        page--;
                        // Applies the count that was kept, so pl_layout's visibility still matches
                        // it after a failure.
                        setPlNum(plNum);
                        if (type == 2) {
                            fresh_main.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The device id goes with both variants of the detail request.
        String deviceId = Utils.obtainDeviceId(this);
        obtainMemberId();
        Observable<HuiquResult<GuguNewsDetailEntity>> huiquResultObservable;
        if (!TextUtils.isEmpty(member_id)) {
            huiquResultObservable = BaseApi.getDefaultService(this).obtainGuguNewsDetail(deviceId, article_id, member_id);
        } else {
            huiquResultObservable = BaseApi.getDefaultService(this).obtainGuguNewsDetail(deviceId, article_id);
        }
        huiquResultObservable
                .map(new HuiquRxFunction<GuguNewsDetailEntity>())
                .compose(RxSchedulers.<GuguNewsDetailEntity>io_main())
                .subscribe(new RxObserver<GuguNewsDetailEntity>(this, TAG, 100, true) {
                    @Override
                    public void onSuccess(int whichRequest, GuguNewsDetailEntity guguNewsDetailEntity) {
                        // whichRequest echoes the 100 given to the RxObserver constructor above,
                        // so this check always holds for this observer.
                        if (whichRequest == 100) {
                            setGuNewsDetailView(guguNewsDetailEntity);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    private void setGuNewsDetailView(final GuguNewsDetailEntity guguNewsDetailEntity) {
        // The author's member id; followClick and cancelFollow use it.
        user_id = guguNewsDetailEntity.getGu().getMember_id();
        followStatus = guguNewsDetailEntity.getGu().getFollow_status();
        favor_status = guguNewsDetailEntity.getGu().getFavor_status();
        favorNum = guguNewsDetailEntity.getGu().getLike_num();
        // The article id from the response replaces the intent extra, so later comment, like and
        // post requests use the server's value.
        article_id = guguNewsDetailEntity.getGu().getArticle_id();
        isBelongMe = guguNewsDetailEntity.getGu().getBelong_me();

        // favor_status 0 shows zan2 and any other value shows zan; setFavor and setCancelFavor
        // switch between the same two drawables.
        if (favor_status == 0) {
            setZanBg(gugu_dianzan, R.drawable.zan2);
        } else {
            setZanBg(gugu_dianzan, R.drawable.zan);
        }

        if (followStatus == 0) {
            gugu_follow.setText("+ 关注");
        } else {
            gugu_follow.setText("取消关注");
        }
        gugu_name.setText(guguNewsDetailEntity.getGu().getNickname());
        gugu_time_text.setText(guguNewsDetailEntity.getGu().getAdd_time());
        gugu_title.setText(guguNewsDetailEntity.getGu().getGugu_content());
        // Empty or null addresses hide the location row; the text is set either way.
        if (!TextUtils.isEmpty(guguNewsDetailEntity.getGu().getAddress())) {
            gugu_dingwei.setVisibility(View.VISIBLE);
        } else {
            gugu_dingwei.setVisibility(View.GONE);
        }
        gugu_dingwei.setText(guguNewsDetailEntity.getGu().getAddress());
        // This starts from the server's comment_num; setPlNum overwrites it with the loaded count
        // once that count is non-zero.
        gugu_pinglun.setText("" + guguNewsDetailEntity.getGu().getComment_num());
        gugu_dianzan.setText("" + guguNewsDetailEntity.getGu().getLike_num());

        // Circle-crops the avatar and shows default_head_img if loading fails.
        RequestOptions headImgOptions = RequestOptions.circleCropTransform().error(R.drawable.default_head_img);
        Glide.with(gugu_head_img.getContext())
                .load(guguNewsDetailEntity.getGu().getHeadimg())
                .apply(headImgOptions)
                .into(gugu_head_img);
        setGuguSpotLayout(guguNewsDetailEntity);
        // All three media views are hidden first, and the switch then shows one. An itemViewType
        // other than 0, 1 or 2 leaves all three hidden.
        setContentVisiable();
        switch (itemViewType) {
            case 0:
                nice_video_player.setVisibility(View.VISIBLE);
                TxVideoPlayerController controller = new TxVideoPlayerController(this,0);
                nice_video_player.setController(controller);
                Log.e(TAG, "setGuNewsDetailView: " + guguNewsDetailEntity.getGu().getVideo_path() );
                RequestOptions coverImgOptions = new RequestOptions().error(R.drawable.default_video_img);
                Glide.with(controller.imageView().getContext())
                        .load(guguNewsDetailEntity.getGu().getCover_img())
                        .apply(coverImgOptions)
                        .into(controller.imageView());
                nice_video_player.setUp(guguNewsDetailEntity.getGu().getVideo_path(), null);
                break;
            case 1:
                // get(0) throws if img_path is empty, and a null list throws NullPointerException;
                // an empty first path hides the image.
                if(TextUtils.isEmpty(guguNewsDetailEntity.getGu().getImg_path().get(0))){
                    gugu_pic.setVisibility(View.GONE);
                }else {
                    gugu_pic.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(gugu_pic.getContext()).load(guguNewsDetailEntity.getGu().getImg_path().get(0)).apply(options).into(gugu_pic);
                }
                break;
            case 2:
                gugu_list.setVisibility(View.VISIBLE);
                GuGuGridRecyclerViewAdapter guguAdapter = new GuGuGridRecyclerViewAdapter(this, guguNewsDetailEntity.getGu().getImg_path());
                // Shows the images in a grid three columns wide.
                gugu_list.setLayoutManager(new MyGridLayoutManager(this, 3));
                gugu_list.setAdapter(guguAdapter);
                break;
        }
    }

    private void setZanBg(TextView gugu_dianzan, int id) {
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set to
        // its minimum size first; without them the icon would not show.
        Drawable img = getResources().getDrawable(id);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        gugu_dianzan.setCompoundDrawables(img, null, null, null);
    }

    private void setContentVisiable(){
        gugu_list.setVisibility(View.GONE);
        gugu_pic.setVisibility(View.GONE);
        nice_video_player.setVisibility(View.GONE);
    }

    private void setGuguSpotLayout(final GuguNewsDetailEntity guguNewsDetailEntity) {
        gugu_spot_layout.setLayoutManager(new MyLinearLayoutManager(this));
        // A divider is added on each call; setGuguSpotLayout runs once per successful detail load.
        gugu_spot_layout.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
        // convert reads from guguNewsDetailEntity.getSpot_info() each time, so the rows follow
        // whatever that list holds at bind time.
        CommonAdapter<GuguNewsDetailEntity.SpotInfoBean> mAdapter = new CommonAdapter<GuguNewsDetailEntity.SpotInfoBean>(this,R.layout.gugu_spot_item_layout, guguNewsDetailEntity.getSpot_info()) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                holder.setText(R.id.day_time, guguNewsDetailEntity.getSpot_info().get(position).getToday()+"");
                holder.setText(R.id.title, guguNewsDetailEntity.getSpot_info().get(position).getTitle());
                holder.setText(R.id.desc, guguNewsDetailEntity.getSpot_info().get(position).getDesc());
                holder.setText(R.id.price,guguNewsDetailEntity.getSpot_info().get(position).getShop_price());
                holder.setText(R.id.old_price,guguNewsDetailEntity.getSpot_info().get(position).getMarket_price());

                ImageView view = (ImageView) holder.getView(R.id.photo);
                Glide.with(view.getContext())
                        .load(guguNewsDetailEntity.getSpot_info().get(position).getThumb())
                        .into(view);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GuguDetailActivity.this, ProductDetailActivity.class);
                        // The spot id is sent as a String and type as the literal "2";
                        // ProductDetailActivity reads both extras.
                        intent.putExtra("spot_id",guguNewsDetailEntity.getSpot_info().get(position).getSpot_id()+"");
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    }
                });
            }
        };
        gugu_spot_layout.setAdapter(mAdapter);
    }

    private void setPlNum(int plNums) {
        // Zero hides the whole comment block and leaves pl_num and gugu_pinglun showing their
        // earlier text.
        if (plNums == 0) {
            pl_layout.setVisibility(View.GONE);
        } else {
            pl_layout.setVisibility(View.VISIBLE);
            pl_num.setText(plNums + "条评论");
            gugu_pinglun.setText("" + plNums);
        }
    }

    /**
     * Builds a new adapter over commentList, which is the same list as newsList, and attaches it
     * to pl_list, for type 1 and for type 2 (load-more) alike, so every row is bound anew.
     */
    private void setPlView(final List<GuComment.CommentBean> commentList, int type) {
        mPlAdapter = new CommonAdapter<GuComment.CommentBean>(this, R.layout.item_news_detail, commentList) {
            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                // Each bind stores the model's favor_num for this position; a like or unlike writes
                // its new count back to the model, so a rebind shows the same count.
                favorMap.put(position, commentList.get(position).getFavor_num());
                holder.setText(R.id.pl_nickname, commentList.get(position).getNickname());
                holder.setText(R.id.pl_time, commentList.get(position).getAdd_time());
                holder.setText(R.id.pl_zan_num, commentList.get(position).getFavor_num() + "");
                // The icon follows the like count, not favor_status: a comment with 3 likes shows
                // zan whether or not this member liked it.
                if (commentList.get(position).getFavor_num() == 0) {
                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan2));
                } else {
                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan));
                }
                holder.setText(R.id.pl_content, commentList.get(position).getContent());
                ImageView NormalThumb = (ImageView) holder.getView(R.id.pl_img_head);
                Glide.with(NormalThumb.getContext())
                        .load(commentList.get(position).getHeadimg())
                        .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(NormalThumb.getContext())))
                        .into(NormalThumb);
                holder.getView(R.id.pl_zan_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same login rule as posting: an empty member_id or "0" opens login
                        // instead of sending.
                        if (!TextUtils.isEmpty(member_id)) {
                            if ("0".equals(member_id)) {
                                loginBefore();
                            } else {
                                // The comment's own favor_status picks the call, and only a
                                // successful response flips it.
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

            private void setFavor(final int position, final BaseViewHolder holder) {
                BaseApi.getDefaultService(GuguDetailActivity.this)
                        .clickFavor(2, commentList.get(position).getComment_id(), Integer.parseInt(member_id))
                        .map(new HuiquRxFunction<FavorEntity>())
                        .compose(RxSchedulers.<FavorEntity>io_main())
                        .subscribe(new RxObserver<FavorEntity>(GuguDetailActivity.this, TAG, 3, false) {
                            @Override
                            public void onSuccess(int whichRequest, FavorEntity favorEntity) {
                                // Any other status leaves the count, the model and the icon
                                // unchanged.
                                if (favorEntity.getFavorStatus() == 1) {
                                    commentList.get(position).setFavor_status(1);
                                    // The count comes from favorMap, which was filled at bind
                                    // time; 4 becomes 5 and is written to the map, the model and
                                    // the visible holder.
                                    Integer favor_num = favorMap.get(position);
                                    favor_num++;
                                    favorMap.put(position, favor_num);
                                    commentList.get(position).setFavor_num(favor_num);
                                    holder.setText(R.id.pl_zan_num, String.valueOf(favor_num));
                                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan));
                                }
                            }

                            @Override
                            public void onError(int whichRequest, Throwable e) {
                                ToastUtils.showShortToast(GuguDetailActivity.this, "点赞失败");
                            }
                        });
            }

            private void setCancelFavor(final int position, final BaseViewHolder holder) {
                BaseApi.getDefaultService(GuguDetailActivity.this)
                        .clickCancelFavor(2, commentList.get(position).getComment_id(), Integer.parseInt(member_id))
                        .map(new HuiquRxFunction<CancelFavorEntity>())
                        .compose(RxSchedulers.<CancelFavorEntity>io_main())
                        .subscribe(new RxObserver<CancelFavorEntity>(GuguDetailActivity.this, TAG, 4, true) {
                            @Override
                            public void onSuccess(int whichRequest, CancelFavorEntity favorEntity) {
                                if (favorEntity.getCancelStatus() == 1) {
                                    commentList.get(position).setFavor_status(0);
                                    // Same path in reverse: 5 becomes 4, favor_status goes back to
                                    // 0 and the icon to zan2.
                                    Integer favor_num = favorMap.get(position);
                                    favor_num--;
                                    favorMap.put(position, favor_num);
                                    commentList.get(position).setFavor_num(favor_num);
                                    holder.setText(R.id.pl_zan_num, String.valueOf(favor_num));
                                    holder.getView(R.id.pl_zan_btn).setBackground(getResources().getDrawable(R.drawable.zan2));
                                }
                            }

                            @Override
                            public void onError(int whichRequest, Throwable e) {
                                ToastUtils.showShortToast(GuguDetailActivity.this, "取消点赞失败");
                            }
                        });
            }
        };
        mPlAdapter.notifyItemInserted(commentList.size() + 1);
        pl_list.setAdapter(mPlAdapter);
        // Each page and each resume come here; the divider is added by the first only.
        if (pl_list.getItemDecorationCount() == 0) {
            pl_list.addItemDecoration(new DividerItemDecoration(this, R.drawable.list_divider));
        }
    }

    public void onLoadMore() {
        // Type 2 appends the following page and finishes the load-more indicator, on success and
        // on failure alike.
        getGuComment(2);

    }

    @OnClick({R.id.img_back, R.id.back, R.id.gugu_follow, R.id.gugu_dianzan})
    public void onClick(View view) {
        // ButterKnife routes all four bound click ids here.
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.back:
                finish();
                break;
            case R.id.gugu_follow:
                // A non-zero isBelongMe marks the member's own post, so follow is refused with a
                // toast; otherwise followStatus picks follow or unfollow.
                if (isBelongMe == 0) {
                    if (followStatus == 0) {
                        followClick();
                    } else {
                        cancelFollow();
                    }
                } else {
                    ToastUtils.showLongToast(this, "不能关注自己");
                }
                break;
            case R.id.gugu_dianzan:
                // Post likes need a login; favor_status, which comes from the detail response,
                // chooses like or unlike.
                if (TextUtils.isEmpty(member_id) || "0".equals(member_id)) {
                    loginBefore();
                } else if (favor_status == 0) {
                    setFavor();
                } else {
                    setCancelFavor();
                }
                break;
        }
    }

    private void isNotFollow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否关注此用户")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                followClick();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    private void setFavor() {
        // Type 1 with article_id likes the post itself; a failure is silently ignored and the
        // counter stays the same.
        BaseApi.getDefaultService(this)
                .clickFavor(1, article_id, Integer.parseInt(member_id))
                .map(new HuiquRxFunction<FavorEntity>())
                .compose(RxSchedulers.<FavorEntity>io_main())
                .subscribe(new RxObserver<FavorEntity>(this, TAG, 3, false) {
                    @Override
                    public void onSuccess(int whichRequest, FavorEntity favorEntity) {
                        if (favorEntity.getFavorStatus() == 1) {
                            favor_status = 1;
                            // favorNum starts at the detail's like_num, so 7 shows 8 after a
                            // successful like.
                            favorNum = favorNum + 1;
                            gugu_dianzan.setText("" + favorNum);
                            setZanBg(gugu_dianzan, R.drawable.zan);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    private void setCancelFavor() {
        BaseApi.getDefaultService(this)
                .clickCancelFavor(1, article_id, Integer.parseInt(member_id))
                .map(new HuiquRxFunction<CancelFavorEntity>())
                .compose(RxSchedulers.<CancelFavorEntity>io_main())
                .subscribe(new RxObserver<CancelFavorEntity>(this, TAG, 3, false) {
                    @Override
                    public void onSuccess(int whichRequest, CancelFavorEntity cancelFavorEntity) {
                        if (cancelFavorEntity.getCancelStatus() == 1) {
                            favor_status = 0;
                            // The count and the icon change only when cancelStatus is 1; 8 goes
                            // back to 7.
                            favorNum = favorNum - 1;
                            gugu_dianzan.setText("" + favorNum);
                            setZanBg(gugu_dianzan, R.drawable.zan2);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    private void cancelFollow() {
        Observable<HuiquResult<CancelFollowEntity>> followObserver;
        if (!TextUtils.isEmpty(member_id)) {
            // The member id is sent only when one is known; otherwise the one-argument overload is
            // used.
            followObserver = BaseApi.getDefaultService(this).cancelFollow(user_id, Integer.parseInt(member_id));
        } else {
            followObserver = BaseApi.getDefaultService(this).cancelFollow(user_id);
        }
        followObserver
                .map(new HuiquRxFunction<CancelFollowEntity>())
                .compose(RxSchedulers.<CancelFollowEntity>io_main())
                .subscribe(new RxObserver<CancelFollowEntity>(this, TAG, 10, true) {
                    @Override
                    public void onSuccess(int whichRequest, CancelFollowEntity followEntity) {
                        // On success followStatus goes back to 0, so the next tap on gugu_follow
                        // calls followClick.
                        if (followEntity.getCancelStatus() == 1) {
                            gugu_follow.setText("+ 关注");
                            followStatus = 0;
                        } else {
                            ToastUtils.showShortToast(GuguDetailActivity.this, "取消关注失败");
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(GuguDetailActivity.this, "取消关注失败");
                    }
                });
    }

    private void followClick() {
        Observable<HuiquResult<FollowEntity>> followObserver;
        if (!TextUtils.isEmpty(member_id)) {
            followObserver = BaseApi.getDefaultService(this).followGugu(user_id, Integer.parseInt(member_id));
        } else {
            followObserver = BaseApi.getDefaultService(this).followGugu(user_id);
        }
        followObserver
                .map(new HuiquRxFunction<FollowEntity>())
                .compose(RxSchedulers.<FollowEntity>io_main())
                .subscribe(new RxObserver<FollowEntity>(this, TAG, 10, true) {
                    @Override
                    public void onSuccess(int whichRequest, FollowEntity followEntity) {
                        // On success followStatus becomes 1, so the next tap on gugu_follow calls
                        // cancelFollow.
                        if (followEntity.getFollowStatus() == 1) {
                            gugu_follow.setText("取消关注");
                            followStatus = 1;
                        } else {
                            ToastUtils.showShortToast(GuguDetailActivity.this, "关注失败");
                        }

                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(GuguDetailActivity.this, "关注失败");
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen releases the player, so the video does not keep playing in the
        // background.
        NiceVideoPlayerManager.instance(this).releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NiceVideoPlayerManager.instance(this).releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("tttt", "onPause");
    }
}
