/*
 * Changes a forgotten password starting from the login screen. The test registers a fresh member
 * through the API, using a code the stub server recorded. It then starts the password change from
 * LoginActivity's account check and fills in a new code and the new password twice. Finally it
 * proves the change by logging in through the API with both the new and the old password.
 */
package com.pelbelor.supertour.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelbelor.stubserver.StubServer;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChanPsdActivityTest {

    /** Lets ButterKnife's click debouncer, a static flag, re-enable clicks for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the server's code string for a login with this phone and password, blocking until
     * the reply arrives.
     */
    private static String logIn(Activity screen, String phone, String password) {
        return PersonApi.getDefaultService(screen).Loging(phone, 0, password).blockingFirst().getCode();
    }

    @Test
    public void changesAForgottenPassword() throws Exception {
        final StubServer server = TestServer.get();
        // a member of its own: other tests log seed members in with their passwords
        final String phone = "1360000" + (1000 + System.nanoTime() % 9000);
        PersonApi.getDefaultService(RuntimeEnvironment.getApplication()).getcode(phone, 10).blockingFirst();
        // The code the stub server recorded for the phone is parsed as an int because register
        // takes it as a number; the member starts with the password tour2024.
        PersonApi.getDefaultService(RuntimeEnvironment.getApplication()).register(phone, "tour2024", Integer.parseInt(server.lastCode(phone))).blockingFirst();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.account, phone);
        login.findViewById(R.id.check_account).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        final ChanPsdActivity change = Robolectric.buildActivity(ChanPsdActivity.class, next).setup().get();

        change.findViewById(R.id.t_code).performClick();
        TestServer.waitFor(() -> server.lastCode(phone) != null);
        // The code typed is the latest one the stub server holds for this phone.
        type(change, R.id.e_code, server.lastCode(phone));
        type(change, R.id.one_psd, "new2025");
        type(change, R.id.two_psd, "new2025");
        // the phone carried over from the login screen counts as filled: submit is enabled (performClick would click it anyway)
        assertTrue(change.findViewById(R.id.submint).isEnabled());
        change.findViewById(R.id.submint).performClick();
        TestServer.waitFor(change::isFinishing);

        // The server answers "200" for the new password and "1" for the old one, so the old
        // password no longer works.
        assertEquals("200", logIn(change, phone, "new2025"));
        assertEquals("1", logIn(change, phone, "tour2024"));
    }
}
