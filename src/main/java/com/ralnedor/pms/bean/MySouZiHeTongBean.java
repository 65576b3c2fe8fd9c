/*
 * Holds the terms of one rent or free-stay charge as eight strings: amount, payment type, days,
 * start and end dates, charge type, day unit and item deposit. All values stay as text, with no
 * parsing or checks. writeToParcel and the Parcel constructor both handle the fields in
 * declaration order, so the two methods must keep matching positions.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MySouZiHeTongBean implements Parcelable {

    /**
     * Amounts are stored as text, so a caller must parse this value before doing any arithmetic.
     */
    private String monthMoney;//租金或送住费
    private String payTypeId; //付款方式
    private String prepaymentDays;//提前支付天数
    private String beginDate;//开始时间
    private String endDate;//结束时间
    private String feiYongTypeId;//费用类型Id
    private String prepaymentDaysType;//送住天数类型  0-天 1-月  注:只有在既定费用类型时才有此字段
    private String yaJin;//物品押金

    /**
     * Leaves all eight fields null until the setters fill them.
     */
    public MySouZiHeTongBean() {
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public String getPrepaymentDays() {
        return prepaymentDays;
    }

    public String getPrepaymentDaysType() {
        return prepaymentDaysType;
    }

    public String getYaJin() {
        return yaJin;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public void setPrepaymentDays(String prepaymentDays) {
        this.prepaymentDays = prepaymentDays;
    }

    public void setPrepaymentDaysType(String prepaymentDaysType) {
        this.prepaymentDaysType = prepaymentDaysType;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order; adding a field means adding a write and a matching
     * read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.monthMoney);
        dest.writeString(this.payTypeId);
        dest.writeString(this.prepaymentDays);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeString(this.feiYongTypeId);
        dest.writeString(this.prepaymentDaysType);
        dest.writeString(this.yaJin);
    }

    /**
     * Reads back in the same order as writeToParcel; reading one field early would shift every
     * later value into the wrong field.
     */
    protected MySouZiHeTongBean(Parcel in) {
        this.monthMoney = in.readString();
        this.payTypeId = in.readString();
        this.prepaymentDays = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.feiYongTypeId = in.readString();
        this.prepaymentDaysType = in.readString();
        this.yaJin = in.readString();
    }

    /**
     * The Android Parcelable contract requires this public static field, named CREATOR, to
     * recreate the bean from a Parcel.
     */
    public static final Creator<MySouZiHeTongBean> CREATOR = new Creator<MySouZiHeTongBean>() {
        @Override
        public MySouZiHeTongBean createFromParcel(Parcel source) {
            return new MySouZiHeTongBean(source);
        }

        @Override
        public MySouZiHeTongBean[] newArray(int size) {
            return new MySouZiHeTongBean[size];
        }
    };
}
