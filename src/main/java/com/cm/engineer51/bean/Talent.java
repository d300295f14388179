/*
 * Carries one talent record as public fields and flattens it into an Android Parcel so it can
 * travel between components. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The Parcel stores no
 * field names, so order and type are the only link between the two sides.
 */
package com.cm.engineer51.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Talent implements Parcelable {
    /**
     * uid : 1
     * username :
     * avatar : www.baidu.com
     * service_one : 1
     * service_two : 1
     * status : 1
     * praise : 0
     * level :
     * province_name :
     * city_name :
     * district_name :
     * speciality : null
     * user_phone :
     * user_email :
     * certificatename :
     * giveup : 1
     */

    public String uid;
    public String username;
    public String avatar;
    public String service_one;
    public String service_two;
    public int status;
    public String praise;
    public String level;
    public String province_name;
    public String city_name;
    public String district_name;
    public String speciality;
    public String user_phone;
    public String user_email;
    public String certificatename;
    public int giveup;
    public String tid;  //投诉来的用户id和理由
    public String reson;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this empty
     * constructor is what a plain new Talent() relies on.
     */
    public Talent() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; status and giveup are the two ints and
     * every other field is a string, so a swapped or missed field shifts every value after it.
     */
    protected Talent(Parcel in) {
        uid = in.readString();
        username = in.readString();
        avatar = in.readString();
        service_one = in.readString();
        service_two = in.readString();
        status = in.readInt();
        praise = in.readString();
        level = in.readString();
        province_name = in.readString();
        city_name = in.readString();
        district_name = in.readString();
        speciality = in.readString();
        user_phone = in.readString();
        user_email = in.readString();
        certificatename = in.readString();
        giveup = in.readInt();
        tid = in.readString();
        reson = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(service_one);
        dest.writeString(service_two);
        dest.writeInt(status);
        dest.writeString(praise);
        dest.writeString(level);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(district_name);
        dest.writeString(speciality);
        dest.writeString(user_phone);
        dest.writeString(user_email);
        dest.writeString(certificatename);
        dest.writeInt(giveup);
        dest.writeString(tid);
        dest.writeString(reson);
    }

    /**
     * Android looks up this static field by its fixed name when unparceling; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<Talent> CREATOR = new Creator<Talent>() {
        @Override
        public Talent createFromParcel(Parcel in) {
            return new Talent(in);
        }

        @Override
        public Talent[] newArray(int size) {
            return new Talent[size];
        }
    };
}
