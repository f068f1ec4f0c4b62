/*
 * Checks that signing in by location is refused until a good position has arrived. Position
 * updates are fed straight into the screen's public location listener: first one with an error
 * code, then one with coordinates. Only after the good one does submit show the points dialog, and
 * closing that dialog updates the stored score.
 */
package com.pelbelor.supertour.home.leyuan;

import com.pelbelor.supertour.Member;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.widget.ToMsgDialog;
import com.pelbelor.supertour.utils.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignAddressActivityTest {

    @Test
    public void signsOnlyAfterAFix() throws Exception {
        Member.logIn("72", "10");
        SignAddressActivity activity = Robolectric.buildActivity(SignAddressActivity.class).setup().get();
        Member.tap(activity, R.id.sign_in);
        assertEquals("未获取到当前位置", ShadowToast.getTextOfLatestToast());

        // The error code marks this update as failed, so the listener toasts and keeps no
        // position. Submit is refused again after it.
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        activity.mAMapLocationListener.onLocationChanged(failed);
        assertEquals("获取位置信息失败!", ShadowToast.getTextOfLatestToast());
        Member.tap(activity, R.id.sign_in);
        assertEquals("未获取到当前位置", ShadowToast.getTextOfLatestToast());

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        activity.mAMapLocationListener.onLocationChanged(fix);
        // The listener saves the latitude in config as a string.
        assertEquals("30.25", BaseConfig.getInstance(activity).getStringValue("latitude", ""));
        Member.tap(activity, R.id.sign_in);
        // The sign-in call is asynchronous, so this waits for the points dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ToMsgDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+5积分", ((TextView) dialog.findViewById(R.id.to_msg_score)).getText().toString());
        dialog.findViewById(R.id.to_msg_ok).performClick();
        // The 10 points from login plus the 5 shown in the dialog make 15.
        assertEquals("15", Member.stored().getScore());
    }
}
