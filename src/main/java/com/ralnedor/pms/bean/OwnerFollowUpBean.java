/*
 * Holds one follow-up record with an optional reminder in 14 private fields behind getters and
 * setters, and carries it between Android components through Parcel. writeToParcel writes the
 * nested Person first and then 13 strings. The Parcel constructor reads them back in the same
 * sequence, and CREATOR is how the framework reaches that constructor. Every field here is a
 * reference, so any of them may be null, including isDelete, which is a String here.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OwnerFollowUpBean implements Parcelable {

    /**
     * ctId holds a Person object rather than a string, so it is parcelled with writeParcelable,
     * while etId stays a plain string.
     */
    private Person ctId;
    private String floowTypeOnline;
    private String floowTypeId;
    private String etId;
    /**
     * Held as a String, so a bean made with the no-arg constructor returns null rather than 0
     * until it is set.
     */
    private String isDelete;
    private String remindStatus;
    private String floowContent;
    private String remindContent;
    private String et;
    private String ct;
    private String remindTime;
    private String resourcePoolId;
    private String houseRenterType;
    private String id;

    public String getCt() {
        return ct;
    }

    public Person getCtId() {
        return ctId;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getFloowContent() {
        return floowContent;
    }

    public String getFloowTypeId() {
        return floowTypeId;
    }

    public String getFloowTypeOnline() {
        return floowTypeOnline;
    }

    public String getHouseRenterType() {
        return houseRenterType;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public String getRemindStatus() {
        return remindStatus;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getResourcePoolId() {
        return resourcePoolId;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(Person ctId) {
        this.ctId = ctId;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setFloowContent(String floowContent) {
        this.floowContent = floowContent;
    }

    public void setFloowTypeId(String floowTypeId) {
        this.floowTypeId = floowTypeId;
    }

    public void setFloowTypeOnline(String floowTypeOnline) {
        this.floowTypeOnline = floowTypeOnline;
    }

    public void setHouseRenterType(String houseRenterType) {
        this.houseRenterType = houseRenterType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }

    public void setRemindStatus(String remindStatus) {
        this.remindStatus = remindStatus;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setResourcePoolId(String resourcePoolId) {
        this.resourcePoolId = resourcePoolId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Person goes first, with its class name or a null marker ahead of its fields, so the
        // constructor must call readParcelable before reading any string.
        dest.writeParcelable(this.ctId, flags);
        dest.writeString(this.floowTypeOnline);
        dest.writeString(this.floowTypeId);
        dest.writeString(this.etId)            ;
        dest.writeString(this.isDelete)        ;
        dest.writeString(this.remindStatus);
        dest.writeString(this.floowContent);
        dest.writeString(this.remindContent);
        dest.writeString(this.et)              ;
        dest.writeString(this.ct)              ;
        dest.writeString(this.remindTime);
        dest.writeString(this.resourcePoolId);
        dest.writeString(this.houseRenterType);
        // id is written last, so a new field appended here needs its read appended after id in the
        // constructor as well.
        dest.writeString(this.id)              ;
    }

    public OwnerFollowUpBean() {
    }

    /**
     * Replays the order of writeToParcel one value at a time. If the two lists drift apart, for
     * example by swapping remindContent and remindTime in only one of them, each field silently
     * receives the other's text.
     */
    protected OwnerFollowUpBean(Parcel in) {
        // The Person class loader lets readParcelable load the class named in the stream and find
        // its CREATOR.
        this.ctId = in.readParcelable(Person.class.getClassLoader());
        this.floowTypeOnline = in.readString();
        this.floowTypeId = in.readString();
        this.etId = in.readString();
        this.isDelete = in.readString();
        this.remindStatus = in.readString();
        this.floowContent = in.readString();
        this.remindContent = in.readString();
        this.et = in.readString();
        this.ct = in.readString();
        this.remindTime = in.readString();
        this.resourcePoolId = in.readString();
        this.houseRenterType = in.readString();
        this.id = in.readString();
    }

    /**
     * The framework finds this field through the exact name CREATOR, and createFromParcel
     * delegates to the protected constructor above.
     */
    public static final Parcelable.Creator<OwnerFollowUpBean> CREATOR = new Parcelable.Creator<OwnerFollowUpBean>() {
        @Override
        public OwnerFollowUpBean createFromParcel(Parcel source) {
            return new OwnerFollowUpBean(source);
        }

        @Override
        public OwnerFollowUpBean[] newArray(int size) {
            return new OwnerFollowUpBean[size];
        }
    };
}
