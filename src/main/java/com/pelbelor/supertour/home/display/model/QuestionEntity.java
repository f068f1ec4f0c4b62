/*
 * Read-only data for one home-page question: its title, answer and read counts, and the fields of
 * one answer.
 */
package com.pelbelor.supertour.home.display.model;

import java.io.Serializable;

/**
 * A question of the home page with its first answer (nickname, headimgurl, content, img), if any.
 */
public class QuestionEntity implements Serializable {
    private String title;
    private String nickname;
    /**
     * The answer fields are plain Strings with no defaults, so they are null when no answer filled
     * them.
     */
    private String headimgurl;
    private String content;
    private String img;
    /**
     * answer_num counts all answers, while only one answer's text is carried here.
     */
    private int answer_num;
    private int read_num;

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public int getRead_num() {
        return read_num;
    }
}
