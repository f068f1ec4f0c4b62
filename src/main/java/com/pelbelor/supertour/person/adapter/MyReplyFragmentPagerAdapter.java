/*
 * Gives a ViewPager one blank Fragment per title; the titles array alone decides the page count
 * and the tab labels.
 */
package com.pelbelor.supertour.person.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The tabs of MyReplyActivity, one per title; their pages have no content yet.
 */
public class MyReplyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public MyReplyFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A plain Fragment's onCreateView returns no view, so every page shows empty, and a page
        // stays that way until this line changes.
        return new Fragment();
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
