/*
 * Holds one record as a flat set of String values, four int values, three nested Parcelable
 * objects and one list, and lets it travel between Android components inside a Parcel. Callers
 * either build it with the no-argument constructor and fill it through the setters, or get it
 * rebuilt through CREATOR, which hands the Parcel to the protected constructor. writeToParcel and
 * that constructor share one strict rule: they must write and read the same fields in exactly the
 * same order with matching calls, because a Parcel stores values by position with no field names.
 * The nested Housing, StatusObj, DictionaryBean and PicUrl values are flattened by their own
 * Parcelable code into the same stream, between this class's own values.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implementing Parcelable together with the public static CREATOR field is what lets the framework
 * recreate instances from a Parcel. Apart from that parcel code the class is plain storage, so its
 * state changes only through the setters or through unparceling.
 */
public class ToRent implements Parcelable{

    /**
     * Every String field starts as null and stays null until a setter or the Parcel constructor
     * assigns it. writeString and readString carry null through unchanged, so a null here comes
     * back as null after a round trip rather than as an empty string.
     */
    private String buChongRemark;
    private String caishenStatus;
    private String caishenStatusMsg;
    private String checkStatusLevel;
    private String chengJiaoRenBuMenIds;
    private String chengJiaoRenBuMenNames;
    private String chengJiaoRenIds;
    private String chengJiaoRenNames;
    private String chengJiaoTime;
    private String chengJiaoTypeId;//成交中的类型id
    private String chengJiaoTypeName;
    private String contractConfigNo;
    private String contractIngStatus;
    private String ct;
    private String ctDeff;
    /**
     * This is one of four int fields, along with ranZi, shuiZi and zhongShuiZi. Unlike the strings
     * it defaults to 0 rather than null, so a stored 0 cannot be told apart from a value that was
     * never set. It must stay paired with writeInt and readInt in the parcel code; changing its
     * type means changing both calls.
     */
    private int dianZi;
    private String dianZiType;
    private String endTime;
    private String guoQiDeff;
    private String guoQiText;
    /**
     * This nested object is written with writeParcelable, so Housing has to implement Parcelable.
     * A null house is written as a null marker and read back as null, so readers of getHouse must
     * allow for null.
     */
    private Housing house;
    private String houseId;
    private String houseKeZuTimeDeff;
    private String id;
    private String isHuiFangError;
    private String isNotFeiYong;
    private String isTouSu;
    private String jiJiangGuoQiDay;
    private String jiage;
    private String jianZheng;
    private String logId;
    private String logName;
    private String logPhone;
    private String no;
    private String parentHouseId;
    private int ranZi;
    private String ranZiType;
    private int shuiZi;
    private String shuiZiType;
    private String startTime;
    private String status;
    /**
     * This is also nested through writeParcelable and read back with StatusObj's own class loader.
     * A null value survives a round trip as null.
     */
    private StatusObj statusObj;
    private String statusText;
    private String taiZhang;
    private String tiQianDays;
    private String timesRi;
    private String timesYue;
    private String tuiOrWeiDate;
    private String tuiOrWeiRemark;
    private String userId;
    private String userName;
    private String userPhone;
    private String userRemark;
    private String userSFZ;
    private String userTime;
    private String userZJF;
    private String weiHuRenBuMenIds;
    private String weiHuRenBuMenNames;
    private String weiHuRenIds;
    private String weiHuRenNames;
    private String wuyePhone;
    private String xuChengZuId;
    private String yaJin;
    private String yueDingRemark;
    private String zhiFuTypeId;
    private String zhiFuTypeName;
    private int zhongShuiZi;
    private String zhongShuiZiType;
    private String zuKePhoneBeiYong;
    private String zukeId;
    private String zukeName;
    private String zukePhone;
    private String zukeRemark;
    private String zukeSFZ;
    private String zukeTime;
    private String zukeZJF;
    /**
     * This field is declared near the end but is written and read first in the parcel stream. Its
     * name starts with a capital letter, unlike the other fields, and the getter and setter refer
     * to it under that exact spelling.
     */
    private DictionaryBean ZhiFuTypeJSON;
    /**
     * This field and the three after it are appended after zukeZJF in the parcel code instead of
     * sitting at their declared position. A new field has to be added at the same point in both
     * writeToParcel and the Parcel constructor, wherever it is declared.
     */
    private String pdfTempNetAddress;
    private String contractZuKeNowNum;//当前租客人总数
    private String contractZuKeMaxNum;//当前合同租客上限
    /**
     * The list is written with writeTypedList and rebuilt with PicUrl.CREATOR, so no per-element
     * class names are stored and each element comes back as a PicUrl. A null list is written as a
     * count of -1 and read back as null, not as an empty list.
     */
    private List<PicUrl> wuyePics;//物业证件磁盘地址集合

    /**
     * Leaves every reference field null and every int field 0. The object gets content only
     * through the setters that are called afterwards.
     */
    public ToRent() {

    }

    public String getBuChongRemark() {
        return buChongRemark;
    }

    public String getCaishenStatus() {
        return caishenStatus;
    }

    public String getCaishenStatusMsg() {
        return caishenStatusMsg;
    }

    public String getCheckStatusLevel() {
        return checkStatusLevel;
    }

    public String getChengJiaoRenBuMenIds() {
        return chengJiaoRenBuMenIds;
    }

    public String getChengJiaoRenBuMenNames() {
        return chengJiaoRenBuMenNames;
    }

    public String getChengJiaoRenIds() {
        return chengJiaoRenIds;
    }

    public String getChengJiaoRenNames() {
        return chengJiaoRenNames;
    }

    public String getChengJiaoTime() {
        return chengJiaoTime;
    }

    public String getChengJiaoTypeId() {
        return chengJiaoTypeId;
    }

    public String getChengJiaoTypeName() {
        return chengJiaoTypeName;
    }

    public String getContractConfigNo() {
        return contractConfigNo;
    }

    public String getContractIngStatus() {
        return contractIngStatus;
    }

    public String getContractZuKeMaxNum() {
        return contractZuKeMaxNum;
    }

    public String getContractZuKeNowNum() {
        return contractZuKeNowNum;
    }

    public String getCt() {
        return ct;
    }

    public String getCtDeff() {
        return ctDeff;
    }

    /**
     * Returns 0 both when 0 was stored and when nothing was ever set, because the field is a
     * primitive with no null state.
     */
    public int getDianZi() {
        return dianZi;
    }

    public String getDianZiType() {
        return dianZiType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGuoQiDeff() {
        return guoQiDeff;
    }

    public String getGuoQiText() {
        return guoQiText;
    }

    /**
     * Returns the stored Housing reference itself rather than a copy. Changes made through it show
     * up in this object and in the next writeToParcel, and the result may be null.
     */
    public Housing getHouse() {
        return house;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseKeZuTimeDeff() {
        return houseKeZuTimeDeff;
    }

    public String getId() {
        return id;
    }

    public String getIsHuiFangError() {
        return isHuiFangError;
    }

    public String getIsNotFeiYong() {
        return isNotFeiYong;
    }

    public String getIsTouSu() {
        return isTouSu;
    }

    public String getJiJiangGuoQiDay() {
        return jiJiangGuoQiDay;
    }

    public String getJiage() {
        return jiage;
    }

    public String getJianZheng() {
        return jianZheng;
    }

    public String getLogId() {
        return logId;
    }

    public String getLogName() {
        return logName;
    }

    public String getLogPhone() {
        return logPhone;
    }

    public String getNo() {
        return no;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public String getPdfTempNetAddress() {
        return pdfTempNetAddress;
    }

    /**
     * Like the other int getters, this returns whatever readInt or the setter last stored,
     * defaulting to 0.
     */
    public int getRanZi() {
        return ranZi;
    }

    public String getRanZiType() {
        return ranZiType;
    }

    public int getShuiZi() {
        return shuiZi;
    }

    public String getShuiZiType() {
        return shuiZiType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public StatusObj getStatusObj() {
        return statusObj;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTaiZhang() {
        return taiZhang;
    }

    public String getTiQianDays() {
        return tiQianDays;
    }

    public String getTimesRi() {
        return timesRi;
    }

    public String getTimesYue() {
        return timesYue;
    }

    public String getTuiOrWeiDate() {
        return tuiOrWeiDate;
    }

    public String getTuiOrWeiRemark() {
        return tuiOrWeiRemark;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public String getUserSFZ() {
        return userSFZ;
    }

    public String getUserTime() {
        return userTime;
    }

    public String getUserZJF() {
        return userZJF;
    }

    public String getWeiHuRenBuMenIds() {
        return weiHuRenBuMenIds;
    }

    public String getWeiHuRenBuMenNames() {
        return weiHuRenBuMenNames;
    }

    public String getWeiHuRenIds() {
        return weiHuRenIds;
    }

    public String getWeiHuRenNames() {
        return weiHuRenNames;
    }

    public String getWuyePhone() {
        return wuyePhone;
    }

    /**
     * Returns the stored list reference, which can be null when it was never set or when a null
     * list was parceled. Changes made through it alter this object's contents.
     */
    public List<PicUrl> getWuyePics() {
        return wuyePics;
    }

    public String getXuChengZuId() {
        return xuChengZuId;
    }

    public String getYaJin() {
        return yaJin;
    }

    public String getYueDingRemark() {
        return yueDingRemark;
    }

    public String getZhiFuTypeId() {
        return zhiFuTypeId;
    }

    /**
     * Reads the capitalised field, which is filled from the very first slot of the parcel stream.
     */
    public DictionaryBean getZhiFuTypeJSON() {
        return ZhiFuTypeJSON;
    }

    public String getZhiFuTypeName() {
        return zhiFuTypeName;
    }

    public int getZhongShuiZi() {
        return zhongShuiZi;
    }

    public String getZhongShuiZiType() {
        return zhongShuiZiType;
    }

    public String getZuKePhoneBeiYong() {
        return zuKePhoneBeiYong;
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

    public String getZukeRemark() {
        return zukeRemark;
    }

    public String getZukeSFZ() {
        return zukeSFZ;
    }

    public String getZukeTime() {
        return zukeTime;
    }

    public String getZukeZJF() {
        return zukeZJF;
    }

    public void setBuChongRemark(String buChongRemark) {
        this.buChongRemark = buChongRemark;
    }

    public void setCaishenStatus(String caishenStatus) {
        this.caishenStatus = caishenStatus;
    }

    public void setCaishenStatusMsg(String caishenStatusMsg) {
        this.caishenStatusMsg = caishenStatusMsg;
    }

    public void setCheckStatusLevel(String checkStatusLevel) {
        this.checkStatusLevel = checkStatusLevel;
    }

    public void setChengJiaoRenBuMenIds(String chengJiaoRenBuMenIds) {
        this.chengJiaoRenBuMenIds = chengJiaoRenBuMenIds;
    }

    public void setChengJiaoRenBuMenNames(String chengJiaoRenBuMenNames) {
        this.chengJiaoRenBuMenNames = chengJiaoRenBuMenNames;
    }

    public void setChengJiaoRenIds(String chengJiaoRenIds) {
        this.chengJiaoRenIds = chengJiaoRenIds;
    }

    public void setChengJiaoRenNames(String chengJiaoRenNames) {
        this.chengJiaoRenNames = chengJiaoRenNames;
    }

    public void setChengJiaoTime(String chengJiaoTime) {
        this.chengJiaoTime = chengJiaoTime;
    }

    public void setChengJiaoTypeId(String chengJiaoTypeId) {
        this.chengJiaoTypeId = chengJiaoTypeId;
    }

    public void setChengJiaoTypeName(String chengJiaoTypeName) {
        this.chengJiaoTypeName = chengJiaoTypeName;
    }

    public void setContractConfigNo(String contractConfigNo) {
        this.contractConfigNo = contractConfigNo;
    }

    public void setContractIngStatus(String contractIngStatus) {
        this.contractIngStatus = contractIngStatus;
    }

    public void setContractZuKeMaxNum(String contractZuKeMaxNum) {
        this.contractZuKeMaxNum = contractZuKeMaxNum;
    }

    public void setContractZuKeNowNum(String contractZuKeNowNum) {
        this.contractZuKeNowNum = contractZuKeNowNum;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtDeff(String ctDeff) {
        this.ctDeff = ctDeff;
    }

    public void setDianZi(int dianZi) {
        this.dianZi = dianZi;
    }

    public void setDianZiType(String dianZiType) {
        this.dianZiType = dianZiType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGuoQiDeff(String guoQiDeff) {
        this.guoQiDeff = guoQiDeff;
    }

    public void setGuoQiText(String guoQiText) {
        this.guoQiText = guoQiText;
    }

    /**
     * Accepts null. The Housing object is only flattened when writeToParcel runs, so changes made
     * to it after this call are still included in the parcel.
     */
    public void setHouse(Housing house) {
        this.house = house;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseKeZuTimeDeff(String houseKeZuTimeDeff) {
        this.houseKeZuTimeDeff = houseKeZuTimeDeff;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHuiFangError(String isHuiFangError) {
        this.isHuiFangError = isHuiFangError;
    }

    public void setIsNotFeiYong(String isNotFeiYong) {
        this.isNotFeiYong = isNotFeiYong;
    }

    public void setIsTouSu(String isTouSu) {
        this.isTouSu = isTouSu;
    }

    public void setJiJiangGuoQiDay(String jiJiangGuoQiDay) {
        this.jiJiangGuoQiDay = jiJiangGuoQiDay;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public void setJianZheng(String jianZheng) {
        this.jianZheng = jianZheng;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setLogPhone(String logPhone) {
        this.logPhone = logPhone;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public void setPdfTempNetAddress(String pdfTempNetAddress) {
        this.pdfTempNetAddress = pdfTempNetAddress;
    }

    public void setRanZi(int ranZi) {
        this.ranZi = ranZi;
    }

    public void setRanZiType(String ranZiType) {
        this.ranZiType = ranZiType;
    }

    public void setShuiZi(int shuiZi) {
        this.shuiZi = shuiZi;
    }

    public void setShuiZiType(String shuiZiType) {
        this.shuiZiType = shuiZiType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the reference as given. A null is allowed and is carried through the parcel as null.
     */
    public void setStatusObj(StatusObj statusObj) {
        this.statusObj = statusObj;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTaiZhang(String taiZhang) {
        this.taiZhang = taiZhang;
    }

    public void setTiQianDays(String tiQianDays) {
        this.tiQianDays = tiQianDays;
    }

    public void setTimesRi(String timesRi) {
        this.timesRi = timesRi;
    }

    public void setTimesYue(String timesYue) {
        this.timesYue = timesYue;
    }

    public void setTuiOrWeiDate(String tuiOrWeiDate) {
        this.tuiOrWeiDate = tuiOrWeiDate;
    }

    public void setTuiOrWeiRemark(String tuiOrWeiRemark) {
        this.tuiOrWeiRemark = tuiOrWeiRemark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public void setUserSFZ(String userSFZ) {
        this.userSFZ = userSFZ;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public void setUserZJF(String userZJF) {
        this.userZJF = userZJF;
    }

    public void setWeiHuRenBuMenIds(String weiHuRenBuMenIds) {
        this.weiHuRenBuMenIds = weiHuRenBuMenIds;
    }

    public void setWeiHuRenBuMenNames(String weiHuRenBuMenNames) {
        this.weiHuRenBuMenNames = weiHuRenBuMenNames;
    }

    public void setWeiHuRenIds(String weiHuRenIds) {
        this.weiHuRenIds = weiHuRenIds;
    }

    public void setWeiHuRenNames(String weiHuRenNames) {
        this.weiHuRenNames = weiHuRenNames;
    }

    public void setWuyePhone(String wuyePhone) {
        this.wuyePhone = wuyePhone;
    }

    /**
     * Stores the caller's list reference, not a copy. Elements that are added or removed later
     * through that reference are what writeTypedList sees at parcel time.
     */
    public void setWuyePics(List<PicUrl> wuyePics) {
        this.wuyePics = wuyePics;
    }

    public void setXuChengZuId(String xuChengZuId) {
        this.xuChengZuId = xuChengZuId;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }

    public void setYueDingRemark(String yueDingRemark) {
        this.yueDingRemark = yueDingRemark;
    }

    public void setZhiFuTypeId(String zhiFuTypeId) {
        this.zhiFuTypeId = zhiFuTypeId;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment without this. still targets the field.
     */
    public void setZhiFuTypeJSON(DictionaryBean zhiFuTypeJSON) {
        ZhiFuTypeJSON = zhiFuTypeJSON;
    }

    public void setZhiFuTypeName(String zhiFuTypeName) {
        this.zhiFuTypeName = zhiFuTypeName;
    }

    /**
     * Stores a primitive, so there is no way to clear this value back to an unset state other than
     * writing 0.
     */
    public void setZhongShuiZi(int zhongShuiZi) {
        this.zhongShuiZi = zhongShuiZi;
    }

    public void setZhongShuiZiType(String zhongShuiZiType) {
        this.zhongShuiZiType = zhongShuiZiType;
    }

    public void setZuKePhoneBeiYong(String zuKePhoneBeiYong) {
        this.zuKePhoneBeiYong = zuKePhoneBeiYong;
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

    public void setZukeRemark(String zukeRemark) {
        this.zukeRemark = zukeRemark;
    }

    public void setZukeSFZ(String zukeSFZ) {
        this.zukeSFZ = zukeSFZ;
    }

    public void setZukeTime(String zukeTime) {
        this.zukeTime = zukeTime;
    }

    public void setZukeZJF(String zukeZJF) {
        this.zukeZJF = zukeZJF;
    }

    /**
     * Returns 0 to declare no special contents such as file descriptors. The values written
     * directly by this class are strings, ints, nested Parcelables and a typed list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every field into dest in a fixed order, which the Parcel constructor replays one
     * for one. Reordering, adding or removing a line here without the same change in the
     * constructor misaligns every value that follows it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ZhiFuTypeJSON goes first, out of declaration order, so the reader must also start with
        // it. writeParcelable records the object's class name before its data, which is why the
        // reader has to supply a class loader.
        dest.writeParcelable(this.ZhiFuTypeJSON, flags);
        dest.writeString(this.buChongRemark);
        dest.writeString(this.caishenStatus);
        dest.writeString(this.caishenStatusMsg);
        dest.writeString(this.checkStatusLevel);
        dest.writeString(this.chengJiaoRenBuMenIds);
        dest.writeString(this.chengJiaoRenBuMenNames);
        dest.writeString(this.chengJiaoRenIds);
        dest.writeString(this.chengJiaoRenNames);
        dest.writeString(this.chengJiaoTime);
        dest.writeString(this.chengJiaoTypeId);
        dest.writeString(this.chengJiaoTypeName);
        dest.writeString(this.contractConfigNo);
        dest.writeString(this.contractIngStatus);
        dest.writeString(this.ct);
        dest.writeString(this.ctDeff);
        // This int is written with writeInt. Writing a String in its place would make readInt in
        // the constructor consume the wrong bytes and shift every value after it.
        dest.writeInt(this.dianZi);
        dest.writeString(this.dianZiType);
        dest.writeString(this.endTime);
        dest.writeString(this.guoQiDeff);
        dest.writeString(this.guoQiText);
        // The flags are passed through to the nested writeToParcel, so a flag such as
        // PARCELABLE_WRITE_RETURN_VALUE reaches Housing as well.
        dest.writeParcelable(this.house, flags);
        dest.writeString(this.houseId);
        dest.writeString(this.houseKeZuTimeDeff);
        dest.writeString(this.id);
        dest.writeString(this.isHuiFangError);
        dest.writeString(this.isNotFeiYong);
        dest.writeString(this.isTouSu);
        dest.writeString(this.jiJiangGuoQiDay);
        dest.writeString(this.jiage);
        dest.writeString(this.jianZheng);
        dest.writeString(this.logId);
        dest.writeString(this.logName);
        dest.writeString(this.logPhone);
        dest.writeString(this.no);
        dest.writeString(this.parentHouseId);
        // The int fields are interleaved with the strings in this order: dianZi, ranZi, shuiZi,
        // then zhongShuiZi further down. The reader calls readInt at exactly these positions.
        dest.writeInt(this.ranZi);
        dest.writeString(this.ranZiType);
        dest.writeInt(this.shuiZi);
        dest.writeString(this.shuiZiType);
        dest.writeString(this.startTime);
        dest.writeString(this.status);
        // Second nested object, written at this exact position between status and statusText.
        dest.writeParcelable(this.statusObj, flags);
        dest.writeString(this.statusText);
        dest.writeString(this.taiZhang);
        dest.writeString(this.tiQianDays);
        dest.writeString(this.timesRi);
        dest.writeString(this.timesYue);
        dest.writeString(this.tuiOrWeiDate);
        dest.writeString(this.tuiOrWeiRemark);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.userRemark);
        dest.writeString(this.userSFZ);
        dest.writeString(this.userTime);
        dest.writeString(this.userZJF);
        dest.writeString(this.weiHuRenBuMenIds);
        dest.writeString(this.weiHuRenBuMenNames);
        dest.writeString(this.weiHuRenIds);
        dest.writeString(this.weiHuRenNames);
        dest.writeString(this.wuyePhone);
        dest.writeString(this.xuChengZuId);
        dest.writeString(this.yaJin);
        dest.writeString(this.yueDingRemark);
        dest.writeString(this.zhiFuTypeId);
        dest.writeString(this.zhiFuTypeName);
        dest.writeInt(this.zhongShuiZi);
        dest.writeString(this.zhongShuiZiType);
        dest.writeString(this.zuKePhoneBeiYong);
        dest.writeString(this.zukeId);
        dest.writeString(this.zukeName);
        dest.writeString(this.zukePhone);
        dest.writeString(this.zukeRemark);
        dest.writeString(this.zukeSFZ);
        dest.writeString(this.zukeTime);
        dest.writeString(this.zukeZJF);
        // These three strings and the list after them follow zukeZJF in this order, matching the
        // last four reads in the constructor.
        dest.writeString(this.pdfTempNetAddress);
        dest.writeString(this.contractZuKeNowNum);
        dest.writeString(this.contractZuKeMaxNum);
        // writeTypedList writes the element count and then each PicUrl's own data, or -1 for a
        // null list.
        dest.writeTypedList(this.wuyePics);
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them. Because it is
     * protected, code outside the package and subclasses reaches it only through CREATOR. Worked
     * example: if writeToParcel gained an extra string right after buChongRemark but this
     * constructor did not, caishenStatus would receive that new value, each later string would
     * take its predecessor's value, and readInt for dianZi would land on string data.
     */
    protected ToRent(Parcel in) {
        // Uses DictionaryBean's class loader so readParcelable can resolve the class name that
        // writeParcelable stored. A null that was written there yields null here.
        this.ZhiFuTypeJSON = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.buChongRemark = in.readString();
        this.caishenStatus = in.readString();
        this.caishenStatusMsg = in.readString();
        this.checkStatusLevel = in.readString();
        this.chengJiaoRenBuMenIds = in.readString();
        this.chengJiaoRenBuMenNames = in.readString();
        this.chengJiaoRenIds = in.readString();
        this.chengJiaoRenNames = in.readString();
        this.chengJiaoTime = in.readString();
        this.chengJiaoTypeId = in.readString();
        this.chengJiaoTypeName = in.readString();
        this.contractConfigNo = in.readString();
        this.contractIngStatus = in.readString();
        this.ct = in.readString();
        this.ctDeff = in.readString();
        // Must stay a readInt at this position to mirror the writeInt of dianZi. The same pairing
        // holds for ranZi, shuiZi and zhongShuiZi.
        this.dianZi = in.readInt();
        this.dianZiType = in.readString();
        this.endTime = in.readString();
        this.guoQiDeff = in.readString();
        this.guoQiText = in.readString();
        // Reads the Housing written after guoQiText, using Housing's class loader so its stored
        // class name resolves.
        this.house = in.readParcelable(Housing.class.getClassLoader());
        this.houseId = in.readString();
        this.houseKeZuTimeDeff = in.readString();
        this.id = in.readString();
        this.isHuiFangError = in.readString();
        this.isNotFeiYong = in.readString();
        this.isTouSu = in.readString();
        this.jiJiangGuoQiDay = in.readString();
        this.jiage = in.readString();
        this.jianZheng = in.readString();
        this.logId = in.readString();
        this.logName = in.readString();
        this.logPhone = in.readString();
        this.no = in.readString();
        this.parentHouseId = in.readString();
        this.ranZi = in.readInt();
        this.ranZiType = in.readString();
        this.shuiZi = in.readInt();
        this.shuiZiType = in.readString();
        this.startTime = in.readString();
        this.status = in.readString();
        // Reads the StatusObj that was written between status and statusText.
        this.statusObj = in.readParcelable(StatusObj.class.getClassLoader());
        this.statusText = in.readString();
        this.taiZhang = in.readString();
        this.tiQianDays = in.readString();
        this.timesRi = in.readString();
        this.timesYue = in.readString();
        this.tuiOrWeiDate = in.readString();
        this.tuiOrWeiRemark = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.userRemark = in.readString();
        this.userSFZ = in.readString();
        this.userTime = in.readString();
        this.userZJF = in.readString();
        this.weiHuRenBuMenIds = in.readString();
        this.weiHuRenBuMenNames = in.readString();
        this.weiHuRenIds = in.readString();
        this.weiHuRenNames = in.readString();
        this.wuyePhone = in.readString();
        this.xuChengZuId = in.readString();
        this.yaJin = in.readString();
        this.yueDingRemark = in.readString();
        this.zhiFuTypeId = in.readString();
        this.zhiFuTypeName = in.readString();
        this.zhongShuiZi = in.readInt();
        this.zhongShuiZiType = in.readString();
        this.zuKePhoneBeiYong = in.readString();
        this.zukeId = in.readString();
        this.zukeName = in.readString();
        this.zukePhone = in.readString();
        this.zukeRemark = in.readString();
        this.zukeSFZ = in.readString();
        this.zukeTime = in.readString();
        this.zukeZJF = in.readString();
        // These are the four trailing values, read last to match the end of writeToParcel.
        this.pdfTempNetAddress = in.readString();
        this.contractZuKeNowNum = in.readString();
        this.contractZuKeMaxNum = in.readString();
        // PicUrl.CREATOR rebuilds each element directly, so PicUrl must expose a public CREATOR. A
        // stored count of -1 leaves wuyePics null.
        this.wuyePics = in.createTypedArrayList(PicUrl.CREATOR);
    }

    /**
     * The framework looks up this public static field by name to recreate ToRent objects and
     * arrays of them. Renaming it or making it non-public breaks unparceling.
     */
    public static final Parcelable.Creator<ToRent> CREATOR = new Parcelable.Creator<ToRent>() {
        // Delegates to the protected constructor, which reads from the parcel's current position.
        // The source must therefore be positioned at the start of data written by writeToParcel.
        @Override
        public ToRent createFromParcel(Parcel source) {
            return new ToRent(source);
        }

        // Returns an array of the requested size with every slot null. Filling the slots is left
        // to the caller.
        @Override
        public ToRent[] newArray(int size) {
            return new ToRent[size];
        }
    };
}
