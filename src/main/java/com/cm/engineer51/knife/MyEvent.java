package com.cm.engineer51.knife;

/**
 * EventBus event about the session; code "111" means the server refused the login (the user has
 * to log in again).
 */
public class MyEvent {
    public String code;
    public String msg;

    public MyEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
