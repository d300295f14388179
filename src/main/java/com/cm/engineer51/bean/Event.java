/*
 * Carries an int result and a fromPage string set once by the constructor.
 */
package com.cm.engineer51.bean;

public class Event {
    public Event(int result, String fromPage) {
        this.result = result;
        this.fromPage = fromPage;
    }

    public int result;
    public String fromPage;
}
