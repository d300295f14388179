/*
 * Holds two money amounts as strings: pay_money and user_money.
 */
package com.cm.engineer51.bean;

public class EnWallet {
    public String pay_money;
    public String user_money;
}
