/*
 * Carries one record of seventeen String fields and one int, and moves it between Android
 * components by implementing Parcelable. Values come in through the setters or through the Parcel
 * constructor that CREATOR calls. They go out through the getters or through writeToParcel.
 * writeToParcel and the Parcel constructor must visit the fields in exactly the same order,
 * because a Parcel stores values by position and not by name.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Report implements Parcelable {
    private String id;

    private String msg;

    private String type;

    private String targetId;

    private String cityId;

    private String cityName;

    private String townId;

    private String townName;

    private String districtId;

    private String districtName;

    private String goodCount;

    private String gcid;

    private String ctId;

    private String etId;

    private String ct;

    private String et;

    private String isGood;

    /**
     * isRed is the only primitive field, so it starts at 0 rather than null; it is written last,
     * as an int, after the seventeen strings.
     */
    private int isRed;

    /**
     * Leaves every String field null and isRed at 0, so each getter returns those defaults until a
     * setter or the Parcel constructor assigns a value.
     */
    public Report() {
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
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

    public String getGoodCount() {
        return goodCount;
    }

    public String getId() {
        return id;
    }

    public String getIsGood() {
        return isGood;
    }

    public int getIsRed() {
        return isRed;
    }

    public String getMsg() {
        return msg;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }

    public String getType() {
        return type;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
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

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields written below is a file descriptor, which is the
        // only special content this bitmask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seventeen strings from id through isGood, then isRed as an int. writeString
        // accepts null and marks it, so readString later gives null back. A new field must be
        // added here and at the same position in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.msg);
        dest.writeString(this.type);
        dest.writeString(this.targetId);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.townId);
        dest.writeString(this.townName);
        dest.writeString(this.districtId);
        dest.writeString(this.districtName);
        dest.writeString(this.goodCount);
        dest.writeString(this.gcid);
        dest.writeString(this.ctId);
        dest.writeString(this.etId);
        dest.writeString(this.ct);
        dest.writeString(this.et);
        dest.writeString(this.isGood);
        dest.writeInt(this.isRed);
    }

    protected Report(Parcel in) {
        // Reads back in exactly the writer's order. Strings carry no name in the Parcel, so
        // swapping two reads would not fail; reading msg before id, for example, would silently
        // put the id text into msg.
        this.id = in.readString();
        this.msg = in.readString();
        this.type = in.readString();
        this.targetId = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.townId = in.readString();
        this.townName = in.readString();
        this.districtId = in.readString();
        this.districtName = in.readString();
        this.goodCount = in.readString();
        this.gcid = in.readString();
        this.ctId = in.readString();
        this.etId = in.readString();
        this.ct = in.readString();
        this.et = in.readString();
        this.isGood = in.readString();
        // Must use readInt to match writeInt in writeToParcel; it stays last because the writer
        // emits it after all the strings.
        this.isRed = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds a Report from
     * a Parcel. createFromParcel delegates to the protected constructor above, and newArray lets
     * the framework allocate typed Report arrays.
     */
    public static final Creator<Report> CREATOR = new Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel source) {
            return new Report(source);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };
}
