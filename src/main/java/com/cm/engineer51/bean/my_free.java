/*
 * Holds one entry of free-use data with ids, counts and start and end values, all kept as strings,
 * so arithmetic needs parsing first.
 */
package com.cm.engineer51.bean;

public class my_free {


    /**
     * c_name : 免费点
     * rcc_admin_id : 19
     * free_start : 1518192000
     * free_end : 1550580919
     * free_times : 8
     * free_free_times : 2
     */

    public String c_name;
    public String rcc_admin_id;
    public String free_start;
    public String free_end;
    public String free_times;
    public String free_free_times;
}
