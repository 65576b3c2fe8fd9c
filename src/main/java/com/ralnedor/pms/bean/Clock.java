package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Clock implements Parcelable {
    private String id;
    private String type;
    private String status;
    private String currentTypeStatus;
    private String applyDate;
    private String address;

    public Clock() {
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCurrentTypeStatus() {
        return currentTypeStatus;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getAddress() {
        return address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCurrentTypeStatus(String currentTypeStatus) {
        this.currentTypeStatus = currentTypeStatus;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.currentTypeStatus);
        dest.writeString(this.applyDate);
        dest.writeString(this.address);
    }

    protected Clock(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.currentTypeStatus = in.readString();
        this.applyDate = in.readString();
        this.address = in.readString();
    }

    public static final Creator<Clock> CREATOR = new Creator<Clock>() {
        @Override
        public Clock createFromParcel(Parcel source) {
            return new Clock(source);
        }

        @Override
        public Clock[] newArray(int size) {
            return new Clock[size];
        }
    };
}
