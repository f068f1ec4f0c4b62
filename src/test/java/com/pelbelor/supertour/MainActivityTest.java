/*
 * Starts the main screen against the test server and checks two things. The bottom bar shows four
 * tabs, each with an icon that has been given a size. Posting a PopingEvent opens the publish
 * menu, whose five choices all differ in icon colour and in label.
 */
package com.pelbelor.supertour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelor.supertour.event.PopingEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsTabBarEachTabWithItsIcon_andThePublishMenuTellsItsChoicesApart() {
        // The server must be running first, so the app's server setting points at it when the
        // screen is built.
        TestServer.get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = main.get().findViewById(R.id.main_tabs);
        assertTrue(tabs.isShown());
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Index 1 of the compound drawables is the top one, where TabLayout puts each icon;
            // non-empty bounds show it got its intrinsic size.
            assertFalse(((TextView) tabs.getChildAt(i)).getCompoundDrawables()[1].getBounds().isEmpty());
        }

        EventBus.getDefault().post(new PopingEvent());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Set<Integer> colours = new HashSet<>();
        Set<String> words = new HashSet<>();
        for (int id : new int[]{R.id.take_photo, R.id.my_photo, R.id.vedio, R.id.wenzi, R.id.ask_text}) {
            ImageView choice = menu.findViewById(id);
            colours.add(((GradientDrawable) choice.getDrawable()).getColor().getDefaultColor());
            // Each label is the second child of the view holding its icon.
            words.add(((TextView) ((ViewGroup) choice.getParent()).getChildAt(1)).getText().toString());
        }
        // Five distinct entries in each set mean no two choices share a colour or a label.
        assertEquals(5, colours.size());
        assertEquals(5, words.size());
        assertTrue(words.contains("视频"));
        main.pause().stop().destroy();
    }
}
