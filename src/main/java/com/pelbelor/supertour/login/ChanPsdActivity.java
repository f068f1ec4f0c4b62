/*
 * Lets a user reset the password for the phone number that the starting intent passes in. The user
 * first asks for a verification code for that number, then sends the code together with a new
 * password typed twice. BaseActivity's hooks inflate the layout, show the phone and attach text
 * watchers; the watchers keep four non-empty flags that setview turns into the submit button's
 * enabled or disabled look. Clicks arrive through ButterKnife at onclicks, which validates input
 * and calls getcode or resPassword; both are Rx requests with observer callbacks. A TimerCount,
 * which getcode starts on some responses, counts the code button down for sixty seconds.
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
import com.pelbelor.supertour.person.MyUseActivity;
import com.pelbelor.supertour.utils.ToastUtils;

public class ChanPsdActivity  extends BaseActivity {
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.submint)
    TextView submint;
    @Bind(R.id.two_psd)
    EditText two_psd;
    @Bind(R.id.one_psd)
    EditText one_psd;
    @Bind(R.id.e_code)
    EditText e_code;

    /**
     * Created in onCreate and started from getcode's observer; one instance is reused for every
     * code request.
     */
    TimerCount timerCount ;
    @Bind(R.id.t_code)
    TextView t_code;

    /**
     * Filled from the "phone" extra in setUpView and starts empty.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // t_code is read only after super.onCreate returns, so the timer holds whatever view the
        // binding has stored by then. 60000 ms total with 1000 ms intervals gives about one tick
        // per second for a minute.
        timerCount = new TimerCount(60000, 1000,t_code);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_chan_psd,R.string.order,2);
        // bind must come after setContentView, because the binder looks up views in the inflated
        // layout; until it runs, every @Bind field is null.
        ButterKnife.bind(this);
    }
    @Override
    protected void setUpView() {
        top_title.setText("修改密码");
        // Requires the starting intent to carry extras. LoginActivity's check_account path
        // supplies "phone", which holds empty text when the login account field is empty.
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        account.setText(phone);
    }
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // setview is not called here, so the button keeps its layout colours but is disabled until
        // the first watcher calls setview.
        submint.setEnabled(false);


        // Each watcher records whether its field is non-empty and then refreshes the submit
        // button. The four flags therefore always match the current text; the account's starts
        // from the phone that setUpView filled in before its watcher was attached.
        is_account = account.length() > 0;
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    is_account = true;
                }else{
                    is_account = false;
                }
                // Every edit calls setview, even one that leaves the flag unchanged, so the button
                // style is recomputed on each keystroke.
                setview();
            }
        });
        e_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    is_e_code  = true;
                }else{
                    is_e_code = false;
                }
                setview();
            }
        });
        one_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    is_one  = true;
                }else{
                    is_one = false;
                }
                setview();
            }
        });
        two_psd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    is_two  = true;
                }else{
                    is_two = false;
                }
                setview();
            }
        });
    }
    /**
     * Enables the button only when all four flags are true. For example, with the account
     * prefilled, typing the code and then both passwords enables it on the last keystroke, and
     * clearing any one field switches it back to the grey disabled style.
     */
    private void setview() {
        if(is_two&&is_account&&is_e_code&&is_one){
            submint.setEnabled(true);
            submint.setTextColor(Color.parseColor("#ffffff"));
            submint.setBackgroundResource(R.drawable.qiandao_bg);
        }else{
            submint.setEnabled(false);
            submint.setTextColor(Color.parseColor("#999999"));
            submint.setBackgroundResource(R.drawable.change_psd_bg);
        }
    }
    /**
     * Both bound ids fall through to the same finish() call.
     */
    @OnClick({R.id.top_image,R.id.top_left})
    void onclick(View v){
        switch (v.getId()){
            case R.id.top_image:
            case R.id.top_left:
                finish();
                break;
            case R.id.my_user:
                startActivity(new Intent(this, MyUseActivity.class));
                break;
        }
    }
    /**
     * One flag per watched field. Each is true while that field's text is non-empty, is written
     * only by the watchers and is read by setview.
     */
    private boolean is_account = false;
    private boolean is_e_code = false;
    private  boolean is_one = false;
    private boolean is_two = false;
    /**
     * Handles both the code-request click and the submit click. Submit checks the fields again
     * even though the button is gated, in this order: code, new password, confirmation, then
     * equality. It shows a toast and returns at the first failure.
     */
    @OnClick({R.id.t_code,R.id.submint})
    void onclicks(View v){
        switch (v.getId()){
            case R.id.t_code:  //获取验证码
                String  haom = account.getText().toString();
                if(TextUtils.isEmpty(haom)){
                    ToastUtils.showShortToast(this,"请输入账号");
                    return;
                }
                getcode(haom);
                break;
            case R.id.submint:  //提交新密码
                String mCode = e_code.getText().toString();
                String one_p = one_psd.getText().toString();
                String two_p = two_psd.getText().toString();
                if(TextUtils.isEmpty(mCode)){
                    ToastUtils.showShortToast(this,"请输入验证码");
                    return;
                }
                if(TextUtils.isEmpty(one_p)){
                    ToastUtils.showShortToast(this,"请输入新密码");
                    return;
                }
                if(TextUtils.isEmpty(two_p)){
                    ToastUtils.showShortToast(this,"确认密码");
                    return;
                }
                // For example, "abc1" and "abc2" stop here. Only identical strings get through,
                // and resPassword receives the second one.
                if(!one_p.equals(two_p)){
                    ToastUtils.showShortToast(this,"两次秘密不一样");
                    return;
                }
                // The mobile number is read again from the account view, not from the phone field.
                resPassword(account.getText().toString(),mCode,two_p);
                break;
        }
    }

    /**
     * Sends haom to PersonApi's getcode with the literal 11 as its second argument
     * (RegisterActivity passes 10). It maps the reply with HuiquRxTBFunction and handles it in an
     * RxObserver tagged with request id 1.
     */
    private void getcode(String haom) {
        PersonApi.getDefaultService(this)
                .getcode(haom,11)
                .map(new HuiquRxTBFunction<HuiquTBResult>())
                .compose(RxSchedulers.<HuiquTBResult>io_main())
                .subscribe(new RxObserver<HuiquTBResult>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, HuiquTBResult result) {
                        // The toast and the countdown both run only when the result code is
                        // something other than "1". A "1" result shows nothing and leaves t_code
                        // clickable.
                        if (!"1".equals(result.getCode())) {
                            ToastUtils.showShortToast(ChanPsdActivity.this,"" + result.getMsg() );
                            timerCount.start();
                        }

                    }
                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // When e.getMessage() is null, the "" + concatenation shows the text
                        // "null" instead of throwing.
                        ToastUtils.showShortToast(ChanPsdActivity.this,"" + e.getMessage());
                    }

                });
    }
    private void resPassword(String mobile,String tcode,String psd) {
        // The alert is dismissed in both onSuccess and onError, so every result that reaches the
        // observer clears it.
        showAlert("正在提交...", true);

        PersonApi.getDefaultService(this)
                .rePassword(mobile,tcode,psd)
                .map(new HuiquRxTBFunction<HuiquTBResult> ()  )
                .compose(RxSchedulers.<HuiquTBResult>io_main())
                .subscribe(new RxObserver<HuiquTBResult>(this,TAG,1,false){

                    @Override
                    public void onSuccess(int whichRequest, HuiquTBResult info) {
                        dismissAlert();
                        // Any code other than "1" shows the message and closes the screen. A "1"
                        // code shows the message and keeps the screen open.
                        if (!"1".equals(info.getCode())) {
                            ToastUtils.showShortToast(ChanPsdActivity.this,"" + info.getMsg() );
                            finish();
                        }else{
                            ToastUtils.showShortToast(ChanPsdActivity.this,"" + info.getMsg() );
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                        ToastUtils.showLongToast(ChanPsdActivity.this,e.getMessage());
                    }
                });
    }


    /**
     * Declared as an inner class so it can reach the activity's t_code directly. Each tick
     * disables bnt and writes the seconds left into t_code; onCreate passes t_code as bnt, so here
     * the label and the locked button are the same view.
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
            // Integer division drops the fraction, so 59400 ms is shown as 59S.
            t_code.setText("验证码" + millisUntilFinished / 1000 + "S");
            bnt.setEnabled(false);
        }
    }

}
