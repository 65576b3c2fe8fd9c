/*
 * A reservation record carried between Android components as a Parcelable, so it can travel inside
 * an Intent or Bundle. Most values are held as strings, alongside a nested HouseBean and two typed
 * lists. writeToParcel and the protected Parcel constructor must read and write in exactly the
 * same sequence; CREATOR ties them together when the system rebuilds the object. Getters and
 * setters give plain field access with no checks.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YuDingInFoBean implements Parcelable {



    /**
     * Counts, money and dates are stored as raw strings, so a caller that needs a number or a time
     * must parse it and handle a null or malformed value itself.
     */
    private String acceptDate;
    private String certificateType;
    private String contractMaxNum;
    private String contractNowNum;
    private String ct;
    private String ctId;
    private String depositIndentType;
    private String endtime;
    private String et;
    private String etId;
    private String gcid;
    private String houseType;
    private String id;
    private String isDelete;
    private String isUsed;
    private String money;
    private String parenthouseId;
    private String remark;
    private String tbsId;
    private String zukeName;
    private String zukePayType;
    private String zukeSfz;
    private String zukePhone;
    /**
     * The nested house is written with writeParcelable, which also carries a null, so after
     * unparceling a null house stays null.
     */
    private HouseBean house;
    /**
     * Both lists go through writeTypedList and createTypedArrayList; a null list is written as a
     * -1 length marker and read back as null, not as an empty list.
     */
    private List<HouseDingFZR> HouseShoudingFzrList;
    private List<PicUrl> picList;

    /**
     * Every field starts as null; callers fill it in through the setters.
     */
    public YuDingInFoBean() {
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getContractMaxNum() {
        return contractMaxNum;
    }

    public String getContractNowNum() {
        return contractNowNum;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDepositIndentType() {
        return depositIndentType;
    }

    public String getEndtime() {
        return endtime;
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

    public HouseBean getHouse() {
        return house;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through the result change
     * this bean.
     */
    public List<HouseDingFZR> getHouseShoudingFzrList() {
        return HouseShoudingFzrList;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public String getMoney() {
        return money;
    }

    public String getParenthouseId() {
        return parenthouseId;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getRemark() {
        return remark;
    }

    public String getTbsId() {
        return tbsId;
    }

    public String getZukeName() {
        return zukeName;
    }

    public String getZukePayType() {
        return zukePayType;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setContractMaxNum(String contractMaxNum) {
        this.contractMaxNum = contractMaxNum;
    }

    public void setContractNowNum(String contractNowNum) {
        this.contractNowNum = contractNowNum;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDepositIndentType(String depositIndentType) {
        this.depositIndentType = depositIndentType;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    /**
     * Stores the caller's list reference directly; later changes to that list show up here and in
     * the next writeToParcel.
     */
    public void setHouseShoudingFzrList(List<HouseDingFZR> houseShoudingFzrList) {
        HouseShoudingFzrList = houseShoudingFzrList;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setParenthouseId(String parenthouseId) {
        this.parenthouseId = parenthouseId;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTbsId(String tbsId) {
        this.tbsId = tbsId;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public void setZukePayType(String zukePayType) {
        this.zukePayType = zukePayType;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.acceptDate);
        parcel.writeString(this.certificateType);
        parcel.writeString(this.contractMaxNum);
        parcel.writeString(this.contractNowNum);
        parcel.writeString(this.ct);
        parcel.writeString(this.ctId);
        parcel.writeString(this.depositIndentType);
        parcel.writeString(this.endtime);
        parcel.writeString(this.et);
        parcel.writeString(this.etId);
        parcel.writeString(this.gcid);
        parcel.writeString(this.houseType);
        parcel.writeString(this.id);
        parcel.writeString(this.isDelete);
        // picList sits between isDelete and isUsed rather than in field-declaration order; the
        // read in the constructor matches this exact spot, so both must move together if it is
        // reordered.
        parcel.writeTypedList(this.picList);
        parcel.writeString(this.isUsed);
        parcel.writeString(this.money);
        parcel.writeString(this.parenthouseId);
        parcel.writeString(this.remark);
        parcel.writeString(this.tbsId);
        parcel.writeString(this.zukeName);
        parcel.writeString(this.zukePayType);
        parcel.writeString(this.zukeSfz);
        parcel.writeString(this.zukePhone);
        parcel.writeParcelable(this.house, flags);
        parcel.writeTypedList(this.HouseShoudingFzrList);
    }

    /**
     * CREATOR calls this constructor, which reads values in the same sequence writeToParcel wrote
     * them.
     */
    protected YuDingInFoBean(Parcel parcel) {
        this.acceptDate = parcel.readString();
        this.certificateType = parcel.readString();
        this.contractMaxNum = parcel.readString();
        this.contractNowNum = parcel.readString();
        this.ct = parcel.readString();
        this.ctId = parcel.readString();
        this.depositIndentType = parcel.readString();
        this.endtime = parcel.readString();
        this.et = parcel.readString();
        this.etId = parcel.readString();
        this.gcid = parcel.readString();
        this.houseType = parcel.readString();
        this.id = parcel.readString();
        this.isDelete = parcel.readString();
        this.picList = parcel.createTypedArrayList(PicUrl.CREATOR);
        this.isUsed = parcel.readString();
        this.money = parcel.readString();
        this.parenthouseId = parcel.readString();
        this.remark = parcel.readString();
        this.tbsId = parcel.readString();
        this.zukeName = parcel.readString();
        this.zukePayType = parcel.readString();
        this.zukeSfz = parcel.readString();
        this.zukePhone = parcel.readString();
        // HouseBean's class loader lets readParcelable find the class name that writeParcelable
        // stored.
        this.house = parcel.readParcelable(HouseBean.class.getClassLoader());
        this.HouseShoudingFzrList = parcel.createTypedArrayList(HouseDingFZR.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild the bean from a Parcel and to size typed
     * arrays.
     */
    public static final Parcelable.Creator<YuDingInFoBean> CREATOR = new Parcelable.Creator<YuDingInFoBean>() {
        @Override
        public YuDingInFoBean createFromParcel(Parcel source) {
            return new YuDingInFoBean(source);
        }

        @Override
        public YuDingInFoBean[] newArray(int size) {
            return new YuDingInFoBean[size];
        }
    };
}
