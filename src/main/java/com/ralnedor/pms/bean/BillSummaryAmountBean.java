/*
 * Holds three amount values as strings so they can be passed between Android components in a
 * Parcel. The fields are public and are set directly, with no accessors.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BillSummaryAmountBean implements Parcelable {

    public String offlineIncome;
    public String onlineIncome;
    public String offlineExpenditure;

    public BillSummaryAmountBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, because a Parcel is
        // read by position. Swapping two lines would not raise an error; it would put values into
        // the wrong fields.
        dest.writeString(this.offlineIncome);
        dest.writeString(this.onlineIncome);
        dest.writeString(this.offlineExpenditure);
    }

    protected BillSummaryAmountBean(Parcel in) {
        this.offlineIncome = in.readString();
        this.onlineIncome = in.readString();
        this.offlineExpenditure = in.readString();
    }

    public static final Creator<BillSummaryAmountBean> CREATOR = new Creator<BillSummaryAmountBean>() {
        @Override
        public BillSummaryAmountBean createFromParcel(Parcel source) {
            return new BillSummaryAmountBean(source);
        }

        @Override
        public BillSummaryAmountBean[] newArray(int size) {
            return new BillSummaryAmountBean[size];
        }
    };
}
