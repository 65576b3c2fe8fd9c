/*
 * Holds one record as a flat set of nullable String properties, filled through the setters after
 * the no-argument constructor, and lets Android pass it between components as a Parcelable.
 * writeToParcel writes every field as a string in a fixed order. The protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so both lists must always be edited
 * together.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Ren implements Parcelable {

    /**
     * Every field is a String, status and isDelete included, so callers compare text rather than
     * numbers or booleans. Nothing here validates or defaults a value, so any field may stay null.
     */
    private String accontName;
    private String accontNum;
    private String cardType;
    private String content;
    private String ct;
    private String ctId;
    private String customer;
    private String customerCalls;
    private String et;
    private String etId;
    private String gcid;
    private String id;
    private String isDelete;
    private String status;

    /**
     * Leaves every field null until the setters run.
     */
    public Ren() {
    }

    public String getAccontName() {
        return accontName;
    }

    public String getAccontNum() {
        return accontNum;
    }

    public String getCardType() {
        return cardType;
    }

    public String getContent() {
        return content;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCustomerCalls() {
        return customerCalls;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getGcid() {
        return gcid;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getStatus() {
        return status;
    }

    public void setAccontName(String accontName) {
        this.accontName = accontName;
    }

    public void setAccontNum(String accontNum) {
        this.accontNum = accontNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setCustomerCalls(String customerCalls) {
        this.customerCalls = customerCalls;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format, because a Parcel keeps no field names. The constructor
        // below must read the same fields in the same sequence, and a new field goes at the same
        // position in both. writeString accepts null, so unset fields round-trip as null.
        dest.writeString(this.accontName);
        dest.writeString(this.accontNum);
        dest.writeString(this.cardType);
        dest.writeString(this.content);
        dest.writeString(this.ct);
        dest.writeString(this.ctId);
        dest.writeString(this.customer);
        dest.writeString(this.customerCalls);
        dest.writeString(this.et);
        dest.writeString(this.etId);
        dest.writeString(this.gcid);
        dest.writeString(this.id);
        dest.writeString(this.isDelete);
        dest.writeString(this.status);
    }

    /**
     * Reads strings back by position. If only the write order changed, each value would shift into
     * a neighbouring field; for example, accontNum's value would land in accontName.
     */
    protected Ren(Parcel in) {
        this.accontName = in.readString();
        this.accontNum = in.readString();
        this.cardType = in.readString();
        this.content = in.readString();
        this.ct = in.readString();
        this.ctId = in.readString();
        this.customer = in.readString();
        this.customerCalls = in.readString();
        this.et = in.readString();
        this.etId = in.readString();
        this.gcid = in.readString();
        this.id = in.readString();
        this.isDelete = in.readString();
        this.status = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling a Ren, so it must stay
     * public, static and named exactly so.
     */
    public static final Parcelable.Creator<Ren> CREATOR = new Parcelable.Creator<Ren>() {
        @Override
        public Ren createFromParcel(Parcel source) {
            return new Ren(source);
        }

        @Override
        public Ren[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new Ren[size];
        }
    };
}
