/*
 * Gson fills the six string fields from same-named keys, with no setters. score, cash and freight
 * stay text, so a screen shows them as sent and must parse them before adding, for instance cash
 * plus freight.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

/**
 * The prize of an order being confirmed; all text as the server sends it.
 */
public class AwardProduct implements Serializable {
    private String product_id;
    private String name;
    private String score;
    private String cash;
    private String freight;
    private String cover_img;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getCash() {
        return cash;
    }

    public String getFreight() {
        return freight;
    }

    public String getCover_img() {
        return cover_img;
    }
}
