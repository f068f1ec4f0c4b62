/*
 * Robolectric tests of MyGuguActivity, the logged-in member's own posts, run on a very tall screen
 * so that the whole list lays out at once. Rows are counted and found with GuguFragmentTest's
 * helpers. The first test reaches the activity through MainActivity's me tab, and the others build
 * it directly. Touch events are sent straight to the list to pull down and to bring its end into
 * view for loading more.
 */
package com.pelbelor.supertour.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.gugu.GuguFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h30000dp")
public class MyGuguActivityTest {

    @Test
    public void showsTheMembersOwnPosts_loadsMoreAtTheEnd_andRefreshesOnAPull() throws Exception {
        Member.logIn("1");
        // The controller is kept so that MainActivity can be destroyed at the end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Member.tap(MeTab.open(main).getView().findViewById(R.id.gugu));
        MyGuguActivity mine = Robolectric.buildActivity(MyGuguActivity.class, Member.next(main)).setup().get();
        RecyclerView list = mine.findViewById(R.id.h_list);
        // four a page, newest first; the end in view loads member 1's fifth post
        TestServer.waitFor(() -> GuguFragmentTest.rows(list) == 5);
        // a row names its author, as the other feeds do
        assertEquals("旅行家小王", ((TextView) GuguFragmentTest.row(list, "乌镇夜景四连拍").findViewById(R.id.gugu_name)).getText().toString());
        assertNotNull(GuguFragmentTest.row(list, "灵隐寺的钟声"));
        assertNull(GuguFragmentTest.row(list, "洱海的风"));

        // a pull down at the top reloads the first page
        list.scrollToPosition(0);
        // rows() is called here for the layout it makes after the scroll; its count is ignored.
        GuguFragmentTest.rows(list);
        long t = SystemClock.uptimeMillis();
        // Each pair holds an action and a y; the drag runs 600 pixels down, from 100 to 700 at x
        // 100, with every event at time t.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        // Back to 4 rows: the refresh replaced the five loaded rows with only the first page, so
        // the fifth post's row is gone.
        TestServer.waitFor(() -> GuguFragmentTest.rows(list) == 4);
        assertNull(GuguFragmentTest.row(list, "灵隐寺的钟声"));

        // a load-more that failed, the server out of reach, asks for the same page when the end comes into view again
        TextView end = ((HRecyclerView) list).getLoadMoreFooterView().findViewById(R.id.load_more_text);
        // The server is put back online in finally, so a failed wait cannot leave later tests
        // offline.
        TestServer.offline();
        try {
            endIntoView(list);
            TestServer.waitFor(() -> "加载失败，上拉重试".contentEquals(end.getText()));
        } finally {
            TestServer.online();
        }
        // Online again, bringing the end into view once more must ask for the same page, which
        // brings the count back to 5.
        endIntoView(list);
        TestServer.waitFor(() -> GuguFragmentTest.rows(list) == 5);
        // its me tab leaves no LoginEvent subscriber (the next one opened registers only if none is)
        screen.destroy();
    }

    /** Lays the list out short, its end out of view, then whole again: its end comes into view. */
    private static void endIntoView(RecyclerView list) {
        // Both specs are EXACTLY, so the list cannot grow to fit its content and is cut to 100
        // pixels high.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100);
        GuguFragmentTest.rows(list);
    }

    @Test
    public void aRowReboundToAPostWithoutTextShowsNoTitle() throws Exception {
        Member.logIn("1");    // with a head image; the post at 鼓浪屿 has no text
        PersonApi.getDefaultService(RuntimeEnvironment.getApplication()).modInfo("1", TestServer.get().url() + "files/img/head1.jpg",
                null, null, null, null, null).blockingFirst();
        RecyclerView list = Robolectric.buildActivity(MyGuguActivity.class).setup().get().findViewById(R.id.h_list);
        TestServer.waitFor(() -> GuguFragmentTest.row(list, "乌镇夜景四连拍") != null);
        View row = GuguFragmentTest.row(list, "乌镇夜景四连拍");
        // noText ends as the adapter position of the last child that shows that place, or stays -1
        // if none does.
        int noText = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView place = list.getChildAt(i).findViewById(R.id.gugu_dingwei);
            noText = place != null && "厦门 鼓浪屿".contentEquals(place.getText()) ? list.getChildAdapterPosition(list.getChildAt(i)) : noText;
        }
        // the 乌镇 row's view taken for the 鼓浪屿 post, as a recycled one is (both picture grids)
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), noText);
        // GONE shows that binding hides a title the 乌镇 post had filled, rather than leaving the
        // recycled text in view.
        assertEquals(View.GONE, row.findViewById(R.id.gugu_title).getVisibility());
    }

    @Test
    public void loggedOutShowsNoMembersPosts() throws Exception {
        Member.logIn(null);
        RecyclerView list = Robolectric.buildActivity(MyGuguActivity.class).setup().get().findViewById(R.id.h_list);
        // the refresh header (the list's first child) closes once the first page is answered
        TestServer.waitFor(() -> GuguFragmentTest.rows(list) >= 0 && list.getChildAt(0).getHeight() == 0);
        // Once the header has closed, an empty list means the logged-out request returned no
        // posts.
        assertEquals(0, GuguFragmentTest.rows(list));
    }
}
