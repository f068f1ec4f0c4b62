/*
 * Shows a vertical list of product rows from getHQlist(0, page), and each row can expand to show
 * its content text. The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 * In between, onViewCreated builds the adapter and calls getdata for the first page, and each
 * ToLoadeEvent calls getInfo for the next one. Both loads append to the shared mlist, and each one
 * hides the view_bottom footer when it finishes.
 */
package com.pelbelor.supertour.huiqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.event.ToLoadeEvent;
import com.pelbelor.supertour.huiqu.bean.ProductPartBean;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Product list that loads page 1 of getHQlist(0, …) when the view is first created and each
 * following page when a ToLoadeEvent with select 1 arrives.
 */
public class MPListFragment extends Fragment {

    /**
     * True while a getInfo request is pending: the event handler sets it and both getInfo
     * callbacks clear it. getdata neither sets nor clears it.
     */
    private boolean isfresh = false;
    /**
     * Last page requested. getdata uses it as is (1); getInfo increments it first, so later loads
     * ask for 2, 3 and so on, and takes it back when its load fails.
     */
    private int index = 1;
    /**
     * Rows accumulated across every load. It is kept by the fragment instance rather than the
     * view, so onViewCreated can tell whether rows were already fetched.
     */
    private List<ProductPartBean> mlist = new ArrayList<>();

    /**
     * Stores page in the arguments under "key_fragment_page"; the code in this class never reads
     * that key back.
     */
    public static MPListFragment newInstance(int page) {
        MPListFragment fragment = new MPListFragment();
        Bundle args = new Bundle();
        args.putInt("key_fragment_page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events are received from creation until
        // destruction of the fragment.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(ToLoadeEvent event) {
        // Only select 1 with no load in flight shows the footer and starts a fetch.
        if (!isfresh) {
            if (event.getSelect() == 1) {
                view_bottom.setVisibility(View.VISIBLE);
                isfresh = true;
                getInfo();
            }
        }
    }

    private void getInfo() {
        index++;
        BaseApi.getDefaultService(getActivity())
                .getHQlist(0, index)
                .map(new HuiquRxFunction<ArrayList<ProductPartBean>>())
                .compose(RxSchedulers.<ArrayList<ProductPartBean>>io_main())
                .subscribeWith(new RxObserver<ArrayList<ProductPartBean>>(getActivity(), "getResult", 0, false) {
                    @Override
                    public void onSuccess(int whichRequest, ArrayList<ProductPartBean> aList) {

                        // Appends rather than replaces, so pages pile up in mlist. For example, 10
                        // rows from page 1 plus 10 from page 2 leaves 20.
                        mlist.addAll(aList);
                        mAdapter.notifyDataSetChanged();
                        isfresh = false;
                        Log.i("tttt", "mlist=" + mlist.size());
                        view_bottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        index--;
                        view_bottom.setVisibility(View.GONE);
                        // Clearing the flag in both callbacks is what lets the next select-1 event
                        // start a load; if it stayed true, no further page would be requested.
                        isfresh = false;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, so nothing may touch it
     * until the view exists.
     */
    @Bind(R.id.rlist)
    RecyclerView rlist;
    @Bind(R.id.view_bottom)
    LinearLayout view_bottom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment machinery, not here.
        View v = inflater.inflate(R.layout.ui_recycle, container, false);
        // Must run before onViewCreated, because setapter and the footer calls there use rlist and
        // view_bottom.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is built for each new view, because rlist is a fresh RecyclerView every
        // time onCreateView runs.
        setapter();
        // A view made again for a fragment that kept its rows shows them; only an empty list asks
        // for its first page.
        if (mlist.isEmpty()) {
            getdata();
        } else {
            view_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Requests page index without incrementing it, so the first call asks for 1. On error only the
     * footer is hidden, and index stays at 1.
     */
    private void getdata() {
        BaseApi.getDefaultService(getActivity())
                .getHQlist(0, index)
                .map(new HuiquRxFunction<ArrayList<ProductPartBean>>())
                .compose(RxSchedulers.<ArrayList<ProductPartBean>>io_main())
                .subscribeWith(new RxObserver<ArrayList<ProductPartBean>>(getActivity(), "getResult", 0, false) {
                    @Override
                    public void onSuccess(int whichRequest, ArrayList<ProductPartBean> aList) {
                        mlist.addAll(aList);
                        // Replaces mAdapter and rlist's adapter with a new one built over the same
                        // mlist before notifying it.
                        setapter();
                        mAdapter.notifyDataSetChanged();
                        view_bottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        view_bottom.setVisibility(View.GONE);
                    }
                });
    }

    private CommonAdapter<ProductPartBean> mAdapter;

    /**
     * Builds a CommonAdapter over mlist using item_product_part, where convert fills one row from
     * its bean. It then installs a vertical layout manager and sets the adapter on rlist.
     */
    private void setapter() {
        mAdapter = new CommonAdapter<ProductPartBean>(getActivity(), R.layout.item_product_part, mlist) {
            @Override
            protected void convert(ViewHolder holder, final ProductPartBean bean, final int position) {
                holder.setBitmapWithUrl_round(R.id.photo, bean.getThumb());
                holder.setText(R.id.title, bean.getTitle());
                // Any count of zero or less, negatives included, is shown as "0". For example, -3
                // gives "0" and 12 gives "12".
                if (bean.getComment_num() <= 0) {
                    holder.setText(R.id.comment, "0");
                } else {
                    holder.setText(R.id.comment, bean.getComment_num() + "");
                }
                holder.setText(R.id.manyidu, bean.getCsr());
                holder.setText(R.id.price, "￥" + bean.getShop_price());
                holder.setText(R.id.desc, bean.getDesc());
                // TextUtils.isEmpty is true for null or "". Such a row hides the arrow and
                // disables u_click, so it cannot be toggled open.
                if (TextUtils.isEmpty(bean.getContent())) {
                    holder.setVisible(R.id.arrow, false);
                    holder.setEnable(R.id.u_click, false);
                } else {
                    holder.setVisible(R.id.arrow, true);
                    holder.setEnable(R.id.u_click, true);
                }
                // isup is the expanded state kept on the bean itself. When it is true, the row
                // shows the trimmed content, the up arrow and nei_line; otherwise it clears the
                // text and shows the down arrow.
                if (bean.isup()) {
                    holder.setText(R.id.neirong, bean.getContent().trim().toString());
                    holder.setImageResource(R.id.arrow, R.drawable.mpxq_up);
                    holder.setVisible(R.id.nei_line, true);
                } else {
                    holder.setText(R.id.neirong, "");
                    holder.setImageResource(R.id.arrow, R.drawable.mpxq_down);
                    holder.setVisible(R.id.nei_line, false);
                }
                // A click flips isup on the bean and rebinds only this row through
                // notifyItemChanged(position). That runs convert again, which swaps the text and
                // the arrow.
                holder.setOnClickListener(R.id.u_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isup()) {
                            bean.setIsup(false);
                        } else {
                            bean.setIsup(true);
                        }
                        mAdapter.notifyItemChanged(position);
                    }
                });
            }
        };

        // The third argument, reverseLayout true, lays rows out from the bottom, so item 0 appears
        // lowest on screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        rlist.setLayoutManager(linearLayoutManager);
        rlist.setAdapter(mAdapter);
    }
}
