package com.pelbelor.supertour.home.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The hot page's audio news: a row plays, another row stops it, leaving the screen stops the last. */
@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Test
    public void audioRowsPlayOneAtATime() throws Exception {
        String audio = TestServer.get().url() + "files/media/audio";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio + "2.mp3"), new MediaInfo(47000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio + "3.mp3"), new MediaInfo(48000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<InfoActivity> screen = Robolectric.buildActivity(InfoActivity.class).setup();
        InfoActivity info = screen.get();
        TestServer.waitFor(() -> info.findViewById(R.id.mp3_recy) != null);
        RecyclerView rows = info.findViewById(R.id.mp3_recy);
        TestServer.waitFor(() -> rows.getChildCount() == 2);

        Member.tap(rows.getChildAt(0).findViewById(R.id.audio_layout));
        assertEquals(State.STARTED, players.get(0).getState());
        assertTrue(playing(rows.getChildAt(0)));
        Member.tap(rows.getChildAt(1).findViewById(R.id.audio_layout));
        assertEquals(State.END, players.get(0).getState());
        assertFalse(playing(rows.getChildAt(0)));
        assertEquals(State.STARTED, players.get(1).getState());
        assertTrue(playing(rows.getChildAt(1)));

        info.onBackPressed();
        screen.pause().stop().destroy();
        assertEquals(State.END, players.get(1).getState());
    }

    private static boolean playing(View row) {
        return ((AnimationDrawable) ((ImageView) row.findViewById(R.id.play_btn)).getDrawable()).isRunning();
    }
}
