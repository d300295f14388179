/*
 * Record of a username, media type, subject, actions and time, with an int status.
 */
package com.cm.engineer51.bean;

public class GodEyeInfo {
    public String id;
    public String username;
    public String mediatype;
    public String subject;
    public String actions;
    public String time;
    public int status;
}
