/*
 * Builds three tabs in setUpView and gives them to the TabLayout with this activity as listener.
 * setUpData then selects the first tab and shows its page. Taps and the first selection both go
 * through onTabClick, which has the TabLayout put the tab's fragment into info_content. setUpView
 * must run before setUpData, since setUpData reads tabLayout and tabs.
 */
package com.pelbelor.supertour.home.information;

import android.os.Bundle;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.information.fragment.ColumnFragment;
import com.pelbelor.supertour.home.information.fragment.FindFragment;
import com.pelbelor.supertour.home.information.fragment.InfoFragment;
import com.pelbelor.supertour.widgets.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The news screen, opened from the home page: the news categories, the columns and the search page
 * as tab pages under a tab bar.
 */
public class InfoActivity extends BaseActivity implements TabLayout.OnTabClickListener {
    private TabLayout tabLayout;
    /**
     * The order of this list is the order of the tabs, and index 0 is the page shown at start.
     */
    private final List<TabLayout.Tab> tabs = new ArrayList<>();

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
        // Marks tab 0 and then shows its page by the same path a tap takes.
        tabLayout.setCurrentTab(0);
        onTabClick(tabs.get(0));
    }

    @Override
    public void onTabClick(TabLayout.Tab tab) {
        // The activity's own fragment manager is used, so the pages live in this activity's back
        // stack and state.
        tabLayout.showPage(getSupportFragmentManager(), R.id.info_content, tab);
    }
}
