/*
 * Second registration step: it takes the phone and code handed over by the previous screen and
 * asks for a password twice. When the pair matches, it submits phone, password and code through
 * PersonApi's register call. A successful reply is stored as the logged-in user, MainActivity is
 * started, a LoginEvent is posted on the default EventBus and this screen closes. A failure only
 * dismisses the progress dialog and shows the error text.
 */
package com.pelbelor.supertour.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.LoginEvent;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RegisterTwoActivity extends BaseActivity {
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.account)
    EditText firstPassword;
    private String phone = "";
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values are read from a Bundle nested under the "bundle" extra; without that extra,
        // phone and code keep their empty defaults.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            phone = bundle.getString("phone");
            code = bundle.getString("code");
        }
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_register_two, R.string.order, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    /**
     * login runs the password checks and the submission; rologin opens LoginActivity and leaves
     * this screen on the back stack.
     */
    @OnClick({R.id.login, R.id.rologin})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.login:
                registerd();
                break;
            case R.id.rologin:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }

    /**
     * firstPassword holds the first entry and password holds the repeat. Only the repeat is
     * sent, and only after both are non-empty and equal.
     */
    private void registerd() {
        String padone = firstPassword.getText().toString();
        String padtwo = password.getText().toString();

        if (TextUtils.isEmpty(padone)) {
            ToastUtils.showShortToast(this, "请输入密码!");
        } else if (TextUtils.isEmpty(padtwo)) {
            ToastUtils.showShortToast(this, "请再次输入密码!");
        } else if (!padone.equals(padtwo)) {
            ToastUtils.showShortToast(this, "两次输入的密码不一样!");
        } else {
            showAlert("正在注册...", true);
            // code must hold a decimal integer string, since Integer.parseInt throws
            // NumberFormatException for anything else.
            PersonApi.getDefaultService(this)
                    .register(phone, padtwo, Integer.parseInt(code))
                    .map(new HuiquRxFunction<LoginBase>())
                    .compose(RxSchedulers.<LoginBase>io_main())
                    .subscribe(new RxObserver<LoginBase>(this, TAG, 1, false) {
                        @Override
                        public void onSuccess(int whichRequest, LoginBase info) {
                            dismissAlert();
                            // The reply overwrites the stored "user_info" object, which
                            // EditMyActivity later reads. startActivity only queues MainActivity,
                            // so the event post and finish still run inside this callback.
                            SaveObjectUtils.getInstance(RegisterTwoActivity.this).setObject("user_info", info);
                            startActivity(new Intent(RegisterTwoActivity.this, MainActivity.class));
                            EventBus.getDefault().post(new LoginEvent());
                            RegisterTwoActivity.this.finish();
                        }

                        @Override
                        public void onError(int whichRequest, Throwable e) {
                            // The dialog is dismissed on this path as well, and the screen stays
                            // open so the user can correct the input and try again.
                            dismissAlert();
                            ToastUtils.showShortToast(RegisterTwoActivity.this, e.getMessage());
                        }
                    });
        }
    }
}
