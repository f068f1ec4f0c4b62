/*
 * Serializable holder pairing a count_day string with a sign_date list of RiLiList entries.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;
import java.util.List;

public class RiliBean implements Serializable {

    private String count_day;
    /**
     * Null until setSign_date runs; the list reference is stored and returned as given.
     */
    private List<RiLiList> sign_date;


    public String getCount_day() {
        return count_day;
    }

    public void setCount_day(String count_day) {
        this.count_day = count_day;
    }

    public List<RiLiList> getSign_date() {
        return sign_date;
    }

    public void setSign_date(List<RiLiList> sign_date) {
        this.sign_date = sign_date;
    }
}
