/*
 * Holds a record of lock-related string values plus one int and one long, and carries it across
 * Android components through a Parcel. The accessors only read or replace fields, with no
 * validation. writeToParcel and the protected constructor used by CREATOR share one fixed
 * sequence: twelve strings, the int lockFlagPos, the long timezoneRawOffset, and then adminPs and
 * password. Any change to that sequence must be made in both methods at the same position.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseRelationLoctData implements Parcelable{

    private String id;
    private String keyId;
    private String lockKind;
    private String lockType;
    private String spStates;
    private String mac;
    private String token;
    private String aesKeyStr;
    private String version;
    private String lockVersion;
    private String amdinKeyBoardPs;
    private String lockKey;
    /**
     * lockFlagPos and timezoneRawOffset are the only primitive fields. With the no-arg constructor
     * they start at 0 rather than null, so an unset value cannot be told apart from a real zero.
     */
    private int lockFlagPos;
    private long timezoneRawOffset;
    private String adminPs;
    private String password;

    public String getAdminPs() {
        return adminPs;
    }

    public String getAesKeyStr() {
        return aesKeyStr;
    }

    public String getAmdinKeyBoardPs() {
        return amdinKeyBoardPs;
    }

    public String getId() {
        return id;
    }

    public String getKeyId() {
        return keyId;
    }

    public int getLockFlagPos() {
        return lockFlagPos;
    }

    public String getLockKey() {
        return lockKey;
    }

    public String getLockKind() {
        return lockKind;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockVersion() {
        return lockVersion;
    }

    public String getMac() {
        return mac;
    }

    public String getPassword() {
        return password;
    }

    public String getSpStates() {
        return spStates;
    }

    public long getTimezoneRawOffset() {
        return timezoneRawOffset;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setAdminPs(String adminPs) {
        this.adminPs = adminPs;
    }

    public void setAesKeyStr(String aesKeyStr) {
        this.aesKeyStr = aesKeyStr;
    }

    public void setAmdinKeyBoardPs(String amdinKeyBoardPs) {
        this.amdinKeyBoardPs = amdinKeyBoardPs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLockFlagPos(int lockFlagPos) {
        this.lockFlagPos = lockFlagPos;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }

    public void setLockKind(String lockKind) {
        this.lockKind = lockKind;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSpStates(String spStates) {
        this.spStates = spStates;
    }

    public void setTimezoneRawOffset(long timezoneRawOffset) {
        this.timezoneRawOffset = timezoneRawOffset;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are included in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.keyId);
        dest.writeString(this.lockKind);
        dest.writeString(this.lockType);
        dest.writeString(this.spStates);
        dest.writeString(this.mac);
        dest.writeString(this.token);
        dest.writeString(this.aesKeyStr);
        dest.writeString(this.version);
        dest.writeString(this.lockVersion);
        dest.writeString(this.amdinKeyBoardPs);
        dest.writeString(this.lockKey);
        // The int and the long sit between strings, so the constructor must read them at the same
        // positions with the matching types. Reading the long with readInt, for example, would
        // take only part of its bytes and shift every value after it into the wrong field.
        dest.writeInt(this.lockFlagPos);
        dest.writeLong(this.timezoneRawOffset);
        // The last two strings follow the primitives, so a field added after password must also be
        // read after password.
        dest.writeString(this.adminPs);
        dest.writeString(this.password);
    }

    /**
     * All strings start null and both primitives start at 0 until set.
     */
    public HouseRelationLoctData() {
    }

    /**
     * Mirrors writeToParcel exactly: twelve readString calls, then readInt, then readLong, then
     * two more readString calls. Null strings that were written come back as null.
     */
    protected HouseRelationLoctData(Parcel in) {
        this.id = in.readString();
        this.keyId = in.readString();
        this.lockKind = in.readString();
        this.lockType = in.readString();
        this.spStates = in.readString();
        this.mac = in.readString();
        this.token = in.readString();
        this.aesKeyStr = in.readString();
        this.version = in.readString();
        this.lockVersion = in.readString();
        this.amdinKeyBoardPs = in.readString();
        this.lockKey = in.readString();
        this.lockFlagPos = in.readInt();
        this.timezoneRawOffset = in.readLong();
        this.adminPs = in.readString();
        this.password = in.readString();
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray returns a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<HouseRelationLoctData> CREATOR = new Parcelable.Creator<HouseRelationLoctData>() {
        @Override
        public HouseRelationLoctData createFromParcel(Parcel source) {
            return new HouseRelationLoctData(source);
        }

        @Override
        public HouseRelationLoctData[] newArray(int size) {
            return new HouseRelationLoctData[size];
        }
    };
}
