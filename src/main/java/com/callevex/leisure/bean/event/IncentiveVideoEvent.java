/*
 * Pairs an int flag with a type string; the constructor takes the flag first.
 */
package com.callevex.leisure.bean.event;

public class IncentiveVideoEvent {

    public int flag;
    public String type;

    public IncentiveVideoEvent(int flag, String type) {
        this.type = type;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public String getType() {
        return type;
    }
}
