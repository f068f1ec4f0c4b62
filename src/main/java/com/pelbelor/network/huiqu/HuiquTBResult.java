/*
 * Filled by Gson from the code and msg keys only, and it has no setters.
 */
package com.pelbelor.network.huiqu;

/**
 * An answer without data: code "200" on success, "1" when the server refuses with msg for the user.
 */
public class HuiquTBResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
