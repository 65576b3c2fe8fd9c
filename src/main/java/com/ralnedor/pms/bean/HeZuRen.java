/*
 * Holds a person's nickname, gender, phone, sfzNo and certificateType as strings, plus a list of
 * PicUrl entries, and carries them through a Parcel. The five strings are written first and the
 * list last, and the Parcel constructor reads them back in that same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HeZuRen implements Parcelable {

    private String nickname;
    private String gender;
    private String phone;
    private String sfzNo;
    private String certificateType;
    private List<PicUrl> picList;

    public HeZuRen(){}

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

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getSfzNo() {
        return sfzNo;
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



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeString(this.gender);
        dest.writeString(this.phone);
        dest.writeString(this.sfzNo);
        dest.writeString(this.certificateType);
        // Writes the list size and then each PicUrl's own fields, without class names. A null list
        // is written as -1 and reads back as null.
        dest.writeTypedList(this.picList);
    }

    protected HeZuRen(Parcel in) {
        this.nickname = in.readString();
        this.gender = in.readString();
        this.phone = in.readString();
        this.sfzNo = in.readString();
        this.certificateType = in.readString();
        // Must use PicUrl.CREATOR because writeTypedList recorded no class names. The result is a
        // new ArrayList of new PicUrl objects, so the restored list never shares elements with the
        // one written.
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    public static final Parcelable.Creator<HeZuRen> CREATOR = new Parcelable.Creator<HeZuRen>() {
        @Override
        public HeZuRen createFromParcel(Parcel source) {
            return new HeZuRen(source);
        }

        @Override
        public HeZuRen[] newArray(int size) {
            return new HeZuRen[size];
        }
    };
}
