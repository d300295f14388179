/*
 * Field holder for a project case: id, title, budget, content and creation time.
 */
package com.cm.engineer51.bean;

public class Case {
    public String pid;
    public String title;
    public String budget;
    public String content;
    public String create_time;
}
