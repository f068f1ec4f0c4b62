/*
 * Shows pictures full screen in one of two modes chosen by the int extra "type". For 0, a single
 * image URL from the "img" extra is loaded into an ImageView. For any other value, the "img_list"
 * extra feeds an auto-playing banner. The banner and imgView fields stay null until
 * ButterKnife.bind runs in setUpContentView, so that step must come before setUpView. A tap on the
 * image, on any banner page, or any item click closes the activity.
 */
package com.pelbelor.supertour.gugu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.widget.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuguImgActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        OnItemClickListener {

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.img)
    ImageView imgView;


    @Override
    protected void setUpContentView() {
        setContentView(R.layout.gugu_img_layout,R.string.gugu_details,2);
        // bind must follow setContentView so the layout's views exist to be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        // A missing extra defaults to 0, so a caller that passes only "img" gets the single-image
        // mode.
        int type=getIntent().getIntExtra("type",0);
        if (type==0){
            banner.setVisibility(View.GONE);
            imgView.setVisibility(View.VISIBLE);
            String img=getIntent().getStringExtra("img");
            // Centre-crop fills the view, and caching ALL keeps both the source and the resized
            // image on disk for repeat views.
            RequestOptions options=new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(img).apply(options)
                    .into(imgView);
            // The image has no other controls, so a tap anywhere on it is the way out.
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else {
            banner.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);
            ArrayList<String> img_list=getIntent().getStringArrayListExtra("img_list");
            // The list may be empty or missing; the banner then has no pages.
            Log.d(TAG, "setUpView: img_list:"+img_list);
            // The banner gets its own list, so later changes to the extra's list do not reach it.
            List<String> imaged=new ArrayList<>();
            if (imaged!=null){
                imaged.clear();
            }
            if (img_list!=null){
                imaged.addAll(img_list);
            }
            loadBannerData(imaged);
        }
    }

    /**
     * With a 2500 ms delay the banner advances about every 2.5 seconds; for example, three images
     * loop in about 7.5 seconds.
     */
    public void loadBannerData(List<String> banner_image) {
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());//图片加载
        //设置图片集合
        banner.setImages(banner_image);
        //设置动画效果
        banner.setBannerAnimation(Transformer.Default);//自带动画
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Any page click finishes the activity whatever its position.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                finish();
            }
        });
    }


    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clicking any item closes the activity, the same as tapping the image or a banner page.
     */
    @Override
    public void onItemClick(int position) {
        finish();
    }



}
