/*
 * Holds one entry of eight text fields: a planned start and end, an actual start and end, and day,
 * hour, minute and week values. It parceles them as eight strings in declaration order. Instances
 * travel alone through CREATOR and also inside LeaveData's typed list, so changing the field order
 * here also changes the layout of LeaveData's parcel. No value is parsed or validated, and each
 * one, null included, comes back exactly as set.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveTime implements Parcelable {

    /**
     * The planned and actual times are independent; nothing checks that an end follows its start
     * or that any of them is set.
     */
    private String planstarttime;
    private String planendtime;
    private String realstarttime;
    private String realendtime;
    private String day;
    private String hour;
    private String minute;
    private String week;

    public LeaveTime() {
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getPlanendtime() {
        return planendtime;
    }

    public String getPlanstarttime() {
        return planstarttime;
    }

    public String getRealendtime() {
        return realendtime;
    }

    public String getRealstarttime() {
        return realstarttime;
    }

    public String getWeek() {
        return week;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setPlanendtime(String planendtime) {
        this.planendtime = planendtime;
    }

    public void setPlanstarttime(String planstarttime) {
        this.planstarttime = planstarttime;
    }

    public void setRealendtime(String realendtime) {
        this.realendtime = realendtime;
    }

    public void setRealstarttime(String realstarttime) {
        this.realstarttime = realstarttime;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read and write sequences must stay identical. Every field is a String, so a swapped
        // pair such as planendtime and realstarttime would not fail and would simply exchange
        // their values.
        dest.writeString(this.planstarttime);
        dest.writeString(this.planendtime);
        dest.writeString(this.realstarttime);
        dest.writeString(this.realendtime);
        dest.writeString(this.day);
        dest.writeString(this.hour);
        dest.writeString(this.minute);
        dest.writeString(this.week);
    }

    protected LeaveTime(Parcel in) {
        this.planstarttime = in.readString();
        this.planendtime = in.readString();
        this.realstarttime = in.readString();
        this.realendtime = in.readString();
        this.day = in.readString();
        this.hour = in.readString();
        this.minute = in.readString();
        this.week = in.readString();
    }

    public static final Creator<LeaveTime> CREATOR = new Creator<LeaveTime>() {
        @Override
        public LeaveTime createFromParcel(Parcel source) {
            return new LeaveTime(source);
        }

        @Override
        public LeaveTime[] newArray(int size) {
            return new LeaveTime[size];
        }
    };
}
