/*
 * Holds one balance withdrawal record as nine public string fields and makes it Parcelable so it
 * can be passed between Android components. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.cm.engineer51.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 余额提现实体类
 */

public class Withdraw implements Parcelable {

    /**
     * id : 3
     * uid : 39
     * add_time : 2017-09-25 11:35:39
     * money : 88.00
     * deposit_money : 0.00
     * status : 0
     * real_name :
     * account_name : 123
     * time : 2017.09.25 11:35
     */

    public String id;
    public String uid;
    public String add_time;
    public String money;
    public String deposit_money;
    public String status;
    public String real_name;
    public String account_name;
    public String time;

    public Withdraw() {
    }

    /**
     * Reads the nine strings in the same order writeToParcel writes them, id first and time last;
     * adding a field means placing it at the same position in both methods.
     */
    protected Withdraw(Parcel in) {
        id = in.readString();
        uid = in.readString();
        add_time = in.readString();
        money = in.readString();
        deposit_money = in.readString();
        status = in.readString();
        real_name = in.readString();
        account_name = in.readString();
        time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(add_time);
        dest.writeString(money);
        dest.writeString(deposit_money);
        dest.writeString(status);
        dest.writeString(real_name);
        dest.writeString(account_name);
        dest.writeString(time);
    }

    /**
     * Android finds this field by its fixed name to rebuild instances from a Parcel.
     */
    public static final Creator<Withdraw> CREATOR = new Creator<Withdraw>() {
        @Override
        public Withdraw createFromParcel(Parcel in) {
            return new Withdraw(in);
        }

        @Override
        public Withdraw[] newArray(int size) {
            return new Withdraw[size];
        }
    };
}
