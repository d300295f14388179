package com.cm.engineer51.bean;

public class my_prestored {


    /**
     * c_name : 计次点
     * rcc_admin_id : 78
     * free_start : 0
     * free_end : 0
     * money : 一次200.00
     * free_money : 200.00一次
     */

    public String c_name;
    public String rcc_admin_id;
    public String free_start;
    public String free_end;
    /**
     * money and free_money hold text like "一次200.00", not bare numbers, so they cannot be parsed
     * directly.
     */
    public String money;
    public String free_money;
}
