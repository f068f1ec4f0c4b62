/*
 * Pages products from getHQlist(1, page) into the list held by BaseListFragment, and drives that
 * base class's recycler and adapter. setUpData starts a refresh only when there is no list yet.
 * onRefresh reloads from page 1 on pull-to-refresh and otherwise fetches the next page, and its
 * success callback decides whether load-more stays on. The list is saved to and read back from the
 * instance state; a restored list is non-null, which setUpData takes as meaning there is no need
 * to refresh.
 */
package com.pelbelor.supertour.huiqu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseListFragment;
import com.pelbelor.supertour.huiqu.bean.ProductPartBean;
import com.pelbelor.supertour.huiqu.holder.ViewHolders;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.widgets.pull.BaseViewHolder;
import com.pelbelor.supertour.widgets.pull.PullRecycler;
import com.pelbelor.supertour.widgets.pull.layoutmanager.ILayoutManager;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;

public class MainProductListFragment extends BaseListFragment<ProductPartBean> {

    /**
     * Next page to request. onRefresh sends it and then increments it, a pull resets it to 1, and
     * a failed load-more takes it back.
     */
    private int page = 1;

    public static MainProductListFragment newInstance(int page) {
        MainProductListFragment fragment = new MainProductListFragment();
        Bundle args = new Bundle();
        args.putInt("key_fragment_page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        Log.i("tttt", "getViewHolder=");
        // The row view is scaled for the screen before it is wrapped. ViewHolders receives
        // mDataList and the activity along with the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_part, parent, false);
        SupportMultipleScreensUtil.scale(view);
        Log.i("tttt", "BaseViewHolder=");
        return new ViewHolders(view, mDataList, getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored under "key_save_list"; restoring casts it back to ArrayList. If
        // mDataList was null, the restored value is null too, and setUpData then refreshes.
        outState.putSerializable("key_save_list", mDataList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mDataList = (ArrayList<ProductPartBean>) savedInstanceState.getSerializable("key_save_list");
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getActivity());
    }

    @Override
    public void setUpData() {
        if (mDataList == null) {
            recycler.setRefreshing();
        }
    }

    @Override
    public void onRefresh(final int action) {
        // The list is created lazily so that the callbacks below can clear it or add to it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
            page = 1;
        }
        // Post-increment: after a pull, page is 1, so page 1 is requested and page becomes 2; the
        // next load-more asks for 2 and leaves 3.
        BaseApi.getDefaultService(getActivity())
                .getHQlist(1, page++)
                .map(new HuiquRxFunction<ArrayList<ProductPartBean>>())
                .compose(RxSchedulers.<ArrayList<ProductPartBean>>io_main())
                .subscribeWith(new RxObserver<ArrayList<ProductPartBean>>(getActivity(), "getResult", 0, false) {

                    @Override
                    public void onSuccess(int whichRequest, ArrayList<ProductPartBean> aList) {
                        // The old rows are cleared only on success, so a failed refresh keeps
                        // them. An empty refresh result therefore leaves the list empty.
                        if (action == PullRecycler.ACTION_PULL_TO_REFRESH) {
                            mDataList.clear();
                        }
                        // A null or empty page turns load-more off. Any rows turn it on and are
                        // appended after the existing ones.
                        if (aList == null || aList.size() == 0) {
                            recycler.enableLoadMore(false);
                        } else {
                            recycler.enableLoadMore(true);
                            mDataList.addAll(aList);
                        }
                        adapter.notifyDataSetChanged();
                        recycler.onRefreshCompleted();
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (action != PullRecycler.ACTION_PULL_TO_REFRESH) {
                            page--;
                        }
                        // The refresh indicator is completed on failure as well, so the pull or
                        // load-more state does not stay active.
                        recycler.onRefreshCompleted();
                    }
                });
    }

}
