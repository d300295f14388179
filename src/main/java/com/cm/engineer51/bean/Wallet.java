/*
 * Holds two money amounts as strings rather than parsed numbers.
 */
package com.cm.engineer51.bean;

public class Wallet {

    /**
     * amount_money : 11.00
     * frozen_money : 0.00
     */

    public String amount_money;
    public String frozen_money;
}
