/*
 * Carries a spot's detail page: image strings (nav), the spot itself, its tickets and suggested
 * spots. It is read only through getters.
 */
package com.pelbelor.supertour.huiqu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * getSpotDetail: the images (nav), the spot, its tickets and the liked spots.
 */
public class SpotDetail implements Serializable {
    /**
     * The page's images as plain strings, one per slide.
     */
    private List<String> nav;
    private SpotInfo spotInfo;
    /**
     * Each TicketInfo's spot_type arrives empty here and is set on the client before ordering.
     */
    private List<TicketInfo> ticketInfo;
    private List<Spotlike> like;

    public List<String> getNav() {
        return nav;
    }

    public SpotInfo getSpotInfo() {
        return spotInfo;
    }

    public List<TicketInfo> getTicketInfo() {
        return ticketInfo;
    }

    public List<Spotlike> getLike() {
        return like;
    }

    /**
     * The spot's descriptive fields, all strings, with content holding text to render.
     */
    public static class SpotInfo implements Serializable {
        private String title;
        private String address;
        private String opening;
        private String reminder;
        private String desc;
        private String content;
        /**
         * Latitude and longitude are strings and must be parsed to double before placing the spot
         * on a map.
         */
        private String latitude;
        private String longitude;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getOpening() {
            return opening;
        }

        public String getReminder() {
            return reminder;
        }

        public String getDesc() {
            return desc;
        }

        public String getContent() {
            return content;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
