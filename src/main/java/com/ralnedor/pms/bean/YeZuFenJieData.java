/*
 * Holds thirteen String values, with a getter and setter for each, and flattens them into an
 * Android Parcel so the object can be passed between components. writeToParcel writes them in
 * declaration order, and the protected constructor, reached through CREATOR, reads them back in
 * that same order. No value is parsed or checked, so every value stays as the text that was set
 * and any of them may be null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YeZuFenJieData implements Parcelable {

    /**
     * The field order here matches the write and read order below. Keeping all three lists in line
     * makes a mismatch easy to spot.
     */
    private String beginDate;
    private String endDate;
    private String years;
    private String month;
    private String dates;
    private String monthMoney;
    private String lastMoney;
    private String feiYongTypeId;
    private String payType;
    private String freeRentDays;
    private String freeRentDaysNumber;
    private String increasedPercent;
    private String fuKuanName;

    /**
     * Leaves all thirteen fields null until they are set.
     */
    public YeZuFenJieData() {
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getDates() {
        return dates;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public String getFreeRentDays() {
        return freeRentDays;
    }

    public String getFreeRentDaysNumber() {
        return freeRentDaysNumber;
    }

    public String getFuKuanName() {
        return fuKuanName;
    }

    public String getIncreasedPercent() {
        return increasedPercent;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public String getPayType() {
        return payType;
    }

    public String getYears() {
        return years;
    }

    /**
     * Setters store the given String, including null, with no parsing. For example,
     * increasedPercent keeps whatever text is passed rather than a number.
     */
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public void setFreeRentDays(String freeRentDays) {
        this.freeRentDays = freeRentDays;
    }

    public void setFreeRentDaysNumber(String freeRentDaysNumber) {
        this.freeRentDaysNumber = freeRentDaysNumber;
    }

    public void setFuKuanName(String fuKuanName) {
        this.fuKuanName = fuKuanName;
    }

    public void setIncreasedPercent(String increasedPercent) {
        this.increasedPercent = increasedPercent;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setYears(String years) {
        this.years = years;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString handles null, so unset fields are restored as null by the constructor.
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeString(this.years);
        dest.writeString(this.month);
        dest.writeString(this.dates);
        dest.writeString(this.monthMoney);
        dest.writeString(this.lastMoney);
        dest.writeString(this.feiYongTypeId);
        dest.writeString(this.payType);
        dest.writeString(this.freeRentDays);
        dest.writeString(this.freeRentDaysNumber);
        dest.writeString(this.increasedPercent);
        dest.writeString(this.fuKuanName);
    }

    protected YeZuFenJieData(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. Reading endDate before beginDate, for
        // instance, would swap the two values with no error, since both are Strings.
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.years = in.readString();
        this.month = in.readString();
        this.dates = in.readString();
        this.monthMoney = in.readString();
        this.lastMoney = in.readString();
        this.feiYongTypeId = in.readString();
        this.payType = in.readString();
        this.freeRentDays = in.readString();
        this.freeRentDaysNumber = in.readString();
        this.increasedPercent = in.readString();
        this.fuKuanName = in.readString();
    }

    /**
     * Must stay public, static, final and named CREATOR for Android to rebuild instances from a
     * Parcel. createFromParcel delegates to the protected constructor, and newArray returns an
     * array of null slots.
     */
    public static final Creator<YeZuFenJieData> CREATOR = new Creator<YeZuFenJieData>() {
        @Override
        public YeZuFenJieData createFromParcel(Parcel source) {
            return new YeZuFenJieData(source);
        }

        @Override
        public YeZuFenJieData[] newArray(int size) {
            return new YeZuFenJieData[size];
        }
    };
}
