/*
 * Same fields as GodEyeInfo plus a message string; status is the only int.
 */
package com.cm.engineer51.bean;

public class GodEyeDetailInfo {
    public String id;
    public String username;
    public String mediatype;
    public String subject;
    public String actions;
    public String time;
    public int status;
    public String message;
}
