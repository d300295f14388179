/*
 * Field holder for a service order's details: requester and party contacts, location, content,
 * status and timing strings, is_software as the only int, and a play_log list. Status values such
 * as pay_status and project_status are strings here.
 */
package com.cm.engineer51.bean;

import java.util.List;
import java.util.Map;

public class ProfessorServiceDetail {
    public String id;
    public String uid;
    public String username;
    public String phone;
    public String c_name;
    public String create_time;
    public String pay_time;
    public String pay_status;
    public String number;
    public String project_type_two;
    public String bond;
    public String province;
    public String city;
    public String district;

    public String party_username;
    public String party_phone;
    public String party_company;

    public String content;
    public String address;
    public int is_software;
    public String is_rcc_free;
    public String project_status;
    public String complete_decide;
    public String complete_reason;
    public String complete_time;
    public String pn;
    public String status;
    public String examine_time;
    public String not_through_time;
    public String through_time;
    public String is_apraise;
    public String create_ip;
    /**
     * Each entry is a generic string-keyed map, so values need casting; the nested play_log class
     * shares the name but is not the list's element type.
     */
    public List<Map<String,Object>> play_log;

    class play_log{
        public String id;
        public String create_time;
    }


}
