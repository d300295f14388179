/*
 * Company summary for listings: id, name, avatar, speciality, province and city names, and an int
 * status.
 */
package com.cm.engineer51.bean;

public class CompanyBean {
    public String uid;
    public String username;
    public String avatar;
    public String speciality;
    public String province_name;

    public String city_name;

    public int status;
}
