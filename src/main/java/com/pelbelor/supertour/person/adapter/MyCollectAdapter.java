/*
 * Builds one CollectListFragment per title for a ViewPager and passes the page position to
 * newInstance. The order of titles must therefore follow the numbering CollectListFragment
 * expects. Both the page count and the tab labels come from the same list.
 */
package com.pelbelor.supertour.person.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbelor.supertour.person.fragment.CollectListFragment;

import java.util.List;

/**
 * The tabs of MyCollectActivity: one CollectListFragment per title, its position the myCollect type.
 */
public class MyCollectAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so a caller that changes the list must call notifyDataSetChanged.
     */
    private final List<String> titles;

    public MyCollectAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet, so each page is built once rather than on every swipe.
        return CollectListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
