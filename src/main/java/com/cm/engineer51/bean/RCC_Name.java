/*
 * Three strings: rcc_set_company, rcc_name and rcc_set_name.
 */
package com.cm.engineer51.bean;

public class RCC_Name {
    public String rcc_set_company;
    public String rcc_name;
    public String rcc_set_name;
}
