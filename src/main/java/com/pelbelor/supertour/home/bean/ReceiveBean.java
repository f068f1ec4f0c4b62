/*
 * Read-only and filled by Gson from address_id, receive_nickname, receive_address and phone, all
 * strings; a missing key leaves null, which code showing them must handle.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

/**
 * Where an order is shipped.
 */
public class ReceiveBean implements Serializable {
    private String address_id;
    private String receive_nickname;
    private String receive_address;
    private String phone;

    public String getAddress_id() {
        return address_id;
    }

    public String getReceive_nickname() {
        return receive_nickname;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public String getPhone() {
        return phone;
    }
}
