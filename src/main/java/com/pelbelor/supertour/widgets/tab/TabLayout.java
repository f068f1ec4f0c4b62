/*
 * setUpData builds one equal-width label per Tab, each tagged with its Tab. A click marks that
 * label selected and passes the Tab to the listener, which decides whether to call showPage.
 * showPage keeps one page per Tab plus the current page, and in one fragment transaction hides the
 * current page and adds the new one the first time, or shows it afterwards.
 */
package com.pelbelor.supertour.widgets.tab;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.ITabFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bottom tab bar: one label with its icon per Tab; a click selects the tab and tells the
 * listener. showPage shows a tab's page in its host: the page is made when its tab is first shown
 * and is kept, hidden, while another tab shows.
 */
public class TabLayout extends LinearLayout implements View.OnClickListener {
    private List<Tab> tabs;
    private OnTabClickListener listener;
    /**
     * Keyed by the Tab objects themselves, since Tab does not override equals or hashCode, so
     * showPage must get the same Tab instances that setUpData was given.
     */
    private final Map<Tab, ITabFragment> pages = new HashMap<>();
    private ITabFragment current;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setUpData(List<Tab> tabs, OnTabClickListener listener) {
        this.tabs = tabs;
        this.listener = listener;
        // Earlier labels are removed, so calling again replaces the bar; pages already made stay
        // in the map.
        removeAllViews();
        for (Tab tab : tabs) {
            TextView view = new TextView(getContext());
            view.setText(tab.labelResId);
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, tab.imgResId, 0, 0);
            view.setTag(tab);
            view.setOnClickListener(this);
            // Width 0 with weight 1 splits the bar evenly, so four tabs each take a quarter.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Indexes follow the order of the tabs list, and an index outside it leaves every label
     * unselected.
     */
    public void setCurrentTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            ((TextView) child).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.tab_text_selected : R.color.tab_text));
        }
    }

    /** Shows the tab's page in the container; the page already shown gets onMenuItemClick. */
    public void showPage(FragmentManager manager, int containerId, Tab tab) {
        ITabFragment page = pages.get(tab);
        // A tap on the tab already showing rebuilds nothing; its page gets onMenuItemClick
        // instead. On the very first call both are null, so it goes on to make the page.
        if (page == current && page != null) {
            page.onMenuItemClick();
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null) {
            transaction.hide(current.getFragment());
        }
        if (page == null) {
            try {
                // The page class needs a public no-argument constructor; a failure to make it is
                // rethrown as IllegalStateException.
                page = tab.tabFragment.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot make the page of " + tab.tabFragment, e);
            }
            pages.put(tab, page);
            transaction.add(containerId, page.getFragment());
        } else {
            transaction.show(page.getFragment());
        }
        transaction.commit();
        // current is set as soon as the transaction is committed, so the next call hides this
        // page.
        current = page;
    }

    @Override
    public void onClick(View v) {
        // indexOfChild matches the label's place in the tabs list, since setUpData adds the labels
        // in that order.
        setCurrentTab(indexOfChild(v));
        listener.onTabClick((Tab) v.getTag());
    }

    public interface OnTabClickListener {
        void onTabClick(Tab tab);
    }

    public static class Tab {
        public final int imgResId;
        public final int labelResId;
        public final Class<? extends ITabFragment> tabFragment;

        public Tab(int imgResId, int labelResId, Class<? extends ITabFragment> tabFragment) {
            this.imgResId = imgResId;
            this.labelResId = labelResId;
            this.tabFragment = tabFragment;
        }
    }
}
