/*
 * One Robolectric test lays out MyTourActivity's tour_list and counts the child rows that have a
 * tour_name view, expecting three, each showing the same fixed text.
 */
package com.pelbelor.supertour.person;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelbelor.supertour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTourActivityTest {

    @Test
    public void listsItsThreeEntries() {
        MyTourActivity activity = Robolectric.buildActivity(MyTourActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.tour_list);
        // An UNSPECIFIED measure and a 2400-pixel-high layout make room for all rows; children
        // without tour_name are skipped rather than counted.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2400);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tour_name);
            if (name != null) {
                rows++;
                assertEquals("nihao回复", name.getText().toString());
            }
        }
        assertEquals(3, rows);
    }
}
