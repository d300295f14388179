/*
 * Engineer id and name pair, the element type of MyEngineer's list.
 */
package com.cm.engineer51.bean;

public class Engineer {
    public String eid;
    public String e_name;
}
