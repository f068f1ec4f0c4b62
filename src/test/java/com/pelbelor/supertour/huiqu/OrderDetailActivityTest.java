/*
 * Exercises OrderDetailActivity against the test server in three flows. An order to pay is sent to
 * payment, cancelled and deleted; a failed load leaves both buttons inert; and a refund is filed
 * through TuikuanActivity and then withdrawn. open() waits for the state text to reach the
 * expected value, and stored() reads the order straight from the API, so each flow checks both the
 * screen and the server's record.
 */
package com.pelbelor.supertour.huiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.huiqu.bean.OrderDetail;
import com.pelbelor.supertour.huiqu.bean.TeamOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private static ActivityController<OrderDetailActivity> open(String orderSn, String state) throws Exception {
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_sn", orderSn)).setup();
        // Setup returns before the order loads, so callers get the controller only once the state
        // text reads the given value.
        TestServer.waitFor(() -> state.equals(text(controller.get(), R.id.state)));
        return controller;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static OrderDetail stored(String memberId, String orderSn) {
        // blockingFirst waits for the request's first emission, so the stored order is read in
        // step with the test.
        return PersonApi.getDefaultService(RuntimeEnvironment.getApplication()).getorderdetail(memberId, orderSn)
                .blockingFirst().getData();
    }

    /** A six-ticket order of member 1's six travellers, to pay. */
    static TeamOrder sixTicketOrder() {
        return PersonApi.getDefaultService(RuntimeEnvironment.getApplication())
                .getorder("1", "11", "6", "1,2,3,4,5,6", "2030-1-2", "王小明", "13800000001").blockingFirst().getData();
    }

    private static String confirm(OrderDetailActivity detail) throws Exception {
        // Button2 carries whichever action the current state shows. Here it opens a dialog whose
        // positive button sends the request.
        Member.tap(detail, R.id.button2);
        // Clearing toasts first makes the wait below see only this request's toast, not an earlier
        // one.
        ShadowToast.reset();
        Member.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anOrderToPayShowsItsTravellersAndIsPaidOrCancelled() throws Exception {
        Member.logIn("1", "0");
        TeamOrder order = sixTicketOrder();
        OrderDetailActivity detail = open(order.getOrder_sn(), "待支付").get();
        assertEquals("西湖游船成人票", text(detail, R.id.title));
        assertEquals("￥330", text(detail, R.id.price_total));
        assertEquals(6, Member.rowsSeen((RecyclerView) detail.findViewById(R.id.rlist)));

        // On an order to pay, button2 starts PayActivity with the order serialized under "body".
        Member.tap(detail, R.id.button2);
        Intent pay = Member.next(detail);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getOrder_sn(), ((TeamOrder) pay.getSerializableExtra("body")).getOrder_sn());

        Member.tap(detail, R.id.button1);
        ShadowToast.reset();
        Member.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The server's record must change, not only the screen: its status becomes "3".
        assertEquals("3", stored("1", order.getOrder_sn()).getStatus());
        TestServer.waitFor(() -> "已取消".equals(text(detail, R.id.state)));
        // After the cancel, button2 deletes the order, and success finishes the activity.
        assertEquals("删除订单成功", confirm(detail));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theButtonsDoNothingWhileNoOrderHasLoaded() throws Exception {
        Member.logIn("1", "0");
        // With the server offline the load fails and shows a toast, and no order is held, so both
        // buttons must start nothing.
        TestServer.offline();
        try {
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                    new Intent().putExtra("order_sn", "HQ20240001")).setup().get();
            TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            Member.tap(detail, R.id.button1);
            Member.tap(detail, R.id.button2);
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            TestServer.online();
        }
    }

    @Test
    public void aRefundSendsTheTypedReasonAndTheOrderShowsItUntilWithdrawn() throws Exception {
        Member.logIn("2", "0");
        ActivityController<OrderDetailActivity> controller = open("HQ20240008", "待使用");
        OrderDetailActivity detail = controller.get();
        assertEquals("申请退款", text(detail, R.id.button2));
        Member.tap(detail, R.id.button2);
        TuikuanActivity refund = Robolectric.buildActivity(TuikuanActivity.class, Member.next(detail)).setup().get();
        TestServer.waitFor(() -> "飞来峰门票".equals(text(refund, R.id.title)));
        ((EditText) refund.findViewById(R.id.tuikuan_s)).setText("行程有变，改日再来");
        ShadowToast.reset();
        Member.tap(refund, R.id.submit_layout);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(refund.isFinishing());
        assertEquals("行程有变，改日再来", stored("2", "HQ20240008").getRefund_reason());

        // Pausing and resuming makes the detail screen load the order again, so it shows the
        // refund state and the typed reason.
        controller.pause().resume();
        TestServer.waitFor(() -> "处理中".equals(text(detail, R.id.state)));
        assertEquals("行程有变，改日再来", text(detail, R.id.tuikuan_s));
        // Withdrawing uses the same button and dialog, and it sets the stored status back to "1".
        assertEquals("取消退款成功", confirm(detail));
        assertEquals("1", stored("2", "HQ20240008").getStatus());
    }
}
