/*
 * Covers two-step registration. Step one takes the phone and a code the stub server sent, and step
 * two takes the password twice. On success the second screen finishes, opens MainActivity and
 * stores the new member as user_info. setUp keeps the stub server in a field so the test can read
 * the recorded code, and clears user_info so nothing stored by another test counts.
 */
package com.pelbelor.supertour.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelbelor.stubserver.StubServer;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** Lets ButterKnife's click debouncer, a static flag, re-enable clicks for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info", null);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registersInTwoStepsAndLandsLoggedIn() throws Exception {
        // 1000 plus the remainder mod 9000 gives four digits from 1000 to 9999. Each run therefore
        // registers a phone number that is likely new, such as 13700004345.
        final String phone = "1370000" + (1000 + System.nanoTime() % 9000);
        RegisterActivity one = Robolectric.setupActivity(RegisterActivity.class);
        type(one, R.id.account, phone);
        one.findViewById(R.id.t_code).performClick();
        // The code is read once the stub server has recorded one for this phone; on this screen it
        // goes in the field with id password.
        TestServer.waitFor(() -> server.lastCode(phone) != null);
        type(one, R.id.password, server.lastCode(phone));
        // Advancing starts RegisterTwoActivity, which is built from that intent so it keeps
        // whatever step one passed on.
        one.findViewById(R.id.login).performClick();

        Intent next = shadowOf(one).getNextStartedActivity();
        final RegisterTwoActivity two = Robolectric.buildActivity(RegisterTwoActivity.class, next).setup().get();
        type(two, R.id.account, "pw2468");
        type(two, R.id.password, "pw2468");
        two.findViewById(R.id.login).performClick();
        TestServer.waitFor(two::isFinishing);

        // The member stored after finishing carries the phone from step one.
        assertEquals(MainActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        LoginBase user = SaveObjectUtils.getInstance(two).getObject("user_info", null);
        assertEquals(phone, user.getMobile());
    }

    @Test
    public void refusesAMissingCode() {
        // No code is typed, so the check fails before anything is sent and no screen starts.
        RegisterActivity one = Robolectric.setupActivity(RegisterActivity.class);
        type(one, R.id.account, "13712345678");
        one.findViewById(R.id.login).performClick();
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
    }

    @Test
    public void refusesTwoPasswordsThatDiffer() {
        // Built without an intent; the mismatch is refused locally and no member is stored.
        RegisterTwoActivity two = Robolectric.setupActivity(RegisterTwoActivity.class);
        type(two, R.id.account, "pw2468");
        type(two, R.id.password, "pw2469");
        two.findViewById(R.id.login).performClick();
        assertEquals("两次输入的密码不一样!", ShadowToast.getTextOfLatestToast());
        assertNull(SaveObjectUtils.getInstance(two).getObject("user_info", null));
    }
}
