/*
 * Carries one page of the member's orders. Each ContentBean is one row, with its order id, ticket,
 * counts and money fields, read only through getters.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * myOrder: one page of the member's orders (content).
 */
public class MyOrderEntity implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private int order_id;
        private String order_sn;
        /**
         * An int here, while OrderDetail keeps the status as a string. Compare with == here and
         * with equals there.
         */
        private int status;
        private String ticket_name;
        private String price;
        private int num;
        /**
         * Totals and price are strings and must be parsed before arithmetic; num is an int.
         */
        private String order_total;
        private String rebate_total;
        /**
         * A long, unlike OrderDetail's string add_time; the unit is set by the server.
         */
        private long add_time;
        private String travel_date;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public String getTicket_name() {
            return ticket_name;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public String getOrder_total() {
            return order_total;
        }

        public String getRebate_total() {
            return rebate_total;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getTravel_date() {
            return travel_date;
        }
    }
}
