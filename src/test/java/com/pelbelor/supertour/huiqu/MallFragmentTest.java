/*
 * Opens MainActivity, switches to the mall tab and checks its product lists against the test
 * server. It covers the hot list, the per-kind pages chosen from the kind strip, paging at the
 * bottom of the scroll, and recovery after the server goes offline. Rows are read through rows(),
 * which skips hidden subtrees, so titles() reports only the list currently shown. Each offline
 * stretch ends with TestServer.online() in a finally block, so a failed wait still brings the
 * server back.
 */
package com.pelbelor.supertour.huiqu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.widgets.pull.PullRecycler;
import com.pelbelor.supertour.widgets.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {

    /** MainActivity with its mall tab shown. */
    private static MainActivity mall() {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child of the tab strip must carry a TabLayout.Tab tag; a child without one
            // makes this cast or field read throw.
            if (((TabLayout.Tab) tabs.getChildAt(i).getTag()).tabFragment == MallFragment.class) {
                Member.tap(tabs.getChildAt(i));
            }
        }
        return main;
    }

    @Test
    public void listsProductsByKindPagesAtTheEndAndOpensTheDetail() throws Exception {
        MainActivity main = mall();
        ViewGroup hot = main.findViewById(R.id.mall_list);
        TestServer.waitFor(() -> titles(hot).length() > 0);
        assertEquals("三日跟团游·黄山|两日跟团游·普陀山|一日跟团游·雁荡山|", titles(hot));
        Member.tap(rows(hot).get(0));
        Intent detail = Member.next(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("ticket_id"));

        ViewGroup kinds = main.findViewById(R.id.mall_kinds);
        Member.tap(kinds.getChildAt(1));
        View scroll = main.findViewById(R.id.mall_scroll);
        ViewGroup pages = main.findViewById(R.id.mall_pages);
        // titles() ends every title with a bar, and split drops the trailing empty piece, so
        // "a|b|c|d|" gives length 4, the first page's row count. After the scroll, the next page
        // must bring the count to 6.
        TestServer.waitFor(() -> titles(pages).split("\\|").length == 4);
        scroll.scrollTo(0, 100000);
        TestServer.waitFor(() -> titles(pages).split("\\|").length == 6);
        assertEquals("西湖游船|灵隐寺|千岛湖|宋城|乌镇东栅|西溪湿地|", titles(pages));
        assertEquals(View.GONE, hot.getVisibility());
        assertEquals(View.GONE, pages.findViewById(R.id.view_bottom).getVisibility());
    }

    @Test
    public void aFailedLoadEndsAndIsAskedAgainAndAListMadeAgainKeepsItsRows() throws Exception {
        MainActivity main = mall();
        ViewGroup hot = main.findViewById(R.id.mall_list);
        TestServer.waitFor(() -> titles(hot).length() > 0);
        PullRecycler hotList = (PullRecycler) hot.getChildAt(0);
        TestServer.offline();
        try {
            hotList.setRefreshing();
            // The wait ends when the row at position 0 has collapsed to zero height, which the
            // test takes as the failed refresh having ended.
            TestServer.waitFor(() -> hotList.getLayoutManager().findViewByPosition(0).getLayoutParams().height == 0);
        } finally {
            TestServer.online();
        }

        ViewGroup kinds = main.findViewById(R.id.mall_kinds);
        ViewGroup pages = main.findViewById(R.id.mall_pages);
        // Kinds are opened from 3 down to 1, so each page loads once. Kind 1's page shows 4 rows
        // on its first load, and the others show 3.
        for (int kind = 3; kind > 0; kind--) {
            Member.tap(kinds.getChildAt(kind));
            int rows = kind == 1 ? 4 : 3;
            TestServer.waitFor(() -> titles(pages).split("\\|").length == rows);
        }
        // every list's footer: the select 1 of the shown list starts no load in the two others
        Callable<Boolean> footersGone = () -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).findViewById(R.id.view_bottom).getVisibility() != View.GONE) {
                    return false;
                }
            }
            return true;
        };
        View scroll = main.findViewById(R.id.mall_scroll);
        TestServer.offline();
        try {
            // With the server offline, the load started at the bottom fails, and every page's
            // footer must end up gone rather than stay shown.
            scroll.scrollTo(0, 100000);
            TestServer.waitFor(footersGone);
        } finally {
            TestServer.online();
        }
        // Scrolling back to the top and down again reaches the bottom anew with the server online,
        // so the next page is asked for again.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        TestServer.waitFor(() -> titles(pages).split("\\|").length == 6);
        assertEquals("西湖游船|灵隐寺|千岛湖|宋城|乌镇东栅|西溪湿地|", titles(pages));

        // each list's view made again while the fragment stays, as from the back stack
        FragmentManager lists = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager();
        for (Fragment list : lists.getFragments()) {
            // commitNow detaches and attaches each child fragment at once, which rebuilds its view
            // while the same fragment object stays. The counts below show that its rows survive.
            lists.beginTransaction().detach(list).commitNow();
            lists.beginTransaction().attach(list).commitNow();
        }
        TestServer.waitFor(footersGone);
        StringBuilder counts = new StringBuilder();
        for (int i = 0; i < pages.getChildCount(); i++) {
            counts.append(((RecyclerView) pages.getChildAt(i).findViewById(R.id.rlist)).getAdapter().getItemCount()).append(' ');
        }
        // Team, JJ and MP, in the order they were opened
        assertEquals("3 3 6 ", counts.toString());
    }

    /** The titles of the shown list's rows, in list order. */
    private static String titles(ViewGroup container) {
        // A bar follows every title, the last one included, so an empty string means no product
        // row is laid out yet.
        StringBuilder titles = new StringBuilder();
        for (View row : rows(container)) {
            titles.append(((TextView) row.findViewById(R.id.title)).getText()).append('|');
        }
        return titles.toString();
    }

    /** The product rows of the shown list (its rows with a title), in list order. */
    private static List<View> rows(View view) {
        List<View> rows = new ArrayList<>();
        // A hidden view hides everything under it, so returning here keeps gone pages and the gone
        // hot list out of the result.
        if (view.getVisibility() != View.VISIBLE) {
            return rows;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // findViewByPosition gives null for positions not laid out, and rows without a
                // title view are skipped, so only laid-out product rows are counted.
                View row = list.getLayoutManager().findViewByPosition(i);
                if (row != null && row.findViewById(R.id.title) != null) {
                    rows.add(row);
                }
            }
        }
        // The walk also descends into every child, RecyclerViews included, so lists nested deeper
        // in the tree are found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
        }
        return rows;
    }
}
