/*
 * Order and project state holder, Parcelable for passing between Android components, with two
 * checks against the device clock. Its long time fields are compared as seconds with
 * System.currentTimeMillis() divided by 1000.
 */
package com.cm.engineer51.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {
    public String id;
    public String tid;
    public String pid;
    public String title;
    public int tender_type;
    public String budget;
    public int project_status;
    public int status;
    public int pay_status;
    public int is_apraise;
    public int is_giveup;
    public int is_invoice;
    public String create_time;
    public String tender_enddate;
    public long tender_endtime;
    public long top_endtime;
    /**
     * Deadline that both time checks compare the current time against.
     */
    public long service_time;
    public float top_fee;
    public int tender_count;
    public int tians;

    public Order() {

    }

    /**
     * True only while the current time in seconds is strictly before service_time. Example:
     * service_time 1000 gives true at now 999 and false at now 1000; a service_time of zero always
     * gives false.
     */
    public boolean isBudgetValid() {
        long now = System.currentTimeMillis() / 1000L;
        return now < service_time;
    }

    /**
     * Needs service_time still in the future and a gap of more than 86400 seconds from top_endtime
     * to service_time. Example: top_endtime 100000 with service_time 186400 is a gap of exactly
     * 86400 and returns false; 186401 returns true while now is below it.
     */
    public boolean isTopTimeValid() {
        long now = System.currentTimeMillis() / 1000L;
        long time = service_time / 100;
        // times are in seconds; more than one day must lie between top_endtime and service_time
        return now < service_time && service_time > top_endtime && (service_time - top_endtime) > 24 * 3600;
    }

    /**
     * Reads mirror writeToParcel in order. service_time is parcelled right after top_endtime.
     */
    protected Order(Parcel in) {
        id = in.readString();
        tid = in.readString();
        pid = in.readString();
        title = in.readString();
        tender_type = in.readInt();
        budget = in.readString();
        project_status = in.readInt();
        status = in.readInt();
        pay_status = in.readInt();
        is_apraise = in.readInt();
        is_giveup = in.readInt();
        is_invoice = in.readInt();
        create_time = in.readString();
        tender_enddate = in.readString();
        tender_endtime = in.readLong();
        top_endtime = in.readLong();
        service_time = in.readLong();
        top_fee = in.readFloat();
        tender_count = in.readInt();
        tians = in.readInt();
    }

    /**
     * Factory Android uses to rebuild Order objects and arrays from a Parcel.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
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
     * Write order and types, including the int, long and float fields, must match the Parcel
     * constructor exactly; reading an int where a long was written misaligns every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(tid);
        dest.writeString(pid);
        dest.writeString(title);
        dest.writeInt(tender_type);
        dest.writeString(budget);
        dest.writeInt(project_status);
        dest.writeInt(status);
        dest.writeInt(pay_status);
        dest.writeInt(is_apraise);
        dest.writeInt(is_giveup);
        dest.writeInt(is_invoice);
        dest.writeString(create_time);
        dest.writeString(tender_enddate);
        dest.writeLong(tender_endtime);
        dest.writeLong(top_endtime);
        dest.writeLong(service_time);
        dest.writeFloat(top_fee);
        dest.writeInt(tender_count);
        dest.writeInt(tians);
    }
}
