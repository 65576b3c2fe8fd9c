/*
 * Holds one record of seventeen fields (fifteen strings, a nested Housing object and an int status
 * code) and lets Android pass it between components as a Parcelable. Callers build it with the
 * no-arg constructor and fill it through the setters. writeToParcel flattens the fields in a fixed
 * order, and the protected Parcel constructor reads them back in exactly that order when CREATOR
 * is asked to rebuild an instance.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomeDeposit implements Parcelable {

    private String ct;
    private String ctDeff;
    private String endTime;
    /**
     * Kept by reference, so changes made to the object returned by getHouse() also show in this
     * record; the writeParcelable call below requires Housing to be Parcelable.
     */
    private Housing house;
    private String houseId;
    private String id;
    private String isDelete;
    private String isUsed;
    private String logUserId;
    /**
     * Kept as text and never parsed here, so a value such as "1500.00" comes back exactly as set,
     * and null stays null.
     */
    private String money;
    private String parentHouseId;
    private String remark;
    /**
     * The only primitive field: it reads 0 after the no-arg constructor, while every other field
     * starts as null.
     */
    private int statusCode;
    private String statusMsg;
    private String zukeName;
    private String zukePhone;
    private String zukeSFZ;

    public IncomeDeposit() {
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCtDeff() {
        return ctDeff;
    }

    public void setCtDeff(String ctDeff) {
        this.ctDeff = ctDeff;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Housing getHouse() {
        return house;
    }

    public void setHouse(Housing house) {
        this.house = house;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getLogUserId() {
        return logUserId;
    }

    public void setLogUserId(String logUserId) {
        this.logUserId = logUserId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getZukeSFZ() {
        return zukeSFZ;
    }

    public void setZukeSFZ(String zukeSFZ) {
        this.zukeSFZ = zukeSFZ;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout, and each call must match the read at the same
        // position in the Parcel constructor; an extra string written after money but not read
        // there would land in parentHouseId and shift every later field.
        dest.writeString(this.ct);
        dest.writeString(this.ctDeff);
        dest.writeString(this.endTime);
        // writeParcelable stores Housing's class name ahead of its fields, and it writes a null
        // marker when house is null, so a missing house comes back as null.
        dest.writeParcelable(this.house, flags);
        dest.writeString(this.houseId);
        dest.writeString(this.id);
        dest.writeString(this.isDelete);
        dest.writeString(this.isUsed);
        dest.writeString(this.logUserId);
        dest.writeString(this.money);
        dest.writeString(this.parentHouseId);
        dest.writeString(this.remark);
        // The single int sits between remark and statusMsg; reading it at any other position would
        // misalign the values after it.
        dest.writeInt(this.statusCode);
        dest.writeString(this.statusMsg);
        dest.writeString(this.zukeName);
        dest.writeString(this.zukePhone);
        dest.writeString(this.zukeSFZ);
    }

    protected IncomeDeposit(Parcel in) {
        this.ct = in.readString();
        this.ctDeff = in.readString();
        this.endTime = in.readString();
        // Housing's class loader lets the platform resolve the class name that writeParcelable
        // stored.
        this.house = in.readParcelable(Housing.class.getClassLoader());
        this.houseId = in.readString();
        this.id = in.readString();
        this.isDelete = in.readString();
        this.isUsed = in.readString();
        this.logUserId = in.readString();
        this.money = in.readString();
        this.parentHouseId = in.readString();
        this.remark = in.readString();
        this.statusCode = in.readInt();
        this.statusMsg = in.readString();
        this.zukeName = in.readString();
        this.zukePhone = in.readString();
        this.zukeSFZ = in.readString();
    }

    /**
     * Must be public, static and named CREATOR, because the platform looks it up by that name when
     * unparceling.
     */
    public static final Creator<IncomeDeposit> CREATOR = new Creator<IncomeDeposit>() {
        @Override
        public IncomeDeposit createFromParcel(Parcel source) {
            return new IncomeDeposit(source);
        }

        @Override
        public IncomeDeposit[] newArray(int size) {
            return new IncomeDeposit[size];
        }
    };
}
