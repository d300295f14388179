/*
 * Field holder for a submitted bid: bidder identity, contact and home location, offer, service and
 * scheme text, service area, bond and project id, plus attached PFile entries. Each place appears
 * as a code field beside a matching _name field.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class Bid {
    public String uid;
    public String username;
    public String speciality;
    public String city;
    public String city_name;
    public String district_name;
    public String phone;

    public String certificatename;

    public String offer;
    public String service;
    public String scheme;
    public String service_province;
    public String service_province_name;
    public String service_city;
    public String service_city_name;
    public String service_district;
    public String service_district_name;

    public String bond;

    public String project_id;

    public List<PFile> file;

    public String email;

    public String province;
    public String province_name;
}
