/*
 * Serializable holder for three lists: nav of BannerInfo, spotInfo of HotelInfo and ticketInfo of
 * TicketsInfo. Each list stays null until its setter runs, and each getter returns the stored list
 * itself rather than a copy.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;
import java.util.List;

public class MainTopInfo implements Serializable {
    private List<BannerInfo> nav;
    private List<HotelInfo> spotInfo;
    private List<TicketsInfo> ticketInfo;

    public List<BannerInfo> getNav() {
        return nav;
    }

    public void setNav(List<BannerInfo> nav) {
        this.nav = nav;
    }

    public List<HotelInfo> getSpotInfo() {
        return spotInfo;
    }

    public void setSpotInfo(List<HotelInfo> spotInfo) {
        this.spotInfo = spotInfo;
    }

    public List<TicketsInfo> getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(List<TicketsInfo> ticketInfo) {
        this.ticketInfo = ticketInfo;
    }
}
