// A small stand-in replacement for the video player library (com.xiao.nicevideoplayer), written from the app's callers.
package com.xiao.nicevideoplayer;

import android.content.Context;

/** Holds the one player that is playing, so starting another or leaving a screen stops it. */
public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance(Context context) {
        return INSTANCE;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /** Whether a player is playing now. */
    public boolean ispaly() {
        return current != null && current.isPlaying();
    }

    /** The list position given to the playing player's controller, or -1 when none plays. */
    public int getPosition() {
        return ispaly() ? current.getPosition() : -1;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
