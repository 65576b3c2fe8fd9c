/*
 * Holds one room configuration record, optionally with nested child records of the same type, and
 * lets Android pass it between components through a Parcel. writeToParcel and the Parcel
 * constructor are a matched pair: the constructor reads back exactly the values writeToParcel
 * wrote, in the same order. CREATOR is how the platform runs that constructor. Child records in
 * list go through the same pair recursively, and the two DictionaryBean fields are handed to that
 * class's own Parcelable code.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RoomPeizhi implements Parcelable {
    /**
     * peiZhiId and zhongLeiId hold whole DictionaryBean objects rather than plain ids; either may
     * be null, which writeParcelable and readParcelable carry through as null.
     */
    private DictionaryBean peiZhiId;
    private DictionaryBean zhongLeiId;
    /**
     * Each child is a full RoomPeizhi with its own list, so a tree of any depth can be built and
     * is parcelled by recursion.
     */
    private List<RoomPeizhi> list;  //子配置
    private String ctId;
    private String etId;
    private String isDelete;
    private String wpbz;
    private String gcid;
    private String count;
    private String pic;
    private String et;
    private String ct;
    private String guishuType;
    private String price;
    private String houseRoomTypeId;
    private String id;
    /**
     * picture is the only primitive field, so it reads 0 on an object from the no-arg constructor
     * until setPicture is called.
     */
    private int picture;

    public RoomPeizhi() {
    }

    public String getCount() {
        return count;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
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

    public String getGuishuType() {
        return guishuType;
    }

    public String getHouseRoomTypeId() {
        return houseRoomTypeId;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes the caller makes to the list
     * show up in this object.
     */
    public List<RoomPeizhi> getList() {
        return list;
    }

    public DictionaryBean getPeiZhiId() {
        return peiZhiId;
    }

    public String getPic() {
        return pic;
    }

    public int getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getWpbz() {
        return wpbz;
    }

    public DictionaryBean getZhongLeiId() {
        return zhongLeiId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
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

    public void setGuishuType(String guishuType) {
        this.guishuType = guishuType;
    }

    public void setHouseRoomTypeId(String houseRoomTypeId) {
        this.houseRoomTypeId = houseRoomTypeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setList(List<RoomPeizhi> list) {
        this.list = list;
    }

    public void setPeiZhiId(DictionaryBean peiZhiId) {
        this.peiZhiId = peiZhiId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWpbz(String wpbz) {
        this.wpbz = wpbz;
    }

    public void setZhongLeiId(DictionaryBean zhongLeiId) {
        this.zhongLeiId = zhongLeiId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so the constructor must read these seventeen values in
        // exactly this sequence; a new field needs the same position in both methods.
        dest.writeParcelable(this.peiZhiId, flags);
        dest.writeParcelable(this.zhongLeiId, flags);
        // writeList sends each child through the generic value path, which records the class name
        // and calls that child's own writeToParcel.
        dest.writeList(this.list);
        dest.writeString(this.ctId);
        dest.writeString(this.etId);
        dest.writeString(this.isDelete);
        dest.writeString(this.wpbz);
        dest.writeString(this.gcid);
        dest.writeString(this.count);
        dest.writeString(this.pic);
        dest.writeString(this.et);
        dest.writeString(this.ct);
        dest.writeString(this.guishuType);
        dest.writeString(this.price);
        dest.writeString(this.houseRoomTypeId);
        dest.writeString(this.id);
        dest.writeInt(this.picture);
    }

    protected RoomPeizhi(Parcel in) {
        this.peiZhiId = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.zhongLeiId = in.readParcelable(DictionaryBean.class.getClassLoader());
        // A fresh ArrayList is created before readList fills it, so list is never null after
        // unparceling; a null list that writeList wrote comes back empty.
        this.list = new ArrayList<>();
        // The RoomPeizhi class loader lets readList resolve the child class names that writeList
        // recorded.
        in.readList(this.list, RoomPeizhi.class.getClassLoader());
        this.ctId = in.readString();
        this.etId = in.readString();
        this.isDelete = in.readString();
        this.wpbz = in.readString();
        this.gcid = in.readString();
        this.count = in.readString();
        this.pic = in.readString();
        this.et = in.readString();
        this.ct = in.readString();
        this.guishuType = in.readString();
        this.price = in.readString();
        this.houseRoomTypeId = in.readString();
        this.id = in.readString();
        this.picture = in.readInt();
    }

    /**
     * The platform looks CREATOR up by name, so it must stay public static final; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<RoomPeizhi> CREATOR = new Creator<RoomPeizhi>() {
        @Override
        public RoomPeizhi createFromParcel(Parcel source) {
            return new RoomPeizhi(source);
        }

        @Override
        public RoomPeizhi[] newArray(int size) {
            return new RoomPeizhi[size];
        }
    };
}
