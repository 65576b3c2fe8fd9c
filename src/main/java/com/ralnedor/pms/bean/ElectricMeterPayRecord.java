/*
 * Holds one electric meter payment record as fourteen String fields with getters and setters, and
 * carries it across Android component boundaries as a Parcelable. writeToParcel emits the fields
 * in declaration order, and the Parcel constructor reads them in that same order. CREATOR lets the
 * framework call that constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Amounts, fees and rates are kept as Strings. Nothing here parses or checks them, so any text,
 * including null or an empty string, passes through unchanged.
 */
public class ElectricMeterPayRecord implements Parcelable {
    private String payCt;
    private String amount;
    private String tradeNo;
    private String clientName;
    private String gcid;
    private String num;
    private String chargeType;
    private String clientPhone;
    private String houseName;
    private String payType;
    private String totalFee;
    private String meterRate;
    private String id;
    private String operator;

    /**
     * Leaves every field null until the setters fill it.
     */
    public ElectricMeterPayRecord() {
    }

    public String getAmount() {
        return amount;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getGcid() {
        return gcid;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getId() {
        return id;
    }

    public String getMeterRate() {
        return meterRate;
    }

    public String getNum() {
        return num;
    }

    public String getOperator() {
        return operator;
    }

    public String getPayCt() {
        return payCt;
    }

    public String getPayType() {
        return payType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeterRate(String meterRate) {
        this.meterRate = meterRate;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPayCt(String payCt) {
        this.payCt = payCt;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed; readString returns them as null again.
        dest.writeString(this.payCt);
        dest.writeString(this.amount);
        dest.writeString(this.tradeNo);
        dest.writeString(this.clientName);
        dest.writeString(this.gcid);
        dest.writeString(this.num);
        dest.writeString(this.chargeType);
        dest.writeString(this.clientPhone);
        dest.writeString(this.houseName);
        dest.writeString(this.payType);
        dest.writeString(this.totalFee);
        dest.writeString(this.meterRate);
        dest.writeString(this.id);
        dest.writeString(this.operator);
    }

    /**
     * Reads payCt through operator in the same order that writeToParcel wrote them. It is
     * protected so that outside code uses CREATOR.
     */
    protected ElectricMeterPayRecord(Parcel in) {
        this.payCt = in.readString();
        this.amount = in.readString();
        this.tradeNo = in.readString();
        this.clientName = in.readString();
        this.gcid = in.readString();
        this.num = in.readString();
        this.chargeType = in.readString();
        this.clientPhone = in.readString();
        this.houseName = in.readString();
        this.payType = in.readString();
        this.totalFee = in.readString();
        this.meterRate = in.readString();
        this.id = in.readString();
        this.operator = in.readString();
    }

    /**
     * Public, static and named CREATOR, because the framework looks the field up by that name to
     * rebuild records and arrays of records.
     */
    public static final Parcelable.Creator<ElectricMeterPayRecord> CREATOR = new Parcelable.Creator<ElectricMeterPayRecord>() {
        @Override
        public ElectricMeterPayRecord createFromParcel(Parcel source) {
            return new ElectricMeterPayRecord(source);
        }

        @Override
        public ElectricMeterPayRecord[] newArray(int size) {
            return new ElectricMeterPayRecord[size];
        }
    };
}
