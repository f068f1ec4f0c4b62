/*
 * Screen listing a user's collected items as five tabs over a pager. setUpContentView sets the
 * layout and binds views. setUpView then fills the tab labels, builds MyCollectAdapter over them
 * and links the TabLayout to the pager. Both top-bar views finish the activity.
 */
package com.pelbelor.supertour.person;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.person.adapter.MyCollectAdapter;
import com.pelbelor.supertour.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {


    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.mTabLabe)
    TabLayout mTabLabe;
    @Bind(R.id.viewpaer)
    WrapContentHeightViewPager viewpaer;
    private MyCollectAdapter adapter;

    private List<String> mList = new ArrayList<>();

    @Override
    protected void setUpContentView() {
        // ButterKnife.bind must follow setContentView, because the views it looks up exist only
        // once the layout is set.
        setContentView(R.layout.activity_my_collect, R.string.collect, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText("我的收藏");
        // The order of these five labels is the tab order, and it is the list handed to the
        // adapter.
        mList.add("全部");
        mList.add("咨询");
        mList.add("游记");
        mList.add("问答");
        mList.add("商品");
        // The adapter receives the support FragmentManager and the label list.
        adapter = new MyCollectAdapter(getSupportFragmentManager(),mList);
        viewpaer.setAdapter(adapter);
        viewpaer.setOffscreenPageLimit(0);
        // setupWithViewPager creates the tabs from the adapter's pages and keeps tab selection and
        // page swipes in sync.
        mTabLabe.setupWithViewPager(viewpaer);
        // MODE_FIXED gives all five tabs equal width without scrolling, so every label must fit on
        // screen.
        mTabLabe.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }


    @OnClick({R.id.top_left, R.id.top_image})
    void onclisk(View view) {
        // top_image and top_left both simply close the screen.
        switch (view.getId()) {
            case R.id.top_image:
            case R.id.top_left:
                finish();
                break;

        }
    }
}
