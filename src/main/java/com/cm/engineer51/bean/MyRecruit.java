/*
 * Recruitment entry: id, time, name, count and type strings.
 */
package com.cm.engineer51.bean;

public class MyRecruit {
    public String recid;
    public String time;
    public String name;
    public String count;
    public String type;
}
