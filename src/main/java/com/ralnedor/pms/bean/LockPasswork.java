/*
 * Carries the result of a remote door-password request, namely the password, the house it belongs
 * to and an error message, and moves these three strings through Parcel in one fixed order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 远程开门密码
 */

public class LockPasswork implements Parcelable {

    /**
     * password : 11111111-4元
     * houseId : 住户id
     * ErrMsg : 10012:密码获取失败,房间未安装智能锁
     */

    private String password;
    private String houseId;
    /**
     * Starts with a capital letter, unlike the other fields, while its accessors are still named
     * getErrMsg and setErrMsg.
     */
    private String ErrMsg;

    public LockPasswork() {
    }


    public String getErrMsg() {
        return ErrMsg;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Assigns without this because the field differs from the parameter only in the case of its
     * first letter.
     */
    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is password, houseId, ErrMsg; the Parcel constructor reads the same order, so both
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.password);
        dest.writeString(this.houseId);
        dest.writeString(this.ErrMsg);
    }

    protected LockPasswork(Parcel in) {
        this.password = in.readString();
        this.houseId = in.readString();
        this.ErrMsg = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<LockPasswork> CREATOR = new Parcelable.Creator<LockPasswork>() {
        @Override
        public LockPasswork createFromParcel(Parcel source) {
            return new LockPasswork(source);
        }

        @Override
        public LockPasswork[] newArray(int size) {
            return new LockPasswork[size];
        }
    };
}
