/*
 * Service tree node: id, name and a child list of the same type, allowing nesting.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class ServiceBean {
    public String id;
    public String name;
    public List<ServiceBean> child;
}
