/*
 * A serializable holder of two lists, banner_img of TravelInfo and travel of TravelList. Each
 * setter stores the given list reference, and each getter returns null until its setter runs.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;
import java.util.List;

public class TravelBase implements Serializable {
    private List<TravelInfo> banner_img;
    private List<TravelList> travel;

    public List<TravelInfo> getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(List<TravelInfo> banner_img) {
        this.banner_img = banner_img;
    }

    public List<TravelList> getTravel() {
        return travel;
    }

    public void setTravel(List<TravelList> travel) {
        this.travel = travel;
    }
}
