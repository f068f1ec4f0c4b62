/*
 * Pays for a store order that arrives as the "body" intent extra: it shows the order, lets the
 * user choose WeChat (select 1) or Alipay (select 2), and on submit asks the server for payment
 * data. For WeChat the data goes to ToBuyUtils.lunchWeChat; for Alipay the returned order string
 * is passed to the Alipay SDK on a worker thread, and its result comes back through mHandler on
 * the main thread. On Alipay success the order's points are subtracted from the stored user and a
 * success screen opens.
 */
package com.pelbelor.supertour.home.leyuan;

import android.annotation.SuppressLint;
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
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.leyuan.bean.AliBean;
import com.pelbelor.supertour.home.leyuan.bean.CreadOrder;
import com.pelbelor.supertour.huiqu.PayFailActivity;
import com.pelbelor.supertour.huiqu.PayResult;
import com.pelbelor.supertour.huiqu.PaySuccessActivity;
import com.pelbelor.supertour.huiqu.bean.WeChatPayEntity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.BaseConfig;
import com.pelbelor.supertour.utils.MapUtil;
import com.pelbelor.supertour.utils.PayType;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToBuyUtils;
import com.pelbelor.supertour.widget.RushBuyCountDownTimerView;

import java.util.Map;

public class PayOrderActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.count_down)
    RushBuyCountDownTimerView count_down;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.image_zfb)
    ImageView image_zfb;
    @Bind(R.id.iamge_wechat)
    ImageView iamge_wechat;
    @Bind(R.id.order_name)
    TextView order_name;
    @Bind(R.id.order_time)
    TextView order_time;
    @Bind(R.id.pay_total)
    TextView pay_total;

    /**
     * 1 selects WeChat and any other value selects Alipay, both in setview and on submit; the
     * screen starts on WeChat.
     */
    private int select=1;
    private LoginBase user;
    private static final int SDK_PAY_FLAG = 1;
    private CreadOrder mOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored user is read once, before super.onCreate, and setscore later changes and
        // saves this same object.
        user = SaveObjectUtils.getInstance(PayOrderActivity.this).getObject("user_info",null);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_pay_order, R.string.title_framework_main, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // With no order extra, the price, name, points and countdown stay unset, and submit does
        // nothing.
        mOrder = (CreadOrder) getIntent().getSerializableExtra("body");
        if(mOrder!=null){
            price.setText("￥"+mOrder.getOrder().getCash());
            order_name.setText(mOrder.getOrder().getName());
            order_time.setText("消耗积分"+mOrder.getOrder().getScore());
            // 1000 × 60 × 30 = 1,800,000 ms, a 30-minute countdown; the product stays within int
            // range.
            long time = 1000*60*30;
            count_down.setTime(time);
            count_down.start();
        }

        top_title.setText("订单支付");
        select = 1;
        setview(select);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }
    @OnClick({R.id.top_left,R.id.wechat_rela,R.id.zfb_rela,R.id.submit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.top_left:
                finish();
                break;
            case R.id.wechat_rela:
                // Tapping the row that is already selected changes nothing; only a real switch
                // redraws the selection.
                if (select != 1) {
                    select = 1;
                    setview(select);
                }

                break;
            case R.id.zfb_rela:
                if(select!=2){
                    select = 2;
                    setview(select);
                }
                break;
            case R.id.submit:
                if(mOrder!=null){
                    if(select ==1){
                        wecahtPayTask();
                    }else{
                        aLiPayTask();
                    }
                }
                break;

        }
    }

    /**
     * 微信支付请求
     */
    private void wecahtPayTask(){

        // The order number and cash amount are written to the shared MapUtil map under
        // payProductId and payMoney before the request is sent; the Alipay path does the same.
        MapUtil.sharedInstance().putDefaultValue("payProductId",mOrder.getOrder().getOrder_sn());
        MapUtil.sharedInstance().putDefaultValue("payMoney",mOrder.getOrder().getCash());
        LeyuanApi.getDefaultService(PayOrderActivity.this).getPrePayOrder(mOrder.getOrder().getCash(),mOrder.getOrder().getOrder_sn())
                .map(new HuiquRxFunction<WeChatPayEntity>())
                .compose(RxSchedulers.<WeChatPayEntity>io_main())
                .subscribe(new RxObserver<WeChatPayEntity>(this, TAG, 1, true) {
                    @Override
                    public void onSuccess(int whichRequest, WeChatPayEntity weChatPayEntity) {
                        BaseConfig bg = BaseConfig.getInstance(PayOrderActivity.this);
                        // The order's points are saved as score_add before WeChat is launched, so
                        // the points text must parse as an int.
                        bg.setIntValue("score_add", Integer.parseInt(mOrder.getOrder().getScore()));
                        ToBuyUtils.lunchWeChat(PayOrderActivity.this,PayType.Pay_Product_Buy,weChatPayEntity);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Appending "" gives Toast a string even when the error message is null.
                        Toast.makeText(PayOrderActivity.this,e.getMessage()+"",Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 支付宝真实支付
     */

    private void aLiPayTask(){
        MapUtil.sharedInstance().putDefaultValue("payProductId",mOrder.getOrder().getOrder_sn());
        MapUtil.sharedInstance().putDefaultValue("payMoney",mOrder.getOrder().getCash());
        LeyuanApi.getDefaultService(PayOrderActivity.this).aliPay(mOrder.getOrder().getOrder_sn())
                .map(new HuiquRxFunction<AliBean>())
                .compose(RxSchedulers.<AliBean>io_main())
                .subscribe(new RxObserver<AliBean>(this, TAG, 3, true) {
                    @Override
                    public void onSuccess(int whichRequest, AliBean aliPayEntity) {
                        // A null response is ignored; otherwise its getResponse string is the
                        // order info passed to Topay.
                        if(aliPayEntity!=null){
                            Log.i("hhhh","info="+aliPayEntity.getResponse());
                            Topay(aliPayEntity.getResponse());
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }

                });
    }
    /**
     * Both icons are cleared first, so exactly one of them stays selected afterwards.
     */
    private void setview(int index){
        image_zfb.setSelected(false);
        iamge_wechat.setSelected(false);
        if(index==1){
            iamge_wechat.setSelected(true);
        }else{
            image_zfb.setSelected(true);
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages, posted by Topay, are handled; any other what value is
            // ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        try {
                            // The one-second wait holds this main-thread handler before the points
                            // are changed and the success screen opens.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // On success the stored points are reduced, PaySuccessActivity gets the
                        // order number and pay_type 2, and this screen closes; on failure
                        // PayFailActivity opens with pay_type 2 and this screen stays open, so the
                        // user can choose again.
                        setscore(); //设置积分
                        Intent intent = new Intent(PayOrderActivity.this,PaySuccessActivity.class);
                        intent.putExtra("order_sn",mOrder.getOrder().getOrder_sn());
                        intent.putExtra("pay_type",2);
                        startActivity(intent);
                        finish();

                    } else {
                        Intent intent = new Intent(PayOrderActivity.this,PayFailActivity.class);
                        intent.putExtra("pay_type",2);
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * 真实支付调用支付宝，返回字符串，需要传递给支付宝
     *
     * @param orderInfo
     */
    public void Topay(final String orderInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread; passing true
        // asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels to mHandler as msg.obj, tagged with SDK_PAY_FLAG so
                // handleMessage recognises it.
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
     * Subtracts the order's points from the user's stored points: a stored "500" and an order
     * score of "120" become "380". An empty stored score is left as it is, and the user object is
     * saved in both cases.
     */
    private void setscore() {
        String scroe = user.getScore();
        if (!TextUtils.isEmpty(scroe)){

            user.setScore(String.valueOf(Integer.parseInt(scroe)-Integer.parseInt(mOrder.getOrder().getScore())));
        }
        SaveObjectUtils.getInstance(PayOrderActivity.this).setObject("user_info",user);
    }
}
