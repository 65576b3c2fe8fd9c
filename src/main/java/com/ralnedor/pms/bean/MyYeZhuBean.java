/*
 * Holds the personal, contact, bank, proof and agent strings entered for one record, plus a list
 * of MySharerBean entries and a list of PicUrl pictures. Values are set and read through plain
 * accessors, and the whole object is copied through a Parcel. writeToParcel writes the twenty
 * strings and then the two lists, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence. toString lists the main identity, contact, bank and proof fields and
 * the sharer list.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyYeZhuBean implements Parcelable {
    /**
     * No format or length is checked for any of these strings; the setters store exactly what they
     * receive, including null.
     */
    private String z_Name;
    private String z_PhoneNumber;
    private String z_Sex;
    private String z_IdCard;

    private String z_htType;//合同类型
    private String z_zjType;//证件类型

    private String z_Address;//地址
    private String z_emergency_Name;
    private String z_emergency_PhoneNumber;
    private String z_credit_Card_Numbers;//银行卡号
    private String z_to_The_Bank;
    private String z_subbranch_Bank;

    /**
     * Four separate proof strings kept as numbered fields, so each has its own getter, setter and
     * fixed slot in the parcel order.
     */
    private String z_prove1;
    private String z_prove2;
    private String z_prove3;
    private String z_prove4;

    private String z_dailirenName;//代理人姓名
    private String z_dailirenPhone;//电话号码
    private String z_dailirenSfz;//身份证号码

    private String z_dailirenSfzType;//证件类型

    /**
     * Sharer entries are parcelled with writeList, so each MySharerBean element must be a type
     * Parcel.writeValue accepts; pictures instead use writeTypedList with PicUrl.CREATOR.
     */
    private List<MySharerBean> mList_SharerBean;
    private List<PicUrl> picList;

    /**
     * The accessors for mList_SharerBean drop the m prefix, so the list is exposed as
     * getList_SharerBean and setList_SharerBean.
     */
    public List<MySharerBean> getList_SharerBean() {
        return mList_SharerBean;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this bean and what it will later parcel.
     */
    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getZ_Address() {
        return z_Address;
    }

    public String getZ_IdCard() {
        return z_IdCard;
    }

    public String getZ_Name() {
        return z_Name;
    }

    public String getZ_PhoneNumber() {
        return z_PhoneNumber;
    }

    public String getZ_Sex() {
        return z_Sex;
    }

    public String getZ_credit_Card_Numbers() {
        return z_credit_Card_Numbers;
    }

    public String getZ_dailirenName() {
        return z_dailirenName;
    }

    public String getZ_dailirenPhone() {
        return z_dailirenPhone;
    }

    public String getZ_dailirenSfz() {
        return z_dailirenSfz;
    }

    public String getZ_dailirenSfzType() {
        return z_dailirenSfzType;
    }

    public String getZ_emergency_Name() {
        return z_emergency_Name;
    }

    public String getZ_emergency_PhoneNumber() {
        return z_emergency_PhoneNumber;
    }

    public String getZ_htType() {
        return z_htType;
    }

    public String getZ_prove1() {
        return z_prove1;
    }

    public String getZ_prove2() {
        return z_prove2;
    }

    public String getZ_prove3() {
        return z_prove3;
    }

    public String getZ_prove4() {
        return z_prove4;
    }

    public String getZ_subbranch_Bank() {
        return z_subbranch_Bank;
    }

    public String getZ_to_The_Bank() {
        return z_to_The_Bank;
    }

    public String getZ_zjType() {
        return z_zjType;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up in this bean too.
     */
    public void setList_SharerBean(List<MySharerBean> mList_SharerBean) {
        this.mList_SharerBean = mList_SharerBean;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setZ_Address(String z_Address) {
        this.z_Address = z_Address;
    }

    public void setZ_IdCard(String z_IdCard) {
        this.z_IdCard = z_IdCard;
    }

    public void setZ_Name(String z_Name) {
        this.z_Name = z_Name;
    }

    public void setZ_PhoneNumber(String z_PhoneNumber) {
        this.z_PhoneNumber = z_PhoneNumber;
    }

    public void setZ_Sex(String z_Sex) {
        this.z_Sex = z_Sex;
    }

    public void setZ_credit_Card_Numbers(String z_credit_Card_Numbers) {
        this.z_credit_Card_Numbers = z_credit_Card_Numbers;
    }

    public void setZ_dailirenName(String z_dailirenName) {
        this.z_dailirenName = z_dailirenName;
    }

    public void setZ_dailirenPhone(String z_dailirenPhone) {
        this.z_dailirenPhone = z_dailirenPhone;
    }

    public void setZ_dailirenSfz(String z_dailirenSfz) {
        this.z_dailirenSfz = z_dailirenSfz;
    }

    public void setZ_dailirenSfzType(String z_dailirenSfzType) {
        this.z_dailirenSfzType = z_dailirenSfzType;
    }

    public void setZ_emergency_Name(String z_emergency_Name) {
        this.z_emergency_Name = z_emergency_Name;
    }

    public void setZ_emergency_PhoneNumber(String z_emergency_PhoneNumber) {
        this.z_emergency_PhoneNumber = z_emergency_PhoneNumber;
    }

    public void setZ_htType(String z_htType) {
        this.z_htType = z_htType;
    }

    public void setZ_prove1(String z_prove1) {
        this.z_prove1 = z_prove1;
    }

    public void setZ_prove2(String z_prove2) {
        this.z_prove2 = z_prove2;
    }

    public void setZ_prove3(String z_prove3) {
        this.z_prove3 = z_prove3;
    }

    public void setZ_prove4(String z_prove4) {
        this.z_prove4 = z_prove4;
    }

    public void setZ_subbranch_Bank(String z_subbranch_Bank) {
        this.z_subbranch_Bank = z_subbranch_Bank;
    }

    public void setZ_to_The_Bank(String z_to_The_Bank) {
        this.z_to_The_Bank = z_to_The_Bank;
    }

    public void setZ_zjType(String z_zjType) {
        this.z_zjType = z_zjType;
    }

    @Override
    public String toString() {
        // Builds a one-line dump with each string in single quotes; a null field prints as the
        // word null, and the sharer list prints through its own toString.
        return "MyZuKeBean{" +
                "z_Name='" + z_Name + '\'' +
                ", z_PhoneNumber='" + z_PhoneNumber + '\'' +
                ", z_Sex='" + z_Sex + '\'' +
                ", z_IdCard='" + z_IdCard + '\'' +
                ", z_emergency_Name='" + z_emergency_Name + '\'' +
                ", z_emergency_PhoneNumber='" + z_emergency_PhoneNumber + '\'' +
                ", z_credit_Card_Numbers='" + z_credit_Card_Numbers + '\'' +
                ", z_to_The_Bank='" + z_to_The_Bank + '\'' +
                ", z_subbranch_Bank='" + z_subbranch_Bank + '\'' +
                ", z_prove1='" + z_prove1 + '\'' +
                ", z_prove2='" + z_prove2 + '\'' +
                ", z_prove3='" + z_prove3 + '\'' +
                ", z_prove4='" + z_prove4 + '\'' +
                ", mList_SharerBean=" + mList_SharerBean +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.z_Name);
        dest.writeString(this.z_PhoneNumber);
        dest.writeString(this.z_Sex);
        dest.writeString(this.z_IdCard);
        dest.writeString(this.z_htType);
        dest.writeString(this.z_zjType);
        dest.writeString(this.z_Address);
        dest.writeString(this.z_emergency_Name);
        dest.writeString(this.z_emergency_PhoneNumber);
        dest.writeString(this.z_credit_Card_Numbers);
        dest.writeString(this.z_to_The_Bank);
        dest.writeString(this.z_subbranch_Bank);
        dest.writeString(this.z_prove1);
        dest.writeString(this.z_prove2);
        dest.writeString(this.z_prove3);
        dest.writeString(this.z_prove4);
        // Agent fields come after the proofs in the stream rather than beside the other identity
        // fields, matching their place in the constructor.
        dest.writeString(this.z_dailirenName);
        dest.writeString(this.z_dailirenPhone);
        dest.writeString(this.z_dailirenSfz);
        dest.writeString(this.z_dailirenSfzType);
        dest.writeList(this.mList_SharerBean);
        // writeTypedList skips per-element class names and relies on the reader knowing the type,
        // which is why the constructor reads it with PicUrl.CREATOR rather than readList.
        dest.writeTypedList(this.picList);
    }

    public MyYeZhuBean() {
    }

    /**
     * Rebuilds the bean from a Parcel produced by writeToParcel; it is protected, so other code
     * creates instances through CREATOR.
     */
    protected MyYeZhuBean(Parcel in) {
        this.z_Name = in.readString();
        this.z_PhoneNumber = in.readString();
        this.z_Sex = in.readString();
        this.z_IdCard = in.readString();
        this.z_htType = in.readString();
        this.z_zjType = in.readString();
        this.z_Address = in.readString();
        this.z_emergency_Name = in.readString();
        this.z_emergency_PhoneNumber = in.readString();
        this.z_credit_Card_Numbers = in.readString();
        this.z_to_The_Bank = in.readString();
        this.z_subbranch_Bank = in.readString();
        this.z_prove1 = in.readString();
        this.z_prove2 = in.readString();
        this.z_prove3 = in.readString();
        this.z_prove4 = in.readString();
        this.z_dailirenName = in.readString();
        this.z_dailirenPhone = in.readString();
        this.z_dailirenSfz = in.readString();
        this.z_dailirenSfzType = in.readString();
        // The sharer list is allocated before readList fills it, so it is never null after
        // unparceling; picList instead holds whatever createTypedArrayList returns.
        this.mList_SharerBean = new ArrayList<MySharerBean>();
        in.readList(this.mList_SharerBean, MySharerBean.class.getClassLoader());
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    /**
     * Android locates this field by its name to rebuild instances; newArray gives correctly typed
     * arrays when arrays of this bean are parcelled.
     */
    public static final Parcelable.Creator<MyYeZhuBean> CREATOR = new Parcelable.Creator<MyYeZhuBean>() {
        @Override
        public MyYeZhuBean createFromParcel(Parcel source) {
            return new MyYeZhuBean(source);
        }

        @Override
        public MyYeZhuBean[] newArray(int size) {
            return new MyYeZhuBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
