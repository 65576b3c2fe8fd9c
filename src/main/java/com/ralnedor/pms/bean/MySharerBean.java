/*
 * Describes one co-tenant using two separate sets of fields. The four z_Sharer_* values are set by
 * the four-argument constructor and are the only fields printed by toString. Name, gender, phone,
 * document number, document type and scan pictures are set through setters. Both sets are
 * parcelled, the four z_Sharer_* strings first, then the other fields, and the Parcel constructor
 * reads them back in that same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MySharerBean implements Parcelable {
    /**
     * These four are independent of nickname, gender, phone and sfzNo below; setting one set does
     * not fill the other.
     */
    private String z_Sharer_Name, z_Sharer_PhoneNumber, z_Sharer_Sex, z_Sharer_IdCard;
    private String nickname;//姓名
    private String gender;//性别
    private String phone;//合租人手机号
    private String sfzNo;//证件号码
    private String certificateType;//证件类型
    private List<PicUrl> picList;//证件扫描件

    /**
     * Leaves every field null, including picList, until the setters are called.
     */
    public MySharerBean() {
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getSfzNo() {
        return sfzNo;
    }

    public String getZ_Sharer_IdCard() {
        return z_Sharer_IdCard;
    }

    public String getZ_Sharer_Name() {
        return z_Sharer_Name;
    }

    public String getZ_Sharer_PhoneNumber() {
        return z_Sharer_PhoneNumber;
    }

    public String getZ_Sharer_Sex() {
        return z_Sharer_Sex;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }

    public void setZ_Sharer_IdCard(String z_Sharer_IdCard) {
        this.z_Sharer_IdCard = z_Sharer_IdCard;
    }

    public void setZ_Sharer_Name(String z_Sharer_Name) {
        this.z_Sharer_Name = z_Sharer_Name;
    }

    public void setZ_Sharer_PhoneNumber(String z_Sharer_PhoneNumber) {
        this.z_Sharer_PhoneNumber = z_Sharer_PhoneNumber;
    }

    public void setZ_Sharer_Sex(String z_Sharer_Sex) {
        this.z_Sharer_Sex = z_Sharer_Sex;
    }

    @Override
    public String toString() {
        return "MySharerBean{" +
                "z_Sharer_Name='" + z_Sharer_Name + '\'' +
                ", z_Sharer_PhoneNumber='" + z_Sharer_PhoneNumber + '\'' +
                ", z_Sharer_Sex='" + z_Sharer_Sex + '\'' +
                ", z_Sharer_IdCard='" + z_Sharer_IdCard + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.z_Sharer_Name);
        dest.writeString(this.z_Sharer_PhoneNumber);
        dest.writeString(this.z_Sharer_Sex);
        dest.writeString(this.z_Sharer_IdCard);
        dest.writeString(this.nickname);
        dest.writeString(this.gender);
        dest.writeString(this.phone);
        dest.writeString(this.sfzNo);
        dest.writeString(this.certificateType);
        // Written as a typed list, so the reader rebuilds it with PicUrl.CREATOR; a null list
        // stays null after the round trip.
        dest.writeTypedList(this.picList);
    }

    /**
     * Fills only the four z_Sharer_* fields; the setter fields and picList remain null.
     */
    public MySharerBean(String z_Sharer_Name, String z_Sharer_PhoneNumber, String z_Sharer_Sex, String z_Sharer_IdCard) {
        this.z_Sharer_Name = z_Sharer_Name;
        this.z_Sharer_PhoneNumber = z_Sharer_PhoneNumber;
        this.z_Sharer_Sex = z_Sharer_Sex;
        this.z_Sharer_IdCard = z_Sharer_IdCard;
    }

    /**
     * Must read in the same order as writeToParcel, because Parcel values carry no field names.
     */
    protected MySharerBean(Parcel in) {
        this.z_Sharer_Name = in.readString();
        this.z_Sharer_PhoneNumber = in.readString();
        this.z_Sharer_Sex = in.readString();
        this.z_Sharer_IdCard = in.readString();
        this.nickname = in.readString();
        this.gender = in.readString();
        this.phone = in.readString();
        this.sfzNo = in.readString();
        this.certificateType = in.readString();
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    /**
     * Required by the Android Parcelable contract so the framework can rebuild instances and
     * arrays of this bean.
     */
    public static final Creator<MySharerBean> CREATOR = new Creator<MySharerBean>() {
        @Override
        public MySharerBean createFromParcel(Parcel source) {
            return new MySharerBean(source);
        }

        @Override
        public MySharerBean[] newArray(int size) {
            return new MySharerBean[size];
        }
    };
}
