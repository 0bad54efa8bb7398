package com.zalmedor.jinjinfinancial.net.http;

/**
 * The envelope of every server reply: {"code": int, "msg": String, "data": T}. Code 200 is
 * success.
 */
public class BaseResponse<T> {

    /**
     * Gson fills these by field name, so the names must match the JSON keys.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
