/*
 * Helps Robolectric tests reach the me page of MainActivity. open clicks each child of the
 * main_tabs group whose TabLayout.Tab tag names IsMeFragment, drains the main looper so the
 * fragment transaction runs, then returns the first attached IsMeFragment or fails. LoginEvents is
 * a subscriber that a test registers on an EventBus to count LoginEvent posts.
 */
package com.pelbelor.supertour.person;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.person.bean.LoginEvent;
import com.pelbelor.supertour.widgets.tab.TabLayout;

import org.greenrobot.eventbus.Subscribe;

/** Taps MainActivity's me tab and answers its page. */
public final class MeTab {

    public static IsMeFragment open(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child must carry a TabLayout.Tab tag: any other tag throws ClassCastException,
            // and a null tag throws NullPointerException.
            if (((TabLayout.Tab) tabs.getChildAt(i).getTag()).tabFragment == IsMeFragment.class) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Without idling, the click's fragment transaction can still be queued, and the search
        // below would find no page.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof IsMeFragment) {
                return (IsMeFragment) page;
            }
        }
        throw new AssertionError("no me tab");
    }

    /**
     * Counts the LoginEvents posted while registered. (An IsMeFragment registers only when no
     * other LoginEvent subscriber exists, and other tests may leave theirs; so tests check the tab
     * as the app shows it on returning to MainActivity.)
     */
    public static class LoginEvents {
        public int count;

        @Subscribe
        public void onEvent(LoginEvent event) {
            // count is never reset, so register a fresh instance for each check.
            count++;
        }
    }
}
