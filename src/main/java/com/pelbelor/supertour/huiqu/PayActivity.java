/*
 * Shows one ticket order for payment, pays it through WeChat or Alipay, then routes to a success
 * or failure screen. When an order is present, setUpView fills the summary views from the
 * TeamOrder extra and starts a 30-minute countdown. The payment-row clicks switch select between 1
 * (WeChat) and 2 (Alipay) and repaint the check marks, and submit starts the matching pay task.
 * Both tasks first put the order number, id and total into the shared MapUtil instance, then
 * request payment data from the server. The Alipay path runs the SDK on a worker thread and hands
 * its result to mHandler, and a successful result deducts the stored order_score from the cached
 * user's score before PaySuccessActivity opens.
 */
package com.pelbelor.supertour.huiqu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.huiqu.bean.AliPayEntity;
import com.pelbelor.supertour.huiqu.bean.TeamOrder;
import com.pelbelor.supertour.huiqu.bean.WeChatPayEntity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.BaseConfig;
import com.pelbelor.supertour.utils.MapUtil;
import com.pelbelor.supertour.utils.PayType;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToBuyUtils;
import com.pelbelor.supertour.widget.RushBuyCountDownTimerView;

import java.util.Map;

//订单支付
public class PayActivity extends BaseActivity {
    /**
     * The what code that Topay puts on its Message and mHandler matches; any other value falls to
     * the handler's default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Bind(R.id.top_title)
    TextView top_title;  //界面标题
    @Bind(R.id.count_down)
    RushBuyCountDownTimerView count_down;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.image_zfb)
    ImageView image_zfb;//支付宝选择
    @Bind(R.id.iamge_wechat)
    ImageView iamge_wechat;//微信选择

    @Bind(R.id.order_name)
    TextView order_name;
    @Bind(R.id.order_time)
    TextView order_time;
    @Bind(R.id.pay_total)
    TextView pay_total;
    @Bind(R.id.time)
    TextView time;
    private LoginBase user;
    /**
     * Chosen payment method: 1 means WeChat and 2 means Alipay. The submit branch of onClick
     * treats any value other than 1 as Alipay.
     */
    private int select = 1;
    /**
     * setUpView replaces this default with the type extra, which is null when the extra is absent;
     * dialogs deducts score only when it equals "3".
     */
    private String orderType = "0";

    /**
     * Set in setUpView from the serializable body extra. mHandler's success branch reads its order
     * number for PaySuccessActivity.
     */
    private TeamOrder mOrder;
    //支付宝结果
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The Handler is built while the activity is constructed on the main thread, so it runs on
        // the main Looper. Topay's worker thread passes the Alipay result here, so the screen
        // changes and startActivity calls below happen on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned in Topay, so this unchecked cast
                    // matches what was posted.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();   //同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }//休眠一秒
                        // Subtracts the reserved order_score from the cached user's points and
                        // saves them before leaving for the success screen; finish() then removes
                        // this screen from the back stack.
                        setScore();
                        Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                        intent.putExtra("order_sn", mOrder.getOrder_sn());
                        intent.putExtra("pay_type", 0);
                        startActivity(intent);
                        finish();
                    } else {
                        // order_score defaults to 0, so the failure screen gets pay_type 0 unless
                        // a negative value was stored. For example, 0 or 150 lead to pay_type 0,
                        // and -1 leads to pay_type 1.
                        int order_score = BaseConfig.getInstance(PayActivity.this).getIntValue("order_score", 0);
                        if (order_score >= 0) {
                            //提交订单成功 支付失败
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            Intent intent = new Intent(PayActivity.this, PayFailActivity.class);
                            intent.putExtra("pay_type", 0);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PayActivity.this, PayFailActivity.class);
                            intent.putExtra("pay_type", 1);
                            startActivity(intent);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
    }

    @Override
    protected void setUpContentView() {
        // ButterKnife.bind right after setContentView fills the @Bind fields; until then they are
        // null.
        setContentView(R.layout.activity_pay, R.string.title_framework_main, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        orderType = getIntent().getStringExtra("type");
        mOrder = (TeamOrder) getIntent().getSerializableExtra("body");
        if (mOrder != null) {
            Log.d(TAG, "setUpView getOrder_sn: " + mOrder.getOrder_sn());
            price.setText("￥" + mOrder.getOrder_total());//结算金额
            order_name.setText(mOrder.getTicket_name());  //景区名字
            order_time.setText("成人票 X" + mOrder.getNum());  //票数
            this.time.setText(mOrder.getTravel_date());//游玩日期
            // 30 minutes in milliseconds: 1000 × 60 × 30 = 1,800,000.
            long time = 1000 * 60 * 30;//半小时倒计时
            count_down.setTime(time);
            count_down.start();

        }
        top_title.setText("订单支付");
        // WeChat is preselected each time the view is set up, and setview draws that choice.
        select = 1;
        setview(select);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.submit, R.id.wechat_rela, R.id.zfb_rela, R.id.top_left})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Both pay tasks read mOrder, so submit is ignored when there is no order.
                if (mOrder != null) {
                    if (select == 1)//微信支付
                        wecahtPayTask();
                    else//支付宝支付
                        aLiPayTask();
                }
                break;
            case R.id.top_left: //返回上一层
                finish();
                break;
            case R.id.wechat_rela: //微信支付
                // The screen repaints only when the method actually changes; tapping the row that
                // is already chosen does nothing.
                if (select != 1) {
                    select = 1;
                    setview(select);
                }
                break;
            case R.id.zfb_rela: //支付宝支付
                if (select != 2) {
                    select = 2;
                    setview(select);
                }
                break;
            default:
                break;
        }
    }

    //微信支付
    private void wecahtPayTask() {
        // The order number, id and total are stored in the shared MapUtil instance before the
        // request, so they stay available after this screen hands off to the payment app; dialogs
        // reads payProductId back from there.
        MapUtil.sharedInstance().putDefaultValue("payProductId", mOrder.getOrder_sn());//保存order_sn
        MapUtil.sharedInstance().putDefaultValue("order_id", mOrder.getOrder_id());
        MapUtil.sharedInstance().putDefaultValue("payMoney", mOrder.getOrder_total());//结算金额
        //接口请求
        BaseApi.getDefaultService(this).getPrePayOrder(mOrder.getTicket_name(), mOrder.getOrder_sn())
                .map(new HuiquRxFunction<WeChatPayEntity>()).compose(RxSchedulers.<WeChatPayEntity>io_main())
                .subscribe(new RxObserver<WeChatPayEntity>(this, TAG, 1, true) {
                    // On success the server's WeChat order data goes to ToBuyUtils.lunchWeChat
                    // with Pay_Product_Buy; this method does not handle a WeChat result itself.
                    @Override
                    public void onSuccess(int whichRequest, WeChatPayEntity weChatPayEntity) {
                        ToBuyUtils.lunchWeChat(PayActivity.this, PayType.Pay_Product_Buy, weChatPayEntity);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // The "" + prefix turns a null message into the text "null" for the toast.
                        Toast.makeText(PayActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //支付宝支付
    private void aLiPayTask() {
        MapUtil.sharedInstance().putDefaultValue("payProductId", mOrder.getOrder_sn());//保存order_sn
        MapUtil.sharedInstance().putDefaultValue("order_id", mOrder.getOrder_id());//保存order_id
        MapUtil.sharedInstance().putDefaultValue("payMoney", mOrder.getOrder_total());//结算金额
        // The server returns an Alipay order string for this order number, and getResponse() is
        // passed unchanged to Topay as the SDK order info.
        BaseApi.getDefaultService(this).aliPay(mOrder.getOrder_sn())
                .map(new HuiquRxFunction<AliPayEntity>())
                .compose(RxSchedulers.<AliPayEntity>io_main())
                .subscribe(new RxObserver<AliPayEntity>(this, TAG, 3, true) {
                    @Override
                    public void onSuccess(int whichRequest, AliPayEntity data) {
                        if (data != null) {
                            Log.i("hhhh", "info=" + data.getResponse());
                            Topay(data.getResponse());
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }

    /**
     * Clears both check marks, then selects the WeChat one for 1 and the Alipay one for any other
     * value, so exactly one mark ends up selected.
     */
    private void setview(int i) {
        image_zfb.setSelected(false);
        iamge_wechat.setSelected(false);
        if (i == 1) {
            iamge_wechat.setSelected(true);
        } else {
            image_zfb.setSelected(true);
        }
    }

    //调起支付宝
    public void Topay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread instead of the
        // main thread; the true argument asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map is posted to mHandler instead of being handled here, because the
                // screen changes it triggers must run on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Builds a dialog that cannot be cancelled. Its OK button deducts points for order type "3",
     * opens OrderDetailActivity for the order number saved in MapUtil, and closes this screen.
     */
    private void dialogs(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if ("3".equals(orderType)) {
                            setScore();
                        }
                        MapUtil.sharedInstance().getDefaultValue("payProductId").toString();
                        Intent intent = new Intent(PayActivity.this, OrderDetailActivity.class);
                        intent.putExtra("order_sn", MapUtil.sharedInstance().getDefaultValue("payProductId").toString());
                        startActivity(intent);
                        finish();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Subtracts order_score from the user's score string, saves the user back under user_info,
     * then sets order_score to 0 so the deduction is not applied twice. Example: score "500" with
     * order_score 120 gives "380". An empty score skips all of this and leaves order_score as
     * stored.
     */
    private void setScore() {
        //设置积分
        String score =  user.getScore();
        BaseConfig bg =BaseConfig.getInstance(this);
        int order_score = bg.getIntValue("order_score", 0);
        if (!TextUtils.isEmpty(score)) {
            user.setScore(String.valueOf(Integer.parseInt(score) - order_score));
            SaveObjectUtils.getInstance(this).setObject("user_info", user);
            bg.setIntValue("order_score", 0);
        }
    }

}
