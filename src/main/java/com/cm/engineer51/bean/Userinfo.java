/*
 * Holds a user profile as public fields: identity and contact strings, home and service region
 * codes with their display names, and a list of certificates. Only res and status are ints, so
 * they read 0 when never set, while every other field reads null. No method reads or checks the
 * data.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class Userinfo {

    /**
     * res : 1
     * user_type : 1
     * user_nicename :
     * user_truename :
     * user_phone :
     * user_email :
     * id : 45
     * c : 1
     * certificate : [{"id":"50","user_id":"45","certificatename":"法定代表人身份证","status":"4","file":{"file_id":"3332","file_name":"7.jpg","upload_time":"1522829209","file_path":"uploads/file/20180404\\8f5aca93a30b52154c863a060109997d.jpg"},"relation":"1"},{"id":"51","user_id":"45","certificatename":"经办人身份证 正面","status":"4","file":{"file_id":"3333","file_name":"7.jpg","upload_time":"1522829215","file_path":"uploads/file/20180404\\13c13045d016feb5a0c1c1b7669b5163.jpg"},"relation":"2"},{"id":"52","user_id":"45","certificatename":"经办人身份证 反面","status":"4","file":{"file_id":"3334","file_name":"7.jpg","upload_time":"1522829221","file_path":"uploads/file/20180404\\6119154788225ab2d2530c84235457bc.jpg"},"relation":"3"},{"id":"53","user_id":"45","certificatename":"委托书 正面","status":"4","file":{"file_id":"3335","file_name":"8.jpg","upload_time":"1522829228","file_path":"uploads/file/20180404\\6a8ef5cf0a2869e58f7e3c217538ba01.jpg"},"relation":"4"},{"id":"54","user_id":"45","certificatename":"营业执照","status":"4","file":{"file_id":"3344","file_name":"touxiang_0011.png","upload_time":"1522830173","file_path":"uploads/file/20180404\\61f1e6356a8cc2c6185e0d2f7203878e.png"},"relation":"5"},{"id":"55","user_id":"45","certificatename":"专业资格证书","status":"4","file":{"file_id":"3345","file_name":"banner1.jpg","upload_time":"1522830193","file_path":"uploads/file/20180404\\2d570e5c5b8f50f6c8177f6c1709a07a.jpg"},"relation":"6"},{"id":"56","user_id":"45","certificatename":"灯光师施工经验证明","status":"4","file":{"file_id":"3346","file_name":"B03.png","upload_time":"1522830207","file_path":"uploads/file/20180404\\3c9c30c526c011a95309195907e9e7c2.png"},"relation":"7"}]
     * sex : 男
     * job : CEO
     * company : 12
     * invitation_code :
     * service_one : 2
     * service_two :
     * status : 1
     * praise : 100
     * level : 初级
     * address : 浦东新区
     * province : 310000
     * city : 310100
     * district : 310115
     * province_name : 上海市
     * city_name : 上海市
     * district_name : 浦东新区
     * speciality : 灯具无损
     */

    public int res;
    public String user_phone;
    public String id;
    public String c;
    public String user_nicename;
    public String user_truename;
    public String user_email;
    public String sex;
    public String job;
    public String company;
    /**
     * service_one and service_two are separate strings; the sample leaves the second empty, so
     * callers can meet an empty or null value.
     */
    public String service_one;
    public String service_two;
    public String invitation_code;
    public int status;
    public String address;
    public String speciality;
    /**
     * These region codes sit beside the matching display names in province_name, city_name and
     * district_name; the sample pairs each code with its name.
     */
    public String province;
    public String city;
    public String district;
    public String province_name;
    public String city_name;
    public String district_name;
    /**
     * The fields from here to servicedistrict have no entry in the sample above, so they stay null
     * unless something assigns them.
     */
    public String service_name;
    public String service_name2;
    public String certificatename;
    public String idcard;
    public String serviceprovincename;
    public String servicecityname;
    public String servicedistrictname;
    /**
     * Service-region codes that parallel the three service name fields above, as the home region
     * codes parallel their names.
     */
    public String serviceprovince;
    public String servicecity;
    public String servicedistrict;
    /**
     * Stays null, not an empty list, when nothing assigns it; the sample shows one entry per
     * certificate.
     */
    public List<Certificate> certificate;

    public int i;  //设置is_admin 用户是否是客服 0:客服，1：非客服
}
