/*
 * Shows an order form for one ticket passed in the intent. The user sets a quantity, picks a
 * travel date and travellers, and submits the order, after which PayActivity opens. The ticket is
 * read once in setUpContentView. Each onResume reloads the saved account and, for a spot_type of
 * "3", shows the points option and works out discountMoney. The jian/jia handlers and the checkbox
 * listener both recompute order_pay_price from text_num, the ticket price and discountMoney. The
 * submit path checks the form, builds the date string and chooses between the points request and
 * the plain order request.
 */
package com.pelbelor.supertour.huiqu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.huiqu.bean.TeamOrder;
import com.pelbelor.supertour.huiqu.bean.TicketInfo;
import com.pelbelor.supertour.huiqu.bean.UsePerList;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.recyclebase.CommonAdapter;
import com.pelbelor.supertour.recyclebase.ViewHolder;
import com.pelbelor.supertour.sample.CalendarActivity;
import com.pelbelor.supertour.utils.BaseConfig;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeamOrderActivity extends BaseActivity {

    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.out_list)
    RecyclerView out_list;
    @Bind(R.id.commit_pay)
    TextView commit_pay;
    @Bind(R.id.order_pay_price)
    TextView order_pay_price;
    @Bind(R.id.name_text)
    TextView name_text;
    @Bind(R.id.phone_text)
    TextView phone_text;
    @Bind(R.id.pay_price)
    TextView pay_price ;

    @Bind(R.id.text_num)
    TextView text_num;
    @Bind(R.id.tomoroow)
    TextView tomoroow;
    @Bind(R.id.more_calender)
    TextView more_calender;
    @Bind(R.id.jifen_layout)
    RelativeLayout jifen_layout;
    @Bind(R.id.use_jifen_text)
    TextView  use_jifen_text;
    /**
     * Its checked state is read both by the price listener set in setScoreView and by getOrder to
     * choose the points request.
     */
    @Bind(R.id.choose_btn)
    CheckBox choose_btn;   //是否选择用积分兑换
    private LoginBase account;

    /**
     * Date string returned by CalendarActivity. It stays empty until a date is picked there.
     */
    private String select_tiem="";
    private TicketInfo bean; //门票详情

    /**
     * Travellers chosen so far. It is filled from ChooseTourerActivity results and shown by
     * oAdapter, and its size must equal text_num before an order is sent.
     */
    private List<UsePerList> oList = new ArrayList<>();
    private CommonAdapter<UsePerList> oAdapter;

    /**
     * Request codes that onActivityResult uses to tell a traveller pick from a date pick.
     */
    private int REQUEST_CODE=101;
    private int REQUEST_DATA=102;
    /**
     * Kept as a whole-number string because every place that subtracts it uses Integer.parseInt.
     * "0" means no discount.
     */
    private String discountMoney="0";  //积分要 抵扣多少钱

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the points row only for spot_type "3". An empty or other type hides the row and leaves
     * discountMoney as it was.
     */
    private void setSpotNumVisiable(TicketInfo bean) {
        Log.d(TAG, "setScoreView: " + bean.getSpot_type());

        if (TextUtils.isEmpty(bean.getSpot_type())) {
            jifen_layout.setVisibility(View.GONE);
        } else {
            if("3".equals(bean.getSpot_type())) {   //可用积分的景区
                jifen_layout.setVisibility(View.VISIBLE);
                setScoreView();
            } else {  //别的景区
                jifen_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caps the points discount at half the ticket price, at 100 points per yuan, then registers
     * the price listener on choose_btn. With no saved account nothing changes and no listener is
     * set.
     */
    private  void setScoreView() {
        if(account!=null) {    //登陆的情况下，100积分抵扣1元
            int score = Integer.parseInt(account.getScore()) ;  //获取到的积分
            // The price is truncated to whole yuan, so "20.5" becomes 20 and the cap below is 20 /
            // 2 = 10.
            int shop_price = (int) Double.parseDouble(bean.getShop_price().trim());
            Log.d(TAG, "setScoreView: " + score + ",score:" + score / 100 + ",shop_price:" + shop_price);
            // Fewer than 100 points gives 0 yuan, so the row is hidden again and discountMoney
            // goes back to "0".
            if ((score / 100) == 0) {
                jifen_layout.setVisibility(View.GONE);
                discountMoney="0";
            } else if ((score / 100) > shop_price / 2) {  //最多抵扣票价的一半
                // Example: 1500 points and price 20 give 15 > 10, so the text offers 1000 points
                // for 10 yuan and discountMoney becomes "10".
                use_jifen_text.setText("可用" + ((shop_price / 2) * 100) +  "积分，抵扣" + ( shop_price / 2)+"元");
                discountMoney=""+shop_price / 2;
            } else { //积分全部用于抵扣
                // Example: 850 points and price 40 give 8, which is not above 20. The text shows
                // all 850 points against 8 yuan, and discountMoney becomes "8".
                use_jifen_text.setText("可用" + score + "积分，抵扣" + (score / 100)+"元");
                discountMoney=""+(score / 100);
            }

            // The listener reads discountMoney when the box is toggled, so it uses the last value
            // set here. It is registered again on each resume. The discount comes off the price of
            // all the tickets.
            choose_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the current quantity from text_num, so the total follows any jian/jia
                    // change made before the toggle.
                    int nums = Integer.parseInt(text_num.getText().toString());
                    if (isChecked) {    //相减是正式的金额数
                        // The total is truncated to an int before the discount is subtracted. For
                        // 3 tickets at "12.5" with "5" off, that is 37 - 5, shown as 32.
                        order_pay_price.setText( ((int)(nums * Double.parseDouble(bean.getShop_price()))-Integer.parseInt(discountMoney))+"");
                    } else {
                        order_pay_price.setText( ((int)(nums * Double.parseDouble(bean.getShop_price())))+"");
                    }
                }
            });
        } else {     //表示未登录状态
            Log.d(TAG, "setScoreView: 未登录");
        }
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_team_order, R.string.title_framework_main, 2);
        // Binding fills the @Bind fields, which setUpView, setScoreView and the click handlers all
        // use.
        ButterKnife.bind(this);
        // bean must be present in the starting intent under "bean", since the next line calls
        // getTitle on it and every other method reads it.
        bean= (TicketInfo) getIntent().getSerializableExtra("bean");
        Log.i("cccc","bean="+bean.getTitle());
    }

    /**
     * Reloads the account on each resume, so a login or points change made elsewhere shows here.
     * setSpotNumVisiable then recomputes discountMoney from it.
     */
    @Override
    protected void onResume() {
        //获取用户信息
        account= SaveObjectUtils.getInstance(this).getObject("user_info", LoginBase.class);
        setSpotNumVisiable(bean);

        super.onResume();
    }

    /**
     * 获取选中出游人的id，以逗号分隔
     *
     * @return
     */
    private String getchuyou() {
        // Appends each checked traveller id followed by a comma. The substring then drops the last
        // comma, so ids 7 and 9 give "7,9".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < oList.size(); i++) {
            if (oList.get(i).isCheck()) {
                sb.append(oList.get(i).getTraveler_id() + ",");
            }
        }
        return sb.substring(0, sb.toString().length() - 1);
    }

    private void setOutadapter() {
        // Each row shows the fixed label "成人" plus the name and certificate. The delete button
        // removes that row from oList, which also lowers the count that the ticket and traveller
        // checks compare.
        oAdapter = new CommonAdapter<UsePerList>(this, R.layout.team_order_item, oList) {
            @Override
            protected void convert(ViewHolder holder, UsePerList info, int position) {
                holder.setText(R.id.type,"成人");
                holder.setText(R.id.id_card, info.getName() + "\t" + info.getCertificate());
                holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oList.remove(position);
                        oAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        out_list.setLayoutManager(new LinearLayoutManager(this));
        out_list.setAdapter(oAdapter);
        // Stops the list from taking nested scroll events itself, so it moves with its parent.
        out_list.setNestedScrollingEnabled(false);

    }

    @Override
    protected void setUpView() {
        top_title.setText("订单填写");
        setOutadapter();
        //填充门票数据
        desc.setText(bean.getTitle());
        // Both price fields start as the raw price string. order_pay_price is replaced by a
        // computed total after the first quantity or checkbox change.
        pay_price.setText(bean.getShop_price());
        order_pay_price.setText(bean.getShop_price());
        //显示明天的日期
        Calendar calendar= Calendar.getInstance();
        // Tomorrow comes from the device clock. Calendar months start at 0, hence the +1, and
        // neither month nor day is zero-padded.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int month=calendar.get(Calendar.MONTH)+1;
        int date=calendar.get(Calendar.DAY_OF_MONTH);
        tomoroow.setText("明天"+month+"-"+date+"\n￥"+bean.getShop_price());
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    //加减价格与数量
    @OnClick({R.id.tomoroow, R.id.more_calender, R.id.jian, R.id.jia})
    void onclick(View v) {
        // Parsed once for all four cases, though only jian and jia use it.
        int nums = Integer.parseInt(text_num.getText().toString());
        switch (v.getId()) {
            case R.id.tomoroow:
                // Tapping tomoroow toggles it. Selecting it clears the more_calender selection and
                // resets that label, so at most one of the two shows as selected.
                if(tomoroow.isSelected()) {
                    tomoroow.setSelected(false);
                    tomoroow.setTextColor(Color.parseColor("#666666"));
                } else {
                    tomoroow.setSelected(true);
                    tomoroow.setTextColor(Color.parseColor("#59c2de"));
                    more_calender.setSelected(false);
                    more_calender.setTextColor(Color.parseColor("#666666"));
                    more_calender.setText("更多\n日期");
                }
                break;
            case R.id.more_calender:
                // The chosen date comes back in onActivityResult under REQUEST_DATA.
                startActivityForResult(new Intent(this,CalendarActivity.class),REQUEST_DATA);

                break;
            case R.id.jian:
                // The quantity never drops below 1. A tap at 1 only shows a toast and leaves the
                // total untouched.
                if (nums <= 1) {
                    ToastUtils.showShortToast(TeamOrderActivity.this, "数量不能小于1");
                    return;
                } else {
                    nums--;
                    text_num.setText(nums + "");
                    // Float total: 2 tickets at "30" show "60.0", less the points discount while
                    // its box is checked.
                    float totals =nums* Float.parseFloat(bean.getShop_price()) - (choose_btn.isChecked() ? Integer.parseInt(discountMoney) : 0);
                    order_pay_price.setText(totals + "");

                }
                break;
            case R.id.jia:
                // There is no upper bound here. The traveller count check in commit_pay is what
                // ties the quantity to oList.
                nums++;
                text_num.setText(nums + "");
                // Same formula as jian, so 3 tickets at "30" with a checked 10-yuan discount show
                // "80.0".
                float totald = nums * Float.parseFloat(bean.getShop_price()) - (choose_btn.isChecked() ? Integer.parseInt(discountMoney) : 0);
                order_pay_price.setText(totald + "");
                break;
        }
    }
    //选择出游人 跳转 提交订单
    @OnClick({R.id.top_image, R.id.outing_people, R.id.detail, R.id.commit_pay, R.id.order_pay_arrow})
    void onclicj(View v) {
        // Only top_image, outing_people and commit_pay have cases.
        switch (v.getId()) {
            case R.id.top_image:
                finish();
                break;
            //选择出游人
            case R.id.outing_people:
                int nums = Integer.parseInt(text_num.getText().toString());
                // Opens the picker only while fewer travellers than tickets are chosen. With 2
                // tickets and 2 travellers, the toast reports "已选2人" instead.
                if (oList.size() >= nums) {
                    Toast.makeText(TeamOrderActivity.this,"已选"+nums+"人",Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The current list goes along as "olist", with "ordernum" 0 and "chose" 1, and
                    // the picked travellers come back under REQUEST_CODE.
                    bundle.putSerializable("olist", (Serializable) oList);
                    intent.setClass(this, ChooseTourerActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("ordernum", 0);
                    intent.putExtra("chose", 1);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case R.id.commit_pay:
                //立即支付  校验输入后直接下单
                    String name_text_t=name_text.getText().toString();
                    // Checks run in this order: name present, phone present, at least one
                    // traveller, phone format, traveller count equal to quantity, then date. The
                    // first failure shows a toast and returns without sending a request.
                    String phone_text_t=phone_text.getText().toString();
                    if(TextUtils.isEmpty(name_text_t)) {
                        ToastUtils.showShortToast(this,"请输入取票人姓名");
                        return;
                    }
                    if(TextUtils.isEmpty(phone_text_t)) {
                        ToastUtils.showShortToast(this,"请输入取票人电话号码");
                        return;
                    }
                if(oList.size()<=0){
                    ToastUtils.showShortToast(this,"请选择出游人");
                    return;
                }
                if (!Utils.isMobile(phone_text_t)) {
                    ToastUtils.showShortToast(this, "请输入正确的电话号码");
                    return;
                }

                String numss=text_num.getText().toString();
                //判断票数和出游人数量是否相符
                if(oList.size()!=Integer.parseInt(numss)) {
                    ToastUtils.showShortToast(this, "出游人和票数量不匹配,请核查后提交");
                    return;
                }

                // Rebuilds tomorrow's date at submit time as year-month-day, with the same
                // unpadded month and day as the label.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int year=calendar.get(Calendar.YEAR);
                int month=calendar.get(Calendar.MONTH)+1;
                int date=calendar.get(Calendar.DAY_OF_MONTH);
                String datas;
                // select_tiem keeps the last date from CalendarActivity. It is used whenever
                // tomoroow is not selected and is empty only if no date was ever picked.
                if(tomoroow.isSelected()) {   //表示明天时间被选中
                   datas=(year+"-"+month+"-"+date);
                } else {   //表示选择其他时间
                    datas=select_tiem;
                }
                if(TextUtils.isEmpty(datas)) {
                    ToastUtils.showShortToast(this,"请选择出游时间");
                    return;
                }

                //CALL接口 生成订单  获取数据
                getOrder(bean.getTicket_id(),numss,getchuyou(),datas,
                        name_text_t,phone_text_t);
                break;
        }
    }

    private void getOrder(String ticket_id, String ticket_num, String traveler_ids,
                          String travel_date, String get_ticket_name, String  get_ticket_mobile) {
        // Shows the progress alert, then sends the points request only for spot_type "3" with
        // choose_btn checked; every other case goes to CreateOrderReq. Each success and error
        // callback dismisses the alert.
        showAlert("正在下单...",true);
        if(!TextUtils.isEmpty(bean.getSpot_type())) {
            Log.d(TAG, "getOrder: " + bean.getSpot_type());
            if("3".equals(bean.getSpot_type())) {
                if(choose_btn.isChecked()) {  //使用积分兑换折扣
                    // The member id falls back to an empty string when no account is saved. The
                    // extra arguments here are 1 and discountMoney.
                    PersonApi.getDefaultService(TeamOrderActivity.this)
                            .getOrderDiscound(account != null ? account.getMember_id() : "", ticket_id, ticket_num
                                    , traveler_ids, travel_date, get_ticket_name, get_ticket_mobile, 1, discountMoney)
                            .map(new HuiquRxFunction<TeamOrder>()).compose(RxSchedulers.io_main())
                            .subscribe(new RxObserver<TeamOrder>(TeamOrderActivity.this, TAG, 1, false) {
                                @Override
                                public void onSuccess(int whichRequest, TeamOrder info) {
                                    dismissAlert();
                                    // A null body only dismisses the alert and leaves the screen
                                    // as it is.
                                    if (info != null) {
                                        //存储 会员使用的 积分
                                        BaseConfig bg = BaseConfig.getInstance(TeamOrderActivity.this);
                                        // The cast applies before the multiply, so "10" is stored
                                        // as 1000, the points spent at 100 per yuan.
                                        bg.setIntValue("order_score", (int)Double.parseDouble(discountMoney) * 100);

                                        Intent intent = new Intent(TeamOrderActivity.this, PayActivity.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("body", info);
                                        intent.putExtras(mBundle);
                                        // Only this path sets type "3" for PayActivity; the plain
                                        // request in CreateOrderReq sends no type.
                                        intent.putExtra("type","3");   //走积分情况的支付
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(int whichRequest, Throwable e) {
                                    dismissAlert();
                                    ToastUtils.showLongToast(TeamOrderActivity.this,e.getMessage());
                                }
                            });

                } else {  //不使用积分时   请求的还是创建订单
                    CreateOrderReq(ticket_id, ticket_num, traveler_ids, travel_date, get_ticket_name, get_ticket_mobile);
                }
            } else {
                CreateOrderReq(ticket_id, ticket_num, traveler_ids, travel_date, get_ticket_name, get_ticket_mobile);
            }
        } else {
            //spot_type 为空  默认就当 其他景区
            CreateOrderReq(ticket_id, ticket_num, traveler_ids, travel_date, get_ticket_name, get_ticket_mobile);
        }

    }

    /**
     * Same request flow as the points path but without the discount arguments. On a non-null
     * result, PayActivity gets the returned TeamOrder under "body".
     */
    private void CreateOrderReq(String ticket_id, String ticket_num, String traveler_ids, String travel_date, String get_ticket_name, String get_ticket_mobile) {
        PersonApi.getDefaultService(TeamOrderActivity.this)
                .getorder(account != null ? account.getMember_id() : "", ticket_id, ticket_num
                        , traveler_ids, travel_date, get_ticket_name, get_ticket_mobile)
                .map(new HuiquRxFunction<TeamOrder>()).compose(RxSchedulers.io_main())
                .subscribe(new RxObserver<TeamOrder>(TeamOrderActivity.this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, TeamOrder info) {
                        dismissAlert();
                        if (info != null) {
                            Intent intent = new Intent(TeamOrderActivity.this, PayActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("body", info);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                        ToastUtils.showLongToast(TeamOrderActivity.this,e.getMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or not RESULT_OK, are ignored apart from the super
        // call.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // New picks are appended and then deduplicated by traveller id, so choosing
                // someone already in the list does not add a second row.
                oList.addAll((ArrayList<UsePerList>) data.getSerializableExtra("plist"));
                removeDuplicateUser(); //去重
                oAdapter.notifyDataSetChanged();
            }
        } else  if(requestCode==REQUEST_DATA) {
            if(resultCode==RESULT_OK) {
                String time=data.getStringExtra("time");
                // Storing the date, marking more_calender selected and deselecting tomoroow makes
                // commit_pay use select_tiem.
                select_tiem=time;
                more_calender.setText("已选日期\n"+time);
                more_calender.setSelected(true);
                more_calender.setTextColor(Color.parseColor("#59c2de"));
                tomoroow.setSelected(false);
                tomoroow.setTextColor(Color.parseColor("#666666"));
            }

        }
    }
    /**
     * 按出游人id去重
     */

    private void removeDuplicateUser(){

        // Keeps the first occurrence of each traveller id. For each i, j walks back from the end
        // and removes later matches, so a removal never shifts an index still to be checked.
        // Example: ids 5, 7, 5 become 5, 7.
        for ( int i = 0 ; i < oList.size() - 1 ; i ++ ) {
            for ( int j = oList.size() - 1 ; j > i; j -- )  {
                if (oList.get(j).getTraveler_id().equals(oList.get(i).getTraveler_id()) )  {
                    oList.remove(j);
                }
            }
        }
    }

}
