/*
 * Receives the home page parts from HomePagePresenter, one method per part. The presenter calls
 * each one only when its part is present and, for lists, not empty.
 */
package com.pelbelor.supertour.home.display.view;

import android.app.Activity;

import com.pelbelor.supertour.home.display.model.BannerEntity;
import com.pelbelor.supertour.home.display.model.InfoEntity;
import com.pelbelor.supertour.home.display.model.QuestionEntity;
import com.pelbelor.supertour.home.display.model.TravelEntity;

import java.util.List;

public interface IHomePageView {
    void loadRecommendView(List<TravelEntity> recommendList);
    /**
     * Receives travel entities, the new travels, not news items.
     */
    void loadNews(List<TravelEntity> newsList);
    void loadQuestionNews(List<QuestionEntity> questionList);
    void loadHeadNews(InfoEntity headNews);
    void loadInformation(List<InfoEntity> newsList);
    void loadBannerData(List<BannerEntity> bannerList);
    Activity getActivity();
}
