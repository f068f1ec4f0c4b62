/*
 * Gives a ViewPager exactly two pages: position 0 is a TravelerListFragment and position 1 a blank
 * Fragment.
 */
package com.pelbelor.supertour.person.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbelor.supertour.person.fragment.TravelerListFragment;

/**
 * MyUseActivity's pages: the frequent travellers, then the delivery addresses (not built yet).
 */
public class UserInFoPagerAdapter extends FragmentPagerAdapter {

    public UserInFoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new TravelerListFragment() : new Fragment();
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two branches of getItem; every position other than 0 falls to
        // the blank page.
        return 2;
    }
}
