/*
 * Field holder for one slide: its id, name, picture and link.
 */
package com.cm.engineer51.bean;

public class Banner {
    public String slide_id;
    public String slide_name;
    public String slide_pic;
    public String slide_url;
}
