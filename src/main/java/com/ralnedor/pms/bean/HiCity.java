/*
 * Holds five strings for a city entry (quan, cityCode, name, id and jian) and parcels them,
 * writing and reading in declaration order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HiCity implements Parcelable {

    private String quan;
    private String cityCode;
    private String name;
    private String id;
    private String jian;

    public HiCity(){}

    public String getCityCode() {
        return cityCode;
    }

    public String getId() {
        return id;
    }

    public String getJian() {
        return jian;
    }

    public String getName() {
        return name;
    }

    public String getQuan() {
        return quan;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJian(String jian) {
        this.jian = jian;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuan(String quan) {
        this.quan = quan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must match the constructor's reads one for one. Swapping two of them, say
        // name and cityCode, would make the received object carry each value in the other field.
        dest.writeString(this.quan);
        dest.writeString(this.cityCode);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.jian);
    }

    protected HiCity(Parcel in) {
        this.quan = in.readString();
        this.cityCode = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        this.jian = in.readString();
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable. Android
     * still finds it by the field name CREATOR when it reads a HiCity back from a Parcel.
     */
    public static final Creator<HiCity> CREATOR = new Creator<HiCity>() {
        @Override
        public HiCity createFromParcel(Parcel source) {
            return new HiCity(source);
        }

        @Override
        public HiCity[] newArray(int size) {
            return new HiCity[size];
        }
    };
}
