/*
 * Checks the news screen against the test server. This covers its six category tabs, the hot
 * page's banner and audio headers, a travel category page, and the bottom tab bar that swaps the
 * news, column and find pages. pages flattens the fragment tree one level deep, and page picks the
 * visible instance of a class from it. failAPageThenLoadItAgain makes a load-more fail while
 * offline and then retry it. readToTheEnd scrolls to the end until the item count stops growing,
 * then collects each news row's title and tag. A second test recreates the screen and checks that
 * the pages come back and keep paging after their restored rows.
 */
package com.pelbelor.supertour.home.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.home.information.fragment.ColumnFragment;
import com.pelbelor.supertour.home.information.fragment.FindFragment;
import com.pelbelor.supertour.home.information.fragment.HotFragment;
import com.pelbelor.supertour.home.information.fragment.InfoFragment;
import com.pelbelor.supertour.home.information.fragment.MsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news screen: its three tab pages; the news page's six categories, the hot page with its
 * headers, a category page, and paging to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void newsPagesShowTheirListsAndLoadThemPageByPage() throws Exception {
        TestServer.get();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        TabLayout tabs = info.findViewById(R.id.tabs);
        // Six category tabs; tab 5 is the last and must read "娱乐".
        assertEquals(6, tabs.getTabCount());
        assertEquals("娱乐", tabs.getTabAt(5).getText().toString());

        HRecyclerView hot = (HRecyclerView) page(info, HotFragment.class).getView().findViewById(R.id.news_hot);
        // More than three items means the hot page's headers are in, so positions 1 (banner) and 2
        // (audio list) exist.
        TestServer.waitFor(() -> hot.getAdapter().getItemCount() > 3);
        // The banner ViewPager is child 0 of the row at position 1 and must have two pages.
        ViewPager banner = (ViewPager) ((ViewGroup) hot.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView audio = hot.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mp3_recy);
        // The audio row shows its duration as seconds followed by two single quotes.
        assertEquals("47''", ((TextView) audio.getChildAt(0).findViewById(R.id.audio_time)).getText().toString());
        failAPageThenLoadItAgain(hot);
        // A retried page must not add a second item decoration to the list.
        assertEquals(1, hot.getItemDecorationCount());
        // The map is keyed by title, so 14 means 14 distinct news titles once everything is
        // loaded.
        assertEquals(14, readToTheEnd(hot).size());

        tabs.getTabAt(1).select();
        // A MsgFragment's root view is the list itself.
        HRecyclerView tour = (HRecyclerView) page(info, MsgFragment.class).getView();
        TestServer.waitFor(() -> tour.getAdapter().getItemCount() > 2);
        failAPageThenLoadItAgain(tour);
        Map<String, String> rows = readToTheEnd(tour);
        assertEquals(7, rows.size());
        // Every row on the travel category must carry the travel tag.
        for (String tag : rows.values()) {
            assertEquals("旅游", tag);
        }

        ViewGroup bar = info.findViewById(R.id.info_tabs);
        // Child 1 of the bottom bar shows the column page and hides the news page; child 2 shows
        // the find page.
        Member.tap(bar.getChildAt(1));
        assertTrue(page(info, ColumnFragment.class).isVisible());
        assertFalse(page(info, InfoFragment.class).isVisible());
        Member.tap(bar.getChildAt(2));
        assertTrue(page(info, FindFragment.class).isVisible());
    }

    /**
     * Once the screen is recreated, each news page shows its category pages, and a category page
     * restored with its rows pages on after them.
     */
    @Test
    public void newsPagesComeBackWhenTheScreenIsRecreated() throws Exception {
        TestServer.get();
        ActivityController<InfoActivity> screen = Robolectric.buildActivity(InfoActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.mViewPager)).setCurrentItem(1);
        TestServer.waitFor(() -> NewsDetailActivityTest.rows((RecyclerView) page(screen.get(), MsgFragment.class).getView()) == 5);
        screen.recreate();
        TestServer.waitFor(() -> true);
        // After the recreate, every news page must have rebuilt its inner ViewPager with at least
        // one child page.
        for (Fragment news : pages(screen.get())) {
            if (news instanceof InfoFragment) {
                assertNotEquals(0, ((ViewGroup) news.getView().findViewById(R.id.mViewPager)).getChildCount());
            }
        }
        HRecyclerView tour = (HRecyclerView) page(screen.get(), MsgFragment.class).getView();
        // The restored category must page on from its five restored rows to the same seven as a
        // fresh load.
        readToTheEnd(tour);
        assertEquals(7, NewsDetailActivityTest.rows(tour));
    }

    /** The news screen's tab pages and their category pages. */
    static List<Fragment> pages(InfoActivity info) {
        // Adds each top-level fragment and then its direct child fragments; deeper nesting is not
        // walked.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment tab : info.getSupportFragmentManager().getFragments()) {
            pages.add(tab);
            pages.addAll(tab.getChildFragmentManager().getFragments());
        }
        return pages;
    }

    private static Fragment page(InfoActivity info, Class<?> type) {
        for (Fragment page : pages(info)) {
            // Several instances of one fragment class can exist (one per category), so only the
            // one with its user-visible hint set is taken; if none is, the test fails with an
            // AssertionError.
            if (type.isInstance(page) && page.getUserVisibleHint()) {
                return page;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Scrolls to the end with the server out of reach, so the next page fails, then back up and to
     * the end again with the server back: the page comes in.
     */
    static void failAPageThenLoadItAgain(HRecyclerView list) throws Exception {
        // The footer's progress view turning not visible marks the end of a load attempt, whether
        // it failed or succeeded.
        View loading = list.getLoadMoreFooterView().findViewById(R.id.load_more_progress);
        // The last adapter position, the load-more footer, is where the next page is asked for.
        int end = list.getAdapter().getItemCount() - 1;
        TestServer.offline();
        try {
            list.scrollToPosition(end);
            TestServer.waitFor(() -> loading.getVisibility() != View.VISIBLE);
        } finally {
            // Online again in finally, so a failed wait cannot leave the rest of the test offline.
            TestServer.online();
        }
        // Scrolling to the top and back to the same end position asks for the failed page once
        // more, now with the server reachable.
        list.scrollToPosition(0);
        TestServer.waitFor(() -> true);
        list.scrollToPosition(end);
        TestServer.waitFor(() -> loading.getVisibility() != View.VISIBLE);
    }

    /** Scrolls to the end until no more comes; then the titles and tags of the list's news rows. */
    private static Map<String, String> readToTheEnd(HRecyclerView list) throws Exception {
        View loading = list.getLoadMoreFooterView().findViewById(R.id.load_more_progress);
        // count starts at -1 so the loop runs at least once; it ends when a scroll to the end adds
        // no items, e.g. 12 → 15 → 15 stops after the third pass.
        for (int count = -1; count != list.getAdapter().getItemCount(); ) {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            TestServer.waitFor(() -> loading.getVisibility() != View.VISIBLE);
        }
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view first, since findViewHolderForAdapterPosition
            // only finds laid-out rows.
            list.scrollToPosition(i);
            TestServer.waitFor(() -> true);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Only rows with content_text are news rows; header, banner, audio and footer rows are
            // skipped. A repeated title keeps its first position but takes the later tag.
            if (row.findViewById(R.id.content_text) != null) {
                rows.put(((TextView) row.findViewById(R.id.info_title)).getText().toString(),
                        ((TextView) row.findViewById(R.id.tag_text)).getText().toString());
            }
        }
        return rows;
    }
}
