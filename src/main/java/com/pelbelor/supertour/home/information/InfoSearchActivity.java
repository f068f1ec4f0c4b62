/*
 * Runs a search screen that shows either a search history fragment or a results fragment in one
 * container. On setup it reads the sText extra and puts it in the edit box. If that text is not
 * empty it shows results for it, and otherwise it shows the history. The search button shows
 * results for the box's current text, or a short toast if the box is empty. The back view finishes
 * the activity. Each switch replaces the container's fragment with a new instance.
 */
package com.pelbelor.supertour.home.information;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.information.fragment.FindHisFragment;
import com.pelbelor.supertour.home.information.fragment.FindResFragment;
import com.pelbelor.supertour.utils.ToastUtils;

public class InfoSearchActivity extends BaseActivity {
    private TextView searchBtn;
    private EditText searchEdit;
    private LinearLayout back;
    private String sText;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_info_search_layout, R.string.info_find_search, 2);
    }

    @Override
    protected void setUpView() {
        searchBtn = (TextView) findViewById(R.id.search_find);
        searchEdit = (EditText) findViewById(R.id.search_text);
        back = (LinearLayout) findViewById(R.id.img_back);

        // Null when the extra is absent; TextUtils.isEmpty treats null and an empty string alike,
        // so either shows the history.
        sText = getIntent().getStringExtra("sText");
        searchEdit.setText(sText);

        // Also used inside the button listener below, so it must stay effectively final.
        FragmentManager fm = getSupportFragmentManager();
        if(!TextUtils.isEmpty(sText)) {
            toResFragment(sText, fm);
        } else {
            toHisFragment(fm);
        }

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the field, so the field keeps the text from the intent while
                // the listener uses the box's current text.
                final String sText = searchEdit.getText().toString();
                if(!TextUtils.isEmpty(sText)) {
                    toResFragment(sText, fm);
                } else {
                    ToastUtils.showShortToast(InfoSearchActivity.this, "请先填写搜索内容");
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoSearchActivity.this.finish();
            }
        });
    }

    /**
     * Replaces whatever the container holds; with no back stack entry, pressing back leaves the
     * screen instead of restoring an earlier fragment.
     */
    private void toHisFragment(FragmentManager fm) {
        FragmentTransaction transactions = fm.beginTransaction();
        FindHisFragment mFindHisFragment = new FindHisFragment();
        transactions.replace(R.id.find_framelayout, mFindHisFragment);
        transactions.commit();
    }

    /**
     * Each search builds a fresh results fragment through newInstance with the query, replacing
     * the history or an earlier result.
     */
    private void toResFragment(String sText, FragmentManager fm) {
        FragmentTransaction resTransaction = fm.beginTransaction();
        FindResFragment mFindResFragment = FindResFragment.newInstance(sText);
        resTransaction.replace(R.id.find_framelayout, mFindResFragment);
        resTransaction.commit();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }


}
