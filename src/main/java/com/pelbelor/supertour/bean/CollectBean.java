/*
 * Has no getters, so its values leave only through serialization, where the field names type,
 * post_id and member_id are the keys.
 */
package com.pelbelor.supertour.bean;

import java.io.Serializable;

/**
 * The body of a collect request: what is collected (type 1 a news, 2 a column item), its id and
 * the member.
 */
public class CollectBean implements Serializable {
    private int type;
    private int post_id;
    private int member_id;

    public CollectBean(int type, int post_id, int member_id) {
        this.type = type;
        this.post_id = post_id;
        this.member_id = member_id;
    }
}
