/*
 * Checks GuguImgActivity's two modes, chosen by the "type" extra. Type 0 shows the single image
 * from "img" and hides the banner. Type 1 pages the "img_list" URLs in a banner and hides the
 * single image. A click on either closes the screen. Image URLs point at the TestServer's files
 * path, and find digs the banner's ViewPager out of its children.
 */
package com.pelbelor.supertour.gugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GuguImgActivityTest {

    private GuguImgActivity open(Intent intent) {
        return Robolectric.buildActivity(GuguImgActivity.class, intent).setup().get();
    }

    @Test
    public void showsOneImageOrTheBannerOfSeveralAndATapCloses() {
        // TestServer.get() starts the server and gives its base URL.
        String img = TestServer.get().url() + "files/img/";
        Intent one = new Intent(RuntimeEnvironment.getApplication(), GuguImgActivity.class)
                .putExtra("type", 0).putExtra("img", img + "a.jpg");
        GuguImgActivity single = open(one);
        assertEquals(View.GONE, single.findViewById(R.id.banner).getVisibility());
        single.findViewById(R.id.img).performClick();
        // A click on the single image finishes the activity.
        assertTrue(single.isFinishing());

        Intent several = new Intent(RuntimeEnvironment.getApplication(), GuguImgActivity.class).putExtra("type", 1)
                .putStringArrayListExtra("img_list", new ArrayList<>(Arrays.asList(img + "a.jpg", img + "b.jpg")));
        GuguImgActivity banner = open(several);
        assertEquals(View.GONE, banner.findViewById(R.id.img).getVisibility());
        ViewPager pager = find((ViewGroup) banner.findViewById(R.id.banner));
        // Two URLs in the list give two pages.
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertTrue(banner.isFinishing());
    }

    @Test
    public void aBannerWithAnEmptyOrMissingListOpensWithNoPages() {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), GuguImgActivity.class).putExtra("type", 1);
        // Type 1 with no list at all still opens, with zero pages, instead of failing.
        assertEquals(0, find((ViewGroup) open(none).findViewById(R.id.banner)).getAdapter().getCount());
        // Copies the previous intent and adds an empty list, so only the list differs between the
        // two cases.
        Intent empty = new Intent(none).putStringArrayListExtra("img_list", new ArrayList<String>());
        assertEquals(0, find((ViewGroup) open(empty).findViewById(R.id.banner)).getAdapter().getCount());
    }

    /**
     * Searches direct children only and fails the test with a message when there is no ViewPager.
     */
    private static ViewPager find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        throw new AssertionError("no pager in the banner");
    }
}
