/*
 * Shows a two-tab screen of saved details, with a header row (title_one/v_one and title_two/v_two)
 * over a ViewPager fed by UserInFoPagerAdapter. changeview keeps the header in step with the
 * pager, and both swipes through onPageSelected and header taps through onclick call it. The add
 * button's label and action follow the current tab. Tab 0 opens AddUserInfoActivity, and tab 1
 * only shows a toast. setUpView reads fields bound in setUpContentView, so it must run after that
 * binding.
 */
package com.pelbelor.supertour.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.huiqu.AddUserInfoActivity;
import com.pelbelor.supertour.person.adapter.UserInFoPagerAdapter;
import com.pelbelor.supertour.utils.ToastUtils;

/**
 * 常用信息
 */
public class MyUseActivity extends BaseActivity {
    @Bind(value = R.id.top_title)
    TextView top_title;
    @Bind(value = R.id.add_t)
    TextView add_t;
    @Bind(value = R.id.title_one)
    TextView title_one;
    @Bind(value = R.id.v_one)
    TextView v_one;
    @Bind(value = R.id.title_two)
    TextView title_two;
    @Bind(value = R.id.v_two)
    TextView v_two;
    @Bind(value = R.id.viewPager)
    ViewPager viewPager;

    private UserInFoPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        // ButterKnife.bind must follow setContentView, because it looks the views up in the layout
        // that call inflates.
        setContentView(R.layout.activity_my_use, R.string.order, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText("常用信息设置");
        // Highlights tab 0 before the pager is wired, so the header already matches the page shown
        // first.
        changeview(0);
        mAdapter = new UserInFoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe to another page lands here, so the header follows the pager without any
                // tap.
                changeview(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    /**
     * Tapping a tab sets the header directly and moves the pager. When the page changes,
     * onPageSelected calls changeview again with the same value, which does no harm.
     */
    @OnClick({R.id.line_one, R.id.line_two})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.line_one:
                changeview(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.line_two:
                changeview(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Resets both tabs to grey and unselected, then highlights only the one for position. For
     * example, position 1 turns title_two blue, selects v_two and sets add_t to the address label.
     * A position other than 0 or 1 leaves both tabs unselected and add_t unchanged.
     */
    private void changeview(int position) {
        title_one.setTextColor(Color.parseColor("#333333"));
        v_one.setSelected(false);
        title_two.setTextColor(Color.parseColor("#333333"));
        v_two.setSelected(false);
        switch (position) {
            case 0:
                title_one.setTextColor(Color.parseColor("#59c2de"));
                v_one.setSelected(true);
                add_t.setText("新增出行人");
                break;
            case 1:
                title_two.setTextColor(Color.parseColor("#59c2de"));
                v_two.setSelected(true);
                add_t.setText("新增收货地址");
                break;
        }
    }

    @OnClick({R.id.top_image, R.id.add_t})
    void onclisk(View v) {
        switch (v.getId()) {
            case R.id.top_image:
                finish();
                break;
            case R.id.add_t:
                // v_one's selected flag is the only record of which tab is current, and changeview
                // sets it.
                if (v_one.isSelected()) {
                    Intent intent = new Intent(this, AddUserInfoActivity.class);
                    // The type extra is passed as the string "0", not an int.
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast(this,"暂未实现");
                }
                break;
        }
    }
}
