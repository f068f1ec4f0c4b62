/*
 * Shows one news category as a pull-to-refresh list built on BaseListFragment, which provides
 * mDataList, adapter and recycler. The category index comes from the arguments set by newInstance.
 * onRefresh sends that index with the current page to the hot-data endpoint; it clears the rows on
 * a pull to refresh and appends them on load more. When there are no rows yet, setUpData calls
 * recycler.setRefreshing(); otherwise it reattaches the adapter. Rows and page are kept through
 * onSaveInstanceState. NewsViewHolder binds each NewsBean and opens NewsDetailActivity on click.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseListFragment;
import com.pelbelor.supertour.home.information.NewsDetailActivity;
import com.pelbelor.supertour.home.information.model.HotModel;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.widgets.pull.BaseViewHolder;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.PullRecycler;
import com.pelbelor.supertour.widgets.pull.layoutmanager.ILayoutManager;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;

public class MsgFragment extends BaseListFragment<HotModel.NewsBean> {
    /**
     * Category sent as the first argument of obtainHotData, read from the arguments in onCreate.
     */
    private int index;
    /**
     * Next page to request. A refresh sends 1 and leaves it at 2, and a load more then sends 2 and
     * leaves it at 3. A failed request moves it back by one.
     */
    private int page = 1;

    public static MsgFragment newInstance(int index){
        Log.e("ttt", "newInstance: "+index);
        MsgFragment fragment = new MsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_fragment_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance. Without arguments getArguments()
        // returns null and this line throws.
        index = (Integer) getArguments().get("key_fragment_index");
    }

    @Override
    public void setUpData() {
        // mDataList is null only when no rows have been loaded or restored. Otherwise the kept
        // rows are shown again without a request.
        if (mDataList == null) {
            recycler.setRefreshing();
        } else {
            adapter.notifyDataSetChanged();
            recycler.setAdapter(adapter);
            Log.d("sss", "setUpData index: "+index+","+adapter.getItemCount());
        }
        // Load more is enabled here in both cases. onRefresh turns it off when a page comes back
        // empty.
        recycler.enableLoadMore(true);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the news rows of HotFragment, and scales each new row as it
        // is inflated.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_normal_hot, parent,false);
        SupportMultipleScreensUtil.init(getActivity());
        SupportMultipleScreensUtil.scale(view);
        return new NewsViewHolder(view);
    }

    @Override
    public void onRefresh(final int action) {
        // Created lazily so that the callback always has a list to add to.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // A refresh restarts paging from page 1, and any other action continues from the next page.
        // The post-increment sends the current page and then advances it.
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH)
            page = 1;

        BaseApi.getDefaultService(getActivity())
                .obtainHotData(index, page++)
                .map(new HuiquRxFunction<HotModel>())
                .compose(RxSchedulers.<HotModel>io_main())
                .subscribe(new RxObserver<HotModel>(getActivity(), TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, HotModel hotModel) {
                        // The rows are cleared only once the reply has arrived, so a failed
                        // refresh keeps the old rows on screen.
                        if (action == PullRecycler.ACTION_PULL_TO_REFRESH){
                            mDataList.clear();
                        }
                        // An empty page turns load more off. Suppose page 3 comes back empty: no
                        // rows are added, and page is left at 4.
                        if (hotModel.getNews() == null||hotModel.getNews().size()==0){
                            recycler.enableLoadMore(false);
                        }else {
                            recycler.enableLoadMore(true);
                            mDataList.addAll(hotModel.getNews());
                            Log.e("ttt", "onResponse: "+hotModel.getNews().size() );
                        }
                        // Notified either way, so rows cleared by an empty refresh go as well.
                        adapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // The failed page is asked for again next time, and the spinners stop.
                        page--;
                        recycler.onRefreshCompleted();
                    }
                });

    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // The manager is returned as an ILayoutManager, which MyLinearLayoutManager therefore
        // implements.
        return new MyLinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getActivity(), R.drawable.list_divider);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The rows are saved so a recreated fragment can skip the network request, and the page
        // so its load more goes on after them. onRestoreInstanceState reads the same keys back.
        outState.putSerializable("key_save_list", mDataList);
        outState.putInt("key_save_page", page);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If null was saved because nothing had loaded, mDataList comes back null and setUpData
        // starts a refresh.
        mDataList = (ArrayList) savedInstanceState.getSerializable("key_save_list");
        // Falls back to page 1 when the key is absent.
        page = savedInstanceState.getInt("key_save_page", 1);
    }

    /**
     * An inner class, so it reads mDataList and starts activities through the enclosing fragment.
     * Its views are looked up once, in the constructor.
     */
    class NewsViewHolder extends BaseViewHolder{
        TextView NormalInfoTitle;
        TextView NormalInfoTag;
        TextView NormalInfoReply;
        TextView NormalInfoLook;
        TextView NormalInfoContent;
        ImageView NormalInfoImg;
        public NewsViewHolder(View itemView) {
            super(itemView);
            NormalInfoTitle = (TextView) itemView.findViewById(R.id.info_title);
            NormalInfoTag = (TextView) itemView.findViewById(R.id.tag_text);
            NormalInfoReply = (TextView) itemView.findViewById(R.id.reply_text);
            NormalInfoLook = (TextView) itemView.findViewById(R.id.look_text);
            NormalInfoContent = (TextView) itemView.findViewById(R.id.content_text);
            NormalInfoImg = (ImageView) itemView.findViewById(R.id.info_hot_img);
        }

        @Override
        public void onBindViewHolder(int position) {
            Log.i("tttt", "position=");
            NormalInfoTitle.setText(mDataList.get(position).getTitle());
            NormalInfoTag.setText(mDataList.get(position).getName());
            NormalInfoContent.setText(mDataList.get(position).getContent());
            NormalInfoReply.setText(mDataList.get(position).getPl_num()+"回复");
            NormalInfoLook.setText(mDataList.get(position).getClicks_num()+"浏览");
            Glide.with(NormalInfoImg.getContext()).load(mDataList.get(position).getPic1()).into(NormalInfoImg);
        }

        @Override
        public void onItemClick(View view, int position) {
            Log.d(TAG, "onItemClick news_id: "+mDataList.get(position).getNews_id());
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("news_id",mDataList.get(position).getNews_id());
            startActivity(intent);
        }
    }
}
