/*
 * Record with id, number, project, money, username, province, city, district and creation time
 * strings, plus an int project_status.
 */
package com.cm.engineer51.bean;

public class KnifeInfo {
    public String id;
    public String number;
    public String project;
    public String money;
    public String username;
    public String province;
    public String city;
    public String district;
    public String create_time;
    public int project_status;
}
