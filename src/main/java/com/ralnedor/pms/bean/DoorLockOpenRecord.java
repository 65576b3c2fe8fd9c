/*
 * Holds one door-lock opening record as mutable fields with getters and setters. It implements
 * Parcelable so it can be passed between Android components. Unlike DoorLockAuthRecord, its
 * endDate and starDate are Strings, and kaisuoTime is the only boxed Long. writeToParcel and the
 * protected Parcel constructor handle all nineteen fields in declaration order, and CREATOR
 * connects that constructor to the framework.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorLockOpenRecord implements Parcelable {

    private String ctId;
    /**
     * Stored and parcelled as a String, so moving a value between this and DoorLockAuthRecord's
     * Long endDate requires an explicit parse or format.
     */
    private String endDate;
    private String etId;
    private String starDate;
    private String isDelete;
    private String kaisuoFangshi;
    private String gcid;
    private String keyId;
    private String danBayOpenType;
    private String type;
    private String et;
    private String lockId;
    private String ct;
    /**
     * A boxed Long, so a missing time stays null. The parcel code uses writeValue and readValue
     * for it at the fourteenth position.
     */
    private Long kaisuoTime;
    private String kaisuorenName;
    private String action;
    private String id;
    private String memberType;
    private String username;

    public String getCtId() {
        return ctId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEtId() {
        return etId;
    }

    public String getStarDate() {
        return starDate;
    }

    public String getIsDelete() {
        return isDelete;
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

    public String getDanBayOpenType() {
        return danBayOpenType;
    }

    public String getType() {
        return type;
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

    public Long getKaisuoTime() {
        return kaisuoTime;
    }

    public String getKaisuorenName() {
        return kaisuorenName;
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getUsername() {
        return username;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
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

    public void setDanBayOpenType(String danBayOpenType) {
        this.danBayOpenType = danBayOpenType;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setKaisuoTime(Long kaisuoTime) {
        this.kaisuoTime = kaisuoTime;
    }

    public void setKaisuorenName(String kaisuorenName) {
        this.kaisuorenName = kaisuorenName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Leaves all fields null, to be filled through setters.
     */
    public DoorLockOpenRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, and the Parcel constructor mirrors that order.
     * Parcel keeps no field names, so reading a field at a different position would silently hand
     * it a neighbouring value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ctId);
        dest.writeString(this.endDate);
        dest.writeString(this.etId);
        dest.writeString(this.starDate);
        dest.writeString(this.isDelete);
        dest.writeString(this.kaisuoFangshi);
        dest.writeString(this.gcid);
        dest.writeString(this.keyId);
        dest.writeString(this.danBayOpenType);
        dest.writeString(this.type);
        dest.writeString(this.et);
        dest.writeString(this.lockId);
        dest.writeString(this.ct);
        // writeValue writes a type tag before the number, or a null marker, so a null kaisuoTime
        // round-trips as null.
        dest.writeValue(this.kaisuoTime);
        dest.writeString(this.kaisuorenName);
        dest.writeString(this.action);
        dest.writeString(this.id);
        dest.writeString(this.memberType);
        dest.writeString(this.username);
    }

    /**
     * Reads the nineteen values in write order. kaisuoTime is read with readValue and every other
     * field with readString.
     */
    protected DoorLockOpenRecord(Parcel in) {
        this.ctId = in.readString();
        this.endDate = in.readString();
        this.etId = in.readString();
        this.starDate = in.readString();
        this.isDelete = in.readString();
        this.kaisuoFangshi = in.readString();
        this.gcid = in.readString();
        this.keyId = in.readString();
        this.danBayOpenType = in.readString();
        this.type = in.readString();
        this.et = in.readString();
        this.lockId = in.readString();
        this.ct = in.readString();
        // The Long cast matches what writeValue stored here, and readValue returns null when null
        // was written.
        this.kaisuoTime = (Long) in.readValue(Long.class.getClassLoader());
        this.kaisuorenName = in.readString();
        this.action = in.readString();
        this.id = in.readString();
        this.memberType = in.readString();
        this.username = in.readString();
    }

    /**
     * Android finds this public static final CREATOR by reflection. createFromParcel delegates to
     * the protected constructor.
     */
    public static final Parcelable.Creator<DoorLockOpenRecord> CREATOR = new Parcelable.Creator<DoorLockOpenRecord>() {
        @Override
        public DoorLockOpenRecord createFromParcel(Parcel source) {
            return new DoorLockOpenRecord(source);
        }

        @Override
        public DoorLockOpenRecord[] newArray(int size) {
            return new DoorLockOpenRecord[size];
        }
    };
}
