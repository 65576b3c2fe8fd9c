/*
 * Holds one record as a flat set of mostly String properties, a few nested Parcelable objects
 * (Department, HouseBean, DictionaryBean, Peple, Person) and a list of WorkFlow entries, and lets
 * it be passed between Android components as a Parcelable. Callers fill an instance through the
 * no-argument constructor and setters, or rebuild it from a Parcel through CREATOR. Getters and
 * setters pass the stored references through unchanged. writeToParcel and the protected
 * Pact(Parcel) constructor must stay in lockstep, because the constructor reads values back by
 * position in exactly the order they were written.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain data holder with no validation or derived values. Every setter accepts any value,
 * including null, and every getter returns whatever was last stored. The Parcelable methods below
 * are the only logic in the class.
 */
public class Pact  implements Parcelable {

    /**
     * Nearly all properties are kept as Strings, so numbers, flags and dates arrive and leave as
     * text; any parsing or comparison happens in the code that calls the getters.
     */
    private String id;
    private String status;
    private String isdelete;
    private String gcid;
    private String startTime;
    private String endTime;
    private String houseAddr;

    /**
     * Unlike its neighbours this field has no private modifier, so code in the same package can
     * read or assign it directly without going through getBuMenId or setBuMenId.
     */
    Department buMenId;

    /**
     * Nested Parcelable object; writeToParcel writes it with writeParcelable and the constructor
     * reads it back using the HouseBean class loader, so a null value survives the round trip as
     * null.
     */
    private HouseBean house;
    private String ct;
    private String ctId;
    private String et;
    private String etId;
    private String qiandingTime;
    private String qizuTime;
    private String daoQiTime;
    private String chuZuTime;
    private String mianzuDay;
    private String taiZhangNo;
    private String mianji;
    /**
     * Flag-style fields such as this one are Strings rather than booleans, so "unset" (null) and
     * an explicit value are distinguishable; callers must compare text rather than test truth.
     */
    private String isTodo;
    private String isPayment;
    private String jiage;
    private String zukeName;
    private String zukeSfz;
    private String zukePhone;
    private String zukePhoneBeiyong;
    private String zukeZjf;
    private String zukeRemark;
    private String fangZhuName;
    private String fangZhuPhone;
    private String fangZhuPhoneBeiyong;
    private String fangZhuType;
    private String fangZhuTypeId;
    private String remark;
    private String wuyePhone;
    private String zhifuTypeId;
    private String zuJin;
    private String zuJinTypeKey;
    private String parenthouseId;
    private String parenthouseKezutimeDeff;
    private String weiyueTime;
    private String weiyueJin;
    private String weiyueRemark;
    private String jianZheng;
    private String shoudingId;
    private String fangZhuId;
    private String zukeId;
    private String contractReceiveId;
    private String houseKezutimeDeff;
    private String discountTypeId;
    private String discountTypeName;
    private String tiqianDays;
    private String tuiOrWeiDate;
    private String tuiOrWeiRemark;
    private String delRemark;
    private String buchongRemark;
    private String count;
    private String yuedingRemark;
    private String contractFileId;
    private String xuChengzuId;
    private String quitRentPersonId;
    private String contractAuditStatus;
    private String contractConfigNo;
    private String time;

    /**
     * Separate from zhifuTypeId: this holds a whole DictionaryBean object, while zhifuTypeId is a
     * plain String. Both are written and read independently, and nothing here keeps them
     * consistent with each other.
     */
    private DictionaryBean zhifuType;

    /**
     * Second Department reference besides buMenId; the two are written to the parcel at different
     * positions and are never compared or synchronised.
     */
    private Department chengjiaorenBumenId;

    /**
     * The Peple object and the flat zukeName, zukeId, zukePhone and related String fields are
     * stored and parcelled separately, so setting one does not update the other.
     */
    private Peple zuke;
    private String chengJiaoGenreName;
    private String chengJiaoGenreId;


    private String taiZhang;
    private String yaJin;
    private String contractIngStatus;
    /**
     * The only primitive int property. A fresh instance from the no-argument constructor holds 0,
     * and the parcel code uses writeInt and readInt for it rather than the String methods.
     */
    private int isRed;
    private String isAudited;
    private String no;
    private String zuKeGradeId;
    private String zuKeGradeName;
    private String caishenStatus;
    private String caishenStatusMsg;
    private String zukeSfzFan;
    private String zukeSfzZheng;
    /**
     * Distinct from the field isdelete declared earlier; the names differ only in letter case,
     * each has its own getter and setter, and each occupies its own slot in the parcel.
     */
    private String isDelete;
    private String isNotFeiYong;
    private String checkstatusLevel;
    private String isDeleteLevelA;
    private String contractZuKeFree;//合同配置的免费人数
    private String contractZuKeMaxNum;//合同配置的最大可入住人数
    private String contractZuKeNowNum;
    private String certificateType;
    private String signingStatus;
    private String contractAuditStatusDesc;
    private String isWorkflowOpened;
    private String childreStatus;
    private String childreStatusDiffDays;
    /**
     * Parcelled as the very last value, after signingStatus, so it is also the last value the
     * Parcel constructor reads.
     */
    private String isSettle;

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }

    public String getContractAuditStatusDesc() {
        return contractAuditStatusDesc;
    }

    public void setContractAuditStatusDesc(String contractAuditStatusDesc) {
        this.contractAuditStatusDesc = contractAuditStatusDesc;
    }

    public String getIsElectron() {
        return isElectron;
    }

    public void setIsElectron(String isElectron) {
        this.isElectron = isElectron;
    }

    /**
     * Declared here between accessor methods rather than with the other fields; its parcel slot
     * sits right after dailiHetongNo and before the isRed int.
     */
    private String isElectron;

    public String getIsSettle() {
        return isSettle;
    }

    public void setIsSettle(String isSettle) {
        this.isSettle = isSettle;
    }

    public String getChildreStatus() {
        return childreStatus;
    }

    public void setChildreStatus(String childreStatus) {
        this.childreStatus = childreStatus;
    }

    public String getChildreStatusDiffDays() {
        return childreStatusDiffDays;
    }

    public void setChildreStatusDiffDays(String childreStatusDiffDays) {
        this.childreStatusDiffDays = childreStatusDiffDays;
    }

    public String getSigningStatus() {
        return signingStatus;
    }

    public void setSigningStatus(String signingStatus) {
        this.signingStatus = signingStatus;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getContractZuKeNowNum() {
        return contractZuKeNowNum;
    }

    public void setContractZuKeNowNum(String contractZuKeNowNum) {
        this.contractZuKeNowNum = contractZuKeNowNum;
    }

    public String getContractZuKeMaxNum() {
        return contractZuKeMaxNum;
    }

    public void setContractZuKeMaxNum(String contractZuKeMaxNum) {
        this.contractZuKeMaxNum = contractZuKeMaxNum;
    }

    public String getContractZuKeFree() {
        return contractZuKeFree;
    }

    public void setContractZuKeFree(String contractZuKeFree) {
        this.contractZuKeFree = contractZuKeFree;
    }

    public String getIsDeleteLevelA() {
        return isDeleteLevelA;
    }

    public void setIsDeleteLevelA(String isDeleteLevelA) {
        this.isDeleteLevelA = isDeleteLevelA;
    }

    public String getCheckstatusLevel() {
        return checkstatusLevel;
    }

    public void setCheckstatusLevel(String checkstatusLevel) {
        this.checkstatusLevel = checkstatusLevel;
    }

    public String getIsNotFeiYong() {
        return isNotFeiYong;
    }

    public void setIsNotFeiYong(String isNotFeiYong) {
        this.isNotFeiYong = isNotFeiYong;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public DictionaryBean getZhifuType() {
        return zhifuType;
    }

    public void setZhifuType(DictionaryBean zhifuType) {
        this.zhifuType = zhifuType;
    }

    public String getZukeSfzZheng() {
        return zukeSfzZheng;
    }

    public void setZukeSfzZheng(String zukeSfzZheng) {
        this.zukeSfzZheng = zukeSfzZheng;
    }

    public String getZukeSfzFan() {
        return zukeSfzFan;
    }

    public void setZukeSfzFan(String zukeSfzFan) {
        this.zukeSfzFan = zukeSfzFan;
    }

    public String getCaishenStatus() {
        return caishenStatus;
    }

    public void setCaishenStatus(String caishenStatus) {
        this.caishenStatus = caishenStatus;
    }

    public String getZuKeGradeName() {
        return zuKeGradeName;
    }

    public void setZuKeGradeName(String zuKeGradeName) {
        this.zuKeGradeName = zuKeGradeName;
    }

    public String getZuKeGradeId() {
        return zuKeGradeId;
    }

    public void setZuKeGradeId(String zuKeGradeId) {
        this.zuKeGradeId = zuKeGradeId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }


    /**
     * Returns the raw int; it is 0 unless setIsRed or the Parcel constructor stored something
     * else.
     */
    public int getIsRed() {
        return isRed;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public String getContractIngStatus() {
        return contractIngStatus;
    }

    public void setContractIngStatus(String contractIngStatus) {
        this.contractIngStatus = contractIngStatus;
    }

    public String getTaiZhang() {
        return taiZhang;
    }

    public void setTaiZhang(String taiZhang) {
        this.taiZhang = taiZhang;
    }

    public String getYaJin() {
        return yaJin;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }

    /**
     * Reads the lower-case yajin field, which is separate from yaJin returned by getYaJin just
     * above; both are parcelled at different positions, so callers must pick the accessor matching
     * the field they filled.
     */
    public String getYajin() {
        return yajin;
    }

    public void setYajin(String yajin) {
        this.yajin = yajin;
    }

    /**
     * Declared after its accessors; parcelled early, right after dailirenSfzType, unlike its near
     * namesake yaJin, which is written much later.
     */
    private String yajin;

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }


    public String getDiscountTypeName() {
        return discountTypeName;
    }

    public void setDiscountTypeName(String discountTypeName) {
        this.discountTypeName = discountTypeName;
    }

    public String getShoudingId() {
        return shoudingId;
    }

    public void setShoudingId(String shoudingId) {
        this.shoudingId = shoudingId;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getChengJiaoGenreName() {
        return chengJiaoGenreName;
    }

    public void setChengJiaoGenreName(String chengJiaoGenreName) {
        this.chengJiaoGenreName = chengJiaoGenreName;
    }

    public String getChengJiaoGenreId() {
        return chengJiaoGenreId;
    }

    public void setChengJiaoGenreId(String chengJiaoGenreId) {
        this.chengJiaoGenreId = chengJiaoGenreId;
    }


    public String getWuyePhone() {
        return wuyePhone;
    }

    public void setWuyePhone(String wuyePhone) {
        this.wuyePhone = wuyePhone;
    }

    /**
     * A DictionaryBean rather than a String, unlike fangZhuName, fangZhuId and the other flat
     * fields with the same prefix; it is the last nested object written before the long run of
     * Strings.
     */
    private  DictionaryBean fangZhu;

    public DictionaryBean getFangZhu() {
        return fangZhu;
    }

    public void setFangZhu(DictionaryBean fangZhu) {
        this.fangZhu = fangZhu;
    }

    /**
     * Leaves every reference field null and isRed at 0, so an instance built this way and
     * parcelled immediately round-trips as an all-null record.
     */
    public Pact() {
    }

    /**
     * Parcelled in the group that follows the nested objects, between quitRentPersonId and
     * isCanEdit.
     */
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getIsCanEdit() {
        return isCanEdit;
    }

    public void setIsCanEdit(String isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    /**
     * Another flag held as text and declared after its accessors; it is parcelled immediately
     * after taskId.
     */
    private String isCanEdit;

    /**
     * 审批流程list
     */
    private List<WorkFlow> workFlowTaskFormList;

    /**
     * Returns the stored list itself, so changes the caller makes to it are visible through this
     * object and will be included the next time it is parcelled.
     */
    public List<WorkFlow> getWorkFlowTaskFormList() {
        return workFlowTaskFormList;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list by the caller also
     * change what this object holds.
     */
    public void setWorkFlowTaskFormList(List<WorkFlow> workFlowTaskFormList) {
        this.workFlowTaskFormList = workFlowTaskFormList;
    }

    public String getIsTodo() {
        return isTodo;
    }
    /**
     * Returns 0 because none of the written values is a file descriptor; the nested Parcelables
     * are written with the same flags but their own describeContents is not consulted here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one value per field in a fixed sequence that the Parcel constructor replays.
     * Inserting, removing or reordering a line here without the identical change in the
     * constructor shifts every later read onto the wrong field, or onto a value of the wrong type,
     * which can corrupt the record or throw during unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the object's data, so the reader
        // can locate that class's CREATOR; a null reference is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.buMenId, flags);
        dest.writeString(this.fangZhuPhone);
        dest.writeString(this.weiyueJin);
        dest.writeString(this.taiZhangNo);
        dest.writeString(this.zhifuTypeId);
        dest.writeString(this.weiyueRemark);
        dest.writeString(this.houseAddr);
        dest.writeString(this.fangZhuName);
        dest.writeString(this.chuZuTime);
        dest.writeString(this.zuJin);
        dest.writeString(this.isTodo);
        dest.writeString(this.mianji);
        dest.writeString(this.daoQiTime);
        dest.writeString(this.fangZhuId);
        dest.writeString(this.fangZhuTypeId);
        dest.writeString(this.dailirenSfz);
        dest.writeString(this.zuJinTypeKey);
        dest.writeString(this.remark);
        dest.writeString(this.dailirenSfzType);
        dest.writeString(this.yajin);
        dest.writeString(this.payerName);
        dest.writeString(this.weiyueTime);
        dest.writeString(this.qizuTime);
        dest.writeString(this.qianyuerenId);
        dest.writeString(this.dailirenPhone);
        dest.writeString(this.mianzuDay);
        dest.writeString(this.dailirenName);
        dest.writeString(this.isDelete);
        dest.writeString(this.isDaili);
        dest.writeString(this.qiandingTime);
        dest.writeString(this.fangZhuPhoneBeiyong);
        dest.writeString(this.fangZhuType);
        dest.writeString(this.qianyuerenName);
        dest.writeString(this.dailiHetongNo);
        dest.writeString(this.isElectron);
        // The only int in the sequence; its matching read must be readInt at the same position, or
        // the following typed list would be decoded from the wrong bytes.
        dest.writeInt(this.isRed);
        // writeTypedList writes the element count followed by each WorkFlow's data without class
        // names, so the reader must use WorkFlow.CREATOR directly; a null list is written as a
        // marker and comes back as null rather than empty.
        dest.writeTypedList(this.workFlowTaskFormList);
        // The seven nested objects are written back to back in this order (auditUser, zhifuType,
        // house, chengjiaorenBumenId, zuke, chengjiaoType, fangZhu), and the constructor reads
        // them in the same order with the class loader of each declared type.
        dest.writeParcelable(this.auditUser, flags);
        dest.writeParcelable(this.zhifuType, flags);
        dest.writeParcelable(this.house, flags);
        dest.writeParcelable(this.chengjiaorenBumenId, flags);
        dest.writeParcelable(this.zuke, flags);
        dest.writeParcelable(this.chengjiaoType, flags);
        dest.writeParcelable(this.fangZhu, flags);
        // From here to the end only Strings are written; writeString handles null, so absent
        // values round-trip as null.
        dest.writeString(this.childreStatus);
        dest.writeString(this.childreStatusDiffDays);
        dest.writeString(this.contractAuditStatusDesc);
        dest.writeString(this.count);
        dest.writeString(this.certificateType);
        dest.writeString(this.contractAuditStatus);
        dest.writeString(this.quitRentPersonId);
        dest.writeString(this.taskId);
        dest.writeString(this.isCanEdit);
        dest.writeString(this.zukeSfz);
        dest.writeString(this.zukeId);
        dest.writeString(this.xuChengzuId);
        dest.writeString(this.etId);
        dest.writeString(this.pdfTempNetAddress);
        dest.writeString(this.delRemark);
        dest.writeString(this.yuedingRemark);
        dest.writeString(this.parenthouseId);
        dest.writeString(this.discountTypeId);
        dest.writeString(this.tuiOrWeiDate);
        dest.writeString(this.pdfTempId);
        dest.writeString(this.id);
        dest.writeString(this.zukePhoneBeiyong);
        dest.writeString(this.isDeleteLevelA);
        dest.writeString(this.isNotFeiYong);
        dest.writeString(this.chengJiaoGenreName);
        dest.writeString(this.taiZhang);
        dest.writeString(this.zukePhone);
        dest.writeString(this.discountTypeName);
        dest.writeString(this.et);
        dest.writeString(this.yaJin);
        dest.writeString(this.shoudingId);
        dest.writeString(this.contractIngStatus);
        dest.writeString(this.auditTime);
        dest.writeString(this.isAudited);
        dest.writeString(this.status);
        dest.writeString(this.contractZuKeFree);
        dest.writeString(this.no);
        dest.writeString(this.ctId);
        dest.writeString(this.zuKeGradeId);
        dest.writeString(this.gcid);
        dest.writeString(this.caishenStatusMsg);
        dest.writeString(this.contractZuKeMaxNum);
        dest.writeString(this.houseKezutimeDeff);
        dest.writeString(this.tuiOrWeiRemark);
        dest.writeString(this.buchongRemark);
        dest.writeString(this.tiqianDays);
        dest.writeString(this.caishenStatus);
        dest.writeString(this.zukeName);
        dest.writeString(this.zukeZjf);
        dest.writeString(this.contractReceiveId);
        dest.writeString(this.wuyePhone);
        dest.writeString(this.startTime);
        dest.writeString(this.zukeRemark);
        dest.writeString(this.jianZheng);
        dest.writeString(this.jiage);
        dest.writeString(this.contractFileId);
        dest.writeString(this.parenthouseKezutimeDeff);
        dest.writeString(this.zukeSfzZheng);
        dest.writeString(this.contractZuKeNowNum);
        dest.writeString(this.checkstatusLevel);
        dest.writeString(this.chengJiaoGenreId);
        dest.writeString(this.zukeSfzFan);
        dest.writeString(this.ct);
        dest.writeString(this.isPayment);
        dest.writeString(this.time);
        dest.writeString(this.endTime);
        dest.writeString(this.isdelete);
        dest.writeString(this.zuKeGradeName);
        dest.writeString(this.contractConfigNo);
        dest.writeString(this.isWorkflowOpened);
        dest.writeString(this.signingStatus);
        // Last value written; any new field appended after this line needs its read appended after
        // the isSettle read in the constructor.
        dest.writeString(this.isSettle);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; the
     * Parcel keeps an internal read position, so each read consumes the next value. Fields are not
     * initialised in any other way, so any field missing from the sequence would keep its Java
     * default.
     */
    protected Pact(Parcel in) {
        // The class loader passed to readParcelable is used to resolve the class name stored by
        // writeParcelable and find its CREATOR; passing a loader that cannot see that class makes
        // the read fail.
        this.buMenId = in.readParcelable(Department.class.getClassLoader());
        this.fangZhuPhone = in.readString();
        this.weiyueJin = in.readString();
        this.taiZhangNo = in.readString();
        this.zhifuTypeId = in.readString();
        this.weiyueRemark = in.readString();
        this.houseAddr = in.readString();
        this.fangZhuName = in.readString();
        this.chuZuTime = in.readString();
        this.zuJin = in.readString();
        this.isTodo = in.readString();
        this.mianji = in.readString();
        this.daoQiTime = in.readString();
        this.fangZhuId = in.readString();
        this.fangZhuTypeId = in.readString();
        this.dailirenSfz = in.readString();
        this.zuJinTypeKey = in.readString();
        this.remark = in.readString();
        this.dailirenSfzType = in.readString();
        this.yajin = in.readString();
        this.payerName = in.readString();
        this.weiyueTime = in.readString();
        this.qizuTime = in.readString();
        this.qianyuerenId = in.readString();
        this.dailirenPhone = in.readString();
        this.mianzuDay = in.readString();
        this.dailirenName = in.readString();
        this.isDelete = in.readString();
        this.isDaili = in.readString();
        this.qiandingTime = in.readString();
        this.fangZhuPhoneBeiyong = in.readString();
        this.fangZhuType = in.readString();
        this.qianyuerenName = in.readString();
        this.dailiHetongNo = in.readString();
        this.isElectron = in.readString();
        // Must stay readInt at this position to match the writeInt of isRed; for example, a
        // readString here would consume the int slot and misalign the typed list read that
        // follows.
        this.isRed = in.readInt();
        // createTypedArrayList uses WorkFlow.CREATOR for each element because writeTypedList
        // stored no class names; it yields a new ArrayList, or null when a null list was written.
        this.workFlowTaskFormList = in.createTypedArrayList(WorkFlow.CREATOR);
        // auditUser is declared as Person, so Person's class loader is used; the next reads use
        // the class loader of each field's declared type in the same order as the writes.
        this.auditUser = in.readParcelable(Person.class.getClassLoader());
        this.zhifuType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.house = in.readParcelable(HouseBean.class.getClassLoader());
        this.chengjiaorenBumenId = in.readParcelable(Department.class.getClassLoader());
        this.zuke = in.readParcelable(Peple.class.getClassLoader());
        this.chengjiaoType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.fangZhu = in.readParcelable(DictionaryBean.class.getClassLoader());
        // Start of the String-only tail, which mirrors the writes from childreStatus through
        // isSettle one for one.
        this.childreStatus = in.readString();
        this.childreStatusDiffDays = in.readString();
        this.contractAuditStatusDesc = in.readString();
        this.count = in.readString();
        this.certificateType = in.readString();
        this.contractAuditStatus = in.readString();
        this.quitRentPersonId = in.readString();
        this.taskId = in.readString();
        this.isCanEdit = in.readString();
        this.zukeSfz = in.readString();
        this.zukeId = in.readString();
        this.xuChengzuId = in.readString();
        this.etId = in.readString();
        this.pdfTempNetAddress = in.readString();
        this.delRemark = in.readString();
        this.yuedingRemark = in.readString();
        this.parenthouseId = in.readString();
        this.discountTypeId = in.readString();
        this.tuiOrWeiDate = in.readString();
        this.pdfTempId = in.readString();
        this.id = in.readString();
        this.zukePhoneBeiyong = in.readString();
        this.isDeleteLevelA = in.readString();
        this.isNotFeiYong = in.readString();
        this.chengJiaoGenreName = in.readString();
        this.taiZhang = in.readString();
        this.zukePhone = in.readString();
        this.discountTypeName = in.readString();
        this.et = in.readString();
        this.yaJin = in.readString();
        this.shoudingId = in.readString();
        this.contractIngStatus = in.readString();
        this.auditTime = in.readString();
        this.isAudited = in.readString();
        this.status = in.readString();
        this.contractZuKeFree = in.readString();
        this.no = in.readString();
        this.ctId = in.readString();
        this.zuKeGradeId = in.readString();
        this.gcid = in.readString();
        this.caishenStatusMsg = in.readString();
        this.contractZuKeMaxNum = in.readString();
        this.houseKezutimeDeff = in.readString();
        this.tuiOrWeiRemark = in.readString();
        this.buchongRemark = in.readString();
        this.tiqianDays = in.readString();
        this.caishenStatus = in.readString();
        this.zukeName = in.readString();
        this.zukeZjf = in.readString();
        this.contractReceiveId = in.readString();
        this.wuyePhone = in.readString();
        this.startTime = in.readString();
        this.zukeRemark = in.readString();
        this.jianZheng = in.readString();
        this.jiage = in.readString();
        this.contractFileId = in.readString();
        this.parenthouseKezutimeDeff = in.readString();
        this.zukeSfzZheng = in.readString();
        this.contractZuKeNowNum = in.readString();
        this.checkstatusLevel = in.readString();
        this.chengJiaoGenreId = in.readString();
        this.zukeSfzFan = in.readString();
        this.ct = in.readString();
        this.isPayment = in.readString();
        this.time = in.readString();
        this.endTime = in.readString();
        this.isdelete = in.readString();
        this.zuKeGradeName = in.readString();
        this.contractConfigNo = in.readString();
        this.isWorkflowOpened = in.readString();
        this.signingStatus = in.readString();
        // Final read; it matches the final writeString of isSettle, leaving the Parcel positioned
        // just past this object's data.
        this.isSettle = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild Pact objects, including when a
     * Pact is nested in another Parcelable or typed list; renaming it or making it non-static
     * would break unparcelling.
     */
    public static final Creator<Pact> CREATOR = new Creator<Pact>() {
        @Override
        public Pact createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes this object's data from the
            // source Parcel's current position.
            return new Pact(source);
        }

        @Override
        public Pact[] newArray(int size) {
            // Returns an array of the requested size with all entries null; Android fills it when
            // reading arrays of Pact.
            return new Pact[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the lower-case isdelete field, not isDelete; the two are stored and parcelled
     * separately.
     */
    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public void setHouseAddr(String houseAddr) {
        this.houseAddr = houseAddr;
    }

    /**
     * Returns the package-private Department field; code in the same package may also have changed
     * it directly.
     */
    public Department getBuMenId() {
        return buMenId;
    }

    public void setBuMenId(Department buMenId) {
        this.buMenId = buMenId;
    }

    /**
     * Returns the stored HouseBean reference, which may be null when none was set or when null was
     * parcelled.
     */
    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }



    public String getQiandingTime() {
        return qiandingTime;
    }

    public void setQiandingTime(String qiandingTime) {
        this.qiandingTime = qiandingTime;
    }

    public String getQizuTime() {
        return qizuTime;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public String getChuZuTime() {
        return chuZuTime;
    }

    public void setChuZuTime(String chuZuTime) {
        this.chuZuTime = chuZuTime;
    }

    public String getMianzuDay() {
        return mianzuDay;
    }

    public void setMianzuDay(String mianzuDay) {
        this.mianzuDay = mianzuDay;
    }

    public String getTaiZhangNo() {
        return taiZhangNo;
    }

    public void setTaiZhangNo(String taiZhangNo) {
        this.taiZhangNo = taiZhangNo;
    }

    public String getMianji() {
        return mianji;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    /**
     * Setter for isTodo; its getter sits further up, just before describeContents, separated from
     * this method.
     */
    public void setIsTodo(String isTodo) {
        this.isTodo = isTodo;
    }



    public String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }



    public String getZukePhoneBeiyong() {
        return zukePhoneBeiyong;
    }

    public void setZukePhoneBeiyong(String zukePhoneBeiyong) {
        this.zukePhoneBeiyong = zukePhoneBeiyong;
    }

    public String getZukeZjf() {
        return zukeZjf;
    }

    public void setZukeZjf(String zukeZjf) {
        this.zukeZjf = zukeZjf;
    }

    public String getZukeRemark() {
        return zukeRemark;
    }

    public void setZukeRemark(String zukeRemark) {
        this.zukeRemark = zukeRemark;
    }

    public String getFangZhuName() {
        return fangZhuName;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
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

    public String getFangZhuTypeId() {
        return fangZhuTypeId;
    }

    public void setFangZhuTypeId(String fangZhuTypeId) {
        this.fangZhuTypeId = fangZhuTypeId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    public String getZhifuTypeId() {
        return zhifuTypeId;
    }

    public void setZhifuTypeId(String zhifuTypeId) {
        this.zhifuTypeId = zhifuTypeId;
    }

    public String getZuJin() {
        return zuJin;
    }

    public void setZuJin(String zuJin) {
        this.zuJin = zuJin;
    }

    public String getZuJinTypeKey() {
        return zuJinTypeKey;
    }

    public void setZuJinTypeKey(String zuJinTypeKey) {
        this.zuJinTypeKey = zuJinTypeKey;
    }

    public String getParenthouseId() {
        return parenthouseId;
    }

    public void setParenthouseId(String parenthouseId) {
        this.parenthouseId = parenthouseId;
    }

    public String getParenthouseKezutimeDeff() {
        return parenthouseKezutimeDeff;
    }

    public void setParenthouseKezutimeDeff(String parenthouseKezutimeDeff) {
        this.parenthouseKezutimeDeff = parenthouseKezutimeDeff;
    }

    public String getWeiyueTime() {
        return weiyueTime;
    }

    public void setWeiyueTime(String weiyueTime) {
        this.weiyueTime = weiyueTime;
    }

    public String getWeiyueJin() {
        return weiyueJin;
    }

    public void setWeiyueJin(String weiyueJin) {
        this.weiyueJin = weiyueJin;
    }

    public String getWeiyueRemark() {
        return weiyueRemark;
    }

    public void setWeiyueRemark(String weiyueRemark) {
        this.weiyueRemark = weiyueRemark;
    }

    public String getJianZheng() {
        return jianZheng;
    }

    public void setJianZheng(String jianZheng) {
        this.jianZheng = jianZheng;
    }



    public String getFangZhuId() {
        return fangZhuId;
    }

    public void setFangZhuId(String fangZhuId) {
        this.fangZhuId = fangZhuId;
    }

    public String getZukeId() {
        return zukeId;
    }

    public void setZukeId(String zukeId) {
        this.zukeId = zukeId;
    }

    public String getContractReceiveId() {
        return contractReceiveId;
    }

    public void setContractReceiveId(String contractReceiveId) {
        this.contractReceiveId = contractReceiveId;
    }

    public String getHouseKezutimeDeff() {
        return houseKezutimeDeff;
    }

    public void setHouseKezutimeDeff(String houseKezutimeDeff) {
        this.houseKezutimeDeff = houseKezutimeDeff;
    }

    public String getDiscountTypeId() {
        return discountTypeId;
    }

    public void setDiscountTypeId(String discountTypeId) {
        this.discountTypeId = discountTypeId;
    }



    public String getTiqianDays() {
        return tiqianDays;
    }

    public void setTiqianDays(String tiqianDays) {
        this.tiqianDays = tiqianDays;
    }

    public String getTuiOrWeiDate() {
        return tuiOrWeiDate;
    }

    public void setTuiOrWeiDate(String tuiOrWeiDate) {
        this.tuiOrWeiDate = tuiOrWeiDate;
    }

    public String getTuiOrWeiRemark() {
        return tuiOrWeiRemark;
    }

    public void setTuiOrWeiRemark(String tuiOrWeiRemark) {
        this.tuiOrWeiRemark = tuiOrWeiRemark;
    }

    public String getDelRemark() {
        return delRemark;
    }

    public void setDelRemark(String delRemark) {
        this.delRemark = delRemark;
    }

    public String getBuchongRemark() {
        return buchongRemark;
    }

    public void setBuchongRemark(String buchongRemark) {
        this.buchongRemark = buchongRemark;
    }

    /**
     * count is a String like the other numeric-looking values, so any arithmetic on it needs
     * parsing by the caller.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getYuedingRemark() {
        return yuedingRemark;
    }

    public void setYuedingRemark(String yuedingRemark) {
        this.yuedingRemark = yuedingRemark;
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public void setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public String getXuChengzuId() {
        return xuChengzuId;
    }

    public void setXuChengzuId(String xuChengzuId) {
        this.xuChengzuId = xuChengzuId;
    }

    public String getQuitRentPersonId() {
        return quitRentPersonId;
    }

    public void setQuitRentPersonId(String quitRentPersonId) {
        this.quitRentPersonId = quitRentPersonId;
    }

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    public String getContractConfigNo() {
        return contractConfigNo;
    }

    public void setContractConfigNo(String contractConfigNo) {
        this.contractConfigNo = contractConfigNo;
    }

    /**
     * Returns the plain time field, which is unrelated to the many other time-related String
     * fields and parcelled on its own, near the end of the sequence.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    //附件相关
    /**
     * 附件pdf基类id
     */
    private String pdfTempId;
    /**
     * 完整合同的网络pdf
     */
    private String pdfTempNetAddress;
    //出租方委托代理相关字段
    private String isDaili;
    /**
     * This and the following fields are declared late in the class but parcelled early, between
     * fangZhuTypeId and isElectron, so declaration order says nothing about parcel order.
     */
    private String dailiHetongNo;
    //代理人
    private String dailirenName;
    /**
     * The name, phone, identity number and identity type for the agent are four independent
     * Strings; nothing ties them together or to isDaili.
     */
    private String dailirenPhone;
    private String dailirenSfz;
    private String dailirenSfzType;

    public String getPdfTempNetAddress() {
        return pdfTempNetAddress;
    }

    public void setPdfTempNetAddress(String pdfTempNetAddress) {
        this.pdfTempNetAddress = pdfTempNetAddress;
    }

    public String getQianyuerenName() {
        return qianyuerenName;
    }

    public void setQianyuerenName(String qianyuerenName) {
        this.qianyuerenName = qianyuerenName;
    }

    /**
     * Declared after its accessors; parcelled right after fangZhuType and before dailiHetongNo.
     */
    private String qianyuerenName;
    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    /**
     * Declared after its accessors; parcelled between yajin and weiyueTime.
     */
    private String payerName;
    //签约人id
    private String qianyuerenId;
    public String getQianyuerenId() {
        return qianyuerenId;
    }

    public void setQianyuerenId(String qianyuerenId) {
        this.qianyuerenId = qianyuerenId;
    }


    public String getPdfTempId() {
        return pdfTempId;
    }

    public void setPdfTempId(String pdfTempId) {
        this.pdfTempId = pdfTempId;
    }

    public String getIsDaili() {
        return isDaili;
    }

    public void setIsDaili(String isDaili) {
        this.isDaili = isDaili;
    }

    public String getDailiHetongNo() {
        return dailiHetongNo;
    }

    public void setDailiHetongNo(String dailiHetongNo) {
        this.dailiHetongNo = dailiHetongNo;
    }

    public String getDailirenName() {
        return dailirenName;
    }

    public void setDailirenName(String dailirenName) {
        this.dailirenName = dailirenName;
    }

    public String getDailirenPhone() {
        return dailirenPhone;
    }

    public void setDailirenPhone(String dailirenPhone) {
        this.dailirenPhone = dailirenPhone;
    }

    public String getDailirenSfz() {
        return dailirenSfz;
    }

    public void setDailirenSfz(String dailirenSfz) {
        this.dailirenSfz = dailirenSfz;
    }

    public String getDailirenSfzType() {
        return dailirenSfzType;
    }

    public void setDailirenSfzType(String dailirenSfzType) {
        this.dailirenSfzType = dailirenSfzType;
    }

    /**
     * Returns the Person stored as auditUser; the Parcel constructor restores it with Person's
     * class loader.
     */
    public Person getAuditUser() {
        return auditUser;
    }

    public void setAuditUser(Person auditUser) {
        this.auditUser = auditUser;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getIsAudited() {
        return isAudited;
    }

    public void setIsAudited(String isAudited) {
        this.isAudited = isAudited;
    }

    public Department getChengjiaorenBumenId() {
        return chengjiaorenBumenId;
    }

    public void setChengjiaorenBumenId(Department chengjiaorenBumenId) {
        this.chengjiaorenBumenId = chengjiaorenBumenId;
    }

    /**
     * Returns the Peple object, which is kept separately from the flat zukeName and zukeId
     * Strings.
     */
    public Peple getZuke() {
        return zuke;
    }

    public void setZuke(Peple zuke) {
        this.zuke = zuke;
    }

    /**
     * Returns the DictionaryBean held in chengjiaoType, separate from the chengJiaoGenreName and
     * chengJiaoGenreId Strings.
     */
    public DictionaryBean getChengjiaoType() {
        return chengjiaoType;
    }

    public void setChengjiaoType(DictionaryBean chengjiaoType) {
        this.chengjiaoType = chengjiaoType;
    }


    public String getCaishenStatusMsg() {
        return caishenStatusMsg;
    }

    public void setCaishenStatusMsg(String caishenStatusMsg) {
        this.caishenStatusMsg = caishenStatusMsg;
    }



    /**
     * These three fields are declared last but are parcelled in the middle of the sequence:
     * auditUser first among the nested objects, auditTime between contractIngStatus and isAudited,
     * chengjiaoType between zuke and fangZhu.
     */
    private Person auditUser;
    private String auditTime;
    private DictionaryBean chengjiaoType; // 成交类型


}
