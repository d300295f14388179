package com.cm.engineer51.bean;

public class Trade {


    /**
     * uid : 105
     * id : 94
     * money : 28.95
     * create_time : 2017-10-14 16:57:04
     * type : 1
     * amount_money : 0.00
     * intro : 扣款(审核资质)
     */

    public String id;
    public String uid;
    /**
     * Amounts stay decimal strings such as "28.95", so no floating-point rounding happens here.
     */
    public String money;
    public String create_time;
    public String type;
    public String amount_money;
    public String intro;
}
