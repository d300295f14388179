/*
 * Holds an id and the string fields money, prestored, moneys and free.
 */
package com.cm.engineer51.bean;

public class ExpertServiceWithFree {
    public String id;
    public String money;
    public String prestored;
    public String moneys;
    public String free;
}
