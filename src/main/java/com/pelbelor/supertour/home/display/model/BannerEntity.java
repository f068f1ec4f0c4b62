/*
 * Holds one banner entry: an id, a thumb string, a rota_sort number and a type string, each with a
 * getter and setter. It is Serializable so it can sit inside the serializable home page model's
 * banner list.
 */
package com.pelbelor.supertour.home.display.model;

import java.io.Serializable;

public class BannerEntity implements Serializable{
    private int banner_id;
    private String thumb;
    private int rota_sort;
    private String type;

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getRota_sort() {
        return rota_sort;
    }

    public void setRota_sort(int rota_sort) {
        this.rota_sort = rota_sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
