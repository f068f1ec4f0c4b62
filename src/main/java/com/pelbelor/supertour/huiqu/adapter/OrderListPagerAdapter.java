/*
 * Feeds a ViewPager one OrderListFragment per title. Each page lists the kind of order given by
 * its position.
 */
package com.pelbelor.supertour.huiqu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbelor.supertour.huiqu.OrderListFragment;

/**
 * One OrderListFragment per title; the page's position is the kind of orders it lists.
 */
public class OrderListPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public OrderListPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each kind is created once per FragmentManager.
        return OrderListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
