/*
 * Replaces the parent's height limit with an AT_MOST bound so large that every row is measured and
 * laid out, making the list as tall as all its rows.
 */
package com.pelbelor.supertour.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that lays out all its rows at full height instead of scrolling, for a list
 * inside a scrolling screen (the sign-in calendar).
 */
public class MyRecylerView extends RecyclerView {

    public MyRecylerView(Context context) {
        super(context);
    }

    public MyRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits store the mode.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
