/*
 * Holds one person's record and makes it Parcelable. The record has twenty strings (identifiers,
 * name, phone, ID number, a start and end time, gender, bank details, a house id and address, and
 * other reference strings) plus two PicUrl images, sfzZ and sfzF. writeToParcel and the Parcel
 * constructor walk all twenty-two fields in one fixed order that matches the declaration order,
 * with the two PicUrl values placed between gender and bankCardNo. Because PicUrl is itself
 * Parcelable, the nested images are written into the same parcel. Every field is null until a
 * setter or the Parcel constructor assigns it.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonInfo implements Parcelable {

    private String id;
    private String renterId;
    private String guId;
    private String name;
    private String phone;
    private String sfzNo;
    private String startTime;
    private String endTime;
    private String gender;
    /**
     * The only non-string fields: image records carried as nested Parcelables.
     */
    private PicUrl sfzZ;
    private PicUrl sfzF;
    private String bankCardNo;
    private String bankName;
    private String bankBranch;
    private String xinQianAndXuQian;
    private String chengZuId;
    private String dailiHetongNo;
    /**
     * Capitalised unlike the other fields. getHouseId, setHouseId and the two parcel lines all
     * refer to it by this exact name.
     */
    private String HouseId;
    private String houseAddress;
    private String daoqiTime;
    private String certificateType;
    private String heTongNum;

    public PersonInfo() {
    }


    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getChengZuId() {
        return chengZuId;
    }

    public String getDailiHetongNo() {
        return dailiHetongNo;
    }

    public String getDaoqiTime() {
        return daoqiTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGender() {
        return gender;
    }

    public String getGuId() {
        return guId;
    }

    public String getHeTongNum() {
        return heTongNum;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseId() {
        return HouseId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRenterId() {
        return renterId;
    }

    public PicUrl getSfzF() {
        return sfzF;
    }

    public String getSfzNo() {
        return sfzNo;
    }

    public PicUrl getSfzZ() {
        return sfzZ;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getXinQianAndXuQian() {
        return xinQianAndXuQian;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setChengZuId(String chengZuId) {
        this.chengZuId = chengZuId;
    }

    public void setDailiHetongNo(String dailiHetongNo) {
        this.dailiHetongNo = dailiHetongNo;
    }

    public void setDaoqiTime(String daoqiTime) {
        this.daoqiTime = daoqiTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public void setHeTongNum(String heTongNum) {
        this.heTongNum = heTongNum;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    /**
     * Assigns without this because the field name differs from the parameter houseId only in the
     * case of its first letter.
     */
    public void setHouseId(String houseId) {
        HouseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }

    public void setSfzF(PicUrl sfzF) {
        this.sfzF = sfzF;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }

    public void setSfzZ(PicUrl sfzZ) {
        this.sfzZ = sfzZ;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setXinQianAndXuQian(String xinQianAndXuQian) {
        this.xinQianAndXuQian = xinQianAndXuQian;
    }

    /**
     * Returns 0 because neither the strings nor the nested PicUrl objects, whose own
     * describeContents returns 0, declare file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go through writeString and the two images through writeParcelable. flags is passed
     * on so that PicUrl receives the same write flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.renterId);
        dest.writeString(this.guId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.sfzNo);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.gender);
        // writeParcelable records the object's class name ahead of its contents, and
        // readParcelable later uses that name to find PicUrl's CREATOR. A null image is written as
        // a null marker instead.
        dest.writeParcelable(this.sfzZ, flags);
        dest.writeParcelable(this.sfzF, flags);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankName);
        dest.writeString(this.bankBranch);
        dest.writeString(this.xinQianAndXuQian);
        dest.writeString(this.chengZuId);
        dest.writeString(this.dailiHetongNo);
        dest.writeString(this.HouseId);
        dest.writeString(this.houseAddress);
        dest.writeString(this.daoqiTime);
        dest.writeString(this.certificateType);
        dest.writeString(this.heTongNum);
    }

    /**
     * Reads the twenty-two values back in write order. Inserting, removing or reordering a line
     * here without the matching change in writeToParcel shifts every later value into the wrong
     * field.
     */
    protected PersonInfo(Parcel in) {
        this.id = in.readString();
        this.renterId = in.readString();
        this.guId = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.sfzNo = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.gender = in.readString();
        // PicUrl's class loader lets readParcelable resolve the class name stored by
        // writeParcelable. An image that was null when written comes back as null.
        this.sfzZ = in.readParcelable(PicUrl.class.getClassLoader());
        this.sfzF = in.readParcelable(PicUrl.class.getClassLoader());
        this.bankCardNo = in.readString();
        this.bankName = in.readString();
        this.bankBranch = in.readString();
        this.xinQianAndXuQian = in.readString();
        this.chengZuId = in.readString();
        this.dailiHetongNo = in.readString();
        this.HouseId = in.readString();
        this.houseAddress = in.readString();
        this.daoqiTime = in.readString();
        this.certificateType = in.readString();
        this.heTongNum = in.readString();
    }

    /**
     * Entry point Android uses to rebuild a PersonInfo, for example from an Intent or Bundle.
     * newArray returns an array of the given size with every slot null.
     */
    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel source) {
            return new PersonInfo(source);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };
}
