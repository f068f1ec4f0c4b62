/*
 * Carries two independent lists for the search page: keyword strings and NewsBean entries with
 * only an id, a title and pic1. Either list is null when the answer lacks it.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * The hot search words and the news that everyone reads.
 */
public class FindHotEntity implements Serializable {
    private List<String> keyword;
    private List<NewsBean> news;

    public List<String> getKeyword() {
        return keyword;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    /** A news. */
    public static class NewsBean implements Serializable {
        /**
         * news_id is the only identifier a row carries and reads 0 when unset.
         */
        private int news_id;
        private String title;
        private String pic1;

        public int getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
