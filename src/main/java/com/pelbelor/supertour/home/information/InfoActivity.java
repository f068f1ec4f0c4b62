package com.pelbelor.supertour.home.information;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.home.information.fragment.ColumnFragment;
import com.pelbelor.supertour.home.information.fragment.FindFragment;
import com.pelbelor.supertour.home.information.fragment.InfoFragment;
import com.pelbelor.supertour.widgets.tab.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news screen, opened from the home page: the news categories, the columns and the search page
 * as tab pages under a tab bar. A page is made when its tab is first chosen and is kept, hidden,
 * while another tab shows.
 */
public class InfoActivity extends BaseActivity implements TabLayout.OnTabClickListener {
    private TabLayout tabLayout;
    private final List<TabLayout.Tab> tabs = new ArrayList<>();
    private final Map<TabLayout.Tab, ITabFragment> pages = new HashMap<>();
    private ITabFragment current;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_info);
    }

    @Override
    protected void setUpView() {
        tabs.add(new TabLayout.Tab(0, R.string.info_tab_news, InfoFragment.class));
        tabs.add(new TabLayout.Tab(0, R.string.info_tab_column, ColumnFragment.class));
        tabs.add(new TabLayout.Tab(0, R.string.info_tab_find, FindFragment.class));
        tabLayout = (TabLayout) findViewById(R.id.info_tabs);
        tabLayout.setUpData(tabs, this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        tabLayout.setCurrentTab(0);
        onTabClick(tabs.get(0));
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
            transaction.add(R.id.info_content, page.getFragment());
        } else {
            transaction.show(page.getFragment());
        }
        transaction.commit();
        current = page;
    }
}
