/*
 * Serializable holder for one int follow status, read and written through its getter and setter.
 */
package com.pelbelor.supertour.bean;

import java.io.Serializable;

public class FollowEntity implements Serializable {
    private int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
