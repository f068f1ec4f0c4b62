/*
 * Holds one page of comments on a column video. CommentBean mirrors NewsDetailCommentEntity's
 * comment without member_id, yet it is a separate type, so code written for one cannot take the
 * other. Its setters let a screen change a shown comment in place, while the list itself has no
 * setter and is null when nothing filled it.
 */
package com.pelbelor.supertour.home.information.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the comments of a column video.
 */
public class VideoCommentEntity implements Serializable {
    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    /** A comment; favor_status 1 when the member liked it. */
    public static class CommentBean implements Serializable {
        private int comment_id;
        private String nickname;
        private String headimg;
        private String content;
        /**
         * add_time is a String that nothing here parses.
         */
        private String add_time;
        /**
         * favor_num and favor_status are independent fields, and a setter on one never updates the
         * other. A like changes both, for example favor_num from 2 to 3 and favor_status to 1.
         */
        private int favor_num;
        private int favor_status;

        public int getComment_id() {
            return comment_id;
        }

        /**
         * Setters store any value as given, with no checks; a 0 id or a null text is kept.
         */
        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getFavor_num() {
            return favor_num;
        }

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
}
