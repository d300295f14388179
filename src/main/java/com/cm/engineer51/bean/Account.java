/*
 * Account holder plus SQL strings for its table: an autoincrement _id key with phone and password
 * varchar columns; creation is skipped when the table already exists.
 */
package com.cm.engineer51.bean;

public class Account {
    public static String TABLE_NAME = "account";
    public static String CREATE_TABLE = "create table if not exists "
            + TABLE_NAME
            + "(_id integer primary key autoincrement, "
            + "phone varchar,"
            + "password varchar)";
    public static String DELETE_TABLE = "drop table " + "account";

    public String phone;
    public String password;
}
