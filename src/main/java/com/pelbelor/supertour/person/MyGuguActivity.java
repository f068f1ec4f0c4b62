/*
 * Screen that hosts MyGuGuFragment inside the id_content container of my_gugu_layout and sets its
 * header text. setUpContentView sets the layout and binds views, then setUpView places the
 * fragment. Both top-bar back views finish the activity.
 */
package com.pelbelor.supertour.person;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.person.fragment.MyGuGuFragment;

public class MyGuguActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView title;
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.my_gugu_layout, R.string.title_framework_main, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        title.setText("我的咕咕");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft =fm.beginTransaction();
        // replace removes any fragment already in id_content before adding the new instance, so
        // only one MyGuGuFragment sits in the container after this transaction.
        ft.replace(R.id.id_content,MyGuGuFragment.newInstance());
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached on a later main-thread pass.
        ft.commit();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.top_left,R.id.top_image})
    void onclick(View view){
        // top_left and top_image fall through to the same finish, and any other id is ignored.
        switch (view.getId()){
            case R.id.top_left:
            case R.id.top_image:
                finish();
                break;
        }
    }

}
