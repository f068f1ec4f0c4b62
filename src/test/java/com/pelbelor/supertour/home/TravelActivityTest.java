/*
 * Drives the travel home screen against the test server through real touch events: it checks the
 * banner and first page of notes, then pages to the end. The pull helper fakes a vertical drag on
 * the refresh layout, and firstTitle forces a layout before reading the list's top row. The
 * load-more is made to fail once while offline and is then pulled again until the second page
 * arrives; a pull down then replaces the list with the first page. Last, the second tab switches
 * the list to the newest notes.
 */
package com.pelbelor.supertour.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TravelActivityTest {

    /** Drags the pull-to-refresh layout by dy (down > 0 refreshes, up < 0 loads more). */
    private static void pull(View layout, float dy) {
        // Every event shares one down and event time, so the drag has no duration; it starts at
        // (100, 300) and moves in two steps, half then all of dy. For example, dy = -400 goes 300
        // → 100 → -100, and the up event ends where the last move did.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    private static String firstTitle(RecyclerView list) {
        // A measure with zero (unspecified) specs and a fixed 480×4000 layout make the list lay
        // out its child views, so getChildAt(0) is not null even with no real window.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void showsBannerAndHotNotes_pagesAtTheEnd_refreshes_andSwitchesToNewest() throws Exception {
        TestServer.get();
        final TravelActivity activity = Robolectric.buildActivity(TravelActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, Member.rowsSeen(list));
        assertEquals("西湖晨跑看日出", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.dot_all)).getChildCount());
        assertEquals("洱海骑行", firstTitle(list));

        View refresh = activity.findViewById(R.id.refresh);
        NestedScrollView scroll = (NestedScrollView) ((android.view.ViewGroup) refresh).getChildAt(0);
        // Scrolls far past the bottom so the inner scroll view is at its end; only then can a pull
        // up reach load-more rather than being taken as a scroll.
        scroll.scrollTo(0, 100000);
        TestServer.offline();
        try {
            // The server is set back online in the finally block even if the pull throws, so a
            // failed step cannot leave later steps offline.
            pull(refresh, -400);    // the second page fails to load
        } finally {
            TestServer.online();
        }
        // Each poll that does not yet see 8 items pulls up again, 5 from the first page plus the
        // second page, so the load is retried until it succeeds.
        TestServer.waitFor(() -> {
            if (list.getAdapter().getItemCount() == 8) {
                return true;
            }
            pull(refresh, -400);    // taken once the failure has ended the last load-more
            return false;
        });
        assertEquals(8, Member.rowsSeen(list));
        // Back at the top, a pull down triggers refresh, which drops the 8 loaded items and shows
        // the first page's 5 again.
        scroll.scrollTo(0, 0);
        pull(refresh, 400);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5);

        activity.findViewById(R.id.tab2).performClick();
        // The list is reused for the second tab, so the wait ends only when its first row carries
        // the newest note's title.
        TestServer.waitFor(() -> "拙政园的秋".equals(firstTitle(list)));
    }
}
