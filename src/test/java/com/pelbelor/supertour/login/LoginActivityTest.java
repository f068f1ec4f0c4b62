/*
 * Tests LoginActivity on its own and as reached from the Me tab. setUp makes sure the stub server
 * is up and clears the stored user_info, so every test starts logged out. The first test counts
 * LoginEvent posts with a registered listener and checks that the Me tab shows the member after
 * the main activity resumes. The others check the form's local refusals and the server's error for
 * a wrong password.
 */
package com.pelbelor.supertour.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.IsMeFragment;
import com.pelbelor.supertour.person.MeTab;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Lets ButterKnife's click debouncer, a static flag, re-enable clicks for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        TestServer.get();
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info", null);
    }

    /**
     * Fills both fields and taps login without waiting, so callers that need the server's answer
     * must wait for it themselves.
     */
    private static LoginActivity login(String account, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void logsInFromTheMeTabAndItShowsTheMember() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        IsMeFragment me = MeTab.open(main.get());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.wei_login).getVisibility());
        me.getView().findViewById(R.id.phone_login).performClick();
        // getNextStartedActivity returns the intent the tab started, and the login screen is built
        // from it just as the tab would open it.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // a member whose profile no test changes (the mall's tests spend member 1's points)
        ((EditText) login.findViewById(R.id.account)).setText("13700000074");
        ((EditText) login.findViewById(R.id.password)).setText("leyuan1");
        // Registered just before the tap and unregistered after the screen finishes, so count
        // holds only the posts from this login; exactly one is expected.
        MeTab.LoginEvents events = new MeTab.LoginEvents();
        EventBus.getDefault().register(events);
        login.findViewById(R.id.login).performClick();
        TestServer.waitFor(login::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        // The Me tab is checked only after a pause and resume of the main activity.
        main.pause().resume();

        LoginBase user = SaveObjectUtils.getInstance(login).getObject("user_info", null);
        // The stored member, nickname and score all come from the server's record for account
        // 13700000074.
        assertEquals("74", user.getMember_id());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.yi_login).getVisibility());
        assertEquals("积分新手", ((TextView) me.getView().findViewById(R.id.nickname)).getText().toString());
        assertEquals("积分 3", ((TextView) me.getView().findViewById(R.id.score)).getText().toString());
        main.destroy();
    }

    @Test
    public void refusesAnEmptyAccountOrPassword() {
        // Each call builds a fresh login screen, so the first refusal does not affect the second.
        login("", "123456");
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheServersErrorForAWrongPassword() throws Exception {
        LoginActivity login = login("13800000001", "wrong");
        // The toast comes from the server's reply, so the test waits for that exact text. The
        // screen stays open and nothing is stored.
        TestServer.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(SaveObjectUtils.getInstance(login).getObject("user_info", null));
    }
}
