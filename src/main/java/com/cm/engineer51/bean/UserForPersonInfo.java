package com.cm.engineer51.bean;

public class UserForPersonInfo {

    /**
     * user_type : 2
     * user_nicename :
     * user_email :
     * user_truename :
     * user_phone :
     * id : 3
     * address : 啊啊啊啊
     * province : 310000
     * city : 310100
     * district : 310101
     * sex : 1
     * job : 经理
     * company :
     * invitation_code :
     * province_name : 上海市
     * city_name : 上海市
     * district_name : 黄浦区
     */

    public String user_type;
    public String user_nicename;
    public String user_email;
    public String user_truename;
    public String user_phone;
    public String id;
    public String address;
    /**
     * Region codes such as 310000, 310100 and 310101 are kept as strings. The readable names come
     * in the matching *_name fields.
     */
    public String province;
    public String city;
    public String district;
    public String sex;
    public String job;
    public String company;
    public String invitation_code;
    public String province_name;
    public String city_name;
    public String district_name;

}
