/*
 * A Gson-filled feed row. Unlike the detail's GuBean, its keys are headimgurl, img and favor_num,
 * so one bean cannot parse both answers. The two setters let a screen change the favor count and
 * status in place, so a redraw shows them without reloading the feed.
 */
package com.pelbelor.supertour.gugu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One gugu post in a feed: a video (video_path, cover_img) or pictures (img), with its author and counts.
 */
public class NewEntity implements Serializable {
    private int article_id;
    private String nickname;
    private String headimgurl;
    private String add_time;
    private String gugu_content;
    private String address;
    private String video_path;
    private String cover_img;
    /**
     * Null when the key is missing.
     */
    private List<String> img;
    private int comment_num;
    private int favor_num;
    private int favor_status;

    public int getArticle_id() {
        return article_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getGugu_content() {
        return gugu_content;
    }

    public String getAddress() {
        return address;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getCover_img() {
        return cover_img;
    }

    public List<String> getImg() {
        return img;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getFavor_num() {
        return favor_num;
    }

    /**
     * Changes only the count; the status has its own setter, so callers update both together.
     */
    public void setFavor_num(int favor_num) {
        this.favor_num = favor_num;
    }

    public int getFavor_status() {
        return favor_status;
    }

    public void setFavor_status(int favor_status) {
        this.favor_status = favor_status;
    }
}
