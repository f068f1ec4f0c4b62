/*
 * Serializable holder of eight string fields, each with a getter and setter; PaySuccessInfo keeps
 * one in its pay_msg field.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

public class SuccessBean implements Serializable{
    /**
     * No field has an initial value, so each getter returns null until the matching setter has
     * been called.
     */
    private String name;
    /**
     * Cash, score, freight, ticket_num and both totals are kept as strings, so any sum or
     * comparison needs the caller to parse them first.
     */
    private String cash;
    private String score;
    /**
     * travel_date is a plain string; no date format is enforced here.
     */
    private String travel_date;
    private String freight;
    private String ticket_num;
    private String order_total;
    private String rebate_total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }


    public String getTravel_date() {
        return travel_date;
    }

    public void setTravel_date(String travel_date) {
        this.travel_date = travel_date;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(String ticket_num) {
        this.ticket_num = ticket_num;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getRebate_total() {
        return rebate_total;
    }

    public void setRebate_total(String rebate_total) {
        this.rebate_total = rebate_total;
    }
}
