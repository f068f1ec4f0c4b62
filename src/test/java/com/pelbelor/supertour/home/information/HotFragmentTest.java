/*
 * Checks media playback on the news screens with Robolectric's media shadows. The first test
 * registers fake media info for two audio files served by the test server. It records every
 * MediaPlayer the app creates, in order, so players.get(0) belongs to the first row tapped. It
 * then follows their states as rows are tapped and the screen is destroyed. The second test taps
 * the play control of a video column row and checks that its VideoView plays and then stops when
 * the screen goes. playing reads a row's play state from its animated play icon.
 */
package com.pelbelor.supertour.home.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.home.information.fragment.ColumnDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The hot page's audio news: a row plays, another row stops it, leaving the screen stops the last.
 * A video column's row, bound by PlayManager, plays its video until the screen goes.
 */
@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {
    /**
     * Filled by the create listener in creation order; index 0 is the player made by the first
     * tap, index 1 the next.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Test
    public void audioRowsPlayOneAtATime() throws Exception {
        // The two audio rows point at audio2.mp3 and audio3.mp3 under this base URL.
        String audio = TestServer.get().url() + "files/media/audio";
        // MediaInfo takes a duration and a preparation delay in milliseconds, so the first file
        // prepares asynchronously for 500 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio + "2.mp3"), new MediaInfo(47000, 500));    // buffers for half a second
        // A zero delay lets the second file start as soon as it is prepared, with no clock
        // advance.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio + "3.mp3"), new MediaInfo(48000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<InfoActivity> screen = Robolectric.buildActivity(InfoActivity.class).setup();
        InfoActivity info = screen.get();
        // The audio list sits inside the hot page, which is built after its data arrives, so its
        // view is waited for before it is looked up.
        TestServer.waitFor(() -> info.findViewById(R.id.mp3_recy) != null);
        RecyclerView rows = info.findViewById(R.id.mp3_recy);
        TestServer.waitFor(() -> rows.getChildCount() == 2);

        Member.tap(rows.getChildAt(0).findViewById(R.id.audio_layout));
        assertEquals(State.PREPARING, players.get(0).getState());    // the tap did not wait for the buffering
        // Advancing the main looper by the 500 ms preparation delay completes preparation, after
        // which the player starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(State.STARTED, players.get(0).getState());
        assertTrue(playing(rows.getChildAt(0)));
        Member.tap(rows.getChildAt(1).findViewById(R.id.audio_layout));
        // Tapping the second row releases the first player (END), not just pausing it, and its
        // icon stops animating.
        assertEquals(State.END, players.get(0).getState());
        assertFalse(playing(rows.getChildAt(0)));
        assertEquals(State.STARTED, players.get(1).getState());
        assertTrue(playing(rows.getChildAt(1)));

        info.onBackPressed();
        // Tearing the screen down fully must release the player still playing.
        screen.pause().stop().destroy();
        assertEquals(State.END, players.get(1).getState());
    }

    @Test
    public void aVideoRowPlaysUntilTheScreenGoes() throws Exception {
        TestServer.get();
        Intent intent = new Intent().putExtra("params", "video");
        ActivityController<ColumnDetailActivity> screen = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup();
        final RecyclerView rows = screen.get().findViewById(R.id.recy_column_list);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Position 1 is the video row; the footer's view holder is skipped.
                RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);    // the video row, not the footer
                return row != null && row.itemView.findViewById(R.id.nice_video_player) != null;
            }
        });
        ViewGroup player = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nice_video_player);
        // The player view holds the VideoView at child 0 and its controller at child 1; in the
        // controller, child 1 is the title and child 2 the play control.
        ViewGroup controller = (ViewGroup) player.getChildAt(1);
        assertEquals("旅途视频1", ((TextView) controller.getChildAt(1)).getText().toString());
        VideoView video = (VideoView) player.getChildAt(0);
        Member.tap(controller.getChildAt(2));
        assertTrue(video.isPlaying());

        screen.pause().stop().destroy();
        // Destroying the screen must leave the VideoView in the shadow's STOP state.
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    /**
     * A row counts as playing while the AnimationDrawable on its play button is running; the cast
     * fails if the drawable is of any other type.
     */
    private static boolean playing(View row) {
        return ((AnimationDrawable) ((ImageView) row.findViewById(R.id.play_btn)).getDrawable()).isRunning();
    }
}
