/*
 * Serializable holder for one int cancel status, exposed only through a plain getter and setter
 * pair.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;

public class CollectCancelEntity implements Serializable{

    private int cancelStatus;

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }
}
