/*
 * Shows one tab of a feed of user posts in a pull-to-refresh list that can load more pages,
 * drawing each post as a video, single-picture or picture-grid row. setUpData reads the logged-in
 * member id and calls refreshFunc, which fetches page 1 and attaches a new multi-type adapter over
 * the shared guguList. onLoadMore then appends later pages to that same list, while page holds the
 * next page to request. Rows let a logged-in member add or remove a favour through the API,
 * keeping favorMap, the entity and the label in step, and open the detail or image screens. The
 * lifecycle callbacks release the shared video player, and onResume reloads the member id.
 */
package com.pelbelor.supertour.gugu.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lvr.library.adapter.MultiItemCommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.lvr.library.recyclerview.OnRefreshListener;
import com.lvr.library.support.MultiItemTypeSupport;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.gugu.Adapter.GuGuGridRecyclerViewAdapter;
import com.pelbelor.supertour.gugu.GuguDetailActivity;
import com.pelbelor.supertour.gugu.GuguImgActivity;
import com.pelbelor.supertour.gugu.bean.GuguEntity;
import com.pelbelor.supertour.gugu.bean.NewEntity;
import com.pelbelor.supertour.home.information.model.CancelFavorEntity;
import com.pelbelor.supertour.home.information.model.FavorEntity;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.PlayManager;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widgets.pull.LoadMoreFooterView;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyGridLayoutManager;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuguNewsFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Set in setUpView; setUpData, the request callbacks and setGuguView all use it, so it must be
     * found before any request starts.
     */
    HRecyclerView hRecyclerView;
    private MultiItemCommonAdapter<NewEntity> adapter;
    /**
     * View-type codes returned by getItemViewType and turned into layouts by getLayoutId; only
     * comparisons between them matter, so the three values must stay distinct.
     */
    private int TYPE_GUGU_VIDEO = 0;
    private int TYPE_GUGU_NORMAL = 1;
    private int TYPE_GUGU_GRID = 2;
    private List<NewEntity> guguList;
    /**
     * Feed index read from the arguments in onCreate and sent as the first parameter of every feed
     * request.
     */
    private int index;
    /**
     * Next page to request. refreshFunc resets it to 1 and sends that, leaving 2; each load-more
     * sends the current value and advances it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Stays empty until a stored user is found. An empty value selects the requests without a user
     * and sends favour clicks to login, and "0" is also treated as not logged in; any other value
     * goes through Integer.parseInt, so it must be numeric.
     */
    private String member_id;
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Maps an adapter position to the favour count last shown for it; filled on each bind and
     * updated by the favour and cancel callbacks.
     */
    private Map<Integer, Integer> favorMap = new HashMap<>();
    private LoginBase user;

    /**
     * Stores the tab index under key_fragment_index. onCreate reads that key back with no default
     * and unboxes it, so the fragment needs to be created through here or given the same argument.
     */
    public static GuguNewsFragment newInstance(int index) {
        Log.e("ttt", "newInstance: " + index );
        GuguNewsFragment fragment = new GuguNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_fragment_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("sss", "onCreate: " );
        index = (int) getArguments().get("key_fragment_index");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hrecyclerview_refresh_load_layout, container, false);
        SupportMultipleScreensUtil.scale(view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        hRecyclerView = (HRecyclerView) view.findViewById(R.id.h_list);
        hRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        //开启加载更多
        hRecyclerView.setLoadMoreEnabled(true);
        //监听这两个事件
        hRecyclerView.setOnLoadMoreListener(this);
        hRecyclerView.setOnRefreshListener(this);
        // Kept so onLoadMore and its callbacks can switch the footer between LOADING, GONE,
        // THE_END and ERROR.
        loadMoreFooterView = (LoadMoreFooterView) hRecyclerView.getLoadMoreFooterView();
    }

    @Override
    public void setUpData() {
        // The refresh indicator is shown before the first request, and it is cleared when the
        // request ends.
        // The member id must be loaded before refreshFunc (setRefreshing starts one too) so the
        // request includes the user when one is logged in.
        obtainMemberId();
        hRecyclerView.setRefreshing(true);
        refreshFunc();
    }

    /**
     * After a refresh page is 2, so the first call requests page 2 and leaves page at 3; if that
     * call fails, onError puts it back to 2.
     */
    @Override
    public void onLoadMore() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        // The post-increment sends the current page and then advances it, so each scroll-triggered
        // load asks for the next page. The member id goes with it when one is known, as in
        // refreshFunc.
        Observable<HuiquResult<GuguEntity>> guguDataObserver = TextUtils.isEmpty(member_id)
                ? BaseApi.getDefaultService(getActivity()).getGuguDataWithoutUser(index, page++)
                : BaseApi.getDefaultService(getActivity()).getGuguDataWithUser(index, page++, Integer.parseInt(member_id));
        // The HuiquResult wrapper is mapped to its GuguEntity payload before the observer
        // callbacks receive it.
        guguDataObserver
                .map(new HuiquRxFunction<GuguEntity>())
                .compose(RxSchedulers.<GuguEntity>io_main())
                .subscribeWith(new RxObserver<GuguEntity>(getActivity(), TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, GuguEntity guguEntity) {
                        // Only a page with at least one post counts as more data. A null entity, a
                        // null list or an empty list ends paging with THE_END while page stays
                        // advanced, so after an empty page 4 the counter sits at 5.
                        if (guguEntity != null && guguEntity.getGugu() != null && guguEntity.getGugu().size() > 0) {
                            hRecyclerView.setRefreshing(false);
                            // New items are appended to the same list the attached adapter was
                            // built on, and that adapter is told of them.
                            guguList.addAll(guguEntity.getGugu());
                            adapter.notifyDataSetChanged();
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        } else {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // The page counter goes back to the failed page, so the next load-more
                        // asks for it again.
                        page--;
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                    }
                });
    }

    /**
     * Pull-to-refresh reuses refreshFunc, which restarts from page 1 with whatever member id was
     * read last.
     */
    @Override
    public void onRefresh() {

        refreshFunc();
    }

    /**
     * Reloads the first page: page is set to 1, the request sends 1 through the post-increment and
     * leaves page at 2, ready for onLoadMore.
     */
    private void refreshFunc() {
        page = 1;
        // The list is created once and then reused, because the adapter built in setGuguView and
        // the appends in onLoadMore both work on this same object.
        if (guguList == null) {
            guguList = new ArrayList<>();
        }
        Observable<HuiquResult<GuguEntity>> guguDataObserver;
        // Same user or no-user choice as onLoadMore: an empty member id calls the endpoint without
        // a user, otherwise the id is parsed and sent.
        if (TextUtils.isEmpty(member_id)) {
            guguDataObserver = BaseApi.getDefaultService(getActivity())
                    .getGuguDataWithoutUser(index, page++);
        } else {
            guguDataObserver = BaseApi.getDefaultService(getActivity())
                    .getGuguDataWithUser(index, page++, Integer.parseInt(member_id));
        }
        guguDataObserver
                .map(new HuiquRxFunction<GuguEntity>())
                .compose(RxSchedulers.<GuguEntity>io_main())
                .subscribeWith(new RxObserver<GuguEntity>(getActivity(), TAG, 2, true) {
                    @Override
                    public void onSuccess(int whichRequest, GuguEntity guguEntity) {
                        // An empty or missing result leaves the old items as they were. Only a
                        // non-empty result replaces the list.
                        hRecyclerView.setRefreshing(false);
                        if (guguEntity != null && guguEntity.getGugu() != null && guguEntity.getGugu().size() > 0) {
                            guguList.clear();
                            guguList.addAll(guguEntity.getGugu());
                            // A new adapter is built over guguList and attached on every non-empty
                            // refresh, so every row is bound again from the new items.
                            setGuguView(guguList, 1);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // A failed refresh only stops the spinner; items already shown stay, and
                        // page remains at 2 from the increment above.
                        hRecyclerView.setRefreshing(false);
                    }
                });
    }

    /**
     * Only type 1 attaches the adapter; with any other type the adapter field is replaced but the
     * list keeps showing its previous adapter. refreshFunc is the only caller and passes 1.
     */
    private void setGuguView(List<NewEntity> gugu, int type) {
        adapter = multiSetting(gugu);
        if (type == 1) {
            hRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Reads the saved login object stored under user_info; when none is stored, member_id keeps
     * its earlier value rather than being cleared.
     */
    private void obtainMemberId() {
        user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info", null);
        if(user != null){
            member_id = user.getMember_id();
        }
    }

    /**
     * Shows a short log-in-first toast and opens LoginActivity; onResume reloads member_id when
     * the fragment comes back, so a finished login counts for the next click.
     */
    private void loginBefore() {
        ToastUtils.showShortToast(getActivity(), "请先登录");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Type selection and binding read the guguList parameter, which refreshFunc passes as the
     * field's list, so posts appended to that list later are seen by this adapter without
     * rebuilding it.
     */
    private MultiItemCommonAdapter<NewEntity> multiSetting(final List<NewEntity> guguList) {
        MultiItemTypeSupport<NewEntity> multiItemTypeSupport = new MultiItemTypeSupport<NewEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                // Maps a type code to a row layout; any code other than the video or normal code
                // falls to the grid layout.
                return itemType == TYPE_GUGU_VIDEO ? R.layout.gugu_item_video : itemType == TYPE_GUGU_NORMAL ? R.layout.gugu_item_normal : R.layout.gugu_item_gridview;
            }

            @Override
            public int getItemViewType(int position, NewEntity newEntity) {
                // A non-empty video path wins; otherwise exactly one image means a single-picture
                // row, and everything else, including a null list, an empty list or two or more
                // images, gets the grid row. A post with a video and three images is still a video
                // row.
                return !TextUtils.isEmpty(guguList.get(position).getVideo_path()) ? TYPE_GUGU_VIDEO : (guguList.get(position).getImg() != null && guguList.get(position).getImg().size() == 1) ? TYPE_GUGU_NORMAL : TYPE_GUGU_GRID;
            }
        };

        MultiItemCommonAdapter<NewEntity> mAdapter = new MultiItemCommonAdapter<NewEntity>(getActivity(), guguList, multiItemTypeSupport) {
            @Override
            public void convert(final BaseViewHolder holder, final int position) {
                // Views shared by all three row layouts are looked up here; ids that only one
                // layout has are fetched inside the matching branch below.
                TextView guguTitle = (TextView) holder.getView(R.id.gugu_title);
                ImageView NormalHeadImg = (ImageView) holder.getView(R.id.gugu_head_img);
                TextView guguDingwei = (TextView) holder.getView(R.id.gugu_dingwei);
                final TextView guFavorTextView = (TextView) holder.getView(R.id.gugu_dianzan);
                //设置头像
                RequestOptions requestOptions = RequestOptions
                        .circleCropTransform()
                        .error(R.drawable.default_head_img);
                // The avatar is circle-cropped, and a failed load shows the default head image.
                Glide.with(NormalHeadImg.getContext())
                        .load(guguList.get(position).getHeadimgurl())
                        .apply(requestOptions)
                        .into(NormalHeadImg);
                //滚动销毁
                holder.getItemView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // A detached row stops the player only if that player is playing this
                        // row's position. Playback belonging to another row is left running; a
                        // row bound past the end of a list a refresh has since shortened is no
                        // longer in it.
                        if (position < guguList.size() && !TextUtils.isEmpty(guguList.get(position).getVideo_path())) {
                            if (NiceVideoPlayerManager.instance(mContext).ispaly() && NiceVideoPlayerManager.instance(mContext).getPosition() == position) {
                                NiceVideoPlayerManager.instance(mContext).releaseNiceVideoPlayer();
                            }
                        }
                    }
                });
                // Favour status 0 draws the zan2 icon and any other value the zan icon; setFavor
                // and setCancelFavor switch between the same two icons.
                if (guguList.get(position).getFavor_status() == 0) {
                    setZanBg(guFavorTextView, R.drawable.zan2);
                } else {
                    setZanBg(guFavorTextView, R.drawable.zan);
                }
                holder.setText(R.id.gugu_name, guguList.get(position).getNickname());
                holder.setText(R.id.gugu_time, guguList.get(position).getAdd_time());
                holder.setText(R.id.gugu_pinglun, guguList.get(position).getComment_num() + "");
                holder.setText(R.id.gugu_dianzan, guguList.get(position).getFavor_num() + "");
                // The favour count is cached by adapter position on every bind. The favour and
                // cancel callbacks adjust this cached value and write it back to the entity, so a
                // later bind shows the same count; the map must be filled before a click can reach
                // them.
                favorMap.put(position, guguList.get(position).getFavor_num());
                holder.getView(R.id.gugu_dianzan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A favour click needs a member id that is neither empty nor "0", else the
                        // user is sent to log in. The entity's current status then picks the call:
                        // 0 adds a favour, any other value removes it.
                        if (!TextUtils.isEmpty(member_id)) {
                            if ("0".equals(member_id)) {
                                loginBefore();
                            } else {
                                if (guguList.get(position).getFavor_status() == 0) {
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
                // Both states of the content and address views are set on every bind because
                // holders are recycled, so a view hidden for an earlier post shows again when the
                // new post has text.
                if (!TextUtils.isEmpty(guguList.get(position).getGugu_content())) {
                    guguTitle.setVisibility(View.VISIBLE);
                    guguTitle.setText(guguList.get(position).getGugu_content());
                }
                if (TextUtils.isEmpty(guguList.get(position).getGugu_content())) {
                    guguTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(guguList.get(position).getAddress())) {
                    guguDingwei.setVisibility(View.VISIBLE);
                    guguDingwei.setText(guguList.get(position).getAddress());
                } else if (TextUtils.isEmpty(guguList.get(position).getAddress())) {
                    guguDingwei.setVisibility(View.GONE);
                }
                // Video rows hand the item view to a new PlayManager whose controller is built
                // with this position, and let it bind the entity.
                if (!TextUtils.isEmpty(guguList.get(position).getVideo_path())) {
                    PlayManager playManager = new PlayManager(holder.getItemView(), mContext);
                    TxVideoPlayerController controller = new TxVideoPlayerController(mContext, position);
                    playManager.setController(controller);
                    playManager.bindData(guguList.get(position));
                } else if (guguList.get(position).getImg() != null && guguList.get(position).getImg().size() == 1) {

                    final ImageView guguPic = (ImageView) holder.getView(R.id.gugu_pic);
                    // An empty first URL hides the picture instead of loading it. A loaded picture
                    // is center-cropped, falls back to default_img on error and is cached on disk
                    // both as the source and as the transformed result.
                    if (!TextUtils.isEmpty(guguList.get(position).getImg().get(0))) {
                        guguPic.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .error(R.drawable.default_img)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(guguPic.getContext())
                                .load(guguList.get(position).getImg().get(0))
                                .apply(options)
                                .into(guguPic);
                        guguPic.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Tapping the picture opens GuguImgActivity with type 0 and the
                                // single URL as the img extra.
                                Intent intent = new Intent(getActivity(), GuguImgActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("img", guguList.get(position).getImg().get(0));
                                startActivity(intent);
                            }
                        });
                    } else {
                        guguPic.setVisibility(View.GONE);
                    }
                } else if (guguList.get(position).getImg() != null) {
                    RecyclerView gridList = (RecyclerView) holder.getView(R.id.gugu_list);
                    RecyclerView gridTwoList = (RecyclerView) holder.getView(R.id.gugu_two_list);
                    GuGuGridRecyclerViewAdapter guguAdapter = new GuGuGridRecyclerViewAdapter(getActivity(), guguList.get(position).getImg());
                    // Two or four images use the two-column list and any other count uses the
                    // three-column one: four images give two rows of two, while five give a row of
                    // three and a row of two. One list is hidden and the other shown on each bind,
                    // so a recycled row never shows both.
                    if (guguList.get(position).getImg().size() != 4 && guguList.get(position).getImg().size() != 2) {
                        gridTwoList.setVisibility(View.GONE);
                        gridList.setVisibility(View.VISIBLE);
                        gridList.setLayoutManager(new MyGridLayoutManager(getActivity(), 3));
                        gridList.setAdapter(guguAdapter);
                    } else {
                        gridTwoList.setVisibility(View.VISIBLE);
                        gridList.setVisibility(View.GONE);
                        gridTwoList.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
                        gridTwoList.setAdapter(guguAdapter);
                    }
                    guguAdapter.setOnItemClickListener(new GuGuGridRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            Intent intent = new Intent(getActivity(), GuguImgActivity.class);
                            intent.putExtra("type", 1);
                            // A tap anywhere in the grid opens GuguImgActivity with type 1 and the
                            // whole image list; the cast needs the entity's list to be an
                            // ArrayList.
                            intent.putStringArrayListExtra("img_list", (ArrayList<String>) guguList.get(position).getImg());
                            startActivity(intent);
                        }
                    });
                } else {
                    // A post without an image list gets the grid layout too: a recycled holder
                    // must not keep showing the previous post's pictures.
                    holder.getView(R.id.gugu_list).setVisibility(View.GONE);
                    holder.getView(R.id.gugu_two_list).setVisibility(View.GONE);
                }
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping elsewhere on the row opens GuguDetailActivity with the post's
                        // article_id and the view type the adapter reports for this position.
                        int itemViewType = getItemViewType(position);
                        int article_id = guguList.get(position).getArticle_id();
                        Intent intent = new Intent(getActivity(), GuguDetailActivity.class);
                        intent.putExtra("article_id", article_id);
                        intent.putExtra("itemViewType", itemViewType);
                        startActivity(intent);
                        Log.d(GuguNewsFragment.this.TAG, "onClick: " + itemViewType);
                    }
                });
            }

            // Sends a favour for this post, with the fixed first argument 1, the article id and
            // the parsed member id. Only a reply whose favour status is 1 changes anything; a
            // failure or any other status leaves the row as it was.
            private void setFavor(final int position, final BaseViewHolder holder) {

                BaseApi.getDefaultService(getActivity())
                        .clickFavor(1,
                                guguList.get(position).getArticle_id(),
                                Integer.parseInt(member_id))
                        .map(new HuiquRxFunction<FavorEntity>())
                        .compose(RxSchedulers.<FavorEntity>io_main())
                        .subscribe(new RxObserver<FavorEntity>(getActivity(), GuguNewsFragment.this.TAG, 3, false) {
                            @Override
                            public void onSuccess(int whichRequest, FavorEntity favorEntity) {
                                if (favorEntity.getFavorStatus() == 1) {
                                    guguList.get(position).setFavor_status(1);
                                    // The count comes from favorMap, filled at bind, not from the
                                    // label text: a shown 7 becomes 8 in the map, the entity and
                                    // the label, and the icon turns to zan.
                                    Integer favor_num = favorMap.get(position);
                                    favor_num += 1;
                                    favorMap.put(position, favor_num);
                                    guguList.get(position).setFavor_num(favor_num);
                                    TextView textView = (TextView) holder.getView(R.id.gugu_dianzan);
                                    holder.setText(R.id.gugu_dianzan, String.valueOf(favor_num));
                                    setZanBg(textView, R.drawable.zan);
                                }
                            }

                            @Override
                            public void onError(int whichRequest, Throwable e) {

                            }
                        });
            }


            // Mirrors setFavor for removing a favour: only a cancel status of 1 sets the entity's
            // status back to 0 and lowers the cached count, so 8 becomes 7 and the icon returns to
            // zan2. A failure changes nothing.
            private void setCancelFavor(final int position, final BaseViewHolder holder) {
                BaseApi.getDefaultService(getActivity())
                        .clickCancelFavor(1,
                                guguList.get(position).getArticle_id(),
                                Integer.parseInt(member_id))
                        .map(new HuiquRxFunction<CancelFavorEntity>())
                        .compose(RxSchedulers.<CancelFavorEntity>io_main())
                        .subscribe(new RxObserver<CancelFavorEntity>(getActivity(), GuguNewsFragment.this.TAG, 4, false) {
                            @Override
                            public void onSuccess(int whichRequest, CancelFavorEntity favorEntity) {
                                if (favorEntity.getCancelStatus() == 1) {
                                    guguList.get(position).setFavor_status(0);
                                    Integer favor_num = favorMap.get(position);
                                    favor_num -= 1;
                                    favorMap.put(position, favor_num);
                                    guguList.get(position).setFavor_num(favor_num);
                                    holder.setText(R.id.gugu_dianzan, String.valueOf(favor_num));
                                    TextView textView = (TextView) holder.getView(R.id.gugu_dianzan);
                                    setZanBg(textView, R.drawable.zan2);
                                }
                            }

                            @Override
                            public void onError(int whichRequest, Throwable e) {

                            }
                        });
            }

        };
        mAdapter.notifyItemInserted(guguList.size() + 1);

        return mAdapter;
    }

    /**
     * setCompoundDrawables draws a drawable within its own bounds, so they are set to its minimum
     * size first. The icon goes in the left slot and replaces any earlier one there.
     */
    private void setZanBg(TextView textView, int zanBg) {
        Drawable img = getActivity().getResources().getDrawable(zanBg);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        textView.setCompoundDrawables(img, null, null, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing the shared player here ends playback from any row once the fragment stops.
        NiceVideoPlayerManager.instance(getActivity()).releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NiceVideoPlayerManager.instance(getActivity()).releaseNiceVideoPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member id is read again on each resume, so a login finished elsewhere is used by
        // later requests and favour clicks. The player is also released, so no video is still
        // playing when the list comes back.
        obtainMemberId();
        NiceVideoPlayerManager.instance(getActivity()).releaseNiceVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("tttt", "onPause");
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("tttt", "onHiddenChanged");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("tttt", "onDestroyView");
    }
}
