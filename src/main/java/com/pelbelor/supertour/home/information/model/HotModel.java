/*
 * One answer carries three independent lists: banner pictures, audio rows and plain news rows.
 * Categories other than the hot one carry only news, so banner_img and mp3_news may be null or
 * empty and are checked before use. The nested beans share many field names (news_id, title, name,
 * pic1, pl_num, clicks_num) but are distinct types, so a row from one list cannot be passed where
 * another is expected. NewsDetailEntity reuses NewsBean for its related news.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a news category: the news rows, and for the hot category its banner and audio news.
 */
public class HotModel implements Serializable {
    private List<BannerImgBean> banner_img;
    private List<Mp3NewsBean> mp3_news;
    private List<NewsBean> news;

    public List<BannerImgBean> getBanner_img() {
        return banner_img;
    }

    public List<Mp3NewsBean> getMp3_news() {
        return mp3_news;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    /** A banner picture that opens the news banner_id. */
    public static class BannerImgBean implements Serializable {
        /**
         * banner_id is the only link from a picture to its news and reads 0 when unset.
         */
        private int banner_id;
        private String pic1;

        public int getBanner_id() {
            return banner_id;
        }

        public String getPic1() {
            return pic1;
        }
    }

    /** An audio news row; thumb is the URL of its sound. */
    public static class Mp3NewsBean implements Serializable {
        private int news_id;
        private String title;
        private String name;
        private String pic1;
        private String thumb;
        /**
         * An int; nothing in this class converts or formats it.
         */
        private int duration;
        private int pl_num;
        /**
         * These rows count clicks_num where the other home models use read_num.
         */
        private int clicks_num;

        public int getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPic1() {
            return pic1;
        }

        public String getThumb() {
            return thumb;
        }

        public int getDuration() {
            return duration;
        }

        public int getPl_num() {
            return pl_num;
        }

        public int getClicks_num() {
            return clicks_num;
        }
    }

    /** A news row; name is its category. */
    public static class NewsBean implements Serializable {
        /**
         * Shaped like Mp3NewsBean without thumb and duration, and with content added.
         */
        private int news_id;
        private String title;
        private String name;
        private String content;
        private String pic1;
        private int pl_num;
        private int clicks_num;

        public int getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPic1() {
            return pic1;
        }

        public int getPl_num() {
            return pl_num;
        }

        public int getClicks_num() {
            return clicks_num;
        }
    }
}
