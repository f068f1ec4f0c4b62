/*
 * Serializable holder for one int favor status, exposed only through a plain getter and setter
 * pair.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;

/**
 * 资讯点赞数
 */

public class FavorEntity implements Serializable {

    private int favorStatus;

    public int getFavorStatus() {
        return favorStatus;
    }

    public void setFavorStatus(int favorStatus) {
        this.favorStatus = favorStatus;
    }
}
