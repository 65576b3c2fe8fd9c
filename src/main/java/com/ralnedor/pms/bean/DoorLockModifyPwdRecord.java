/*
 * Holds one password-change record for a door lock as mutable fields with getters and setters. It
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * protected Parcel constructor share one fixed order of eleven fields, and CREATOR connects that
 * constructor to the framework.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorLockModifyPwdRecord implements Parcelable {

    private String lockId;
    private String ct;
    private String password;
    /**
     * sendDate is the only non-String field. It is a boxed Long so it can be null, which is why it
     * is parcelled with writeValue.
     */
    private Long sendDate;
    private String isDelete;
    private String kaisuorenName;
    private String gcid;
    private String id;
    private String lockType;
    private String et;
    private String username;

    public String getLockId() {
        return lockId;
    }

    public String getCt() {
        return ct;
    }

    public String getPassword() {
        return password;
    }

    public Long getSendDate() {
        return sendDate;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getKaisuorenName() {
        return kaisuorenName;
    }

    public String getGcid() {
        return gcid;
    }

    public String getId() {
        return id;
    }

    public String getLockType() {
        return lockType;
    }

    public String getEt() {
        return et;
    }

    public String getUsername() {
        return username;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSendDate(Long sendDate) {
        this.sendDate = sendDate;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setKaisuorenName(String kaisuorenName) {
        this.kaisuorenName = kaisuorenName;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public DoorLockModifyPwdRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the constructor reads them. Parcel stores no names, so any
     * edit must be made in both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lockId);
        dest.writeString(this.ct);
        dest.writeString(this.password);
        // writeValue tags the value's type and accepts null. writeLong could not take a null here,
        // because unboxing a null Long throws NullPointerException.
        dest.writeValue(this.sendDate);
        dest.writeString(this.isDelete);
        dest.writeString(this.kaisuorenName);
        dest.writeString(this.gcid);
        dest.writeString(this.id);
        dest.writeString(this.lockType);
        dest.writeString(this.et);
        dest.writeString(this.username);
    }

    protected DoorLockModifyPwdRecord(Parcel in) {
        this.lockId = in.readString();
        this.ct = in.readString();
        this.password = in.readString();
        // The cast matches what writeValue stored at this position, a Long or null. Data from a
        // different writer could fail here with ClassCastException.
        this.sendDate = (Long) in.readValue(Long.class.getClassLoader());
        this.isDelete = in.readString();
        this.kaisuorenName = in.readString();
        this.gcid = in.readString();
        this.id = in.readString();
        this.lockType = in.readString();
        this.et = in.readString();
        this.username = in.readString();
    }

    /**
     * Android reflects on this public static final CREATOR to rebuild records. newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<DoorLockModifyPwdRecord> CREATOR = new Parcelable.Creator<DoorLockModifyPwdRecord>() {
        @Override
        public DoorLockModifyPwdRecord createFromParcel(Parcel source) {
            return new DoorLockModifyPwdRecord(source);
        }

        @Override
        public DoorLockModifyPwdRecord[] newArray(int size) {
            return new DoorLockModifyPwdRecord[size];
        }
    };
}
