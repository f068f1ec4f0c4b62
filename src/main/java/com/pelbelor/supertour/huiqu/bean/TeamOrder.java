/*
 * Carries a created order handed to the payment screen. Unlike the other beans it has setters, so
 * code can build or adjust one on the client as well as read one from the server. All fields are
 * strings.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * An order as created (createOrder/order_discound) and handed to PayActivity.
 */
public class TeamOrder implements Serializable {
    private String order_id;
    private String order_sn;
    private String ticket_name;
    /**
     * num and order_total are strings, so the sum shown to pay needs no parsing but any arithmetic
     * does.
     */
    private String num;
    private String travel_date;
    private String order_total;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getTicket_name() {
        return ticket_name;
    }

    public void setTicket_name(String ticket_name) {
        this.ticket_name = ticket_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTravel_date() {
        return travel_date;
    }

    public void setTravel_date(String travel_date) {
        this.travel_date = travel_date;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }
}
