/*
 * Holds one entry of a configuration list, made of an int image value plus String count, id,
 * category key, item text, group code and rental status, and makes it passable through an Android
 * Parcel. Fields are copied in and out as they are, with no parsing. writeToParcel and the Parcel
 * constructor must keep the same order, which starts with the int pic.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配置清单
 */
public class HouseConfigure implements Parcelable {
    /**
     * Stored as an int, so it is 0 until set, and parcelled with writeInt unlike every other field
     * here.
     */
    private int pic;//pic	int	图片
    private String count;//个数
    private String id;
    private String peiZhiKey; //配置类型：如：电器、家具
    private String wpbz;// 物品名称
    private String guishuType;//规3.卫浴 4.房安 5.电器
    private String status;//是否在租 0.出租 1.不出租

    public HouseConfigure() {
    }

    public int getPic() {
        return pic;
    }

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getPeiZhiKey() {
        return peiZhiKey;
    }

    public String getWpbz() {
        return wpbz;
    }

    public String getGuishuType() {
        return guishuType;
    }

    public String getStatus() {
        return status;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPeiZhiKey(String peiZhiKey) {
        this.peiZhiKey = peiZhiKey;
    }

    public void setWpbz(String wpbz) {
        this.wpbz = wpbz;
    }

    public void setGuishuType(String guishuType) {
        this.guishuType = guishuType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pic);
        dest.writeString(this.count);
        dest.writeString(this.id);
        dest.writeString(this.peiZhiKey);
        dest.writeString(this.wpbz);
        dest.writeString(this.guishuType);
        dest.writeString(this.status);
    }

    /**
     * Reads back in the exact write order: pic as an int, then the six Strings; swapping any two
     * reads would silently put values into the wrong fields.
     */
    protected HouseConfigure(Parcel in) {
        this.pic = in.readInt();
        this.count = in.readString();
        this.id = in.readString();
        this.peiZhiKey = in.readString();
        this.wpbz = in.readString();
        this.guishuType = in.readString();
        this.status = in.readString();
    }

    public static final Creator<HouseConfigure> CREATOR = new Creator<HouseConfigure>() {
        @Override
        public HouseConfigure createFromParcel(Parcel source) {
            return new HouseConfigure(source);
        }

        @Override
        public HouseConfigure[] newArray(int size) {
            return new HouseConfigure[size];
        }
    };
}
