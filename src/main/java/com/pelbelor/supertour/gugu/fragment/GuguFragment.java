/*
 * Tab page that inflates gugu_layout and fills a ViewPager with three pages whose titles come from
 * string resources. It links a design-library TabLayout to the pager so that tabs and swipes stay
 * in step. setUpView does all the wiring. setUpData, onMenuItemClick and onTabClick do nothing,
 * and getFragment returns this instance.
 */
package com.pelbelor.supertour.gugu.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.gugu.Adapter.MyFragmentPagerAdapter;
import com.pelbelor.supertour.widgets.tab.TabLayout;

public class GuguFragment extends BaseFragment implements ITabFragment, TabLayout.OnTabClickListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call's return value is dropped; the view shown is the freshly inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.gugu_layout, container, false);
    }

    @Override
    public void enableLazyLoad() {
        super.enableLazyLoad();
    }

    @Override
    public void setUpView(View view) {

        // Array order sets tab order: new, hot, then choose, and the adapter gets exactly these
        // three titles.
        String[] titles = {
                getResources().getString(R.string.gugu_tab_new),
                getResources().getString(R.string.gugu_tab_hot),
                getResources().getString(R.string.gugu_tab_choose)};
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        // The pages are added through this fragment's child manager, so they belong to this view
        // and are rebuilt with it.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(adapter); //构建适配器
        // This is the support design TabLayout, not the imported widgets.tab.TabLayout that this
        // class listens to for clicks.
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);//关联

    }

    @Override
    public void setUpData() {

    }

    @Override
    public void onMenuItemClick() {

    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onTabClick(com.pelbelor.supertour.widgets.tab.TabLayout.Tab tab) {

    }


}
