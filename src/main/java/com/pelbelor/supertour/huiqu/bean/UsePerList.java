/*
 * Carries one frequent traveller of the member. Besides the server's fields it holds a check flag
 * used to mark selection.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * A frequent traveller of the member (getTraveler); check marks the ones picked for an order.
 */
public class UsePerList implements Serializable {
    private String traveler_id;
    private String name;
    private String certificate;
    private String mobile;
    /**
     * Set only by the client through setCheck. It defaults to false and travels with the bean when
     * it is passed as Serializable.
     */
    private boolean check;

    public String getTraveler_id() {
        return traveler_id;
    }

    public String getName() {
        return name;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
