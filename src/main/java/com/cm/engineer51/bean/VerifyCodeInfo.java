package com.cm.engineer51.bean;

/**
 * 验证码信息实体类
 */

public class VerifyCodeInfo {

    /**
     * hash : 05d9c78fc5d003c5ddd20ff3a840ce7302d9e11c
     */

    public String hash;
}
