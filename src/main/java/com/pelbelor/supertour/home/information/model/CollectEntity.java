/*
 * Serializable holder for one int collect status, exposed only through a plain getter and setter
 * pair.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;

public class CollectEntity implements Serializable{

    private int collectStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
