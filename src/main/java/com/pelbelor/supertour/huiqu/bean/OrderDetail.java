package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * getOrderDetail: one order with its travellers; status "0" to pay, "1" to use, "2" refund in progress, "3" cancelled, "4" refunded, "5" done.
 */
public class OrderDetail implements Serializable {
    /**
     * Carries one order's full detail, including pickup contact, UUcode, refund reason, pay way
     * and its travellers. Every scalar field, even the numbers, is a string.
     */
    private String order_id;
    private String order_sn;
    /**
     * A string, so compare it with equals, for example "0".equals(status); == on strings would
     * test identity.
     */
    private String status;
    private String ticket_name;
    private String price;
    /**
     * num and order_total are strings, so totals shown or computed need parsing.
     */
    private String num;
    private String order_total;
    private String add_time;
    private String travel_date;
    private String get_ticket_name;
    private String get_ticket_mobile;
    private String UUcode;
    private String refund_reason;
    private String pay_way;
    /**
     * The order's travellers, each holding only a name and a certificate; it may be null when the
     * server sends none.
     */
    private List<TravelerList> travelerList;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getTicket_name() {
        return ticket_name;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTravel_date() {
        return travel_date;
    }

    public String getGet_ticket_name() {
        return get_ticket_name;
    }

    public String getGet_ticket_mobile() {
        return get_ticket_mobile;
    }

    public String getUUcode() {
        return UUcode;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getPay_way() {
        return pay_way;
    }

    public List<TravelerList> getTravelerList() {
        return travelerList;
    }
}
