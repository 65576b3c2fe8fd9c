/*
 * Holds descriptive and status details of one door lock, all as Strings, with getters and setters.
 * It implements Parcelable so the object can be passed between Android components. writeToParcel
 * and the Parcel constructor handle the eleven fields in the same order, and that shared order is
 * the only thing tying the parcelled data to the fields.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorLockDetailInfo implements Parcelable {

    private String lockId;
    private String modelName;
    private String centerStatus;
    private String name;
    private String centerName;
    private String status;
    private String sn;
    /**
     * power and supportDynamicPassword are kept as Strings, so any numeric or yes/no meaning is
     * left for callers to parse.
     */
    private String power;
    private String brand;
    private String centerUuid;
    private String supportDynamicPassword;

    public String getLockId() {
        return lockId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getCenterStatus() {
        return centerStatus;
    }

    public String getName() {
        return name;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getStatus() {
        return status;
    }

    public String getSn() {
        return sn;
    }

    public String getPower() {
        return power;
    }

    public String getBrand() {
        return brand;
    }

    public String getCenterUuid() {
        return centerUuid;
    }

    public String getSupportDynamicPassword() {
        return supportDynamicPassword;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setCenterStatus(String centerStatus) {
        this.centerStatus = centerStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCenterUuid(String centerUuid) {
        this.centerUuid = centerUuid;
    }

    public void setSupportDynamicPassword(String supportDynamicPassword) {
        this.supportDynamicPassword = supportDynamicPassword;
    }

    /**
     * Leaves all fields null, to be filled through setters.
     */
    public DoorLockDetailInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is written with writeString, which accepts null, so a partly filled object
     * round-trips with its nulls intact. The order must match the constructor below entry for
     * entry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lockId);
        dest.writeString(this.modelName);
        dest.writeString(this.centerStatus);
        dest.writeString(this.name);
        dest.writeString(this.centerName);
        dest.writeString(this.status);
        dest.writeString(this.sn);
        dest.writeString(this.power);
        dest.writeString(this.brand);
        dest.writeString(this.centerUuid);
        dest.writeString(this.supportDynamicPassword);
    }

    /**
     * Reads the eleven strings back in write order. A field added to only one of the two methods
     * would shift every later value into the wrong field.
     */
    protected DoorLockDetailInfo(Parcel in) {
        this.lockId = in.readString();
        this.modelName = in.readString();
        this.centerStatus = in.readString();
        this.name = in.readString();
        this.centerName = in.readString();
        this.status = in.readString();
        this.sn = in.readString();
        this.power = in.readString();
        this.brand = in.readString();
        this.centerUuid = in.readString();
        this.supportDynamicPassword = in.readString();
    }

    /**
     * Android finds this field by reflection. createFromParcel calls the protected constructor,
     * and newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<DoorLockDetailInfo> CREATOR = new Parcelable.Creator<DoorLockDetailInfo>() {
        @Override
        public DoorLockDetailInfo createFromParcel(Parcel source) {
            return new DoorLockDetailInfo(source);
        }

        @Override
        public DoorLockDetailInfo[] newArray(int size) {
            return new DoorLockDetailInfo[size];
        }
    };
}
