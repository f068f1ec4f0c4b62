package com.pelbelor.supertour;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.gugu.fragment.GuguFragment;
import com.pelbelor.supertour.home.HomeFragment;
import com.pelbelor.supertour.huiqu.MallFragment;
import com.pelbelor.supertour.person.IsMeFragment;
import com.pelbelor.supertour.widgets.tab.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher screen: the app's top-level pages under the bottom tab bar. A page is made when its
 * tab is first chosen and is kept, hidden, while another tab shows.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabClickListener {
    private TabLayout tabLayout;
    private final List<TabLayout.Tab> tabs = new ArrayList<>();
    private final Map<TabLayout.Tab, ITabFragment> pages = new HashMap<>();
    private ITabFragment current;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void setUpView() {
        tabLayout = (TabLayout) findViewById(R.id.main_tabs);
        tabs.add(new TabLayout.Tab(R.drawable.tab_home, R.string.tab_home, HomeFragment.class));
        tabs.add(new TabLayout.Tab(R.drawable.gugu_icon, R.string.gugu_tab, GuguFragment.class));
        tabs.add(new TabLayout.Tab(R.drawable.mall_tab_icon, R.string.mall_tab, MallFragment.class));
        tabs.add(new TabLayout.Tab(R.drawable.tab_me, R.string.tab_me, IsMeFragment.class));
        tabLayout.setUpData(tabs, this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        if (!tabs.isEmpty()) {
            tabLayout.setCurrentTab(0);
            onTabClick(tabs.get(0));
        }
    }

    @Override
    public void onTabClick(TabLayout.Tab tab) {
        ITabFragment page = pages.get(tab);
        if (page == current && page != null) {
            page.onMenuItemClick();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current.getFragment());
        }
        if (page == null) {
            try {
                page = tab.tabFragment.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot make the page of " + tab.tabFragment, e);
            }
            pages.put(tab, page);
            transaction.add(R.id.main_content, page.getFragment());
        } else {
            transaction.show(page.getFragment());
        }
        transaction.commit();
        current = page;
    }
}
