/*
 * Loads ListSpotActivity's ticket list from the test server and pulls the refresh view down by
 * touch. It waits for the rows to bind again, then taps the second row to check the detail intent
 * it starts.
 */
package com.pelbelor.supertour.huiqu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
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
public class ListSpotActivityTest {

    @Test
    public void listsTheTicketsReloadsOnPullAndOpensTheDetail() throws Exception {
        TestServer.get();
        ListSpotActivity activity = Robolectric.buildActivity(ListSpotActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mrecycle);
        // Five adapter items are not enough on their own: the child-count check makes sure rows
        // have been laid out, since getChildAt(0) is null before that.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 1);
        TextView first = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("西湖", first.getText().toString());
        assertEquals("￥80起", ((TextView) list.getChildAt(0).findViewById(R.id.price)).getText().toString());

        // Blanking the first title lets the later wait tell a fresh bind from text left over from
        // the first load.
        first.setText("");
        View refresh = activity.findViewById(R.id.refresh);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            // DOWN lands at y 10, and MOVE and UP land at y 300. That makes a 290-pixel downward
            // drag at x 100, with each event stamped with the current uptime.
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, action == MotionEvent.ACTION_DOWN ? 10 : 300, 0));
        }
        TestServer.waitFor(() -> "西湖".equals(((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString()));
        assertEquals(5, list.getAdapter().getItemCount());

        Member.tap(list.getChildAt(1).findViewById(R.id.main_top));
        Intent detail = Member.next(activity);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("ticket_id"));
        assertEquals("1", detail.getStringExtra("type"));
    }
}
