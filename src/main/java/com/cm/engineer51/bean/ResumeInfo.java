/*
 * Resume details as strings: name, sex, phone, age, eamil, education, school, time, evaluation and
 * experience.
 */
package com.cm.engineer51.bean;

public class ResumeInfo {
    public String name;
    public String sex;
    public String phone;
    public String age;
    public String eamil;
    public String education;
    public String school;
    public String time;
    public String evaluation;
    public String experience;
}
