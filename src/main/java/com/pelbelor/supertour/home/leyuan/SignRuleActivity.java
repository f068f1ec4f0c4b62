/*
 * Static screen for the sign-in rules: it inflates activity_sign_rule, sets the title, and closes
 * when either top view is tapped.
 */
package com.pelbelor.supertour.home.leyuan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

public class SignRuleActivity extends BaseActivity {

    @Bind(R.id.top_title)
    TextView top_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_sign_rule, R.string.title_framework_main, 2);
        ButterKnife.bind(this);

    }

    @Override
    protected void setUpView() {
        top_title.setText("签到规则");
    }


    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.top_image, R.id.top_left})
    void onclisk(View v) {
        // Both ids lead to finish, which returns to the screen that started this one, such as
        // SignInActivity via its rule button.
        switch (v.getId()) {
            case R.id.top_image:
            case R.id.top_left:

                finish();

                break;

        }
    }
}
