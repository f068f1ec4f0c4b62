/*
 * Carries the whole home page reply: one head news item, a news list, a question list, two travel
 * lists and a wrapped banner list. HomePagePresenter maps the service reply into this type and
 * reads each part on its own, passing it to the view only when it is present and not empty. So any
 * field here may be null without breaking the load.
 */
package com.pelbelor.supertour.home.display.model;

import java.io.Serializable;
import java.util.List;

public class HomePageModel implements Serializable{

    private InfoEntity head_news;
    private List<InfoEntity> news;
    private List<QuestionEntity> qa;
    /**
     * Sent to the view's loadRecommendView.
     */
    private List<TravelEntity> r_travels;
    /**
     * Sent to loadNews, not loadInformation, which takes the news list above.
     */
    private List<TravelEntity> new_travels;
    /**
     * Reaches the view only when this wrapper, its spot list and at least one spot entry all
     * exist.
     */
    private BannerImgBean banner_img;

    public InfoEntity getHead_news() {
        return head_news;
    }

    public void setHead_news(InfoEntity head_news) {
        this.head_news = head_news;
    }

    public List<InfoEntity> getNews() {
        return news;
    }

    public void setNews(List<InfoEntity> news) {
        this.news = news;
    }

    public List<QuestionEntity> getQa() {
        return qa;
    }

    public void setQa(List<QuestionEntity> qa) {
        this.qa = qa;
    }

    public List<TravelEntity> getR_travels() {
        return r_travels;
    }

    public void setR_travels(List<TravelEntity> r_travels) {
        this.r_travels = r_travels;
    }

    public List<TravelEntity> getNew_travels() {
        return new_travels;
    }

    public void setNew_travels(List<TravelEntity> new_travels) {
        this.new_travels = new_travels;
    }

    public BannerImgBean getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(BannerImgBean banner_img) {
        this.banner_img = banner_img;
    }

    /**
     * Wraps the banner list. Only the spot list is read from it. Serializable, as the model that
     * holds it is.
     */
    public static class BannerImgBean implements Serializable{
        private List<BannerEntity> spot;

        public List<BannerEntity> getSpot() {
            return spot;
        }

        public void setSpot(List<BannerEntity> spot) {
            this.spot = spot;
        }

    }
}
