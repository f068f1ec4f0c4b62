/*
 * Collects a traveller's name, certificate, mobile, email and sex. It checks the name and mobile,
 * then sends them with the stored member's id through PersonApi.adduseinfo. While the request runs
 * a blocking alert is shown, and both callbacks dismiss it. The server's reply code decides
 * whether the screen closes with an AddUserEvent or stays open showing the message.
 */
package com.pelbelor.supertour.huiqu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxTBFunction;
import com.pelbelor.network.huiqu.HuiquTBResult;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.AddUserEvent;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a frequent traveller (type "0", from MyUseActivity) with adduseinfo, then posts
 * AddUserEvent so the lists load again.
 */
public class AddUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText name;
    private EditText certificate;
    private EditText mobile;
    private EditText email;
    private RadioGroup sex;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_add_user_info, R.string.add_traveler, 2);
    }

    @Override
    protected void setUpView() {
        // The views are looked up once here so that onClick can read them on every tap.
        name = (EditText) findViewById(R.id.user_name);
        certificate = (EditText) findViewById(R.id.user_certificate);
        mobile = (EditText) findViewById(R.id.user_mobile);
        email = (EditText) findViewById(R.id.user_email);
        sex = (RadioGroup) findViewById(R.id.user_sex);
        findViewById(R.id.user_save).setOnClickListener(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String n = name.getText().toString().trim();
        String c = certificate.getText().toString().trim();
        String m = mobile.getText().toString().trim();
        String e = email.getText().toString().trim();
        // The name is checked before the mobile, and the first failure is the only toast shown.
        // Certificate and email are never checked and may be sent empty.
        if (TextUtils.isEmpty(n)) {
            ToastUtils.showShortToast(this, "请输入姓名");
        } else if (!Utils.isMobile(m)) {
            ToastUtils.showShortToast(this, "请输入正确的手机号");
        } else {
            // Sex is "0" only when the woman button is checked; the man button or no choice at all
            // both send "1".
            add(n, c, m, sex.getCheckedRadioButtonId() == R.id.user_woman ? "0" : "1", e);
        }
    }

    private void add(String n, String c, String m, String s, String e) {
        // The logged-in member is read back from the "user_info" object that SaveObjectUtils
        // stores; its member id ties the new traveller to that member.
        LoginBase user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        // The alert is raised before the request and dismissed in both onSuccess and onError, so
        // each outcome clears it.
        showAlert("正在提交...", true);
        PersonApi.getDefaultService(this).adduseinfo(user.getMember_id(), n, c, m, s, e)
                .map(new HuiquRxTBFunction<HuiquTBResult>())
                .compose(RxSchedulers.<HuiquTBResult>io_main())
                .subscribe(new RxObserver<HuiquTBResult>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, HuiquTBResult info) {
                        dismissAlert();
                        ToastUtils.showShortToast(AddUserInfoActivity.this, info.getMsg());
                        // A reply code of "1" keeps the screen open with the server's message. Any
                        // other code posts AddUserEvent and closes the screen.
                        if (!"1".equals(info.getCode())) {
                            EventBus.getDefault().post(new AddUserEvent());
                            finish();
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                        ToastUtils.showLongToast(AddUserInfoActivity.this, e.getMessage());
                    }
                });
    }
}
