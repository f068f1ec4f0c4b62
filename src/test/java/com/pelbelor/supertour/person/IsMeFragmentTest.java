/*
 * Checks where each entry on the Me tab leads, both logged out and logged in, and that the tab
 * follows a LoginEvent. open logs the given member in, builds MainActivity and opens the tab.
 * close destroys that activity after every test, so each test must call open first. tap reports
 * both the toast and the started screen as one string, so each entry is checked with a single
 * assertion.
 */
package com.pelbelor.supertour.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.home.leyuan.DoTaskActivity;
import com.pelbelor.supertour.home.leyuan.SignInActivity;
import com.pelbelor.supertour.huiqu.OrderListActivity;
import com.pelbelor.supertour.login.LoginActivity;
import com.pelbelor.supertour.person.bean.LoginEvent;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IsMeFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        main.destroy();
    }

    private View open(String memberId) {
        Member.logIn(memberId);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return MeTab.open(main.get()).getView();
    }

    /** Taps the entry; answers the toast shown and the screen started (or null). */
    private String tap(View me, int id) {
        // The reset makes a tap without a toast report null. getNextStartedActivity also removes
        // the intent it returns, so each tap sees only the screen it started. For example,
        // EditMyActivity with no toast gives "null .person.EditMyActivity".
        ShadowToast.reset();
        Member.tap(me.findViewById(id));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        return ShadowToast.getTextOfLatestToast() + " " + (next == null ? null : next.getComponent().getShortClassName());
    }

    private static String screen(Class<?> activity) {
        // Removing the package prefix keeps the leading dot, matching the short class name form,
        // as in ".login.LoginActivity".
        return activity.getName().substring("com.pelbelor.supertour".length());
    }

    @Test
    public void loggedOutEveryEntryAsksToLogIn() {
        // A null member id gives the logged-out state.
        View me = open(null);
        int[] entries = {R.id.order, R.id.collect, R.id.my_remark, R.id.my_tour, R.id.gugu, R.id.wenda_line,
                R.id.youhui_quan, R.id.shuju_line, R.id.zixun_line, R.id.setting, R.id.fenxiang_re};
        for (int id : entries) {
            assertEquals("请先登录! " + screen(LoginActivity.class), tap(me, id));
        }
        // sign_in's toast lacks the exclamation mark, and top_left_text opens DoTaskActivity with
        // no toast even while logged out.
        assertEquals("请先登录 " + screen(LoginActivity.class), tap(me, R.id.sign_in));
        assertEquals("null " + screen(DoTaskActivity.class), tap(me, R.id.top_left_text));
    }

    @Test
    public void loggedInEachEntryOpensItsScreen() {
        View me = open("1");
        assertEquals("null " + screen(EditMyActivity.class), tap(me, R.id.yi_login));
        assertEquals("null " + screen(OrderListActivity.class), tap(me, R.id.order));
        assertEquals("null " + screen(MyCollectActivity.class), tap(me, R.id.collect));
        assertEquals("null " + screen(MyTourActivity.class), tap(me, R.id.my_tour));
        assertEquals("null " + screen(MyGuguActivity.class), tap(me, R.id.gugu));
        assertEquals("null " + screen(SettingActivity.class), tap(me, R.id.setting));
        assertEquals("null " + screen(SignInActivity.class), tap(me, R.id.sign_in));
        // These six entries show a toast and start no screen.
        for (int id : new int[]{R.id.my_remark, R.id.wenda_line, R.id.youhui_quan, R.id.shuju_line, R.id.zixun_line, R.id.fenxiang_re}) {
            assertEquals("开发中.. null", tap(me, id));
        }
    }

    /** LoginActivity stores the member and posts LoginEvent; the shown tab follows at once. */
    @Test
    public void followsLoginEvent() {
        View me = open(null);
        // The member is stored straight from the API's login data rather than through
        // LoginActivity, and the event is posted by hand.
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info",
                PersonApi.getDefaultService(RuntimeEnvironment.getApplication()).Loging("13900000004", 0, "tour2024").blockingFirst().getData());
        EventBus.getDefault().post(new LoginEvent());
        // Idling the main looper runs what the post queued there before the tab is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, me.findViewById(R.id.yi_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.wei_login).getVisibility());
        assertEquals("背包客阿杰", ((TextView) me.findViewById(R.id.nickname)).getText().toString());
        assertEquals("积分 0", ((TextView) me.findViewById(R.id.score)).getText().toString());
    }
}
