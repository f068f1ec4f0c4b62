/*
 * The pager asks getItem only when it has no fragment for a position; the manager then keeps that
 * fragment, so the choice below runs once per position. Page count and titles both come from the
 * titles array.
 */
package com.pelbelor.supertour.gugu.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbelor.supertour.gugu.fragment.GuguNewsFragment;
import com.pelbelor.supertour.gugu.fragment.NewFragment;

/**
 * The pages of the gugu tab, one per title: the first (new) shows the newest posts (NewFragment),
 * the others the gugu feed of their index (1 hot, 2 chosen).
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public MyFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 always gets NewFragment with argument 1, and later positions pass their own
        // index, so three titles give feeds 1 and 2 after the first page.
        return position == 0 ? NewFragment.newInstance(1) : GuguNewsFragment.newInstance(position);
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
