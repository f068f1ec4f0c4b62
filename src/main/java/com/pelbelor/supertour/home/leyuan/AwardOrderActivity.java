/*
 * Shows the award order returned by the exchange step and, on submit, creates the order and hands
 * it to PayOrderActivity. onCreate reads the stored user and the AwardOrderBean from the data
 * extra before super.onCreate; setUpView fills every view from that bean, and setUpData loads
 * nothing. createOrder sends the member, product, address and freight to the server and passes the
 * CreadOrder result on in the body extra.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Intent;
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
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.bean.AwardOrderBean;
import com.pelbelor.supertour.home.leyuan.bean.CreadOrder;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;

public class AwardOrderActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.jifen_num)
    TextView jifen_num;
    @Bind(R.id.jifen_price)
    TextView jifen_price;
    @Bind(R.id.award_name)
    TextView award_name;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.name)
    TextView named;
    @Bind(R.id.phone_s)
    TextView phone_s;
    @Bind(R.id.total_price)
    TextView total_price;
    @Bind(R.id.yunfei)
    TextView yunfei;

    private LoginBase user;
    /**
     * setUpView reads its product and receive_msg without checks, so the data extra must hold
     * both.
     */
    private AwardOrderBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        // getSerializableExtra returns null when no data extra was sent.
        bean = (AwardOrderBean) getIntent().getSerializableExtra("data");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_award_order, R.string.ly_award_order, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // The title text is fixed here rather than read from the bean.
        top_title.setText("奖品详情");
        Glide.with(this).load(bean.getProduct().getCover_img()).into(photo);
        jifen_num.setText(bean.getProduct().getScore());
        jifen_price.setText("+" + bean.getProduct().getCash() + "元");
        award_name.setText(bean.getProduct().getName());
        address.setText(bean.getReceive_msg().getReceive_address());
        named.setText(bean.getReceive_msg().getReceive_nickname());
        phone_s.setText(bean.getReceive_msg().getPhone());
        // A total_cash of 12 is shown as "￥12".
        total_price.setText("￥" + bean.getTotal_cash());
        String yundi=bean.getProduct().getFreight();
        if(!TextUtils.isEmpty(yundi)) {
            // Once empty values are excluded, "0".endsWith(yundi) is true only for "0", so freight
            // "0" shows 免运费 while "0.00" shows "￥0.00".
            if ("0".endsWith(yundi)) {
                yunfei.setText("免运费");
            } else {
                yunfei.setText("￥" + bean.getProduct().getFreight());
            }
        }else{
            // A null or empty freight is also shown as 免运费.
            yunfei.setText("免运费");
        }
    }

    /**
     * Nothing is requested here; the screen shows only what came in the extra.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }


    @OnClick({R.id.submit, R.id.top_left, R.id.top_image})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left:
            case R.id.top_image:
                finish();
                break;
            case R.id.submit:
                createOrder();
                break;
        }
    }

    private void createOrder() {
        showAlert("正在提交...", true);
        // Freight is sent as the raw string from the bean, which may be null or empty even when
        // the screen shows 免运费.
        LeyuanApi.getDefaultService(this).createOrder(user.getMember_id(), bean.getProduct().getProduct_id(), bean.getReceive_msg().getAddress_id(),bean.getProduct().getFreight())
                .map(new HuiquRxFunction< CreadOrder>()).compose(RxSchedulers.io_main())
                .subscribeWith(new RxObserver<CreadOrder>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, CreadOrder info) {
                        dismissAlert();
                        Intent intent = new Intent(AwardOrderActivity.this, PayOrderActivity.class);
                        // PayOrderActivity receives the created order under the body key.
                        intent.putExtra("body", info);
                        startActivity(intent);
                        }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // On failure only the dialog closes and the screen stays, so submit can be
                        // pressed again.
                        dismissAlert();
                    }
                });
    }
}
