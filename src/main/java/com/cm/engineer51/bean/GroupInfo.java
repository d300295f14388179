/*
 * Group record: group id, uid, group name and creation time strings.
 */
package com.cm.engineer51.bean;

public class GroupInfo {
    public String group_id;
    public String uid;
    public String group_name;
    public String create_time;
}
