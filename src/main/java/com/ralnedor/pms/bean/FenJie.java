/*
 * Holds seven String fields and writes them to a Parcel in declaration order. The Parcel
 * constructor reads them back in the same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FenJie implements Parcelable {

    /**
     * The dates and the amount are plain Strings. This class does not check any format, so any
     * text set here is parcelled as it is.
     */
    private String bqEndDate;
    private String bqBackPayDate;
    private String bqBeginDate;
    private String bqMonthMoeny;
    private String feiYongTypeId;
    private String type;
    private String desc;

    public void setBqEndDate(String bqEndDate) {
        this.bqEndDate = bqEndDate;
    }

    public void setBqBackPayDate(String bqBackPayDate) {
        this.bqBackPayDate = bqBackPayDate;
    }

    public void setBqBeginDate(String bqBeginDate) {
        this.bqBeginDate = bqBeginDate;
    }

    public void setBqMonthMoeny(String bqMonthMoeny) {
        this.bqMonthMoeny = bqMonthMoeny;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBqEndDate() {
        return bqEndDate;
    }

    public String getBqBackPayDate() {
        return bqBackPayDate;
    }

    public String getBqBeginDate() {
        return bqBeginDate;
    }

    public String getBqMonthMoeny() {
        return bqMonthMoeny;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Every field starts as null. writeString and readString keep null values null, so getters can
     * return null after a round trip.
     */
    public FenJie() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven values are Strings. A reordering here that is not mirrored in the constructor
        // would not fail; it would instead put each value into the wrong field, for example
        // bqEndDate's text into bqBackPayDate.
        dest.writeString(this.bqEndDate);
        dest.writeString(this.bqBackPayDate);
        dest.writeString(this.bqBeginDate);
        dest.writeString(this.bqMonthMoeny);
        dest.writeString(this.feiYongTypeId);
        dest.writeString(this.type);
        dest.writeString(this.desc);
    }

    protected FenJie(Parcel in) {
        this.bqEndDate = in.readString();
        this.bqBackPayDate = in.readString();
        this.bqBeginDate = in.readString();
        this.bqMonthMoeny = in.readString();
        this.feiYongTypeId = in.readString();
        this.type = in.readString();
        this.desc = in.readString();
    }

    /**
     * Android finds this creator through the public static final field named CREATOR. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FenJie> CREATOR = new Parcelable.Creator<FenJie>() {
        @Override
        public FenJie createFromParcel(Parcel source) {
            return new FenJie(source);
        }

        @Override
        public FenJie[] newArray(int size) {
            return new FenJie[size];
        }
    };
}
