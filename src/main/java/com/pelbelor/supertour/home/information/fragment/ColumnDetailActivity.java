/*
 * Reads the column type from the launching Intent, shows it as the bar title and adds one
 * ColumnDetailFragment built from it into column_detail_content.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

/**
 * One column's items: hosts a ColumnDetailFragment for the column type given in the "params" extra
 * ("say", "audio", "see" or "video").
 */
public class ColumnDetailActivity extends BaseActivity {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_column_detail, R.string.column_detail, 2);
    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Null when the extra is missing; the null then reaches both the title and the fragment.
        String params = getIntent().getStringExtra("params");
        ((TextView) findViewById(R.id.top_title)).setText(params);
        // Only on a fresh start. After recreation the fragment manager restores the earlier
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.column_detail_content, ColumnDetailFragment.newInstance(params))
                    .commit();
        }
    }
}
