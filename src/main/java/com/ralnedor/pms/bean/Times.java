/*
 * Holds a display string with a year and month as ints, and makes the three values Parcelable.
 * writeToParcel writes showTime, year and month in that order. The Parcel constructor reads them
 * back in that order so that CREATOR can rebuild copies.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Times implements Parcelable {

    private String showTime;
    private int year;
    private int month;

    /**
     * Leaves showTime null and year and month at zero until they are set.
     */
    public Times() {
    }

    public int getMonth() {
        return month;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getYear() {
        return year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Reads one string and then two ints, matching writeToParcel. Swapping the two int reads would
     * silently exchange year and month.
     */
    protected Times(Parcel in) {
        showTime = in.readString();
        year = in.readInt();
        month = in.readInt();
    }

    public static final Creator<Times> CREATOR = new Creator<Times>() {
        @Override
        public Times createFromParcel(Parcel in) {
            return new Times(in);
        }

        @Override
        public Times[] newArray(int size) {
            return new Times[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(showTime);
        parcel.writeInt(year);
        parcel.writeInt(month);
    }
    /**
     * Stores the three values as given, with no check on the month's range.
     */
    public Times(String showTime, int year, int month) {
        this.showTime = showTime;
        this.year = year;
        this.month = month;
    }
}
