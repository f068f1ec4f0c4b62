/*
 * Shows the user's monthly sign-in calendar and handles a daily sign-in. Each resume reloads the
 * signed days from the server with getDtae; setdata then builds a fresh SignAdapter over mData in
 * a 7-column grid and attaches the item-click handler. The normal sign-in button posts dailySign.
 * On success it shows a dialog whose close handler marks today and adds 2 to the saved score. The
 * special sign-in button opens SignAddressActivity instead. The header background is picked from
 * the value DataUtil.jijie returns.
 */
package com.pelbelor.supertour.home.leyuan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.bean.DateEntity;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.adapter.SignAdapter;
import com.pelbelor.supertour.home.bean.SignBody;
import com.pelbelor.supertour.home.leyuan.bean.RiLiList;
import com.pelbelor.supertour.home.leyuan.bean.RiliBean;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.sample.RiliGridLayoutManager;
import com.pelbelor.supertour.utils.DataUtil;
import com.pelbelor.supertour.utils.DataUtils;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widget.MyRecylerView;
import com.pelbelor.supertour.widget.ToMsgDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignInActivity extends BaseActivity {
    @Bind(R.id.list)
    MyRecylerView riliList;
    /**
     * Replaced by each calendar load in setdata; the dialog handler marks today in whichever list
     * is current.
     */
    private List<DateEntity> mData = new ArrayList<>();
    public String date;
    @Bind(R.id.now_month)
    TextView currentDateTv;
    private SignAdapter adapter;
    /**
     * Date of the cell last selected by a tap; set only in the item-click handler.
     */
    private String outingDate;

    public LoginBase user;
    @Bind(R.id.top_mian)
    RelativeLayout top_mian;

    @Bind(R.id.day_num)
    TextView day_num;

    @Bind(R.id.now_year)
    TextView now_year;

    private int year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_sign_in, R.string.title_framework_main, 2);
        ButterKnife.bind(this);
        // The values 0, 1 and 2 pick their own backgrounds; any other value falls through to the
        // last one.
        int jijie = DataUtil.jijie();
        if (jijie == 0) {
            top_mian.setBackgroundResource(R.drawable.chun);
        } else if (jijie == 1) {
            top_mian.setBackgroundResource(R.drawable.xia_bg);

        } else if (jijie == 2) {
            top_mian.setBackgroundResource(R.drawable.qiu_bg);

        } else {
            top_mian.setBackgroundResource(R.drawable.dong);
        }
    }

    @Override
    protected void setUpView() {
        Calendar calendar = Calendar.getInstance();
        // These are java.util.Date getters: getMonth is zero-based and getYear counts from 1900,
        // hence the +1 and +1900.
        int month = calendar.getTime().getMonth() + 1;
        year = calendar.getTime().getYear() + 1900;
        int day = calendar.getTime().getDate();
        // Not zero-padded: month 3, day 5 gives year + "-3-5". This string is handed to
        // DataUtils.getMonth and to the adapter.
        date = year + "-" + month + "-" + day;
//初始化显示的。
        if (TextUtils.isEmpty(
                date)) {
            date = DataUtils.getCurrDate("yyyy-MM-dd");
        }
        currentDateTv.setText(month + "月");
        now_year.setText(DataUtils.formatDate(date, "yyyy") + "年");
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the calendar and day count refresh after returning from
        // SignAddressActivity or SignRuleActivity.
        getDtae();
    }


    private void setdata(List<RiLiList> bean) {

        // Needs date from setUpView; bean is the server's list of signed dates.
        mData = DataUtils.getMonth(date, bean);
        adapter = new SignAdapter(this, mData);
        adapter.setDateString(date);
        // A new layout manager and adapter are set on each load, replacing the previous ones.
        riliList.setLayoutManager(new RiliGridLayoutManager(this, 7));
        riliList.setAdapter(adapter);
        // Must follow the adapter assignment above, since the listener is set on the adapter just
        // created.
        onitemClick();
    }


    @OnClick({R.id.btnBack, R.id.left_back, R.id.rule, R.id.pt_qian, R.id.teshu})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
            case R.id.left_back:

                finish();
                break;
            case R.id.rule:
                startActivity(new Intent(this, SignRuleActivity.class));

                break;
            case R.id.pt_qian:
                getSign();

                break;
            case R.id.teshu:
                startActivity(new Intent(this, SignAddressActivity.class));

                break;

        }
    }

    private void onitemClick() {
        adapter.setOnItemClickListener(new SignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<DateEntity> dataList) {
                Log.e("sss", "onItemClick: " + position);

                // Tapping the cell that is already selected does nothing. Otherwise all cells are
                // cleared and only the tapped one is checked, leaving one selection.
                if (!dataList.get(position).ischeck) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).ischeck = false;
                    }

                    dataList.get(position).ischeck = true;
                    outingDate = dataList.get(position).date;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Marks today as signed in mData from the last calendar load (empty until one has succeeded).
     * Then it adds 2 to the stored score, for example "12" becomes "14" and empty becomes "2", and
     * saves it.
     */
    private void showDialogMsg(String names, String scroe) {
        new ToMsgDialog(SignInActivity.this, R.style.dialog, names, scroe, new ToMsgDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (!confirm) {
                    startActivity(new Intent(SignInActivity.this, DoTaskActivity.class));

                }
                for (DateEntity bean : mData) {
                    if (bean.isToday) {
                        bean.ischeck = true;
                        adapter.notifyDataSetChanged();
                    }
                }

                String scroe = user.getScore();
                if (!TextUtils.isEmpty(scroe)) {
                    user.setScore(String.valueOf(2 + Integer.parseInt(scroe)));
                } else {
                    user.setScore("2");
                }
                SaveObjectUtils.getInstance(SignInActivity.this).setObject("user_info", user);
                dialog.dismiss();

            }
        }).setTitle("提示").show();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while dispatching is swallowed, and the event is then reported as
        // not consumed.
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return result;
    }

    private void getDtae() {


        showAlert("...正在加载...", true);
        // Requests the signed days for the saved member id; the loading alert is dismissed on both
        // success and error.
        LeyuanApi.getDefaultService(this).signDay(user.getMember_id())
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<RiliBean>io_main())
                .subscribe(new RxObserver<RiliBean>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, RiliBean info) {
                        dismissAlert();
                        // count_day is shown with a 天 suffix, e.g. 7 becomes "7天".
                        day_num.setText(info.getCount_day() + "天");
                        setdata(info.getSign_date());

                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();

                        ToastUtils.showLongToast(SignInActivity.this, e.getMessage());
                    }
                });
    }

    private void getSign() {


        showAlert("...正在提交...", true);
        // Sends only the member id. A success opens the result dialog with the score the server
        // returns, while the local score is raised by 2 when that dialog closes.
        LeyuanApi.getDefaultService(this).dailySign(user.getMember_id())
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<SignBody>io_main())
                .subscribe(new RxObserver<SignBody>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, SignBody info) {
                        dismissAlert();
                        showDialogMsg("签到成功", info.getScore());
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                        ToastUtils.showLongToast(SignInActivity.this, e.getMessage());
                    }
                });
    }
}
