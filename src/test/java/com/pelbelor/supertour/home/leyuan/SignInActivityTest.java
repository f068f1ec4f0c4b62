/*
 * Tests the daily sign-in screen. The first sign shows a points dialog, raises the stored score
 * from 10 to 12, and marks today's calendar cell with the signed drawable. A second sign only
 * toasts and leaves the score unchanged. The second test builds the screen while offline so the
 * calendar fails to load, and signing must still work. todayCell finds today's cell among the
 * laid-out rows and reads which drawable resource its background came from.
 */
package com.pelbelor.supertour.home.leyuan;

import com.pelbelor.supertour.Member;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.widget.ToMsgDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void signsTodayOnceAndMarksTheDay() throws Exception {
        Member.logIn("71", "10");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        RecyclerView days = (RecyclerView) activity.findViewById(R.id.list);
        // The calendar arrives asynchronously, and the screen is used only after its adapter is
        // set.
        TestServer.waitFor(() -> days.getAdapter() != null);
        Member.tap(activity, R.id.pt_qian);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ToMsgDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+2积分", ((TextView) dialog.findViewById(R.id.to_msg_score)).getText().toString());
        dialog.findViewById(R.id.to_msg_ok).performClick();
        assertEquals("12", Member.stored().getScore());
        // The cell changes only after the calendar reloads, so this polls until today's drawable
        // is the signed one.
        TestServer.waitFor(() -> todayCell(days) == R.drawable.sign_day_signed);
        Member.tap(activity, R.id.pt_qian);
        TestServer.waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        // The repeat sign adds nothing, so the score stays at 12.
        assertEquals("12", Member.stored().getScore());
        Member.tap(activity, R.id.rule);
        assertEquals(SignRuleActivity.class.getName(), Member.next(activity).getComponent().getClassName());
    }

    @Test
    public void signsWhenTheCalendarFailedToLoad() throws Exception {
        Member.logIn("72", "10");
        SignInActivity activity;
        TestServer.offline();
        try {
            activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        } finally {
            TestServer.online();
        }
        // Waits for any toast, which here is the one from the failed calendar load, before tapping
        // sign.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        Member.tap(activity, R.id.pt_qian);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ToMsgDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.to_msg_ok).performClick();
        assertEquals("12", Member.stored().getScore());
    }

    /** The drawable that today's calendar cell shows. */
    private static int todayCell(RecyclerView days) {
        // Today's day of the month as text, for example "7" on the seventh, to match against each
        // cell's number.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = (TextView) days.getChildAt(i).findViewById(R.id.sign_day);
            // The first laid-out cell whose number matches today and which has a background wins.
            // Cells without a background are skipped.
            if (day.getText().toString().equals(today) && day.getBackground() != null) {
                return shadowOf(day.getBackground()).getCreatedFromResId();
            }
        }
        // 0 means no matching cell is laid out yet, which keeps the caller's wait polling.
        return 0;
    }
}
