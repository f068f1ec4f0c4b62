/*
 * Serializable holder for one int. TuikuanActivity treats 1 as a successful refund request and any
 * other value, including the default 0, as failure.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

public class OrderManageEntity implements Serializable {
    private int orderManage;

    public int getOrderManage() {
        return orderManage;
    }

    public void setOrderManage(int orderManage) {
        this.orderManage = orderManage;
    }
}
