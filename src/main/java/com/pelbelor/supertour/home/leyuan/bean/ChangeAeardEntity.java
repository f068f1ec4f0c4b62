/*
 * Lists the member's exchange records. Each ChangeRecordBean gives the prize's name, cover_img,
 * the score and cash it cost, a desc text and the freight flag, all read only through getters. The
 * list is null when the answer lacks it.
 */
package com.pelbelor.supertour.home.leyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The member's exchange records; freight 1 means the prize is shipped for a fee.
 */
public class ChangeAeardEntity implements Serializable {
    private List<ChangeRecordBean> change_record;

    public List<ChangeRecordBean> getChange_record() {
        return change_record;
    }

    public static class ChangeRecordBean implements Serializable {
        private String name;
        /**
         * An int flag; values other than 1 are given no meaning here.
         */
        private int freight;
        private String cover_img;
        /**
         * score and cash are two parts of one price paid together, each 0 when unset.
         */
        private int score;
        private int cash;
        private String desc;

        public String getName() {
            return name;
        }

        public int getFreight() {
            return freight;
        }

        public String getCover_img() {
            return cover_img;
        }

        public int getScore() {
            return score;
        }

        public int getCash() {
            return cash;
        }

        public String getDesc() {
            return desc;
        }
    }
}
