/*
 * Reports a single success or failure result as one boolean.
 */
package com.callevex.leisure.bean.event;

public class WxPayEvent {

    public boolean isSuccess;

    public WxPayEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
