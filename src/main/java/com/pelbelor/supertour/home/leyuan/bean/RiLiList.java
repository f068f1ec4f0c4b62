/*
 * Serializable holder of four string fields, sign_day, sign_month, sign_year and is_gps, each with
 * a getter and setter.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

public class RiLiList implements Serializable {


    /**
     * Day, month and year are separate strings rather than a date type, so any parsing or range
     * check falls to callers.
     */
    private String sign_day;
    private String sign_month;
    private String sign_year;
    private String is_gps;

    public String getSign_day() {
        return sign_day;
    }

    public void setSign_day(String sign_day) {
        this.sign_day = sign_day;
    }

    public String getIs_gps() {
        return is_gps;
    }

    public void setIs_gps(String is_gps) {
        this.is_gps = is_gps;
    }

    public String getSign_month() {
        return sign_month;
    }

    public void setSign_month(String sign_month) {
        this.sign_month = sign_month;
    }

    public String getSign_year() {
        return sign_year;
    }

    public void setSign_year(String sign_year) {
        this.sign_year = sign_year;
    }
}
