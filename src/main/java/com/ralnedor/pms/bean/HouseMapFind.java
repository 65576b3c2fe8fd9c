/*
 * Carries one map search result, made of six strings and two nested QuYu objects, and makes it
 * passable through an Android Parcel. The accessors only read or replace fields. writeToParcel
 * writes the strings and then quyu and district, and the protected constructor used by CREATOR
 * reads them back in that same sequence.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseMapFind implements Parcelable {
    private String houseNum;
    private String lat;
    private String lng;
    private String quyuAId;
    private String quyuCName;
    private String quyuBId;
    /**
     * quyu and district share the QuYu type, which must implement Parcelable because both are
     * written with writeParcelable.
     */
    private QuYu quyu;
    private QuYu district;

    public QuYu getDistrict() {
        return district;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public QuYu getQuyu() {
        return quyu;
    }

    public String getQuyuAId() {
        return quyuAId;
    }

    public String getQuyuBId() {
        return quyuBId;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public void setDistrict(QuYu district) {
        this.district = district;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setQuyu(QuYu quyu) {
        this.quyu = quyu;
    }

    public void setQuyuAId(String quyuAId) {
        this.quyuAId = quyuAId;
    }

    public void setQuyuBId(String quyuBId) {
        this.quyuBId = quyuBId;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.houseNum);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.quyuAId);
        dest.writeString(this.quyuCName);
        dest.writeString(this.quyuBId);
        // A null quyu or district is written as a null marker and read back as null.
        dest.writeParcelable(this.quyu, flags);
        dest.writeParcelable(this.district, flags);
    }

    public HouseMapFind() {
    }

    /**
     * Reads in write order. Both nested objects use QuYu's class loader, and the first
     * readParcelable always fills quyu, the second district.
     */
    protected HouseMapFind(Parcel in) {
        this.houseNum = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.quyuAId = in.readString();
        this.quyuCName = in.readString();
        this.quyuBId = in.readString();
        this.quyu = in.readParcelable(QuYu.class.getClassLoader());
        this.district = in.readParcelable(QuYu.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns a null-filled
     * array of the given size.
     */
    public static final Parcelable.Creator<HouseMapFind> CREATOR = new Parcelable.Creator<HouseMapFind>() {
        @Override
        public HouseMapFind createFromParcel(Parcel source) {
            return new HouseMapFind(source);
        }

        @Override
        public HouseMapFind[] newArray(int size) {
            return new HouseMapFind[size];
        }
    };
}
