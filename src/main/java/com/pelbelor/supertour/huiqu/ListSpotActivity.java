/*
 * Shows a list of spots fetched in one request, with pull-to-refresh replacing the whole list and
 * load-more switched off. The adapter wraps mList itself, so getdata refills it in place and
 * notifies the adapter. Tapping a row opens ProductDetailActivity for that spot, and the two top
 * controls close the screen.
 */
package com.pelbelor.supertour.huiqu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.huiqu.bean.SpotList;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ListSpotActivity extends BaseActivity {

    @Bind(R.id.top_title)
    TextView top_title;

    @Bind(R.id.refresh)
    PullToRefreshLayout refresh;

    @Bind(R.id.mrecycle)
    RecyclerView mrecycle;

    /**
     * Created with the activity and never reassigned, so the adapter and getdata always share this
     * same list.
     */
    private List<SpotList> mList = new ArrayList<>();

    private CommonAdapter<SpotList> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void setUpContentView() {
        // Binding comes right after the layout is set, since setUpView reads the bound views.
        setContentView(R.layout.activity_list_spot, R.string.title_framework_main,2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText("门票列表");

        // Each row shows the cover image, the title, the description, the market price and the
        // shop price.
        mAdapter = new CommonAdapter<SpotList>(this,R.layout.list_spot_item,mList) {
            @Override
            protected void convert(ViewHolder holder, final SpotList info, int position) {

                holder.setBitmapWithUrl_round(R.id.image_cover,info.getThumb());
                holder.setText(R.id.old_price,"￥" + info.getMarket_price());
                holder.setText(R.id.title,info.getTitle());
                holder.setText(R.id.desc,info.getDesc());
                // The shop price gets a "￥" before it and "起" after it; a price of 80 shows as
                // "￥80起".
                holder.setText(R.id.price,"￥" + info.getShop_price() + "起");
                holder.setFlagsLine(R.id.old_price);
                holder.setOnClickListener(R.id.main_top, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(ListSpotActivity.this,ProductDetailActivity.class);
                        // The detail screen receives the spot id as "ticket_id" and the string "1"
                        // as "type".
                        mIntent.putExtra("ticket_id",info.getSpot_id());
                        mIntent.putExtra("type","1");
                        startActivity(mIntent);
                    }
                });
            }
        };

        mrecycle.setLayoutManager(new LinearLayoutManager(this));
        mrecycle.setNestedScrollingEnabled(false);
        mrecycle.setAdapter(mAdapter);


        // Pulling down reloads the list, and loadMore does nothing because load-more is turned
        // off.
        refresh.setCanLoadMore(false);
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getdata();
            }
            @Override
            public void loadMore() {
            }
        });
        // The first load happens here, without a pull.
        getdata();
    }

    private void getdata() {

        // Every call asks for the whole list; there is no page argument.
        PersonApi.getDefaultService(this)
                .getList()
                .map(new HuiquRxFunction<List<SpotList>>())
                .compose(RxSchedulers.<List<SpotList>>io_main())
                .subscribe(new RxObserver<List<SpotList>>(this,TAG,1,false) {
                    @Override
                    public void onSuccess(int whichRequest, List<SpotList> info) {
                        refresh.finishRefresh();
                        // Clearing before adding makes a refresh replace the rows instead of
                        // appending a second copy.
                        if(mList != null) {
                            mList.clear();
                        }
                        mList.addAll(info);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Both callbacks end the refresh, so the spinner stops whatever the
                        // outcome.
                        refresh.finishRefresh();
                        // The message is joined to an empty string, so an error with no message
                        // shows the text "null".
                        ToastUtils.showShortToast(ListSpotActivity.this,""+e.getMessage());
                    }
                });
    }

    @OnClick({R.id.top_image,R.id.top_left})
    void onclix(View v) {

        // Both ids lead to the same action, closing the screen.
        switch (v.getId()) {
            case R.id.top_image:
            case R.id.top_left:
                finish();
                break;
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }
}
