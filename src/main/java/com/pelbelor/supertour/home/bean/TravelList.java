/*
 * Read-only holder for one travel note row: title, pic1, nickname, headimg, address and three
 * counts. With no setters or constructor, its fields are only filled from outside this class and
 * read through the getters.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

/**
 * A travel note in the list of the travel notes screen.
 */
public class TravelList implements Serializable {
    private String title;
    private String pic1;
    private String nickname;
    private String headimg;
    private String address;
    /**
     * The three counts are ints and read 0 whenever nothing set them.
     */
    private int favor_num;
    private int read_num;
    private int reply_num;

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

    public int getFavor_num() {
        return favor_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getReply_num() {
        return reply_num;
    }
}
