/*
 * Holds eight string fields about a tenant (zukeName, zukePhone, zukeSfz), a house and its parent
 * house, a money amount and an end time, and carries them through an Android Parcel. writeToParcel
 * writes the fields in declaration order and the Parcel constructor reads them back in that order,
 * so the two must change together. CREATOR is the hook that runs the constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShouDing implements Parcelable {
    private String zukeSfz;
    private String houseId;
    private String zukeName;
    /**
     * money and endtime are kept as strings, so this class does no numeric or date parsing or
     * validation; whatever text was set is what gets parcelled.
     */
    private String money;
    private String endtime;
    private String id;
    private String zukePhone;
    /**
     * parenthouseId sits beside houseId; both are plain strings, and nothing here links or checks
     * the two.
     */
    private String parenthouseId;

    public ShouDing() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These eight writeString calls must keep the order of the eight readString calls in the
        // constructor; since every field is a string, a swap would not fail but would silently
        // exchange values, for example money and endtime.
        dest.writeString(this.zukeSfz);
        dest.writeString(this.houseId);
        dest.writeString(this.zukeName);
        dest.writeString(this.money);
        dest.writeString(this.endtime);
        dest.writeString(this.id);
        dest.writeString(this.zukePhone);
        dest.writeString(this.parenthouseId);
    }

    protected ShouDing(Parcel in) {
        this.zukeSfz = in.readString();
        this.houseId = in.readString();
        this.zukeName = in.readString();
        this.money = in.readString();
        this.endtime = in.readString();
        this.id = in.readString();
        this.zukePhone = in.readString();
        this.parenthouseId = in.readString();
    }

    public static final Creator<ShouDing> CREATOR = new Creator<ShouDing>() {
        @Override
        public ShouDing createFromParcel(Parcel source) {
            return new ShouDing(source);
        }

        @Override
        public ShouDing[] newArray(int size) {
            return new ShouDing[size];
        }
    };
}
