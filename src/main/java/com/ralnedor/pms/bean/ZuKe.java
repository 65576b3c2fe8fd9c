/*
 * A tenant entry with name, phone, start and end times, an id and a nested HouseBean, made
 * Parcelable so it can pass between Android components. writeToParcel and the protected Parcel
 * constructor use the same order: five strings, then the house. CREATOR calls that constructor
 * when unparceling.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZuKe implements Parcelable {


    private String zukeName;
    private String startTime;
    private String id;
    private String zukePhone;
    private String endTime;
    private HouseBean house;

    public ZuKe() {
    }

    public String getEndTime() {
        return endTime;
    }

    public HouseBean getHouse() {
        return house;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getZukeName() {
        return zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Strings go out in a different order from the field declarations; the constructor reads
        // them in this same order, so the two must change together.
        parcel.writeString(this.zukeName);
        parcel.writeString(this.startTime);
        parcel.writeString(this.id);
        parcel.writeString(this.zukePhone);
        parcel.writeString(this.endTime);
        // writeParcelable records the house's class, or a null marker when house is null.
        parcel.writeParcelable(this.house, flags);
    }

    protected ZuKe(Parcel parcel) {
        this.zukeName = parcel.readString();
        this.startTime = parcel.readString();
        this.id = parcel.readString();
        this.zukePhone = parcel.readString();
        this.endTime = parcel.readString();
        this.house = parcel.readParcelable(HouseBean.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild a ZuKe and to create typed arrays of it.
     */
    public static final Creator<ZuKe> CREATOR = new Creator<ZuKe>() {
        @Override
        public ZuKe createFromParcel(Parcel source) {
            return new ZuKe(source);
        }

        @Override
        public ZuKe[] newArray(int size) {
            return new ZuKe[size];
        }
    };
}
