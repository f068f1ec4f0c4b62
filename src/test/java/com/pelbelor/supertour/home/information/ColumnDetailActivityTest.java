/*
 * Exercises the column screens against the test server: the column grid in the news screen, a
 * column's list, and the news and video detail pages reached from it. commentLikeAndCollect is
 * shared by the news and video details: it pages comments, posts, likes and collects. It then
 * checks each step on the server through liked and collected, which read member 4's view of the
 * same post. The helpers row, rows, like, send and text come from NewsDetailActivityTest. Two
 * further tests reuse InfoActivityTest's failed-page retry on a column list and check that a video
 * detail reloads its comments after a log-out elsewhere.
 */
package com.pelbelor.supertour.home.information;

import static com.pelbelor.supertour.home.information.NewsDetailActivityTest.like;
import static com.pelbelor.supertour.home.information.NewsDetailActivityTest.row;
import static com.pelbelor.supertour.home.information.NewsDetailActivityTest.rows;
import static com.pelbelor.supertour.home.information.NewsDetailActivityTest.send;
import static com.pelbelor.supertour.home.information.NewsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.home.information.fragment.ColumnDetailActivity;
import com.pelbelor.supertour.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Columns: the grid, a column's items by type, and the column and video details. */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailActivityTest {

    /**
     * Pulling up at the end loads the next page of comments, a new one shows on top, a like on the
     * row below it is counted on that row's comment, collecting toggles.
     */
    static void commentLikeAndCollect(Activity detail, int postId, boolean video) throws Exception {
        // The comment list sits inside a NestedScrollView page; scrolling that page to its bottom
        // (content height minus page height) is what puts the list at its end.
        final RecyclerView comments = detail.findViewById(R.id.pl_list);
        NestedScrollView page = Member.page(comments);
        // The page must span the full window width; this guards the detail layout against a
        // narrower comment area.
        assertEquals(detail.getWindow().getDecorView().getWidth(), page.getWidth());
        page.scrollTo(0, page.getChildAt(0).getHeight() - page.getHeight());
        View refresh = detail.findViewById(R.id.fresh_main);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y: down at 300, move to 100, up at 100, a 200-pixel upward
        // drag on fresh_main that asks for the next page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Six laid-out comment views mean the next page came in below the first rows.
                return comments.getChildCount() == 6;
            }
        });
        // The nanoTime suffix makes the text unique, so matching row 0 cannot succeed on a comment
        // left by an earlier run.
        String comment = "好看 " + System.nanoTime();
        send(detail, comment);
        TestServer.waitFor(() -> rows(comments) > 0 && comment.equals(row(comments, 0, R.id.pl_content).getText().toString()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // One more child view than the six before the post: the new comment was put on top and
        // nothing was reloaded.
        assertEquals(7, comments.getChildCount());
        // Row 1 is the row just below the new comment; on the server, newest first, it is index 1
        // too, which the next two asserts check.
        like(comments, 1, "1");
        assertEquals(1, liked(detail, postId, video, 1));
        assertEquals(0, liked(detail, postId, video, 0));
        send(detail, comment + "!");    // every row is bound again: the like stays on its row
        TestServer.waitFor(() -> (comment + "!").equals(row(comments, 0, R.id.pl_content).getText().toString()));
        // After the second post, the comment liked at row 1 has moved down to row 2 and must still
        // show its single like.
        assertEquals("1", row(comments, 2, R.id.pl_zan_num).getText().toString());
        Member.tap(detail, R.id.pl_collect_img);
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collect status is read back from the server for member 4, so the toast alone does not
        // pass the step.
        assertEquals(1, collected(detail, postId, video));
        Member.tap(detail, R.id.pl_collect_img);
        TestServer.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, collected(detail, postId, video));
    }

    /** Whether member 4 likes the server's comment at index (newest first). */
    static int liked(Activity activity, int postId, boolean video, int index) {
        // Video and column comments come from different endpoints taking the member as a string or
        // as an int; both ask for page 1 and read favor_status at the given index.
        return video ? BaseApi.getDefaultService(activity).obtainVideoDetailComment("4", postId, 1).blockingFirst().getData().getComment().get(index).getFavor_status()
                : BaseApi.getDefaultService(activity).obtainColumnDetailCommentWithUser(4, postId, 1).blockingFirst().getData().getComment().get(index).getFavor_status();
    }

    static int collected(Activity activity, int postId, boolean video) {
        // Reads member 4's collect status for the post from the video or the column detail
        // endpoint.
        return video ? BaseApi.getDefaultService(activity).obtainVideoDetail("test", postId, "4").blockingFirst().getData().getNews().getCollect_status()
                : BaseApi.getDefaultService(activity).obtainColumnDetail("test", postId, "4").blockingFirst().getData().getNews().getCollect_status();
    }

    @Test
    public void aColumnFromTheGridListsItsItemsAndOneOpensItsDetail() throws Exception {
        Member.logIn("4");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Child 1 of the bottom tab bar shows the column grid.
        Member.tap(((ViewGroup) info.findViewById(R.id.info_tabs)).getChildAt(1));
        RecyclerView grid = info.findViewById(R.id.recy_column_list);
        TestServer.waitFor(() -> rows(grid) == 4);
        assertEquals("see", row(grid, 2, R.id.c_title).getText().toString());
        // Row 1 is tapped while row 2 was checked; the intent must carry "say", the column of row
        // 1.
        Member.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent intent = Member.next(info);
        assertEquals("say", intent.getStringExtra("params"));

        ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup().get();
        RecyclerView items = column.findViewById(R.id.recy_column_list);
        TestServer.waitFor(() -> rows(items) == 5);
        assertEquals("专栏say第1期", row(items, 0, R.id.c_title).getText().toString());
        Member.tap(items.findViewHolderForAdapterPosition(1).itemView);
        intent = Member.next(column);
        assertEquals(ColumnNewsDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(ColumnNewsDetailActivity.class, intent).setup().get();
        // Waits for both the title and at least two comment rows, since the page's header and
        // comments load separately.
        TestServer.waitFor(() -> "专栏say第1期".equals(text(detail, R.id.d_title)) && rows(detail.findViewById(R.id.pl_list)) >= 2);
        // The shadow WebView records the last loadDataWithBaseURL call, so the column body must
        // have been passed as HTML data.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("专栏say第1期正文"));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.mid_list)).getAdapter().getItemCount());
        // Child count equal to item count means all three related rows were laid out, not just
        // adapted.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.mid_list)).getChildCount());
        commentLikeAndCollect(detail, 101, false);
    }

    /** A column's page that failed to load comes in below its rows when asked for again. */
    @Test
    public void aColumnLoadsAFailedPageAgain() throws Exception {
        TestServer.get();
        // The column is opened directly with its "params" extra, with no member logged in.
        ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class,
                new Intent().putExtra("params", "say")).setup().get();
        HRecyclerView items = column.findViewById(R.id.recy_column_list);
        TestServer.waitFor(() -> rows(items) == 5);
        // After the offline page fails and is asked for again, exactly one more row (the sixth
        // issue) is added, and the list still has a single item decoration.
        InfoActivityTest.failAPageThenLoadItAgain(items);
        assertEquals(6, rows(items));
        assertEquals("专栏say第6期", row(items, 5, R.id.c_title).getText().toString());
        assertEquals(1, items.getItemDecorationCount());
    }

    @Test
    public void aVideoColumnRowOpensTheVideoDetail() throws Exception {
        Member.logIn("4");
        ColumnDetailActivity column = Robolectric.buildActivity(ColumnDetailActivity.class,
                new Intent().putExtra("params", "video")).setup().get();
        RecyclerView items = column.findViewById(R.id.recy_column_list);
        // The video column lists three rows, and row 1 holds the video player view.
        TestServer.waitFor(() -> rows(items) == 3);
        assertTrue(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nice_video_player) != null);
        Member.tap(items.findViewHolderForAdapterPosition(1).itemView);
        Intent intent = Member.next(column);
        assertEquals(ColumnVideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ColumnVideoDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "旅途视频1".equals(text(detail, R.id.c_title)) && rows(detail.findViewById(R.id.pl_list)) >= 2);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.mid_list)).getAdapter().getItemCount());
        commentLikeAndCollect(detail, 201, true);
    }

    /**
     * Back on a video detail after logging out elsewhere, its comments are loaded anew (not followed
     * by the next page): a comment liked before shows its like, but not as this viewer's; a comment
     * sent leads to login.
     */
    @Test
    public void aVideoDetailReturnedToReloadsItsCommentsAndFollowsALogOut() throws Exception {
        Member.logIn("4");
        ActivityController<ColumnVideoDetailActivity> screen = Robolectric.buildActivity(ColumnVideoDetailActivity.class,
                new Intent().putExtra("news_id", 201)).setup();
        Activity detail = screen.get();
        RecyclerView comments = detail.findViewById(R.id.pl_list);
        // Waits for a view holder at position 4 as well as five rows, since like reads that row's
        // views directly.
        TestServer.waitFor(() -> rows(comments) == 5 && comments.findViewHolderForAdapterPosition(4) != null);
        like(comments, 4, "1");
        // Keeps the adapter shown before the log-out, so a reload can be told apart by a new
        // adapter instance.
        RecyclerView.Adapter<?> shown = comments.getAdapter();
        Member.logIn(null);
        // Pausing and resuming stands in for coming back to the screen after logging out
        // elsewhere.
        screen.pause().resume();
        // A new adapter, with row 4 laid out again, means the comments were loaded anew rather
        // than appended to.
        TestServer.waitFor(() -> comments.getAdapter() != shown && comments.findViewHolderForAdapterPosition(4) != null);
        assertEquals(5, rows(comments));
        // The like count and the like button share one parent, so the button is found from the
        // count's row.
        View likes = (View) row(comments, 4, R.id.pl_zan_num).getParent();
        assertEquals("1", row(comments, 4, R.id.pl_zan_num).getText().toString());    // liked, not by this viewer
        // The button's background was created from zan2, which here marks a like that is not this
        // viewer's.
        assertEquals(R.drawable.zan2, shadowOf(likes.findViewById(R.id.pl_zan_btn).getBackground()).getCreatedFromResId());
        send(detail, "退出后的评论");
        // Sending while logged out starts LoginActivity instead of posting.
        assertEquals(LoginActivity.class.getName(), Member.next(detail).getComponent().getClassName());
    }
}
