/*
 * User name, phone and uid with a list of Service id-name pairs.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class ProfessorService {

    public String user_name;

    public String user_phone;
    public String uid;

    public List<Service> service;
}
