/*
 * Shows one category of products as an expandable list, fetching page one when its view is made
 * and adding further pages when a load-more event arrives. getdata and getInfo both add to the one
 * list mlist, which the adapter wraps directly, so adding rows and notifying the adapter is enough
 * to show them. The isfresh flag and the page counter index are shared by the event handler and
 * the load-more callbacks, so that only one load-more runs at a time. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy, so events still reach it while its view is
 * gone.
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

public class JJListFragment extends Fragment {

    @Bind(R.id.rlist)
    RecyclerView rlist;

    @Bind(R.id.view_bottom)
    LinearLayout view_bottom;

    /**
     * Built anew by setapter each time it runs, and always over the same mlist.
     */
    private CommonAdapter<ProductPartBean> mAdapter;

    /**
     * True while a load-more request is in flight; set by the event handler and cleared by both of
     * getInfo's callbacks.
     */
    private boolean isfresh = false;
    /**
     * The last page asked for: getdata sends it unchanged, while getInfo raises it first. With a
     * start of 1, the first page fetched is 1 and the first load-more asks for 2.
     */
    private int index= 1;

    /**
     * Rows of every page loaded so far, in arrival order. It outlives the view, which is why
     * onViewCreated can reuse it.
     */
    private List<ProductPartBean> mlist = new ArrayList<>();

    /**
     * Stores the page number in the arguments under "key_fragment_page", so a fragment the system
     * recreates gets it back.
     */
    public static JJListFragment newInstance(int page) {
        JJListFragment fragment = new JJListFragment();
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
        // Paired with the unregister in onDestroy. Without that unregister, the bus would keep
        // calling a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(ToLoadeEvent event) {
        // A second event that comes while a load-more is running is dropped, so the same page is
        // not fetched twice.
        if(!isfresh) {
            // Only events whose select value is 2 start a load-more; any other value is ignored.
            if(event.getSelect() == 2) {
                view_bottom.setVisibility(View.VISIBLE);
                isfresh = true;
                getInfo();
            }
        }
    }

    /**
     * 加载更多
     */
    private void getInfo() {
        // Raised before the request, so the page asked for is one past the last page that loaded.
        index++;
        BaseApi.getDefaultService(getActivity())
                .getHQlist(2,index)
                .map(new HuiquRxFunction<ArrayList<ProductPartBean>>())
                .compose(RxSchedulers.<ArrayList<ProductPartBean>>io_main())
                .subscribeWith(new RxObserver<ArrayList<ProductPartBean>>(getActivity(),"getResult",0,false) {
                    @Override
                    public void onSuccess(int whichRequest, ArrayList<ProductPartBean> aList) {
                        // New rows go after the old ones; an empty page adds nothing but still
                        // clears isfresh and hides the bar.
                        mlist.addAll(aList);
                        mAdapter.notifyDataSetChanged();
                        isfresh = false;
                        Log.i("tttt", "mlist=" + mlist.size());
                        view_bottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Taken back so the next load-more asks for the failed page again.
                        index--;
                        view_bottom.setVisibility(View.GONE);
                        isfresh = false;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false attaches nothing to the container; the fragment manager adds the returned
        // view itself.
        View contentView = inflater.inflate(R.layout.ui_recycle, container, false);
        // Must run before onViewCreated, because setapter and the callbacks use rlist and
        // view_bottom.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        // The adapter is set on the list first, so rows kept from before show at once.
        setapter();
        // A view made again for a fragment that kept its rows shows them; only an empty list asks
        // for its first page.
        if(mlist.isEmpty()) {
            getdata();
        } else {
            view_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches page index (1 on first use) without changing it. The rows are added to what is
     * already in mlist.
     */
    private void getdata() {

        BaseApi.getDefaultService(getActivity())
                .getHQlist(2,index)
                .map(new HuiquRxFunction<ArrayList<ProductPartBean>>())
                .compose(RxSchedulers.<ArrayList<ProductPartBean>>io_main())
                .subscribeWith(new RxObserver<ArrayList<ProductPartBean>>(getActivity(),"getResult",0,false) {
                    @Override
                    public void onSuccess(int whichRequest, ArrayList<ProductPartBean> aList) {
                        mlist.addAll(aList);

                        // Rebuilds the adapter and sets it on rlist again over the same mlist
                        // before notifying it.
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

    private void setapter() {
        // The adapter holds mlist itself rather than a copy of it, so changes to mlist show after
        // a notify call.
        mAdapter = new CommonAdapter<ProductPartBean>(getActivity(), R.layout.item_product_part, mlist) {
            @Override
            protected void convert(ViewHolder holder, final ProductPartBean bean, final int position) {

                holder.setBitmapWithUrl_round(R.id.photo,bean.getThumb());
                holder.setText(R.id.title,bean.getTitle());
                // A count of zero or below shows "0": -1 shows "0", and 5 shows "5".
                if(bean.getComment_num() <= 0) {
                    holder.setText(R.id.comment,"0");
                } else {
                    holder.setText(R.id.comment,"" + bean.getComment_num());
                }
                holder.setText(R.id.manyidu,bean.getCsr());
                holder.setText(R.id.price,"￥" + bean.getShop_price());
                holder.setText(R.id.desc,bean.getDesc());

                // Rows with no content hide the arrow and disable the u_click area, so they cannot
                // be expanded.
                if(TextUtils.isEmpty(bean.getContent())) {
                    holder.setVisible(R.id.arrow, false);
                    holder.setEnable(R.id.u_click,false);
                } else {
                    holder.setVisible(R.id.arrow,true);
                    holder.setEnable(R.id.u_click,true);
                }
                // The isup flag on the bean holds whether the row is expanded. Because it lives on
                // the data rather than the holder, a recycled view shows the state of the row it
                // is bound to.
                if(bean.isup()) {
                    holder.setText(R.id.neirong,bean.getContent().trim().toString());
                    holder.setImageResource(R.id.arrow,R.drawable.mpxq_up);
                    holder.setVisible(R.id.nei_line,true);
                } else {
                    holder.setText(R.id.neirong,"");
                    holder.setImageResource(R.id.arrow,R.drawable.mpxq_down);
                    holder.setVisible(R.id.nei_line,false);
                }

                // The click flips isup and redraws only this row. The position is the one captured
                // when the row was bound.
                holder.setOnClickListener(R.id.u_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bean.isup()) {
                            bean.setIsup(false);
                        } else {
                            bean.setIsup(true);
                        }
                        mAdapter.notifyItemChanged(position);
                    }
                });
            }
        };

        // The true argument reverses the layout, so the first item in mlist sits at the bottom of
        // the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        rlist.setLayoutManager(linearLayoutManager);
        rlist.setAdapter(mAdapter);

    }


}
