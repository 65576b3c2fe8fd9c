/*
 * Holds two int counters, num and monthNum, with getters, setters and Parcel support.
 * BussinessCount uses it for each of its four nested values.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BussinessCountBean implements Parcelable {

    private int num;
    private int monthNum;

    public int getMonthNum() {
        return monthNum;
    }

    public int getNum() {
        return num;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // num is written before monthNum and read back in that order. Both are 0 on a bean made
        // with the no-arg constructor, and 0 is carried through the Parcel like any other value.
        dest.writeInt(this.num);
        dest.writeInt(this.monthNum);
    }

    public BussinessCountBean() {
    }

    protected BussinessCountBean(Parcel in) {
        this.num = in.readInt();
        this.monthNum = in.readInt();
    }

    public static final Creator<BussinessCountBean> CREATOR = new Creator<BussinessCountBean>() {
        @Override
        public BussinessCountBean createFromParcel(Parcel source) {
            return new BussinessCountBean(source);
        }

        @Override
        public BussinessCountBean[] newArray(int size) {
            return new BussinessCountBean[size];
        }
    };
}
