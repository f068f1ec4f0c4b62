/*
 * Shows a screen of four tabbed pages: once the layout is set and its views bound, the pager gets
 * an adapter built from four titles and the tab strip is linked to it. This class loads no data of
 * its own.
 */
package com.pelbelor.supertour.person.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.person.adapter.MyReplyFragmentPagerAdapter;

public class MyReplyActivity extends BaseActivity {

    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    TabLayout tabs;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.answer_layout, R.string.my_reply, 2);
        // Must follow setContentView, since it looks up the tabs and pager in the layout just set;
        // setUpView depends on both fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {

        // The titles are read from string resources in this order, which is the order the adapter
        // receives them.
        String[] titles = {getResources().getString(R.string.a_solution),getResources().getString(R.string.a_question),getResources().getString(R.string.a_follow),getResources().getString(R.string.a_reply)};

        MyReplyFragmentPagerAdapter mAdapter = new MyReplyFragmentPagerAdapter(
                getSupportFragmentManager(), titles);

        mViewPager.setAdapter(mAdapter);
        // Linking after setAdapter lets the tab strip build one tab for each page of the adapter.
        tabs.setupWithViewPager(mViewPager);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }
}
