/*
 * Project list item: id, title, city, time, budget and money strings, with int tender type, top,
 * bond, status and tender flags.
 */
package com.cm.engineer51.bean;

public class Project {
    public String id;
    public String title;
    public String city_name;
    public String create_time;
    public String budget;
    public String money;
    public int tender_type;
    public int istop; //是否置顶
    public int isbound; //是否有保证金
    public int status;
    public int tender;
}
