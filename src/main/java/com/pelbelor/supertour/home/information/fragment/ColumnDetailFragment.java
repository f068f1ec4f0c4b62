/*
 * Shows one column's news list, chosen by the params string given to newInstance, with
 * pull-to-refresh and page-by-page loading. setUpView sets up the list and its listeners, and
 * setUpData reads params and puts the list into its refreshing state. onRefresh fetches page 1 and
 * replaces newsBeanList, while onLoadMore fetches the next page and appends to it. Both share the
 * page counter and that list, and every success builds a new adapter through setColumnList, whose
 * row layout depends on params. Video players are released on stop, resume and destroy.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.lvr.library.recyclerview.OnRefreshListener;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.home.information.ColumnNewsDetailActivity;
import com.pelbelor.supertour.home.information.ColumnVideoDetailActivity;
import com.pelbelor.supertour.home.information.model.ColumnDetailListEntity;
import com.pelbelor.supertour.person.PlayManager;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.LoadMoreFooterView;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ColumnDetailFragment extends BaseFragment implements
        OnLoadMoreListener, OnRefreshListener {
    @Bind(R.id.recy_column_list)
    HRecyclerView hRecyclerView;
    /**
     * A new instance is built on every successful load rather than updated in place.
     */
    private CommonAdapter<ColumnDetailListEntity.NewsBean> mAdapter;
    //接受多类型类别
    private String params;
    /**
     * Taken from the list in setUpView. onLoadMore sets its status, so setUpView must have run
     * before a load more starts.
     */
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * This is the next page to request. page++ passes the current value and then advances it: a
     * refresh sends 1 and leaves 2, and the first load more then sends 2 and leaves 3.
     */
    private int page = 1;
    /**
     * Created on the first refresh and kept afterwards. The adapters wrap this same list, so clear
     * and addAll change what they show.
     */
    List<ColumnDetailListEntity.NewsBean> newsBeanList;

    /**
     * params travels in the arguments under key_fragment_params, so it is there again when the
     * system recreates the fragment.
     */
    public static ColumnDetailFragment newInstance(String params) {
        Log.e("ttt", "newInstance: " + params);
        ColumnDetailFragment fragment = new ColumnDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_fragment_params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column
                , container, false);
        SupportMultipleScreensUtil.scale(view);
        // Binding fills hRecyclerView through the generated ViewBinder, so it must run before
        // setUpView touches the list.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        hRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        // Load more is turned on here. The footer fetched below is the one onLoadMore updates.
        hRecyclerView.setLoadMoreEnabled(true);
        hRecyclerView.setOnLoadMoreListener(this);
        hRecyclerView.setOnRefreshListener(this);
        loadMoreFooterView = (LoadMoreFooterView) hRecyclerView.getLoadMoreFooterView();
    }

    @Override
    public void setUpData() {
        // Needs a fragment made by newInstance, because the arguments are read without a null
        // check.
        params = getArguments().getString("key_fragment_params");
        hRecyclerView.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, however far load more had gone.
        page = 1;

        if (newsBeanList == null) {
            newsBeanList = new ArrayList<ColumnDetailListEntity.NewsBean>();
        }
        BaseApi.getDefaultService(getActivity())
                .obtainColumnList(params, page++)
                .map(new HuiquRxFunction<ColumnDetailListEntity>())
                .compose(RxSchedulers.<ColumnDetailListEntity>io_main())
                .subscribe(new RxObserver<ColumnDetailListEntity>(getActivity(), TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, ColumnDetailListEntity columnDetailListEntity) {
                        hRecyclerView.setRefreshing(false);
                        if (columnDetailListEntity != null
                                && columnDetailListEntity.getNews() != null
                                && columnDetailListEntity.getNews().size() > 0) {
                            // A null or empty response leaves the old items on screen. Only a
                            // non-empty one replaces them.
                            newsBeanList.clear();
                            newsBeanList.addAll(columnDetailListEntity.getNews());
                            setColumnList(newsBeanList, 1, params);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Only the refreshing state is turned off. page stays at 2, so a load more
                        // after a failed refresh asks for page 2.
                        hRecyclerView.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onLoadMore() {
        // The footer shows loading until the response sets it to GONE, THE_END or ERROR.
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        BaseApi.getDefaultService(getActivity())
                .obtainColumnList(params, page++)
                .map(new HuiquRxFunction<ColumnDetailListEntity>())
                .compose(RxSchedulers.<ColumnDetailListEntity>io_main())
                .subscribe(new RxObserver<ColumnDetailListEntity>(getActivity(), TAG, 2, false) {
                    @Override
                    public void onSuccess(int whichRequest, ColumnDetailListEntity columnDetailListEntity) {
                        hRecyclerView.setRefreshing(false);
                        if (columnDetailListEntity != null
                                && columnDetailListEntity.getNews() != null
                                && columnDetailListEntity.getNews().size() > 0) {
                            // The new page is appended to the shared list, and the adapter is then
                            // rebuilt over all of it. For example, 10 items plus a page of 10
                            // gives a 20-item adapter.
                            newsBeanList.addAll(columnDetailListEntity.getNews());
                            setColumnList(newsBeanList, 2, params);
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        } else {
                            // A null or empty page is taken as the end of the list. page has
                            // already moved past it.
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // The failed page is asked for again by the next load more.
                        page--;
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.ERROR);
                    }
                });

    }

    /**
     * type 1 comes from refresh and type 2 from load more. Both put the new adapter on the
     * RecyclerView, and the divider is added once.
     */
    private void setColumnList(final List<ColumnDetailListEntity.NewsBean> newsList, int type, String params) {
        // params picks the row layout. say, audio and see share the normal news row, and video
        // uses the video row. Any other value builds no new adapter, so setAdapter below gets the
        // previous adapter, or null.
        if ("say".equals(params)
                || "audio".equals(params)
                || "see".equals(params)) {
            mAdapter = new CommonAdapter<ColumnDetailListEntity.NewsBean>
                    (getActivity(), R.layout.item_colum_normal, newsList) {
                @Override
                public void convert(BaseViewHolder holder, final int position) {
                    // position is the bind position captured as final, and the click handler below
                    // uses that same value.
                    holder.setText(R.id.c_title ,newsList.get(position).getTitle());

                    holder.setText(R.id.c_time ,newsList.get(position).getAdd_time());
                    holder.setText(R.id.c_reply ,newsList.get(position).getPl_num() + "回复");
                    holder.setText(R.id.c_look ,newsList.get(position).getRead_num() + "浏览");
                    ImageView NormalThumb = (ImageView) holder.getView(R.id.c_thumb);
                    Glide.with(NormalThumb.getContext())
                            .load(newsList.get(position).getPic())
                            .into(NormalThumb);

                    // Each bind sets a new listener, replacing the one from the item this row
                    // showed before, so the intent carries the current item's news_id.
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("dawn", "onClick: " + position);
                            Intent intent = new Intent(getActivity(), ColumnNewsDetailActivity.class);
                            intent.putExtra("news_id", newsList.get(position).getNews_id());
                            startActivity(intent);
                        }
                    });
                }
            };
            mAdapter.notifyItemInserted(newsList.size() + 1);
        } else if ("video".equals(params)) {
            mAdapter = new CommonAdapter<ColumnDetailListEntity.NewsBean>
                    (getActivity(), R.layout.item_colum_video, newsList) {
                @Override
                public void convert(BaseViewHolder holder, final int position) {
                    holder.setText(R.id.c_title,newsList.get(position).getTitle());
                    holder.setText(R.id.c_time,newsList.get(position).getAdd_time());
                    holder.setText(R.id.c_content ,newsList.get(position).getContent());

                    // Each bind builds a new PlayManager and controller. The controller gets the
                    // position, and the cover image is loaded into its image view.
                    PlayManager playManager = new PlayManager(holder.getItemView(), mContext);
                    TxVideoPlayerController controller = new TxVideoPlayerController(mContext, position);
                    playManager.setController(controller);
                    Glide.with(controller.imageView().getContext())
                            .load(newsList.get(position).getCover_img())
                            .into(controller.imageView());
                    playManager.bindColumnDetailData(newsList.get(position));
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("dawn", "onClick: " + position);
                            Intent intent = new Intent(getActivity(), ColumnVideoDetailActivity.class);
                            intent.putExtra("news_id", newsList.get(position).getNews_id());
                            startActivity(intent);
                        }
                    });
                }
            };
            mAdapter.notifyItemInserted(newsList.size() + 1);
        }

        // This runs after both refresh and load more, so each of them swaps in a whole new
        // adapter.
        hRecyclerView.setAdapter(mAdapter);
        //添加分割线
        if (hRecyclerView.getItemDecorationCount() == 0)
            hRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
    }


    @Override
    public void onStop() {
        super.onStop();
        // Together with onResume and onDestroy, this makes sure no video player is left over when
        // the fragment stops or comes back.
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
        Log.i("tttt", "onResume");
        // Releasing on resume as well clears any player left over from before the fragment was
        // paused.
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
