/*
 * Drives the video post screen against the test server. The first test picks a video from the
 * publish menu, reached from the tasks screen, and posts it with text and a place. It then checks
 * the post's order and content in the newest feed and in the member's own posts, and that the
 * daily tasks count it. The second test checks the size limit and the delete button.
 */
package com.pelbelor.supertour.appear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.gugu.GuguFragmentTest;
import com.pelbelor.supertour.home.leyuan.DoTaskActivity;
import com.pelbelor.supertour.person.MyGuguActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppearVedioActivityTest {

    @Test
    public void aVideoPickedFromThePublishMenuGoesUpWithTextAndPlace_andShowsInTheFeedAndMyGugu() throws Exception {
        Member.logIn("4", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<DoTaskActivity> taskScreen = Robolectric.buildActivity(DoTaskActivity.class).setup();
        final DoTaskActivity tasks = taskScreen.get();
        Member.tap(tasks, R.id.go_find);
        // The tasks button goes back to the main screen and opens the publish menu there.
        assertEquals(MainActivity.class.getName(), Member.next(tasks).getComponent().getClassName());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The video choice closes the menu and starts the device's picker for a result.
        Member.tap(menu.getContentView().findViewById(R.id.vedio));
        assertFalse(menu.isShowing());

        // the device's picker answers request 188 with a video
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        // The file written here is the one the picker returns as the chosen video.
        File video = new File(main.getCacheDir(), "lake.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();
        // The returned video starts the post screen with its video area visible.
        AppearVedioActivity appear = Robolectric.buildActivity(AppearVedioActivity.class, Member.next(main)).setup().get();
        assertEquals(View.VISIBLE, appear.findViewById(R.id.vedio_r).getVisibility());

        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        fix.setStreet("龙井路");
        // A fix with error code 0 goes straight to the screen's location listener. The place shown
        // later is its city, district and street run together.
        appear.mAMapLocationListener.onLocationChanged(fix);
        // The nanosecond stamp makes the text unique, since every test of the JVM shares the
        // server and earlier posts may still be in the feed.
        String text = "湖边的风 " + System.nanoTime();
        ((EditText) appear.findViewById(R.id.content_text)).setText(text);
        // and a second post just after, both sent from the start of one second: newer first, ties by the later post
        String later = "湖边的雨 " + System.nanoTime();
        // A second post screen is started directly with the video as its localMedia extra.
        final AppearVedioActivity again = Robolectric.buildActivity(AppearVedioActivity.class, new Intent(main, AppearVedioActivity.class)
                .putExtra("localMedia", new LocalMedia(video.getPath(), video.getPath(), 60000))).setup().get();
        ((EditText) again.findViewById(R.id.content_text)).setText(later);
        // Sleeps until the next whole second: at 12.300 s it sleeps 700 ms, so both sends start
        // early in the same second.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        Member.tap(appear, R.id.iv_send);
        // The first send counts as done once its toast appears and the screen closes; the second
        // is waited for by its screen closing.
        TestServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(appear.isFinishing());
        Member.tap(again, R.id.iv_send);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.isFinishing();
            }
        });

        // Feed 0 is the newest feed, where the later post must sit directly above the first, one
        // child index lower.
        RecyclerView newest = GuguFragmentTest.feed(main, 0);
        TestServer.waitFor(() -> GuguFragmentTest.row(newest, text) != null);
        View post = GuguFragmentTest.row(newest, text);
        assertEquals(newest.indexOfChild(GuguFragmentTest.row(newest, later)) + 1, newest.indexOfChild(post));
        // The place text and the video player show that both the location and the video went up
        // with the post.
        assertEquals("杭州市西湖区龙井路", ((TextView) post.findViewById(R.id.gugu_dingwei)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.nice_video_player).getVisibility());
        // The member's own list must order the two posts the same way.
        RecyclerView mine = Robolectric.buildActivity(MyGuguActivity.class).setup().get().findViewById(R.id.h_list);
        TestServer.waitFor(() -> GuguFragmentTest.row(mine, text) != null);
        assertEquals(mine.indexOfChild(GuguFragmentTest.row(mine, later)) + 1, mine.indexOfChild(GuguFragmentTest.row(mine, text)));

        // back on the tasks, today's post counts: 去发表 done, one daily task of three
        taskScreen.pause().resume();
        // Pausing and resuming the task screen makes it reload; the loop waits until one of three
        // daily tasks reads as done.
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1/3".equals(((TextView) tasks.findViewById(R.id.sue_num)).getText().toString());
            }
        });
        assertEquals("已完成", ((TextView) tasks.findViewById(R.id.go_find)).getText().toString());
    }

    @Test
    public void aVideoOverTwentyMegabytesIsRefused_andNoVideoSendsNothing() throws Exception {
        Member.logIn("4", "0");
        // 20 × 1024 × 1024 + 1 = 20,971,521 bytes, one byte over the limit; setLength makes the
        // file without writing its content.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "long.mp4");
        try (RandomAccessFile out = new RandomAccessFile(video, "rw")) {
            out.setLength(20 * 1024 * 1024 + 1);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppearVedioActivity.class)
                .putExtra("localMedia", new LocalMedia(video.getPath(), video.getPath(), 60000));
        AppearVedioActivity appear = Robolectric.buildActivity(AppearVedioActivity.class, start).setup().get();
        // The 60,000 ms duration in the extra is shown as 01:00.
        assertEquals("01:00", ((TextView) appear.findViewById(R.id.tiem)).getText().toString());
        Member.tap(appear, R.id.iv_send);
        assertEquals("您选的视频太大", ShadowToast.getTextOfLatestToast());

        // Clearing the toast record means the null check below proves the second send shows no
        // toast at all.
        ShadowToast.reset();
        Member.tap(appear, R.id.delete);
        // Delete hides the video area; a send with no video then shows nothing and leaves the
        // screen open.
        assertEquals(View.GONE, appear.findViewById(R.id.vedio_r).getVisibility());
        Member.tap(appear, R.id.iv_send);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(appear.isFinishing());
    }
}
