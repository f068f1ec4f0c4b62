/*
 * Shows the receipt for a completed order. It takes the order number and pay type from the
 * launching intent, asks the server for the payment details, and fills the summary views when they
 * arrive. pay_type 2 is the points-exchange case: it hides the travel-date row, queries with type
 * "1", and shows the discount as points divided by 100. Any other pay_type keeps the row, queries
 * with "2", and shows the rebate total and travel date. The buttons open ChangeAwardActivity or
 * the order's detail page, or return to MainActivity, and all key presses, Back included, are
 * swallowed.
 */
package com.pelbelor.supertour.huiqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.leyuan.ChangeAwardActivity;
import com.pelbelor.supertour.home.leyuan.bean.PaySuccessInfo;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.pro_name)
    TextView pro_name;
    @Bind(R.id.pro_price)
    TextView pro_price;
    @Bind(R.id.num_text)
    TextView num_text;
    @Bind(R.id.dikou)
    TextView dikou;
    @Bind(R.id.user_pay)
    TextView user_pay;
    @Bind(R.id.use_data)
    RelativeLayout use_data;//根据 确实是否有游玩日期
    @Bind(R.id.data_pro)
    TextView data_pro;


    private String order_sn;  //订单编号
    private int pay_type = 0;  //支付方式 0支付宝 2积分兑换商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so order_sn and pay_type are already set
        // when any base-class setup runs.
        order_sn = getIntent().getExtras().getString("order_sn");
        pay_type = getIntent().getExtras().getInt("pay_type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_pay_success, R.string.title_framework_main, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        if (pay_type == 2) {
            use_data.setVisibility(View.GONE);
            getMsg("1");
        } else {
            use_data.setVisibility(View.VISIBLE);
            getMsg("2");
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }


    private void showview(PaySuccessInfo info) {
        pro_name.setText(info.getPay_msg().getName());
        pro_price.setText("￥" + info.getPay_msg().getCash());//原价
        num_text.setText("X" + info.getPay_msg().getTicket_num());//数量
        user_pay.setText("￥" + info.getPay_msg().getOrder_total());//结算
        // Integer division: a score of "250" shows as -￥2, and a score that is not a number makes
        // parseInt throw.
        if (pay_type == 2)
            dikou.setText("-￥" + Integer.parseInt(info.getPay_msg().getScore()) / 100);//抵扣 积分兑换的抵扣
        else {
            dikou.setText("-￥" + info.getPay_msg().getRebate_total());//抵扣 普通兑换的抵扣
            data_pro.setText(info.getPay_msg().getTravel_date());
        }

    }

    @OnClick({R.id.to_pay, R.id.back_main})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_pay:
                if (pay_type == 2) {
                    startActivity(new Intent(this, ChangeAwardActivity.class));

                } else {
                    Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                    intent.putExtra("order_sn", order_sn);
                    startActivity(intent);
                }
                break;
            case R.id.back_main:
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;
        }
    }

    //显示支付信息
    private void getMsg(String type) {
        // The loading alert is dismissed in both callbacks, so a failed query also clears it; on
        // failure the views keep their layout text.
        showAlert("正在查询支付信息", true);
        LeyuanApi.getDefaultService(this).getPayMsg(order_sn, type)
                .map(new HuiquRxFunction<PaySuccessInfo>())
                .compose(RxSchedulers.<PaySuccessInfo>io_main())
                .subscribe(new RxObserver<PaySuccessInfo>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, PaySuccessInfo info) {
                        dismissAlert();
                        showview(info);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                    }
                });
    }

    //不交给父类处理，屏蔽按键（包括返回键）
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
