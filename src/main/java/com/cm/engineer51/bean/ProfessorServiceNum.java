/*
 * Holds one string field, num.
 */
package com.cm.engineer51.bean;

public class ProfessorServiceNum {
    public String num;
}
