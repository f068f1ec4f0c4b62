/*
 * Drives ChooseTourerActivity as member "1". Once the traveller list loads, the test checks the
 * first row, presses the confirm button and reads the picked travellers back from the activity's
 * result intent.
 */
package com.pelbelor.supertour.huiqu;

import com.pelbelor.supertour.Member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.huiqu.bean.UsePerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseTourerActivityTest {

    @Test
    public void listsTheMembersTravellersAndReturnsThePickedOnesChecked() throws Exception {
        TestServer.get();
        Member.logIn("1", "0");
        ChooseTourerActivity activity = Robolectric.buildActivity(ChooseTourerActivity.class,
                new Intent().putExtra("ordernum", 0).putExtra("chose", 1)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.tourer_list);
        // The adapter is set only once the server answers. The wait therefore needs both a
        // non-null adapter and at least one row before item 0 is read.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("王小明"));
        list.setItemChecked(0, true);
        activity.findViewById(R.id.tourer_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the checked rows as a serialized list, so the cast is unchecked. With
        // one row checked, the list must hold exactly that traveller, flagged as checked.
        List<UsePerList> plist = (List<UsePerList>) shadowOf(activity).getResultIntent().getSerializableExtra("plist");
        assertEquals(1, plist.size());
        assertEquals("1", plist.get(0).getTraveler_id());
        assertTrue(plist.get(0).isCheck());
    }
}
