/*
 * A Serializable row of the collection list as the server sends it. Every field stays a string,
 * including type, price and add_time, so callers parse numbers themselves.
 */
package com.pelbelor.supertour.person.bean;

import java.io.Serializable;

/**
 * One collected item of myCollect: type (1, 2 news, 3 travel note, 4 Q&A, 5 ticket), the id of
 * the item, its title, picture and price (tickets), and add_time in seconds.
 */
public class CollectInfo implements Serializable {
    private String type;
    private String collect_id;
    private String title;
    private String img;
    private String price;
    /**
     * add_time is in seconds, the form that DataUtils.stampToDate and Utils.timedate accept.
     */
    private String add_time;

    public String getType() {
        return type;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getAdd_time() {
        return add_time;
    }
}
