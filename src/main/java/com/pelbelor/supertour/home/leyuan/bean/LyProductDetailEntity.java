/*
 * Carries one prize's full detail: its price in score and cash, stock, description, cover image
 * and closing time. It is read only through getters.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

/**
 * One prize; end_time is in epoch seconds.
 */
public class LyProductDetailEntity implements Serializable {
    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    public static class ProductBean implements Serializable {
        private int product_id;
        private String name;
        private int score;
        private int cash;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int stock;
        private String desc;
        private String cover_img;
        /**
         * A string even though it holds epoch seconds, so parse it and multiply by 1000 before
         * building a java.util.Date; for example "1500000000" becomes 1500000000000 ms.
         */
        private String end_time;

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

        public int getStock() {
            return stock;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
