/*
 * Generic envelope for backend replies; its fields are read-only through getters, and T is the
 * payload type of each call.
 */
package com.callevex.leisure.bean;

/**
 * The backend's answer to every call: a code (200 is success), its message, and the data.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
