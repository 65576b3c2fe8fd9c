/*
 * Groups a list of LeaveTime entries with two totals kept as text. The totals are parceled first,
 * and the list follows them through writeTypedList, with each entry laid out by LeaveTime's own
 * code. Nothing here computes the totals from the list.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LeaveData implements Parcelable {

    private String totalhour;
    private String totalminute;
    /**
     * The setter stores the caller's reference, so later changes to that list are visible through
     * getList().
     */
    private List<LeaveTime> list;

    public LeaveData() {
    }

    public List<LeaveTime> getList() {
        return list;
    }

    public String getTotalhour() {
        return totalhour;
    }

    public String getTotalminute() {
        return totalminute;
    }

    public void setList(List<LeaveTime> list) {
        this.list = list;
    }

    public void setTotalhour(String totalhour) {
        this.totalhour = totalhour;
    }

    public void setTotalminute(String totalminute) {
        this.totalminute = totalminute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalhour);
        dest.writeString(this.totalminute);
        dest.writeTypedList(this.list);
    }

    protected LeaveData(Parcel in) {
        this.totalhour = in.readString();
        this.totalminute = in.readString();
        // createTypedArrayList returns an ArrayList, or null if a null list was written, whatever
        // List type was set before parceling.
        this.list = in.createTypedArrayList(LeaveTime.CREATOR);
    }

    public static final Creator<LeaveData> CREATOR = new Creator<LeaveData>() {
        @Override
        public LeaveData createFromParcel(Parcel source) {
            return new LeaveData(source);
        }

        @Override
        public LeaveData[] newArray(int size) {
            return new LeaveData[size];
        }
    };
}
