/*
 * Holds one contract record in 47 private fields behind plain getters and setters, and moves it
 * between Android components through Parcel. writeToParcel emits the fields in one fixed sequence
 * of 36 strings, 7 ints and 4 nested Parcelable objects. The Parcel constructor reads them back in
 * exactly that sequence, and CREATOR is how the framework reaches that constructor. The sequence
 * differs from the declaration order at the end, where isWorkflowOpened is written before
 * payerName. Setters check nothing, so any value, including null for object and String fields, is
 * stored as given.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets a whole contract be put into an Intent or Bundle and rebuilt on the
 * receiving side.
 */
public class OwnerContract  implements Parcelable {

    /**
     * Declaration order has no effect on the parcel layout; only the write sequence in
     * writeToParcel and the read sequence in the Parcel constructor must agree.
     */
    private String fangZhuId;
    private String ctId;
    private String fangZhuPhone;
    /**
     * HouseIdBean, Department and DictionaryBean are passed to writeParcelable, so each of those
     * types must implement Parcelable for this class to compile.
     */
    private HouseIdBean houseId;
    private String fangZhuTypeId;
    private String etId;
    private String dailirenSfz;
    private String gcid;
    private Department buMenId;
    /**
     * zhifuType and fangZhu share the DictionaryBean type and are read with the same loader, so
     * only their positions in the stream tell them apart.
     */
    private DictionaryBean zhifuType;
    private String zuJinTypeKey;
    private String remark;
    private DictionaryBean fangZhu;
    private String dailirenSfzType;
    /**
     * The seven int fields (weiyueJin, yajin, mianzuDay, isDelete, isDaili, zuJin, status) cannot
     * hold null; a contract built with the no-arg constructor keeps 0 in each until its setter
     * runs.
     */
    private int weiyueJin;
    private int yajin;
    private String taiZhangNo;
    private String weiyueTime;
    private String zhifuTypeId;
    private String contractAuditStatus;
    private String qizuTime;
    private String weiyueRemark;
    private String id;
    private String qianyuerenId;
    private String dailirenPhone;
    private String quitRentPersonId;
    private int mianzuDay;
    private String houseAddr;
    private String dailirenName;
    private int isDelete;
    private int isDaili;
    private String fangZhuName;
    private String chuZuTime;
    private String qiandingTime;
    private String et;
    private String ct;
    private String fangZhuPhoneBeiyong;
    private String fangZhuType;
    private int zuJin;
    private String isTodo;
    private String qianyuerenName;
    private String mianji;
    private String daoQiTime;
    private String dailiHetongNo;
    private int status;
    private String payerName;
    /**
     * Kept as a String rather than a boolean, so the getter returns null when the value was never
     * set or was parcelled as null.
     */
    private String  isWorkflowOpened;

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }

    public String getQuitRentPersonId() {
        return quitRentPersonId;
    }

    public void setQuitRentPersonId(String quitRentPersonId) {
        this.quitRentPersonId = quitRentPersonId;
    }

    /**
     * Returns the stored Department reference itself, so changes made through it also show up in
     * this contract.
     */
    public Department getBuMenId() {
        return buMenId;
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

    public DictionaryBean getFangZhu() {
        return fangZhu;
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

    public HouseIdBean getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    public int getIsDaili() {
        return isDaili;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getIsTodo() {
        return isTodo;
    }

    public String getMianji() {
        return mianji;
    }

    public int getMianzuDay() {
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

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getTaiZhangNo() {
        return taiZhangNo;
    }

    public int getWeiyueJin() {
        return weiyueJin;
    }

    public String getWeiyueRemark() {
        return weiyueRemark;
    }

    public String getWeiyueTime() {
        return weiyueTime;
    }

    public int getYajin() {
        return yajin;
    }

    public DictionaryBean getZhifuType() {
        return zhifuType;
    }

    public String getZhifuTypeId() {
        return zhifuTypeId;
    }

    public int getZuJin() {
        return zuJin;
    }

    public String getZuJinTypeKey() {
        return zuJinTypeKey;
    }


    public void setBuMenId(Department buMenId) {
        this.buMenId = buMenId;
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

    public void setFangZhu(DictionaryBean fangZhu) {
        this.fangZhu = fangZhu;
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

    /**
     * Keeps the caller's HouseIdBean reference without copying it; a null stored here is later
     * written as a null marker and read back as null.
     */
    public void setHouseId(HouseIdBean houseId) {
        this.houseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDaili(int isDaili) {
        this.isDaili = isDaili;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsTodo(String isTodo) {
        this.isTodo = isTodo;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public void setMianzuDay(int mianzuDay) {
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaiZhangNo(String taiZhangNo) {
        this.taiZhangNo = taiZhangNo;
    }

    public void setWeiyueJin(int weiyueJin) {
        this.weiyueJin = weiyueJin;
    }

    public void setWeiyueRemark(String weiyueRemark) {
        this.weiyueRemark = weiyueRemark;
    }

    public void setWeiyueTime(String weiyueTime) {
        this.weiyueTime = weiyueTime;
    }

    public void setYajin(int yajin) {
        this.yajin = yajin;
    }

    public void setZhifuType(DictionaryBean zhifuType) {
        this.zhifuType = zhifuType;
    }

    public void setZhifuTypeId(String zhifuTypeId) {
        this.zhifuTypeId = zhifuTypeId;
    }

    public void setZuJin(int zuJin) {
        this.zuJin = zuJin;
    }

    public void setZuJinTypeKey(String zuJinTypeKey) {
        this.zuJinTypeKey = zuJinTypeKey;
    }


    /**
     * Returning 0 reports no special content flags, such as a file descriptor, for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written once, in a sequence the Parcel constructor replays. For example,
        // adding a string between yajin and taiZhangNo without a matching read would leave
        // taiZhangNo holding that new string and put every later field one slot off.
        dest.writeString(this.fangZhuId)            ;
        dest.writeString(this.ctId)                 ;
        dest.writeString(this.fangZhuPhone)         ;
        // writeParcelable writes the class name before the object's contents, or a null marker
        // when houseId is null, so readParcelable can rebuild the right type.
        dest.writeParcelable(this.houseId, flags)        ;
        dest.writeString(this.fangZhuTypeId)        ;
        dest.writeString(this.etId)                 ;
        dest.writeString(this.dailirenSfz)          ;
        dest.writeString(this.gcid)                 ;
        dest.writeParcelable(this.buMenId, flags)         ;
        dest.writeParcelable(this.zhifuType, flags);
        dest.writeString(this.zuJinTypeKey);
        dest.writeString(this.remark)               ;
        // fangZhu is the fourth and last nested object written; everything after it is a plain
        // string or int.
        dest.writeParcelable(this.fangZhu, flags) ;
        dest.writeString(this.dailirenSfzType)      ;
        // weiyueJin and yajin are the first ints in the stream, so the constructor must call
        // readInt at these same positions.
        dest.writeInt(this.weiyueJin)               ;
        dest.writeInt(this.yajin)                   ;
        dest.writeString(this.taiZhangNo)           ;
        dest.writeString(this.weiyueTime)           ;
        dest.writeString(this.zhifuTypeId)          ;
        dest.writeString(this.contractAuditStatus)  ;
        dest.writeString(this.qizuTime)             ;
        dest.writeString(this.weiyueRemark)         ;
        dest.writeString(this.id)                   ;
        dest.writeString(this.qianyuerenId)         ;
        dest.writeString(this.dailirenPhone)        ;
        // quitRentPersonId and mianzuDay sit between dailirenPhone and houseAddr in both methods,
        // and their positions must stay paired.
        dest.writeString(this.quitRentPersonId);
        dest.writeInt(this.mianzuDay);
        dest.writeString(this.houseAddr)            ;
        dest.writeString(this.dailirenName)         ;
        dest.writeInt(this.isDelete)                ;
        dest.writeInt(this.isDaili)                 ;
        dest.writeString(this.fangZhuName)          ;
        dest.writeString(this.chuZuTime)            ;
        dest.writeString(this.qiandingTime)         ;
        dest.writeString(this.et)                   ;
        dest.writeString(this.ct)                   ;
        dest.writeString(this.fangZhuPhoneBeiyong)  ;
        dest.writeString(this.fangZhuType)          ;
        dest.writeInt(this.zuJin)                   ;
        dest.writeString(this.isTodo)               ;
        dest.writeString(this.qianyuerenName)       ;
        dest.writeString(this.mianji)               ;
        dest.writeString(this.daoQiTime)            ;
        dest.writeString(this.dailiHetongNo)        ;
        dest.writeInt(this.status)                  ;
        // Written before payerName even though it is declared after it; the constructor follows
        // this write order.
        dest.writeString(this.isWorkflowOpened);
        dest.writeString(this.payerName);
    }

    /**
     * Leaves every reference field null and every int field 0, for callers that fill the bean
     * through setters.
     */
    public OwnerContract() {
    }

    /**
     * Rebuilds a contract from a Parcel produced by writeToParcel by reading each value at the
     * position where it was written. Classes outside this package reach it through CREATOR or a
     * subclass.
     */
    protected OwnerContract(Parcel in) {
        this.fangZhuId = in.readString();
        this.ctId = in.readString();
        this.fangZhuPhone = in.readString();
        // Each nested read passes the target class's loader, so readParcelable can load the class
        // named in the stream and find its CREATOR.
        this.houseId = in.readParcelable(HouseIdBean.class.getClassLoader());
        this.fangZhuTypeId = in.readString();
        this.etId = in.readString();
        this.dailirenSfz = in.readString();
        this.gcid = in.readString();
        this.buMenId = in.readParcelable(Department.class.getClassLoader());
        this.zhifuType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.zuJinTypeKey = in.readString();
        this.remark = in.readString();
        this.fangZhu = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.dailirenSfzType = in.readString();
        this.weiyueJin = in.readInt();
        this.yajin = in.readInt();
        this.taiZhangNo = in.readString();
        this.weiyueTime = in.readString();
        this.zhifuTypeId = in.readString();
        this.contractAuditStatus = in.readString();
        this.qizuTime = in.readString();
        this.weiyueRemark = in.readString();
        this.id = in.readString();
        this.qianyuerenId = in.readString();
        this.dailirenPhone = in.readString();
        this.quitRentPersonId = in.readString();
        // mianzuDay is the third int; reading it as a String here would misalign houseAddr and
        // every field after it.
        this.mianzuDay = in.readInt();
        this.houseAddr = in.readString();
        this.dailirenName = in.readString();
        this.isDelete = in.readInt();
        this.isDaili = in.readInt();
        this.fangZhuName = in.readString();
        this.chuZuTime = in.readString();
        this.qiandingTime = in.readString();
        this.et = in.readString();
        this.ct = in.readString();
        this.fangZhuPhoneBeiyong = in.readString();
        this.fangZhuType = in.readString();
        this.zuJin = in.readInt();
        this.isTodo = in.readString();
        this.qianyuerenName = in.readString();
        this.mianji = in.readString();
        this.daoQiTime = in.readString();
        this.dailiHetongNo = in.readString();
        this.status = in.readInt();
        // Reads isWorkflowOpened before payerName to mirror the write order, not the declaration
        // order.
        this.isWorkflowOpened = in.readString();
        this.payerName = in.readString();
    }

    /**
     * The framework looks up this static field by the exact name CREATOR to rebuild instances, so
     * it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<OwnerContract> CREATOR = new Parcelable.Creator<OwnerContract>() {
        @Override
        public OwnerContract createFromParcel(Parcel source) {
            return new OwnerContract(source);
        }

        @Override
        public OwnerContract[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new OwnerContract[size];
        }
    };
}
