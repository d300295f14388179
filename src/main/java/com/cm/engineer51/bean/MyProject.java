/*
 * Project summary: id, title, budget and time strings, with int type, status, pay, appraisal, paid
 * and invoice flags.
 */
package com.cm.engineer51.bean;

public class MyProject {
    public String id;
    public String title;
    public String budget;
    public int tender_type;
    public int project_status;
    public int status;
    public int pay_status;
    public int is_apraise;
    public int is_paid;
    public int is_invoice;
    public String create_time;
}
