/*
 * Shows a paged product list in a reversed vertical RecyclerView, with a footer view shown while a
 * load runs. The rows live in one list that outlives the fragment's view; each new view gets a
 * fresh adapter over that list, and every successful request appends to it and notifies the
 * adapter. EventBus registration spans onCreate to onDestroy, and the isfresh flag and the index
 * page counter together let only one follow-up request run at a time.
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
 * Product list for one tab: page 1 loads when the view is first created, and each ToLoadeEvent
 * with select 2 appends the next page.
 */
public class TeamListFragment extends Fragment {
    /**
     * Filled by the generated binder when onCreateView binds the view; setapter reads it, so it
     * must run only after binding.
     */
    @Bind(R.id.rlist)
    RecyclerView rlist;
    @Bind(R.id.view_bottom)
    LinearLayout view_bottom;
    private CommonAdapter<ProductPartBean> mAdapter;
    /**
     * True while a getInfo request is pending; both of its callbacks reset it, and events that
     * arrive meanwhile are dropped.
     */
    private  boolean isfresh=false;
    public static TeamListFragment newInstance(int page) {
        TeamListFragment fragment = new TeamListFragment();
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

        // Paired with unregister in onDestroy; EventBus rejects registering the same subscriber
        // twice, so this stays in onCreate, which runs once per instance.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(ToLoadeEvent event) {
        // An event with any other select value, or one arriving while a page is still loading,
        // changes nothing.
        if (isfresh==false) {
            if (event.getSelect() == 2) {
                // Shown only for a load started here, which hides it again when it ends.
                view_bottom.setVisibility(View.VISIBLE);
                isfresh=true;
                getInfo();
            }
        }
    }

    /**
     * Last page number requested; getdata sends its starting value 1, and only getInfo moves it
     * forward.
     */
    private int index = 1;

    private void getInfo() {
        // Raised before the request: after getdata's page 1, the first event asks for page 2, the
        // next for page 3. A failed request takes it back, so the next event asks again.
        index = index + 1;
        BaseApi.getDefaultService(getActivity())
                .getHQlist(1, index)
                .map(new HuiquRxFunction<ArrayList<ProductPartBean>>())
                .compose(RxSchedulers.<ArrayList<ProductPartBean>>io_main())
                .subscribeWith(new RxObserver<ArrayList<ProductPartBean>>(getActivity(), "getResult", 0, false) {
                    @Override
                    public void onSuccess(int whichRequest, ArrayList<ProductPartBean> aList) {
                        // The adapter wraps mlist itself, so appending and notifying shows the new
                        // rows without building a new adapter.
                        mlist.addAll(aList);
                        mAdapter.notifyDataSetChanged();
                        // Cleared only after the rows are in, so the next select-2 event starts
                        // the following page rather than overlapping this one.
                        isfresh=false;
                        Log.i("tttt","mlist="+mlist.size());
                        view_bottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        index=index-1;
                        view_bottom.setVisibility(View.GONE);
                        isfresh=false;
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
        View view = inflater.inflate(R.layout.ui_recycle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs for every new view, because a recreated view has a new rlist with no adapter set on
        // it.
        setapter();
        // A view made again for a fragment that kept its rows shows them; only an empty list asks
        // for its first page.
        if (mlist.isEmpty()){
            getdata();
        }else{
            view_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves index unchanged and has no retry; after a failure mlist stays empty, so the next view
     * creation calls this again.
     */
    private void getdata() {
        BaseApi.getDefaultService(getActivity())
                .getHQlist(1, index)
                .map(new HuiquRxFunction<ArrayList<ProductPartBean>>())
                .compose(RxSchedulers.<ArrayList<ProductPartBean>>io_main())
                .subscribeWith(new RxObserver<ArrayList<ProductPartBean>>(getActivity(), "getResult", 0, false) {
                    @Override
                    public void onSuccess(int whichRequest, ArrayList<ProductPartBean> aList) {
                        mlist.addAll(aList);
                        // Replaces the adapter with a new one over the same mlist and sets it on
                        // rlist, so the notify that follows reaches the adapter now in use.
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

    /**
     * Held outside the view's lifetime, so rows loaded earlier survive the view being destroyed
     * and made again; every adapter that setapter builds shares this list.
     */
    private List<ProductPartBean> mlist = new ArrayList<>();

    private void setapter() {
        mAdapter = new CommonAdapter<ProductPartBean>(getActivity(), R.layout.item_product_part, mlist) {
            @Override
            protected void convert(ViewHolder holder, final ProductPartBean bean, final int position) {
                holder.setBitmapWithUrl_round(R.id.photo,bean.getThumb());
                holder.setText(R.id.title,bean.getTitle());
                // A count of zero or below shows as "0"; for example -1 becomes "0", while 12
                // shows as "12".
                if (bean.getComment_num()<=0){
                    holder.setText(R.id.comment,"0");
                }else{
                    holder.setText(R.id.comment,bean.getComment_num()+"");
                }
                holder.setText(R.id.manyidu,bean.getCsr());
                holder.setText(R.id.price,"￥"+bean.getShop_price());
                holder.setText(R.id.desc,bean.getDesc());
               /*
                下拉线和箭头
                 */
                if (TextUtils.isEmpty(bean.getContent())){
                    holder.setVisible(R.id.arrow,false);
                    holder.setEnable(R.id.u_click,false);
                }else{
                    holder.setVisible(R.id.arrow,true);
                    holder.setEnable(R.id.u_click,true);
                }
                // The expanded state lives in each bean's isup flag, so it survives scrolling; the
                // collapsed branch clears neirong so a reused row view keeps no text from an
                // earlier bean.
                if (bean.isup()){
                    holder.setText(R.id.neirong,bean.getContent().trim().toString());
                    holder.setImageResource(R.id.arrow,R.drawable.mpxq_up);
                    holder.setVisible(R.id.nei_line,true);
                }else{
                    holder.setText(R.id.neirong,"");
                    holder.setImageResource(R.id.arrow,R.drawable.mpxq_down);
                    holder.setVisible(R.id.nei_line,false);
                }

                // Set again on each bind and captures this bind's bean and position.
                holder.setOnClickListener(R.id.u_click, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.isup()){
                            bean.setIsup(false);
                        }else{
                            bean.setIsup(true);
                        }
                        // Rebinds only this row through convert, which reads the flipped isup to
                        // expand or collapse it.
                        mAdapter.notifyItemChanged(position);
                    }
                });
            }
        };
        // The third argument true reverses the layout, so the first item sits at the bottom and
        // appended pages appear above it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        rlist.setLayoutManager(linearLayoutManager);
        rlist.setAdapter(mAdapter);

    }
}
