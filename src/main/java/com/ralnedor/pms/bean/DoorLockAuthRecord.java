/*
 * Holds one authorization record for a door lock as plain mutable fields, each with a getter and
 * setter, and implements Parcelable so the object can travel between Android components. Callers
 * fill it through the no-arg constructor and the setters. The framework rebuilds copies through
 * CREATOR, which calls the protected Parcel constructor. writeToParcel and that constructor share
 * one fixed field order, so both lists must be edited together whenever a field is added, removed
 * or reordered. Three fields, endDate, sendDate and startDate, are boxed Long values that may be
 * null; every other field is a String.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorLockAuthRecord implements Parcelable {

    /**
     * Declaration order here does not set the parcel layout. memberBs is written first and ctId,
     * declared last, is written second, so only the sequences in writeToParcel and the Parcel
     * constructor matter.
     */
    private String memberBs;
    private String code;
    private String keyStatus;
    /**
     * This is a boxed Long rather than long so that an absent value stays null. It is parcelled
     * with writeValue instead of writeLong for the same reason.
     */
    private Long endDate;
    private String etId;
    private Long sendDate;
    private String kaisuoFangshi;
    private String gcid;
    private String keyId;
    private String memberName;
    private String lockType;
    private String subroomHouseId;
    private String password;
    private String times;
    private String pwdkey;
    private String id;
    private String keyType;
    private String keyAction;
    private String pwdType;
    private String isDelete;
    private String et;
    private String lockId;
    private String ct;
    private String danBayPwdType;
    private String kaisuorenName;
    private String sheetId;
    private String memberType;
    private Long startDate;
    private String remarks;
    private String username;
    private String subroomLockId;
    private String ctId;

    public String getCode() {
        return code;
    }

    public String getKeyStatus() {
        return keyStatus;
    }

    public Long getEndDate() {
        return endDate;
    }

    public String getEtId() {
        return etId;
    }

    public Long getSendDate() {
        return sendDate;
    }

    public String getKaisuoFangshi() {
        return kaisuoFangshi;
    }

    public String getGcid() {
        return gcid;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getLockType() {
        return lockType;
    }

    public String getSubroomHouseId() {
        return subroomHouseId;
    }

    public String getPassword() {
        return password;
    }

    public String getTimes() {
        return times;
    }

    public String getPwdkey() {
        return pwdkey;
    }

    public String getId() {
        return id;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getKeyAction() {
        return keyAction;
    }

    public String getPwdType() {
        return pwdType;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getEt() {
        return et;
    }

    public String getLockId() {
        return lockId;
    }

    public String getCt() {
        return ct;
    }

    public String getDanBayPwdType() {
        return danBayPwdType;
    }

    public String getKaisuorenName() {
        return kaisuorenName;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getMemberType() {
        return memberType;
    }

    public Long getStartDate() {
        return startDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUsername() {
        return username;
    }

    public String getSubroomLockId() {
        return subroomLockId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setSendDate(Long sendDate) {
        this.sendDate = sendDate;
    }

    public void setKaisuoFangshi(String kaisuoFangshi) {
        this.kaisuoFangshi = kaisuoFangshi;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setSubroomHouseId(String subroomHouseId) {
        this.subroomHouseId = subroomHouseId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setPwdkey(String pwdkey) {
        this.pwdkey = pwdkey;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setKeyAction(String keyAction) {
        this.keyAction = keyAction;
    }

    public void setPwdType(String pwdType) {
        this.pwdType = pwdType;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setDanBayPwdType(String danBayPwdType) {
        this.danBayPwdType = danBayPwdType;
    }

    public void setKaisuorenName(String kaisuorenName) {
        this.kaisuorenName = kaisuorenName;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSubroomLockId(String subroomLockId) {
        this.subroomLockId = subroomLockId;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getMemberBs() {
        return memberBs;
    }

    public void setMemberBs(String memberBs) {
        this.memberBs = memberBs;
    }

    /**
     * Leaves every field null, for records built through setters rather than read from a Parcel.
     */
    public DoorLockAuthRecord() {
    }

    /**
     * Returns 0 because none of the fields is a file descriptor or other special object that
     * describeContents would need to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence, and the Parcel constructor reads them back one by one
     * with no names or markers. Parcel stores no field names, so a mismatch goes undetected. For
     * example, if a new string were written after memberBs but not read there, ctId would receive
     * its value and each later field would shift by one slot. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memberBs);
        dest.writeString(this.ctId);
        dest.writeString(this.code);
        dest.writeString(this.keyStatus);
        // writeValue writes a type tag before the value, or a null marker, so a null endDate comes
        // back as null. Passing a null Long to writeLong would instead throw NullPointerException
        // during unboxing.
        dest.writeValue(this.endDate);
        dest.writeString(this.etId);
        dest.writeValue(this.sendDate);
        dest.writeString(this.kaisuoFangshi);
        dest.writeString(this.gcid);
        dest.writeString(this.keyId);
        dest.writeString(this.memberName);
        dest.writeString(this.lockType);
        dest.writeString(this.subroomHouseId);
        dest.writeString(this.password);
        dest.writeString(this.times);
        dest.writeString(this.pwdkey);
        dest.writeString(this.id);
        dest.writeString(this.keyType);
        dest.writeString(this.keyAction);
        dest.writeString(this.pwdType);
        dest.writeString(this.isDelete);
        dest.writeString(this.et);
        dest.writeString(this.lockId);
        dest.writeString(this.ct);
        dest.writeString(this.danBayPwdType);
        dest.writeString(this.kaisuorenName);
        dest.writeString(this.sheetId);
        dest.writeString(this.memberType);
        dest.writeValue(this.startDate);
        dest.writeString(this.remarks);
        dest.writeString(this.username);
        dest.writeString(this.subroomLockId);
    }

    /**
     * Rebuilds a record from a Parcel positioned at data written by writeToParcel, reading each
     * field in exactly the write order. It is protected; other code obtains instances through
     * CREATOR.
     */
    protected DoorLockAuthRecord(Parcel in) {
        this.memberBs = in.readString();
        this.ctId = in.readString();
        this.code = in.readString();
        this.keyStatus = in.readString();
        // readValue returns what writeValue stored at this position, a Long or null, so the cast
        // matches data produced by writeToParcel. The Long class loader is passed because
        // readValue takes a loader argument.
        this.endDate = (Long) in.readValue(Long.class.getClassLoader());
        this.etId = in.readString();
        this.sendDate = (Long) in.readValue(Long.class.getClassLoader());
        this.kaisuoFangshi = in.readString();
        this.gcid = in.readString();
        this.keyId = in.readString();
        this.memberName = in.readString();
        this.lockType = in.readString();
        this.subroomHouseId = in.readString();
        this.password = in.readString();
        this.times = in.readString();
        this.pwdkey = in.readString();
        this.id = in.readString();
        this.keyType = in.readString();
        this.keyAction = in.readString();
        this.pwdType = in.readString();
        this.isDelete = in.readString();
        this.et = in.readString();
        this.lockId = in.readString();
        this.ct = in.readString();
        this.danBayPwdType = in.readString();
        this.kaisuorenName = in.readString();
        this.sheetId = in.readString();
        this.memberType = in.readString();
        // startDate is the last of the three boxed Longs. It is read with readValue at the same
        // position where writeToParcel used writeValue.
        this.startDate = (Long) in.readValue(Long.class.getClassLoader());
        this.remarks = in.readString();
        this.username = in.readString();
        this.subroomLockId = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR by reflection when
     * unparcelling. createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<DoorLockAuthRecord> CREATOR = new Parcelable.Creator<DoorLockAuthRecord>() {
        @Override
        public DoorLockAuthRecord createFromParcel(Parcel source) {
            return new DoorLockAuthRecord(source);
        }

        @Override
        public DoorLockAuthRecord[] newArray(int size) {
            return new DoorLockAuthRecord[size];
        }
    };
}
