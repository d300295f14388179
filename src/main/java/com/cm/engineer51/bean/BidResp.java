/*
 * Bid result holder that can pass between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle fields in the same order and types, or values shift
 * into the wrong fields.
 */
package com.cm.engineer51.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BidResp implements Parcelable {
    public String tender_id;
    public String project_name;
    public String money;
    public String amount_money;
    public int pay;

    /**
     * Neither written to nor read from the parcel, so it is null after unparcelling.
     */
    public String project_id;

    public BidResp() {
    }

    /**
     * Reads the four strings and then pay, in the order writeToParcel writes them.
     */
    protected BidResp(Parcel in) {
        tender_id= in.readString();
        project_name= in.readString();
        money= in.readString();
        amount_money= in.readString();
        pay = in.readInt();
    }

    public static final Creator<BidResp> CREATOR = new Creator<BidResp>() {
        @Override
        public BidResp createFromParcel(Parcel in) {
            return new BidResp(in);
        }

        @Override
        public BidResp[] newArray(int size) {
            return new BidResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tender_id);
        dest.writeString(project_name);
        dest.writeString(money);
        dest.writeString(amount_money);
        dest.writeInt(pay);
    }
}
