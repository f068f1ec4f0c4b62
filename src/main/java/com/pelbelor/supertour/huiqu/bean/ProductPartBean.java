/*
 * Carries one mall product of the server's list. It also holds one client-only flag, isup, that a
 * list can toggle per row.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;

/**
 * A mall product of getHQlist; isup is the row's expanded state, kept on the bean.
 */
public class ProductPartBean implements Serializable {
    private String spot_id;
    private String thumb;
    private String title;
    /**
     * An int, so a missing count reads as 0; ViewHolders also clamps negative counts to 0.
     */
    private int comment_num;
    private String csr;
    private String shop_price;
    private String desc;
    private String content;
    /**
     * Not part of the server's data; setIsup stores the row's expanded state on the bean, so it
     * survives view recycling.
     */
    private boolean isup;

    public String getSpot_id() {
        return spot_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getCsr() {
        return csr;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public boolean isup() {
        return isup;
    }

    public void setIsup(boolean isup) {
        this.isup = isup;
    }
}
