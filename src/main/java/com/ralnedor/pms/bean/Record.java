/*
 * Holds one record of twenty-seven string fields, among them lastRead and thisRead readings,
 * lastCost and thisCost values, house references and fee status text, and parcels them so the
 * record can move between Android components. Nothing converts or checks these values: readings
 * and costs stay as text, so any difference or total must be worked out by the caller after
 * parsing. writeToParcel and the protected Parcel constructor walk the fields in the same fixed
 * order, and CREATOR rebuilds a record from that stream. Every field is null until a setter or the
 * parcel constructor fills it.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Record implements Parcelable {
    /**
     * The fields are declared in the same order they are parcelled, so this list can be checked
     * against writeToParcel and the Parcel constructor line by line.
     */
    private String exception;
    private String ctId;
    private String houseId;
    private String etId;
    private String gcid;
    private String payRemind;
    private String operatorAccount;
    private String lastRead;
    private String enclosure;
    private String meterNo;
    private String id;
    private String parentHouseId;
    /**
     * isDelete holds text rather than a boolean, so any test on it is a string comparison, and
     * null matches no flag text.
     */
    private String isDelete;
    /**
     * lastRead, thisRead, lastCost and thisCost are separate strings; a figure such as thisRead
     * 150 minus lastRead 120 giving 30 is not stored anywhere here and must be computed by parsing
     * both values.
     */
    private String thisRead;
    private String et;
    private String ct;
    private String feeNeed;
    private String meterId;
    private String meterType;
    private String lastCost;
    private String thisCost;
    private String readType;
    private String countType;
    private String feeStatus;
    private String ctRecordTime;
    private String houseAddress;
    private String remarks;

    public Record() {
    }

    /**
     * Accessors are listed alphabetically, not in parcel order, so use the field list or
     * writeToParcel when matching the read and write sequences.
     */
    public String getCountType() {
        return countType;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getCtRecordTime() {
        return ctRecordTime;
    }

    public String getEnclosure() {
        return enclosure;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getException() {
        return exception;
    }

    public String getFeeNeed() {
        return feeNeed;
    }

    public String getFeeStatus() {
        return feeStatus;
    }

    public String getGcid() {
        return gcid;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getLastCost() {
        return lastCost;
    }

    public String getLastRead() {
        return lastRead;
    }

    public String getMeterId() {
        return meterId;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public String getMeterType() {
        return meterType;
    }

    public String getOperatorAccount() {
        return operatorAccount;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public String getPayRemind() {
        return payRemind;
    }

    public String getReadType() {
        return readType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getThisCost() {
        return thisCost;
    }

    public String getThisRead() {
        return thisRead;
    }

    /**
     * Setters only assign: null is accepted, is later written to the parcel as null and comes back
     * as null on the other side.
     */
    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setCtRecordTime(String ctRecordTime) {
        this.ctRecordTime = ctRecordTime;
    }

    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setFeeNeed(String feeNeed) {
        this.feeNeed = feeNeed;
    }

    public void setFeeStatus(String feeStatus) {
        this.feeStatus = feeStatus;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setLastCost(String lastCost) {
        this.lastCost = lastCost;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public void setOperatorAccount(String operatorAccount) {
        this.operatorAccount = operatorAccount;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public void setPayRemind(String payRemind) {
        this.payRemind = payRemind;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setThisCost(String thisCost) {
        this.thisCost = thisCost;
    }

    public void setThisRead(String thisRead) {
        this.thisRead = thisRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exception);
        dest.writeString(this.ctId);
        dest.writeString(this.houseId);
        dest.writeString(this.etId);
        dest.writeString(this.gcid);
        dest.writeString(this.payRemind);
        dest.writeString(this.operatorAccount);
        dest.writeString(this.lastRead);
        dest.writeString(this.enclosure);
        dest.writeString(this.meterNo);
        dest.writeString(this.id);
        dest.writeString(this.parentHouseId);
        dest.writeString(this.isDelete);
        dest.writeString(this.thisRead);
        dest.writeString(this.et);
        dest.writeString(this.ct);
        dest.writeString(this.feeNeed);
        dest.writeString(this.meterId);
        dest.writeString(this.meterType);
        dest.writeString(this.lastCost);
        dest.writeString(this.thisCost);
        dest.writeString(this.readType);
        dest.writeString(this.countType);
        dest.writeString(this.feeStatus);
        dest.writeString(this.ctRecordTime);
        dest.writeString(this.houseAddress);
        dest.writeString(this.remarks);
    }

    /**
     * Reads in the write order; readString returns null where null was written, so a restored
     * record holds nulls exactly where the sender had them.
     */
    protected Record(Parcel in) {
        this.exception = in.readString();
        this.ctId = in.readString();
        this.houseId = in.readString();
        this.etId = in.readString();
        this.gcid = in.readString();
        this.payRemind = in.readString();
        this.operatorAccount = in.readString();
        this.lastRead = in.readString();
        this.enclosure = in.readString();
        this.meterNo = in.readString();
        this.id = in.readString();
        this.parentHouseId = in.readString();
        this.isDelete = in.readString();
        this.thisRead = in.readString();
        this.et = in.readString();
        this.ct = in.readString();
        this.feeNeed = in.readString();
        this.meterId = in.readString();
        this.meterType = in.readString();
        this.lastCost = in.readString();
        this.thisCost = in.readString();
        this.readType = in.readString();
        this.countType = in.readString();
        this.feeStatus = in.readString();
        this.ctRecordTime = in.readString();
        this.houseAddress = in.readString();
        this.remarks = in.readString();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the protected constructor, and
     * newArray only allocates an array of the given size whose slots are all null.
     */
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel source) {
            return new Record(source);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
}
