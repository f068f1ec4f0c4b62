/*
 * Builds the home tab: a banner carousel, a row of shortcut labels, a headline item and four entry
 * lists. onCreateView inflates and binds the layout. Every later step needs those fields,
 * including the banner auto-play that follows onStart and onStop and the presenter callbacks that
 * fill the views. Shortcut clicks either open another screen or show one shared placeholder toast.
 * List item clicks open a detail screen only in the information list and the banner. The other
 * lists show the toast.
 */
package com.pelbelor.supertour.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseFragment;
import com.pelbelor.supertour.core.ITabFragment;
import com.pelbelor.supertour.home.display.adapter.InfoRecyclerViewAdapter;
import com.pelbelor.supertour.home.display.adapter.RecommendRecyclerViewAdapter;
import com.pelbelor.supertour.home.display.adapter.RequestRecyclerViewAdapter;
import com.pelbelor.supertour.home.display.adapter.TravelRecyclerViewAdapter;
import com.pelbelor.supertour.home.display.model.BannerEntity;
import com.pelbelor.supertour.home.display.model.InfoEntity;
import com.pelbelor.supertour.home.display.model.QuestionEntity;
import com.pelbelor.supertour.home.display.model.TravelEntity;
import com.pelbelor.supertour.home.display.presenter.HomePagePresenter;
import com.pelbelor.supertour.home.display.presenter.IHomePagePresenter;
import com.pelbelor.supertour.home.display.view.IHomePageView;
import com.pelbelor.supertour.home.information.ColumnNewsDetailActivity;
import com.pelbelor.supertour.home.information.GuideActivity;
import com.pelbelor.supertour.home.information.InfoActivity;
import com.pelbelor.supertour.home.information.NewsDetailActivity;
import com.pelbelor.supertour.home.leyuan.ParadiseActivity;
import com.pelbelor.supertour.huiqu.ProductDetailActivity;
import com.pelbelor.supertour.utils.SupportMultipleScreensUtil;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widget.GlideImageLoader;
import com.pelbelor.supertour.widgets.pull.DividerItemDecoration;
import com.pelbelor.supertour.widgets.pull.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab screen. The presenter made in setUpData sends data back through the IHomePageView load*
 * callbacks. Each callback builds a new adapter for its list from the list it is given; a list's
 * divider is added by its first load only.
 */
public class HomeFragment extends BaseFragment implements ITabFragment, IHomePageView {

    /**
     * These fields must not be private, because the ViewBinder in this package assigns them
     * directly. Each one is null before onCreateView binds it and again after unbind.
     */
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.youji)
    TextView youjiText;
    @Bind(R.id.zixun)
    TextView zixunText;
    @Bind(R.id.shiping)
    TextView shipingText;
    @Bind(R.id.wenda)
    TextView wendaText;
    @Bind(R.id.daoyou)
    TextView daoyouText;
    @Bind(R.id.menpiao)
    TextView menpiaoText;
    @Bind(R.id.huodong)
    TextView huodongText;
    @Bind(R.id.leyuan)
    TextView leyuanText;
    @Bind(R.id.toutiao_text)
    TextView toutiaoText;
    @Bind(R.id.toutiao_img)
    ImageView toutiaoImg;
    @Bind(R.id.toutiao_rimg)
    ImageView toutiaoRImg;
    @Bind(R.id.hot_recy)
    RecyclerView hot_recy;
    @Bind(R.id.info_list)
    RecyclerView infoRecy;
    @Bind(R.id.travel_recy)
    RecyclerView travelRecy;


    @Bind(R.id.wenda_recy)
    RecyclerView wendaRecy;


    private LayoutInflater minflater;


    //首页业务管理者
    private IHomePagePresenter iHomePagePresenter;



    /**
     * Android recreates fragments through a public no-argument constructor, so state must not be
     * passed in here.
     */
    public HomeFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        minflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_layout, container, false);
        // The scaling is applied to the whole inflated tree before binding, so the bound fields
        // refer to the views after scaling.
        SupportMultipleScreensUtil.scale(view);
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.youji, R.id.zixun, R.id.shiping,
            R.id.wenda, R.id.daoyou, R.id.menpiao, R.id.huodong, R.id.leyuan
    ,R.id.info,R.id.searh_line})
    void onClick(View view) {
        // The same handler is registered for ten ids. Four of them start an activity. The other
        // six, including info and searh_line with no bound field, show the same short toast.
        switch (view.getId()) {
            case R.id.info:
            case R.id.searh_line:
                ToastUtils.showShortToast(getActivity(), "开发中...");
                break;
           case R.id.youji:
                // Each case creates a fresh intent with no extras. The target activity gets only
                // the fragment's host activity as its context.
                Intent intent = new Intent(getActivity(),TravelActivity.class);
                startActivity(intent);
                break;
           case R.id.zixun:
                Intent intent2 = new Intent(getActivity(),InfoActivity.class);
                startActivity(intent2);
                break;
            case R.id.shiping:
                ToastUtils.showShortToast(getActivity(), "开发中...");
                break;
            case R.id.wenda:
                ToastUtils.showShortToast(getActivity(), "开发中...");
                break;
            case R.id.daoyou:
                Intent intent3 = new Intent(getActivity(),GuideActivity.class);
                startActivity(intent3);
                break;
            case R.id.menpiao:
                ToastUtils.showShortToast(getActivity(), "开发中...");
                break;
            case R.id.huodong:
                ToastUtils.showShortToast(getActivity(), "开发中...");
                break;
            case R.id.leyuan:
                Intent intent6 = new Intent(getActivity(),ParadiseActivity.class);
                startActivity(intent6);
                break;
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * Only logs. The views are already bound by ButterKnife in onCreateView.
     */
    @Override
    public void setUpView(View view) {
        Log.e("tttt", "home_setUpView: ");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUpData() {
        // The presenter receives this fragment as its IHomePageView and the fragment's TAG.
        // Creating it again on each call replaces the earlier presenter.
        iHomePagePresenter = new HomePagePresenter(getActivity(), this, TAG);
        //根据FRAGMENT TAG加载此Fragment的数据
        iHomePagePresenter.loadHomepageData();
    }

    @Override
    public void onMenuItemClick() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is bound in onCreateView, which runs before onStart, so it is non-null here.
        // Auto-play resumes each time the fragment becomes visible again.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }



    @Override
    public void loadRecommendView(List<TravelEntity> travelEntities) {

        // A new adapter replaces the old one on each call. The list has a horizontal layout and,
        // unlike the other three lists, no divider.
        RecommendRecyclerViewAdapter recommendRecyclerViewAdapter = new RecommendRecyclerViewAdapter(getActivity(), travelEntities);
        hot_recy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        hot_recy.setAdapter(recommendRecyclerViewAdapter);
        hot_recy.setItemAnimator(new DefaultItemAnimator());
        recommendRecyclerViewAdapter.setOnItemClickListener(new RecommendRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                ToastUtils.showShortToast(getActivity(), "开发中...");
            }
        });
    }




    @Override
    public void loadNews(final List<TravelEntity> newsEntities) {

        TravelRecyclerViewAdapter travelRecyclerViewAdapter = new TravelRecyclerViewAdapter(getActivity(),newsEntities);
        MyLinearLayoutManager travelmanager = new MyLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        //设置为不可滑动control
        travelmanager.setScrollEnabled(false);
        travelRecy.setLayoutManager(travelmanager);

        travelRecy.setAdapter(travelRecyclerViewAdapter);
        travelRecy.setItemAnimator(new DefaultItemAnimator());
        // Layout manager and adapter are replaced on every load, but decorations stay on the
        // RecyclerView. Without this check, a second load would stack a second divider under each
        // row.
        if (travelRecy.getItemDecorationCount() == 0) {
            travelRecy.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
        }
        // Positions from this adapter are not used to look anything up; a click only logs the
        // position and shows the placeholder toast.
        travelRecyclerViewAdapter.setOnItemClickListener(new TravelRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("ttt", "onItemClick: " + position);
                ToastUtils.showShortToast(getActivity(), "开发中...");
            }
        });



    }


    @Override
    public void loadQuestionNews(final List<QuestionEntity> questionEntities) {

        // Same setup as loadNews, for the question list.
        RequestRecyclerViewAdapter requestRecyclerViewAdapter = new RequestRecyclerViewAdapter(getActivity(),questionEntities);
        MyLinearLayoutManager requestmanager = new MyLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        //设置为不可滑动control
        requestmanager.setScrollEnabled(false);
        wendaRecy.setLayoutManager(requestmanager);
        wendaRecy.setAdapter(requestRecyclerViewAdapter);
        wendaRecy.setItemAnimator(new DefaultItemAnimator());
        // Same guard as in loadNews, so reloading the questions keeps exactly one divider.
        if (wendaRecy.getItemDecorationCount() == 0) {
            wendaRecy.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
        }
        requestRecyclerViewAdapter.setOnItemClickListener(new RequestRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("ttt", "onItemClick: " + position);
                ToastUtils.showShortToast(getActivity(), "开发中...");
            }
        });

    }

    @Override
    public void loadHeadNews(InfoEntity infoEntity) {

        // The title and the right-hand image are filled. Glide takes its context from the image
        // view and loads pic1 into it asynchronously.
        toutiaoText.setText(infoEntity.getTitle());
        Glide.with(toutiaoRImg.getContext())
                .load(infoEntity.getPic1())
                .into(toutiaoRImg);
    }

    @Override
    public void loadInformation(final List<InfoEntity> newsEntity) {
        InfoRecyclerViewAdapter infoRecyclerViewAdapter = new InfoRecyclerViewAdapter(getActivity(),newsEntity);
        MyLinearLayoutManager requestmanager = new MyLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        //设置为不可滑动control
        requestmanager.setScrollEnabled(false);
        infoRecy.setLayoutManager(requestmanager);
        infoRecy.setAdapter(infoRecyclerViewAdapter);
        infoRecy.setItemAnimator(new DefaultItemAnimator());
        // Same single-divider guard as the other vertical lists.
        if (infoRecy.getItemDecorationCount() == 0) {
            infoRecy.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
        }
        infoRecyclerViewAdapter.setOnItemClickListener(new InfoRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent;
                // The entity at the clicked position chooses the screen. A name equal to the
                // literal opens ColumnNewsDetailActivity, and any other name, including null,
                // opens NewsDetailActivity, because equals is called on the literal. The click
                // reads the newsEntity list captured at load time, so a later load with a new
                // adapter does not affect earlier clicks.
                if("专题".equals(newsEntity.get(position).getName())){
                    mIntent = new Intent(getActivity(),ColumnNewsDetailActivity.class);
                }
                else{
                    mIntent = new Intent(getActivity(),NewsDetailActivity.class);
                }
                // Both detail screens receive the entry's id under the news_id key.
                mIntent.putExtra("news_id",newsEntity.get(position).getId());
                startActivity(mIntent);
            }
        });

    }

    //滚动图片
    @Override
    public void loadBannerData(final List<BannerEntity> banner_image) {

        //存放图片地址
        List<String> imaged = new ArrayList<>();
        if (imaged != null) {
            imaged.clear();
        }
        //获取图片
        for (int i = 0; i < banner_image.size(); i++) {
            // Thumbs are added in list order, so banner page i shows banner_image.get(i). The
            // click handler relies on this when it indexes the same list by position.
            imaged.add(banner_image.get(i).getThumb());
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imaged);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Pages advance every 2500 ms while auto-play is on; onStart and onStop turn it on and
        // off.
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // The banner is configured in full before start. The click listener is set after it, so it
        // does not depend on start.
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent mIntent = new Intent(getActivity(), ProductDetailActivity.class);
                // The id is sent as a String by concatenating it with an empty string;
                // ProductDetailActivity receives it as text under spot_id, together with a fixed
                // type value.
                mIntent.putExtra("spot_id", "" + banner_image.get(position).getBanner_id());
                mIntent.putExtra("type", "2");
                startActivity(mIntent);
            }
        });

    }

}
