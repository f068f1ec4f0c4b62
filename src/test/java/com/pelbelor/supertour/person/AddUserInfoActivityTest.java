/*
 * Checks the form that adds a traveller for logged-in member 1. Local checks refuse a blank name
 * and a short phone, and the server refuses a traveller it already has. In every case the form is
 * left open.
 */
package com.pelbelor.supertour.person;

import com.pelbelor.supertour.Member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.huiqu.AddUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddUserInfoActivityTest {
    private AddUserInfoActivity activity;

    @Before
    public void start() {
        TestServer.get();
        Member.logIn("1");
        activity = Robolectric.buildActivity(AddUserInfoActivity.class).setup().get();
    }

    /**
     * Resets toasts before tapping save, so the result is null unless the tap itself showed one; a
     * reply from the server may arrive later.
     */
    private String save(String name, String certificate, String mobile, String email) {
        ((EditText) activity.findViewById(R.id.user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.user_certificate)).setText(certificate);
        ((EditText) activity.findViewById(R.id.user_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.user_email)).setText(email);
        ShadowToast.reset();
        activity.findViewById(R.id.user_save).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusesAnEmptyNameAndAWrongPhone() {
        // A name of one space counts as empty, and a seven-digit phone is refused.
        assertEquals("请输入姓名", save(" ", "330102199001010018", "13812345678", ""));
        assertEquals("请输入正确的手机号", save("张三", "330102199001010018", "1381234", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTravellerAlreadyThereIsRefusedAndTheFormStays() throws Exception {
        save("王小明", "330102199005120011", "13800000001", "");
        // save returns before the server answers, so the test waits for the duplicate toast.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该出行人已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
