/*
 * Profile summary: id, name, type, balance, avatar, mobile, praise, score, level, float stars, and
 * int payment_pass and band_mobile flags.
 */
package com.cm.engineer51.bean;

public class PersonalCenter {
    public String id;
    public String user_nicename;
    public int user_type;
    public String amount_money;
    public String avatar;
    public String mobile;
    public String praise;
    public String score;
    public int level;
    public float stars;
    public int payment_pass;
    public int band_mobile;
}
