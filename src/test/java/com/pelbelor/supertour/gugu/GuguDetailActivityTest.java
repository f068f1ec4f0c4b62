/*
 * Drives GuguDetailActivity through Robolectric against the shared TestServer. open() starts
 * MainActivity, picks a post in the chosen feed with GuguFragmentTest's helpers, and builds the
 * detail screen from the intent that the tap started. The helpers text and comments read views
 * back, and pullUp feeds raw touch events to the refresh layout. Each test polls with
 * TestServer.waitFor until the asynchronous server answers show. The server keeps state between
 * calls, so likes, comments and follows checked later depend on the steps before them, and
 * Member.logIn must run before the screen opens.
 */
package com.pelbelor.supertour.gugu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.gugu.bean.GuComment;
import com.pelbelor.supertour.home.information.NewsDetailActivityTest;
import com.pelbelor.supertour.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuguDetailActivityTest {

    /** Taps the post with this text in the chosen feed and opens the detail it starts. */
    private static GuguDetailActivity open(String post) throws Exception {
        // The activity is fully set up before the feed is read, because feed() taps the gugu tab
        // that lives in MainActivity's tab bar.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView chosen = GuguFragmentTest.feed(main, 2);
        // The row exists only after the feed's load returns, so this polls rather than looking
        // once.
        TestServer.waitFor(() -> GuguFragmentTest.row(chosen, post) != null);
        Member.tap(GuguFragmentTest.row(chosen, post));
        // Member.next(main) answers the intent the tap started, so the detail screen gets the same
        // extras the app passed.
        GuguDetailActivity detail = Robolectric.buildActivity(GuguDetailActivity.class, Member.next(main)).setup().get();
        // A non-empty author name marks the post detail as loaded, and callers assert on the
        // screen only after that.
        TestServer.waitFor(() -> text(detail, R.id.gugu_name).length() > 0);
        return detail;
    }

    private static String text(GuguDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int comments(GuguDetailActivity activity) {
        // The adapter is null until the first comment page arrives; counting that as 0 lets
        // waitFor poll from before the load without a NullPointerException.
        RecyclerView.Adapter comments = ((RecyclerView) activity.findViewById(R.id.pl_list)).getAdapter();
        return comments == null ? 0 : comments.getItemCount();
    }

    private static void pullUp(View refresh) {
        // All four events share one time for both down time and event time. The y values go 300,
        // 100, -100, -100, an upward drag that, past the end of the scrolled content, asks for
        // more.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, -100}, {MotionEvent.ACTION_UP, -100}}) {
            // x stays at 100 and only y moves; the events go straight to the refresh view rather
            // than through the window.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    @Test
    public void aMemberSeesThePostSpotsAndPagedComments_Comments_Likes_FollowsAndUnfollows() throws Exception {
        Member.logIn("1");
        GuguDetailActivity activity = open("西湖边的清晨，空气真好");
        assertEquals("西湖边的清晨，空气真好", text(activity, R.id.gugu_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gugu_pic).getVisibility());
        // This is a picture post: its picture shows and the video player stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.nice_video_player).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.gugu_spot_layout)).getAdapter().getItemCount());
        // Five comments make the first page.
        TestServer.waitFor(() -> comments(activity) == 5);

        // pulling up at the end loads the next page of comments; one that failed comes on a next pull
        View refresh = activity.findViewById(R.id.fresh_main);
        ((ScrollView) ((ViewGroup) refresh).getChildAt(0)).scrollTo(0, 100000);
        // The first pull fails while offline. The finally block brings the server back, so a
        // thrown error cannot leave the later steps offline.
        TestServer.offline();
        try {
            pullUp(refresh);
        } finally {
            TestServer.online();
        }
        // Each poll pulls again, so the failed page arrives on a pull made once the server is
        // back: 5 + 2 = 7.
        TestServer.waitFor(() -> {
            pullUp(refresh);
            return comments(activity) == 7;
        });

        ((EditText) activity.findViewById(R.id.pl_edit)).setText("好地方，下次还来");
        Member.tap(activity, R.id.pl_push_text);
        // The sent comment adds one: 7 + 1 = 8.
        TestServer.waitFor(() -> comments(activity) == 8);
        RecyclerView list = activity.findViewById(R.id.pl_list);
        // Measuring and laying out the list 4000 pixels tall makes its rows into children, so view
        // holders can be looked up by position.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals("好地方，下次还来", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pl_content)).getText().toString());
        assertEquals("8条评论", text(activity, R.id.pl_num));
        NewsDetailActivityTest.like(list, 1, "1");    // the row below the new comment
        // Reads page 1 of the comments from the server for member 1, to check that the like was
        // stored on the row at index 1 and not on the new comment at index 0.
        List<GuComment.CommentBean> onServer = BaseApi.getDefaultService(activity).obtainGuDetailCommentWithUser(1,
                activity.getIntent().getIntExtra("article_id", 0), 1).blockingFirst().getData().getComment();
        assertEquals(1, onServer.get(1).getFavor_status());
        assertEquals(0, onServer.get(0).getFavor_num());
        // a second comment binds the rows again: the liked one, now third, keeps its like
        ((EditText) activity.findViewById(R.id.pl_edit)).setText("再来一条");
        Member.tap(activity, R.id.pl_push_text);
        TestServer.waitFor(() -> comments(activity) == 9);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // The second new comment pushes the liked row from position 1 to 2, and its like count
        // must still read 1.
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pl_zan_num)).getText().toString());

        // The post's like count starts from whatever the server holds, so the test expects one
        // more than that rather than a fixed number.
        int likes = Integer.parseInt(text(activity, R.id.gugu_dianzan));
        Member.tap(activity, R.id.gugu_dianzan);
        TestServer.waitFor(() -> text(activity, R.id.gugu_dianzan).equals(String.valueOf(likes + 1)));

        // Following and then unfollowing switches the button's label one way and back.
        Member.tap(activity, R.id.gugu_follow);
        TestServer.waitFor(() -> text(activity, R.id.gugu_follow).equals("取消关注"));
        Member.tap(activity, R.id.gugu_follow);
        TestServer.waitFor(() -> text(activity, R.id.gugu_follow).equals("+ 关注"));
    }

    @Test
    public void loggedOutCommentAndLikeGoToLogin_FollowIsRefused_andAnEmptyCommentIsRefused() throws Exception {
        // A null member means no one is logged in.
        Member.logIn(null);
        GuguDetailActivity video = open("洱海的风");
        assertEquals(View.VISIBLE, video.findViewById(R.id.nice_video_player).getVisibility());
        ((EditText) video.findViewById(R.id.pl_edit)).setText("写点什么");
        Member.tap(video, R.id.pl_push_text);
        // Sending a comment while logged out starts LoginActivity instead of posting.
        assertEquals(LoginActivity.class.getName(), Member.next(video).getComponent().getClassName());
        String likes = text(video, R.id.gugu_dianzan);
        Member.tap(video, R.id.gugu_dianzan);
        assertEquals(LoginActivity.class.getName(), Member.next(video).getComponent().getClassName());
        // The refused like leaves the count as it was.
        assertEquals(likes, text(video, R.id.gugu_dianzan));
        Member.tap(video, R.id.gugu_follow);
        // A follow while logged out is answered by the failure toast, and the label stays at the
        // follow text.
        TestServer.waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+ 关注", text(video, R.id.gugu_follow));

        Member.logIn("4");
        GuguDetailActivity grid = open("乌镇夜景四连拍");
        RecyclerView pictures = grid.findViewById(R.id.gugu_list);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(4, pictures.getAdapter().getItemCount());
        EditText edit = grid.findViewById(R.id.pl_edit);
        // The text is set and then cleared, so the field is empty after being edited; sending is
        // refused with a toast starting with the failure text, and no comment is added.
        edit.setText("x");
        edit.setText("");
        Member.tap(grid, R.id.pl_push_text);
        // String.valueOf turns a missing toast into "null", so the poll keeps waiting instead of
        // throwing.
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("评论失败"));
        assertEquals(0, comments(grid));
    }

    /** Back on a post (from login, say), its first comments are loaded anew, not followed by the next page. */
    @Test
    public void aPostReturnedToLoadsItsFirstCommentsAgain() throws Exception {
        Member.logIn("1");
        // Built straight from an intent with article_id 1 and itemViewType 1, without going
        // through the feed.
        ActivityController<GuguDetailActivity> screen = Robolectric.buildActivity(GuguDetailActivity.class,
                new Intent().putExtra("article_id", 1).putExtra("itemViewType", 1)).setup();
        GuguDetailActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.pl_list);
        TestServer.waitFor(() -> comments(activity) == 5);
        RecyclerView.Adapter shown = list.getAdapter();
        // Pausing and resuming stands for coming back from another screen.
        screen.pause().resume();
        // A new adapter marks the reload; the count must then be the first page's 5 again, not 5
        // plus a next page.
        TestServer.waitFor(() -> list.getAdapter() != shown);
        assertEquals(5, comments(activity));
        assertEquals("5条评论", text(activity, R.id.pl_num));
        // A single item decoration after the reload shows that resuming does not add another one.
        assertEquals(1, list.getItemDecorationCount());
    }
}
