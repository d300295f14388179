/*
 * Engineer id, name, phone and sex, plus a list of EngineerFile certificates.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class EngineerDetailInfo {
    public String eid;
    public String e_name;
    public String e_phone;
    public String e_sex;

    public List<EngineerFile> certificate;
}
