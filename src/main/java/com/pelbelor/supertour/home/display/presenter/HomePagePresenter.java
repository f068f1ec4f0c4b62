/*
 * Fetches the home page data and hands each part that is present to the view. loadHomepageData
 * takes the default service from BaseApi, maps its reply through HuiquRxFunction into a
 * HomePageModel, composes it with RxSchedulers.io_main and subscribes an RxObserver. onSuccess
 * then calls the view once per part, in a fixed order: recommended travels, new travels,
 * questions, head news, news, banners. The context and TAG given to the constructor are passed on
 * to that observer.
 */
package com.pelbelor.supertour.home.display.presenter;

import android.content.Context;

import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.home.display.model.HomePageModel;
import com.pelbelor.supertour.home.display.view.IHomePageView;

public class HomePagePresenter implements IHomePagePresenter {

    private IHomePageView iHomePageView;
    private Context context;
    private String TAG;
    public HomePagePresenter(Context context, IHomePageView iHomePageView,String TAG) {
        this.iHomePageView = iHomePageView;
        this.context = context;
        this.TAG = TAG;
    }

    @Override
    public void loadHomepageData() {
        BaseApi.getDefaultService(context)
                .obtainHomepageData()
                .map(new HuiquRxFunction<HomePageModel>())
                .compose(RxSchedulers.<HomePageModel>io_main())
                .subscribe(new RxObserver<HomePageModel>(context,TAG
                        ,2,false) {
                    @Override
                    public void onSuccess(int whichRequest, HomePageModel homePageModel) {
                        // Each part is guarded separately, so a null or empty part only leaves its
                        // section untouched. For example, a reply with an empty qa list still
                        // loads both travel lists, the head news, the news and the banners.
                        if (homePageModel.getR_travels() != null && homePageModel.getR_travels().size() > 0) {
                            iHomePageView.loadRecommendView(homePageModel.getR_travels());
                        }
                        if (homePageModel.getNew_travels() != null && homePageModel.getNew_travels().size() > 0) {
                            iHomePageView.loadNews(homePageModel.getNew_travels());
                        }
                        if (homePageModel.getQa() != null && homePageModel.getQa().size() > 0) {
                            iHomePageView.loadQuestionNews(homePageModel.getQa());
                        }
                        // Head news is a single object, so only null is checked.
                        if (homePageModel.getHead_news() != null) {
                            iHomePageView.loadHeadNews(homePageModel.getHead_news());
                        }
                        if (homePageModel.getNews() != null && homePageModel.getNews().size() > 0) {
                            iHomePageView.loadInformation(homePageModel.getNews());
                        }
                        // The checks run wrapper first, then spot, then size, so a missing wrapper
                        // stops before getSpot is called.
                        if (homePageModel.getBanner_img() != null && homePageModel.getBanner_img().getSpot() != null && homePageModel.getBanner_img().getSpot().size() > 0) {
                            iHomePageView.loadBannerData(homePageModel.getBanner_img().getSpot());
                        }
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {

                    }
                });
    }
}
