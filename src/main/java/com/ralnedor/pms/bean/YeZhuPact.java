/*
 * Holds one record as a flat set of String fields plus four nested Parcelable objects, with a
 * getter and setter for each, so it can be filled in and passed between Android components.
 * writeToParcel writes the four objects first and then the forty-four strings in a fixed order.
 * The protected constructor, reached through CREATOR, reads them back in exactly that order. No
 * method checks or converts a value: numbers, dates and flags all stay as whatever text was set,
 * and any field may be null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YeZhuPact implements Parcelable {
    /**
     * Nested dictionary object. zhifuTypeId below is a separate String, and nothing in this class
     * keeps the two in step, so a caller that needs both must set both.
     */
    private DictionaryBean zhifuType;
    /**
     * Despite its name, this field holds a whole HouseBean object rather than an id string, and it
     * travels inside the parcel as a nested Parcelable.
     */
    private HouseBean houseId;
    /**
     * Likewise holds a full Department object rather than an id.
     */
    private Department buMenId;
    private DictionaryBean chengjiaoType;
    /**
     * The forty-four String fields from here down appear in the same order in writeToParcel and in
     * the Parcel constructor. That shared position is all that ties each written value back to its
     * field.
     */
    private String childreStatus;
    private String childreStatusDiffDays;
    private String chuZuTime;
    private String contractAuditStatus;
    private String ct;
    /**
     * Like ct above, this is stored and parcelled as plain text with no checks.
     */
    private String ctId;
    private String dailiHetongNo;
    private String dailirenName;
    private String dailirenPhone;
    private String dailirenSfz;
    private String dailirenSfzType;
    private String daoQiTime;
    private String et;
    private String etId;
    private String fangZhuId;
    private String fangZhuName;
    private String fangZhuPhone;
    private String fangZhuPhoneBeiyong;
    private String fangZhuType;
    private String fangZhuTypeId;
    private String gcid;
    private String houseAddr;
    private String id;
    private String isDaili;
    private String isDelete;
    private String isTodo;
    private String mianji;
    private String mianzuDay;
    private String payerName;
    private String qiandingTime;
    private String qianyuerenId;
    private String qianyuerenName;
    private String qizuTime;
    private String quitRentPersonId;
    private String remark;
    private String status;
    private String taiZhangNo;
    private String weiyueJin;
    private String weiyueRemark;
    private String weiyueTime;
    private String yajin;
    private String zhifuTypeId;
    private String zuJin;
    private String zuJinTypeKey;

    /**
     * Leaves every field null; callers fill it through the setters. The Parcel constructor below
     * is the other way an instance is built.
     */
    public YeZhuPact() {
    }

    /**
     * Getters return the stored reference itself, not a copy, so the nested objects from
     * getBuMenId, getChengjiaoType, getHouseId and getZhifuType are shared with this instance.
     */
    public Department getBuMenId() {
        return buMenId;
    }

    public DictionaryBean getChengjiaoType() {
        return chengjiaoType;
    }

    public String getChildreStatus() {
        return childreStatus;
    }

    public String getChildreStatusDiffDays() {
        return childreStatusDiffDays;
    }

    public String getChuZuTime() {
        return chuZuTime;
    }

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDailiHetongNo() {
        return dailiHetongNo;
    }

    public String getDailirenName() {
        return dailirenName;
    }

    public String getDailirenPhone() {
        return dailirenPhone;
    }

    public String getDailirenSfz() {
        return dailirenSfz;
    }

    public String getDailirenSfzType() {
        return dailirenSfzType;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getFangZhuId() {
        return fangZhuId;
    }

    public String getFangZhuName() {
        return fangZhuName;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public String getFangZhuPhoneBeiyong() {
        return fangZhuPhoneBeiyong;
    }

    public String getFangZhuType() {
        return fangZhuType;
    }

    public String getFangZhuTypeId() {
        return fangZhuTypeId;
    }

    public String getGcid() {
        return gcid;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    /**
     * Returns a HouseBean object, not an id, despite the method name.
     */
    public HouseBean getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    /**
     * The is-prefixed fields hold text, not booleans, so callers must compare the stored String
     * themselves; null means it was never set or was read back as null.
     */
    public String getIsDaili() {
        return isDaili;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsTodo() {
        return isTodo;
    }

    public String getMianji() {
        return mianji;
    }

    public String getMianzuDay() {
        return mianzuDay;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getQiandingTime() {
        return qiandingTime;
    }

    public String getQianyuerenId() {
        return qianyuerenId;
    }

    public String getQianyuerenName() {
        return qianyuerenName;
    }

    public String getQizuTime() {
        return qizuTime;
    }

    public String getQuitRentPersonId() {
        return quitRentPersonId;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTaiZhangNo() {
        return taiZhangNo;
    }

    public String getWeiyueJin() {
        return weiyueJin;
    }

    public String getWeiyueRemark() {
        return weiyueRemark;
    }

    public String getWeiyueTime() {
        return weiyueTime;
    }

    public String getYajin() {
        return yajin;
    }

    public DictionaryBean getZhifuType() {
        return zhifuType;
    }

    public String getZhifuTypeId() {
        return zhifuTypeId;
    }

    public String getZuJin() {
        return zuJin;
    }

    public String getZuJinTypeKey() {
        return zuJinTypeKey;
    }

    /**
     * Setters store the argument as given, with no null check, trimming or format check, and
     * nothing in this class parses or validates the stored text.
     */
    public void setBuMenId(Department buMenId) {
        this.buMenId = buMenId;
    }

    public void setChengjiaoType(DictionaryBean chengjiaoType) {
        this.chengjiaoType = chengjiaoType;
    }

    public void setChildreStatus(String childreStatus) {
        this.childreStatus = childreStatus;
    }

    public void setChildreStatusDiffDays(String childreStatusDiffDays) {
        this.childreStatusDiffDays = childreStatusDiffDays;
    }

    public void setChuZuTime(String chuZuTime) {
        this.chuZuTime = chuZuTime;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDailiHetongNo(String dailiHetongNo) {
        this.dailiHetongNo = dailiHetongNo;
    }

    public void setDailirenName(String dailirenName) {
        this.dailirenName = dailirenName;
    }

    public void setDailirenPhone(String dailirenPhone) {
        this.dailirenPhone = dailirenPhone;
    }

    public void setDailirenSfz(String dailirenSfz) {
        this.dailirenSfz = dailirenSfz;
    }

    public void setDailirenSfzType(String dailirenSfzType) {
        this.dailirenSfzType = dailirenSfzType;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setFangZhuId(String fangZhuId) {
        this.fangZhuId = fangZhuId;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }

    public void setFangZhuPhoneBeiyong(String fangZhuPhoneBeiyong) {
        this.fangZhuPhoneBeiyong = fangZhuPhoneBeiyong;
    }

    public void setFangZhuType(String fangZhuType) {
        this.fangZhuType = fangZhuType;
    }

    public void setFangZhuTypeId(String fangZhuTypeId) {
        this.fangZhuTypeId = fangZhuTypeId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    public void setHouseId(HouseBean houseId) {
        this.houseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDaili(String isDaili) {
        this.isDaili = isDaili;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsTodo(String isTodo) {
        this.isTodo = isTodo;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public void setMianzuDay(String mianzuDay) {
        this.mianzuDay = mianzuDay;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setQiandingTime(String qiandingTime) {
        this.qiandingTime = qiandingTime;
    }

    public void setQianyuerenId(String qianyuerenId) {
        this.qianyuerenId = qianyuerenId;
    }

    public void setQianyuerenName(String qianyuerenName) {
        this.qianyuerenName = qianyuerenName;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
    }

    public void setQuitRentPersonId(String quitRentPersonId) {
        this.quitRentPersonId = quitRentPersonId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaiZhangNo(String taiZhangNo) {
        this.taiZhangNo = taiZhangNo;
    }

    public void setWeiyueJin(String weiyueJin) {
        this.weiyueJin = weiyueJin;
    }

    public void setWeiyueRemark(String weiyueRemark) {
        this.weiyueRemark = weiyueRemark;
    }

    public void setWeiyueTime(String weiyueTime) {
        this.weiyueTime = weiyueTime;
    }

    public void setYajin(String yajin) {
        this.yajin = yajin;
    }

    public void setZhifuType(DictionaryBean zhifuType) {
        this.zhifuType = zhifuType;
    }

    public void setZhifuTypeId(String zhifuTypeId) {
        this.zhifuTypeId = zhifuTypeId;
    }

    public void setZuJin(String zuJin) {
        this.zuJin = zuJin;
    }

    public void setZuJinTypeKey(String zuJinTypeKey) {
        this.zuJinTypeKey = zuJinTypeKey;
    }

    /**
     * Returns 0, meaning the flattened form carries no file descriptors; every field is either a
     * String or a nested Parcelable object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects are written first, each through writeParcelable. That call records the
        // object's class name before its content so the reader can find that class's CREATOR. A
        // null field is written as a null marker and reads back as null. The caller's flags are
        // passed on unchanged to each nested object.
        dest.writeParcelable(this.zhifuType, flags);
        dest.writeParcelable(this.houseId, flags);
        // buMenId is written as its Department object, so Department must itself implement
        // Parcelable for this call to compile.
        dest.writeParcelable(this.buMenId, flags);
        dest.writeParcelable(this.chengjiaoType, flags);
        // Strings follow in declaration order. writeString accepts null and readString returns
        // null for it, so unset fields survive the round trip. A field added to the class must be
        // written and read at the same position in both lists, or its value is silently dropped.
        dest.writeString(this.childreStatus);
        dest.writeString(this.childreStatusDiffDays);
        dest.writeString(this.chuZuTime);
        dest.writeString(this.contractAuditStatus);
        dest.writeString(this.ct);
        dest.writeString(this.ctId);
        dest.writeString(this.dailiHetongNo);
        dest.writeString(this.dailirenName);
        dest.writeString(this.dailirenPhone);
        dest.writeString(this.dailirenSfz);
        dest.writeString(this.dailirenSfzType);
        dest.writeString(this.daoQiTime);
        dest.writeString(this.et);
        dest.writeString(this.etId);
        dest.writeString(this.fangZhuId);
        dest.writeString(this.fangZhuName);
        dest.writeString(this.fangZhuPhone);
        dest.writeString(this.fangZhuPhoneBeiyong);
        dest.writeString(this.fangZhuType);
        dest.writeString(this.fangZhuTypeId);
        dest.writeString(this.gcid);
        dest.writeString(this.houseAddr);
        dest.writeString(this.id);
        dest.writeString(this.isDaili);
        dest.writeString(this.isDelete);
        dest.writeString(this.isTodo);
        dest.writeString(this.mianji);
        dest.writeString(this.mianzuDay);
        dest.writeString(this.payerName);
        dest.writeString(this.qiandingTime);
        dest.writeString(this.qianyuerenId);
        dest.writeString(this.qianyuerenName);
        dest.writeString(this.qizuTime);
        dest.writeString(this.quitRentPersonId);
        dest.writeString(this.remark);
        dest.writeString(this.status);
        dest.writeString(this.taiZhangNo);
        dest.writeString(this.weiyueJin);
        dest.writeString(this.weiyueRemark);
        dest.writeString(this.weiyueTime);
        dest.writeString(this.yajin);
        dest.writeString(this.zhifuTypeId);
        dest.writeString(this.zuJin);
        // zuJinTypeKey is the last value written, and the constructor's final read must be the
        // same field.
        dest.writeString(this.zuJinTypeKey);
    }

    protected YeZhuPact(Parcel in) {
        // Must mirror writeToParcel step for step, because the parcel holds bare values with no
        // field names. For example, if a new string were written after childreStatus but not read
        // here, childreStatusDiffDays would receive that value and chuZuTime would receive
        // childreStatusDiffDays. The shift would continue down to zuJinTypeKey. Each class loader
        // is the one of the declared type and is used to resolve the class name written ahead of
        // the nested object.
        this.zhifuType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.houseId = in.readParcelable(HouseBean.class.getClassLoader());
        this.buMenId = in.readParcelable(Department.class.getClassLoader());
        // chengjiaoType uses the same DictionaryBean loader as zhifuType because both slots hold
        // that type. Its place as the fourth nested object matches the write order.
        this.chengjiaoType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.childreStatus = in.readString();
        this.childreStatusDiffDays = in.readString();
        this.chuZuTime = in.readString();
        this.contractAuditStatus = in.readString();
        this.ct = in.readString();
        this.ctId = in.readString();
        this.dailiHetongNo = in.readString();
        this.dailirenName = in.readString();
        this.dailirenPhone = in.readString();
        this.dailirenSfz = in.readString();
        this.dailirenSfzType = in.readString();
        this.daoQiTime = in.readString();
        this.et = in.readString();
        this.etId = in.readString();
        this.fangZhuId = in.readString();
        this.fangZhuName = in.readString();
        this.fangZhuPhone = in.readString();
        this.fangZhuPhoneBeiyong = in.readString();
        this.fangZhuType = in.readString();
        this.fangZhuTypeId = in.readString();
        this.gcid = in.readString();
        this.houseAddr = in.readString();
        this.id = in.readString();
        this.isDaili = in.readString();
        this.isDelete = in.readString();
        this.isTodo = in.readString();
        this.mianji = in.readString();
        this.mianzuDay = in.readString();
        this.payerName = in.readString();
        this.qiandingTime = in.readString();
        this.qianyuerenId = in.readString();
        this.qianyuerenName = in.readString();
        this.qizuTime = in.readString();
        this.quitRentPersonId = in.readString();
        this.remark = in.readString();
        this.status = in.readString();
        this.taiZhangNo = in.readString();
        this.weiyueJin = in.readString();
        this.weiyueRemark = in.readString();
        this.weiyueTime = in.readString();
        this.yajin = in.readString();
        this.zhifuTypeId = in.readString();
        this.zuJin = in.readString();
        this.zuJinTypeKey = in.readString();
    }

    /**
     * Android looks up this field by the exact name CREATOR when rebuilding a YeZhuPact, for
     * instance through readParcelable or an Intent extra, so it must keep this name and stay
     * public, static and final.
     */
    public static final Creator<YeZhuPact> CREATOR = new Creator<YeZhuPact>() {
        @Override
        public YeZhuPact createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the next run of values from
            // source in the fixed order.
            return new YeZhuPact(source);
        }

        @Override
        public YeZhuPact[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null, for Parcel code
            // that reads arrays of this type.
            return new YeZhuPact[size];
        }
    };
}
