/*
 * Startup runs BaseActivity's three steps: first the layout, then the four tabs handed to
 * TabLayout with this screen as click listener, then EventBus registration and the first page.
 * Each tab click swaps the fragment shown in main_content. The publish menu takes three hops: a
 * PopingEvent builds and shows the popup over the tab bar, its video item opens the gallery for
 * one video, and onActivityResult passes the chosen media to the next screen. The registration
 * made in setUpData is undone in onDestroy.
 */
package com.pelbelor.supertour;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.pelbelor.supertour.appear.AppearVedioActivity;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.event.PopingEvent;
import com.pelbelor.supertour.gugu.fragment.GuguFragment;
import com.pelbelor.supertour.home.HomeFragment;
import com.pelbelor.supertour.huiqu.MallFragment;
import com.pelbelor.supertour.huiqu.poupwindow.SelectPoupWindow;
import com.pelbelor.supertour.person.IsMeFragment;
import com.pelbelor.supertour.widgets.tab.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: the app's top-level pages under the bottom tab bar. A PopingEvent shows the
 * publish menu, whose video choice picks a video (request 188) for AppearVedioActivity.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabClickListener {
    private TabLayout tabLayout;
    /**
     * Order here is the tab order, and index 0 is the page shown on start.
     */
    private final List<TabLayout.Tab> tabs = new ArrayList<>();
    /**
     * Rebuilt on every PopingEvent; the click listener reads it to tell which item was tapped.
     */
    private SelectPoupWindow menu;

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
        // Pairs with the unregister in onDestroy; without it onPoping never runs.
        EventBus.getDefault().register(this);
        tabLayout.setCurrentTab(0);
        // Shows the first page the same way a tap on it would.
        onTabClick(tabs.get(0));
    }

    @Override
    public void onTabClick(TabLayout.Tab tab) {
        tabLayout.showPage(getSupportFragmentManager(), R.id.main_content, tab);
    }

    /**
     * With no thread mode, EventBus calls this on the posting thread, so the event must be posted
     * from the main thread for the popup to show.
     */
    @Subscribe
    public void onPoping(PopingEvent event) {
        menu = new SelectPoupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the video item acts; taps on other items leave the menu open.
                if (v == menu.vedio) {
                    menu.dismiss();
                    // 188 is the request code matched in onActivityResult, and maxSelectNum(1)
                    // keeps the result list to a single video.
                    PictureSelector.create(MainActivity.this).openGallery(PictureMimeType.ofVideo()).maxSelectNum(1).forResult(188);
                }
            }
        });
        menu.showAtLocation(tabLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and starts nothing.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // Only the first selected item is passed, under the key localMedia; with
            // maxSelectNum(1) it is the one video.
            startActivity(new Intent(this, AppearVedioActivity.class)
                    .putExtra("localMedia", PictureSelector.obtainMultipleResult(data).get(0)));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no event reaches a screen being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
