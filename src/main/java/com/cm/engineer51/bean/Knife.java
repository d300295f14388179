/*
 * Record with id, serial, pn, type, amount and frozen money strings, and creation time.
 */
package com.cm.engineer51.bean;

public class Knife {
    public String id;
    public String serial;
    public String pn;
    public String type;
    public String amount_money;
    public String frozen_money;
    public String create_time;
}
