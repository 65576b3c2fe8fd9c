/*
 * Holds one owner-contract record and carries it between Android components as a Parcelable.
 * Callers either build an empty instance with the no-arg constructor and fill it through the
 * setters, or get one back from CREATOR, which calls the protected Parcel constructor.
 * writeToParcel and that constructor must handle the same fields in the same order, because a
 * Parcel stores values by position, not by name. That order does not follow the field
 * declarations. The three nested types, HouseBean, Department and DictionaryBean, travel as nested
 * Parcelables; Strings and ints travel directly.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 业主合同实体类
 */

public class YeZhuHtEntity implements Parcelable {

    /**
     * Written to the parcel seventh, between etId and gcid, not at its declaration position; keep
     * that slot when reordering fields.
     */
    private String dailirenSfz;             //代理人身份证

    /**
     * Written to the parcel after weiyueRemark and before qianyuerenId.
     */
    private String id;

    /**
     * Written to the parcel right after dailirenSfz, before buMenId.
     */
    private String gcid;
    private String remark;

    //合同详情
    private String fangZhuId;
    private String ctId;
    private String fangZhuPhone;
    /**
     * Despite the Id suffix, this holds a whole HouseBean object. It is written with
     * writeParcelable, so a null value also survives a round trip as null.
     */
    private HouseBean houseId;
    private String fangZhuTypeId;
    private String etId;
    /**
     * A full Department object, parcelled as a nested Parcelable and restored with Department's
     * class loader.
     */
    private Department buMenId;             //部门ID
    /**
     * A DictionaryBean object, not a plain string; zhifuTypeId below is a separate String that
     * nothing here keeps in sync with it.
     */
    private DictionaryBean zhifuType;       //付款表返回类型
    private String zuJinTypeKey;
    /**
     * A second DictionaryBean field, separate from the String fields fangZhuName and fangZhuType;
     * the setters never tie them together.
     */
    private DictionaryBean fangZhu;         //房主
    private String dailirenSfzType;
    /**
     * Amounts such as this are ints, so they hold whole numbers only. An unset value is 0 and
     * parcels as 0, which looks the same as a real zero.
     */
    private int weiyueJin;                  //违约金
    private int yajin;                      //押金
    private String payerName;               //付款人
    private String taiZhangNo;              //台账编号
    /**
     * Dates are kept as raw Strings; nothing in this class parses or checks their format.
     */
    private String weiyueTime;              //合同违约日期
    private String weiyueRemark;            //合同违约备注
    private String zhifuTypeId;
    private String contractAuditStatus;     //合同审核状态
    private String qizuTime;                //起租时间
    private String qianyuerenId;            //签约人id
    private String dailirenPhone;           //代理人号码
    private String quitRentPersonId;        //退租人id
    /**
     * Primitive int, so an instance from the no-arg constructor reports 0 free days until the
     * setter is called.
     */
    private int mianzuDay;                  //免租天数
    private String houseAddr;               //地址
    private String dailirenName;         //代理人姓名
    /**
     * An int used as a flag; nothing here limits it to 0 or 1, and any value is parcelled
     * unchanged.
     */
    private int isDelete;                   //是否已经删除合同
    private int isDaili;                    //是否是代理
    private String fangZhuName;          //房主
    private String chuZuTime;               //租赁时间
    private String qiandingTime;            //签定时间
    private String et;
    private String ct;
    private String fangZhuPhoneBeiyong;         //房主备用号码
    private String fangZhuType;
    private int zuJin;                      //租金
    /**
     * This flag is a String rather than an int or boolean, so a null value is possible and is
     * parcelled as null.
     */
    private String isTodo;



    private String qianyuerenName;          //签约人姓名
    /**
     * Area is held as a String, so any text, including null, is stored and parcelled without
     * numeric checks.
     */
    private String mianji;              //面积
    private String daoQiTime;           //到期时间
    private String dailiHetongNo;
    /**
     * Int status, distinct from the String contractAuditStatus above; the two are set and
     * parcelled independently.
     */
    private int status;                 //合同状态
    private String isWorkflowOpened;

    public String getDailirenSfz() {
        return dailirenSfz;
    }

    public void setDailirenSfz(String dailirenSfz) {
        this.dailirenSfz = dailirenSfz;
    }

    public int getYajin() {
        return yajin;
    }

    public void setYajin(int yajin) {
        this.yajin = yajin;
    }

    /**
     * Rebuilds an instance by reading each value in exactly the order writeToParcel wrote it. If
     * one read is missing or out of place, every later field gets its neighbour's value or the
     * read fails on a type mismatch.
     */
    protected YeZhuHtEntity(Parcel in) {
        fangZhuId = in.readString();
        ctId = in.readString();
        fangZhuPhone = in.readString();
        // Each nested object is read with its own class's loader so the platform can find that
        // class's CREATOR. The cast matches the type that writeToParcel stored in this slot.
        houseId = (HouseBean) in.readParcelable(HouseBean.class.getClassLoader());
        fangZhuTypeId = in.readString();
        etId = in.readString();
        dailirenSfz = in.readString();
        gcid = in.readString();
        buMenId = (Department) in.readParcelable(Department.class.getClassLoader());
        zhifuType = (DictionaryBean) in.readParcelable(DictionaryBean.class.getClassLoader());
        zuJinTypeKey = in.readString();
        remark = in.readString();
        fangZhu = (DictionaryBean) in.readParcelable(DictionaryBean.class.getClassLoader());
        dailirenSfzType = in.readString();
        // The first int slot after fourteen object and String slots; moving it changes how every
        // following slot is read.
        weiyueJin = in.readInt();
        yajin = in.readInt();
        payerName = in.readString();
        taiZhangNo = in.readString();
        weiyueTime = in.readString();
        zhifuTypeId = in.readString();
        contractAuditStatus = in.readString();
        qizuTime = in.readString();
        weiyueRemark = in.readString();
        id = in.readString();
        qianyuerenId = in.readString();
        dailirenPhone = in.readString();
        quitRentPersonId = in.readString();
        mianzuDay = in.readInt();
        houseAddr = in.readString();
        dailirenName = in.readString();
        isDelete = in.readInt();
        isDaili = in.readInt();
        fangZhuName = in.readString();
        chuZuTime = in.readString();
        qiandingTime = in.readString();
        et = in.readString();
        ct = in.readString();
        fangZhuPhoneBeiyong = in.readString();
        fangZhuType = in.readString();
        zuJin = in.readInt();
        isTodo = in.readString();
        qianyuerenName = in.readString();
        mianji = in.readString();
        daoQiTime = in.readString();
        dailiHetongNo = in.readString();
        status = in.readInt();
        // The last read, matching the last write in writeToParcel; a new field appended there must
        // be read here, after this line.
        isWorkflowOpened = in.readString();
    }

    /**
     * Android finds this public static field by the exact name CREATOR when it unparcels the
     * object, for example from Intent extras or a Bundle. Renaming it or making it non-static
     * breaks unparceling.
     */
    public static final Creator<YeZhuHtEntity> CREATOR = new Creator<YeZhuHtEntity>() {
        @Override
        public YeZhuHtEntity createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which is how code outside the class rebuilds
            // an instance from a Parcel.
            return new YeZhuHtEntity(in);
        }

        @Override
        public YeZhuHtEntity[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null; the framework
            // fills it when it unparcels arrays of this type.
            return new YeZhuHtEntity[size];
        }
    };

    public String getFangZhuId() {
        return fangZhuId;
    }

    public void setFangZhuId(String fangZhuId) {
        this.fangZhuId = fangZhuId;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }

    /**
     * Returns the stored HouseBean reference itself, so changes made through it are visible in
     * this entity.
     */
    public HouseBean getHouseId() {
        return houseId;
    }

    /**
     * Stores the given reference as is; passing null is allowed and parcels as null.
     */
    public void setHouseId(HouseBean houseId) {
        this.houseId = houseId;
    }

    public String getFangZhuTypeId() {
        return fangZhuTypeId;
    }

    public void setFangZhuTypeId(String fangZhuTypeId) {
        this.fangZhuTypeId = fangZhuTypeId;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public Department getBuMenId() {
        return buMenId;
    }

    public void setBuMenId(Department buMenId) {
        this.buMenId = buMenId;
    }

    public DictionaryBean getZhifuType() {
        return zhifuType;
    }

    public void setZhifuType(DictionaryBean zhifuType) {
        this.zhifuType = zhifuType;
    }

    public String getZuJinTypeKey() {
        return zuJinTypeKey;
    }

    public void setZuJinTypeKey(String zuJinTypeKey) {
        this.zuJinTypeKey = zuJinTypeKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public DictionaryBean getFangZhu() {
        return fangZhu;
    }

    public void setFangZhu(DictionaryBean fangZhu) {
        this.fangZhu = fangZhu;
    }

    public String getDailirenSfzType() {
        return dailirenSfzType;
    }

    public void setDailirenSfzType(String dailirenSfzType) {
        this.dailirenSfzType = dailirenSfzType;
    }

    public int getWeiyueJin() {
        return weiyueJin;
    }

    public void setWeiyueJin(int weiyueJin) {
        this.weiyueJin = weiyueJin;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getTaiZhangNo() {
        return taiZhangNo;
    }

    public void setTaiZhangNo(String taiZhangNo) {
        this.taiZhangNo = taiZhangNo;
    }

    public String getWeiyueTime() {
        return weiyueTime;
    }

    public void setWeiyueTime(String weiyueTime) {
        this.weiyueTime = weiyueTime;
    }

    public String getZhifuTypeId() {
        return zhifuTypeId;
    }

    public void setZhifuTypeId(String zhifuTypeId) {
        this.zhifuTypeId = zhifuTypeId;
    }

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    public String getQizuTime() {
        return qizuTime;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
    }

    public String getWeiyueRemark() {
        return weiyueRemark;
    }

    public void setWeiyueRemark(String weiyueRemark) {
        this.weiyueRemark = weiyueRemark;
    }

    /**
     * The record's own identifier, parcelled between weiyueRemark and qianyuerenId.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQianyuerenId() {
        return qianyuerenId;
    }

    public void setQianyuerenId(String qianyuerenId) {
        this.qianyuerenId = qianyuerenId;
    }

    public String getDailirenPhone() {
        return dailirenPhone;
    }

    public void setDailirenPhone(String dailirenPhone) {
        this.dailirenPhone = dailirenPhone;
    }

    public String getQuitRentPersonId() {
        return quitRentPersonId;
    }

    public void setQuitRentPersonId(String quitRentPersonId) {
        this.quitRentPersonId = quitRentPersonId;
    }

    public int getMianzuDay() {
        return mianzuDay;
    }

    public void setMianzuDay(int mianzuDay) {
        this.mianzuDay = mianzuDay;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    public String getDailirenName() {
        return dailirenName;
    }

    public void setDailirenName(String dailirenName) {
        this.dailirenName = dailirenName;
    }

    /**
     * Returns the raw int flag; callers decide which values mean deleted.
     */
    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDaili() {
        return isDaili;
    }

    public void setIsDaili(int isDaili) {
        this.isDaili = isDaili;
    }

    public String getFangZhuName() {
        return fangZhuName;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }

    public String getChuZuTime() {
        return chuZuTime;
    }

    public void setChuZuTime(String chuZuTime) {
        this.chuZuTime = chuZuTime;
    }

    public String getQiandingTime() {
        return qiandingTime;
    }

    public void setQiandingTime(String qiandingTime) {
        this.qiandingTime = qiandingTime;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getFangZhuPhoneBeiyong() {
        return fangZhuPhoneBeiyong;
    }

    public void setFangZhuPhoneBeiyong(String fangZhuPhoneBeiyong) {
        this.fangZhuPhoneBeiyong = fangZhuPhoneBeiyong;
    }

    public String getFangZhuType() {
        return fangZhuType;
    }

    public void setFangZhuType(String fangZhuType) {
        this.fangZhuType = fangZhuType;
    }

    public int getZuJin() {
        return zuJin;
    }

    public void setZuJin(int zuJin) {
        this.zuJin = zuJin;
    }

    public String getIsTodo() {
        return isTodo;
    }

    public void setIsTodo(String isTodo) {
        this.isTodo = isTodo;
    }

    public String getQianyuerenName() {
        return qianyuerenName;
    }

    public void setQianyuerenName(String qianyuerenName) {
        this.qianyuerenName = qianyuerenName;
    }

    public String getMianji() {
        return mianji;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public String getDailiHetongNo() {
        return dailiHetongNo;
    }

    public void setDailiHetongNo(String dailiHetongNo) {
        this.dailiHetongNo = dailiHetongNo;
    }

    /**
     * Returns the raw status code; this class defines no meaning for its values.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }


    /**
     * Leaves every String and nested object null and every int 0, so the result is an empty record
     * filled in through the setters.
     */
    public YeZhuHtEntity() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields are file descriptors or other special objects the
        // framework needs to be told about.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fangZhuId);
        dest.writeString(ctId);
        dest.writeString(fangZhuPhone);
        // The incoming flags are passed on so nested objects get the same write context as this
        // one.
        dest.writeParcelable(houseId, flags);
        dest.writeString(fangZhuTypeId);
        dest.writeString(etId);
        dest.writeString(dailirenSfz);
        dest.writeString(gcid);
        // Department and the two DictionaryBean fields that follow are written as nested
        // Parcelables, each recording its class so the matching read can restore it.
        dest.writeParcelable(buMenId, flags);
        dest.writeParcelable(zhifuType, flags);
        dest.writeString(zuJinTypeKey);
        dest.writeString(remark);
        dest.writeParcelable(fangZhu, flags);
        dest.writeString(dailirenSfzType);
        // Ints are written as primitives, so the 0 of an unset field cannot be told apart from a
        // real zero after the round trip.
        dest.writeInt(weiyueJin);
        dest.writeInt(yajin);
        dest.writeString(payerName);
        dest.writeString(taiZhangNo);
        dest.writeString(weiyueTime);
        dest.writeString(zhifuTypeId);
        dest.writeString(contractAuditStatus);
        dest.writeString(qizuTime);
        dest.writeString(weiyueRemark);
        // The record identifier goes in its fixed slot here, not first, so readers must keep this
        // exact position.
        dest.writeString(id);
        dest.writeString(qianyuerenId);
        dest.writeString(dailirenPhone);
        dest.writeString(quitRentPersonId);
        dest.writeInt(mianzuDay);
        dest.writeString(houseAddr);
        dest.writeString(dailirenName);
        dest.writeInt(isDelete);
        dest.writeInt(isDaili);
        dest.writeString(fangZhuName);
        dest.writeString(chuZuTime);
        dest.writeString(qiandingTime);
        dest.writeString(et);
        dest.writeString(ct);
        dest.writeString(fangZhuPhoneBeiyong);
        dest.writeString(fangZhuType);
        // Rent is written here, after fangZhuType and before isTodo, matching the read order in
        // the constructor.
        dest.writeInt(zuJin);
        dest.writeString(isTodo);
        dest.writeString(qianyuerenName);
        dest.writeString(mianji);
        dest.writeString(daoQiTime);
        dest.writeString(dailiHetongNo);
        dest.writeInt(status);
        // The final write; any new field should be appended after this line and read after
        // isWorkflowOpened in the constructor.
        dest.writeString(isWorkflowOpened);
    }
}
