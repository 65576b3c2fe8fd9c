/*
 * Holds one check-in location record as six strings and moves it between Android components
 * through Parcel. writeToParcel and the Parcel constructor use the same fixed field order, and
 * CREATOR links them when the platform rebuilds an instance.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前位置
 */

public class LocationEntity implements Parcelable {

    /** lat : 纬度
     lng : 经度
     time : 时间
     targetDesc : 签到内容
     targetId : 签到人id
     targetName : 签到人名 */

    private String lat;
    private String lng;
    private String time;
    private String targetDesc;
    private String targetId;
    private String targetName;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getTargetDesc() {
        return targetDesc;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTime() {
        return time;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setTargetDesc(String targetDesc) {
        this.targetDesc = targetDesc;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Leaves every field null; values arrive only through the setters or the Parcel constructor.
     */
    public LocationEntity() {


    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes lat, lng, time, targetDesc, targetId, targetName in that order; a null field is
     * written as a null string and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.time);
        dest.writeString(this.targetDesc);
        dest.writeString(this.targetId);
        dest.writeString(this.targetName);
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them; swapping any two lines on one
     * side would, for example, load the longitude into lat without any error.
     */
    protected LocationEntity(Parcel in) {
        this.lat = in.readString();
        this.lng = in.readString();
        this.time = in.readString();
        this.targetDesc = in.readString();
        this.targetId = in.readString();
        this.targetName = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling; newArray only
     * allocates an array of the given size filled with null.
     */
    public static final Parcelable.Creator<LocationEntity> CREATOR = new Parcelable.Creator<LocationEntity>() {
        @Override
        public LocationEntity createFromParcel(Parcel source) {
            return new LocationEntity(source);
        }

        @Override
        public LocationEntity[] newArray(int size) {
            return new LocationEntity[size];
        }
    };
}
