/*
 * Lists the columns as NewsBean entries, each with its type, thumb and add_time. The type values
 * are the same ones ColumnDetailActivity takes in its params extra.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * The columns; type ("say", "audio", "see", "video") names a column and selects its list.
 */
public class ColumnNewsEntity implements Serializable {
    private List<NewsBean> news;

    public List<NewsBean> getNews() {
        return news;
    }

    /** A column. */
    public static class NewsBean implements Serializable {
        private String type;
        private String thumb;
        /**
         * Kept as a String, with no parsing here.
         */
        private String add_time;

        public String getType() {
            return type;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
