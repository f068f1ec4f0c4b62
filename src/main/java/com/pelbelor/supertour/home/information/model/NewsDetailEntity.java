/*
 * Pairs one news or column topic with middle_news, its related news. Those are HotModel.NewsBean
 * rows, so related news share the row type of the category lists. Both parts are read only through
 * getters and are null when the answer lacks them.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * A news (or column topic) with its related news.
 */
public class NewsDetailEntity implements Serializable {
    private NewsBean news;
    private List<HotModel.NewsBean> middle_news;

    public NewsBean getNews() {
        return news;
    }

    public List<HotModel.NewsBean> getMiddle_news() {
        return middle_news;
    }

    /** The news itself; content is HTML, collect_status 1 when the member collected it. */
    public static class NewsBean implements Serializable {
        /**
         * news_id reads 0 when unset.
         */
        private int news_id;
        private String title;
        private String content;
        private String nickname;
        private String headimg;
        /**
         * add_time is a String that nothing here parses.
         */
        private String add_time;
        /**
         * read_num and comment_num are separate ints that read 0 when unset.
         */
        private int read_num;
        private int comment_num;
        private int collect_status;

        public int getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getRead_num() {
            return read_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getCollect_status() {
            return collect_status;
        }
    }
}
