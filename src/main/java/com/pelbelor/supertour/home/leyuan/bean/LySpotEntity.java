/*
 * Carries a discounted spot as the server sends it: its id, name, cover image, price and
 * discounted price.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

/**
 * A spot whose tickets sell at a discount: its price and its discounted price.
 */
public class LySpotEntity implements Serializable {
    private String spot_id;
    private String name;
    private String cover_img;
    /**
     * Both prices are strings, so any sum or comparison needs parsing first.
     */
    private String price;
    private String discount_price;

    public String getSpot_id() {
        return spot_id;
    }

    public String getName() {
        return name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }
}
