/*
 * Carries one traveller of an order: a name and a certificate, both strings, read only through
 * getters.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * A traveller of an order.
 */
public class TravelerList implements Serializable {
    private String name;
    private String certificate;

    public String getName() {
        return name;
    }

    public String getCertificate() {
        return certificate;
    }
}
