/*
 * Serializable holder for one int clear status, exposed only through a getter and setter pair.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;

public class FindClearHisEntity implements Serializable{

    private int clearStatus;

    public int getClearStatus() {
        return clearStatus;
    }

    public void setClearStatus(int clearStatus) {
        this.clearStatus = clearStatus;
    }
}
