package com.pelbelor.supertour.person;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.robolectric.RuntimeEnvironment;

/** Logs a seed member in the way LoginActivity leaves it (stored under "user_info"); taps. */
final class Member {
    /**
     * Clicks, then runs the main looper: ButterKnife's click listeners ignore all clicks until a
     * posted runnable runs, and a test that ends before it runs would leave them ignored for the
     * next test of the JVM.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void logIn(String memberId) {
        LoginBase user = new Gson().fromJson("{\"member_id\":\"" + memberId + "\"}", LoginBase.class);
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info", user);
    }
}
