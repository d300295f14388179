package com.cm.engineer51.bean;

/**
 * A message in the user's notice box.
 */
public class Notice {
    public String id;
    public String title;
    public String create_time;
    /**
     * HTML text.
     */
    public String content;
    /**
     * 0 = unread, 1 = read.
     */
    public int is_read;
}
