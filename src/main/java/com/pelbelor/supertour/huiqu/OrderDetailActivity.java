/*
 * Shows one order, fetched by its order_sn, and lets the user act on it according to its status.
 * Each onResume calls getdata, which requests the detail and hands it to showview. showview stores
 * it in bean, refills the traveler list and sets labels, visibility and button captions for the
 * status code. onclicks reads bean's status to choose an action: it opens PayActivity or
 * TuikuanActivity, or asks for confirmation in showdialog, whose OK button makes btnClickLisener
 * send an order-management request. That request's result goes to toastFunc or toastFuncFalse, and
 * toastFunc may reload the order or close the screen.
 */
package com.pelbelor.supertour.huiqu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pelbelor.supertour.huiqu.bean.TeamOrder;
import com.pelbelor.supertour.huiqu.bean.TravelerList;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.riqi)
    TextView riqi;//添加日期
    @Bind(R.id.state)
    TextView state;//订单状态 0表示待支付，1表示待使用，2表示处理中（退款），3表示已取消，4表示已退款，5表示已完成
    @Bind(R.id.title)
    TextView title;//票的名字
    @Bind(R.id.price)
    TextView price;//价格
    @Bind(R.id.num)
    TextView num;//数量
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.price_total)
    TextView price_total;//总价
    @Bind(R.id.rlist)
    RecyclerView rlist;
    @Bind(R.id.info)
    LinearLayout info_line;//退款信息
    @Bind(R.id.button1)
    TextView button1;
    @Bind(R.id.button2)
    TextView button2;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.uu_code)
    RelativeLayout uu_code;//统一码
    @Bind(R.id.chux)
    LinearLayout chux;//出行日期
    @Bind(R.id.t_code)
    TextView t_code;//统一码内容
    @Bind(R.id.fangshi)
    TextView fangshi;//方式
    @Bind(R.id.tuikuan_sj)
    TextView tuikuan_sj;

    @Bind(R.id.tuikuan_t)
    TextView tuikuan_t;//备注
    @Bind(R.id.tuikuan_re)
    LinearLayout tuikuan_re;//处理中的退款明细
    @Bind(R.id.tukuan_people)
    LinearLayout tukuan_people;//退款人
    @Bind(R.id.tuikuan_s)
    TextView tuikuan_s;
    @Bind(R.id.tuikuan)
    TextView tuikuan;//退款人
    @Bind(R.id.tuikuan_type)
    TextView tuikuan_type;
    /**
     * Logged-in user, read from saved storage in onCreate; getdata sends its member id with every
     * detail request.
     */
    private LoginBase user;
    /**
     * Identifies the order to load; it is set once, from the launching Intent.
     */
    private String order_sn;
    private CommonAdapter<TravelerList> mAdapter;
    /**
     * Backing list of mAdapter; showview refills this same object in place and notifies the
     * adapter instead of replacing the list.
     */
    private List<TravelerList> mList = new ArrayList<>();
    /**
     * Last loaded order, null until the first successful load; onclicks does nothing while it is
     * null and takes the status, ids and totals from it.
     */
    private OrderDetail bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requires the launching Intent to carry extras with order_sn, since getExtras returns
        // null when there are none; both values are set before super.onCreate runs.
        order_sn = getIntent().getExtras().getString("order_sn");
        user = SaveObjectUtils.getInstance(this).<LoginBase>getObject("user_info", null);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_order_detail, R.string.title_framework_main, 2);
        // Binding right after setContentView makes the @Bind fields usable, and setUpView and
        // showview depend on them.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText("订单详情");
        // mAdapter is created here and must exist before showview calls notifyDataSetChanged on
        // it.
        setadapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the order reloads on every resume, returning from PayActivity or TuikuanActivity
        // shows its new status.
        getdata();
    }

    private void setadapter() {
        // Each traveler row shows name and certificate and hides the item's delete control, so
        // this shared row layout is read-only here.
        mAdapter = new CommonAdapter<TravelerList>(this, R.layout.team_order_item, mList) {
            @Override
            protected void convert(ViewHolder holder, TravelerList info, int position) {
                holder.setText(R.id.type, info.getName());
                holder.setText(R.id.id_card, info.getCertificate());
                holder.setVisible(R.id.delete, false);
            }
        };
        rlist.setLayoutManager(new LinearLayoutManager(this));
        rlist.setAdapter(mAdapter);
        rlist.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    /**
     * Both buttons act only on the status of the loaded order, so they do nothing until one has
     * loaded; button1 does something only in status 0.
     */
    @OnClick({R.id.button1, R.id.button2})
    void onclicks(View v) {
        if (bean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.button1://取消订单
                if ("0".equals(bean.getStatus())) {
                    // Once confirmed, whichclick 1 becomes manage type 1, a cancel request.
                    showdialog(bean.getOrder_id(), "确定取消该订单?", 1);
                }
                break;
            case R.id.button2://立即支付
                if ("0".equals(bean.getStatus())) {
                    // Copies the fields the payment screen needs into a TeamOrder, passed as the
                    // serializable extra named body.
                    TeamOrder info = new TeamOrder();
                    info.setOrder_sn(bean.getOrder_sn());
                    info.setNum(bean.getNum());
                    info.setTicket_name(bean.getTicket_name());
                    info.setTravel_date(bean.getTravel_date());
                    info.setOrder_id(bean.getOrder_id());
                    info.setOrder_total(bean.getOrder_total());
                    Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("body", info);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
                // Orders in status 3, 4 or 5 can be deleted: whichclick 4 maps to manage type 2.
                if ("4".equals(bean.getStatus()) || "5".equals(bean.getStatus()) || "3".equals(bean.getStatus())) {
                    showdialog(bean.getOrder_id(), "确定删除该订单?", 4);
                }
                // A refund in progress can be withdrawn: whichclick 3 maps to manage type 4.
                if ("2".equals(bean.getStatus())) {
                    showdialog(bean.getOrder_id(), "确定取消退款?", 3);
                }
                // An order awaiting use opens TuikuanActivity with order_sn instead of sending a
                // request from here.
                if ("1".equals(bean.getStatus())) {
                    Intent intent = new Intent(OrderDetailActivity.this, TuikuanActivity.class);
                    intent.putExtra("order_sn", bean.getOrder_sn());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.top_image, R.id.top_left})
    void onclix(View v) {
        // Both ids end in finish(), closing the screen; any other id is ignored.
        switch (v.getId()) {
            case R.id.top_image:
            case R.id.top_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void showview(OrderDetail info) {
        // A null result changes nothing, leaving bean and the views as the previous load set them.
        if (info != null) {
            bean = info;
            riqi.setText("下单日期 :" + info.getAdd_time());
            title.setText(info.getTicket_name());
            price.setText("￥" + info.getPrice());
            num.setText("X" + info.getNum());
            price_total.setText("￥" + info.getOrder_total());
            // Clearing and refilling keeps mAdapter bound to the same list, and the adapter is
            // told of the change once afterwards.
            if (mList != null) {
                mList.clear();
            }
            mList.addAll(info.getTravelerList());
            mAdapter.notifyDataSetChanged();
            // The status checks are separate ifs, but at most one matches because the status is a
            // single string; an unknown status leaves labels and buttons as they were. Each branch
            // sets only some views, so untouched views keep what the layout or an earlier load
            // gave them; for example, chux hidden for status 4 stays hidden if a reload returns
            // another status.
            if ("0".equals(info.getStatus())) {//待支付 （显示联系人）
                tuikuan_type.setText("取票人信息");
                tuikuan.setText(bean.getGet_ticket_name() + "  " + bean.getGet_ticket_mobile());
                state.setText("待支付");
                state.setTextColor(Color.parseColor("#d40000"));
                info_line.setVisibility(View.GONE);
                tukuan_people.setVisibility(View.VISIBLE);
                // button1's text is set only in this branch; other statuses leave it as it was,
                // and onclicks acts on button1 only in status 0.
                button1.setText("取消订单");
                button2.setText("立即支付");
                button1.setTextColor(Color.parseColor("#333333"));
                button2.setTextColor(Color.parseColor("#ffffff"));
                button1.setBackgroundResource(R.drawable.bg_order_one);
                button2.setBackgroundResource(R.drawable.bg_order_two);
                uu_code.setVisibility(View.GONE);
            }
            if ("1".equals(info.getStatus())) {//代使用 (显示待使用 状态下联系人)
                tuikuan_type.setText("取票人信息");
                tuikuan.setText(bean.getGet_ticket_name() + "  " + bean.getGet_ticket_mobile());
                info_line.setVisibility(View.GONE);
                state.setText("待使用");
                state.setTextColor(Color.parseColor("#00a504"));
                tukuan_people.setVisibility(View.VISIBLE);
                button2.setText("申请退款");
                button2.setTextColor(Color.parseColor("#333333"));
                button2.setBackgroundResource(R.drawable.bg_order_one);
                uu_code.setVisibility(View.VISIBLE);
                // t_code shows the order's UUcode inside uu_code, which only this status makes
                // visible.
                t_code.setText(info.getUUcode());
            }
            if ("2".equals(info.getStatus())) {//处理中(显示退款人信息)
                tuikuan_type.setText("退款人信息");
                tuikuan.setText(bean.getGet_ticket_name() + "  " + bean.getGet_ticket_mobile());
                // Status 2 hides tuikuan_re and puts the refund reason in tuikuan_s; info_line is
                // left as it was.
                tuikuan_re.setVisibility(View.GONE);
                state.setText("处理中");
                state.setTextColor(Color.parseColor("#e25a00"));
                button2.setText("取消退款");
                button2.setTextColor(Color.parseColor("#333333"));
                button2.setBackgroundResource(R.drawable.bg_order_one);
                tuikuan_s.setText(info.getRefund_reason());
                uu_code.setVisibility(View.GONE);
            }
            if ("3".equals(info.getStatus())) {//已取消
                state.setText("已取消");
                state.setTextColor(Color.parseColor("#999999"));
                tuikuan_type.setText("取票人信息");
                tuikuan.setText(bean.getGet_ticket_name() + "  " + bean.getGet_ticket_mobile());
                info_line.setVisibility(View.GONE);
                button2.setText("删除订单");
                button2.setTextColor(Color.parseColor("#333333"));
                button2.setBackgroundResource(R.drawable.bg_order_one);
                uu_code.setVisibility(View.GONE);
            }
            if ("4".equals(info.getStatus())) {//已退款
                tuikuan_type.setText("退款人信息");
                tuikuan.setText(bean.getGet_ticket_name() + "  " + bean.getGet_ticket_mobile());
                state.setText("已退款");
                state.setTextColor(Color.parseColor("#e2ba00"));
                chux.setVisibility(View.GONE);
                uu_code.setVisibility(View.GONE);
                info_line.setVisibility(View.VISIBLE);
                fangshi.setText(info.getPay_way());
                // Status 4 shows info_line with the pay way and refund reason, and empties
                // tuikuan_sj.
                tuikuan_sj.setText("");
                tuikuan_t.setText(info.getRefund_reason());
                button2.setText("删除订单");
                button2.setTextColor(Color.parseColor("#333333"));
                button2.setBackgroundResource(R.drawable.bg_order_one);
            }
            if ("5".equals(info.getStatus())) {//已完成
                tuikuan_type.setText("取票人信息");
                tuikuan.setText(bean.getGet_ticket_name() + "  " + bean.getGet_ticket_mobile());
                tuikuan_re.setVisibility(View.GONE);
                uu_code.setVisibility(View.GONE);
                info_line.setVisibility(View.GONE);
                state.setText("已完成");
                state.setTextColor(Color.parseColor("#01a575"));
                button2.setText("删除订单");
                button2.setTextColor(Color.parseColor("#333333"));
                button2.setBackgroundResource(R.drawable.bg_order_one);
            }
        }
    }

    /**
     * 获取订单详情
     */
    private void getdata() {
        // The progress alert is dismissed in both onSuccess and onError, so every reply ends it.
        showAlert("正在获取..", true);
        // HuiquRxFunction turns the service result into an OrderDetail, io_main sets the threads
        // the request and reply run on, and RxObserver tags the request as number 1.
        PersonApi.getDefaultService(this)
                .getorderdetail(user.getMember_id(), order_sn)
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<OrderDetail>io_main())
                .subscribe(new RxObserver<OrderDetail>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, OrderDetail info) {
                        dismissAlert();
                        showview(info);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                        // Appending an empty string turns a null message into the text null
                        // instead of passing null to the toast.
                        ToastUtils.showShortToast(OrderDetailActivity.this, e.getMessage() + "");

                    }
                });
    }

    /**
     * @param messge     提醒信息
     * @param whichclick 哪一个按钮
     */


    private void showdialog(final String order_id, String messge, final int whichclick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messge);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // order_id must parse as a decimal int, or Integer.parseInt throws
                // NumberFormatException; the dialog closes once the request is started, not when
                // it returns.
                btnClickLisener(Integer.parseInt(order_id), whichclick);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void btnClickLisener(int order_id, int whichclick) {
        // whichclick names the dialog's action and manageType the server code: 1 gives 1, 2 gives
        // 3, 3 gives 4 and 4 gives 2; only 1 to 4 set the observable.
        Observable<HuiquResult<OrderManageEntity>> orderManageObservable = null;
        int manageType = 1;//1-取消订单，2-删除订单，3-申请退款，4-取消退款
        switch (whichclick) {
            case 1:
                manageType = 1;
                orderManageObservable = PersonApi.getDefaultService(this).orderManage(order_id, manageType);
                break;
            case 2:
                manageType = 3;
                orderManageObservable = PersonApi.getDefaultService(this).orderManage(order_id, manageType);
                break;
            case 3:
                manageType = 4;
                orderManageObservable = PersonApi.getDefaultService(this).orderManage(order_id, manageType);
                break;
            case 4:
                manageType = 2;
                orderManageObservable = PersonApi.getDefaultService(this).orderManage(order_id, manageType);
                break;
        }

        // The alert is shown before subscribing and dismissed by whichever callback runs.
        showAlert("处理中.....", true);
        // The anonymous observer needs an effectively final copy of manageType to report which
        // action finished.
        final int finalManageType = manageType;
        orderManageObservable.map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<OrderManageEntity>io_main())
                .subscribe(new RxObserver<OrderManageEntity>(this, TAG, 2, false) {
                    @Override
                    public void onSuccess(int whichRequest, OrderManageEntity orderManageEntity) {
                        dismissAlert();
                        // Only getOrderManage equal to 1 counts as success; any other value
                        // reports failure just like an error. Example: withdrawing a refund uses
                        // whichclick 3, giving manage type 4, and a reply of 1 runs toastFunc(4),
                        // which reloads the order.
                        if (orderManageEntity.getOrderManage() == 1) {
                            toastFunc(finalManageType);
                        } else {
                            toastFuncFalse(finalManageType);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                        toastFuncFalse(finalManageType);
                    }
                });
    }

    /**
     * Takes the manage type, not whichclick, so 2 means delete and 3 means refund; it only shows a
     * toast and leaves the screen unchanged.
     */
    private void toastFuncFalse(int finalManageType) {
        switch (finalManageType) {
            case 1:
                ToastUtils.showShortToast(OrderDetailActivity.this, "取消订单失败");
                break;
            case 2:
                ToastUtils.showShortToast(OrderDetailActivity.this, "删除订单失败");
                break;
            case 3:
                ToastUtils.showShortToast(OrderDetailActivity.this, "申请退款失败");
                break;
            case 4:
                ToastUtils.showShortToast(OrderDetailActivity.this, "取消退款失败");
                break;
        }
    }

    /**
     * A cancelled order or withdrawn refund is loaded again to show its new status; a deleted
     * order closes the screen.
     */
    private void toastFunc(int finalManageType) {
        switch (finalManageType) {
            case 1:
                ToastUtils.showShortToast(OrderDetailActivity.this, "取消订单成功");
                getdata();
                break;
            case 2:
                ToastUtils.showShortToast(OrderDetailActivity.this, "删除订单成功");
                finish();
                break;
            case 3:
                // A refund request only shows a toast; the displayed status stays until the next
                // onResume reload.
                ToastUtils.showShortToast(OrderDetailActivity.this, "申请退款成功");
                break;
            case 4:
                ToastUtils.showShortToast(OrderDetailActivity.this, "取消退款成功");
                getdata();
                break;
        }
    }
}
