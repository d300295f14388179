package com.cm.engineer51.bean;

/**
 * The WeChat Pay order the server prepares; its fields are copied into the SDK's PayReq.
 */
public class weixin {
    public String appid;
    public String mch_id;
    public String prepay_id;
    public String nonce_str;
    public String timestamp;
    public String sign;
    public String trade_type;
}
