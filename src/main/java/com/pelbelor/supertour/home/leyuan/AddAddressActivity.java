/*
 * Screen for entering a delivery address, either a new one or an existing one passed in the
 * launching intent. Setup binds the fields, fills them when an address was passed, and loads the
 * saved user_info account; onClick routes back, area selection and submit by view id. Area
 * selection parses province.json from assets into three parallel nested lists held in a CityEntity
 * and shows a three-level picker that writes the joined names into choose_address. Submit
 * validates the inputs in order, sends an add or a modify request, and on success posts
 * AddAddressEvent and closes.
 */
package com.pelbelor.supertour.home.leyuan;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquResult;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.bean.CityEntity;
import com.pelbelor.supertour.bean.JsonBean;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.bean.MyAddressEntity;
import com.pelbelor.supertour.home.leyuan.bean.AddressEntity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.person.bean.AddAddressEvent;
import com.pelbelor.supertour.utils.DataUtils;
import com.pelbelor.supertour.utils.GetJsonDataUtil;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.choose_address_text)
    TextView choose_address;
    @Bind(R.id.rec_name)
    TextView rec_name;
    @Bind(R.id.rec_photo)
    TextView rec_photo;
    @Bind(R.id.rec_address)
    TextView rec_address;
    @Bind(R.id.rec_code)
    TextView rec_code;
    /**
     * Request type sent to the server: 1 for a new address, 3 once setUpView finds an address to
     * edit; the value 3 also makes obteinSubmit call fixMyAddress.
     */
    private int type = 1;//默认是新增地址
    /**
     * Account saved under user_info; if it is null, an empty member id is sent with the request.
     */
    private LoginBase account;
    /**
     * Id of the address being edited; it stays 0 for a new address and is only sent with the
     * modify request.
     */
    private int address_id;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.add_address_layout, R.string.ly_question, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        Bundle bd = getIntent().getExtras();
        // Any non-null extras bundle switches to edit mode and reads the "infos" entry, so
        // whenever extras are present they must carry a MyAddressEntity under that key.
        if (bd != null) {
            MyAddressEntity myAddressEntity = (MyAddressEntity) getIntent().getSerializableExtra("infos");
            type = 3;
            address_id = myAddressEntity.getAddress_id();
            rec_name.setText(myAddressEntity.getUsername());
            rec_photo.setText(myAddressEntity.getPhone());
            Log.d(TAG, "setUpView: "+myAddressEntity.getAddress());
            rec_address.setText(myAddressEntity.getAddress());
            // The post code is concatenated with an empty string so it always reaches setText as a
            // String.
            rec_code.setText(myAddressEntity.getPost_code()+"");
            top_title.setText("修改地址");
        }else {
            top_title.setText("增加地址");
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        account = SaveObjectUtils.getInstance(this).getObject("user_info", LoginBase.class);
    }

    @OnClick({R.id.top_left, R.id.submit_btn, R.id.choose_address_text})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                myDialog();
                break;
            case R.id.choose_address_text:
                // Hides the soft keyboard before the picker opens; the province data is read and
                // parsed again from the asset file on every tap.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                initJsonData(this);
                break;
            case R.id.submit_btn:
                obteinSubmit();
                break;
        }
    }

    /**
     * The checks run in order and only the first failing one shows a toast, so an empty name with
     * a bad phone reports only the name. Only the detail address is trimmed; the other fields are
     * sent as typed.
     */
    private void obteinSubmit() {
        String name = rec_name.getText().toString();
        String address = rec_address.getText().toString().trim();
        String code = rec_code.getText().toString();
        String phone = rec_photo.getText().toString();
        String choose_add = choose_address.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast(this, "请填写收货人");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast(this, "请填写联系电话");
        } else if (!TextUtils.isEmpty(phone) && !Utils.isMobile(phone)) {
            ToastUtils.showLongToast(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showLongToast(this, "请填写详细地址");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showLongToast(this, "请填写邮政编码");
        } else if (!TextUtils.isEmpty(code) && !DataUtils.isZipNO(code)) {
            ToastUtils.showLongToast(this, "请输入正确的邮政编码");
        } else if ("请选择".equals(choose_add)) {
            ToastUtils.showLongToast(this, "请选择所选地区");
        } else {
            Observable<HuiquResult<AddressEntity>> addressResultObservable;
            // Both requests carry type, member id, phone, detail address, name, post code and
            // chosen area; only the modify call also sends address_id.
            if (type == 3) {//说明是修改地址
                addressResultObservable = LeyuanApi.getDefaultService(this).fixMyAddress(type,address_id,
                        account != null ? account.getMember_id() : "", phone, address,name,code,choose_add);
            } else {//新增地址
                addressResultObservable = LeyuanApi.getDefaultService(this).addMyAddress(type,
                        account != null ? account.getMember_id() : "", phone, address,name,code,choose_add);
            }
            addressResultObservable.map(new HuiquRxFunction<AddressEntity>()
            ).compose(RxSchedulers.<AddressEntity>io_main()).subscribe(new RxObserver<AddressEntity>(this, TAG, 1,true) {
                @Override
                public void onSuccess(int whichRequest, AddressEntity addressEntity) {
                        ToastUtils.showShortToast(AddAddressActivity.this, "提交成功");
                        // AddAddressEvent carries no data and is posted on the default EventBus
                        // before finish closes the screen.
                        EventBus.getDefault().post(new AddAddressEvent());
                        finish();
                    }
                @Override
                public void onError(int whichRequest, Throwable e) {
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: it opens the same confirm dialog as the top-left
        // button, and only the exit choice calls finish.
        myDialog();
    }

    private void myDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("是否退出当前界面？");
        normalDialog.setPositiveButton("继续编写", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dismissAlert();
            }
        });
        // Choosing exit drops the unsaved input, since nothing is stored before finish.
        normalDialog.setNegativeButton("退出编写",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAlert();
                        finish();
                    }
                });
        normalDialog.show();
    }

    /**
     * 选择城市
     */
    private void ShowPickerView(CityEntity cityInfo) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1, options2 and options3 index province, city and area in the parallel
                // lists, so each index is valid inside the list the earlier ones select. Names are
                // joined with no separator: province A, city B and area C give "ABC".
                String tx = cityInfo.getJsonBean().get(options1).getPickerViewText()
                        + cityInfo.getCityList().get(options1).get(options2)
                        + cityInfo.getProvince_AreaList().get(options1).get(options2).get(options3);
                choose_address.setText(tx);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The picker needs the three lists in matching shapes, which initJsonData builds.
        pvOptions.setPicker(cityInfo.getJsonBean(), cityInfo.getCityList(), cityInfo.getProvince_AreaList());
        pvOptions.show();
    }

    /**
     * Builds a CityEntity from assets/province.json: a list of provinces, for each province a list
     * of city names, and for each city a list of area names, all indexed in parallel.
     */
    private void initJsonData(Context context) {

        String JsonData = new GetJsonDataUtil().getJson(context, "province.json");//获取assets目录下的json文件数据

        CityEntity cityEntity = new CityEntity();
        ArrayList<JsonBean> jsonBean = new ArrayList<>();//用来存放省市所有的数据Bean

        try {
            JSONArray data = new JSONArray(JsonData);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                jsonBean.add(entity);
            }
        } catch (Exception e) {
            // A parse failure is only printed: jsonBean keeps the provinces parsed before it,
            // possibly none, and the picker still opens with those.
            e.printStackTrace();
        }

        cityEntity.setJsonBean(jsonBean);

        /**
         * 添加城市数据
         */
        ArrayList<ArrayList<String>> CityList = new ArrayList<>();//用来存放省市区 Sting （城市列表）

        /**
         * 添加区域数据
         */
        ArrayList<ArrayList<ArrayList<String>>> Province_AreaList = new ArrayList<>();//用来存放 省市区 信息 （城市列表）

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityArrayList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaArrayList = new ArrayList<>();//该省的所有地区列表（第三极）

            // Each city adds exactly one name to CityArrayList and one list to
            // Province_AreaArrayList, so the city and area lists keep the same indexes.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityArrayList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaArrayList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            CityList.add(CityArrayList);

            /**
             * 添加地区数据
             */
            Province_AreaList.add(Province_AreaArrayList);
        }

        cityEntity.setCityList(CityList);
        cityEntity.setProvince_AreaList(Province_AreaList);
        ShowPickerView(cityEntity);
    }

}
