/*
 * Resume entry: id, time and name strings with an int type.
 */
package com.cm.engineer51.bean;

public class Resume {
    public String resid;
    public String time;
    public String name;

    public int type;
}
