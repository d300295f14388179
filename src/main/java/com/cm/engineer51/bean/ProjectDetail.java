/*
 * Field holder for a project's full details: owner, budget, contact, location, content, two-level
 * type, tender, evaluation, survey and service dates, top fee and days, acceptance, bond and
 * ratio, plus reson, bond_url and discheckimg strings. status, pay_status and tender_type are
 * ints; all other scalars are strings, and file holds a single PFile rather than a list.
 */
package com.cm.engineer51.bean;

public class ProjectDetail {
    public String id;
    public String uid;
    public String username;
    public String budget;
    public String phone;
    public String title;
    public String province;
    public String city;
    public String district;
    public String address;
    public String content;
    public String project_type_one;
    public String project_type_one_name;
    public String project_type_two;
    public String project_type_two_name;
    public String tender_enddate;
    public String evaluation_enddate;
    public String survey_date;
    public String service_date;
    public String service_enddate;
    public String tender_count;
    public String top_money;
    public String top_day;
    public String acceptance;
    public String bond;
    public String bond_ratio;
    public String number;
    public String province_name;
    public String city_name;
    public String district_name;
    public int status;
    public String reson;
    public int pay_status;
    public String bond_url;

    public int tender_type;

    public String discheckimg;

    public PFile file;

}
