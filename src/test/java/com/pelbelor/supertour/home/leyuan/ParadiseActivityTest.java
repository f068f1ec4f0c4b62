/*
 * Opens the paradise screen from the main screen's entry and waits for the prize grid to load. It
 * then checks the member's points, the banner page count and the prize rows. Tapping the cup row
 * must start the prize detail with the right product id. Each entry area must open its own screen.
 */
package com.pelbelor.supertour.home.leyuan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParadiseActivityTest {

    @Test
    public void showsPointsBannerPrizesAndOpensEntries() throws Exception {
        Member.logIn("74", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Member.tap(main, R.id.leyuan);
        Intent start = Member.next(main);
        ParadiseActivity paradise = Robolectric.buildActivity(ParadiseActivity.class, start).setup().get();
        RecyclerView grid = paradise.findViewById(R.id.change_list);
        // The grid's adapter is set only after the asynchronous load, so every check waits on it.
        TestServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals("3", ((TextView) paradise.findViewById(R.id.corde)).getText().toString());
        Banner banner = paradise.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and the pages are counted from its adapter.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(4, Member.rowsSeen(grid));
        View cup = grid.getChildAt(1);
        assertEquals("景区保温杯", ((TextView) cup.findViewById(R.id.award_name)).getText().toString());
        assertEquals("+29元", ((TextView) cup.findViewById(R.id.jifen_price)).getText().toString());
        // The first prize has no cash part, so its price line is hidden, while the cup shows its
        // extra 29.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.jifen_price).getVisibility());

        Member.tap(cup);
        Intent award = Member.next(paradise);
        assertEquals(AwardDetailActivity.class.getName(), award.getComponent().getClassName());
        assertEquals(2, award.getIntExtra("product_id", 0));
        // entries and screens are parallel arrays: tapping entries[i] must open screens[i], so
        // both must keep the same order and length.
        int[] entries = {R.id.duihuan_r, R.id.zhekou, R.id.wenchuang, R.id.question_layout};
        Class<?>[] screens = {ChangeAwardActivity.class, DiscountActivity.class, LyProductActivity.class, LyQuestionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Member.tap(paradise, entries[i]);
            assertEquals(screens[i].getName(), Member.next(paradise).getComponent().getClassName());
        }
    }
}
