/*
 * Lets the user post one video with optional text and the current location. onCreate reads the
 * saved user and the LocalMedia passed in the intent, then draws its preview, while setUpView
 * starts a one-shot AMap location request whose result fills loc_text. Tapping send rejects files
 * over 20 MiB. Otherwise it uploads a multipart request through FriendsApi and, on a reported
 * success, clears the picture cache and closes the screen. The gallery button reopens the picker
 * in video mode, and its result under request code 188 replaces localMedia and redraws the
 * preview.
 */
package com.pelbelor.supertour.appear;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.FriendsApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.friends.bean.SendGuEntity;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AppearVedioActivity extends BaseActivity{
    @Bind(R.id.content_text)
    EditText content_text;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.tiem)
    TextView tiem;
    @Bind(R.id.loc_text)
    TextView loc_text;
    @Bind(R.id.vedio_r)
    RelativeLayout vedio_r;

    private TextView textView;
    private int themeId;
    /**
     * Starts as all media types; the gallery button switches it to video before opening the
     * picker.
     */
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * Handed to the picker as the pre-selected items, and replaced by each picker result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Records whether the keyboard button last showed the keyboard, so the next tap hides it
     * instead.
     */
    private boolean isHasFouces = false;
    public LoginBase user;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Cleared after the first successful location result, so later callbacks cannot overwrite
     * loc_text.
     */
    private boolean isFirstLoc = true;//是否首次定位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from saved storage under the key "user_info"; its member id is sent as cur_user_id
        // on upload, so sending needs a saved user.
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        themeId = R.style.picture_default_style;
        // changeview reads this object's path and duration, so the intent must carry a
        // "localMedia" extra, and the bound views must already be in place.
        localMedia = getIntent().getParcelableExtra("localMedia");
        changeview();
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_appear_vedio, R.string.title_framework_main,
                2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // The client created here delivers results to mAMapLocationListener and is released in
        // onDestroy.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Makes the preview container visible again, which undoes a delete. It loads a center-cropped
     * thumbnail from the media path with Glide, which caches both the source and the transformed
     * image on disk, and writes the duration as formatted text.
     */
    private void changeview(){
        vedio_r.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(localMedia.getPath())
                .apply(options)
                .into(image);
        long duration = localMedia.getDuration();
        tiem.setText(DateUtils.timeParse(duration));
    }
    LocalMedia localMedia;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.top_image, R.id.iv_send, R.id.play_btn, R.id.delete, R.id.tupian, R.id.jianpan})
    void onclick(View v){
        switch (v.getId()){
            case R.id.top_image:
                this.finish();
                break;
            case R.id.iv_send:
                // Nothing is sent while localMedia is null, for example after delete; the size
                // check runs before any upload starts.
                String text = content_text.getText().toString();
                if (localMedia != null){
                    if (ispress(localMedia.getPath())) {
                        ToastUtils.showShortToast(this,"您选的视频太大");
                    }else {
                        // Both branches send the text, so an empty field goes up as an empty
                        // content part.
                        if (!TextUtils.isEmpty(text)) {
                            sendvedio(text, localMedia.getPath());
                        } else {
                            sendvedio("", localMedia.getPath());
                        }
                    }
                }
                break;
            case R.id.delete:
                // After this, send and play do nothing until a new video is picked through the
                // gallery, whose result shows the container again.
                localMedia = null;
                vedio_r.setVisibility(View.GONE);
                break;
            case R.id.play_btn:
                if (localMedia != null)
                    PictureSelector.create(this).externalPictureVideo(localMedia.getPath());
                break;
            case R.id.jianpan:
                // Toggle: hides the keyboard if this button last showed it; otherwise it makes the
                // text field focusable, focuses it and forces the keyboard open.
                if (isHasFouces) {
                    isHasFouces = false;
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                } else {
                    isHasFouces = true;
                    content_text.setFocusable(true);
                    content_text.setFocusableInTouchMode(true);
                    content_text.requestFocus();
                    content_text.findFocus();
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(content_text, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.tupian:
                // Opens the picker for one video only; 188 is the request code that
                // onActivityResult matches to read the choice.
                chooseMode = PictureMimeType.ofVideo();
                PictureSelector.create(this).openGallery(chooseMode).theme(themeId)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(true) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否显示uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectList)// 是否传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .recordVideoSecond(15)//视频秒数录制
                        .forResult(188);
                break;
        }
    }
    private HashMap<String, RequestBody> setParams(){
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("cur_user_id", toRequestBody(user.getMember_id()));
        map.put("type", toRequestBody("2"));
        map.put("content", toRequestBody(""));
        return map;
    }

    private RequestBody toRequestBody (String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
    /**
     * Shows a blocking progress alert, then builds a multipart request. The file goes under the
     * part name "file" with its own file name, alongside plain-text parts for the user id, the
     * content, the type "2" and whatever loc_text currently shows, so the address depends on
     * whether a location result has arrived.
     */
    private void sendvedio(String text,String paths){
        showAlert("正在上传...",true);
        String addressText = loc_text.getText().toString();
        File file = new File(paths);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RequestBody cur_user_id = RequestBody.create(MediaType.parse("text/plain"),user.getMember_id());
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"),addressText);
        RequestBody content = RequestBody.create(MediaType.parse("text/plain"),text);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"),"2");
        // The response is mapped to SendGuEntity by HuiquRxFunction and composed with
        // RxSchedulers.io_main before the observer receives it.
        FriendsApi.getFriendsService(this).sendGuVideo(body,cur_user_id,content,type,address).map(new HuiquRxFunction<SendGuEntity>()).
                compose(RxSchedulers.<SendGuEntity>io_main()).subscribeWith(
                new RxObserver<SendGuEntity>(this,TAG,1,false){

                    @Override
                    public void onSuccess(int whichRequest, SendGuEntity guguEntity) {
                        // The alert is dismissed for any reply, but only sendStatus 1 shows the
                        // success toast, clears the cache and closes the screen; any other status
                        // leaves the screen open with no message.
                        dismissAlert();
                        if (guguEntity.getSendStatus() ==1 ){
                            ToastUtils.showShortToast(AppearVedioActivity.this,"上传成功");
                            clearFlush();
                            finish();
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        // A failure shows the exception message in a toast and keeps the screen
                        // open, so send can be tapped again.
                        dismissAlert();
                        ToastUtils.showShortToast(AppearVedioActivity.this,"eee="+e.getMessage());
                    }
                }
        );
    }
    /**
     * Returns true only for files strictly larger than 20*1024*1024 = 20,971,520 bytes: a
     * 26,214,400-byte video is rejected, while one of exactly 20,971,520 bytes is uploaded.
     */
    private boolean ispress(String paths){
        boolean isPress = false;
        File file = new File(paths);
        long size = Utils.getFileSize(file);
        if (size > (20*1024*1024))
            isPress = true;
        return isPress;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that setUpView created.
        mLocationClient.onDestroy();
    }
    AMapLocationListener mAMapLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Error code 0 is treated as a successful result; any other code is only logged.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    if (isFirstLoc) {
                        isFirstLoc = false;
                        // City, district and street are joined with no separator between them.
                        loc_text.setText(aMapLocation.getCity() + aMapLocation.getDistrict()+ aMapLocation.getStreet());
                    }
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList!=null) {
                        // Only the first entry is used, which matches the single selection the
                        // picker was opened with; changeview then shows the new preview.
                        localMedia = selectList.get(0);
                        Log.i("tttt","selectList="+selectList.size());
                        changeview();
                    }
                    break;
            }

        }
    }
    /**
     * Asks for write-storage permission and, when it is granted, deletes the picture selector's
     * cache directory; when it is refused, only a toast is shown. It runs just before finish after
     * a successful upload, and errors from the permission stream are ignored.
     */
    private void clearFlush() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(AppearVedioActivity.this);
                        } else {
                            Toast.makeText(AppearVedioActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
