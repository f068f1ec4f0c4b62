/*
 * Wraps one page of a column's items as a list of NewsBean, read only through getters. The list is
 * null when nothing filled it, so callers check it before iterating. Each item carries its id,
 * texts, pictures, time and two counts.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a column's items.
 */
public class ColumnDetailListEntity implements Serializable {
    private List<NewsBean> news;

    public List<NewsBean> getNews() {
        return news;
    }

    /** An item; video_path and cover_img are set for videos. */
    public static class NewsBean implements Serializable {
        /**
         * news_id is the only identifier an item carries and reads 0 when unset.
         */
        private int news_id;
        private String title;
        private String content;
        /**
         * pic and cover_img are separate picture fields, and this class does not choose between
         * them.
         */
        private String pic;
        /**
         * add_time stays a String, and nothing here parses it.
         */
        private String add_time;
        private String video_path;
        private String cover_img;
        /**
         * pl_num and read_num are the item's two counts, both ints.
         */
        private int pl_num;
        private int read_num;

        public int getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getVideo_path() {
            return video_path;
        }

        public String getCover_img() {
            return cover_img;
        }

        public int getPl_num() {
            return pl_num;
        }

        public int getRead_num() {
            return read_num;
        }
    }
}
