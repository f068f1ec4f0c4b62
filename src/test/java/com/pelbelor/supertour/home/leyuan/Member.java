package com.pelbelor.supertour.home.leyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A seed member logged in as LoginActivity leaves it (null logs out); the next screen started. */
final class Member {
    static LoginBase logIn(String memberId, String score) {
        TestServer.get();
        LoginBase user = memberId == null ? null
                : new Gson().fromJson("{\"member_id\":\"" + memberId + "\",\"score\":\"" + score + "\"}", LoginBase.class);
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info", user);
        return user;
    }

    static LoginBase stored() {
        return SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).getObject("user_info", LoginBase.class);
    }

    /** Clicks the view once the looper has let ButterKnife take clicks again. */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    static Intent next(Activity activity) throws Exception {
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
