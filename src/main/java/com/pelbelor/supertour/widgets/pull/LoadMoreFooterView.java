/*
 * Tracks one Status, starting at GONE, and shows it. setStatus sets the spinner's and text line's
 * visibility and the wording, and canLoadMore tells the list whether a new page may be asked for.
 */
package com.pelbelor.supertour.widgets.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.supertour.R;

/**
 * The load-more footer of a list (R.layout.hrecyclerview_load_more_footer): nothing while idle, a
 * spinner while loading, and a line telling of a failure or of the end of the list.
 */
public class LoadMoreFooterView extends LinearLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private Status status = Status.GONE;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only once inflation is done, so the starting status is applied here
        // rather than in the constructor, where findViewById would find nothing.
        setStatus(status);
    }

    public void setStatus(Status status) {
        this.status = status;
        findViewById(R.id.load_more_progress).setVisibility(status == Status.LOADING ? VISIBLE : View.GONE);
        TextView text = (TextView) findViewById(R.id.load_more_text);
        // The text is hidden only for GONE; GONE still sets the end wording, but it stays unseen.
        text.setVisibility(status == Status.GONE ? View.GONE : VISIBLE);
        text.setText(status == Status.LOADING ? R.string.load_more_loading
                : status == Status.ERROR ? R.string.load_more_error : R.string.load_more_the_end);
    }

    /** Another page may be asked for: none is loading and the end has not been reached. */
    public boolean canLoadMore() {
        // ERROR allows a retry on the next load-more. LOADING stops a second request during the
        // first, and THE_END stops them until the status changes.
        return status == Status.GONE || status == Status.ERROR;
    }
}
