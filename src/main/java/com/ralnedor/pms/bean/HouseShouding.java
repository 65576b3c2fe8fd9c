/*
 * Carries one HouseShouding record as ten nullable String fields and lets it travel between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor work as a
 * pair: the writer emits the ten strings in one fixed sequence and the reader assigns them in that
 * same sequence, so the two lists must always be edited together. CREATOR is the entry Android
 * uses to rebuild single instances and arrays from a parcel.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseShouding  implements Parcelable{

    private String acceptDate;
    private String endtime;
    private String houseId;
    private String id;
    private String money;
    private String parenthouseId;
    private String zukeName;
    private String zukePhone;
    private String zukeSfz;
    private String certificateType;

    public String getAcceptDate() {
        return acceptDate;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    /**
     * money is kept as text, so a caller that needs arithmetic must parse it and handle null or
     * malformed values itself.
     */
    public String getMoney() {
        return money;
    }

    public String getParenthouseId() {
        return parenthouseId;
    }

    public String getZukeName() {
        return zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setParenthouseId(String parenthouseId) {
        this.parenthouseId = parenthouseId;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }

    /**
     * The no-arg constructor leaves every field null, so a bean filled only partly through setters
     * parcels the remaining nulls as they are.
     */
    public HouseShouding() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: slot 1 is acceptDate and slot 10 is certificateType.
        // Swapping two writes without swapping the matching reads raises no error, because every
        // slot is a String, and values silently land in the wrong fields, for example money in
        // houseId.
        dest.writeString(this.acceptDate);
        dest.writeString(this.endtime);
        dest.writeString(this.houseId);
        dest.writeString(this.id);
        dest.writeString(this.money);
        dest.writeString(this.parenthouseId);
        dest.writeString(this.zukeName);
        dest.writeString(this.zukePhone);
        dest.writeString(this.zukeSfz);
        dest.writeString(this.certificateType);
    }

    /**
     * Reads in exactly the write order. A parcel written with a different layout yields
     * misassigned strings rather than an exception.
     */
    protected HouseShouding(Parcel in) {
        this.acceptDate = in.readString();
        this.endtime = in.readString();
        this.houseId = in.readString();
        this.id = in.readString();
        this.money = in.readString();
        this.parenthouseId = in.readString();
        this.zukeName = in.readString();
        this.zukePhone = in.readString();
        this.zukeSfz = in.readString();
        this.certificateType = in.readString();
    }

    /**
     * Parcel calls createFromParcel for each object it unmarshals, and newArray when it needs a
     * typed array of a given length.
     */
    public static final Parcelable.Creator<HouseShouding> CREATOR = new Parcelable.Creator<HouseShouding>() {
        @Override
        public HouseShouding createFromParcel(Parcel source) {
            return new HouseShouding(source);
        }

        @Override
        public HouseShouding[] newArray(int size) {
            return new HouseShouding[size];
        }
    };
}
