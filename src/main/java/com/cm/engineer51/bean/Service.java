/*
 * Service id and name pair, listed by ProfessorService.
 */
package com.cm.engineer51.bean;

public class Service {
    public String id;
    public String name;
}
