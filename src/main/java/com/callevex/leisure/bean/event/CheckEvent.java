/*
 * Event object carrying the name and number that were read; the fields are public and also exposed
 * through getters.
 */
package com.callevex.leisure.bean.event;

/**
 * Posted when the face check has read a name and an ID number.
 */
public class CheckEvent {

    public String name;
    public String no;

    public CheckEvent(String name, String no) {
        this.name = name;
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }
}
