/*
 * Holds one electric meter usage record as fifteen String fields with getters and setters, and
 * passes it between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, starting with read and ending with dianFei, and the Parcel constructor reads
 * them back in that order. CREATOR is the framework's entry point into that constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Readings, amounts and rates are all Strings. No arithmetic or parsing happens here, so values
 * keep the exact text they were set with.
 */
public class ElectricMeterUseRecord implements Parcelable {
    /**
     * The first field written to and read from the Parcel.
     */
    private String read;
    private String yongDian;
    private String houseId;
    private String type;
    private String poolingAmount;
    private String chaoBiaoDate;
    private String zuKePhone;
    private String meterId;
    private String meterNo;
    private String zuKeName;
    private String feiLv;
    private String chaoBiaoRen;
    private String leftAmount;
    private String id;
    private String dianFei;

    /**
     * Leaves every field null until the setters fill it.
     */
    public ElectricMeterUseRecord() {
    }

    public String getChaoBiaoDate() {
        return chaoBiaoDate;
    }

    public String getChaoBiaoRen() {
        return chaoBiaoRen;
    }

    public String getDianFei() {
        return dianFei;
    }

    public String getFeiLv() {
        return feiLv;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    public String getLeftAmount() {
        return leftAmount;
    }

    public String getMeterId() {
        return meterId;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public String getPoolingAmount() {
        return poolingAmount;
    }

    public String getRead() {
        return read;
    }

    public String getType() {
        return type;
    }

    public String getYongDian() {
        return yongDian;
    }

    public String getZuKeName() {
        return zuKeName;
    }

    public String getZuKePhone() {
        return zuKePhone;
    }

    public void setChaoBiaoDate(String chaoBiaoDate) {
        this.chaoBiaoDate = chaoBiaoDate;
    }

    public void setChaoBiaoRen(String chaoBiaoRen) {
        this.chaoBiaoRen = chaoBiaoRen;
    }

    public void setDianFei(String dianFei) {
        this.dianFei = dianFei;
    }

    public void setFeiLv(String feiLv) {
        this.feiLv = feiLv;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public void setPoolingAmount(String poolingAmount) {
        this.poolingAmount = poolingAmount;
    }

    /**
     * Only assigns the value and performs no check, so null or an empty string is accepted as is.
     */
    public void setRead(String read) {
        this.read = read;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYongDian(String yongDian) {
        this.yongDian = yongDian;
    }

    public void setZuKeName(String zuKeName) {
        this.zuKeName = zuKeName;
    }

    public void setZuKePhone(String zuKePhone) {
        this.zuKePhone = zuKePhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.read);
        dest.writeString(this.yongDian);
        dest.writeString(this.houseId);
        dest.writeString(this.type);
        dest.writeString(this.poolingAmount);
        dest.writeString(this.chaoBiaoDate);
        dest.writeString(this.zuKePhone);
        dest.writeString(this.meterId);
        dest.writeString(this.meterNo);
        dest.writeString(this.zuKeName);
        dest.writeString(this.feiLv);
        dest.writeString(this.chaoBiaoRen);
        dest.writeString(this.leftAmount);
        dest.writeString(this.id);
        // The last value written. Any new field must be appended here and read after dianFei in
        // the constructor, or be inserted at the same position on both sides.
        dest.writeString(this.dianFei);
    }

    /**
     * Mirrors writeToParcel exactly. It is protected so that outside code rebuilds records through
     * CREATOR.
     */
    protected ElectricMeterUseRecord(Parcel in) {
        this.read = in.readString();
        this.yongDian = in.readString();
        this.houseId = in.readString();
        this.type = in.readString();
        this.poolingAmount = in.readString();
        this.chaoBiaoDate = in.readString();
        this.zuKePhone = in.readString();
        this.meterId = in.readString();
        this.meterNo = in.readString();
        this.zuKeName = in.readString();
        this.feiLv = in.readString();
        this.chaoBiaoRen = in.readString();
        this.leftAmount = in.readString();
        this.id = in.readString();
        this.dianFei = in.readString();
    }

    /**
     * The framework finds this field by its name, CREATOR, and calls createFromParcel once for
     * each record in the Parcel.
     */
    public static final Parcelable.Creator<ElectricMeterUseRecord> CREATOR = new Parcelable.Creator<ElectricMeterUseRecord>() {
        @Override
        public ElectricMeterUseRecord createFromParcel(Parcel source) {
            return new ElectricMeterUseRecord(source);
        }

        @Override
        public ElectricMeterUseRecord[] newArray(int size) {
            return new ElectricMeterUseRecord[size];
        }
    };
}
