/*
 * Carries the paradise home page as sent by the server. It holds banner images, the prize grid and
 * the member's points. The views read it only through getters, since nothing here sets a field.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The paradise home page: its banner, the member's points (0 without a member) and the prize grid.
 */
public class LyHomePageEntity implements Serializable {
    private List<BannerImgBean> banner_img;
    private List<ProductBean> product;
    /**
     * Kept as a string, unlike ProductBean's int score, so it must be parsed before it can be
     * compared with a prize's score.
     */
    private String score;

    public List<BannerImgBean> getBanner_img() {
        return banner_img;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public String getScore() {
        return score;
    }

    public static class BannerImgBean implements Serializable {
        private String cover_img;

        public String getCover_img() {
            return cover_img;
        }
    }

    /**
     * One cell of the prize grid; product_id is the key that identifies this prize to the detail
     * request.
     */
    public static class ProductBean implements Serializable {
        private int product_id;
        private String name;
        private int score;
        /**
         * An int, like score, so no parsing is needed before arithmetic; cover_img is a string
         * handed to image loading.
         */
        private int cash;
        private String cover_img;

        public int getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }

        public int getCash() {
            return cash;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
