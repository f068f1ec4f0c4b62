/*
 * Filled by Gson from the sendStatus key; the int stays 0 when the key is missing.
 */
package com.pelbelor.supertour.friends.bean;

import java.io.Serializable;

/**
 * The answer to sending a gugu post: sendStatus 1 when it was kept.
 */
public class SendGuEntity implements Serializable {
    private int sendStatus;

    public int getSendStatus() {
        return sendStatus;
    }
}
