/*
 * Field holder for an expert service order: id, number, time, bond and location strings, int flags
 * for pay, project and appraisal status, and a comment boolean.
 */
package com.cm.engineer51.bean;

public class ExpertService {
    public String id;
    public String number;
    public String create_time;
    public int is_paid;
    public int pay_status;
    public int status;
    public String bond;
    public int project_status;
    public int is_apraise;
    public String province;
    public String city;
    public String district;
    public boolean comment;
}
