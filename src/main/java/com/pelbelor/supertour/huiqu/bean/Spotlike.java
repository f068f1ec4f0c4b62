/*
 * Carries one suggested spot shown on a detail page: its id, thumbnail, title and price, all
 * strings.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * A spot the detail page suggests (like).
 */
public class Spotlike implements Serializable {
    private String spot_id;
    private String thumb;
    private String title;
    private String shop_price;

    /**
     * The id of another spot, usable to open that spot's own detail.
     */
    public String getSpot_id() {
        return spot_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getShop_price() {
        return shop_price;
    }
}
