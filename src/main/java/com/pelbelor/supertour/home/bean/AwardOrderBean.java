/*
 * Holds one order's data as a serializable value: score and total_cash stay unparsed strings,
 * beside a product and a receive_msg object, each read and replaced through plain getters and
 * setters with no checks.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

public class AwardOrderBean implements Serializable{
//    订单信息
    private String score;//兑换所需积分
    private String total_cash;//合计

    /**
     * Java serialization writes product and receive_msg too when they are non-null, so their
     * classes must be serializable as well.
     */
    private AwardProduct product;

    private ReceiveBean receive_msg;




    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public AwardProduct getProduct() {
        return product;
    }

    public void setProduct(AwardProduct product) {
        this.product = product;
    }

    public ReceiveBean getReceive_msg() {
        return receive_msg;
    }

    public void setReceive_msg(ReceiveBean receive_msg) {
        this.receive_msg = receive_msg;
    }
}
