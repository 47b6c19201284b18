/*
 * Carries a single user name string to whoever receives this event.
 */
package com.callevex.leisure.bean.event;

public class RegisterEvent {

    public String userName;

    public RegisterEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
