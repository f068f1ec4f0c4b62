/*
 * Exercises GuguFragment's three feed pages (new, hot and chosen) inside MainActivity, and holds
 * the helpers GuguDetailActivityTest reuses. feed taps the gugu tab and selects a ViewPager page,
 * rows lays a list out and counts its posts, row finds a post by its text, and pullDown sends a
 * pull-to-refresh gesture. Tests set likes on the server through ApiService before the feeds load.
 * The test that likes every post for member 2 takes those likes back at its end.
 */
package com.pelbelor.supertour.gugu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.ApiService;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.gugu.fragment.GuguFragment;
import com.pelbelor.supertour.widgets.tab.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h30000dp")
public class GuguFragmentTest {

    /**
     * Taps MainActivity's gugu tab and answers its fragment, the latest made: a recreated
     * MainActivity also keeps the one it restored.
     */
    private static Fragment guguTab(MainActivity main) {
        // Each tab view's tag is a TabLayout.Tab, and the tab whose tabFragment is GuguFragment is
        // the one tapped.
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TabLayout.Tab) tabs.getChildAt(i).getTag()).tabFragment == GuguFragment.class) {
                Member.tap(tabs.getChildAt(i));
            }
        }
        Fragment gugu = null;
        // The loop keeps overwriting, so the last GuguFragment in the manager's list is answered,
        // or null if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            gugu = fragment instanceof GuguFragment ? fragment : gugu;
        }
        return gugu;
    }

    /** Taps MainActivity's gugu tab, shows its page at position (0 new, 1 hot, 2 chosen) and answers that page's list. */
    public static RecyclerView feed(MainActivity main, int position) {
        Fragment gugu = guguTab(main);
        ((ViewPager) gugu.getView().findViewById(R.id.mViewPager)).setCurrentItem(position);
        // Idling the main looper runs the page change, so the page's fragment exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is the one FragmentPagerAdapter gives its pages, built from the pager id and
        // position, so the page fragment is found without holding the adapter.
        View page = gugu.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position).getView();
        // A page's view is either the list itself or a layout holding it as h_list.
        return page instanceof RecyclerView ? (RecyclerView) page : (RecyclerView) page.findViewById(R.id.h_list);
    }

    /**
     * Lays the list out tall enough for all its rows and answers the number of posts shown. Its
     * users run on a screen as tall (h30000dp): on a short one each layout of the screen took the
     * load-more footer out of view again, and each call here brought it back, asking for a page.
     */
    public static int rows(RecyclerView list) {
        // Exact specs of 480 by 30000 keep the size the same on every call, whatever the list
        // asked for before.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 30000);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a gugu_name view, such as the refresh header or the load-more
            // footer, are not counted.
            rows += list.getChildAt(i).findViewById(R.id.gugu_name) != null ? 1 : 0;
        }
        return rows;
    }

    /** The shown row of the post with this text, or null. */
    public static View row(RecyclerView list, String text) {
        // Lays the list out first, so every post row is a child before the search.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.gugu_title);
            // contentEquals compares against the view's CharSequence without needing it to be a
            // String.
            if (title != null && text.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void newHotAndChosenTabsPageTheirPostsInEachTypesLayout_withTheMembersLikes() throws Exception {
        Member.logIn("4");
        // clickFavor(1, 3, 4) gives member 4's like to post 3 before MainActivity loads, so the
        // chosen feed arrives with that like set.
        BaseApi.getDefaultService(RuntimeEnvironment.getApplication()).clickFavor(1, 3, 4).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView newest = feed(main, 0);
        TestServer.waitFor(() -> row(newest, "洱海的风") != null);

        RecyclerView hot = feed(main, 1);
        // four a page; its end in view loads the next
        TestServer.waitFor(() -> rows(hot) == 8);

        RecyclerView chosen = feed(main, 2);
        // The chosen feed holds three posts, one of each layout: video, single picture and grid.
        TestServer.waitFor(() -> rows(chosen) == 3);
        assertEquals(View.VISIBLE, row(chosen, "洱海的风").findViewById(R.id.nice_video_player).getVisibility());
        assertEquals(View.VISIBLE, row(chosen, "西湖边的清晨，空气真好").findViewById(R.id.gugu_pic).getVisibility());
        RecyclerView grid = row(chosen, "乌镇夜景四连拍").findViewById(R.id.gugu_two_list);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(4, grid.getAdapter().getItemCount());

        // the feed came with the member's like of post 3: a tap takes it back
        TextView likes = row(chosen, "乌镇夜景四连拍").findViewById(R.id.gugu_dianzan);
        int liked = Integer.parseInt(likes.getText().toString());
        Member.tap(likes);
        TestServer.waitFor(() -> likes.getText().toString().equals(String.valueOf(liked - 1)));
        // bound again, as a row scrolled off and back is, it keeps that count
        chosen.getAdapter().notifyDataSetChanged();
        assertEquals(String.valueOf(liked - 1), ((TextView) row(chosen, "乌镇夜景四连拍").findViewById(R.id.gugu_dianzan)).getText().toString());
    }

    @Test
    public void aRecreatedScreensGuguTabShowsItsPages() {
        // Starts the server only; no member is logged in for this test.
        TestServer.get();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        guguTab(screen.get());
        // made anew (as on a rotation), the screen's gugu tab shows its own pages: the newest and
        // the hot one beside it
        screen.recreate();
        assertEquals(2, ((ViewGroup) guguTab(screen.get()).getView().findViewById(R.id.mViewPager)).getChildCount());
    }

    @Test
    public void failedFirstLoadsEndAndAPullLoadsAgain_aFailedHotPageComesOnTheNextTry_withTheMembersLikes() throws Exception {
        Member.logIn("2");
        // member 2 likes every seed post, so each row of the hot feed's first two pages has its like
        ApiService api = BaseApi.getDefaultService(RuntimeEnvironment.getApplication());
        // Posts 1 to 10 cover every post on the hot feed's first two pages of four.
        for (int post = 1; post <= 10; post++) {
            api.clickFavor(1, post, 2).blockingFirst();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The finally block restores the server even if feed() throws.
        TestServer.offline();
        try {
            feed(main, 1);
        } finally {
            TestServer.online();
        }
        // the hot feed's and the newest's first loads failed: each list's refresh header is gone
        RecyclerView newest = feed(main, 0);
        RecyclerView hot = feed(main, 1);
        // Zero post rows in both lists, and a summed height of zero for their first children,
        // shows that both refresh headers have collapsed.
        TestServer.waitFor(() -> rows(hot) + rows(newest) == 0 && hot.getChildAt(0).getHeight() + newest.getChildAt(0).getHeight() == 0);
        pullDown(newest);
        TestServer.waitFor(() -> row(newest, "洱海的风") != null);

        pullDown(hot);
        // The footer's text shows whether the last load-more request failed.
        TextView footer = ((HRecyclerView) hot).getLoadMoreFooterView().findViewById(R.id.load_more_text);
        TestServer.offline();
        try {
            // page 1 shows and asks for page 2, which fails
            TestServer.waitFor(() -> rows(hot) == 4 && footer.getText().toString().equals(main.getString(R.string.load_more_error)));
        } finally {
            TestServer.online();
        }
        // scrolled up from the end and back down, the list asks for page 2 again
        hot.layout(0, 0, 480, 100);
        // Page 2 adds four posts to page 1's four: 4 + 4 = 8.
        TestServer.waitFor(() -> rows(hot) == 8);

        // page 2 came with member 2's likes: a tap takes one back
        TextView likes = hot.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.gugu_dianzan);
        int liked = Integer.parseInt(likes.getText().toString());
        Member.tap(likes);
        TestServer.waitFor(() -> likes.getText().toString().equals(String.valueOf(liked - 1)));
        // and takes its likes back
        for (int post = 1; post <= 10; post++) {
            // Undoes the ten likes made at the start, using the same arguments.
            api.clickCancelFavor(1, post, 2).blockingFirst();
        }
    }

    /** Pulls the list down from its top, as a finger does. */
    private static void pullDown(RecyclerView list) {
        // Lays the list out at full size first, so the gesture starts with the list's top in
        // place.
        rows(list);
        long t = SystemClock.uptimeMillis();
        // y goes 100, 400, 700, 700: a 600-pixel downward drag that is released at its end.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }
}
