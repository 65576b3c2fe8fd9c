/*
 * Holds one tenant record for a rented unit: identity, contact, emergency contact, bank, proof
 * image, sharer and picture data. It moves between Android components as a Parcelable. Callers
 * fill it through the setters after the no-arg constructor. writeToParcel flattens 22 strings and
 * two lists, and CREATOR rebuilds the bean through the protected Parcel constructor, which must
 * read the values in exactly the order they were written. Setters store the references they are
 * given, so a list passed in stays shared with the caller.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyZuKeBean implements Parcelable {

    /**
     * 出租房上租客其他信息对象
     */
    private List<MySharerBean> mList_SharerBean;//合租人
    /**
     * 租客id
     */
    private String renterId;

    /**
     * 唯一有效期码
     */
    private String guId;

    private String z_Name;//租客姓名
    private String z_PhoneNumber;//租客电话
    private String z_Sex;//租客性别
    private String z_IdCard;//身份证号
    /**
     * Plain string with no default; nothing in this class reads or checks its value.
     */
    private String z_zjType;
    private String z_qudao_laiyuan;//渠道来源
    /**
     * Parceled right after z_qudao_laiyuan, so the pair stays adjacent in the parcel, but no code
     * here ties the two values together.
     */
    private String z_qudao_laiyuanId;

    /**
     * 租客紧急联系人姓名
     */
    private String z_emergency_Name;

    /**
     * 租客紧急联系人电话
     */
    private String z_emergency_PhoneNumber;

    /**
     * 信用卡号
     */
    private String z_credit_Card_Numbers;

    /**
     * 开户行
     */
    private String z_to_The_Bank;

    /**
     * 开户行所在地
     */
    private String z_lianxi_addres;

    /**
     * 开户行联系人
     */
    private String z_lianxi_em;

    /**
     * 开户行支行
     */
    private String z_subbranch_Bank;

    /**
     * 证明材料的图片
     */
    private String z_prove1;
    /**
     * z_prove2 to z_prove4 are independent slots like z_prove1; a slot that is never set stays
     * null and is parceled as null.
     */
    private String z_prove2;
    private String z_prove3;
    private String z_prove4;
    /**
     * Kept as a String rather than a boolean, so whatever text is assigned passes through
     * unchanged; this class never interprets it.
     */
    private String isElectron;

    private String electronicTemplateId;

    /**
     * Parceled as a typed list through PicUrl.CREATOR, so PicUrl must provide a CREATOR; unlike
     * the sharer list, a null picList comes back null after unparceling.
     */
    private List<PicUrl> picList;

    public String getElectronicTemplateId() {
        return electronicTemplateId;
    }

    public String getGuId() {
        return guId;
    }

    public String getIsElectron() {
        return isElectron;
    }

    /**
     * Returns the live list, not a copy. It is null on a bean built with the no-arg constructor
     * until set, but never null on a bean rebuilt from a Parcel.
     */
    public List<MySharerBean> getList_SharerBean() {
        return mList_SharerBean;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getRenterId() {
        return renterId;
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

    public String getZ_emergency_Name() {
        return z_emergency_Name;
    }

    public String getZ_emergency_PhoneNumber() {
        return z_emergency_PhoneNumber;
    }

    public String getZ_lianxi_addres() {
        return z_lianxi_addres;
    }

    public String getZ_lianxi_em() {
        return z_lianxi_em;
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

    public String getZ_qudao_laiyuan() {
        return z_qudao_laiyuan;
    }

    public String getZ_qudao_laiyuanId() {
        return z_qudao_laiyuanId;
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

    public void setElectronicTemplateId(String electronicTemplateId) {
        this.electronicTemplateId = electronicTemplateId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public void setIsElectron(String isElectron) {
        this.isElectron = isElectron;
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference are seen by
     * both.
     */
    public void setList_SharerBean(List<MySharerBean> list_SharerBean) {
        mList_SharerBean = list_SharerBean;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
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

    public void setZ_emergency_Name(String z_emergency_Name) {
        this.z_emergency_Name = z_emergency_Name;
    }

    public void setZ_emergency_PhoneNumber(String z_emergency_PhoneNumber) {
        this.z_emergency_PhoneNumber = z_emergency_PhoneNumber;
    }

    public void setZ_lianxi_addres(String z_lianxi_addres) {
        this.z_lianxi_addres = z_lianxi_addres;
    }

    public void setZ_lianxi_em(String z_lianxi_em) {
        this.z_lianxi_em = z_lianxi_em;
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

    public void setZ_qudao_laiyuan(String z_qudao_laiyuan) {
        this.z_qudao_laiyuan = z_qudao_laiyuan;
    }

    public void setZ_qudao_laiyuanId(String z_qudao_laiyuanId) {
        this.z_qudao_laiyuanId = z_qudao_laiyuanId;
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
        // Prints the name, phone, sex, ID card, emergency contact, card, bank, branch, proof
        // fields and sharer list. renterId, guId, z_zjType, both channel fields, z_lianxi_addres,
        // z_lianxi_em, isElectron, electronicTemplateId and picList are left out, so two beans
        // that print the same can still differ.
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

    /**
     * Leaves every field null, including both lists, until the setters are called.
     */
    public MyZuKeBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the flattened values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: 22 strings, then the sharer list, then picList. A
        // new field must be written and read at the same position in both methods, or every later
        // value lands in the wrong field.
        dest.writeString(this.renterId);
        dest.writeString(this.guId);
        dest.writeString(this.isElectron);
        dest.writeString(this.electronicTemplateId);
        dest.writeString(this.z_Name);
        dest.writeString(this.z_PhoneNumber);
        dest.writeString(this.z_Sex);
        dest.writeString(this.z_IdCard);
        dest.writeString(this.z_zjType);
        dest.writeString(this.z_qudao_laiyuan);
        dest.writeString(this.z_qudao_laiyuanId);
        dest.writeString(this.z_emergency_Name);
        dest.writeString(this.z_emergency_PhoneNumber);
        dest.writeString(this.z_credit_Card_Numbers);
        dest.writeString(this.z_to_The_Bank);
        dest.writeString(this.z_lianxi_addres);
        dest.writeString(this.z_lianxi_em);
        dest.writeString(this.z_subbranch_Bank);
        dest.writeString(this.z_prove1);
        dest.writeString(this.z_prove2);
        dest.writeString(this.z_prove3);
        dest.writeString(this.z_prove4);
        // writeList stores each sharer as a tagged value, which is why the reader at 354 passes
        // MySharerBean's class loader.
        dest.writeList(this.mList_SharerBean);
        // writeTypedList stores the elements without class names, relying on PicUrl.CREATOR to
        // rebuild them on the reading side.
        dest.writeTypedList(this.picList);
    }

    /**
     * Mirrors writeToParcel step by step. For example, reading z_Sex before z_PhoneNumber would
     * swap those two values and leave all other fields in place.
     */
    protected MyZuKeBean(Parcel in) {
        this.renterId = in.readString();
        this.guId = in.readString();
        this.isElectron = in.readString();
        this.electronicTemplateId = in.readString();
        this.z_Name = in.readString();
        this.z_PhoneNumber = in.readString();
        this.z_Sex = in.readString();
        this.z_IdCard = in.readString();
        this.z_zjType = in.readString();
        this.z_qudao_laiyuan = in.readString();
        this.z_qudao_laiyuanId = in.readString();
        this.z_emergency_Name = in.readString();
        this.z_emergency_PhoneNumber = in.readString();
        this.z_credit_Card_Numbers = in.readString();
        this.z_to_The_Bank = in.readString();
        this.z_lianxi_addres = in.readString();
        this.z_lianxi_em = in.readString();
        this.z_subbranch_Bank = in.readString();
        this.z_prove1 = in.readString();
        this.z_prove2 = in.readString();
        this.z_prove3 = in.readString();
        this.z_prove4 = in.readString();
        // A fresh list is created first because readList fills an existing list rather than
        // returning one; this guarantees mList_SharerBean is non-null after unparceling.
        this.mList_SharerBean = new ArrayList<MySharerBean>();
        in.readList(this.mList_SharerBean, MySharerBean.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so picList can be null
        // even though the sharer list never is.
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    /**
     * The platform looks up this field by its exact name when unparceling, so it must stay public,
     * static and final. newArray returns an array filled with nulls.
     */
    public static final Parcelable.Creator<MyZuKeBean> CREATOR = new Parcelable.Creator<MyZuKeBean>() {
        @Override
        public MyZuKeBean createFromParcel(Parcel source) {
            return new MyZuKeBean(source);
        }

        @Override
        public MyZuKeBean[] newArray(int size) {
            return new MyZuKeBean[size];
        }
    };
}
