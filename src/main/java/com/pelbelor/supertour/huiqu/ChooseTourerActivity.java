/*
 * Loads the member's frequent travellers and shows them as a multiple-choice list. Rows already on
 * the order arrive as the "olist" extra and start ticked. Pressing the ok button returns the
 * ticked travellers as "plist" with RESULT_OK. Row i of the list always matches element i of
 * tourers, which the ok handler relies on.
 */
package com.pelbelor.supertour.huiqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.huiqu.bean.UsePerList;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member's frequent travellers (useinfo), those already on the order ("olist") ticked,
 * and returns the ticked ones, marked checked, as "plist".
 */
public class ChooseTourerActivity extends BaseActivity {
    private ListView listView;
    /**
     * Filled once by showTourers, and in the same order as the adapter's rows, so a row index is
     * also an index into this list.
     */
    private final List<UsePerList> tourers = new ArrayList<>();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_choose_tourer, R.string.mall_choose_tourer, 2);
    }

    @Override
    protected void setUpView() {
        listView = (ListView) findViewById(R.id.tourer_list);
        // With CHOICE_MODE_MULTIPLE the ListView itself remembers which rows are ticked, and
        // isItemChecked reads that state back.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.tourer_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UsePerList> plist = new ArrayList<>();
                for (int i = 0; i < tourers.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        // check is set to true on ticked travellers only. This loop never clears
                        // it, so an unticked traveller keeps whatever value it already had.
                        tourers.get(i).setCheck(true);
                        plist.add(tourers.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("plist", plist));
                finish();
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        LoginBase user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        // Without a stored login the request is still sent, with an empty member id.
        PersonApi.getDefaultService(this).useinfo(user != null ? user.getMember_id() : "")
                .map(new HuiquRxFunction<List<UsePerList>>())
                .compose(RxSchedulers.<List<UsePerList>>io_main())
                .subscribe(new RxObserver<List<UsePerList>>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, List<UsePerList> list) {
                        showTourers(list);
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        ToastUtils.showShortToast(ChooseTourerActivity.this, "" + e.getMessage());
                    }
                });
    }

    private void showTourers(List<UsePerList> list) {
        // Appended, not replaced, so a second load would add duplicate rows.
        tourers.addAll(list);
        List<String> rows = new ArrayList<>();
        for (UsePerList tourer : tourers) {
            // A row shows the name and certificate separated by a tab, for example "Li\t1101...".
            rows.add(tourer.getName() + "\t" + tourer.getCertificate());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        // The "olist" extra is null when the caller passed none. The loop condition then stops at
        // once and no row is ticked.
        List<UsePerList> chosen = (List<UsePerList>) getIntent().getSerializableExtra("olist");
        for (int i = 0; chosen != null && i < tourers.size(); i++) {
            for (UsePerList c : chosen) {
                // Matching uses traveler_id, not object identity, because the passed list holds
                // copies. With 3 travellers and an olist holding the second one's id, only row 1
                // is ticked.
                if (c.getTraveler_id().equals(tourers.get(i).getTraveler_id())) {
                    listView.setItemChecked(i, true);
                }
            }
        }
    }
}
