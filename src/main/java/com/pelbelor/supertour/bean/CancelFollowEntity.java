/*
 * Serializable holder for one int cancel status, read and written through its getter and setter.
 */
package com.pelbelor.supertour.bean;

import java.io.Serializable;

public class CancelFollowEntity implements Serializable {
    private int cancelStatus;

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }
}
