/*
 * Carries one ticket of a spot: its id, title, prices and spot_type. spot_type is the only
 * settable field.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * A ticket of a spot; spot_type is copied from the detail page before ordering ("3": points may pay part).
 */
public class TicketInfo implements Serializable {
    private String ticket_id;
    private String title;
    private String market_price;
    private String shop_price;
    private String spot_type;

    public String getTicket_id() {
        return ticket_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSpot_type() {
        return spot_type;
    }

    /**
     * The one setter; it lets the client copy the spot's type onto the ticket before ordering.
     */
    public void setSpot_type(String spot_type) {
        this.spot_type = spot_type;
    }
}
