/*
 * Checks the news detail screen against the test server: a logged-in member reads the body, pages
 * comments with one failed page and its retry, posts, likes and collects. A logged-out visitor is
 * instead sent to login, and a blank comment is refused. The static helpers here are shared with
 * the other news tests. row and rows hide a HRecyclerView's refresh header and footer, like taps a
 * row's like button and waits for its count, and send types and posts a comment. serverComments
 * and serverCollected read the same state back from the server for a member.
 */
package com.pelbelor.supertour.home.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.home.information.fragment.MsgFragment;
import com.pelbelor.supertour.home.information.model.NewsDetailCommentEntity;
import com.pelbelor.supertour.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    /** The view id of a list's row at position (a HRecyclerView's refresh header comes first). */
    static TextView row(RecyclerView list, int position, int id) {
        // On a HRecyclerView, row 0 is at adapter position 1 because the refresh header takes
        // position 0; other lists use the position as given.
        int header = list instanceof HRecyclerView ? 1 : 0;
        return (TextView) list.findViewHolderForAdapterPosition(position + header).itemView.findViewById(id);
    }

    /** The rows of a list, less a HRecyclerView's refresh header and footer. */
    static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // View types at or below Integer.MIN_VALUE + 100 are taken as the list's own header
            // and footer and are not counted; a list with no adapter gives 0.
            rows += list.getAdapter().getItemViewType(i) > Integer.MIN_VALUE + 100 ? 1 : 0;
        }
        return rows;
    }

    /** Taps like on a comment row and waits for the row to show the likes. */
    public static void like(RecyclerView comments, int position, final String likes) throws Exception {
        final TextView count = row(comments, position, R.id.pl_zan_num);
        // The like button and its count share one parent, so tapping the parent likes the comment.
        Member.tap((View) count.getParent());
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return likes.equals(count.getText().toString());
            }
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void send(Activity activity, String comment) {
        ((EditText) activity.findViewById(R.id.pl_edit)).setText(comment);
        Member.tap(activity, R.id.pl_push_text);
    }

    /** The shown page of a news category tab. */
    static RecyclerView category(InfoActivity info) {
        for (Fragment page : InfoActivityTest.pages(info)) {
            // Only a resumed, user-visible MsgFragment counts; null until one exists, so callers
            // wait on it.
            if (page instanceof MsgFragment && page.isResumed() && page.getUserVisibleHint()) {
                return (RecyclerView) page.getView();
            }
        }
        return null;
    }

    /** The news' comments as the server lists them for the member, newest first. */
    static List<NewsDetailCommentEntity.CommentBean> serverComments(Activity activity, int newsId, String member) {
        // Page 1 of the news' comments as seen by the member, newest first.
        return BaseApi.getDefaultService(activity).obtainNewsDetailComment(newsId, 1, member).blockingFirst().getData().getComment();
    }

    static int serverCollected(Activity activity, int newsId, String member) {
        return BaseApi.getDefaultService(activity).obtainNewsDetail(newsId, "test", member).blockingFirst().getData().getNews().getCollect_status();
    }

    @Test
    public void aMemberReadsCommentsLikesAndCollectsANews() throws Exception {
        Member.logIn("4");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        ((ViewPager) info.findViewById(R.id.mViewPager)).setCurrentItem(1);
        TestServer.waitFor(() -> category(info) != null && rows(category(info)) > 0);
        // Position 1 is the first news row, after the refresh header.
        Member.tap(category(info).findViewHolderForAdapterPosition(1).itemView);
        Intent intent = Member.next(info);
        assertEquals(1, intent.getIntExtra("news_id", 0));

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        RecyclerView comments = detail.findViewById(R.id.pl_list);
        RecyclerView related = detail.findViewById(R.id.middle_news);
        TestServer.waitFor(() -> related.getAdapter() != null && rows(comments) == 5);
        assertEquals("西湖游玩攻略", text(detail, R.id.d_title));
        assertEquals("小编旅游", text(detail, R.id.d_nickname));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .matches("<p>西湖的正文内容。</p><img style=.*src=\"http://127.0.0.1:\\d+/files/img/news1.jpg\".*"));
        assertEquals(3, related.getAdapter().getItemCount());
        assertEquals(3, related.getChildCount());
        // The total comes from the count label; e.g. "8条评论" gives 8.
        int total = Integer.parseInt(text(detail, R.id.pl_num).replace("条评论", ""));
        // Row 0 must match the server's newest comment for member 4.
        assertEquals(serverComments(detail, 1, "4").get(0).getContent(), row(comments, 0, R.id.pl_content).getText().toString());

        NestedScrollView page = Member.page(comments);
        assertEquals(detail.getWindow().getDecorView().getWidth(), page.getWidth());
        TextView footer = ((HRecyclerView) comments).getLoadMoreFooterView().findViewById(R.id.load_more_text);
        TestServer.offline();    // the next page fails to load, and is asked for again
        try {
            page.scrollTo(0, page.getChildAt(0).getHeight() - page.getHeight());
            // While offline, the footer must show the load_more_error text.
            TestServer.waitFor(() -> detail.getString(R.string.load_more_error).equals(footer.getText().toString()));
        } finally {
            TestServer.online();
        }
        // Scrolling back to the top and to the end again asks for the failed page once more.
        page.scrollTo(0, 0);
        page.scrollTo(0, page.getChildAt(0).getHeight() - page.getHeight());    // to the end of the comments
        // At most ten rows are expected, e.g. 8 for a total of 8 and 10 for a total of 12.
        TestServer.waitFor(() -> rows(comments) == Math.min(total, 10));
        // The last row is the oldest comment, since rows go newest first.
        assertEquals("第1条评论，写得真好", row(comments, total - 1, R.id.pl_content).getText().toString());
        like(comments, total - 1, "0");    // member 4 likes it: the tap takes the like back

        String comment = "写得好 " + System.nanoTime();
        send(detail, comment);
        TestServer.waitFor(() -> comment.equals(row(comments, 0, R.id.pl_content).getText().toString()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Posting raises the count label by one.
        assertEquals((total + 1) + "条评论", text(detail, R.id.pl_num));
        assertEquals(comment, serverComments(detail, 1, "4").get(0).getContent());
        // The collect button stays visible after posting.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pl_collect_img).getVisibility());
        // The new comment pushed every row down one, so the like taken back now shows on row
        // total.
        assertEquals("0", row(comments, total, R.id.pl_zan_num).getText().toString());    // the like taken back, rebound a row lower
        like(comments, total, "1");

        like(comments, 1, "1");    // the row below the new comment
        // Liking row 1 is stored on the server's comment 1, while comment 0, the new one, keeps
        // zero likes.
        assertEquals(1, serverComments(detail, 1, "4").get(1).getFavor_status());
        assertEquals(0, serverComments(detail, 1, "4").get(0).getFavor_num());
        like(comments, 1, "0");
        // Taking the like back sets that comment's like count on the server back to zero.
        assertEquals(0, serverComments(detail, 1, "4").get(1).getFavor_num());

        Member.tap(detail, R.id.pl_collect_img);
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collect status is read back from the server after each toast, so the toggle is checked
        // both ways.
        assertEquals(1, serverCollected(detail, 1, "4"));
        Member.tap(detail, R.id.pl_collect_img);
        TestServer.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, serverCollected(detail, 1, "4"));
    }

    @Test
    public void actionsLeadToLoginWhenLoggedOutAndAnEmptyCommentIsNotSent() throws Exception {
        Member.logIn(null);
        ActivityController<NewsDetailActivity> screen = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("news_id", 1)).setup();
        NewsDetailActivity detail = screen.get();
        RecyclerView comments = detail.findViewById(R.id.pl_list);
        TestServer.waitFor(() -> rows(comments) == 5 && comments.isShown());    // shown with the news
        // The server's comment count before the blank post, for checking afterwards that nothing
        // was stored.
        int shown = serverComments(detail, 1, "4").size();

        // Liking, collecting and sending while logged out each start LoginActivity; sending also
        // shows "请先登录".
        Member.tap((View) row(comments, 0, R.id.pl_zan_num).getParent());
        assertEquals(LoginActivity.class.getName(), Member.next(detail).getComponent().getClassName());
        Member.tap(detail, R.id.pl_collect_img);
        assertEquals(LoginActivity.class.getName(), Member.next(detail).getComponent().getClassName());
        send(detail, "未登录的评论");
        assertEquals(LoginActivity.class.getName(), Member.next(detail).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Member.logIn("2");
        // Logs in as member 2, then pauses and resumes as if returning from LoginActivity.
        screen.pause().resume();    // back from LoginActivity
        ((EditText) detail.findViewById(R.id.pl_edit)).setText("");
        // With an empty text, the send button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.pl_push_text).getVisibility());
        // A whitespace-only comment reaches the server and is refused; neither the shown rows nor
        // the server's comments change.
        send(detail, "   ");
        TestServer.waitFor(() -> "评论失败评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, rows(comments));
        assertEquals(shown, serverComments(detail, 1, "4").size());

        Member.logIn(null);    // logged out elsewhere while the screen stays open
        // Logging out with the screen still open, then resuming, makes the next send lead to login
        // again.
        screen.pause().resume();
        send(detail, "退出后的评论");
        assertEquals(LoginActivity.class.getName(), Member.next(detail).getComponent().getClassName());
    }
}
