/*
 * One Robolectric test checks MyRemarkActivity's title and its tab highlighting: the first tab's
 * marker starts selected, and tapping the second tab's line moves the selection to its marker and
 * colors its title.
 */
package com.pelbelor.supertour.person;

import com.pelbelor.supertour.Member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.pelbelor.supertour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRemarkActivityTest {

    @Test
    public void aTappedTabIsHighlighted() {
        MyRemarkActivity activity = Robolectric.buildActivity(MyRemarkActivity.class).setup().get();
        assertEquals("我的点评", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        assertTrue(activity.findViewById(R.id.v_one).isSelected());
        Member.tap(activity.findViewById(R.id.line_two));
        assertTrue(activity.findViewById(R.id.v_two).isSelected());
        assertFalse(activity.findViewById(R.id.v_one).isSelected());
        // getCurrentTextColor returns the packed int, compared here with Color.parseColor's value
        // for the same hex color.
        assertEquals(Color.parseColor("#59c2de"), ((TextView) activity.findViewById(R.id.title_two)).getCurrentTextColor());
    }
}
