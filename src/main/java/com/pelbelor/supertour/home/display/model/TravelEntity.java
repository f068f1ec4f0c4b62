/*
 * Read-only data for one travel note in the home-page lists. It is close to TravelList but has
 * headimgurl in place of headimg and no favor count, so the two types cannot be swapped without
 * mapping fields.
 */
package com.pelbelor.supertour.home.display.model;

import java.io.Serializable;

/**
 * A travel note of the home page lists.
 */
public class TravelEntity implements Serializable {
    private String title;
    private String nickname;
    private String headimgurl;
    private String address;
    private String pic1;
    /**
     * Both counts are ints that read 0 when unset.
     */
    private int reply_num;
    private int read_num;

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getAddress() {
        return address;
    }

    public String getPic1() {
        return pic1;
    }

    public int getReply_num() {
        return reply_num;
    }

    public int getRead_num() {
        return read_num;
    }
}
