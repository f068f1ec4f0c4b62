/*
 * Holds a head news item and a list of news items, the same pair of fields HomePageModel carries.
 * Both stay null until set.
 */
package com.pelbelor.supertour.home.display.model;

import java.io.Serializable;
import java.util.List;

public class NewsEntity implements Serializable{

    private InfoEntity head_news;
    private List<InfoEntity> news;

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

}
