/*
 * Holds one room-type record as plain fields with getters and setters, and moves it between
 * Android components through the Parcelable contract. writeToParcel and the Parcel constructor
 * must stay in step, because both walk the same fixed sequence of fields. CREATOR is how the
 * framework hands a Parcel to that constructor. Nested DictionaryBean, HouseItem, HouseBean,
 * PicUrl and RoomPeizhi values travel inside the same Parcel. The list field holds further
 * DoorModle records, so one Parcel can carry a whole tree of them.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every field may be null and is set only through a setter or the Parcel constructor. No method
 * here checks or converts a value, so a price or a flag string comes back exactly as it was given.
 */
public class DoorModle implements Parcelable {
    /**
     * Parcelled with writeParcelable, which also stores the runtime class name, so a subclass
     * instance is rebuilt as that subclass.
     */
    private DictionaryBean huXing;
    private DictionaryBean zhuangXiu;
    /**
     * The three typed lists are parcelled with writeTypedList, which writes only the element
     * contents. Reading rebuilds each element with the declared type's CREATOR, so every element
     * comes back as exactly that class.
     */
    private List<HouseBean> houseList;
    private List<PicUrl> picList;
    private List<RoomPeizhi> roomTypePeizhi;
    private HouseItem houseItem;
    /**
     * ct and et are declared here but are written near the end of the Parcel, after
     * roomTypeUseType and after sundaySelected. Declaration order has no bearing on the order in
     * the Parcel.
     */
    private String ct;
    private String ctId;
    private String et;
    private String etId;
    private String weekendPrice;
    private String gcid;
    private String huXingId;
    private String zhuangXiuId;
    private String roomTypeIntro;
    private String gItemId;
    private String zujin;
    private String sortNum;
    private String id;
    private String isPriceSameasWorkday;
    private String pics;
    private String roomTypeArea;
    private String isDelete;
    private String roomTypeName;
    private String houseItemId;
    private String standardPrice;
    private String fridaySelected;
    private String roomTypeUseType;
    private String dijia;
    private String sundaySelected;
    private String saturdaySelected;
    /**
     * Child records of the same type, parcelled last and recursively through DoorModle.CREATOR. A
     * record that contains itself, directly or deeper down, would recurse without end when it is
     * written.
     */
    private List<DoorModle> list;
    /**
     * Leaves every field null until the setters fill it.
     */
    public DoorModle() {
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDijia() {
        return dijia;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getFridaySelected() {
        return fridaySelected;
    }

    public String getGcid() {
        return gcid;
    }

    public HouseItem getHouseItem() {
        return houseItem;
    }

    public String getHouseItemId() {
        return houseItemId;
    }

    public List<HouseBean> getHouseList() {
        return houseList;
    }

    public DictionaryBean getHuXing() {
        return huXing;
    }

    public String getHuXingId() {
        return huXingId;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsPriceSameasWorkday() {
        return isPriceSameasWorkday;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this record.
     */
    public List<DoorModle> getList() {
        return list;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getPics() {
        return pics;
    }

    public String getRoomTypeArea() {
        return roomTypeArea;
    }

    public String getRoomTypeIntro() {
        return roomTypeIntro;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public List<RoomPeizhi> getRoomTypePeizhi() {
        return roomTypePeizhi;
    }

    public String getRoomTypeUseType() {
        return roomTypeUseType;
    }

    public String getSaturdaySelected() {
        return saturdaySelected;
    }

    public String getSortNum() {
        return sortNum;
    }

    public String getStandardPrice() {
        return standardPrice;
    }

    public String getSundaySelected() {
        return sundaySelected;
    }

    public String getWeekendPrice() {
        return weekendPrice;
    }

    public DictionaryBean getZhuangXiu() {
        return zhuangXiu;
    }

    public String getZhuangXiuId() {
        return zhuangXiuId;
    }

    public String getZujin() {
        return zujin;
    }

    public String getgItemId() {
        return gItemId;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDijia(String dijia) {
        this.dijia = dijia;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setFridaySelected(String fridaySelected) {
        this.fridaySelected = fridaySelected;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouseItem(HouseItem houseItem) {
        this.houseItem = houseItem;
    }

    public void setHouseItemId(String houseItemId) {
        this.houseItemId = houseItemId;
    }

    public void setHouseList(List<HouseBean> houseList) {
        this.houseList = houseList;
    }

    public void setHuXing(DictionaryBean huXing) {
        this.huXing = huXing;
    }

    public void setHuXingId(String huXingId) {
        this.huXingId = huXingId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsPriceSameasWorkday(String isPriceSameasWorkday) {
        this.isPriceSameasWorkday = isPriceSameasWorkday;
    }

    /**
     * Keeps the caller's list reference. Later changes to that list show up here and in the next
     * writeToParcel.
     */
    public void setList(List<DoorModle> list) {
        this.list = list;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setRoomTypeArea(String roomTypeArea) {
        this.roomTypeArea = roomTypeArea;
    }

    public void setRoomTypeIntro(String roomTypeIntro) {
        this.roomTypeIntro = roomTypeIntro;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public void setRoomTypePeizhi(List<RoomPeizhi> roomTypePeizhi) {
        this.roomTypePeizhi = roomTypePeizhi;
    }

    public void setRoomTypeUseType(String roomTypeUseType) {
        this.roomTypeUseType = roomTypeUseType;
    }

    public void setSaturdaySelected(String saturdaySelected) {
        this.saturdaySelected = saturdaySelected;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }

    public void setSundaySelected(String sundaySelected) {
        this.sundaySelected = sundaySelected;
    }

    public void setWeekendPrice(String weekendPrice) {
        this.weekendPrice = weekendPrice;
    }

    public void setZhuangXiu(DictionaryBean zhuangXiu) {
        this.zhuangXiu = zhuangXiu;
    }

    public void setZhuangXiuId(String zhuangXiuId) {
        this.zhuangXiuId = zhuangXiuId;
    }

    public void setZujin(String zujin) {
        this.zujin = zujin;
    }

    public void setgItemId(String gItemId) {
        this.gItemId = gItemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on to the nested objects, so a flag such as a return-value hint reaches
        // their own writeToParcel.
        dest.writeParcelable(this.huXing, flags);
        dest.writeParcelable(this.zhuangXiu, flags);
        // A null list is written as a marker and comes back as null rather than as an empty list.
        // Callers therefore still see the difference between null and empty after the round trip.
        dest.writeTypedList(this.houseList);
        dest.writeTypedList(this.picList);
        dest.writeTypedList(this.roomTypePeizhi);
        dest.writeParcelable(this.houseItem, flags);
        dest.writeString(this.ctId);
        dest.writeString(this.etId);
        dest.writeString(this.weekendPrice);
        dest.writeString(this.gcid);
        dest.writeString(this.huXingId);
        dest.writeString(this.zhuangXiuId);
        dest.writeString(this.roomTypeIntro);
        dest.writeString(this.gItemId);
        dest.writeString(this.zujin);
        dest.writeString(this.sortNum);
        dest.writeString(this.id);
        dest.writeString(this.isPriceSameasWorkday);
        dest.writeString(this.pics);
        dest.writeString(this.roomTypeArea);
        dest.writeString(this.isDelete);
        dest.writeString(this.roomTypeName);
        dest.writeString(this.houseItemId);
        dest.writeString(this.standardPrice);
        dest.writeString(this.fridaySelected);
        dest.writeString(this.roomTypeUseType);
        dest.writeString(this.et);
        dest.writeString(this.dijia);
        dest.writeString(this.sundaySelected);
        dest.writeString(this.ct);
        dest.writeString(this.saturdaySelected);
        // The nested record list is written last, and the constructor reads it last as well.
        dest.writeTypedList(this.list);
    }

    /**
     * Mirrors writeToParcel read for read. It is protected so that outside code goes through
     * CREATOR.
     */
    protected DoorModle(Parcel in) {
        // The class loader is used to look up the class name that writeParcelable stored ahead of
        // the object's contents.
        this.huXing = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.zhuangXiu = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.houseList = in.createTypedArrayList(HouseBean.CREATOR);
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
        this.roomTypePeizhi = in.createTypedArrayList(RoomPeizhi.CREATOR);
        this.houseItem = in.readParcelable(HouseItem.class.getClassLoader());
        this.ctId = in.readString();
        this.etId = in.readString();
        this.weekendPrice = in.readString();
        this.gcid = in.readString();
        this.huXingId = in.readString();
        this.zhuangXiuId = in.readString();
        this.roomTypeIntro = in.readString();
        this.gItemId = in.readString();
        this.zujin = in.readString();
        this.sortNum = in.readString();
        this.id = in.readString();
        this.isPriceSameasWorkday = in.readString();
        this.pics = in.readString();
        this.roomTypeArea = in.readString();
        this.isDelete = in.readString();
        this.roomTypeName = in.readString();
        this.houseItemId = in.readString();
        this.standardPrice = in.readString();
        this.fridaySelected = in.readString();
        this.roomTypeUseType = in.readString();
        this.et = in.readString();
        this.dijia = in.readString();
        this.sundaySelected = in.readString();
        this.ct = in.readString();
        this.saturdaySelected = in.readString();
        // Uses this class's own CREATOR, so child records are rebuilt through this same
        // constructor one level at a time.
        this.list = in.createTypedArrayList(DoorModle.CREATOR);
    }

    /**
     * The framework calls createFromParcel to rebuild one record and newArray to size arrays. It
     * finds this object only because it is a public static field named CREATOR.
     */
    public static final Parcelable.Creator<DoorModle> CREATOR = new Parcelable.Creator<DoorModle>() {
        @Override
        public DoorModle createFromParcel(Parcel source) {
            return new DoorModle(source);
        }

        @Override
        public DoorModle[] newArray(int size) {
            return new DoorModle[size];
        }
    };
}
