/*
 * Builds the sign-in result dialog from the message, points and title given before it shows. A tap
 * on either of its two buttons becomes one listener call saying whether the confirm button was the
 * one tapped. The dialog does not dismiss itself; the listener gets the dialog to do so.
 */
package com.pelbelor.supertour.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelbelor.supertour.R;

/**
 * The sign-in result: a title, the message and the points won, with a button to confirm and one
 * to go on to the tasks; either tells the listener (confirm true or false), which closes it.
 */
public class ToMsgDialog extends Dialog implements View.OnClickListener {
    private final String msg;
    private final String score;
    private final OnCloseListener listener;
    private String title;

    public ToMsgDialog(Context context, int themeResId, String msg, String score, OnCloseListener listener) {
        super(context, themeResId);
        this.msg = msg;
        this.score = score;
        this.listener = listener;
    }

    /**
     * Called with a String, this overload is chosen over Dialog's setTitle. It only stores the
     * title, which onCreate puts in the layout, so it must be called before the dialog first
     * shows; it returns the dialog for chaining.
     */
    public ToMsgDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The score is shown with a plus sign in front and the points word after it, so a score of
        // "5" reads "+5" followed by that word.
        setContentView(R.layout.dialog_to_msg);
        ((TextView) findViewById(R.id.to_msg_title)).setText(title);
        ((TextView) findViewById(R.id.to_msg_content)).setText(msg);
        ((TextView) findViewById(R.id.to_msg_score)).setText("+" + score + "积分");
        findViewById(R.id.to_msg_ok).setOnClickListener(this);
        findViewById(R.id.to_msg_task).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other button, here the tasks button, gives false. With no listener a tap does
        // nothing and the dialog stays open.
        if (listener != null) {
            listener.onClick(this, v.getId() == R.id.to_msg_ok);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
