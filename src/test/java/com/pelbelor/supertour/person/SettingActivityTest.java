/*
 * Robolectric tests of SettingActivity. One test logs a member in by storing a login response
 * under user_info, opens MainActivity's me tab, logs out through the settings dialog, and checks
 * the tab's logged-out views while counting the LoginEvent posted on the way. The other checks two
 * entries of the settings list. tearDown drains the main looper after each test.
 */
package com.pelbelor.supertour.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Lets ButterKnife's click debouncer, a static flag, re-enable clicks for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsOutAndTheMeTabAsksToLogIn() {
        TestServer.get();
        // The Loging response data is stored under the user_info key, the same key that the logout
        // must clear, as checked below.
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info",
                PersonApi.getDefaultService(RuntimeEnvironment.getApplication()).Loging("13800000001", 0, "123456").blockingFirst().getData());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The me tab starts logged in, because user_info was stored before MainActivity was built.
        IsMeFragment me = MeTab.open(main.get());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.yi_login).getVisibility());

        me.getView().findViewById(R.id.setting).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // The settings screen is built from the intent that the me tab's click started, so it
        // receives whatever extras IsMeFragment sent.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        setting.findViewById(R.id.quite).performClick();
        MeTab.LoginEvents events = new MeTab.LoginEvents();
        // The counter is registered only around the confirm click, so it counts just the
        // LoginEvent that logging out posts; the idle below delivers posts queued on the main
        // looper before unregistering.
        EventBus.getDefault().register(events);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.count);
        // Pausing and resuming refreshes the me tab as a return to MainActivity does, whether or
        // not its own subscriber received the event.
        main.pause().resume();

        assertTrue(setting.isFinishing());
        assertNull(SaveObjectUtils.getInstance(setting).getObject("user_info", null));
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.wei_login).getVisibility());
        assertEquals(View.GONE, me.getView().findViewById(R.id.yi_login).getVisibility());
        assertEquals("未登录", ((TextView) me.getView().findViewById(R.id.score)).getText().toString());
        // Destroying MainActivity lets its me tab unregister, so that a later test's tab can
        // register.
        main.destroy();
    }

    @Test
    public void theAccountEntryIsNotBuiltAndTheTravellersEntryOpensThem() {
        Member.logIn("1");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        Member.tap(setting, R.id.account_re);
        assertEquals("开发中...", ShadowToast.getTextOfLatestToast());
        // The account entry only toasts; no activity is started.
        assertEquals(null, shadowOf(setting).getNextStartedActivity());
        Member.tap(setting, R.id.my_user);
        assertEquals(MyUseActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
