/*
 * Maps each pager position to a news-category fragment and each title to its tab label. The length
 * of titles sets the number of pages, so the titles must be listed in category order, starting
 * with the hot category.
 */
package com.pelbelor.supertour.home.information.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbelor.supertour.home.information.fragment.HotFragment;
import com.pelbelor.supertour.home.information.fragment.MsgFragment;

/**
 * The pages of InfoFragment, one per title: the hot news first (category 1), then one MsgFragment
 * per category, whose id is the page's position plus one.
 */
public class InfoFragmentPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public InfoFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Example: position 0 gives HotFragment with 1, position 1 gives MsgFragment with 2, and
        // position 2 gives MsgFragment with 3. No category id is skipped or repeated.
        return position == 0 ? HotFragment.newInstance(1) : MsgFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        // An empty array yields no pages, and a null array fails here.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
