/*
 * Payment details: budget id, uid, budget, top, money and total amount strings, and an int pay.
 */
package com.cm.engineer51.bean;

public class PayResp {
    public String budget_id;
    public String uid;
    public String budget;
    public String top_money;
    public String money;
    public String amount_money;
    public int pay;
}
