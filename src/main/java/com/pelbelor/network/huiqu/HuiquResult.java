/*
 * Filled by Gson from the body's code, msg and data keys, with no setters; data takes its type
 * from T in the api method's declared return type.
 */
package com.pelbelor.network.huiqu;

/**
 * The server's answer: code "200" with data on success, any other code with msg telling why not.
 */
public class HuiquResult<T> {
    public static final String SUCCESS = "200";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
