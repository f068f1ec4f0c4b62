package com.pelbelor.supertour.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.home.display.model.BannerEntity;
import com.pelbelor.supertour.home.display.model.InfoEntity;
import com.pelbelor.supertour.home.display.model.QuestionEntity;
import com.pelbelor.supertour.home.display.model.TravelEntity;
import com.pelbelor.supertour.home.display.presenter.HomePagePresenter;
import com.pelbelor.supertour.home.display.view.IHomePageView;
import com.pelbelor.supertour.home.information.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home page's data reaches each section of its view (until HomeFragment joins the build). */
@RunWith(RobolectricTestRunner.class)
public class HomePagePresenterTest {
    private InfoEntity head;
    private List<InfoEntity> news;
    private List<BannerEntity> banners;
    private List<QuestionEntity> questions;
    private List<TravelEntity> travels;
    private List<TravelEntity> recommended;

    @Test
    public void homePageFillsEverySection() throws Exception {
        TestServer.get();
        final Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        new HomePagePresenter(activity, new IHomePageView() {
            public void loadRecommendView(List<TravelEntity> list) { recommended = list; }
            public void loadNews(List<TravelEntity> list) { travels = list; }
            public void loadQuestionNews(List<QuestionEntity> list) { questions = list; }
            public void loadHeadNews(InfoEntity headNews) { head = headNews; }
            public void loadInformation(List<InfoEntity> list) { news = list; }
            public void loadBannerData(List<BannerEntity> list) { banners = list; }
            public Activity getActivity() { return activity; }
        }, "test").loadHomepageData();
        TestServer.waitFor(() -> banners != null);
        assertEquals("西湖游玩攻略", head.getTitle());
        assertEquals(1, head.getId());
        assertEquals("专题", news.get(news.size() - 1).getName());
        assertEquals(15, banners.get(0).getBanner_id());
        assertTrue(questions.size() > 0 && travels.size() > recommended.size());
    }
}
