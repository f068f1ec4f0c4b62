/*
 * Checks the paged order lists reached from the me tab (OrderListActivity) and from
 * MyOrderActivity. page() waits for a page's list to show rows, and list() finds that list through
 * the fragments' index argument. tags() reads each row's kind, and confirmFirstRow() runs the
 * first row's action through its dialog and returns the resulting toast. The tests cover paging
 * past ten orders, filtering by kind, a failed refresh, a login required before loading, and
 * cancel or delete showing up in every page.
 */
package com.pelbelor.supertour.huiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.person.MeTab;
import com.pelbelor.supertour.person.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /** The order list of the page at this position, once it shows orders. */
    static RecyclerView page(FragmentActivity host, int position) throws Exception {
        // list() is called afresh on each check because the page's view may not exist yet.
        TestServer.waitFor(() -> list(host, position) != null && tags(list(host, position)).size() > 0);
        return list(host, position);
    }

    /** The order list of the page at this position, if the page has its view. */
    static HRecyclerView list(FragmentActivity host, int position) {
        HRecyclerView list = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager must have arguments, or getInt is called on null. If
            // several fragments match, the last one wins.
            if (f.getArguments().getInt("key_fragment_index") == position && f.getView() != null) {
                list = f.getView().findViewById(R.id.order_list);
            }
        }
        return list;
    }

    /** The kinds (tag_od) of the rows shown. */
    static List<String> tags(RecyclerView list) {
        List<String> tags = new ArrayList<>();
        // Position 0 is not an order row. The walk stops at the first position with no view
        // holder, so only laid-out rows count, and rows without a tag_od, such as the footer, are
        // left out.
        for (int i = 1; list.findViewHolderForAdapterPosition(i) != null; i++) {
            TextView tag = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tag_od);
            if (tag != null) {
                tags.add(tag.getText().toString());
            }
        }
        return tags;
    }

    /** Taps the first row's button and confirms the dialog, then answers the toast. */
    static String confirmFirstRow(RecyclerView list) throws Exception {
        // Position 1 holds the first order, the newest, as the checks against fresh.get(10) show.
        Member.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.order_normal_btn));
        // Resetting before the confirm tap keeps an earlier toast from ending the wait.
        ShadowToast.reset();
        Member.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String freshOrder() {
        return PersonApi.getDefaultService(RuntimeEnvironment.getApplication())
                .getorder("1", "21", "1", "1", "2030-1-2", "王小明", "13800000001").blockingFirst().getData().getOrder_sn();
    }

    @Test
    public void theMeTabsOrdersListByKindLoadMoreAndFollowCancelAndDelete() throws Exception {
        Member.logIn("1", "0");
        List<String> fresh = new ArrayList<>();
        // Eleven new orders exceed one server page of ten, so the all page must load a second
        // page. fresh.get(10), the last one made, shows first.
        for (int i = 0; i < 11; i++) {
            fresh.add(freshOrder());
        }
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Member.tap(MeTab.open(main).getView().findViewById(R.id.order));
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class, Member.next(main)).setup();
        OrderListActivity orders = controller.get();

        RecyclerView all = page(orders, 0);
        assertEquals("待支付", tags(all).get(0));
        // the server's pages hold 10 orders: the footer at the end of the list loads the next
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        // The count includes two rows that are not orders, so more than 12 items means more than
        // 10 orders are listed.
        TestServer.waitFor(() -> all.getAdapter().getItemCount() - 2 > 10);

        ((ViewPager) orders.findViewById(R.id.mViewPager)).setCurrentItem(2);
        RecyclerView outing = page(orders, 2);
        assertTrue(tags(outing).size() > 0);
        // Every row on page 2 must be of that single kind.
        for (String tag : tags(outing)) {
            assertEquals("待出行", tag);
        }

        ((ViewPager) orders.findViewById(R.id.mViewPager)).setCurrentItem(0);
        all.scrollToPosition(0);
        TestServer.waitFor(() -> all.findViewHolderForAdapterPosition(1) != null);
        assertEquals("取消订单成功", confirmFirstRow(all));
        // The cancel must reach the server: the newest order's stored status becomes "3".
        assertEquals("3", PersonApi.getDefaultService(orders).getorderdetail("1", fresh.get(10)).blockingFirst().getData().getStatus());
        TestServer.waitFor(() -> "已取消".equals(tags(all).get(0)));
        assertEquals("删除订单成功", confirmFirstRow(all));
        // After deletion the server no longer finds the order and answers with a message instead
        // of data.
        assertEquals("订单不存在", PersonApi.getDefaultService(orders).getorderdetail("1", fresh.get(10)).blockingFirst().getMsg());
        // The first row then falls back to the next newest order, which is still to pay.
        TestServer.waitFor(() -> "待支付".equals(tags(all).get(0)));
        controller.destroy();
        // its me tab leaves no LoginEvent subscriber (the next one opened registers only if none is)
        screen.destroy();
    }

    @Test
    public void pagesLoadAfterALoginStopOnAFailureAndAllFollowAnOrderAction() throws Exception {
        // With no one logged in, opening the list starts LoginActivity. Logging in afterwards is
        // what lets the pages load.
        Member.logIn(null);
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        OrderListActivity orders = controller.get();
        assertEquals(LoginActivity.class.getName(), Member.next(orders).getComponent().getClassName());
        Member.logIn("2", "0");
        HRecyclerView all = list(orders, 0);
        TestServer.offline();
        try {
            ShadowToast.reset();
            all.setRefreshing(true);
            TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // The failed refresh must end with the row at position 0 collapsed to zero height.
            assertEquals(0, all.getLayoutManager().findViewByPosition(0).getLayoutParams().height);
        } finally {
            TestServer.online();
        }
        // member 2's one order to pay is its newest
        all.setRefreshing(true);
        // Both pages are refreshed now that the server is back, and page 1 must show exactly one
        // order.
        list(orders, 1).setRefreshing(true);
        TestServer.waitFor(() -> tags(all).size() > 0 && tags(list(orders, 1)).size() == 1);
        assertEquals("取消订单成功", confirmFirstRow(all));
        ((ViewPager) orders.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // Cancelling from the all page must also empty page 1 once that page is shown.
        TestServer.waitFor(() -> tags(list(orders, 1)).isEmpty());
        controller.destroy();
    }

    @Test
    public void myOrderActivitysTabsShowTheirKindAndARowAsksARefund() throws Exception {
        Member.logIn("1", "0");
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity orders = controller.get();
        // line_five selects page 4, whose rows may only be of the two refund kinds. line_three
        // then selects page 2.
        Member.tap(orders, R.id.line_five);
        for (String tag : tags(page(orders, 4))) {
            assertTrue(tag, tag.equals("处理中") || tag.equals("已退款"));
        }
        Member.tap(orders, R.id.line_three);
        RecyclerView outing = page(orders, 2);
        assertEquals("待出行", tags(outing).get(0));
        // On a row still to go out, the row button opens TuikuanActivity with that row's order
        // number.
        Member.tap(outing.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.order_normal_btn));
        Intent refund = Member.next(orders);
        assertEquals(TuikuanActivity.class.getName(), refund.getComponent().getClassName());
        assertTrue(refund.getStringExtra("order_sn").startsWith("HQ"));
        controller.destroy();
    }
}
