/*
 * Settings screen that loads the saved user in onCreate and sends each tap through onclick. Both
 * back views close the screen, account_re shows a placeholder toast, my_user opens MyUseActivity
 * and quite asks for logout confirmation. On confirm, the saved "user_info" is cleared, a
 * LoginEvent is posted on the default EventBus and the screen finishes.
 */
package com.pelbelor.supertour.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.LoginEvent;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView title;
    public LoginBase user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses null as the default, so user stays null when nothing was saved under "user_info".
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_setting, R.string.order, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        title.setText("设置");
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.top_left, R.id.top_image, R.id.account_re, R.id.my_user, R.id.quite})
    void onclick(View v) {
        switch (v.getId()) {
            // Falls through, so top_left and top_image both end the activity.
            case R.id.top_left:
            case R.id.top_image:
                finish();
                break;
            case R.id.account_re:
                ToastUtils.showShortToast(this, "开发中...");
                break;
            case R.id.my_user:
                startActivity(new Intent(this, MyUseActivity.class));
                break;
            case R.id.quite:
                dialogs();
                break;
        }
    }

    private void dialogs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出当前账号");
        // Not cancelable, so back or an outside tap cannot close it, and only the two buttons can.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The stored user is cleared before the event is posted. Any subscriber that reads
                // the store on LoginEvent then finds no user.
                SaveObjectUtils.getInstance(SettingActivity.this).setObject("user_info", null);
                EventBus.getDefault().post(new LoginEvent());
               finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog, and the stored user and the screen stay as they
                // were.
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
