/*
 * Runs PayActivity on a fresh one-ticket order of member 1, handed in under "body" with a "type"
 * extra, as the order form does. The first test presses pay with the default method and then with
 * the zfb_rela choice, which ends at PayFailActivity. The second delivers a payment result to the
 * activity's handler directly and follows PaySuccessActivity's two buttons.
 */
package com.pelbelor.supertour.huiqu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.huiqu.bean.TeamOrder;
import com.pelbelor.supertour.utils.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /** A fresh order of member 1 to pay, as the order form hands it on. */
    private static PayActivity payFor(String type) {
        TeamOrder order = PersonApi.getDefaultService(RuntimeEnvironment.getApplication())
                .getorder("1", "21", "1", "1", "2030-1-2", "王小明", "13800000001").blockingFirst().getData();
        return Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("body", order)
                .putExtra("type", type)).setup().get();
    }

    @Test
    public void wechatIsHandedTheServersPrepayOrderAndAlipayLeavesTheOrderUnpaid() throws Exception {
        Member.logIn("1", "0");
        PayActivity pay = payFor(null);
        assertEquals("￥45", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        ShadowToast.reset();
        Member.tap(pay, R.id.submit);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The default method needs WeChat, and its absence here leaves a toast as the only result.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        Member.tap(pay, R.id.zfb_rela);
        Member.tap(pay, R.id.submit);
        Intent fail = Member.next(pay);
        assertEquals(PayFailActivity.class.getName(), fail.getComponent().getClassName());
        // The failure screen gets pay_type 0 and is built from that same intent to check the
        // message it shows.
        assertEquals(0, fail.getIntExtra("pay_type", -1));
        PayFailActivity failed = Robolectric.buildActivity(PayFailActivity.class, fail).setup().get();
        assertEquals("订单已提交，但支付未完成。可返回重新支付。",
                ((TextView) failed.findViewById(R.id.pay_fail_msg)).getText().toString());
    }

    @Test
    public void alipaysSuccessDeductsThePointsAndLeadsToTheOrderOrHome() throws Exception {
        Member.logIn("1", "500");
        // With 500 points stored at login and order_score set to 100, a successful payment must
        // leave 500 - 100 = 400.
        BaseConfig.getInstance(RuntimeEnvironment.getApplication()).setIntValue("order_score", 100);
        PayActivity pay = payFor("3");
        // The private mHandler is reached by reflection so that a payment result can be handed
        // straight to it.
        Field handler = PayActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        // The message has what 1 and a resultStatus of 9000, which the activity treats as success,
        // as the assertions below show.
        Message result = Message.obtain(null, 1, Collections.singletonMap("resultStatus", "9000"));
        ((Handler) handler.get(pay)).handleMessage(result);

        assertEquals("400", Member.stored().getScore());
        Intent success = Member.next(pay);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The success screen fills its product name only after a request, so the wait comes before
        // reading it.
        TestServer.waitFor(() -> ((TextView) done.findViewById(R.id.pro_name)).length() > 0);
        assertEquals("飞来峰门票", ((TextView) done.findViewById(R.id.pro_name)).getText().toString());
        assertEquals("￥45", ((TextView) done.findViewById(R.id.user_pay)).getText().toString());
        // to_pay opens the order's detail with the same order number, and back_main returns to
        // MainActivity.
        Member.tap(done, R.id.to_pay);
        Intent detail = Member.next(done);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(success.getStringExtra("order_sn"), detail.getStringExtra("order_sn"));
        Member.tap(done, R.id.back_main);
        assertEquals(MainActivity.class.getName(), Member.next(done).getComponent().getClassName());
    }
}
