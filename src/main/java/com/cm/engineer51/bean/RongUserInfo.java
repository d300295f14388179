/*
 * User id, display name and avatar URL strings.
 */
package com.cm.engineer51.bean;

public class RongUserInfo {
    public String uid;
    public String name;
    public String avatar_url;
}
