/*
 * Holds one rental contract record as 48 String fields, each with a getter and a setter, and lets
 * the record pass between Android components as a Parcelable. writeToParcel flattens the fields
 * into a Parcel one string after another. The protected Parcel constructor reads them back in the
 * same sequence, and CREATOR is the hook Android uses to call that constructor or to size arrays.
 * The class has no state beyond the fields and does no parsing or validation. Rent, area,
 * free-rent days, penalties and all the times therefore stay in whatever text form they were set
 * with, and callers must convert them to numbers or dates themselves.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * equals and hashCode are not overridden, so two contracts with identical field values are still
 * distinct in sets and as map keys, and comparing them needs field-by-field checks.
 */
public class HeTong implements Parcelable {

    /**
     * First string in both the write and the read sequence, so its position anchors every field
     * after it.
     */
    private String gcid;
    private String buMenId;         //楼栋ID
    private String buMenName;         //楼栋名称
    private String chuZuTime;       //出租时间
    private String contractConfigNo;    //hetong_no_config
    private String ct;              //创建时间
    private String daiLiHeToneNo;   //代理合同编号
    private String daiLiRenName;    //代理人名称
    private String daiLiRenPhone;   //代理人电话
    private String daiLiRenSFZ;     //代理人身份证
    private String daoQiDeff;       //到期差分
    private String daoQiTime;       //到期时间
    private String dianZi;          //电子合同Iri
    private String dianZiType;      //电子合同名称
    private String fangLevel;       //房间等级
    private String fangLevelName;   //房间等级名字
    private String fangZhuId;       //房主ID
    private String fangZhuName;     //房主名称
    private String fangZhuPhone;    //房主电话
    private String fangZhuPhoneBeiYong;
    private String fangZhuType;     //房主类型
    private String fangZhuTypeId;   //房主类型ID
    private String houseAddr;       //房屋地址
    private String houseId;
    private String id;
    private String isDaiLi;         //是否代理
    private String luRuRenId;       //录入人ID
    private String luRuRenName;     //录入人名称
    private String mianJi;          //面积
    private String mianZuDay;       //免租天数
    private String qianDingTime;    //签订时间
    private String qianYueRenId;    //合同签约人id
    private String qianYueRenName;  //合同签约人名字
    private String qianYueTime;     //签约时间
    private String ranZi;
    private String ranZiType;
    private String remark;
    private String shuiZi;
    private String shuiZiType;
    private String taiZhangNo;      //合同台账编号
    private String weiYueJin;       //违约金

    /**
     * The blank line above separates no group in the Parcel sequence: weiYueJin and weiYueRemark
     * are still written and read next to each other.
     */
    private String weiYueRemark;    //违约备注
    private String weiYueTime;
    private String zhongShuiZi;
    private String zhongShuiZiType;
    private String zuJin;          //租金
    private String zuJinType;      //租金类型
    /**
     * Last field in both sequences. A new field added after it must also be added after
     * zuJinTypeKey in writeToParcel and in the Parcel constructor, or the two sides fall out of
     * step.
     */
    private String zuJinTypeKey;   //租金类型 key

    /**
     * Leaves all 48 fields null. Nothing here requires any field to be set before the object is
     * parceled, so an empty contract round-trips as all nulls.
     */
    public HeTong(){}

    /**
     * Each getter returns the stored String as is. A field that was never set returns null, both
     * on a fresh object and after a Parcel round trip, so callers must handle null before calling
     * methods on the result.
     */
    public String getBuMenId() {
        return buMenId;
    }

    public String getBuMenName() {
        return buMenName;
    }

    public String getChuZuTime() {
        return chuZuTime;
    }

    public String getContractConfigNo() {
        return contractConfigNo;
    }

    public String getCt() {
        return ct;
    }

    public String getDaiLiHeToneNo() {
        return daiLiHeToneNo;
    }

    public String getDaiLiRenName() {
        return daiLiRenName;
    }

    public String getDaiLiRenPhone() {
        return daiLiRenPhone;
    }

    public String getDaiLiRenSFZ() {
        return daiLiRenSFZ;
    }

    public String getDaoQiDeff() {
        return daoQiDeff;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public String getDianZi() {
        return dianZi;
    }

    public String getDianZiType() {
        return dianZiType;
    }

    public String getFangLevel() {
        return fangLevel;
    }

    public String getFangLevelName() {
        return fangLevelName;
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

    public String getFangZhuPhoneBeiYong() {
        return fangZhuPhoneBeiYong;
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

    public String getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    public String getIsDaiLi() {
        return isDaiLi;
    }

    public String getLuRuRenId() {
        return luRuRenId;
    }

    public String getLuRuRenName() {
        return luRuRenName;
    }

    public String getMianJi() {
        return mianJi;
    }

    public String getMianZuDay() {
        return mianZuDay;
    }

    public String getQianDingTime() {
        return qianDingTime;
    }

    public String getQianYueRenId() {
        return qianYueRenId;
    }

    public String getQianYueRenName() {
        return qianYueRenName;
    }

    public String getQianYueTime() {
        return qianYueTime;
    }

    public String getRanZi() {
        return ranZi;
    }

    public String getRanZiType() {
        return ranZiType;
    }

    public String getRemark() {
        return remark;
    }

    public String getShuiZi() {
        return shuiZi;
    }

    public String getShuiZiType() {
        return shuiZiType;
    }

    public String getTaiZhangNo() {
        return taiZhangNo;
    }

    public String getWeiYueJin() {
        return weiYueJin;
    }

    public String getWeiYueRemark() {
        return weiYueRemark;
    }

    public String getWeiYueTime() {
        return weiYueTime;
    }

    public String getZhongShuiZi() {
        return zhongShuiZi;
    }

    public String getZhongShuiZiType() {
        return zhongShuiZiType;
    }

    public String getZuJin() {
        return zuJin;
    }

    public String getZuJinType() {
        return zuJinType;
    }

    public String getZuJinTypeKey() {
        return zuJinTypeKey;
    }

    /**
     * Each setter stores the given reference with no trimming, format check or null check. An
     * empty string and null stay different: writeToParcel carries each one through unchanged.
     */
    public void setBuMenId(String buMenId) {
        this.buMenId = buMenId;
    }

    public void setBuMenName(String buMenName) {
        this.buMenName = buMenName;
    }

    public void setChuZuTime(String chuZuTime) {
        this.chuZuTime = chuZuTime;
    }

    public void setContractConfigNo(String contractConfigNo) {
        this.contractConfigNo = contractConfigNo;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setDaiLiHeToneNo(String daiLiHeToneNo) {
        this.daiLiHeToneNo = daiLiHeToneNo;
    }

    public void setDaiLiRenName(String daiLiRenName) {
        this.daiLiRenName = daiLiRenName;
    }

    public void setDaiLiRenPhone(String daiLiRenPhone) {
        this.daiLiRenPhone = daiLiRenPhone;
    }

    public void setDaiLiRenSFZ(String daiLiRenSFZ) {
        this.daiLiRenSFZ = daiLiRenSFZ;
    }

    public void setDaoQiDeff(String daoQiDeff) {
        this.daoQiDeff = daoQiDeff;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public void setDianZi(String dianZi) {
        this.dianZi = dianZi;
    }

    public void setDianZiType(String dianZiType) {
        this.dianZiType = dianZiType;
    }

    public void setFangLevel(String fangLevel) {
        this.fangLevel = fangLevel;
    }

    public void setFangLevelName(String fangLevelName) {
        this.fangLevelName = fangLevelName;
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

    public void setFangZhuPhoneBeiYong(String fangZhuPhoneBeiYong) {
        this.fangZhuPhoneBeiYong = fangZhuPhoneBeiYong;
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

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDaiLi(String isDaiLi) {
        this.isDaiLi = isDaiLi;
    }

    public void setLuRuRenId(String luRuRenId) {
        this.luRuRenId = luRuRenId;
    }

    public void setLuRuRenName(String luRuRenName) {
        this.luRuRenName = luRuRenName;
    }

    public void setMianJi(String mianJi) {
        this.mianJi = mianJi;
    }

    public void setMianZuDay(String mianZuDay) {
        this.mianZuDay = mianZuDay;
    }

    public void setQianDingTime(String qianDingTime) {
        this.qianDingTime = qianDingTime;
    }

    public void setQianYueRenId(String qianYueRenId) {
        this.qianYueRenId = qianYueRenId;
    }

    public void setQianYueRenName(String qianYueRenName) {
        this.qianYueRenName = qianYueRenName;
    }

    public void setQianYueTime(String qianYueTime) {
        this.qianYueTime = qianYueTime;
    }

    public void setRanZi(String ranZi) {
        this.ranZi = ranZi;
    }

    public void setRanZiType(String ranZiType) {
        this.ranZiType = ranZiType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShuiZi(String shuiZi) {
        this.shuiZi = shuiZi;
    }

    public void setShuiZiType(String shuiZiType) {
        this.shuiZiType = shuiZiType;
    }

    public void setTaiZhangNo(String taiZhangNo) {
        this.taiZhangNo = taiZhangNo;
    }

    public void setWeiYueJin(String weiYueJin) {
        this.weiYueJin = weiYueJin;
    }

    public void setWeiYueRemark(String weiYueRemark) {
        this.weiYueRemark = weiYueRemark;
    }

    public void setWeiYueTime(String weiYueTime) {
        this.weiYueTime = weiYueTime;
    }

    public void setZhongShuiZi(String zhongShuiZi) {
        this.zhongShuiZi = zhongShuiZi;
    }

    public void setZhongShuiZiType(String zhongShuiZiType) {
        this.zhongShuiZiType = zhongShuiZiType;
    }

    public void setZuJin(String zuJin) {
        this.zuJin = zuJin;
    }

    public void setZuJinType(String zuJinType) {
        this.zuJinType = zuJinType;
    }

    public void setZuJinTypeKey(String zuJinTypeKey) {
        this.zuJinTypeKey = zuJinTypeKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gcid);
        dest.writeString(this.buMenId);
        dest.writeString(this.buMenName);
        dest.writeString(this.chuZuTime);
        dest.writeString(this.contractConfigNo);
        dest.writeString(this.ct);
        dest.writeString(this.daiLiHeToneNo);
        dest.writeString(this.daiLiRenName);
        dest.writeString(this.daiLiRenPhone);
        dest.writeString(this.daiLiRenSFZ);
        dest.writeString(this.daoQiDeff);
        dest.writeString(this.daoQiTime);
        dest.writeString(this.dianZi);
        dest.writeString(this.dianZiType);
        dest.writeString(this.fangLevel);
        dest.writeString(this.fangLevelName);
        dest.writeString(this.fangZhuId);
        dest.writeString(this.fangZhuName);
        dest.writeString(this.fangZhuPhone);
        dest.writeString(this.fangZhuPhoneBeiYong);
        dest.writeString(this.fangZhuType);
        dest.writeString(this.fangZhuTypeId);
        dest.writeString(this.houseAddr);
        dest.writeString(this.houseId);
        // A worked case of the order rule: if the buMenName write above were removed while its
        // read stayed, buMenName would receive the chuZuTime text. Every field after it would then
        // take its successor's value, and id would get the isDaiLi text.
        dest.writeString(this.id);
        dest.writeString(this.isDaiLi);
        dest.writeString(this.luRuRenId);
        dest.writeString(this.luRuRenName);
        dest.writeString(this.mianJi);
        dest.writeString(this.mianZuDay);
        dest.writeString(this.qianDingTime);
        dest.writeString(this.qianYueRenId);
        dest.writeString(this.qianYueRenName);
        dest.writeString(this.qianYueTime);
        dest.writeString(this.ranZi);
        dest.writeString(this.ranZiType);
        dest.writeString(this.remark);
        dest.writeString(this.shuiZi);
        dest.writeString(this.shuiZiType);
        dest.writeString(this.taiZhangNo);
        dest.writeString(this.weiYueJin);
        dest.writeString(this.weiYueRemark);
        dest.writeString(this.weiYueTime);
        dest.writeString(this.zhongShuiZi);
        dest.writeString(this.zhongShuiZiType);
        dest.writeString(this.zuJin);
        dest.writeString(this.zuJinType);
        dest.writeString(this.zuJinTypeKey);
    }

    /**
     * Rebuilds an instance by reading the strings back in the order writeToParcel wrote them. The
     * reads are positional, so renaming a field changes nothing, but moving a field on one side
     * only silently swaps values between fields. Being protected, it is reachable from subclasses
     * and this package; other code restores instances through CREATOR.
     */
    protected HeTong(Parcel in) {
        this.gcid = in.readString();
        this.buMenId = in.readString();
        this.buMenName = in.readString();
        this.chuZuTime = in.readString();
        this.contractConfigNo = in.readString();
        this.ct = in.readString();
        this.daiLiHeToneNo = in.readString();
        this.daiLiRenName = in.readString();
        this.daiLiRenPhone = in.readString();
        this.daiLiRenSFZ = in.readString();
        this.daoQiDeff = in.readString();
        this.daoQiTime = in.readString();
        this.dianZi = in.readString();
        this.dianZiType = in.readString();
        this.fangLevel = in.readString();
        this.fangLevelName = in.readString();
        this.fangZhuId = in.readString();
        this.fangZhuName = in.readString();
        this.fangZhuPhone = in.readString();
        this.fangZhuPhoneBeiYong = in.readString();
        this.fangZhuType = in.readString();
        this.fangZhuTypeId = in.readString();
        this.houseAddr = in.readString();
        this.houseId = in.readString();
        this.id = in.readString();
        this.isDaiLi = in.readString();
        this.luRuRenId = in.readString();
        this.luRuRenName = in.readString();
        this.mianJi = in.readString();
        this.mianZuDay = in.readString();
        this.qianDingTime = in.readString();
        this.qianYueRenId = in.readString();
        this.qianYueRenName = in.readString();
        this.qianYueTime = in.readString();
        this.ranZi = in.readString();
        this.ranZiType = in.readString();
        this.remark = in.readString();
        this.shuiZi = in.readString();
        this.shuiZiType = in.readString();
        this.taiZhangNo = in.readString();
        this.weiYueJin = in.readString();
        this.weiYueRemark = in.readString();
        this.weiYueTime = in.readString();
        this.zhongShuiZi = in.readString();
        this.zhongShuiZiType = in.readString();
        this.zuJin = in.readString();
        this.zuJinType = in.readString();
        this.zuJinTypeKey = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it restores a HeTong from a
     * Parcel, for example from an Intent extra or a Bundle. If the field is absent or renamed,
     * that read throws.
     */
    public static final Parcelable.Creator<HeTong> CREATOR = new Parcelable.Creator<HeTong>() {
        @Override
        public HeTong createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the Parcel must be positioned at the first
            // string writeToParcel wrote, gcid.
            return new HeTong(source);
        }

        @Override
        public HeTong[] newArray(int size) {
            // Returns an array of the requested size filled with nulls. Parcel uses it when
            // reading a HeTong[] and then fills each slot through createFromParcel.
            return new HeTong[size];
        }
    };
}
