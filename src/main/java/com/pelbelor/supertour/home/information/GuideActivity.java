/*
 * Shows a fixed layout under a titled bar. Only the content hook does work here; the view and data
 * hooks are left empty.
 */
package com.pelbelor.supertour.home.information;

import android.os.Bundle;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

/**
 * The guide screen that the home page's "导游" shortcut opens: its title bar, whose back arrow
 * closes it.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void setUpContentView() {
        // The 2 is the same title-bar argument that the other titled screens here pass.
        setContentView(R.layout.activity_guide, R.string.guide_title, 2);
    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }
}
