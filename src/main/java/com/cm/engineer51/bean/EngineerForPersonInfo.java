/*
 * Field holder for a person's engineer profile: account names, type, phone and email, home
 * location, two service levels with names, service location, speciality, certificate name, status
 * and id card, plus a list of EngineerCertificateFile entries. Every scalar is a string, including
 * user_type and status, so numeric comparison needs parsing first. Location codes sit beside
 * matching name fields.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class EngineerForPersonInfo {

    public String id;
    public String user_nicename;
    public String user_type;
    public String user_phone;
    public String user_email;
    public String user_truename;
    public String province;
    public String city;
    public String district;
    public String service_two;
    public String service_name;
    public String service_name2;
    public String service_one;
    public String serviceprovince;
    public String servicecity;
    public String servicedistrict;
    public String serviceprovincename;
    public String servicecityname;
    public String servicedistrictname;
    public String speciality;
    public String certificatename;
    public String status;
    public String res;
    public String idcard;
    public String sex;
    public String province_name;
    public String city_name;
    public String district_name;
    public String c;
    public String invitation_code;

    public List<EngineerCertificateFile> file;
}
