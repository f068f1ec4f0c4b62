/*
 * Wraps the matches of one search as a list of ResultBean, null when nothing filled it. Each match
 * carries an id, title, category, content, one picture and two counts, all read only through
 * getters.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * The news that match a search.
 */
public class FindResEntity implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /** A matching news; cate_id is its category name. */
    public static class ResultBean implements Serializable {
        private int news_id;
        private String title;
        /**
         * Typed String, unlike the int ids, so it cannot be used as a numeric category id.
         */
        private String cate_id;
        private String content;
        private String pic1;
        /**
         * pl_num and read_num are separate ints and read 0 when unset.
         */
        private int pl_num;
        private int read_num;

        public int getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCate_id() {
            return cate_id;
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

        public int getRead_num() {
            return read_num;
        }
    }
}
