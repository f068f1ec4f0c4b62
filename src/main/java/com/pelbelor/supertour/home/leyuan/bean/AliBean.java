/*
 * Wraps a single response String, read through its getter, never changed here and null until
 * filled.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;

/**
 * The signed order string handed to Alipay's PayTask.
 */
public class AliBean implements Serializable {
    private String response;

    public String getResponse() {
        return response;
    }
}
