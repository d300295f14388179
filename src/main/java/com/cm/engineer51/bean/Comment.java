/*
 * Field holder for one comment: sender name, id and avatar, recipient id, title, text, time and an
 * int star count.
 */
package com.cm.engineer51.bean;

public class Comment {
    public String from_nicename;
    public String from_uid;
    public String to_uid;

    public String title;
    public String content;
    public String create_time;
    public String from_avatar;

    public int star;
}
