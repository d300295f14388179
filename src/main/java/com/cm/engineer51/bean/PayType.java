/*
 * String codes for payment kinds; no constant covers 4 or 7, and the fields are mutable statics,
 * not final.
 */
package com.cm.engineer51.bean;

public class PayType {
    /** 1.充值 */
    public static String CHARGE = "1";
    /** 2.普通项目 */
    public static String COMMON_PROJECT = "2";
    /** 3.vip开通 */
    public static String MEMBER = "3";
    /** 5.急聘服务 */
    public static String FAST_SERVICE = "5";
    /** 6.教授服务 */
    public static String PROFESSOR_SERVICE = "6";
    /** 8.群开通 */
    public static String CHATROOM = "8";
}
