/*
 * Shows a millisecond count as minutes and seconds. setTime stores and shows the full time, and
 * start runs a one-second CountDownTimer from it that redraws the text on each tick and shows zero
 * when done.
 */
package com.pelbelor.supertour.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down the time left to pay, shown as minutes and seconds ("29:59"), down to "00:00".
 */
public class RushBuyCountDownTimerView extends TextView {
    private long time;
    private CountDownTimer timer;

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The time to count down, in milliseconds. */
    public void setTime(long time) {
        this.time = time;
        show(time);
    }

    /**
     * Call setTime first, since the timer counts from the stored time; a timer already running is
     * cancelled so only one ever updates the text.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Shows 00:00 itself, since the last tick may still have shown a second left.
                show(0);
            }
        }.start();
    }

    private void show(long millis) {
        // Milliseconds round up to whole seconds, so 1,500 ms shows 00:02 and only 0 shows 00:00.
        // 1,799,000 ms gives 1,799 s, shown as 29:59.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view leaves the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
