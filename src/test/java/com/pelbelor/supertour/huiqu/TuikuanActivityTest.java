/*
 * Checks the refund screen. It loads an order by its order_sn, shows the ticket title with one row
 * per traveller, and refuses to submit without a reason. A second test shows that submitting a
 * reason after a failed load leaves the screen open.
 */
package com.pelbelor.supertour.huiqu;

import com.pelbelor.supertour.Member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TuikuanActivityTest {

    @Test
    public void showsTheOrderWithItsTravellersAndRefusesAnEmptyReason() throws Exception {
        Member.logIn("1", "0");
        TuikuanActivity activity = Robolectric.buildActivity(TuikuanActivity.class,
                new Intent().putExtra("order_sn", OrderDetailActivityTest.sixTicketOrder().getOrder_sn())).setup().get();
        // The title is filled only once the order arrives, so a non-empty title marks the load as
        // done.
        TestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.title)).length() > 0);
        assertEquals("西湖游船成人票", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(6, Member.rowsSeen((RecyclerView) activity.findViewById(R.id.rlist)));

        Member.tap(activity, R.id.submit_layout);
        assertEquals("请输入退款说明", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aReasonSentBeforeTheOrderHasLoadedSendsNothing() throws Exception {
        Member.logIn("1", "0");
        // The server stays offline until the finally block turns it back on, so later tests are
        // unaffected even if an assertion fails.
        TestServer.offline();
        try {
            TuikuanActivity activity = Robolectric.buildActivity(TuikuanActivity.class,
                    new Intent().putExtra("order_sn", "HQ20240002")).setup().get();
            // Any toast marks the failed load; the reason is typed only after it.
            TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            ((EditText) activity.findViewById(R.id.tuikuan_s)).setText("行程有变");
            Member.tap(activity, R.id.submit_layout);
            assertFalse(activity.isFinishing());
        } finally {
            TestServer.online();
        }
    }
}
