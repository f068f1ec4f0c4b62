package com.pelbelor.supertour.home.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowVideoView;

import static org.robolectric.Shadows.shadowOf;

/** The video column's rows, each bound by a PlayManager: one plays at a time, none after leaving. */
@RunWith(RobolectricTestRunner.class)
public class PlayManagerTest {

    @Test
    public void videoRowsPlayOneAtATime() throws Exception {
        TestServer.get();
        Intent intent = new Intent().putExtra("params", "video");
        ActivityController<ColumnDetailActivity> screen = Robolectric.buildActivity(ColumnDetailActivity.class, intent).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recy_column_list);
        TestServer.waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        ViewGroup first = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nice_video_player);
        ViewGroup second = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.nice_video_player);
        assertEquals("旅途视频1", ((TextView) ((ViewGroup) first.getChildAt(1)).getChildAt(1)).getText().toString());

        Member.tap(playButton(first));
        assertTrue(video(first).isPlaying());
        assertEquals(View.GONE, playButton(first).getVisibility());
        Member.tap(playButton(second));
        assertFalse(video(first).isPlaying());
        assertEquals(View.VISIBLE, playButton(first).getVisibility());
        assertTrue(video(second).isPlaying());

        screen.pause().stop().destroy();
        assertFalse(video(second).isPlaying());
        assertEquals(ShadowVideoView.STOP, shadowOf(video(second)).getCurrentVideoState());
    }

    private static VideoView video(ViewGroup player) {
        return (VideoView) player.getChildAt(0);
    }

    /** The play button of the player's controller. */
    private static View playButton(ViewGroup player) {
        return ((ViewGroup) player.getChildAt(1)).getChildAt(2);
    }
}
