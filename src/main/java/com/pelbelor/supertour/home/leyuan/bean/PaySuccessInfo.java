/*
 * Serializable wrapper holding one SuccessBean in the pay_msg field, with a plain getter and
 * setter.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

public class PaySuccessInfo implements Serializable
{
    private SuccessBean pay_msg;

    public SuccessBean getPay_msg() {
        return pay_msg;
    }

    public void setPay_msg(SuccessBean pay_msg) {
        this.pay_msg = pay_msg;
    }
}
