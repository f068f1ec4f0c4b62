/*
 * Plain data holder for one calendar day, with public fields set directly by callers.
 */
package com.pelbelor.supertour.bean;

public class DateEntity {

    /**
     * Kept as a long, since a millisecond timestamp does not fit in an int.
     */
    public long million;//时间戳
    public String weekName;//星期名字
    public int weekNum;
    public String date;//日期  5（号）
    public boolean isToday;//是否为今天
    public String day;//号名字  7 星期几
    public String month;//  月份 6月
    public String year;//  2017年
    public boolean ischeck;
    public boolean is_gps=false;

    /**
     * Lists every field, including ischeck and is_gps, for logging and debugging.
     */
    @Override
    public String toString() {
        return "DateEntity{" +
                "million=" + million +
                ", weekName='" + weekName + '\'' +
                ", weekNum=" + weekNum +
                ", date='" + date + '\'' +
                ", isToday=" + isToday +
                ", day='" + day + '\'' +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", ischeck=" + ischeck +", is_gps="+is_gps+
                '}';
    }
}
