/*
 * Shows one exchange record passed in by ChangeAwardActivity under "change_data". setUpView reads
 * the record, hides the submit button and the ms and address sections, and fills in the name,
 * score, cash, description, cover image and paid total; both header buttons close the screen.
 */
package com.pelbelor.supertour.home.leyuan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.leyuan.bean.ChangeAeardEntity;

public class ChangeDetailActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.true_pay_layout)
    TextView true_pay_layout;//实际支付
    @Bind(R.id.ms_layout)
    LinearLayout ms_layout;
    @Bind(R.id.address_layout)
    LinearLayout address_layout;
    @Bind(R.id.banner)
    ImageView banner;
    @Bind(R.id.award_name)
    TextView award_name;
    @Bind(R.id.jifen_num)
    TextView jifen_num;//积分数
    @Bind(R.id.jifen_price)
    TextView jifen_price;//零钱
    @Bind(R.id.intro_text)
    TextView intro_text;
    @Bind(R.id.change_text)
    TextView change_text;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Read once in setUpView; it must be present, since every text on the screen is read from it.
     */
    private ChangeAeardEntity.ChangeRecordBean changeRecordBean;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.award_layout, R.string.change_detail, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        changeRecordBean = (ChangeAeardEntity.ChangeRecordBean) getIntent().getSerializableExtra("change_data");
        top_title.setText(getResources().getString(R.string.change_detail));
        submit.setVisibility(View.GONE);
        ms_layout.setVisibility(View.GONE);
        address_layout.setVisibility(View.GONE);
        award_name.setText(changeRecordBean.getName());
        // Appending "" makes a String, because setText with an int would look the number up as a
        // string resource id.
        jifen_num.setText(changeRecordBean.getScore() + "");
        jifen_price.setText("+" + changeRecordBean.getCash() + "元");
        // Freight 1 adds a fixed 10-yuan shipping charge to the text: score 500 and cash 2 read
        // "实际支付：500积分 + 2元 + 运费10元"; any other value leaves the charge out.
        if (changeRecordBean.getFreight() == 1) {
            true_pay_layout.setText("实际支付：" + changeRecordBean.getScore() + "积分 + " + changeRecordBean.getCash() + "元 + 运费10元");
        } else
            true_pay_layout.setText("实际支付：" + changeRecordBean.getScore() + "积分 + " + changeRecordBean.getCash() + "元");
        intro_text.setText(changeRecordBean.getDesc());
        // Glide loads the cover by its address into the banner.
        Glide.with(banner.getContext()).load(changeRecordBean.getCover_img()).into(banner);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.top_left, R.id.top_image})
    void onClick(final View view) {
        switch (view.getId()) {
            case R.id.top_image:
            case R.id.top_left:
                this.finish();
                break;
        }
    }
}
