/*
 * Gson maps the answer's gu object and spot_info array onto the two nested classes. Field names
 * are the JSON keys, so renaming one leaves it at its default without any error. Every nested
 * class is Serializable too, which putting a whole detail into an Intent extra requires.
 */
package com.pelbelor.supertour.gugu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A gugu post's detail: the post (gu) and the spots linked to it.
 */
public class GuguNewsDetailEntity implements Serializable {
    private GuBean gu;
    private List<SpotInfoBean> spot_info;

    public GuBean getGu() {
        return gu;
    }

    public List<SpotInfoBean> getSpot_info() {
        return spot_info;
    }

    /**
     * The post itself: author, text, place, media and counts. The int status fields arrive as
     * plain numbers and stay 0 when absent.
     */
    public static class GuBean implements Serializable {
        private int article_id;
        private int member_id;
        private String nickname;
        private String headimg;
        private String add_time;
        private String gugu_content;
        private String address;
        private String video_path;
        private String cover_img;
        /**
         * Null when the key is absent, not an empty list.
         */
        private List<String> img_path;
        private int comment_num;
        private int like_num;
        private int favor_status;
        private int follow_status;
        private int belong_me;

        public int getArticle_id() {
            return article_id;
        }

        public int getMember_id() {
            return member_id;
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

        public String getGugu_content() {
            return gugu_content;
        }

        public String getAddress() {
            return address;
        }

        public String getVideo_path() {
            return video_path;
        }

        public String getCover_img() {
            return cover_img;
        }

        public List<String> getImg_path() {
            return img_path;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getFavor_status() {
            return favor_status;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public int getBelong_me() {
            return belong_me;
        }
    }

    /**
     * A spot linked to the post; the prices and today stay text as sent, so they need parsing
     * before any arithmetic.
     */
    public static class SpotInfoBean implements Serializable {
        private int spot_id;
        private String title;
        private String desc;
        private String thumb;
        private String shop_price;
        private String market_price;
        private String today;

        public int getSpot_id() {
            return spot_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getThumb() {
            return thumb;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getToday() {
            return today;
        }
    }
}
