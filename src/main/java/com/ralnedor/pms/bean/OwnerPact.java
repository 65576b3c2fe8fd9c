/*
 * Carries one contract record between Android components as a Parcelable. Callers fill the fields
 * through setters and read them through getters; these accessors only assign and return, so
 * nothing is checked or converted here. writeToParcel copies the fields into a Parcel in a fixed
 * order: the lists and nested Parcelable objects first, then the String fields, then the int isRed
 * last. The protected Parcel constructor, reached through CREATOR, rebuilds an instance by reading
 * the same values back in exactly that order. A field left unset stays null, or 0 for isRed, and
 * keeps that value through a round trip.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 说明:房东合同
 */

public class OwnerPact implements Parcelable {

    /**
     * The String fields below are passed through unparsed and unvalidated by this class, so they
     * may be null or hold any text the caller set.
     */
    private String id;
    /**
     * Despite its name, buMenId holds a whole Department object rather than a String id; because
     * it goes through writeParcelable, Department has to implement Parcelable.
     */
    private Department buMenId;
    private String etId;
    private String weiyueJin;
    private String et;
    private String remark;
    private String mianzuDay;
    private String chuZuTime;
    private String weiyueRemark;
    /**
     * house is a nested HouseType object that is parceled with writeParcelable and restored with
     * HouseType's own class loader.
     */
    private HouseType house;
    private String houseAddr;
    private String fangZhuName;
    private String zhifuTypeId;
    private String fangZhuPhone;
    private String mianji;
    private String weiyueTime;
    private String daoQiTime;
    private String qizuTime;
    private String isTodo;
    private String zuJin;
    private String yajin;
    private String status;
    /**
     * zhifuType and the String zhifuTypeId are stored independently, and nothing in this class
     * keeps them in step; the same holds for fangZhu and fangZhuTypeId.
     */
    private DictionaryBean zhifuType;
    private String ctId;
    private String fangZhuTypeId;
    private String dailirenSfz;
    private String dailirenName;
    private String dailirenPhone;
    private String dailirenSfzType;
    private String isDaili;
    private String isCanEdit;
    private String isDelete;
    private String qianyuerenName;
    private String payerName;
    private HouseUser houseUser;
    private String qianyuerenId;
    private String quitRentPersonId;
    private DictionaryBean fangZhu;
    private String ct;
    private String contractAuditStatus;
    private String contractAuditStatusDesc;
    /**
     * houseId holds a HouseBean object rather than a String, and is separate from house, which has
     * a different type.
     */
    private HouseBean houseId;
    private String fangZhuId;
    private String gcid;
    private String zuJinTypeKey;
    private String taiZhangNo;
    private String isWorkflowOpened;
    /**
     * The four lists are written with writeTypedList and restored with createTypedArrayList, so a
     * null list comes back as null and an empty list comes back as a new empty ArrayList; their
     * element types need a public CREATOR.
     */
    private List<FuZeRen> fzrList;
    private List<PicUrl> picList;
    private List<Contract> stepContractInfo;

    private String taskId;

    private String dailiHetongNo;
    private String intentType;
    /**
     * isRed is the only primitive field, so an instance that never had it set parcels and restores
     * it as 0, while unset String and object fields stay null.
     */
    private int isRed;
    private List<WorkFlow> workFlowTaskFormList;

    public Department getBuMenId() {
        return buMenId;
    }

    public String getChuZuTime() {
        return chuZuTime;
    }

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public String getContractAuditStatusDesc() {
        return contractAuditStatusDesc;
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

    /**
     * Returns a field that is declared next to the constructor rather than with the others; it is
     * still parceled, right after ct and before fangZhuType.
     */
    public String getFangZhuPhoneBeiyong() {
        return fangZhuPhoneBeiyong;
    }

    public String getFangZhuType() {
        return fangZhuType;
    }

    public String getFangZhuTypeId() {
        return fangZhuTypeId;
    }

    public List<FuZeRen> getFzrList() {
        return fzrList;
    }

    public String getGcid() {
        return gcid;
    }

    public HouseType getHouse() {
        return house;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public HouseBean getHouseId() {
        return houseId;
    }

    public HouseUser getHouseUser() {
        return houseUser;
    }

    public String getId() {
        return id;
    }

    public String getIntentType() {
        return intentType;
    }

    public String getIsCanEdit() {
        return isCanEdit;
    }

    public String getIsDaili() {
        return isDaili;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public int getIsRed() {
        return isRed;
    }

    public String getIsTodo() {
        return isTodo;
    }

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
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

    public List<PicUrl> getPicList() {
        return picList;
    }

    /**
     * qiandingTime is also declared near the constructor; in the parcel it sits between isDaili
     * and ct.
     */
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

    public List<Contract> getStepContractInfo() {
        return stepContractInfo;
    }

    public String getTaiZhangNo() {
        return taiZhangNo;
    }

    public String getTaskId() {
        return taskId;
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

    public List<WorkFlow> getWorkFlowTaskFormList() {
        return workFlowTaskFormList;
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

    public void setBuMenId(Department buMenId) {
        this.buMenId = buMenId;
    }

    public void setChuZuTime(String chuZuTime) {
        this.chuZuTime = chuZuTime;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    public void setContractAuditStatusDesc(String contractAuditStatusDesc) {
        this.contractAuditStatusDesc = contractAuditStatusDesc;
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

    /**
     * Setters store the reference they are given without copying, so a list passed in is shared
     * with the caller, and later changes to it show up here and in any later parcel.
     */
    public void setFzrList(List<FuZeRen> fzrList) {
        this.fzrList = fzrList;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouse(HouseType house) {
        this.house = house;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    public void setHouseId(HouseBean houseId) {
        this.houseId = houseId;
    }

    public void setHouseUser(HouseUser houseUser) {
        this.houseUser = houseUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public void setIsCanEdit(String isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public void setIsDaili(String isDaili) {
        this.isDaili = isDaili;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public void setIsTodo(String isTodo) {
        this.isTodo = isTodo;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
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

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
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

    public void setStepContractInfo(List<Contract> stepContractInfo) {
        this.stepContractInfo = stepContractInfo;
    }

    public void setTaiZhangNo(String taiZhangNo) {
        this.taiZhangNo = taiZhangNo;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public void setWorkFlowTaskFormList(List<WorkFlow> workFlowTaskFormList) {
        this.workFlowTaskFormList = workFlowTaskFormList;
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
     * These three fields are declared after the accessors but take part in parceling like the
     * rest, at the positions fixed in writeToParcel rather than at their declaration position.
     */
    private String fangZhuPhoneBeiyong;
    private String fangZhuType;
    private String qiandingTime;

    /**
     * Leaves every reference field null and isRed at 0; callers then fill the object through the
     * setters.
     */
    public OwnerPact() {

    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel stores values by position, not by name, so the Parcel constructor must read them back
     * line for line in this order. For example, inserting a writeString after fangZhuPhone without
     * a matching read would put the new value into etId and shift every later String by one. The
     * final readInt for isRed would then read from the bytes of isWorkflowOpened.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists and nested objects are interleaved here: two lists, then two objects, then two
        // lists, then four objects. The constructor reads them in this same interleaved order.
        dest.writeTypedList(this.workFlowTaskFormList);
        dest.writeTypedList(this.fzrList);
        // writeParcelable records the object's class name before its data and writes a null marker
        // for a null object, so a null nested object is restored as null.
        dest.writeParcelable(this.house, flags);
        dest.writeParcelable(this.houseUser, flags);
        dest.writeTypedList(this.picList);
        dest.writeTypedList(this.stepContractInfo);
        dest.writeParcelable(this.houseId, flags);
        dest.writeParcelable(this.buMenId, flags);
        // zhifuType and fangZhu share the DictionaryBean type, so only their position tells them
        // apart; swapping these two writes without swapping the reads would silently exchange
        // their values.
        dest.writeParcelable(this.zhifuType, flags);
        dest.writeParcelable(this.fangZhu, flags);
        // The String fields follow in an order unrelated to their declaration order; writeString
        // accepts null, and readString returns it as null.
        dest.writeString(this.fangZhuPhone);
        dest.writeString(this.etId);
        dest.writeString(this.weiyueJin);
        dest.writeString(this.taiZhangNo);
        dest.writeString(this.zhifuTypeId);
        dest.writeString(this.contractAuditStatusDesc);
        dest.writeString(this.weiyueRemark);
        dest.writeString(this.id);
        dest.writeString(this.houseAddr);
        dest.writeString(this.fangZhuName);
        dest.writeString(this.chuZuTime);
        dest.writeString(this.et);
        dest.writeString(this.zuJin);
        dest.writeString(this.isTodo);
        dest.writeString(this.mianji);
        dest.writeString(this.daoQiTime);
        dest.writeString(this.status);
        dest.writeString(this.fangZhuId);
        dest.writeString(this.ctId);
        dest.writeString(this.fangZhuTypeId);
        dest.writeString(this.dailirenSfz);
        dest.writeString(this.gcid);
        dest.writeString(this.zuJinTypeKey);
        dest.writeString(this.remark);
        dest.writeString(this.dailirenSfzType);
        dest.writeString(this.yajin);
        dest.writeString(this.payerName);
        dest.writeString(this.weiyueTime);
        dest.writeString(this.contractAuditStatus);
        dest.writeString(this.qizuTime);
        dest.writeString(this.qianyuerenId);
        dest.writeString(this.dailirenPhone);
        dest.writeString(this.isCanEdit);
        dest.writeString(this.quitRentPersonId);
        dest.writeString(this.mianzuDay);
        dest.writeString(this.dailirenName);
        dest.writeString(this.isDelete);
        dest.writeString(this.isDaili);
        // qiandingTime, fangZhuPhoneBeiyong and fangZhuType are the late-declared fields, placed
        // here among the other Strings.
        dest.writeString(this.qiandingTime);
        dest.writeString(this.ct);
        dest.writeString(this.fangZhuPhoneBeiyong);
        dest.writeString(this.fangZhuType);
        dest.writeString(this.qianyuerenName);
        dest.writeString(this.taskId);
        dest.writeString(this.dailiHetongNo);
        dest.writeString(this.intentType);
        dest.writeString(this.isWorkflowOpened);
        // isRed is written last as an int, and its position must match the readInt at the end of
        // the Parcel constructor.
        dest.writeInt(this.isRed);
    }

    /**
     * Rebuilds an instance for CREATOR by reading values in exactly the order writeToParcel wrote
     * them. It relies only on that layout and does no checks, so it can decode only data produced
     * by this class's writeToParcel.
     */
    protected OwnerPact(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so the restored lists
        // may still be null.
        this.workFlowTaskFormList = in.createTypedArrayList(WorkFlow.CREATOR);
        this.fzrList = in.createTypedArrayList(FuZeRen.CREATOR);
        // readParcelable gets the nested class's loader so that class can be found while
        // unparceling; it returns null where a null object was written.
        this.house = in.readParcelable(HouseType.class.getClassLoader());
        this.houseUser = in.readParcelable(HouseUser.class.getClassLoader());
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
        this.stepContractInfo = in.createTypedArrayList(Contract.CREATOR);
        this.houseId = in.readParcelable(HouseBean.class.getClassLoader());
        this.buMenId = in.readParcelable(Department.class.getClassLoader());
        // zhifuType is read before fangZhu to match the write order, and both use DictionaryBean's
        // loader.
        this.zhifuType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.fangZhu = in.readParcelable(DictionaryBean.class.getClassLoader());
        // The String reads start here and must match the writeString sequence one for one,
        // beginning with fangZhuPhone.
        this.fangZhuPhone = in.readString();
        this.etId = in.readString();
        this.weiyueJin = in.readString();
        this.taiZhangNo = in.readString();
        this.zhifuTypeId = in.readString();
        this.contractAuditStatusDesc = in.readString();
        this.weiyueRemark = in.readString();
        this.id = in.readString();
        this.houseAddr = in.readString();
        this.fangZhuName = in.readString();
        this.chuZuTime = in.readString();
        this.et = in.readString();
        this.zuJin = in.readString();
        this.isTodo = in.readString();
        this.mianji = in.readString();
        this.daoQiTime = in.readString();
        this.status = in.readString();
        this.fangZhuId = in.readString();
        this.ctId = in.readString();
        this.fangZhuTypeId = in.readString();
        this.dailirenSfz = in.readString();
        this.gcid = in.readString();
        this.zuJinTypeKey = in.readString();
        this.remark = in.readString();
        this.dailirenSfzType = in.readString();
        this.yajin = in.readString();
        this.payerName = in.readString();
        this.weiyueTime = in.readString();
        this.contractAuditStatus = in.readString();
        this.qizuTime = in.readString();
        this.qianyuerenId = in.readString();
        this.dailirenPhone = in.readString();
        this.isCanEdit = in.readString();
        this.quitRentPersonId = in.readString();
        this.mianzuDay = in.readString();
        this.dailirenName = in.readString();
        this.isDelete = in.readString();
        this.isDaili = in.readString();
        // qiandingTime, fangZhuPhoneBeiyong and fangZhuType are read where writeToParcel placed
        // them, not where they are declared.
        this.qiandingTime = in.readString();
        this.ct = in.readString();
        this.fangZhuPhoneBeiyong = in.readString();
        this.fangZhuType = in.readString();
        this.qianyuerenName = in.readString();
        this.taskId = in.readString();
        this.dailiHetongNo = in.readString();
        this.intentType = in.readString();
        this.isWorkflowOpened = in.readString();
        // This final readInt pairs with the final writeInt; any earlier mismatch would leave it
        // reading string bytes.
        this.isRed = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling OwnerPact;
     * createFromParcel simply delegates to the protected constructor.
     */
    public static final Creator<OwnerPact> CREATOR = new Creator<OwnerPact>() {
        @Override
        public OwnerPact createFromParcel(Parcel source) {
            return new OwnerPact(source);
        }

        @Override
        public OwnerPact[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed array reads.
            return new OwnerPact[size];
        }
    };
}
