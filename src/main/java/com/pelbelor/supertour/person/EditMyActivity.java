/*
 * Profile editing screen: it loads the LoginBase stored under "user_info" and fills the name,
 * city, birthday, sex, profile text and avatar widgets from it. On save it sends the edited
 * values, with the member id, to PersonApi's modInfo call and stores the returned user back under
 * the same key. Tapping the avatar opens a one-picture gallery whose result comes back through
 * onActivityResult and becomes the avatar sent on save. Tapping the birthday field opens a
 * year-month-day picker whose choice is formatted by getTime. The two sex check boxes are kept
 * mutually exclusive.
 */
package com.pelbelor.supertour.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.GlideCircleTransform;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;
import com.pelbelor.supertour.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditMyActivity extends BaseActivity {
    @Bind(R.id.top_title)
    TextView top_title;
    @Bind(R.id.top_left_text)
    TextView top_left_text;
    @Bind(R.id.top_right_text)
    TextView top_right_text;
    @Bind(R.id.user_photo)
    CircleImageView user_photo;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.sign_name)
    EditText sign_name;
    @Bind(R.id.man)
    CheckBox man;
    @Bind(R.id.wonman)
    CheckBox wonman;
    @Bind(R.id.p_data)
    EditText p_data;
    /**
     * chooseMode starts as all media types and is switched to images just before the gallery
     * opens.
     */
    private int chooseMode = PictureMimeType.ofAll();
    private int themeId;
    /**
     * Starts empty, so a save without a new picture sends a null avatar; onActivityResult replaces
     * it with the gallery result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Read from storage in onCreate and onResume. setUpView and addinfo dereference it without a
     * null check, so a user must already be saved under "user_info" when this screen opens.
     */
    private LoginBase user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so user is already set if the base class's onCreate reaches
        // setUpView.
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        super.onCreate(savedInstanceState);
        themeId = R.style.picture_default_style;
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_edit_my, R.string.order, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText("编辑个人资料");
        top_right_text.setText("保存");
        top_right_text.setTextColor(Color.parseColor("#59c2de"));

        name.setText(user.getNickname());
        address.setText(user.getCity());

        p_data.setText(user.getBirthday());
        // Sex "1" checks man and "0" checks wonman; any other value leaves both boxes as the
        // layout defines them. These calls run before the listeners below are attached, so they
        // trigger no cross-unchecking.
        if ("1".equals(user.getSex())) {
            man.setChecked(true);
            wonman.setChecked(false);
        } else if ("0".equals(user.getSex())) {
            man.setChecked(false);
            wonman.setChecked(true);
        }

        sign_name.setText(user.getProinfo());
        Glide.with(this).load(user.getHeadimg()).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(this))).into(user_photo);

        // Checking one box unchecks the other, but unchecking never checks the other, so both can
        // end up clear; save then sends "0".
        man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wonman.setChecked(false);
                }
            }
        });
        wonman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    man.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes user from storage, picking up any object addinfo stored meanwhile; the form
        // widgets are not refilled here.
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.top_image, R.id.top_right_text, R.id.user_photo, R.id.edi_ima, R.id.p_data})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.top_right_text:
                String names = name.getText().toString();
                String addressd = address.getText().toString();
                String sign_named = sign_name.getText().toString();
                String birthday = p_data.getText().toString();

                // hedimg stays null unless a picture was picked. Only the first selection is used:
                // its compressed-file path is turned into a Bitmap by Utils.Str2BitmapByFilePath
                // and then into a string by Utils.bitmapToBase64.
                String hedimg = null;
                if (selectList != null && selectList.size() > 0) {
                    hedimg = Utils.bitmapToBase64(Utils.Str2BitmapByFilePath(selectList.get(0).getCompressPath()));
                }
                String sex_t;
                // Only man is consulted: checked gives "1", and anything else, including wonman
                // checked or both clear, gives "0".
                if (man.isChecked()) {
                    sex_t = "1";
                } else {
                    sex_t = "0";
                }

                addinfo(hedimg, names, addressd, sex_t, sign_named, birthday);
                break;
            case R.id.top_image:
                finish();
                break;
            case R.id.user_photo:
            case R.id.edi_ima:
                chooseMode = PictureMimeType.ofImage();
                // Opens the gallery limited to images and to exactly one selection, with
                // compression on; onActivityResult matches the request code 909 to take the
                // result.
                PictureSelector.create(EditMyActivity.this)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(themeId)//主题样式设置
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(2)//多选 or 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(true)// 是否可预览视频 true or false
                        .enablePreviewAudio(true) // 是否可播放音频 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                        .isGif(true)// 是否显示gif图片 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                        .openClickSound(true)// 是否开启点击声音 true or false
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(909);//结果回调onActivityResult code
                break;
            case R.id.p_data:
                // The picked date is formatted by getTime and written straight into p_data, which
                // save later sends as the birthday text.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String time = getTime(date);
                        p_data.setText(time);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(20)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .isCenterLabel(false)                    //是否显示标签
                        .build();
                // The wheels start at today's date rather than at the birthday already shown in
                // p_data.
                Calendar cal = Calendar.getInstance();//获取一个日历
                pvTime.setDate(cal);//日期滚轮会自动置为当前日期
                pvTime.show();
                break;
        }
    }

    /**
     * Shows a progress dialog and submits every field together with user's member id. On success
     * it replaces the stored "user_info" with the returned LoginBase and shows a toast. The screen
     * stays open either way, and the dialog is dismissed on both outcomes.
     */
    private void addinfo(String headimg, String named, String addressd, String sexs, String sign_named, String birthday) {
        showAlert("正在提交...", true);
        PersonApi.getDefaultService(this).modInfo(user.getMember_id(), headimg, named, addressd, sexs, sign_named, birthday)
                .map(new HuiquRxFunction<LoginBase>())
                .compose(RxSchedulers.<LoginBase>io_main())
                .subscribe(new RxObserver<LoginBase>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, LoginBase loginBase) {
                        dismissAlert();
                        SaveObjectUtils.getInstance(EditMyActivity.this).setObject("user_info", loginBase);
                        ToastUtils.showLongToast(EditMyActivity.this, "提交成功");
                    }

                    @Override
                    public void onError(int whichRequest, Throwable throwable) {
                        dismissAlert();
                        ToastUtils.showLongToast(EditMyActivity.this, throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 909 is handled; a cancelled picker leaves selectList
        // and the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {// 图片选择结果回调
                case 909:
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Reads index 0, in line with the picker's one-item minimum and maximum. The
                    // preview uses the compressed path, the same path that save encodes.
                    user_photo.setImageBitmap(Utils.Str2BitmapByFilePath(selectList.get(0).getCompressPath()));
                    break;
            }
        }
    }

    /**
     * Formats with the pattern yyyy年MM月dd日 in the default locale: a four-digit year, then a
     * zero-padded two-digit month and day, each followed by its unit character.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
}
