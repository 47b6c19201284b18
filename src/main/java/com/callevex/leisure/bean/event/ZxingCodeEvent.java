/*
 * Wraps one code string, which can be read directly or through getCode.
 */
package com.callevex.leisure.bean.event;

public class ZxingCodeEvent {

    public String code;

    public ZxingCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
