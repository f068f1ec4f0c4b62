/*
 * Shows a reward product priced in points plus cash, decides whether the signed-in user may redeem
 * it, and starts the exchange. setUpData requests the product detail, with the member id when one
 * is stored, and on success keeps the product and fills the views through setDetailView, which
 * ends in changeview. changeview sets the submit label, colour and the iscan flag, and runs again
 * on every onResume after the stored user is re-read. The delivery address arrives as a
 * ChoseAddressEvent through EventBus, registered in onCreate and unregistered in onDestroy; submit
 * needs a user, iscan and that address before submitExchange sends the confirmation and opens
 * AwardOrderActivity with the returned order.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.bean.AwardOrderBean;
import com.pelbelor.supertour.home.bean.MyAddressEntity;
import com.pelbelor.supertour.home.leyuan.bean.ChoseAddressEvent;
import com.pelbelor.supertour.home.leyuan.bean.LyProductDetailEntity;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AwardDetailActivity extends BaseActivity {
    @Bind(R.id.ly_order_state_layout)
    TextView ly_order_state_layout;
    @Bind(R.id.true_pay_layout)
    TextView true_pay_layout;
    @Bind(R.id.fahuo_layout)
    TextView fahuo_layout;
    @Bind(R.id.banner)
    ImageView banner;
    @Bind(R.id.award_name)
    TextView award_name;
    @Bind(R.id.jifen_num)
    TextView jifen_num;
    @Bind(R.id.jifen_price)
    TextView jifen_price;
    @Bind(R.id.transport_m)
    TextView transport_m;
    @Bind(R.id.kucun)
    TextView kucun;
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.award_address)
    TextView award_address;
    @Bind(R.id.intro_text)
    TextView intro_text;
    @Bind(R.id.change_text)
    TextView change_text;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Re-read from storage in onCreate and onResume, so returning from LoginActivity picks up a
     * new login; null means nobody is signed in.
     */
    private LoginBase user;
    /**
     * Set only by obtainMemberId; null or empty selects the detail request without a user.
     */
    private String member_id;
    /**
     * Null until the first ChoseAddressEvent; submit shows a toast instead of exchanging while it
     * is null.
     */
    private MyAddressEntity info;
    /**
     * Comes from the product_id extra, 0 when the extra is missing.
     */
    private int product_id;
    /**
     * Written only by changeview; onClick exchanges only while it is true.
     */
    private boolean iscan = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before ChooseAddressActivity can be opened and post an address back;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The null default leaves user null when no login object is stored.
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.award_layout, R.string.ly_award, 2);
        // Binding must follow setContentView, since the binder looks up each required view and
        // throws if it is not in the content.
        ButterKnife.bind(this);
    }
    private LyProductDetailEntity.ProductBean product;
    @Override
    protected void setUpView() {
        top_title.setText(getResources().getString(R.string.ly_award));
        product_id = getIntent().getIntExtra("product_id", 0);
        // These three rows of award_layout stay hidden on this screen.
        ly_order_state_layout.setVisibility(View.GONE);
        true_pay_layout.setVisibility(View.GONE);
        fahuo_layout.setVisibility(View.GONE);
    }

    private void obtainMemberId() {
        // Without a user member_id stays null, which setUpData turns into the request without a
        // member id.
        if (null != user) {
            member_id = user.getMember_id();
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        obtainMemberId();
        showAlert("正在加载...", true);
        Observable<HuiquResult<LyProductDetailEntity>> productDetailOb = null;
        if (!TextUtils.isEmpty(member_id)) {
            productDetailOb = LeyuanApi.getDefaultService(this).getProductDetailWithUser(product_id,member_id);
        } else {
            productDetailOb = LeyuanApi.getDefaultService(this).getProductDetailWithOutUser(product_id);
        }
        // HuiquRxFunction turns the HuiquResult wrapper into the LyProductDetailEntity that
        // onSuccess receives.
        productDetailOb.map(new HuiquRxFunction<LyProductDetailEntity>()).compose(RxSchedulers.io_main())
                .subscribe(new RxObserver<LyProductDetailEntity>(this, TAG, 1, false)
                {
                    @Override
                    public void onSuccess(int whichRequest, LyProductDetailEntity lyProductDetailEntity) {
                        dismissAlert();
                        // A response without a product leaves product null, so the views stay
                        // empty and changeview keeps iscan false for a signed-in user.
                        if(lyProductDetailEntity.getProduct()!=null) {
                            // product must be set before setDetailView, because its final
                            // changeview call reads this field, not the argument.
                            product=lyProductDetailEntity.getProduct();
                            setDetailView(lyProductDetailEntity.getProduct());
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // Only the loading dialog is closed; product stays null and submit stays
                        // inactive.
                        dismissAlert();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        // This can run before the detail request returns; setDetailView calls changeview again
        // once the product arrives.
        changeview();
    }

    /**
     * Derives the button label, colour and iscan. Grey #999999 means disabled and #65c7e0 means
     * "redeem now". With a user but no product loaded yet, the label stays and iscan is false,
     * so submit does nothing until a product is shown.
     */
    private void changeview(){
        // iscan is set true here, but onClick checks for a user first, so submit leads to login
        // rather than an exchange.
        if(null==user){
            submit.setText("未登录");
            submit.setBackgroundColor(Color.parseColor("#999999"));
            iscan=true;
        }else{
            if(product!=null) {
                if(!TextUtils.isEmpty(product.getEnd_time()))
                {
                    // end_time is in seconds, so the clock is divided by 1000 before comparing:
                    // end_time 1000 with a clock of 999000 ms is still open, while 1000000 ms
                    // counts as ended. A non-numeric end_time makes parseLong throw.
                    if(Long.parseLong(product.getEnd_time())>System.currentTimeMillis()/1000) {
                        // A missing score counts as too few points.
                        if(TextUtils.isEmpty(user.getScore())){
                            submit.setText("积分不足");
                            submit.setBackgroundColor(Color.parseColor("#999999"));
                            iscan=false;
                        }else {
                            // Equal points are enough: a user score of "100" against a product
                            // score of 100 gives the redeem label and sets iscan.
                            if(Integer.parseInt(user.getScore())>=product.getScore()){
                                submit.setText("立即兑换");
                                submit.setBackgroundColor(Color.parseColor("#65c7e0"));
                                iscan=true;
                            } else{
                                submit.setText("积分不足");
                                submit.setBackgroundColor(Color.parseColor("#999999"));
                                iscan=false; }
                        }
                    }else{
                        submit.setText("兑换结束");
                        submit.setBackgroundColor(Color.parseColor("#999999"));
                        iscan=false;
                    }

                }else {
                    // A product without an end time is treated as closed.
                    submit.setText("兑换结束");
                    submit.setBackgroundColor(Color.parseColor("#999999"));
                    iscan=false;
                }
            }else{
                iscan=false;
            }
        }
    }

    //详情数据
    private void setDetailView(LyProductDetailEntity.ProductBean product) {
        award_name.setText(product.getName());
        // Concatenating with an empty string turns the numeric score into text for setText.
        jifen_num.setText(""+product.getScore());
        // Cash follows the points as, for example, "+5元" for a cash value of 5.
        jifen_price.setText("+"+product.getCash()+"元");
        // A stock of 3 is shown as "库存3件".
        kucun.setText("库存"+product.getStock()+"件");
        intro_text.setText(product.getDesc());
        // Glide takes its context from banner itself and loads the cover image into it.
        Glide.with(banner.getContext()).load(product.getCover_img()).into(banner);
        changeview();
    }


    @OnClick({R.id.submit, R.id.top_left,R.id.address_layout,R.id.top_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
                // Picking an address requires a login, just as submitting does.
                if(null==user){
                    loginBefore();
                }else {
                    startActivity(new Intent(this, ChooseAddressActivity.class));
                }
                break;
            case R.id.submit:
                if(null==user){
                    loginBefore();
                }else {
                    // With iscan false the tap does nothing further; the label and colour set by
                    // changeview already show the reason.
                    if(iscan) {
                        if (info != null) {
                            submitExchange();
                        } else {
                            ToastUtils.showShortToast(this, "请选择收货地址");
                        }
                    }
                }
                break;
            case R.id.top_image:
            case R.id.top_left:
                finish();
                break;
        }
    }

    private void loginBefore(){
        ToastUtils.showShortToast(this,"请先登录");
        // After login the user comes back through onResume, which re-reads the stored user and
        // recomputes the button.
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void submitExchange() {
        showAlert("正在提交...",true);
        // The ids come from the loaded product, the stored user and the chosen address; the
        // product_id extra and member_id field are not used here.
        LeyuanApi.getDefaultService(this).getConfirmPay(product.getProduct_id(), user.getMember_id(), info.getAddress_id())
                .map(new HuiquRxFunction<AwardOrderBean>()).compose(RxSchedulers.io_main())
                .subscribeWith(new RxObserver<AwardOrderBean>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, AwardOrderBean infos) {
                        dismissAlert();
                        Intent intent = new Intent(AwardDetailActivity.this, AwardOrderActivity.class);
                        // AwardOrderActivity reads this back with getSerializableExtra("data").
                        intent.putExtra("data", infos);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                    }
                });
    }
    /**
     * With no threadMode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void onEventMainThread(ChoseAddressEvent event) {
        // Each event replaces the previous address, so the latest choice is the one submitted.
        info=event.getBean();
        award_address.setText(info.getAddress());

    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
