/*
 * Holds the order string, read by getResponse, that is passed to Alipay's PayTask.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * The signed Alipay order string (response) handed to PayTask.
 */
public class AliPayEntity implements Serializable {
    private String response;

    public String getResponse() {
        return response;
    }
}
