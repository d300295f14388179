/*
 * Login result: user id, login name, hash, and int isservice and user_type.
 */
package com.cm.engineer51.bean;

public class LoginData {
    public String id;
    public String user_login;
    public String hash;
    public int isservice;
    public int user_type;
}
