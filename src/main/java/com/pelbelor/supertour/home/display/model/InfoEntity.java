/*
 * Plain data for one home-page news item, read only through getters. It holds id, title, content,
 * name, two picture fields (pic1 and thumb) and the counts pl_num and read_num.
 */
package com.pelbelor.supertour.home.display.model;

import java.io.Serializable;

/**
 * A news item of the home page (headline and news list); name is its category, "专题" for a column topic.
 */
public class InfoEntity implements Serializable {
    /**
     * An int that defaults to 0 when the answer lacks it, so a missing id reads as 0.
     */
    private int id;
    private String title;
    private String content;
    private String name;
    private String pic1;
    private String thumb;
    /**
     * pl_num and read_num are separate counts, both 0 when unset.
     */
    private int pl_num;
    private int read_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPic1() {
        return pic1;
    }

    public String getThumb() {
        return thumb;
    }

    public int getPl_num() {
        return pl_num;
    }

    public int getRead_num() {
        return read_num;
    }
}
