/*
 * Tests the task screen, reached from the me tab on the main screen. The member is logged in
 * through the real login service, and the result is saved under user_info. The task counter loads
 * asynchronously. After a sign-in through the service, a pause and resume must refresh the
 * counter, the button label and the stored score. The test class subscribes itself to EventBus
 * around the find-task tap to count the PopingEvents it posts. The second test checks that every
 * task asks a logged-out user to log in.
 */
package com.pelbelor.supertour.home.leyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.event.PopingEvent;
import com.pelbelor.supertour.login.RegisterActivity;
import com.pelbelor.supertour.person.MeTab;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoTaskActivityTest {
    /**
     * Counts PopingEvents received while this test is registered, which is only during the
     * find-task tap.
     */
    private int popings;

    @Subscribe
    public void onEvent(PopingEvent event) {
        popings++;
    }

    private static String text(DoTaskActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTasksRefreshesOnReturnAndOpensGugu() throws Exception {
        TestServer.get();
        // The login response is saved under user_info, which is what makes the app treat this
        // member as logged in.
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info",
                PersonApi.getDefaultService(RuntimeEnvironment.getApplication()).Loging("13700000075", 0, "leyuan1").blockingFirst().getData());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Member.tap(MeTab.open(main).getView().findViewById(R.id.top_left));
        ActivityController<DoTaskActivity> controller = Robolectric.buildActivity(DoTaskActivity.class, Member.next(main)).setup();
        DoTaskActivity tasks = controller.get();
        // The counter only appears once the asynchronous task load is done, so the other checks
        // wait on it.
        TestServer.waitFor(() -> "0/3".equals(text(tasks, R.id.sue_num)));
        assertEquals("任务控", text(tasks, R.id.nickname));
        assertEquals("50", text(tasks, R.id.fans));
        assertEquals("去签到", text(tasks, R.id.go_sign));
        assertEquals("去完善", text(tasks, R.id.go_write));
        assertTrue(text(tasks, R.id.num_day).startsWith("距离"));

        Member.tap(tasks, R.id.go_sign);
        assertEquals(SignInActivity.class.getName(), Member.next(tasks).getComponent().getClassName());
        // The sign is made through the service because the sign-in screen itself is never run. The
        // resume below then reloads the tasks.
        LeyuanApi.getDefaultService(tasks).dailySign("75").blockingFirst();
        controller.pause().resume();
        TestServer.waitFor(() -> "1/3".equals(text(tasks, R.id.sue_num)));
        assertEquals("已完成", text(tasks, R.id.go_sign));
        assertEquals("52", Member.stored().getScore());

        // Registering only around the tap means exactly that tap's events are counted, and one is
        // expected.
        EventBus.getDefault().register(this);
        Member.tap(tasks, R.id.go_find);
        EventBus.getDefault().unregister(this);
        assertEquals(MainActivity.class.getName(), Member.next(tasks).getComponent().getClassName());
        assertEquals(1, popings);
        // its me tab leaves no LoginEvent subscriber (the next one opened registers only if none is)
        screen.destroy();
    }

    @Test
    public void loggedOutTasksAskToLogIn() throws Exception {
        Member.logIn(null);
        DoTaskActivity tasks = Robolectric.buildActivity(DoTaskActivity.class).setup().get();
        assertEquals("未登录", text(tasks, R.id.score));
        // Each id is checked on its own: the toast is reset first, so the toast read belongs to
        // this tap and not to the one before.
        for (int id : new int[]{R.id.go_sign, R.id.go_find, R.id.go_write}) {
            ShadowToast.reset();
            Member.tap(tasks, id);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            // A logged-out tap must only show the toast and start no screen.
            assertNull(shadowOf(tasks).getNextStartedActivity());
        }
        // The register entry stays usable while logged out and opens the register screen.
        Member.tap(tasks, R.id.go_rigester);
        assertEquals(RegisterActivity.class.getName(), Member.next(tasks).getComponent().getClassName());
    }
}
