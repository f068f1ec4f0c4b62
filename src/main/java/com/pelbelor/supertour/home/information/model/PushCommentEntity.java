/*
 * Serializable holder for two strings, a send status and a comment id, each with its own getter
 * and setter; both stay null until set.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;

public class PushCommentEntity implements Serializable{

    private String sendStatus;
    private String comment_id;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }
}
