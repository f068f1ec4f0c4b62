/*
 * Carries the server's answer when an exchange order is created. It holds one nested OrderBean
 * with the order number, name, cash and score, all kept as strings and read only through getters.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

/**
 * A created exchange order, to be paid.
 */
public class CreadOrder implements Serializable {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public static class OrderBean implements Serializable {
        private String order_sn;
        private String name;
        private String cash;
        private String score;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getName() {
            return name;
        }

        public String getCash() {
            return cash;
        }

        public String getScore() {
            return score;
        }
    }
}
