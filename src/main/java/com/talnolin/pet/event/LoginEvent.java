/*
 * Holds one event name string that is fixed at construction. The four constants supply the
 * expected names, but the public field accepts any string.
 */
package com.talnolin.pet.event;

public class LoginEvent {
    //  Login/logout event
    public static final String TYPE_LOGIN = "USER_LOGIN";
    public static final String TYPE_LOGIN_WECHAT = "USER_LOGIN_WECHAT";
    public static final String TYPE_LOGIN_FACEBOOK = "USER_LOGIN_FACEBOOK";
    public static final String TYPE_LOGOUT = "USER_LOGOUT";
    public String eventName;

    public LoginEvent(String eventName) {
        this.eventName = eventName;
    }
}
