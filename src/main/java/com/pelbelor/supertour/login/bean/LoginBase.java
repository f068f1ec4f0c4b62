/*
 * A Serializable holder for the member's profile, every field a string, filled from the server's
 * answer. SaveObjectUtils writes and reads it whole, and only score can change after creation. No
 * serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field therefore makes an older stored copy unreadable, and SaveObjectUtils.getObject then
 * answers null.
 */
package com.pelbelor.supertour.login.bean;

import java.io.Serializable;

/**
 * The logged-in member, as the server answers it and as it is stored under "user_info".
 */
public class LoginBase implements Serializable {
    private String member_id;
    private String mobile;
    private String nickname;
    private String headimg;
    private String sex;
    private String city;
    private String birthday;
    private String proinfo;
    private String score;

    /**
     * member_id is the value TravelerListFragment sends with its useinfo request.
     */
    public String getMember_id() {
        return member_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProinfo() {
        return proinfo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
