/*
 * Holds one record of string fields plus a nested User and moves it through an Android Parcel.
 * writeToParcel writes the nine strings and then the User. The Parcel constructor reads them back
 * in that same sequence. CREATOR is the hook the platform uses to run that constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseDingFZR implements Parcelable {
    public HouseDingFZR() {
    }

    private String ct;
    private String ctId;
    private String et;
    private String etTime;
    private String gcid;
    private String houseShoudingId;
    private String id;
    /**
     * Declared before type and userid, but parceled after them, as the last value written and
     * read.
     */
    private User shoudingfzr;
    private String type;
    private String userid;

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getEt() {
        return et;
    }

    public String getEtTime() {
        return etTime;
    }

    public String getGcid() {
        return gcid;
    }

    public String getHouseShoudingId() {
        return houseShoudingId;
    }

    public String getId() {
        return id;
    }

    public User getShoudingfzr() {
        return shoudingfzr;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtTime(String etTime) {
        this.etTime = etTime;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouseShoudingId(String houseShoudingId) {
        this.houseShoudingId = houseShoudingId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShoudingfzr(User shoudingfzr) {
        this.shoudingfzr = shoudingfzr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ct);
        dest.writeString(this.ctId);
        dest.writeString(this.et);
        dest.writeString(this.etTime);
        dest.writeString(this.gcid);
        dest.writeString(this.houseShoudingId);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.userid);
        // writeParcelable records the object's class name before its contents, or a null marker,
        // so a null shoudingfzr reads back as null.
        dest.writeParcelable(this.shoudingfzr, flags);
    }

    protected HouseDingFZR(Parcel in) {
        this.ct = in.readString();
        this.ctId = in.readString();
        this.et = in.readString();
        this.etTime = in.readString();
        this.gcid = in.readString();
        this.houseShoudingId = in.readString();
        this.id = in.readString();
        this.type = in.readString();
        this.userid = in.readString();
        // Uses User's class loader so the class name stored by writeParcelable can be resolved
        // when the object is recreated.
        this.shoudingfzr = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<HouseDingFZR> CREATOR = new Creator<HouseDingFZR>() {
        @Override
        public HouseDingFZR createFromParcel(Parcel source) {
            return new HouseDingFZR(source);
        }

        @Override
        public HouseDingFZR[] newArray(int size) {
            return new HouseDingFZR[size];
        }
    };
}
