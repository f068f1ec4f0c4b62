/*
 * A mutable row model with plain getters and setters for a name, some text and two image fields.
 * Unlike the other beans it is not Serializable, so it cannot pass through SaveObjectUtils or a
 * Serializable Intent extra.
 */
package com.pelbelor.supertour.person.bean;

/**
 * One row of MyTourActivity.
 */
public class TourEntity {
    private String name;
    private String content;
    private String headImg;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
