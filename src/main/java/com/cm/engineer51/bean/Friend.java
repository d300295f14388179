/*
 * Friend entry: id, cover name, and month and total money as floats.
 */
package com.cm.engineer51.bean;

public class Friend {
    public String inid;
    public String cover_name;
    public float month_money;
    public float total_money;
}
