/*
 * Holds six strings, among them lat and lng, and parcels them so an entry can pass between Android
 * components. Coordinates stay as text, so nothing here parses them or checks that they are valid
 * numbers. writeToParcel and the Parcel constructor must keep the same order for CREATOR to
 * rebuild the object correctly.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuYu implements Parcelable {
    private String beizhu;
    private String lat;
    private String lng;
    private String name;
    private String qyid;
    private String id;

    public QuYu() {
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getQyid() {
        return qyid;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beizhu);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.name);
        dest.writeString(this.qyid);
        dest.writeString(this.id);
    }

    /**
     * Mirrors writeToParcel one string at a time; any value written as null is restored as null.
     */
    protected QuYu(Parcel in) {
        this.beizhu = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.name = in.readString();
        this.qyid = in.readString();
        this.id = in.readString();
    }

    public static final Creator<QuYu> CREATOR = new Creator<QuYu>() {
        @Override
        public QuYu createFromParcel(Parcel source) {
            return new QuYu(source);
        }

        @Override
        public QuYu[] newArray(int size) {
            return new QuYu[size];
        }
    };
}
