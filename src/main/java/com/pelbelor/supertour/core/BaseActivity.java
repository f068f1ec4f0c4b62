/*
 * Subclasses fill three hooks instead of overriding onCreate, and may wrap their layout in the
 * shared title bar. showAlert and dismissAlert keep at most one progress dialog in alert, and
 * onDestroy closes it so the dialog does not outlive the window.
 */
package com.pelbelor.supertour.core;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelor.supertour.R;

/**
 * Base of the app's screens: onCreate runs setUpContentView, setUpView and setUpData in that order.
 * setContentView(layout, titleRes, mode) puts the layout under the app's title bar (top_left with
 * the back arrow top_image and top_left_text, top_title, top_right_text); mode 2 shows the back
 * arrow, which closes the screen unless the screen binds top_left itself; other modes hide it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The simple name of the runtime subclass, so logs name the concrete screen.
     */
    protected final String TAG = getClass().getSimpleName();
    private ProgressDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views can be found only after the content view exists, and setUpData
        // may use views that setUpView stored.
        setUpContentView();
        setUpView();
        setUpData(savedInstanceState);
    }

    protected abstract void setUpContentView();

    protected abstract void setUpView();

    protected abstract void setUpData(Bundle savedInstanceState);

    public void setContentView(int layoutResID, int titleResId, int mode) {
        super.setContentView(R.layout.activity_base);
        // The screen's layout is attached inside base_content, so its ids are found with the
        // activity's findViewById like any other.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
        ((TextView) findViewById(R.id.top_title)).setText(titleResId);
        View back = findViewById(R.id.top_left);
        back.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showAlert(String message, boolean cancelable) {
        // Closing first keeps one dialog at a time, so a second call replaces the message instead
        // of stacking a new dialog.
        dismissAlert();
        alert = ProgressDialog.show(this, null, message, true, cancelable);
    }

    public void dismissAlert() {
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss does nothing.
        alert = null;
    }

    @Override
    protected void onDestroy() {
        dismissAlert();
        super.onDestroy();
    }
}
