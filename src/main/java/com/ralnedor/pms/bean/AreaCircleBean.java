package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaCircleBean implements Parcelable {
    private String id;
    private String name;
    private String cityId;
    private String cityName;
    private String lat;
    private String lng;

    public AreaCircleBean() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
    }

    protected AreaCircleBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
    }

    public static final Creator<AreaCircleBean> CREATOR = new Creator<AreaCircleBean>() {
        @Override
        public AreaCircleBean createFromParcel(Parcel source) {
            return new AreaCircleBean(source);
        }

        @Override
        public AreaCircleBean[] newArray(int size) {
            return new AreaCircleBean[size];
        }
    };
}
