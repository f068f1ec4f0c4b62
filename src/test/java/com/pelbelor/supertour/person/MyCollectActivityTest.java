/*
 * Robolectric tests of MyCollectActivity's collection tabs against TestServer. Each test logs a
 * member in and opens the activity. tab() picks a page by position, row() finds a list row by its
 * title, and pull() drags the refresh layout to refresh or to load more. Tests that add
 * collections through BaseApi remove them in finally blocks, so later tests see only the seed
 * data.
 */
package com.pelbelor.supertour.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.bean.CollectBean;
import com.pelbelor.supertour.home.information.NewsDetailActivity;
import com.pelbelor.supertour.huiqu.ProductDetailActivity;
import com.pelbelor.supertour.person.fragment.CollectListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /** Chooses the tab and answers its page once its first request has been answered. */
    private static View tab(MyCollectActivity activity, int position) throws Exception {
        ((TabLayout) activity.findViewById(R.id.mTabLabe)).getTabAt(position).select();
        // A one-slot array lets the lambda below hand the found view out, since a lambda cannot
        // assign a local variable.
        View[] view = new View[1];
        TestServer.waitFor(() -> {
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                // A page is matched when its "type" argument equals the tab position, so pages
                // must be created with that argument; a page without arguments throws here.
                if (page instanceof CollectListFragment && page.getArguments().getInt("type") == position && page.getView() != null) {
                    view[0] = page.getView();
                }
            }
            // The page counts as ready only once its progress view is GONE, after its first
            // request is answered; until then the wait stays unsatisfied.
            return view[0] != null && view[0].findViewById(R.id.progress).getVisibility() == View.GONE;
        });
        return view[0];
    }

    private static View row(View page, String title) {
        RecyclerView list = page.findViewById(R.id.rlist);
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit 4800-pixel-high layout gives
        // every row of a short list a child view; rows lying beyond that height are not searched,
        // and the method returns null for them.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4800);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is expected to have a title TextView; a child without one makes text()
            // throw NullPointerException.
            if (title.equals(text(list.getChildAt(i), R.id.title))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Drags the refresh layout from y to toY: down refreshes, up loads more. */
    private static void pull(View refresh, int y, int toY) {
        // All three events share down time t and stay at x 10. With y 10 and toY 300 the drag goes
        // 290 pixels down, which refreshes; with 300 and 10 it goes up, which loads more.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void aNewsCollectedOnItsPageShowsOnRefreshAndOpensIt() throws Exception {
        Member.logIn("2");
        MyCollectActivity collects = Robolectric.setupActivity(MyCollectActivity.class);
        View news = tab(collects, 1);
        // The news tab must not list this news before it is collected, so finding the row later
        // proves that the refresh fetched it again.
        assertNull(row(news, "青瓷新鲜事"));

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("news_id", 9)).setup().get();
        TestServer.waitFor(() -> "青瓷新鲜事".equals(text(detail.getWindow().getDecorView(), R.id.d_title)));
        Member.tap(detail, R.id.pl_collect_img);
        // The refresh below is meaningful only once the collect request has succeeded, which the
        // toast confirms.
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // The pull goes to the news page that is already open, so the row can appear only if the
        // refresh requests the list again.
        pull(news.findViewById(R.id.refresh), 10, 300);
        TestServer.waitFor(() -> row(news, "青瓷新鲜事") != null);
        View row = row(news, "青瓷新鲜事");
        assertEquals("文化", text(row, R.id.type));
        // The time text reads as just collected, because the collection was made moments before.
        assertEquals("收藏于刚刚", text(row, R.id.time));
        Member.tap(row);
        // The next started intent is taken from the collects activity, so the tapped row must open
        // the detail screen with the same news id, 9.
        Intent open = shadowOf(collects).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(9, open.getIntExtra("news_id", 0));
    }

    @Test
    public void eachTabListsItsTypeAndATicketOpensItsProduct() throws Exception {
        Member.logIn("1");
        MyCollectActivity collects = Robolectric.setupActivity(MyCollectActivity.class);
        View tickets = tab(collects, 4);
        View ticket = row(tickets, "灵隐寺门票");
        // A single child shows that the tickets tab lists only tickets, not member 1's other
        // seeded collections.
        assertEquals(1, ((RecyclerView) tickets.findViewById(R.id.rlist)).getChildCount());
        assertEquals("门票", text(ticket, R.id.type));
        assertEquals("￥45.00", text(ticket, R.id.price));
        assertEquals("收藏于2023-11-18", text(ticket, R.id.time));
        Member.tap(ticket);
        Intent open = shadowOf(collects).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("ticket_id"));

        View notes = tab(collects, 2);
        assertEquals("旅游", text(row(notes, "三天两夜游黄山"), R.id.type));
        assertEquals(1, ((RecyclerView) notes.findViewById(R.id.rlist)).getChildCount());

        // A new activity is built after logging member 4 in, because the old activity still holds
        // member 1's lists; with no collections of that type, the empty view shows.
        Member.logIn("4");
        View none = tab(Robolectric.setupActivity(MyCollectActivity.class), 3);
        assertEquals(View.VISIBLE, none.findViewById(R.id.view_empty).getVisibility());
        assertEquals("数据为空", text(none, R.id.text));
    }

    @Test
    public void loggedOutShowsNoMembersCollections() throws Exception {
        Member.logIn(null);
        // A collection is added through the API before the activity opens, so an empty list shows
        // that a logged-out user sees no member's collections, not that none exist.
        BaseApi.getDefaultService(RuntimeEnvironment.getApplication()).isCollect(new CollectBean(1, 3, 4)).blockingFirst();
        try {
            View all = tab(Robolectric.setupActivity(MyCollectActivity.class), 0);
            assertEquals(0, ((RecyclerView) all.findViewById(R.id.rlist)).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, all.findViewById(R.id.view_empty).getVisibility());
        } finally {
            // blockingFirst waits for the removal, so later tests start from the seed data even
            // when an assertion above failed.
            BaseApi.getDefaultService(RuntimeEnvironment.getApplication()).cancelCollect(1, 3, 4).blockingFirst();
        }
    }

    @Test
    public void aLoadMoreThatFailedShowsItsPageOnTheNextPull() throws Exception {
        Member.logIn("1");
        // 4 seeded plus 7 added makes 11, one more than the first page of 10 asserted below, so
        // exactly one item is left for page 2.
        for (int news = 10; news <= 16; news++) {    // member 1's collections: 4 in the seed, 11 with these
            BaseApi.getDefaultService(RuntimeEnvironment.getApplication()).isCollect(new CollectBean(1, news, 1)).blockingFirst();
        }
        try {
            View all = tab(Robolectric.setupActivity(MyCollectActivity.class), 0);
            RecyclerView list = all.findViewById(R.id.rlist);
            assertEquals(10, list.getAdapter().getItemCount());
            row(all, "");    // lays the list out whole: its end is in view
            // With the server offline, the load-more request for page 2 fails, and the wait looks
            // for the fragment's log line that names that request.
            TestServer.offline();
            try {
                pull(all.findViewById(R.id.refresh), 300, 10);
                TestServer.waitFor(() -> ShadowLog.getLogsForTag("CollectListFragment").stream()
                        .anyMatch(log -> "request 2 failed".equals(log.msg)));
            } finally {
                TestServer.online();
            }
            // Back online, a second pull up must request page 2 again; the count reaching 11 shows
            // the failed page was neither skipped nor counted as loaded.
            pull(all.findViewById(R.id.refresh), 300, 10);
            TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
        } finally {
            // These removals undo the seven additions above, even after a failure.
            for (int news = 10; news <= 16; news++) {
                BaseApi.getDefaultService(RuntimeEnvironment.getApplication()).cancelCollect(1, news, 1).blockingFirst();
            }
        }
    }
}
