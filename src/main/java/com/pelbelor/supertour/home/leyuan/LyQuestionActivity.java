/*
 * Shows a fixed layout under a titled bar. The view and data hooks are empty, so nothing is
 * requested from the server.
 */
package com.pelbelor.supertour.home.leyuan;

import android.os.Bundle;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

/**
 * 乐园问答: the paradise's questions and answers (how points are earned and spent), a static page.
 */
public class LyQuestionActivity extends BaseActivity {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_ly_question, R.string.ly_question, 2);
    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }
}
