/*
 * One Robolectric test checks that MyReplyActivity's TabLayout has four tabs with the expected
 * first and last labels, and that selecting a tab moves the ViewPager to the same index, so the
 * tabs and pager must be linked.
 */
package com.pelbelor.supertour.person;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.person.fragment.MyReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyReplyActivityTest {

    @Test
    public void showsItsFourTabsAndATapTurnsThePage() {
        MyReplyActivity activity = Robolectric.buildActivity(MyReplyActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        assertEquals(4, tabs.getTabCount());
        assertEquals("解答", tabs.getTabAt(0).getText().toString());
        assertEquals("回复", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(2).select();
        // Index 2 is neither end tab, so the test checks that positions match rather than that a
        // default page stays.
        assertEquals(2, pager.getCurrentItem());
    }
}
