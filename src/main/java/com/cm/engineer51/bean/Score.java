/*
 * Score record: id, integral, intro and creation time strings.
 */
package com.cm.engineer51.bean;

public class Score {
    public String id;
    public String integral;
    public String intro;
    public String create_time;
}
