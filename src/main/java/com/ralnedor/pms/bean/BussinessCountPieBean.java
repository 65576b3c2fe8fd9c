/*
 * One data point with an int number and two strings, months and yearMonth. It is the element type
 * of BussinessCountPie's lists and is parceled field by field.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BussinessCountPieBean implements Parcelable {

    private int number;
    private String months;
    private String yearMonth;

    public String getMonths() {
        return months;
    }

    public int getNumber() {
        return number;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written first and the two strings after it. createTypedArrayList in
        // BussinessCountPie calls the CREATOR below once per element, so every element must use
        // exactly this layout.
        dest.writeInt(this.number);
        dest.writeString(this.months);
        dest.writeString(this.yearMonth);
    }

    public BussinessCountPieBean() {
    }

    protected BussinessCountPieBean(Parcel in) {
        this.number = in.readInt();
        this.months = in.readString();
        this.yearMonth = in.readString();
    }

    public static final Creator<BussinessCountPieBean> CREATOR = new Creator<BussinessCountPieBean>() {
        @Override
        public BussinessCountPieBean createFromParcel(Parcel source) {
            return new BussinessCountPieBean(source);
        }

        @Override
        public BussinessCountPieBean[] newArray(int size) {
            return new BussinessCountPieBean[size];
        }
    };
}
