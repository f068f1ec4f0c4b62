/*
 * Shows a paged list of the stored member's collected items, filtered by the type given to
 * newInstance. onCreate loads the stored user, and onCreateView inflates, scales and binds the
 * views. setUpData builds the adapter and requests the first page. Pull-to-refresh reloads from
 * page 1 and replaces the list, while load-more appends the next page. Both requests send type,
 * index and the member id, and both write into the single mList that mAdapter renders.
 */
package com.pelbelor.supertour.person.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.home.information.NewsDetailActivity;
import com.pelbelor.supertour.huiqu.ProductDetailActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.CollectBase;
import com.pelbelor.supertour.person.bean.CollectInfo;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;
import com.pelbelor.supertour.utils.DataUtils;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏的列表
 */
public class CollectListFragment extends BaseFragment {

    /**
     * The collection category sent with every request. It is read from the "type" argument in
     * setUpData and stays 0 until then.
     */
    private int type;

    @Bind(R.id.refresh)
    PullToRefreshLayout refresh;

    @Bind(R.id.rlist)
    RecyclerView rlist;

    @Bind(R.id.view_empty)
    LinearLayout view_empty;

    @Bind(R.id.text)
    TextView text;

    @Bind(R.id.progress)
    ProgressBar progress;

    /**
     * Null when nothing is stored under "user_info"; requests then send an empty member id, so no
     * member's collections are shown.
     */
    public LoginBase user;//登录用户信息

    private CommonAdapter<CollectInfo> mAdapter;

    /**
     * Shared with mAdapter, which renders it. Both request handlers change this list in place, so
     * the adapter always sees the same instance, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<CollectInfo> mList = new ArrayList<>();

    /**
     * One-based page number: refresh resets it to 1, and loadMore increments it before requesting
     * and takes it back when the request fails, so the next load-more asks for that page again.
     */
    private int index = 1;//默认分页下标

    /**
     * The type is kept in the arguments bundle, which Android restores when it recreates the
     * fragment, and setUpData reads it back from there.
     */
    public static CollectListFragment newInstance(int type) {
        CollectListFragment fragment = new CollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = SaveObjectUtils.getInstance(getActivity()).getObject("user_info", null);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_recycle, container, false);
        SupportMultipleScreensUtil.scale(view);
        // Binding must happen here, before setUpView and setUpData use refresh, rlist, progress
        // and the other bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull-to-refresh always starts again from page 1, and setRefreshData then
                // replaces the whole list.
                index = 1;
                setRefreshData();

            }

            @Override
            public void loadMore() {
                // For example, after page 1 has been shown, this asks for page 2.
                index++;
                setMoreData();

            }
        });
    }

    @Override
    public void setUpData() {
        // Must be set before setRefreshData, which sends it with the request.
        type = getArguments().getInt("type");
        setdAdapter();
        setRefreshData();
        // Both the success and the error handler of the request hide this spinner again.
        progress.setVisibility(View.VISIBLE);
    }

    private void setdAdapter() {

        mAdapter = new CommonAdapter<CollectInfo>(getActivity(), R.layout.my_cillect_item, mList) {
            @Override
            protected void convert(ViewHolder holder, CollectInfo data, int position) {
                // Fills one row. The label text, colour and background come from the item's type,
                // and only the first and last type checks attach a click listener to the swipe
                // row.
                final CollectInfo collectInfo = data;
                holder.setIos(R.id.swipeMenu, true);
                holder.setLeftSwipe(R.id.swipeMenu, true);
                holder.setBitmapWithUrl(R.id.image, collectInfo.getImg());
                holder.setText(R.id.title, collectInfo.getTitle());
                // When the item has no price, the line that holds it is hidden. Otherwise the
                // price is shown with a ￥ prefix.
                if (!TextUtils.isEmpty(collectInfo.getPrice())) {
                    holder.setVisible(R.id.nei_line, true);
                    holder.setText(R.id.price, "￥" + collectInfo.getPrice());
                } else {
                    holder.setVisible(R.id.nei_line, false);
                }
                if (!TextUtils.isEmpty(collectInfo.getAdd_time())) {
                    // add_time is treated as seconds. For example, with now at 1,000,000, an
                    // add_time above 970,000 (within the last 30000 seconds) shows the fixed
                    // recent text, and older items show the formatted date.
                    long nowtime = System.currentTimeMillis() / 1000;
                    if (Long.parseLong(collectInfo.getAdd_time()) > nowtime - 30000) {
                        holder.setText(R.id.time, "收藏于刚刚");
                    } else {
                        holder.setText(R.id.time, "收藏于" + DataUtils.stampToDate(collectInfo.getAdd_time()));
                    }

                }
                if ("1".endsWith(collectInfo.getType()) || "2".endsWith(collectInfo.getType())) {
                    holder.setText(R.id.type, "文化");
                    holder.setTextColor(R.id.type, Color.parseColor("#C981DD"));
                    holder.setBackgroundRes(R.id.type, R.drawable.my_collect_zi);
                    holder.getView(R.id.swipeMenu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //资讯
                            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                            // The news screen receives the id as an int under "news_id", whereas
                            // the ticket branch below passes it as a string under "ticket_id".
                            intent.putExtra("news_id", Integer.parseInt(collectInfo.getCollect_id()));
                            startActivity(intent);
                        }
                    });
                }
                if ("3".endsWith(collectInfo.getType())) {
                    holder.setText(R.id.type, "旅游");
                    holder.setTextColor(R.id.type, Color.parseColor("#00bbec"));
                    holder.setBackgroundRes(R.id.type, R.drawable.my_collect_tab);
                }
                if ("4".endsWith(collectInfo.getType())) {
                    holder.setText(R.id.type, "问答");
                    holder.setTextColor(R.id.type, Color.parseColor("#63C76A"));
                    holder.setBackgroundRes(R.id.type, R.drawable.my_collect_lv);

                }
                if ("5".endsWith(collectInfo.getType())) {
                    holder.setText(R.id.type, "门票");
                    holder.setTextColor(R.id.type, Color.parseColor("#e11818"));
                    holder.setBackgroundRes(R.id.type, R.drawable.my_collect_red);
                    holder.getView(R.id.swipeMenu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("ticket_id", collectInfo.getCollect_id());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                    });
                }

            }
        };
        // A vertical layout with reverseLayout set to true, so the first item in mList is drawn at
        // the bottom of the list.
        rlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true));
        // With nested scrolling off, the list does not pass its scrolling on to a scrolling
        // parent.
        rlist.setNestedScrollingEnabled(false);
        rlist.setAdapter(mAdapter);

    }

    //    刷新数据
    private void setRefreshData() {

        // The same request as setMoreData, except for the observer's third argument (1 here, 2
        // there). Refresh has already set index to 1.
        PersonApi.getDefaultService(getActivity()).myCollect(type, index, user != null ? user.getMember_id() : "")
                .map(new HuiquRxFunction<CollectBase>())
                .compose(RxSchedulers.<CollectBase>io_main())
                .subscribeWith(new RxObserver<CollectBase>(getActivity(), TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, CollectBase info) {
                        refresh.finishRefresh();
                        progress.setVisibility(View.GONE);
                        if (info != null) {
                            view_empty.setVisibility(View.GONE);
                            if (mList != null) {
                                // Replaces rather than appends, so rows loaded earlier by
                                // load-more are dropped.
                                mList.clear();
                            }
                            mList.addAll(info.getContent());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Any failure ends the refresh, hides the spinner and shows the empty view
                        // with its message. Rows already in mList are left in place.
                        refresh.finishRefresh();
                        progress.setVisibility(View.GONE);
                        view_empty.setVisibility(View.VISIBLE);
                        text.setText("数据为空");

                    }
                });


    }

    //    加载更多
    private void setMoreData() {
        PersonApi.getDefaultService(getActivity())
                .myCollect(type, index, user != null ? user.getMember_id() : "")
                .map(new HuiquRxFunction<CollectBase>())
                .compose(RxSchedulers.<CollectBase>io_main())
                .subscribeWith(new RxObserver<CollectBase>(getActivity(), TAG, 2, false) {
                    @Override
                    public void onSuccess(int whichRequest, CollectBase info) {
                        refresh.finishLoadMore();
                        // Appends the new page after the existing rows, and the empty view is left
                        // as it is.
                        mList.addAll(info.getContent());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        refresh.finishLoadMore();
                        // For example, a failed request for page 3 puts index back to 2, so the
                        // next load-more asks for page 3 again.
                        index--;
                    }
                });
    }


}
