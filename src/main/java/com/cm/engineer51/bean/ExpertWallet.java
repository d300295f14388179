/*
 * Wallet record with an id and two string amounts, money and moneys.
 */
package com.cm.engineer51.bean;

public class ExpertWallet {
    public String id;
    public String money;
    public String moneys;
}
