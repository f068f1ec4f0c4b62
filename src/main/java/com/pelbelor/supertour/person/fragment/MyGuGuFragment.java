/*
 * Shows the stored user's own posts in a pull-to-refresh list that loads further pages on scroll.
 * A refresh fetches page 1, refills the shared guguList and installs a fresh adapter over it. Each
 * load-more fetches the next page and appends to that same list, so the existing adapter only
 * needs notifying. The page counter, the list and the adapter are shared by both paths. Each row
 * picks one of three layouts by its content, and the shared video player is released when the
 * fragment resumes, stops or is destroyed, or when a row playing video leaves the window.
 */
package com.pelbelor.supertour.person.fragment;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.gugu.Adapter.GuGuGridRecyclerViewAdapter;
import com.pelbelor.supertour.gugu.bean.GuguEntity;
import com.pelbelor.supertour.gugu.bean.NewEntity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.PlayManager;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.utils.SystemUtils;
import com.pelbelor.supertour.widgets.pull.LoadMoreFooterView;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyGridLayoutManager;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyGuGuFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * View-type ids 0, 1 and 2; getLayoutId maps each to one item layout, so they must stay
     * distinct.
     */
    private int TYPE_GUGU_VIDEO = 0;
    private int TYPE_GUGU_NORMAL = TYPE_GUGU_VIDEO + 1;
    private int TYPE_GUGU_GRID = TYPE_GUGU_NORMAL + 1;
    @Bind(R.id.h_list)
    HRecyclerView hRecyclerView;
    private MultiItemCommonAdapter<NewEntity> adapter;
    private List<NewEntity> guguList;
    /**
     * Next page to request. A refresh sends 1 and post-increments, leaving 2; each load-more sends
     * the current value and then advances it.
     */
    private int page = 1;
    /**
     * Taken from the list in setUpView; its status tracks each load-more request.
     */
    private LoadMoreFooterView loadMoreFooterView;
    public LoginBase user;
    private int index;
    private int widths = 0;

    public MyGuGuFragment() {
    }

    public static MyGuGuFragment newInstance() {
        return new MyGuGuFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation. When nothing is stored under "user_info" this stays null, and
        // both requests then send member id 0, which is no member's, so no posts are shown.
        user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hrecyclerview_refresh_load_layout, container, false);
        widths = SystemUtils.getScreenWidth(getActivity());
        SupportMultipleScreensUtil.scale(view);
        // Fills hRecyclerView through the generated binder; setUpView reads that field, so it
        // relies on this bind having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        hRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        hRecyclerView.setLoadMoreEnabled(true);
        hRecyclerView.setOnLoadMoreListener(this);
        hRecyclerView.setOnRefreshListener(this);
        // The cast assumes the list's load-more footer is a LoadMoreFooterView.
        loadMoreFooterView = (LoadMoreFooterView) hRecyclerView.getLoadMoreFooterView();
    }

    @Override
    public void setUpData() {
        // Nothing is fetched here directly; the first page is fetched in onRefresh, the listener
        // registered in setUpView.
        hRecyclerView.setRefreshing(true);
    }

    /**
     * Requests the page held in page and advances it. Example: after a refresh page is 2, so this
     * asks for page 2 and leaves 3. A non-empty result is appended to guguList and the adapter is
     * notified; both exist only after a successful non-empty refresh, so that must come first. An
     * empty or null page marks the footer as the end.
     */
    @Override
    public void onLoadMore() {
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        // Request id 1 marks load-more results, while the refresh uses 2. A member id that is not
        // a decimal integer makes parseInt throw before any request is sent.
        PersonApi.getDefaultService(getActivity()).getmygugu(user!=null?Integer.parseInt(user.getMember_id()):0, page++)
                .map(new HuiquRxFunction<GuguEntity>())
                .compose(RxSchedulers.<GuguEntity>io_main())
                .subscribeWith(new RxObserver<GuguEntity>(getActivity(), TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, GuguEntity guguEntity) {
                        if (guguEntity!=null && guguEntity.getGugu().size()>0) {
                            hRecyclerView.setRefreshing(false);
                            guguList.addAll(guguEntity.getGugu());
                            adapter.notifyDataSetChanged();
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        } else {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                        // The failed page is asked for again by the next load-more.
                        page--;
                    }
                });
    }

    /**
     * Restarts at page 1 and leaves page at 2. A non-empty first page refills the list in place
     * and installs a new adapter. An empty page or an error only stops the indicator, so rows
     * already shown stay.
     */
    @Override
    public void onRefresh() {
        page = 1;
        // Created on first use and then kept, because the adapter built below and onLoadMore both
        // work on this same list object.
        if (guguList == null) {
            guguList = new ArrayList<>();
        }
        PersonApi.getDefaultService(getActivity()).getmygugu(user!=null?Integer.parseInt(user.getMember_id()):0, page++)
                .map(new HuiquRxFunction<GuguEntity>())
                .compose(RxSchedulers.<GuguEntity>io_main())
                .subscribeWith(new RxObserver<GuguEntity>(getActivity(), TAG, 2, false) {
                    @Override
                    public void onSuccess(int whichRequest, GuguEntity guguEntity) {
                        if (guguEntity!=null && guguEntity.getGugu().size()>0) {
                            hRecyclerView.setRefreshing(false);
                            // Clearing before addAll makes a refresh replace earlier pages rather
                            // than append to them.
                            guguList.clear();
                            guguList.addAll(guguEntity.getGugu());
                            setGuguView(guguList,1);
                        } else {
                            hRecyclerView.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        hRecyclerView.setRefreshing(false);
                    }
                });
    }

    /**
     * Builds a new adapter over gugu on every call; only type 1, the value the refresh passes,
     * installs it on the list.
     */
    private void setGuguView(final List<NewEntity> gugu,int type) {
        adapter = multiSetting(gugu);
        if (type == 1) {
            hRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Returns an adapter whose row types and bindings are read from the list passed in, so items
     * later appended to that list show once the adapter is notified.
     */
    private MultiItemCommonAdapter<NewEntity> multiSetting(final List<NewEntity> guguList){
        MultiItemTypeSupport<NewEntity> multiItemTypeSupport = new MultiItemTypeSupport<NewEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                // Any id other than the video or normal one falls through to the grid layout.
                return itemType == TYPE_GUGU_VIDEO ?
                        R.layout.gugu_item_video :
                        itemType == TYPE_GUGU_NORMAL ? R.layout.gugu_item_normal : R.layout.gugu_item_gridview;
            }

            // For example, a post with no video and three images gets TYPE_GUGU_GRID, as does one
            // whose img list is null.
            @Override
            public int getItemViewType(int position, NewEntity newEntity) {
                // video first, then a single picture, otherwise a picture grid
                return !TextUtils.isEmpty(guguList.get(position).getVideo_path()) ?
                        TYPE_GUGU_VIDEO :
                        (guguList.get(position).getImg() !=null && guguList.get(position).getImg().size() == 1 )? TYPE_GUGU_NORMAL :TYPE_GUGU_GRID;
            }
        };
        // Binds one row: name, time, and comment and like counts first, then title, avatar and
        // address, and last the video, single-picture or grid part that matches the row's layout.
        MultiItemCommonAdapter<NewEntity> mAdapter = new MultiItemCommonAdapter<NewEntity>(getActivity(), guguList, multiItemTypeSupport) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                TextView guguTitle = holder.getView(R.id.gugu_title);
                ImageView NormalHeadImg = holder.getView(R.id.gugu_head_img);
                TextView guguDingwei = holder.getView(R.id.gugu_dingwei);
                holder.setText(R.id.gugu_name, guguList.get(position).getNickname());
                holder.setText(R.id.gugu_time, guguList.get(position).getAdd_time());
                holder.setText(R.id.gugu_pinglun,guguList.get(position).getComment_num()+"");
                holder.setText(R.id.gugu_dianzan,guguList.get(position).getFavor_num()+"");


                // The position is captured at bind time. When a row holding a video leaves the
                // window while the shared player is playing at that position, the player is
                // released; a row bound past the end of a list a refresh has since shortened
                // is no longer in it. A recycled row's listener of its earlier binding, with that
                // binding's position, is taken off first, so each row keeps one.
                View.OnAttachStateChangeListener detach = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (position < guguList.size() && !TextUtils.isEmpty(guguList.get(position).getVideo_path())) {
                            if (NiceVideoPlayerManager.instance(mContext).ispaly() && NiceVideoPlayerManager.instance(mContext).getPosition() == position) {
                                NiceVideoPlayerManager.instance(mContext).releaseNiceVideoPlayer();
                            }
                        }
                    }
                };
                holder.getItemView().removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.getItemView().getTag(R.id.gugu_title));
                holder.getItemView().setTag(R.id.gugu_title, detach);
                holder.getItemView().addOnAttachStateChangeListener(detach);

                // A post without text content hides the title, so a recycled row shows no
                // earlier post's.
                if (!TextUtils.isEmpty(guguList.get(position).getGugu_content())){
                    guguTitle.setVisibility(View.VISIBLE);
                    guguTitle.setText(guguList.get(position).getGugu_content());
                } else {
                    guguTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(guguList.get(position).getHeadimgurl())) {
                    Log.d("sss", "convert: "+guguList.get(position).getHeadimgurl());
                    // Avatars are cropped to a circle; a failed load shows the error drawable
                    // instead.
                    RequestOptions requestOptions = RequestOptions.circleCropTransform().error(R.drawable.error);
                    Glide.with(NormalHeadImg.getContext()).load(guguList.get(position).getHeadimgurl()).apply(requestOptions).into(NormalHeadImg);
                } else {
                    if (TextUtils.isEmpty(guguList.get(position).getGugu_content())){
                        guguTitle.setVisibility(View.GONE);
                    }
                }

                // The address line is shown only for a non-empty address and hidden otherwise, so
                // a recycled row drops the earlier post's.
                if (!TextUtils.isEmpty(guguList.get(position).getAddress())){
                    guguDingwei.setVisibility(View.VISIBLE);
                    guguDingwei.setText(guguList.get(position).getAddress());
                } else {
                    if (TextUtils.isEmpty(guguList.get(position).getAddress())){
                        guguDingwei.setVisibility(View.GONE);

                    }
                }

                // Video rows: a PlayManager wraps this row's view and is given a controller
                // created with this row's position, then the post itself.
                if (!TextUtils.isEmpty(guguList.get(position).getVideo_path())) {

                    // Double quotes are stripped from both the stored video path and the cover
                    // string.
                    String url = guguList.get(position).getVideo_path().replaceAll("\"", "");
                    String pic = guguList.get(position).getCover_img().replaceAll("\"", "");

                    PlayManager playManager = new PlayManager(holder.getItemView(), mContext);

                    TxVideoPlayerController controller = new TxVideoPlayerController(
                            mContext, position);

                    playManager.setController(controller);
                    playManager.bindData(guguList.get(position));
                } else {
                    // Single-picture rows show the first image centre-cropped, or hide the picture
                    // when that URL is empty.
                    if (guguList.get(position).getImg()!=null && guguList.get(position).getImg().size()==1){
                        ImageView guguPic = holder.getView(R.id.gugu_pic);
                        if (!TextUtils.isEmpty(guguList.get(position).getImg().get(0))) {
                            guguPic.setVisibility(View.VISIBLE);
                            RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.error);
                            Glide.with(guguPic.getContext()).load(guguList.get(position).getImg().get(0)).apply(options).into(guguPic);
                        } else {
                            guguPic.setVisibility(View.GONE);
                        }
                    }else {
                        // Grid rows: exactly 2 or 4 images use the two-column list, and any other
                        // count uses the three-column one, with only the used list visible. For
                        // example, 4 images lay out 2 by 2, and 5 as a row of 3 then a row of 2. A
                        // null image list leaves both lists as they were.
                        if (guguList.get(position).getImg()!=null){
                            RecyclerView gridList = holder.getView(R.id.gugu_list);
                            RecyclerView gridTwoList = holder.getView(R.id.gugu_two_list);
                            // A new grid adapter is created on each bind over this post's own
                            // image list.
                            GuGuGridRecyclerViewAdapter guguAdapter = new GuGuGridRecyclerViewAdapter(getActivity(), guguList.get(position).getImg());
                            if (guguList.get(position).getImg().size() == 4 || guguList.get(position).getImg().size() == 2){
                                gridTwoList.setVisibility(View.VISIBLE);
                                gridList.setVisibility(View.GONE);
                                gridTwoList.setLayoutManager(new MyGridLayoutManager(getActivity(),2));
                                gridTwoList.setAdapter(guguAdapter);
                            }else {
                                gridTwoList.setVisibility(View.GONE);
                                gridList.setVisibility(View.VISIBLE);
                                gridList.setLayoutManager(new MyGridLayoutManager(getActivity(),3));
                                gridList.setAdapter(guguAdapter);
                            }

                            guguAdapter.setOnItemClickListener(new GuGuGridRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                }
                            });


                        }
                    }
                }
            }

        };
        mAdapter.notifyItemInserted(guguList.size() + 1);
        return mAdapter;
    }

    /**
     * The shared player is released on stop and on destroy, so no video keeps playing once the
     * fragment is out of view or gone.
     */
    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance(getActivity()).releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NiceVideoPlayerManager.instance(getActivity()).releaseNiceVideoPlayer();
    }

    /**
     * Releasing on resume as well means that returning to this screen starts with no video
     * playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        NiceVideoPlayerManager.instance(getActivity()).releaseNiceVideoPlayer();
    }
}
