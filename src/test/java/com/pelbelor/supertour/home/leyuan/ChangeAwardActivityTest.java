/*
 * Checks the redemption records list and what happens when a logged-out user opens it. The first
 * test lays out the rows, reads the state labels, and opens a record whose detail must be
 * read-only. It then rebinds a row to another record and checks that the state label is reset. The
 * second test checks that login is asked for only once, and that resuming without a login closes
 * the screen. If the login happens before the resume, the list loads, and a further reload still
 * leaves one divider.
 */
package com.pelbelor.supertour.home.leyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChangeAwardActivityTest {

    @Test
    public void listsRecordsAndOpensOneReadOnly() throws Exception {
        Member.logIn("1");
        ChangeAwardActivity records = Robolectric.buildActivity(ChangeAwardActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.change_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // Rows exist only after a measure and layout pass. Without it the child count stays at
        // zero.
        list.layout(0, 0, 480, 2400);
        // Member 1 has two records, and the second row holds the cup.
        assertEquals(2, list.getChildCount());
        View cup = list.getChildAt(1);
        assertEquals("景区保温杯", ((TextView) cup.findViewById(R.id.change_name)).getText().toString());
        assertEquals("兑换成功", ((TextView) cup.findViewById(R.id.change_state)).getText().toString());

        Member.tap(cup);
        ChangeDetailActivity detail = Robolectric.buildActivity(ChangeDetailActivity.class, Member.next(records)).setup().get();
        // The paid line joins the points, the cash and the shipping into one string.
        assertEquals("实际支付：300积分 + 29元 + 运费10元", ((TextView) detail.findViewById(R.id.true_pay_layout)).getText().toString());
        // A record opened from history hides submit and the address chooser, so nothing can be
        // redeemed again from it.
        assertEquals(View.GONE, detail.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.address_layout).getVisibility());

        // Scrolling reuses a row for another record: the cup's row takes the bookmarks, not yet shipped.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(cup), 0);
        assertEquals("待发货", ((TextView) cup.findViewById(R.id.change_state)).getText().toString());
    }

    @Test
    public void asksForALoginOnceAndClosesWhenItIsLeftUndone() throws Exception {
        Member.logIn(null);
        ActivityController<ChangeAwardActivity> left = Robolectric.buildActivity(ChangeAwardActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Member.next(left.get()).getComponent().getClassName());
        // Resuming while still logged out closes the screen without starting the login a second
        // time.
        left.pause().resume();
        assertTrue(left.get().isFinishing());
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        ActivityController<ChangeAwardActivity> records = Robolectric.buildActivity(ChangeAwardActivity.class).setup();
        // Takes the login intent this screen started, so only what happens after the login is
        // checked.
        Member.next(records.get());
        Member.logIn("1");
        RecyclerView list = records.pause().resume().get().findViewById(R.id.change_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // The first adapter is kept, so the wait can detect the reload that replaces it.
        RecyclerView.Adapter<?> first = list.getAdapter();
        records.pause().resume();
        TestServer.waitFor(() -> list.getAdapter() != first);
        // A reload must not add another divider on top of the existing one.
        assertEquals(1, list.getItemDecorationCount());
    }
}
