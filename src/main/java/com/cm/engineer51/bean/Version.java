package com.cm.engineer51.bean;

public class Version {

    /**
     * version_downurl :
     * version_title : 第二版
     * version_info : 啊啊啊
     * version_code : 1
     * version_name : 2
     */

    public String version_downurl;
    public String version_title;
    public String version_info;
    /**
     * version_code arrives as a string such as "1", so parse it before any numeric comparison.
     */
    public String version_code;
    public String version_name;
}
