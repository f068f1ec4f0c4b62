/*
 * All six fields are strings that Gson fills from same-named keys, with no setters. add_time stays
 * as sent, so its display format is whatever the server wrote. A missing key leaves null, and the
 * field reaches the screen as is.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

/**
 * A travel note shown in the banner of the travel notes screen.
 */
public class TravelInfo implements Serializable {
    private String title;
    private String pic1;
    private String nickname;
    private String headimg;
    private String address;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getPic1() {
        return pic1;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getAddress() {
        return address;
    }

    public String getAdd_time() {
        return add_time;
    }
}
