/*
 * Read-only and filled by Gson. address_id is an int here, while ReceiveBean carries it as text,
 * so moving an id between them needs a conversion.
 */
package com.pelbelor.supertour.home.bean;

import java.io.Serializable;

/**
 * One of the member's shipping addresses.
 */
public class MyAddressEntity implements Serializable {
    private int address_id;
    private String username;
    private String phone;
    private String address;
    private String post_code;

    public int getAddress_id() {
        return address_id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getPost_code() {
        return post_code;
    }
}
