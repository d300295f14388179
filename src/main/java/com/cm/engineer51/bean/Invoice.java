/*
 * Invoice holder that passes between Android components as a Parcelable. It carries two address
 * blocks, a company one (province, city, district with _name fields and company_address) and a
 * user_ one, each as code and name pairs. Every field is a String, so the Parcel constructor and
 * writeToParcel each handle the 26 fields with readString and writeString.
 */
package com.cm.engineer51.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Invoice implements Parcelable {
    public String project_name;
    public String money;
    public String create_time;
    public String id;
    public String type;
    public String name;
    public String content;
    public String qualification;
    public String identification;
    public String province;
    public String province_name;
    public String city;
    public String city_name;
    public String district;
    public String district_name;
    public String company_address;
    public String phone;
    public String bank_account;
    public String username;
    public String user_province;
    public String user_province_name;
    public String user_city;
    public String user_city_name;
    public String user_district;
    public String user_district_name;
    public String user_address;

    /**
     * Empty constructor for filling an invoice field by field before parcelling.
     */
    public Invoice() {

    }

    /**
     * Parcel stores values without names, so this read order must equal the write order in
     * writeToParcel; adding a field in one method only, or at a different position, shifts every
     * later value. Example: a new write after money but no matching read would put that value into
     * create_time.
     */
    protected Invoice(Parcel in) {
        project_name = in.readString();
        money = in.readString();
        create_time = in.readString();
        id = in.readString();
        type = in.readString();
        name = in.readString();
        content = in.readString();
        qualification = in.readString();
        identification = in.readString();
        province = in.readString();
        province_name = in.readString();
        city = in.readString();
        city_name = in.readString();
        district = in.readString();
        district_name = in.readString();
        company_address = in.readString();
        phone = in.readString();
        bank_account = in.readString();
        username = in.readString();
        user_province = in.readString();
        user_province_name = in.readString();
        user_city = in.readString();
        user_city_name = in.readString();
        user_district = in.readString();
        user_district_name = in.readString();
        user_address = in.readString();
    }

    /**
     * Factory Android uses to rebuild Invoice objects and arrays when unparcelling.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    /**
     * Zero, as no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 26 strings; null fields are accepted by writeString and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(project_name);
        dest.writeString(money);
        dest.writeString(create_time);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(qualification);
        dest.writeString(identification);
        dest.writeString(province);
        dest.writeString(province_name);
        dest.writeString(city);
        dest.writeString(city_name);
        dest.writeString(district);
        dest.writeString(district_name);
        dest.writeString(company_address);
        dest.writeString(phone);
        dest.writeString(bank_account);
        dest.writeString(username);
        dest.writeString(user_province);
        dest.writeString(user_province_name);
        dest.writeString(user_city);
        dest.writeString(user_city_name);
        dest.writeString(user_district);
        dest.writeString(user_district_name);
        dest.writeString(user_address);
    }
}
