/*
 * Runs the order list screen: a back button, a title, and a tab strip over a ViewPager whose pages
 * come from OrderListPagerAdapter. setUpContentView sets the layout and binds the four fields, so
 * it has to run before setUpView, which uses them. setUpData does nothing.
 */
package com.pelbelor.supertour.huiqu;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.huiqu.adapter.OrderListPagerAdapter;

public class OrderListActivity extends BaseActivity {
    @Bind(R.id.mViewPager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.img_back)
    LinearLayout img_back;
    @Bind(R.id.info_title)
    TextView info_title;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.order_list_layout, R.string.order_list, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the back area closes this screen.
                finish();
            }
        });
        info_title.setText("订单列表");
        //init tabs
        String[] titles = new String[]{getResources().getString(R.string.tabs_all),
                getResources().getString(R.string.tabs_pay),
                getResources().getString(R.string.tabs_outing),
                getResources().getString(R.string.tabs_finish),
                getResources().getString(R.string.tabs_sales)};
        // init viewPager_order
        OrderListPagerAdapter adapter = new OrderListPagerAdapter(getSupportFragmentManager(), titles);
        // The five tab titles go to the adapter. setupWithViewPager then fills the tab strip from
        // the pager's adapter, so the adapter is set first.
        viewPager.setAdapter(adapter);
        //  setupWithViewPager
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

}
