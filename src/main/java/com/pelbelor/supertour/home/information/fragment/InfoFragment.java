/*
 * Hosts the information tabs: a ViewPager filled by InfoFragmentPagerAdapter with six titles from
 * string resources, and a TabLayout bound to that pager. All the work happens in setUpView.
 * setUpData and onMenuItemClick do nothing, and getFragment returns the fragment itself for
 * ITabFragment callers.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.home.information.adapter.InfoFragmentPagerAdapter;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;

public class InfoFragment extends BaseFragment implements ITabFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gugu_layout, container, false);
        SupportMultipleScreensUtil.scale(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUpView(View view) {
        // The titles are handed to the adapter in this order, which is also the order of the tabs.
        String[] titles = {getResources().getString(R.string.msg_hot),
                getResources().getString(R.string.msg_tour),
                getResources().getString(R.string.msg_culture),
                getResources().getString(R.string.msg_eco),
                getResources().getString(R.string.msg_tech),
                getResources().getString(R.string.msg_amuse)
        };
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        // The pages are registered with this fragment's child FragmentManager, so they come and go
        // with this fragment's view.
        InfoFragmentPagerAdapter adapter = new InfoFragmentPagerAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the selected page in step.
        tabs.setupWithViewPager(viewPager);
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
}
