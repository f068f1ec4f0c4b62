/*
 * Signs a user in. login() checks that both inputs are non-empty; login(account, psd) then shows a
 * progress alert and sends the credentials through PersonApi's Loging, mapping the reply into a
 * LoginBase with HuiquRxFunction. On success the LoginBase is saved under "user_info" through
 * SaveObjectUtils, a LoginEvent is posted on the default EventBus and the screen finishes; on
 * error the alert is dismissed and the message is shown. The other clicks open RegisterActivity,
 * or ChanPsdActivity with the typed account as its "phone" extra.
 */
package com.pelbelor.supertour.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.LoginEvent;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.account)
    EditText userName;
    @Bind(R.id.password)
    EditText password;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_login,R.string.order,2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // The combined flags give a masked text field. Password input types switch the field to a
        // monospace face, so the typeface is set back to default afterwards.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setTypeface(Typeface.DEFAULT);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }
    @OnClick({R.id.toregister,R.id.login,R.id.check_account})
    void onclick(View v){
        switch (v.getId()){
            case R.id.toregister:   //注册页面
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.check_account:  //忘记密码
                 // Passed on even when empty, in which case ChanPsdActivity shows an empty
                 // account.
                 String phone = userName.getText().toString();
                Intent intent = new Intent(this,ChanPsdActivity.class);
                intent.putExtra("phone",phone);
                startActivity(intent);
                break;
            case R.id.login:        //登录
                login();
                break;
        }

    }

    private void login() {
        if( TextUtils.isEmpty(userName.getText().toString())){
            ToastUtils.showLongToast(this,"请输入账号！");
        }else if( TextUtils.isEmpty(password.getText().toString())){
            ToastUtils.showLongToast(this,"请输入密码！");
        }else{
            login(userName.getText().toString(),password.getText().toString());
        }
    }
    private void login(String account,String psd) {
        showAlert("正在登录...", true);

         PersonApi.getDefaultService(this)
                 .Loging(account,0,psd)
                 .map(new HuiquRxFunction<LoginBase> ()  )
                 .compose(RxSchedulers.<LoginBase>io_main())
                 .subscribe(new RxObserver<LoginBase>(this,TAG,1,false){

                     @Override
                     public void onSuccess(int whichRequest, LoginBase info) {

                         // Saved before LoginEvent is posted and before finish(); keep this order
                         // if subscribers read the stored user when the event arrives.
                         SaveObjectUtils.getInstance(LoginActivity.this).setObject("user_info",info);
                         dismissAlert();

                         EventBus.getDefault().post(new LoginEvent());
                         finish();
                     }

                     @Override
                     public void onError(int whichRequest, Throwable e) {
                         dismissAlert();
                         ToastUtils.showLongToast(LoginActivity.this,e.getMessage());
                     }
                 });
    }

}
