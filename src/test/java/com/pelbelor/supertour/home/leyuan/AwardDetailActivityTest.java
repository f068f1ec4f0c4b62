/*
 * Covers prize redemption from the detail screen through address choice, the order and payment.
 * open waits until the prize name has loaded. chooseFirstAddress picks an address from the list
 * started by the detail screen, so the chosen row flows back to it. The redeem button's label
 * depends on login, points and whether the prize has ended. Payment covers the Alipay failure
 * screen, the missing WeChat toast, and a success result posted straight to the screen's handler.
 * The last test loads the prize while offline, then logs in, and expects submit to start nothing.
 */
package com.pelbelor.supertour.home.leyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.huiqu.PayFailActivity;
import com.pelbelor.supertour.huiqu.PaySuccessActivity;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.utils.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AwardDetailActivityTest {

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * view is absent.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The prize arrives asynchronously, so this waits for a non-empty name before any checks. The
     * id goes in the product_id extra.
     */
    private static AwardDetailActivity open(int productId) throws Exception {
        AwardDetailActivity detail = Robolectric.buildActivity(AwardDetailActivity.class,
                new Intent().putExtra("product_id", productId)).setup().get();
        TestServer.waitFor(() -> text(detail, R.id.award_name).length() > 0);
        return detail;
    }

    /** Opens the address list from the prize and picks its first row, which closes the list. */
    private static void chooseFirstAddress(AwardDetailActivity detail) throws Exception {
        Member.tap(detail, R.id.address_layout);
        // The list is started from the detail screen, so the row it picks is handed back to that
        // screen.
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, Member.next(detail)).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rlist);
        TestServer.waitFor(() -> rows.getAdapter() != null);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2400);
        // A tap on a row's detail area picks that row, and the list must finish right after.
        Member.tap(rows.getChildAt(0).findViewById(R.id.detail_layout));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void redeemsForAChosenAddressAndPays() throws Exception {
        Member.logIn("73", "500");
        AwardDetailActivity detail = open(2);
        assertEquals("景区保温杯", text(detail, R.id.award_name));
        assertEquals("立即兑换", text(detail, R.id.submit));
        Member.tap(detail, R.id.submit);
        // Submitting with no address only shows a toast and opens no order.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        chooseFirstAddress(detail);
        assertEquals("延安路8号", text(detail, R.id.award_address));

        Member.tap(detail, R.id.submit);
        AwardOrderActivity order = Robolectric.buildActivity(AwardOrderActivity.class, Member.next(detail)).setup().get();
        assertEquals("李兑奖", text(order, R.id.name));
        // Shipping of 10 plus the prize's 29 in cash gives the total of 39 shown on the order and
        // on the payment screen.
        assertEquals("￥10", text(order, R.id.yunfei));
        assertEquals("￥39", text(order, R.id.total_price));
        Member.tap(order, R.id.submit);
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, Member.next(order)).setup().get();
        assertEquals("￥39", text(pay, R.id.price));

        Member.tap(pay, R.id.zfb_rela);
        Member.tap(pay, R.id.submit);
        Intent failed = Member.next(pay);
        assertEquals(PayFailActivity.class.getName(), failed.getComponent().getClassName());
        // The failure screen is told which payment row was chosen through the pay_type extra.
        assertEquals(2, failed.getIntExtra("pay_type", 0));

        Member.tap(pay, R.id.wechat_rela);
        Member.tap(pay, R.id.submit);
        // The WeChat path reports the missing app asynchronously, so this waits for the toast
        // text. By then the points to add have already been saved to config.
        TestServer.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, BaseConfig.getInstance(pay).getIntValue("score_add", 0));

        // The private handler is read by reflection, and a message with what 1 carrying a result
        // map is posted to it. The status value is the one this screen takes as paid.
        Handler sdk = ReflectionHelpers.getField(pay, "mHandler");
        sdk.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        Intent paid = Member.next(pay);
        // The score goes from the 500 given at login to 200, so 300 points were spent.
        assertEquals("200", Member.stored().getScore());
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        TestServer.waitFor(() -> text(success, R.id.pro_name).length() > 0);
        assertEquals("景区保温杯", text(success, R.id.pro_name));
        assertEquals("￥39", text(success, R.id.user_pay));
        assertEquals("-￥3", text(success, R.id.dikou));
        assertEquals(View.GONE, success.findViewById(R.id.use_data).getVisibility());
    }

    @Test
    public void redeemsOnlyWhenLoggedInWithPointsBeforeTheEnd() throws Exception {
        // Passing null logs the member out, so the button shows the logged-out label.
        Member.logIn(null);
        AwardDetailActivity guest = open(1);
        assertEquals("西湖书签套装", text(guest, R.id.award_name));
        assertEquals("未登录", text(guest, R.id.submit));
        Member.tap(guest, R.id.submit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Member.next(guest).getComponent().getClassName());

        Member.logIn("74", "3");
        // Prize 1 is out of reach for this member's points, and prize 4 shows its ended label.
        assertEquals("积分不足", text(open(1), R.id.submit));
        assertEquals("兑换结束", text(open(4), R.id.submit));
    }

    @Test
    public void submitsNothingWhenThePrizeFailedToLoadBeforeTheLogin() throws Exception {
        Member.logIn(null);
        ActivityController<AwardDetailActivity> shown;
        // While offline the prize load fails. online runs in finally so later tests are not left
        // offline.
        TestServer.offline();
        try {
            shown = Robolectric.buildActivity(AwardDetailActivity.class, new Intent().putExtra("product_id", 2)).setup();
        } finally {
            TestServer.online();
        }
        Member.logIn("73", "500");
        // Resuming refreshes the login state, but the prize was never loaded, so submit must start
        // nothing even with an address chosen.
        AwardDetailActivity detail = shown.pause().resume().get();
        chooseFirstAddress(detail);
        Member.tap(detail, R.id.submit);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
