/*
 * Company summary with contact, phone, speciality, avatar, eng_num and res strings, province and
 * city names, and an int status.
 */
package com.cm.engineer51.bean;

public class CompanyInfo {
    public String uid;
    public String username;
    public String phone;
    public String contact;
    public String speciality;
    public String avatar;
    public String eng_num;
    public String res;

    public String province_name;
    public String city_name;

    public int status;
}
