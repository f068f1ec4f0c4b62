package com.pelbelor.supertour.huiqu;

import com.pelbelor.supertour.Member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TuikuanActivityTest {

    @Test
    public void showsTheOrderAndRefusesAnEmptyReason() throws Exception {
        TestServer.get();
        Member.logIn("2", "0");
        TuikuanActivity activity = Robolectric.buildActivity(TuikuanActivity.class,
                new Intent().putExtra("order_sn", "HQ20240007")).setup().get();
        TestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.title)).length() > 0);
        assertEquals("西湖游船成人票", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        Member.tap(activity, R.id.submit_layout);
        assertEquals("请输入退款说明", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

    }
}
