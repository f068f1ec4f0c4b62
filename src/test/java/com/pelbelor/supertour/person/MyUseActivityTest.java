/*
 * Robolectric tests of MyUseActivity's traveller list for member 2. start() calls
 * TestServer.get(), logs member 2 in and builds the activity before each test. listShows() lays
 * the list out tall and looks for a traveller's name. One test adds a traveller through
 * AddUserInfoActivity and checks that it appears here and in ChooseTourerActivity; the other
 * checks that the second tab's add button only toasts.
 */
package com.pelbelor.supertour.person;

import com.pelbelor.supertour.Member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.huiqu.AddUserInfoActivity;
import com.pelbelor.supertour.huiqu.ChooseTourerActivity;
import com.pelbelor.supertour.huiqu.bean.UsePerList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyUseActivityTest {
    private MyUseActivity activity;

    @Before
    public void start() {
        TestServer.get();
        Member.logIn("2");
        activity = Robolectric.buildActivity(MyUseActivity.class).setup().get();
    }

    private boolean listShows(String text) {
        RecyclerView list = activity.findViewById(R.id.traveler_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.traveler_name);
            // Every child is expected to have a traveler_name view; a child without one makes
            // getText throw NullPointerException.
            if (text.equals(name.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anAddedTravellerShowsInTheList() throws Exception {
        Member.tap(activity.findViewById(R.id.add_t));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("type"));
        AddUserInfoActivity form = Robolectric.buildActivity(AddUserInfoActivity.class, intent).setup().get();
        // Name and id come from nanoTime, so repeated runs against the same server add distinct
        // travellers: the name suffix is below 100000 and the id below 10^9.
        String name = "出行人" + System.nanoTime() % 100000;
        // Left-padding with substring makes the id nine digits: id 12345 gives
        // "00000000012345".substring(5), that is 000012345, so the certificate text always has 18
        // characters.
        String id = String.valueOf(System.nanoTime() % 1000000000L);
        ((EditText) form.findViewById(R.id.user_name)).setText(name);
        ((EditText) form.findViewById(R.id.user_certificate)).setText("330102199" + ("000000000" + id).substring(id.length()));
        ((EditText) form.findViewById(R.id.user_mobile)).setText("13912345678");
        form.findViewById(R.id.user_save).performClick();
        // The form finishing marks a successful save; only after that is the list waited on to
        // show the new name.
        TestServer.waitFor(form::isFinishing);
        TestServer.waitFor(() -> listShows(name));

        // TeamOrderActivity's traveller picker lists the new traveller too.
        ChooseTourerActivity picker = Robolectric.buildActivity(ChooseTourerActivity.class, new Intent()
                .putExtra("olist", new ArrayList<UsePerList>()).putExtra("ordernum", 0).putExtra("chose", 1)).setup().get();
        ListView tourers = picker.findViewById(R.id.tourer_list);
        // The picker gets an empty traveller list, ordernum 0 and chose 1; the new traveller must
        // be the adapter's last item, and its toString must start with the name.
        TestServer.waitFor(() -> tourers.getAdapter() != null
                && tourers.getAdapter().getItem(tourers.getAdapter().getCount() - 1).toString().startsWith(name));
    }

    @Test
    public void theAddressTabIsNotBuiltYet() {
        // Selecting the second tab makes add_t the address button, whose tap only shows a toast.
        Member.tap(activity.findViewById(R.id.line_two));
        assertTrue(activity.findViewById(R.id.v_two).isSelected());
        assertEquals("新增收货地址", ((TextView) activity.findViewById(R.id.add_t)).getText().toString());
        Member.tap(activity.findViewById(R.id.add_t));
        assertEquals("暂未实现", ShadowToast.getTextOfLatestToast());
    }
}
