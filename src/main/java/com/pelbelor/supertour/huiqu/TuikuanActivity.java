/*
 * Shows one order's details so its owner can request a refund with a written explanation. The
 * order number comes from the launching intent and the member id from the saved user. getdata
 * fetches the order and showview fills the views and the traveler list. Submitting then sends the
 * order id and reason through tuikuan, and the screen closes only when the server returns 1. bean
 * links these steps: it stays null until an order has loaded, and submit does nothing while it is
 * null.
 */
package com.pelbelor.supertour.huiqu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.huiqu.bean.OrderDetail;
import com.pelbelor.supertour.huiqu.bean.OrderManageEntity;
import com.pelbelor.supertour.huiqu.bean.TravelerList;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TuikuanActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.riqi)
    TextView riqi;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.price_total)
    TextView price_total;
    @Bind(R.id.rlist)
    RecyclerView rlist;
    @Bind(R.id.tuikuan)
    TextView tuikuan;
    @Bind(R.id.tuikuan_s)
    EditText tuikuan_s;
    /**
     * Saved login. When it is absent, the order request sends an empty member id.
     */
    private LoginBase user;
    /**
     * The loaded order, set only by showview. tuikuan reads its order id.
     */
    private OrderDetail bean;
    private String order_sn;
    /**
     * Traveler rows owned by the adapter. showview refills this same list instance rather than
     * replacing it, so the adapter keeps seeing the current rows.
     */
    private List<TravelerList>mList=new ArrayList<>();
    private CommonAdapter<TravelerList> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        user= SaveObjectUtils.getInstance(this).getObject("user_info", null);
        // The screen must be started with an extras bundle, because a missing one makes getExtras
        // return null and this line throw. A missing "order_sn" only leaves order_sn null.
        order_sn=getIntent().getExtras().getString("order_sn");
        // user and order_sn are read before super.onCreate, so both are set before any later setUp
        // step uses them in getdata.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_tuikuan,R.string.title_framework_main,2);
        // Binding follows setContentView because ButterKnife can only find views that have already
        // been inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText("订单详情");
        // The adapter must exist before getdata, since showview calls
        // mAdapter.notifyDataSetChanged when the reply arrives.
        setadapter();
        getdata();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }
    /**
     * Shows a progress alert, maps the HuiquResult reply to its OrderDetail, then passes it to
     * showview. On failure it shows the exception message as a toast, which reads "null" when the
     * exception has no message.
     */
    private void getdata(){
        showAlert("正在获取..",true);
        Observable<HuiquResult<OrderDetail>> observable= PersonApi.getDefaultService(TuikuanActivity.this).
                getorderdetail(user!=null?user.getMember_id():"",order_sn);
        observable.map(new HuiquRxFunction<OrderDetail>()).compose(RxSchedulers.<OrderDetail>io_main())
                .subscribe(new RxObserver<OrderDetail>(this,TAG,1,false) {
                    @Override
                    public void onSuccess(int whichRequest, OrderDetail info) {
                        dismissAlert();
                        showview(info);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                        ToastUtils.showShortToast(TuikuanActivity.this,""+e.getMessage());
                    }
                });
    }
    /**
     * Both header buttons close the screen. Submit needs a non-empty explanation, but text made
     * only of spaces passes TextUtils.isEmpty; it sends nothing until the order has loaded.
     */
    @OnClick({R.id.top_image,R.id.top_left,R.id.submit_layout})
    void onclix(View v)
    {
        switch (v.getId())
        {
            case R.id.top_image:
            case  R.id.top_left:
                finish();
                break;
            case R.id.submit_layout:
                String reason=tuikuan_s.getText().toString();
                if(TextUtils.isEmpty(reason))
                {
                    ToastUtils.showShortToast(this,"请输入退款说明");
                }else if(bean!=null) {
                    tuikuan(reason);
                }
                break;
        }
    }
    /**
     * Each row shows a traveler's name and certificate and hides the row's delete control, so the
     * list here is read-only.
     */
    private void setadapter() {
        mAdapter=new CommonAdapter<TravelerList>(this,R.layout.team_order_item,mList) {
            @Override
            protected void convert(ViewHolder holder, TravelerList info, int position) {
                holder.setText(R.id.type,info.getName());
                holder.setText(R.id.id_card,info.getCertificate());
                holder.setVisible(R.id.delete,false);
            }
        };
        rlist.setLayoutManager(new LinearLayoutManager(this));
        rlist.setAdapter(mAdapter);
        // With nested scrolling off, the list does not scroll on its own and leaves scrolling to
        // any scrolling parent.
        rlist.setNestedScrollingEnabled(false);
    }

    /**
     * A null reply is ignored, which leaves bean null and submit inert.
     */
    private void showview(OrderDetail info) {
        if(info!=null)
        {
            bean=info;
            riqi.setText("退款信息");
            title.setText(info.getTicket_name());
            price.setText("￥"+info.getPrice());
            num.setText("X"+info.getNum());
            price_total.setText("￥"+info.getOrder_total());
            // mList is created with the activity, so it is always non-null here. Clearing it first
            // means a second load replaces the rows instead of appending to them.
            if(mList!=null)mList.clear();
            mList.addAll(info.getTravelerList());
            mAdapter.notifyDataSetChanged();
            tuikuan.setText(bean.getGet_ticket_name()+"  "+bean.getGet_ticket_mobile());
        }
    }

    /**
     * bean's order id must be a decimal integer string. Otherwise parseInt throws before the
     * progress alert is shown.
     */
    private void tuikuan(String reason) {
        Observable<HuiquResult<OrderManageEntity>> observable = PersonApi.getDefaultService(this).
                cancelorderManage(Integer.parseInt(bean.getOrder_id()),3,reason);
        showAlert("处理中.....",true);
        observable.map(new HuiquRxFunction<OrderManageEntity>()).compose(RxSchedulers.<OrderManageEntity>io_main())
                .subscribe(new RxObserver<OrderManageEntity>(this, TAG, 2,false) {

                    @Override
                    public void onSuccess(int whichRequest, OrderManageEntity orderManage) {
                        dismissAlert();
                        // Only the value 1 counts as success and closes the screen. Any other
                        // value, including the default 0, shows the failure toast and leaves the
                        // screen open so the user can try again.
                        if(orderManage.getOrderManage()==1)
                        {
                            ToastUtils.showShortToast(TuikuanActivity.this,"操作成功");
                            finish();
                        }else {
                            ToastUtils.showShortToast(TuikuanActivity.this,"操作失败");
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Errors only close the progress alert, so the user sees no message.
                        dismissAlert();
                    }
                });
    }
}
