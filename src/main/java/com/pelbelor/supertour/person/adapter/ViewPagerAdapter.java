/*
 * Gives a ViewPager five OrderListFragment pages, each built from its own position, so pages 0 to
 * 4 map one to one onto the kinds OrderListFragment.newInstance takes.
 */
package com.pelbelor.supertour.person.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbelor.supertour.huiqu.OrderListFragment;

/**
 * The five pages of MyOrderActivity, one per tab: the page's position is the kind of orders it
 * lists.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Positions 0 to 4 are the only values newInstance receives from this adapter.
        return 5;
    }
}
