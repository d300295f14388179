/*
 * Field holder for a company profile: company, bank and tax details, the account's names, email
 * and phone, a contact person's details, membership and verification fields, and location. Only
 * user_type is an int; every other field is a string. Province, city and district come as codes
 * with matching _name fields.
 */
package com.cm.engineer51.bean;

public class Company {
    public String id;
    public String company;
    public String contact;
    public String sex;
    public String bank;
    public String account;
    public String registration;
    public String registered;
    public String taxpayer;
    public String proxy;
    public String com_profile;
    public String user_nicename;
    public String user_truename;
    public String user_email;
    public String user_phone;
    public String c_name;
    public String c_sex;
    public String c_job;
    public String c_address;
    public String c_zip_code;
    public String c_telephone;
    public String member;
    public String member_time;
    public String real;
    public int user_type;
    public String province;
    public String city;
    public String district;
    public String c_phone;
    public String c_email;
    public String c_fax;
    public String invitation_code;

    public String province_name;
    public String city_name;
    public String district_name;
}
