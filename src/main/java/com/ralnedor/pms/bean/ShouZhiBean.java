/*
 * Holds a small parcelable record of two strings, two ints and a double, moved between Android
 * components through writeToParcel, the Parcel constructor and CREATOR. Unlike ShouZhi, money is a
 * primitive double here, so an unset value reads as 0.0, and isDelete and number default to 0
 * rather than null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShouZhiBean implements Parcelable {
    private String activeName;
    private String discountId;
    private int isDelete;
    private double money;
    private int number;

    public ShouZhiBean() {
    }

    public String getActiveName() {
        return this.activeName;
    }

    public String getDiscountId() {
        return this.discountId;
    }

    public int getIsDelete() {
        return this.isDelete;
    }

    public double getMoney() {
        return this.money;
    }

    public int getNumber() {
        return this.number;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The constructor must read string, string, int, double, int in this same order; with mixed
     * types, any shift misreads the bytes of every later value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activeName);
        dest.writeString(this.discountId);
        dest.writeInt(this.isDelete);
        dest.writeDouble(this.money);
        dest.writeInt(this.number);
    }

    protected ShouZhiBean(Parcel in) {
        this.activeName = in.readString();
        this.discountId = in.readString();
        this.isDelete = in.readInt();
        this.money = in.readDouble();
        this.number = in.readInt();
    }

    /**
     * Android looks up this exact name to build instances from a Parcel.
     */
    public static final Creator<ShouZhiBean> CREATOR = new Creator<ShouZhiBean>() {
        public ShouZhiBean createFromParcel(Parcel source) {
            return new ShouZhiBean(source);
        }

        public ShouZhiBean[] newArray(int size) {
            return new ShouZhiBean[size];
        }
    };
}
