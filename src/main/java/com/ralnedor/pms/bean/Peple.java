/*
 * Holds one contact's profile as fourteen nullable strings covering bank card details, email, an
 * emergency contact and that contact's phone, gender, id, nickname, phone, QQ, ID number and
 * WeChat, and lets it travel between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor are a matched pair: the constructor must read the strings in exactly the
 * order they were written, and that order differs from the field declaration order. The
 * no-argument constructor leaves every field null until the setters fill it.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系人
 */

public class Peple implements Parcelable {
    private String cardName;
    private String cardNo;//银行卡号
    private String cardType;//银行卡类型
    private String cardTypeZhihang;//银行卡支行
    private String email;
    private String emergencyPeo;//应急联系人
    private String emergencyPeoPhone;//应急联系人电话
    private String gender;//性别
    private String id;//联系人编号
    private String nickname;//联系人昵称
    private String phone;//联系人电话
    private String qq;//QQ号码
    private String sfzNo;//身份证号
    private String weiXin;//微信号码

    public Peple() {
    }


    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeZhihang() {
        return cardTypeZhihang;
    }

    public void setCardTypeZhihang(String cardTypeZhihang) {
        this.cardTypeZhihang = cardTypeZhihang;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmergencyPeo() {
        return emergencyPeo;
    }

    public void setEmergencyPeo(String emergencyPeo) {
        this.emergencyPeo = emergencyPeo;
    }

    public String getEmergencyPeoPhone() {
        return emergencyPeoPhone;
    }

    public void setEmergencyPeoPhone(String emergencyPeoPhone) {
        this.emergencyPeoPhone = emergencyPeoPhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSfzNo() {
        return sfzNo;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    /**
     * Writes the fields from qq through email. flags is not used, because every value is a plain
     * String. A new field must be written here and read in the Parcel constructor at the same
     * position; otherwise every later string lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qq);
        dest.writeString(this.gender);
        dest.writeString(this.cardName);
        dest.writeString(this.cardType);
        dest.writeString(this.cardTypeZhihang);
        dest.writeString(this.sfzNo);
        dest.writeString(this.cardNo);
        dest.writeString(this.emergencyPeo);
        dest.writeString(this.weiXin);
        dest.writeString(this.phone);
        dest.writeString(this.nickname);
        dest.writeString(this.emergencyPeoPhone);
        dest.writeString(this.id);
        dest.writeString(this.email);
    }

    /**
     * Rebuilds the object by reading the strings back in the write order. A null written by
     * writeString comes back as null, so fields that were unset stay unset.
     */
    protected Peple(Parcel in) {
        this.qq = in.readString();
        this.gender = in.readString();
        this.cardName = in.readString();
        this.cardType = in.readString();
        this.cardTypeZhihang = in.readString();
        this.sfzNo = in.readString();
        this.cardNo = in.readString();
        this.emergencyPeo = in.readString();
        this.weiXin = in.readString();
        this.phone = in.readString();
        this.nickname = in.readString();
        this.emergencyPeoPhone = in.readString();
        this.id = in.readString();
        this.email = in.readString();
    }

    /**
     * Android finds this public static field by its name CREATOR when it unparcels a Peple, for
     * example from an Intent extra. createFromParcel hands off to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Peple> CREATOR = new Parcelable.Creator<Peple>() {
        @Override
        public Peple createFromParcel(Parcel source) {
            return new Peple(source);
        }

        @Override
        public Peple[] newArray(int size) {
            return new Peple[size];
        }
    };

    /**
     * Returns 0, which declares that no field holds a file descriptor or other special content.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
