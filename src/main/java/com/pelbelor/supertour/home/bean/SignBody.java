/*
 * A serializable holder of a score and a sign_time, both strings kept exactly as set, with no
 * parsing or defaults.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

public class SignBody implements Serializable {
    private String score;
    private String sign_time;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }
}
