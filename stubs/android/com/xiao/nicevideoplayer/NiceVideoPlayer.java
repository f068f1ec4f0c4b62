// A small stand-in replacement for the video player library (com.xiao.nicevideoplayer), written from the app's callers.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/** A VideoView with a controller laid over it; the controller's play button starts the set-up URL. */
public class NiceVideoPlayer extends FrameLayout {
    private final VideoView video;
    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private boolean playing;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // When a video ends, this stub stops playback and shows the cover and play button again.
        // The public library instead keeps the player in a completed state rather than releasing
        // it.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    void start() {
        if (url == null) {
            return;
        }
        NiceVideoPlayerManager.instance(getContext()).setCurrentNiceVideoPlayer(this);
        video.setVideoURI(Uri.parse(url), headers);
        video.start();
        playing = true;
        controller.showPlaying(true);
    }

    boolean isPlaying() {
        return playing;
    }

    int getPosition() {
        return controller == null ? -1 : controller.getPosition();
    }

    void release() {
        video.stopPlayback();
        playing = false;
        if (controller != null) {
            controller.showPlaying(false);
        }
    }
}
