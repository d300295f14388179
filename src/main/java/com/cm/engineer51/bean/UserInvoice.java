/*
 * Groups two Invoice records in one public holder with no logic.
 */
package com.cm.engineer51.bean;

public class UserInvoice {
    public Invoice general;  //普通发票
    public Invoice increment;  //增值发票

}
