/*
 * Runs a two-tab remark screen without a pager. Tapping line_one or line_two highlights the
 * matching tab header through changeview, and tapping top_image closes the screen.
 * setUpContentView must bind the views before setUpView sets the title and selects the first tab.
 */
package com.pelbelor.supertour.person;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

public class MyRemarkActivity extends BaseActivity {
    @Bind(R.id.title_one)
    TextView title_one;
    @Bind(R.id.v_one)
    TextView v_one;
    @Bind(R.id.title_two)
    TextView title_two;
    @Bind(R.id.v_two)
    TextView v_two;
    @Bind(R.id.top_title)
    TextView top_title;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_my_remark, R.string.order, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText("我的点评");
        changeview(0);
    }

    /**
     * line_one selects index 0 and line_two selects index 1; other ids are ignored.
     */
    @OnClick({R.id.line_one, R.id.line_two})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.line_one: {
                changeview(0);
                break;
            }
            case R.id.line_two: {
                changeview(1);
                break;
            }

        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    /**
     * Resets both headers to #333333 and unselected, then highlights the chosen one with #59c2de;
     * any position other than 0 or 1 leaves both grey.
     */
    private void changeview(int position) {
        title_one.setTextColor(Color.parseColor("#333333"));
        v_one.setSelected(false);

        title_two.setTextColor(Color.parseColor("#333333"));
        v_two.setSelected(false);
        switch (position) {
            case 0: {
                title_one.setTextColor(Color.parseColor("#59c2de"));
                v_one.setSelected(true);
                break;
            }
            case 1: {
                title_two.setTextColor(Color.parseColor("#59c2de"));
                v_two.setSelected(true);
                break;
            }

        }
    }

    @OnClick(R.id.top_image)
    void onclisk(View v) {
        switch (v.getId()) {
            case R.id.top_image: {
                finish();
                break;
            }
        }
    }
}
