/*
 * Pairs one column video (news) with other_news, the further videos of its column. The main video
 * carries the playable video_path, while other videos carry only id, title, img_path and duration,
 * so playing one of them needs its own detail answer.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * A column video with the other videos of its column.
 */
public class VideoDetailEntity implements Serializable {
    private NewsBean news;
    private List<OtherNewsBean> other_news;

    public NewsBean getNews() {
        return news;
    }

    public List<OtherNewsBean> getOther_news() {
        return other_news;
    }

    /** The video; collect_status 1 when the member collected it. */
    public static class NewsBean implements Serializable {
        private int news_id;
        private String title;
        private String content;
        private String add_time;
        /**
         * A String path, stored as the answer gives it.
         */
        private String video_path;
        /**
         * read_num and comment_num are ints that read 0 when unset.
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

        public String getAdd_time() {
            return add_time;
        }

        public String getVideo_path() {
            return video_path;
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

    /** Another video; duration in seconds. */
    public static class OtherNewsBean implements Serializable {
        private int news_id;
        private String title;
        /**
         * img_path is the row's picture; these rows have no video_path.
         */
        private String img_path;
        /**
         * Example: a value of 125 is two minutes and five seconds, shown as 2:05.
         */
        private int duration;

        public int getNews_id() {
            return news_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_path() {
            return img_path;
        }

        public int getDuration() {
            return duration;
        }
    }
}
