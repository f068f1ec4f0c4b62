/*
 * Starts the server and taps MainActivity's guide shortcut. Robolectric records the started intent
 * instead of launching it, so GuideActivity is built from that intent. The screen's title text and
 * its back arrow are then checked.
 */
package com.pelbelor.supertour.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.home.information.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's guide shortcut opens the guide screen, whose back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void guideShortcutOpensTheGuide() throws Exception {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Member.tap(main, R.id.daoyou);
        // Member.next answers the intent the shortcut started, so the guide screen gets the extras
        // the app passed.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, Member.next(main)).setup().get();
        assertEquals("导游", ((TextView) guide.findViewById(R.id.top_title)).getText().toString());
        Member.tap(guide, R.id.top_left);
        // The back arrow finishes the activity, and isFinishing shows that.
        assertTrue(guide.isFinishing());
    }
}
