/*
 * Holds one record's data, loaded from JSON by fastjson and passed between Android components as a
 * Parcelable. Most values are kept as plain strings, beside nested Parcelable objects and typed
 * lists of Parcelable elements. The raw `otherFeeData` text is turned into a list of `MyCostBean`
 * only when `get_OtherFeeData` is first called, and that list is then cached in the object.
 * `writeToParcel` and the `Parcel` constructor must step through the fields in exactly the same
 * order. That order is the only contract between the two, and it differs from the declaration
 * order in several places.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no logic beyond storing values, lazily parsing fees and parceling. Every field can be null
 * or zero at any time, so callers check before use.
 */
public class PactInfo implements Parcelable {

    /**
     * Each nested object is written with `writeParcelable` and read back with its declared type's
     * class loader. The runtime value therefore has to be a Parcelable that loader can resolve. A
     * null reference round-trips as null.
     */
    private Peple zuke;
    /**
     * The three lists are parceled with `writeTypedList` and rebuilt through each element type's
     * `CREATOR`. A null list comes back as null, and an empty list comes back as an empty list.
     */
    private List<PicUrl> picList;
    private List<HeZuRen> heZuRenList;
    private List<FuZeRen> fzrList;
    private HouseUser houseUser;
    private Person auditUser;
    private DictionaryBean zhifuType;
    private HouseType house;
    private Department chengjiaorenBumenId;
    private DictionaryBean chengjiaoType;
    private HouseShouding houseShouding;

    /**
     * Primitive int, so it is 0 when the JSON has no value for it. A missing value and an explicit
     * 0 look the same after loading.
     */
    private int advanceQuitRent;
    /**
     * From here on, values are stored as text exactly as received. This class never converts,
     * trims or validates them, so any number or flag parsing happens in the caller.
     */
    private String contractAuditStatusDesc;
    private String count;
    private String certificateType;
    private String contractAuditStatus;
    private String isCanEdit;
    private String quitRentPersonId;
    private String taskId;
    private String zukeSfz;
    private String zukeId;
    private String xuChengzuId;
    private String etId;
    private String pdfTempNetAddress;
    private String delRemark;
    private String yuedingRemark;
    private String parenthouseId;
    private String discountTypeId;
    private String tuiOrWeiDate;
    private String pdfTempId;
    private String id;
    private String zukePhoneBeiyong;
    private String isDeleteLevelA;
    private String isNotFeiYong;
    private String chengJiaoGenreName;
    private String taiZhang;
    private String zukePhone;
    private String discountTypeName;
    private String et;
    private String yaJin;
    private String shoudingId;
    private String contractIngStatus;
    private String auditTime;
    private String isAudited;
    private String status;
    private String contractZuKeFree;
    private String no;
    private String ctId;
    private String zuKeGradeId;
    private String gcid;
    private String caishenStatusMsg;
    private String contractZuKeMaxNum;
    private String houseKezutimeDeff;
    private String tuiOrWeiRemark;
    private String buchongRemark;
    private String tiqianDays;
    private String caishenStatus;
    private String zukeName;
    private String zukeZjf;
    private String contractReceiveId;
    private String wuyePhone;
    private String startTime;
    private String zukeRemark;
    private String jianZheng;
    private String jiage;
    private String contractFileId;
    private String parenthouseKezutimeDeff;
    private String zukeSfzZheng;
    private String contractZuKeNowNum;
    private String checkstatusLevel;
    private String chengJiaoGenreId;
    private String zukeSfzFan;
    private String ct;
    private String isPayment;
    private String time;
    private String endTime;
    private String isdelete;
    private String job;
    private String hobby;
    private String zuKeGradeName;
    private String contractConfigNo;
    private String isWorkflowOpened;
    private String signingStatus;
    private String leaseStatus;
    private String hotWaterMeterRead;
    private String waterMeterRead;
    private String electricMeterRead;
    private String gasMeterRead;
    private String isElectron;
    /**
     * Second primitive int field. Like `advanceQuitRent`, it defaults to 0 and is parceled with
     * `writeInt`/`readInt` instead of as a string.
     */
    private int isReadElectronic;
    private String tiqianType;
    /**
     * Nested Parcelable declared apart from the others. It is written right after `tiqianType`,
     * not in the group of nested objects at the start of the parcel.
     */
    private HouseDeliveryBean houseDelivery;

    /**
     * Parceling writes `eContractLink` before `isReNew`, the reverse of this declaration order.
     * Only the write/read order matters, not where the fields are declared.
     */
    private String isReNew;
    private String eContractLink;
    
    
    /**
     * These two values sit at the very end of the parcel, after `changeRemark`. Any new field
     * added to the parcel after them must also be read after them.
     */
    private String balanceSheetDate;
	private String isSettle;
    
    /**
     * Raw JSON array text. `get_OtherFeeData` parses it into `MyCostBean` objects. It is parceled
     * as well, so the receiver can still parse it if the list travels empty.
     */
    private String otherFeeData;
    /**
     * Excluded from fastjson serialization, so JSON output carries only the raw `otherFeeData`
     * text. The field starts as an empty list, which keeps the getter's size check from meeting
     * null on a freshly built or JSON-loaded object.
     */
    @JSONField(serialize = false)
    private List<MyCostBean> _otherFeeData = new ArrayList<>();

    // Parses otherFeeData (JSON) on first access while the list is still empty
    public List<MyCostBean> get_OtherFeeData() {
        // Parsing happens only while the cache is empty and the raw text is non-empty. Example:
        // with `"[{...},{...}]"` the first call parses two entries, and later calls return those
        // same two without parsing again. With empty or null text an empty list is returned. If
        // the text parses to zero entries, the list stays empty and the parse repeats on every
        // call.
        if (_otherFeeData.size() == 0 && !StringUtil.isEmpty(otherFeeData)) {
            try {
                // Replaces the field with the list fastjson builds. The initial empty `ArrayList`
                // is dropped, and later calls see the new list.
                _otherFeeData = JSON.parseArray(otherFeeData, MyCostBean.class);
            } catch (Exception e) {
                // A parse failure is only printed. The cached list keeps its previous, empty
                // value, so callers get an empty list instead of an exception.
                e.printStackTrace();
            }
        }
        // Returns the cached list itself, not a copy. Items a caller adds or removes change this
        // object and are carried along the next time it is parceled.
        return _otherFeeData;
    }

    /**
     * A regular field declared after the lazy getter. In the parcel it comes after `_otherFeeData`
     * and before `balanceSheetDate`.
     */
    private String changeRemark;

    /**
     * Needed for creating the object without a parcel, for example by fastjson. Every field starts
     * as null or 0, except `_otherFeeData`, which starts as an empty list.
     */
    public PactInfo() {
    }


    /**
     * Each getter returns the field as stored, with no default, copy or conversion. A value absent
     * from the source JSON or parcel reads as null, or as 0 for the int fields.
     */
    public int getAdvanceQuitRent() {
        return advanceQuitRent;
    }

    public String getAuditTime() {
        return auditTime;
    }

    /**
     * Returns the shared nested object. Changing its state changes what this record parcels next.
     */
    public Person getAuditUser() {
        return auditUser;
    }

    public String getBalanceSheetDate() {
		return balanceSheetDate;
	}

    public String getBuchongRemark() {
        return buchongRemark;
    }

    public String getCaishenStatus() {
        return caishenStatus;
    }

    public String getCaishenStatusMsg() {
        return caishenStatusMsg;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getChangeRemark() {
        return changeRemark;
    }

    public String getCheckstatusLevel() {
        return checkstatusLevel;
    }

    public String getChengJiaoGenreId() {
        return chengJiaoGenreId;
    }

    public String getChengJiaoGenreName() {
        return chengJiaoGenreName;
    }

    public DictionaryBean getChengjiaoType() {
        return chengjiaoType;
    }

    public Department getChengjiaorenBumenId() {
        return chengjiaorenBumenId;
    }

    public String getContractAuditStatus() {
        return contractAuditStatus;
    }

    public String getContractAuditStatusDesc() {
        return contractAuditStatusDesc;
    }

    public String getContractConfigNo() {
        return contractConfigNo;
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public String getContractIngStatus() {
        return contractIngStatus;
    }

    public String getContractReceiveId() {
        return contractReceiveId;
    }

    public String getContractZuKeFree() {
        return contractZuKeFree;
    }

    public String getContractZuKeMaxNum() {
        return contractZuKeMaxNum;
    }

    public String getContractZuKeNowNum() {
        return contractZuKeNowNum;
    }

    public String getCount() {
        return count;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDelRemark() {
        return delRemark;
    }

    public String getDiscountTypeId() {
        return discountTypeId;
    }

    public String getDiscountTypeName() {
        return discountTypeName;
    }

    public String getElectricMeterRead() {
        return electricMeterRead;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    /**
     * Returns the stored list reference or null. Unlike `get_OtherFeeData`, none of the list
     * getters substitutes an empty list.
     */
    public List<FuZeRen> getFzrList() {
        return fzrList;
    }

    public String getGasMeterRead() {
        return gasMeterRead;
    }

    public String getGcid() {
        return gcid;
    }

    public List<HeZuRen> getHeZuRenList() {
        return heZuRenList;
    }

    public String getHobby() {
        return hobby;
    }

    public String getHotWaterMeterRead() {
        return hotWaterMeterRead;
    }

    public HouseType getHouse() {
        return house;
    }

    public HouseDeliveryBean getHouseDelivery() {
        return houseDelivery;
    }

    public String getHouseKezutimeDeff() {
        return houseKezutimeDeff;
    }

    public HouseShouding getHouseShouding() {
        return houseShouding;
    }

    public HouseUser getHouseUser() {
        return houseUser;
    }

    public String getId() {
        return id;
    }

    public String getIsAudited() {
        return isAudited;
    }

    public String getIsCanEdit() {
        return isCanEdit;
    }

    public String getIsDeleteLevelA() {
        return isDeleteLevelA;
    }

    public String getIsElectron() {
        return isElectron;
    }

    public String getIsNotFeiYong() {
        return isNotFeiYong;
    }

    public String getIsPayment() {
        return isPayment;
    }

    public String getIsReNew() {
        return isReNew;
    }

    /**
     * Primitive getter, so it never returns null. An unset value reads as 0.
     */
    public int getIsReadElectronic() {
        return isReadElectronic;
    }

    public String getIsSettle() {
		return isSettle;
	}

    public String getIsWorkflowOpened() {
        return isWorkflowOpened;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public String getJiage() {
        return jiage;
    }

    public String getJianZheng() {
        return jianZheng;
    }

    public String getJob() {
        return job;
    }

    public String getLeaseStatus() {
        return leaseStatus;
    }

    public String getNo() {
        return no;
    }

    public String getParenthouseId() {
        return parenthouseId;
    }

    public String getParenthouseKezutimeDeff() {
        return parenthouseKezutimeDeff;
    }

    public String getPdfTempId() {
        return pdfTempId;
    }

    public String getPdfTempNetAddress() {
        return pdfTempNetAddress;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getQuitRentPersonId() {
        return quitRentPersonId;
    }

    public String getShoudingId() {
        return shoudingId;
    }

    public String getSigningStatus() {
        return signingStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTaiZhang() {
        return taiZhang;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTime() {
        return time;
    }

    public String getTiqianDays() {
        return tiqianDays;
    }

    public String getTiqianType() {
        return tiqianType;
    }

    public String getTuiOrWeiDate() {
        return tuiOrWeiDate;
    }

    public String getTuiOrWeiRemark() {
        return tuiOrWeiRemark;
    }

    public String getWaterMeterRead() {
        return waterMeterRead;
    }

    public String getWuyePhone() {
        return wuyePhone;
    }

    public String getXuChengzuId() {
        return xuChengzuId;
    }

    public String getYaJin() {
        return yaJin;
    }

    public String getYuedingRemark() {
        return yuedingRemark;
    }

    public DictionaryBean getZhifuType() {
        return zhifuType;
    }

    public String getZuKeGradeId() {
        return zuKeGradeId;
    }

    public String getZuKeGradeName() {
        return zuKeGradeName;
    }

    public Peple getZuke() {
        return zuke;
    }

    public String getZukeId() {
        return zukeId;
    }

    public String getZukeName() {
        return zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public String getZukePhoneBeiyong() {
        return zukePhoneBeiyong;
    }

    public String getZukeRemark() {
        return zukeRemark;
    }

    public String getZukeSfz() {
        return zukeSfz;
    }

    public String getZukeSfzFan() {
        return zukeSfzFan;
    }

    public String getZukeSfzZheng() {
        return zukeSfzZheng;
    }

    public String getZukeZjf() {
        return zukeZjf;
    }


    /**
     * Setters store the argument as given, null included, with no checks. Because they never touch
     * the parcel or the fee cache, order of setter calls does not matter except for
     * `setOtherFeeData`.
     */
    public void setAdvanceQuitRent(int advanceQuitRent) {
        this.advanceQuitRent = advanceQuitRent;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUser(Person auditUser) {
        this.auditUser = auditUser;
    }

    public void setBalanceSheetDate(String balanceSheetDate) {
		this.balanceSheetDate = balanceSheetDate;
	}

    public void setBuchongRemark(String buchongRemark) {
        this.buchongRemark = buchongRemark;
    }

    public void setCaishenStatus(String caishenStatus) {
        this.caishenStatus = caishenStatus;
    }

    public void setCaishenStatusMsg(String caishenStatusMsg) {
        this.caishenStatusMsg = caishenStatusMsg;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public void setChangeRemark(String changeRemark) {
        this.changeRemark = changeRemark;
    }

    public void setCheckstatusLevel(String checkstatusLevel) {
        this.checkstatusLevel = checkstatusLevel;
    }

    public void setChengJiaoGenreId(String chengJiaoGenreId) {
        this.chengJiaoGenreId = chengJiaoGenreId;
    }

    public void setChengJiaoGenreName(String chengJiaoGenreName) {
        this.chengJiaoGenreName = chengJiaoGenreName;
    }

    public void setChengjiaoType(DictionaryBean chengjiaoType) {
        this.chengjiaoType = chengjiaoType;
    }

    public void setChengjiaorenBumenId(Department chengjiaorenBumenId) {
        this.chengjiaorenBumenId = chengjiaorenBumenId;
    }

    public void setContractAuditStatus(String contractAuditStatus) {
        this.contractAuditStatus = contractAuditStatus;
    }

    public void setContractAuditStatusDesc(String contractAuditStatusDesc) {
        this.contractAuditStatusDesc = contractAuditStatusDesc;
    }

    public void setContractConfigNo(String contractConfigNo) {
        this.contractConfigNo = contractConfigNo;
    }

    public void setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public void setContractIngStatus(String contractIngStatus) {
        this.contractIngStatus = contractIngStatus;
    }

    public void setContractReceiveId(String contractReceiveId) {
        this.contractReceiveId = contractReceiveId;
    }

    public void setContractZuKeFree(String contractZuKeFree) {
        this.contractZuKeFree = contractZuKeFree;
    }

    public void setContractZuKeMaxNum(String contractZuKeMaxNum) {
        this.contractZuKeMaxNum = contractZuKeMaxNum;
    }

    public void setContractZuKeNowNum(String contractZuKeNowNum) {
        this.contractZuKeNowNum = contractZuKeNowNum;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDelRemark(String delRemark) {
        this.delRemark = delRemark;
    }

    public void setDiscountTypeId(String discountTypeId) {
        this.discountTypeId = discountTypeId;
    }

    public void setDiscountTypeName(String discountTypeName) {
        this.discountTypeName = discountTypeName;
    }

    public void setElectricMeterRead(String electricMeterRead) {
        this.electricMeterRead = electricMeterRead;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    /**
     * The list setters keep the caller's list reference. Later changes the caller makes to that
     * list show up in this object.
     */
    public void setFzrList(List<FuZeRen> fzrList) {
        this.fzrList = fzrList;
    }

    public void setGasMeterRead(String gasMeterRead) {
        this.gasMeterRead = gasMeterRead;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHeZuRenList(List<HeZuRen> heZuRenList) {
        this.heZuRenList = heZuRenList;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setHotWaterMeterRead(String hotWaterMeterRead) {
        this.hotWaterMeterRead = hotWaterMeterRead;
    }

    public void setHouse(HouseType house) {
        this.house = house;
    }

    /**
     * Stores the nested object read by `getHouseDelivery`. Whatever is set here is written with
     * `writeParcelable` just after `tiqianType`.
     */
    public void setHouseDelivery(HouseDeliveryBean houseDelivery) {
        this.houseDelivery = houseDelivery;
    }

    public void setHouseKezutimeDeff(String houseKezutimeDeff) {
        this.houseKezutimeDeff = houseKezutimeDeff;
    }

    public void setHouseShouding(HouseShouding houseShouding) {
        this.houseShouding = houseShouding;
    }

    public void setHouseUser(HouseUser houseUser) {
        this.houseUser = houseUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAudited(String isAudited) {
        this.isAudited = isAudited;
    }

    public void setIsCanEdit(String isCanEdit) {
        this.isCanEdit = isCanEdit;
    }

    public void setIsDeleteLevelA(String isDeleteLevelA) {
        this.isDeleteLevelA = isDeleteLevelA;
    }

    public void setIsElectron(String isElectron) {
        this.isElectron = isElectron;
    }

    public void setIsNotFeiYong(String isNotFeiYong) {
        this.isNotFeiYong = isNotFeiYong;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    public void setIsReNew(String isReNew) {
        this.isReNew = isReNew;
    }

    public void setIsReadElectronic(int isReadElectronic) {
        this.isReadElectronic = isReadElectronic;
    }

    public void setIsSettle(String isSettle) {
		this.isSettle = isSettle;
	}

    public void setIsWorkflowOpened(String isWorkflowOpened) {
        this.isWorkflowOpened = isWorkflowOpened;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public void setJianZheng(String jianZheng) {
        this.jianZheng = jianZheng;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLeaseStatus(String leaseStatus) {
        this.leaseStatus = leaseStatus;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setParenthouseId(String parenthouseId) {
        this.parenthouseId = parenthouseId;
    }

    public void setParenthouseKezutimeDeff(String parenthouseKezutimeDeff) {
        this.parenthouseKezutimeDeff = parenthouseKezutimeDeff;
    }

    public void setPdfTempId(String pdfTempId) {
        this.pdfTempId = pdfTempId;
    }

    public void setPdfTempNetAddress(String pdfTempNetAddress) {
        this.pdfTempNetAddress = pdfTempNetAddress;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setQuitRentPersonId(String quitRentPersonId) {
        this.quitRentPersonId = quitRentPersonId;
    }

    public void setShoudingId(String shoudingId) {
        this.shoudingId = shoudingId;
    }

    public void setSigningStatus(String signingStatus) {
        this.signingStatus = signingStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaiZhang(String taiZhang) {
        this.taiZhang = taiZhang;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTiqianDays(String tiqianDays) {
        this.tiqianDays = tiqianDays;
    }

    public void setTiqianType(String tiqianType) {
        this.tiqianType = tiqianType;
    }

    public void setTuiOrWeiDate(String tuiOrWeiDate) {
        this.tuiOrWeiDate = tuiOrWeiDate;
    }

    public void setTuiOrWeiRemark(String tuiOrWeiRemark) {
        this.tuiOrWeiRemark = tuiOrWeiRemark;
    }

    public void setWaterMeterRead(String waterMeterRead) {
        this.waterMeterRead = waterMeterRead;
    }

    public void setWuyePhone(String wuyePhone) {
        this.wuyePhone = wuyePhone;
    }

    public void setXuChengzuId(String xuChengzuId) {
        this.xuChengzuId = xuChengzuId;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }

    public void setYuedingRemark(String yuedingRemark) {
        this.yuedingRemark = yuedingRemark;
    }

    public void setZhifuType(DictionaryBean zhifuType) {
        this.zhifuType = zhifuType;
    }

    public void setZuKeGradeId(String zuKeGradeId) {
        this.zuKeGradeId = zuKeGradeId;
    }

    public void setZuKeGradeName(String zuKeGradeName) {
        this.zuKeGradeName = zuKeGradeName;
    }

    public void setZuke(Peple zuke) {
        this.zuke = zuke;
    }

    public void setZukeId(String zukeId) {
        this.zukeId = zukeId;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public void setZukePhoneBeiyong(String zukePhoneBeiyong) {
        this.zukePhoneBeiyong = zukePhoneBeiyong;
    }

    public void setZukeRemark(String zukeRemark) {
        this.zukeRemark = zukeRemark;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }

    public void setZukeSfzFan(String zukeSfzFan) {
        this.zukeSfzFan = zukeSfzFan;
    }

    public void setZukeSfzZheng(String zukeSfzZheng) {
        this.zukeSfzZheng = zukeSfzZheng;
    }

    public void setZukeZjf(String zukeZjf) {
        this.zukeZjf = zukeZjf;
    }

    /**
     * Returns the link text as stored. In the parcel it is written immediately after
     * `advanceQuitRent`.
     */
    public String geteContractLink() {
        return eContractLink;
    }

    /**
     * Only replaces the raw text. If `get_OtherFeeData` has already cached entries, those stay and
     * the new text is not parsed. The new text is parsed only while the cached list is empty.
     */
    public void setOtherFeeData(String otherFeeData) {
        this.otherFeeData = otherFeeData;
    }

    public void seteContractLink(String eContractLink) {
        this.eContractLink = eContractLink;
    }

    /**
     * 0 means the parcel holds no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence below is the format that `PactInfo(Parcel)` reads. A field added here
     * must be read at the same position there. Example: `advanceQuitRent` is declared first among
     * the scalars but is written after `houseDelivery`, and it is read back at that same later
     * point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // `writeParcelable` records each object's class name before its contents, so the reader
        // can rebuild it. A null object is written as a null marker and read back as null.
        dest.writeParcelable(this.zuke, flags);
        // `writeTypedList` writes the element count followed by each element's contents, without
        // class names. That is why the reader passes each element type's `CREATOR` explicitly.
        dest.writeTypedList(this.picList);
        dest.writeTypedList(this.heZuRenList);
        dest.writeTypedList(this.fzrList);
        dest.writeParcelable(this.houseUser, flags);
        dest.writeParcelable(this.auditUser, flags);
        dest.writeParcelable(this.zhifuType, flags);
        dest.writeParcelable(this.house, flags);
        dest.writeParcelable(this.chengjiaorenBumenId, flags);
        dest.writeParcelable(this.chengjiaoType, flags);
        dest.writeParcelable(this.houseShouding, flags);
        // `writeString` keeps null apart from the empty string, so both survive the round trip
        // unchanged.
        dest.writeString(this.contractAuditStatusDesc);
        dest.writeString(this.count);
        dest.writeString(this.certificateType);
        dest.writeString(this.contractAuditStatus);
        dest.writeString(this.isCanEdit);
        dest.writeString(this.quitRentPersonId);
        dest.writeString(this.taskId);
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
        dest.writeString(this.job);
        dest.writeString(this.hobby);
        dest.writeString(this.zuKeGradeName);
        dest.writeString(this.contractConfigNo);
        dest.writeString(this.isWorkflowOpened);
        dest.writeString(this.signingStatus);
        dest.writeString(this.leaseStatus);
        dest.writeString(this.hotWaterMeterRead);
        dest.writeString(this.waterMeterRead);
        dest.writeString(this.electricMeterRead);
        dest.writeString(this.gasMeterRead);
        dest.writeString(this.isElectron);
        // Written as an int between two strings. The reader must call `readInt` at this exact
        // position, or every later string would be misread.
        dest.writeInt(this.isReadElectronic);
        dest.writeString(this.tiqianType);
        // Nested object placed between `tiqianType` and `advanceQuitRent`, apart from the leading
        // group of `writeParcelable` calls.
        dest.writeParcelable(this.houseDelivery, flags);
        dest.writeInt(this.advanceQuitRent);
        dest.writeString(this.eContractLink);
        dest.writeString(this.isReNew);
        // Both the raw text and the parsed list are written. A receiver that gets a non-empty list
        // uses it directly, and one that gets an empty list can still parse the raw text.
        dest.writeString(this.otherFeeData);
        dest.writeTypedList(this._otherFeeData);
        // The final three strings. Their order here has to match the last three reads in the
        // constructor.
        dest.writeString(this.changeRemark);
        dest.writeString(this.balanceSheetDate);
        dest.writeString(this.isSettle);
    }

    /**
     * Reads fields in exactly the sequence `writeToParcel` wrote them. Any mismatch shifts every
     * later value. For example, reading `isReNew` before `eContractLink` would swap those two
     * strings without any error being raised.
     */
    protected PactInfo(Parcel in) {
        // Each `readParcelable` uses the declared type's class loader to find the recorded class.
        // The rebuilt object must be assignable to the field's type.
        this.zuke = in.readParcelable(Peple.class.getClassLoader());
        // `createTypedArrayList` rebuilds each element with the given `CREATOR`. It returns null
        // when a null list was written, and an empty list when an empty one was written.
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
        this.heZuRenList = in.createTypedArrayList(HeZuRen.CREATOR);
        this.fzrList = in.createTypedArrayList(FuZeRen.CREATOR);
        this.houseUser = in.readParcelable(HouseUser.class.getClassLoader());
        this.auditUser = in.readParcelable(Person.class.getClassLoader());
        this.zhifuType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.house = in.readParcelable(HouseType.class.getClassLoader());
        this.chengjiaorenBumenId = in.readParcelable(Department.class.getClassLoader());
        this.chengjiaoType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.houseShouding = in.readParcelable(HouseShouding.class.getClassLoader());
        this.contractAuditStatusDesc = in.readString();
        this.count = in.readString();
        this.certificateType = in.readString();
        this.contractAuditStatus = in.readString();
        this.isCanEdit = in.readString();
        this.quitRentPersonId = in.readString();
        this.taskId = in.readString();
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
        this.job = in.readString();
        this.hobby = in.readString();
        this.zuKeGradeName = in.readString();
        this.contractConfigNo = in.readString();
        this.isWorkflowOpened = in.readString();
        this.signingStatus = in.readString();
        this.leaseStatus = in.readString();
        this.hotWaterMeterRead = in.readString();
        this.waterMeterRead = in.readString();
        this.electricMeterRead = in.readString();
        this.gasMeterRead = in.readString();
        this.isElectron = in.readString();
        // Matches the `writeInt` in `writeToParcel`. This is the only int read among the string
        // reads in this part of the sequence.
        this.isReadElectronic = in.readInt();
        this.tiqianType = in.readString();
        this.houseDelivery = in.readParcelable(HouseDeliveryBean.class.getClassLoader());
        // Read right after `houseDelivery`, which matches where `advanceQuitRent` was written, not
        // where it is declared.
        this.advanceQuitRent = in.readInt();
        this.eContractLink = in.readString();
        this.isReNew = in.readString();
        this.otherFeeData = in.readString();
        // Overwrites the initial empty list with the restored one. If an empty list was written,
        // an empty list comes back, so `get_OtherFeeData` can still parse the `otherFeeData` read
        // just above.
        this._otherFeeData = in.createTypedArrayList(MyCostBean.CREATOR);
        this.changeRemark = in.readString();
        this.balanceSheetDate = in.readString();
        this.isSettle = in.readString();
    }

    /**
     * Android finds a Parcelable's `CREATOR` through this public static field when unparceling.
     * `createFromParcel` simply hands the parcel to the protected constructor.
     */
    public static final Creator<PactInfo> CREATOR = new Creator<PactInfo>() {
        @Override
        public PactInfo createFromParcel(Parcel source) {
            return new PactInfo(source);
        }

        @Override
        public PactInfo[] newArray(int size) {
            return new PactInfo[size];
        }
    };
}
