/*
 * Field holder for a charge order: trade number, notify URL, price and subject.
 */
package com.cm.engineer51.bean;

public class ChargeResp {
    public String out_trade_no;
    public String notify_url;
    public String price;
    public String subject;
}
