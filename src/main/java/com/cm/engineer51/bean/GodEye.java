/*
 * Record with id, pin, website, type, serial and creation time, all strings.
 */
package com.cm.engineer51.bean;

public class GodEye {
    public String id;
    public String pin;
    public String website;
    public String type;
    public String serial;
    public String create_time;
}
