package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HouseName implements Parcelable {
    private String id;
    private String name;
    private String parentId;
    private List<PicUrl> picList;

    public HouseName(String id, String name, String parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.parentId);
        dest.writeTypedList(this.picList);
    }

    protected HouseName(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.parentId = in.readString();
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    public static final Creator<HouseName> CREATOR = new Creator<HouseName>() {
        @Override
        public HouseName createFromParcel(Parcel source) {
            return new HouseName(source);
        }

        @Override
        public HouseName[] newArray(int size) {
            return new HouseName[size];
        }
    };
}
