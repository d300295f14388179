/*
 * Holds a user's id, name and phone with two lists of CommData entries; the sample shows each
 * service entry nesting its own option list.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class serviceCenter {


    /**
     * service : [{"id_key":"service","name":"上海","code":"1","option":[{"province_code":"9","tags":["1"],"level":"1","desc":"上海市","id":"11","name":"浦东新区"},{"province_code":"12","tags":["2","2"],"level":"1","desc":"上海市","id":"13","name":"普陀区"}]},{"id_key":"service","name":"北京","code":"2","option":[{"province_code":"10","tags":["2","1"],"level":"1","desc":"北京市","id":"12","name":"普陀123区"}]}]
     * uid : 49
     * user_name : ABC
     * user_phone :
     */

    public String uid;
    public String user_name;
    public String user_phone;
    /**
     * service and service_center share one element type, and either stays null independently when
     * unset.
     */
    public List<CommData> service;
    public List<CommData> service_center;
}
