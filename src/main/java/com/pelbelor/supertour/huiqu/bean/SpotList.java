/*
 * Carries one ticket row of the spot list: id, thumbnail, title, description and two prices.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * A ticket of getSpotList.
 */
public class SpotList implements Serializable {
    private String spot_id;
    private String thumb;
    private String title;
    private String desc;
    /**
     * Both prices are strings, so any comparison or discount computation needs parsing first.
     */
    private String market_price;
    private String shop_price;

    public String getSpot_id() {
        return spot_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getShop_price() {
        return shop_price;
    }
}
