/*
 * Recruitment post details as strings: ids, company, position, headcount, type, end time, location
 * ids, pay, duties, requirements and contact. Id, Uid and Company start with a capital letter,
 * unlike the other fields.
 */
package com.cm.engineer51.bean;

public class RecruitDetailInfo {
    public String Id;
    public String Uid;
    public String Company;
    public String position;
    public String number;
    public String type;
    public String end_time;
    public String city_id;
    public String province_id;
    public String area_id;
    public String treatment;
    public String duty;
    public String require;
    public String rec_name;
    public String time;
    public String years;
    public String pay;
    public String record;
    public String site;
    public String name;
}
