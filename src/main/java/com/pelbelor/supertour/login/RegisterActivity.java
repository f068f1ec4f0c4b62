/*
 * First step of sign-up. The user types a phone number, asks for a verification code for it, types
 * the code, and moves on to RegisterTwoActivity with both values packed into a Bundle under the
 * "bundle" extra. A text watcher recolours t_code when the number is exactly eleven characters
 * long. getcode sends the request with the literal 10 through PersonApi and, after any successful
 * response, starts a sixty-second TimerCount that locks t_code. onclick, wired by ButterKnife,
 * dispatches the three clickable views.
 */
package com.pelbelor.supertour.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxTBFunction;
import com.pelbelor.network.huiqu.HuiquTBResult;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.utils.ToastUtils;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.t_code)
    TextView t_code;
    @Bind(R.id.password)
    EditText code;
    @Bind(R.id.account)
    EditText account;

    TimerCount timerCount ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // t_code is read only after super.onCreate returns; the timer then ticks about once a
        // second for 60000 ms.
        timerCount = new TimerCount(60000, 1000,t_code);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_register,R.string.order,2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // Only the colour changes here. t_code stays clickable at any length, and getcode rejects
        // only an empty number.
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts characters, not digits. Eleven characters of any kind pick the
                // first colour, and ten or twelve characters switch back to the second.
                if(s.length() ==11 ){
                    t_code.setTextColor(Color.parseColor("#59c2de"));
                }else{
                    t_code.setTextColor(Color.parseColor("#868484"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }
    @OnClick({R.id.tologin,R.id.login,R.id.t_code})
    void onclick(View v){
        switch (v.getId()){
            case R.id.tologin:  //登录页面
                startActivity(new Intent(this,LoginActivity.class));
                break;

            case R.id.t_code:  //验证码
                   getcode();
                break;
            case R.id.login:  //下一步
                 toRegisterTwo();
                break;
        }

    }

    /**
     * Nothing is sent to the server at this step. The number and code are only checked for
     * emptiness and then forwarded.
     */
    private void toRegisterTwo() {
        if (TextUtils.isEmpty(account.getText().toString())){
            ToastUtils.showShortToast(this,"请输入账号!");
        }else if( TextUtils.isEmpty(code.getText().toString())){
            ToastUtils.showShortToast(this,"请输入验证码!");
        }else{
            Intent intent = new Intent(this,RegisterTwoActivity.class);
            Bundle  mBundle = new Bundle();
            mBundle.putString("phone",account.getText().toString());
            mBundle.putString("code",code.getText().toString());
            // The values travel in a nested Bundle, so the receiving activity has to read them
            // with getBundleExtra("bundle") rather than as top-level extras.
            intent.putExtra("bundle",mBundle);
            startActivity(intent);
        }
    }

    private void getcode() {
        if(TextUtils.isEmpty(account.getText().toString())){
            ToastUtils.showShortToast(this,"请输入手机号!");
            return;
        }
        PersonApi.getDefaultService(this)
                .getcode(account.getText().toString(),10)
                .map(new HuiquRxTBFunction<HuiquTBResult>())
                        .compose(RxSchedulers.<HuiquTBResult>io_main())
                        .subscribe(new RxObserver<HuiquTBResult>(this, TAG, 1, false) {
                            @Override
                            public void onSuccess(int whichRequest, HuiquTBResult result) {
                                // A toast appears only for codes other than "1".
                                if (!"1".equals(result.getCode())) {
                                    ToastUtils.showShortToast(RegisterActivity.this,"" + result.getMsg() );
                                }
                                // Unlike ChanPsdActivity, the countdown starts on every success
                                // whatever the code, so t_code is locked for a minute even after a
                                // "1" result.
                                timerCount.start();
                            }
                            @Override
                            public void onError(int whichRequest, Throwable e) {
                                // When the message is null, the "" prefix makes the toast show
                                // "null" instead of throwing.
                                ToastUtils.showShortToast(RegisterActivity.this,"" + e.getMessage());
                            }

                        });
    }



    /**
     * Same countdown as ChanPsdActivity's inner class. Each tick disables bnt and writes the
     * seconds left into the activity's t_code, and onFinish makes it clickable and enabled again.
     * onCreate passes t_code as bnt, so it is one view.
     */
    public class TimerCount extends CountDownTimer {
        private TextView bnt;          // CountDownTimer就是Android自带的一个计时工具类。
        /**
         *
         * @param millisInFuture    总计时长
         * @param countDownInterval 时间间隔(每隔多久收到一次通知)
         * @param bnt               倒计时期间禁用的按钮
         */
        public TimerCount(long millisInFuture, long countDownInterval, TextView bnt) {
            super(millisInFuture, countDownInterval);
            this.bnt = bnt;
        }

        @Override
        public void onFinish() {
            bnt.setClickable(true);// 重新获得点击
            t_code.setText("重获验证码");
            bnt.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            bnt.setClickable(false);// 防止重复点击
            // Integer division drops the fraction: 42900 ms left is shown as 42S.
            t_code.setText("验证码" + millisUntilFinished / 1000 + "S");
            bnt.setEnabled(false);
        }
    }
}
