/*
 * Holds one record of 95 properties (87 strings, seven nested Parcelable objects and one list of
 * HouseDecorationList items) and lets it travel through an Android Parcel. Values come in through
 * the setters or the Parcel constructor and go out through the getters; nothing is checked or
 * converted on the way, so any property may be null. writeToParcel writes the properties in the
 * order the fields are declared, and the protected constructor, which CREATOR calls, reads them
 * back in that same order. A Parcel carries no field names, only values in sequence, so the two
 * sequences must stay in step.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 房源详情跟进对象
 */

public class HouseFit implements Parcelable {

    /**
     * Every String property from here to loucengB is stored as handed in, with no parsing,
     * trimming or default. A property nobody set stays null, because no field has an initializer.
     */
    private String fangZhuPhone;
    private String hetongNo;
    private String etId;
    private String xingzhi;
    private String cityId;
    private String fangNo;
    private String issubChengzu;
    private String fangZhuSfzNo;
    private String isTurnRent;
    private String zujin;
    private String id;
    private String chanquanNo;
    private String lng;
    private String splitCount;
    private String weixiuNames;
    private String issub;
    private String zukePhone;
    private String fangZhuName;
    private String tuiJian;
    private String kezuTime;
    private String mianji;
    private String zhuangxiuInfo;
    private String daoQiTime;
    private String fangZhuId;
    private String quyuCName;
    private String ctId;
    private String xingzhiId;
    private String weixiuTypes;
    private String isDirty;
    private String teJiaEnd;
    private String weixiuIds;
    private String quyuCId;
    private String wuyePhone;
    private String wei;
    private String bumenName;
    private String isDaili;
    private String teJiaNote;
    private String checkstatusLevel;
    /**
     * First non-String property. In the Parcel it is the 39th value, after the 38 strings declared
     * above it. It is written with writeParcelable, so its class name travels with it.
     */
    private HouseDecoration houseDecoration;
    /**
     * One of four DictionaryBean properties, with chaoxiang, zhuangxiutype and huxing. Each is
     * marshalled on its own, so two fields that shared one instance before a round trip hold
     * separate instances after it.
     */
    private DictionaryBean zhuangtai;
    private String parentId;
    private String qiandingTime;
    private String checkstatusLevelXuqian;
    private String ct;
    private String isChengzued;
    private String fuzerenName;
    private String teJiaBegin;
    private String quyuAName;
    private String chuzuCount;
    private String chengzuStatus;
    private String fangZhuNickname;
    private String isBack;
    private String yongtuId;
    private String louNo;
    private String youxiaoCount;
    private String quyuBId;
    private String isDeleteLevelA;
    private String tai;
    private String lat;
    private String menDianNames;
    private String buMenNames;
    private String buMenIds;
    private String fuzerenId;
    private String chu;
    private String shi;
    /**
     * Kept apart from the houseRoomType object below. Nothing in this class keeps the two in
     * agreement, so setting one leaves the other as it was.
     */
    private String houseRoomTypeId;
    private String isDaiWanShan;
    private DictionaryBean chaoxiang;
    private String isTeJia;
    private String fangZhuTypeId;
    private String gcid;
    private String remark;
    private String isJizhong;
    private String huxingtu;
    private String zukeName;
    private DictionaryBean zhuangxiutype;
    private HouseRoomType houseRoomType;
    private String menDianIds;
    private String quyuDName;
    private String iswuxiaoYuanyin;
    private String men;
    private String ting;
    private String yongtu;
    private String quyuAId;
    private String zujinMin;
    private DictionaryBean huxing;
    private String subchengzuedCount;
    private String fangjianName;
    private String loucengBieming;
    private String bumenId;
    private String kongZhiTian;
    private String loucengA;
    private String loucengB;
    /**
     * Last nested object, written just before the list. A null here travels as a null marker and
     * comes back null.
     */
    private HouseShouding houseShouding;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter hands out that same
     * list, so edits through either side change this record. It is marshalled with writeTypedList
     * and rebuilt with HouseDecorationList.CREATOR, so each element comes back as whatever that
     * CREATOR builds.
     */
    private List<HouseDecorationList> houseDecorationList;

    /**
     * Each getter returns its field as it stands, without copying or defaulting. A null result
     * means the value was never set or arrived as null from a Parcel.
     */
    public String getBuMenIds() {
        return buMenIds;
    }

    public String getBuMenNames() {
        return buMenNames;
    }

    public String getBumenId() {
        return bumenId;
    }

    public String getBumenName() {
        return bumenName;
    }

    public String getChanquanNo() {
        return chanquanNo;
    }

    /**
     * Returns the stored instance itself, so changing it through the result also changes this
     * record.
     */
    public DictionaryBean getChaoxiang() {
        return chaoxiang;
    }

    public String getCheckstatusLevel() {
        return checkstatusLevel;
    }

    public String getCheckstatusLevelXuqian() {
        return checkstatusLevelXuqian;
    }

    public String getChengzuStatus() {
        return chengzuStatus;
    }

    public String getChu() {
        return chu;
    }

    public String getChuzuCount() {
        return chuzuCount;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public String getEtId() {
        return etId;
    }

    public String getFangNo() {
        return fangNo;
    }

    public String getFangZhuId() {
        return fangZhuId;
    }

    public String getFangZhuName() {
        return fangZhuName;
    }

    public String getFangZhuNickname() {
        return fangZhuNickname;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public String getFangZhuSfzNo() {
        return fangZhuSfzNo;
    }

    public String getFangZhuTypeId() {
        return fangZhuTypeId;
    }

    public String getFangjianName() {
        return fangjianName;
    }

    public String getFuzerenId() {
        return fuzerenId;
    }

    public String getFuzerenName() {
        return fuzerenName;
    }

    public String getGcid() {
        return gcid;
    }

    public String getHetongNo() {
        return hetongNo;
    }

    /**
     * Same sharing as the other object getters: the returned HouseDecoration is the one this
     * record holds and will marshal.
     */
    public HouseDecoration getHouseDecoration() {
        return houseDecoration;
    }

    /**
     * May be null rather than an empty list, either when no list was set or when a null list was
     * parcelled, so callers should check before iterating.
     */
    public List<HouseDecorationList> getHouseDecorationList() {
        return houseDecorationList;
    }

    /**
     * Independent of getHouseRoomTypeId. The two can disagree, because no code here derives one
     * from the other.
     */
    public HouseRoomType getHouseRoomType() {
        return houseRoomType;
    }

    public String getHouseRoomTypeId() {
        return houseRoomTypeId;
    }

    public HouseShouding getHouseShouding() {
        return houseShouding;
    }

    public DictionaryBean getHuxing() {
        return huxing;
    }

    public String getHuxingtu() {
        return huxingtu;
    }

    public String getId() {
        return id;
    }

    public String getIsBack() {
        return isBack;
    }

    public String getIsChengzued() {
        return isChengzued;
    }

    public String getIsDaiWanShan() {
        return isDaiWanShan;
    }

    public String getIsDaili() {
        return isDaili;
    }

    public String getIsDeleteLevelA() {
        return isDeleteLevelA;
    }

    public String getIsDirty() {
        return isDirty;
    }

    public String getIsJizhong() {
        return isJizhong;
    }

    public String getIsTeJia() {
        return isTeJia;
    }

    public String getIsTurnRent() {
        return isTurnRent;
    }

    public String getIssub() {
        return issub;
    }

    public String getIssubChengzu() {
        return issubChengzu;
    }

    public String getIswuxiaoYuanyin() {
        return iswuxiaoYuanyin;
    }

    public String getKezuTime() {
        return kezuTime;
    }

    public String getKongZhiTian() {
        return kongZhiTian;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLouNo() {
        return louNo;
    }

    public String getLoucengA() {
        return loucengA;
    }

    public String getLoucengB() {
        return loucengB;
    }

    public String getLoucengBieming() {
        return loucengBieming;
    }

    public String getMen() {
        return men;
    }

    public String getMenDianIds() {
        return menDianIds;
    }

    public String getMenDianNames() {
        return menDianNames;
    }

    public String getMianji() {
        return mianji;
    }

    public String getParentId() {
        return parentId;
    }

    public String getQiandingTime() {
        return qiandingTime;
    }

    public String getQuyuAId() {
        return quyuAId;
    }

    public String getQuyuAName() {
        return quyuAName;
    }

    public String getQuyuBId() {
        return quyuBId;
    }

    public String getQuyuCId() {
        return quyuCId;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public String getQuyuDName() {
        return quyuDName;
    }

    public String getRemark() {
        return remark;
    }

    public String getShi() {
        return shi;
    }

    public String getSplitCount() {
        return splitCount;
    }

    public String getSubchengzuedCount() {
        return subchengzuedCount;
    }

    public String getTai() {
        return tai;
    }

    public String getTeJiaBegin() {
        return teJiaBegin;
    }

    public String getTeJiaEnd() {
        return teJiaEnd;
    }

    public String getTeJiaNote() {
        return teJiaNote;
    }

    public String getTing() {
        return ting;
    }

    public String getTuiJian() {
        return tuiJian;
    }

    public String getWei() {
        return wei;
    }

    public String getWeixiuIds() {
        return weixiuIds;
    }

    public String getWeixiuNames() {
        return weixiuNames;
    }

    public String getWeixiuTypes() {
        return weixiuTypes;
    }

    public String getWuyePhone() {
        return wuyePhone;
    }

    public String getXingzhi() {
        return xingzhi;
    }

    public String getXingzhiId() {
        return xingzhiId;
    }

    public String getYongtu() {
        return yongtu;
    }

    public String getYongtuId() {
        return yongtuId;
    }

    public String getYouxiaoCount() {
        return youxiaoCount;
    }

    public DictionaryBean getZhuangtai() {
        return zhuangtai;
    }

    public String getZhuangxiuInfo() {
        return zhuangxiuInfo;
    }

    public DictionaryBean getZhuangxiutype() {
        return zhuangxiutype;
    }

    public String getZujin() {
        return zujin;
    }

    public String getZujinMin() {
        return zujinMin;
    }

    public String getZukeName() {
        return zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    /**
     * Setters assign straight to the field with no validation, so null and the empty string are
     * both accepted and kept distinct. The Parcel round trip keeps that difference too, since
     * writeString and readString carry null separately from an empty string.
     */
    public void setBuMenIds(String buMenIds) {
        this.buMenIds = buMenIds;
    }

    public void setBuMenNames(String buMenNames) {
        this.buMenNames = buMenNames;
    }

    public void setBumenId(String bumenId) {
        this.bumenId = bumenId;
    }

    public void setBumenName(String bumenName) {
        this.bumenName = bumenName;
    }

    public void setChanquanNo(String chanquanNo) {
        this.chanquanNo = chanquanNo;
    }

    /**
     * Keeps a reference to the given object rather than a copy, so the caller and this record
     * share it until one of them replaces it.
     */
    public void setChaoxiang(DictionaryBean chaoxiang) {
        this.chaoxiang = chaoxiang;
    }

    public void setCheckstatusLevel(String checkstatusLevel) {
        this.checkstatusLevel = checkstatusLevel;
    }

    public void setCheckstatusLevelXuqian(String checkstatusLevelXuqian) {
        this.checkstatusLevelXuqian = checkstatusLevelXuqian;
    }

    public void setChengzuStatus(String chengzuStatus) {
        this.chengzuStatus = chengzuStatus;
    }

    public void setChu(String chu) {
        this.chu = chu;
    }

    public void setChuzuCount(String chuzuCount) {
        this.chuzuCount = chuzuCount;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public void setFangZhuId(String fangZhuId) {
        this.fangZhuId = fangZhuId;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }

    public void setFangZhuNickname(String fangZhuNickname) {
        this.fangZhuNickname = fangZhuNickname;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }

    public void setFangZhuSfzNo(String fangZhuSfzNo) {
        this.fangZhuSfzNo = fangZhuSfzNo;
    }

    public void setFangZhuTypeId(String fangZhuTypeId) {
        this.fangZhuTypeId = fangZhuTypeId;
    }

    public void setFangjianName(String fangjianName) {
        this.fangjianName = fangjianName;
    }

    public void setFuzerenId(String fuzerenId) {
        this.fuzerenId = fuzerenId;
    }

    public void setFuzerenName(String fuzerenName) {
        this.fuzerenName = fuzerenName;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHetongNo(String hetongNo) {
        this.hetongNo = hetongNo;
    }

    public void setHouseDecoration(HouseDecoration houseDecoration) {
        this.houseDecoration = houseDecoration;
    }

    /**
     * Stores the caller's list as is. A later add or remove on that list shows up here, and
     * writeToParcel marshals whatever the list holds at the time it is called.
     */
    public void setHouseDecorationList(List<HouseDecorationList> houseDecorationList) {
        this.houseDecorationList = houseDecorationList;
    }

    /**
     * Does not touch houseRoomTypeId. Callers that need the two to match must set both.
     */
    public void setHouseRoomType(HouseRoomType houseRoomType) {
        this.houseRoomType = houseRoomType;
    }

    public void setHouseRoomTypeId(String houseRoomTypeId) {
        this.houseRoomTypeId = houseRoomTypeId;
    }

    public void setHouseShouding(HouseShouding houseShouding) {
        this.houseShouding = houseShouding;
    }

    public void setHuxing(DictionaryBean huxing) {
        this.huxing = huxing;
    }

    public void setHuxingtu(String huxingtu) {
        this.huxingtu = huxingtu;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public void setIsChengzued(String isChengzued) {
        this.isChengzued = isChengzued;
    }

    public void setIsDaiWanShan(String isDaiWanShan) {
        this.isDaiWanShan = isDaiWanShan;
    }

    public void setIsDaili(String isDaili) {
        this.isDaili = isDaili;
    }

    public void setIsDeleteLevelA(String isDeleteLevelA) {
        this.isDeleteLevelA = isDeleteLevelA;
    }

    public void setIsDirty(String isDirty) {
        this.isDirty = isDirty;
    }

    public void setIsJizhong(String isJizhong) {
        this.isJizhong = isJizhong;
    }

    public void setIsTeJia(String isTeJia) {
        this.isTeJia = isTeJia;
    }

    public void setIsTurnRent(String isTurnRent) {
        this.isTurnRent = isTurnRent;
    }

    public void setIssub(String issub) {
        this.issub = issub;
    }

    public void setIssubChengzu(String issubChengzu) {
        this.issubChengzu = issubChengzu;
    }

    public void setIswuxiaoYuanyin(String iswuxiaoYuanyin) {
        this.iswuxiaoYuanyin = iswuxiaoYuanyin;
    }

    public void setKezuTime(String kezuTime) {
        this.kezuTime = kezuTime;
    }

    public void setKongZhiTian(String kongZhiTian) {
        this.kongZhiTian = kongZhiTian;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    public void setLoucengA(String loucengA) {
        this.loucengA = loucengA;
    }

    public void setLoucengB(String loucengB) {
        this.loucengB = loucengB;
    }

    public void setLoucengBieming(String loucengBieming) {
        this.loucengBieming = loucengBieming;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public void setMenDianIds(String menDianIds) {
        this.menDianIds = menDianIds;
    }

    public void setMenDianNames(String menDianNames) {
        this.menDianNames = menDianNames;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setQiandingTime(String qiandingTime) {
        this.qiandingTime = qiandingTime;
    }

    public void setQuyuAId(String quyuAId) {
        this.quyuAId = quyuAId;
    }

    public void setQuyuAName(String quyuAName) {
        this.quyuAName = quyuAName;
    }

    public void setQuyuBId(String quyuBId) {
        this.quyuBId = quyuBId;
    }

    public void setQuyuCId(String quyuCId) {
        this.quyuCId = quyuCId;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public void setQuyuDName(String quyuDName) {
        this.quyuDName = quyuDName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public void setSplitCount(String splitCount) {
        this.splitCount = splitCount;
    }

    public void setSubchengzuedCount(String subchengzuedCount) {
        this.subchengzuedCount = subchengzuedCount;
    }

    public void setTai(String tai) {
        this.tai = tai;
    }

    public void setTeJiaBegin(String teJiaBegin) {
        this.teJiaBegin = teJiaBegin;
    }

    public void setTeJiaEnd(String teJiaEnd) {
        this.teJiaEnd = teJiaEnd;
    }

    public void setTeJiaNote(String teJiaNote) {
        this.teJiaNote = teJiaNote;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public void setTuiJian(String tuiJian) {
        this.tuiJian = tuiJian;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public void setWeixiuIds(String weixiuIds) {
        this.weixiuIds = weixiuIds;
    }

    public void setWeixiuNames(String weixiuNames) {
        this.weixiuNames = weixiuNames;
    }

    public void setWeixiuTypes(String weixiuTypes) {
        this.weixiuTypes = weixiuTypes;
    }

    public void setWuyePhone(String wuyePhone) {
        this.wuyePhone = wuyePhone;
    }

    public void setXingzhi(String xingzhi) {
        this.xingzhi = xingzhi;
    }

    public void setXingzhiId(String xingzhiId) {
        this.xingzhiId = xingzhiId;
    }

    public void setYongtu(String yongtu) {
        this.yongtu = yongtu;
    }

    public void setYongtuId(String yongtuId) {
        this.yongtuId = yongtuId;
    }

    public void setYouxiaoCount(String youxiaoCount) {
        this.youxiaoCount = youxiaoCount;
    }

    public void setZhuangtai(DictionaryBean zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public void setZhuangxiuInfo(String zhuangxiuInfo) {
        this.zhuangxiuInfo = zhuangxiuInfo;
    }

    public void setZhuangxiutype(DictionaryBean zhuangxiutype) {
        this.zhuangxiutype = zhuangxiutype;
    }

    public void setZujin(String zujin) {
        this.zujin = zujin;
    }

    public void setZujinMin(String zujinMin) {
        this.zujinMin = zujinMin;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    /**
     * Gives a record in which every property, the list included, is null until a setter fills it.
     */
    public HouseFit() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the marshalled form holds no file descriptors. The nested objects'
        // own describeContents results are not combined into this value.
        return 0;
    }


    /**
     * Writes 95 values in field-declaration order: 87 strings, seven nested objects through
     * writeParcelable, and finally the list. The HouseFit(Parcel) constructor reads the same
     * sequence. Inserting, removing or reordering a write here without the matching change there
     * shifts every later value, so a string could be read where a Parcelable class name is
     * expected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Value 1 of the sequence. It pairs with the first readString in the Parcel constructor.
        dest.writeString(this.fangZhuPhone);
        dest.writeString(this.hetongNo);
        dest.writeString(this.etId);
        dest.writeString(this.xingzhi);
        dest.writeString(this.cityId);
        dest.writeString(this.fangNo);
        dest.writeString(this.issubChengzu);
        dest.writeString(this.fangZhuSfzNo);
        dest.writeString(this.isTurnRent);
        dest.writeString(this.zujin);
        dest.writeString(this.id);
        dest.writeString(this.chanquanNo);
        dest.writeString(this.lng);
        dest.writeString(this.splitCount);
        dest.writeString(this.weixiuNames);
        dest.writeString(this.issub);
        dest.writeString(this.zukePhone);
        dest.writeString(this.fangZhuName);
        dest.writeString(this.tuiJian);
        dest.writeString(this.kezuTime);
        dest.writeString(this.mianji);
        dest.writeString(this.zhuangxiuInfo);
        dest.writeString(this.daoQiTime);
        dest.writeString(this.fangZhuId);
        dest.writeString(this.quyuCName);
        dest.writeString(this.ctId);
        dest.writeString(this.xingzhiId);
        dest.writeString(this.weixiuTypes);
        dest.writeString(this.isDirty);
        dest.writeString(this.teJiaEnd);
        dest.writeString(this.weixiuIds);
        dest.writeString(this.quyuCId);
        dest.writeString(this.wuyePhone);
        dest.writeString(this.wei);
        dest.writeString(this.bumenName);
        dest.writeString(this.isDaili);
        dest.writeString(this.teJiaNote);
        dest.writeString(this.checkstatusLevel);
        // Value 39. For a null field writeParcelable writes a null marker; otherwise it writes the
        // class name followed by the object's own writeToParcel output. The caller's flags are
        // passed through unchanged.
        dest.writeParcelable(this.houseDecoration, flags);
        // Value 40, directly after another object. The constructor must therefore read two
        // Parcelables in a row at this point before returning to readString.
        dest.writeParcelable(this.zhuangtai, flags);
        dest.writeString(this.parentId);
        dest.writeString(this.qiandingTime);
        dest.writeString(this.checkstatusLevelXuqian);
        dest.writeString(this.ct);
        dest.writeString(this.isChengzued);
        dest.writeString(this.fuzerenName);
        dest.writeString(this.teJiaBegin);
        dest.writeString(this.quyuAName);
        dest.writeString(this.chuzuCount);
        dest.writeString(this.chengzuStatus);
        dest.writeString(this.fangZhuNickname);
        dest.writeString(this.isBack);
        dest.writeString(this.yongtuId);
        dest.writeString(this.louNo);
        dest.writeString(this.youxiaoCount);
        dest.writeString(this.quyuBId);
        dest.writeString(this.isDeleteLevelA);
        dest.writeString(this.tai);
        dest.writeString(this.lat);
        dest.writeString(this.menDianNames);
        dest.writeString(this.buMenNames);
        dest.writeString(this.buMenIds);
        dest.writeString(this.fuzerenId);
        dest.writeString(this.chu);
        dest.writeString(this.shi);
        dest.writeString(this.houseRoomTypeId);
        dest.writeString(this.isDaiWanShan);
        // Value 68. Twenty-seven strings separate it from zhuangtai and seven from zhuangxiutype,
        // and both counts must match on the read side.
        dest.writeParcelable(this.chaoxiang, flags);
        dest.writeString(this.isTeJia);
        dest.writeString(this.fangZhuTypeId);
        dest.writeString(this.gcid);
        dest.writeString(this.remark);
        dest.writeString(this.isJizhong);
        dest.writeString(this.huxingtu);
        dest.writeString(this.zukeName);
        // Values 76 and 77 are nested objects of different types, back to back. Swapping them on
        // only one side puts a HouseRoomType where a DictionaryBean is expected.
        dest.writeParcelable(this.zhuangxiutype, flags);
        dest.writeParcelable(this.houseRoomType, flags);
        dest.writeString(this.menDianIds);
        dest.writeString(this.quyuDName);
        dest.writeString(this.iswuxiaoYuanyin);
        dest.writeString(this.men);
        dest.writeString(this.ting);
        dest.writeString(this.yongtu);
        dest.writeString(this.quyuAId);
        dest.writeString(this.zujinMin);
        // Value 86, the last DictionaryBean. Seven strings follow before houseShouding.
        dest.writeParcelable(this.huxing, flags);
        dest.writeString(this.subchengzuedCount);
        dest.writeString(this.fangjianName);
        dest.writeString(this.loucengBieming);
        dest.writeString(this.bumenId);
        dest.writeString(this.kongZhiTian);
        dest.writeString(this.loucengA);
        dest.writeString(this.loucengB);
        // Value 94. Only the list comes after it.
        dest.writeParcelable(this.houseShouding, flags);
        // Value 95, the last one written. writeTypedList writes -1 for a null list, otherwise the
        // size and then each element without its class name. A null element inside the list is
        // written as a marker and comes back as null.
        dest.writeTypedList(this.houseDecorationList);
    }

    /**
     * Rebuilds a record by reading values in exactly the order writeToParcel wrote them. It is
     * protected, so code outside this package and its subclasses reaches it through CREATOR. A
     * mismatch in count or order is not detected here; it shows up only as wrong field contents or
     * as a failure in a later read.
     */
    protected HouseFit(Parcel in) {
        // Pairs with the first writeString. readString returns null where null was written, so
        // fields that were unset before marshalling are null again afterwards.
        this.fangZhuPhone = in.readString();
        this.hetongNo = in.readString();
        this.etId = in.readString();
        this.xingzhi = in.readString();
        this.cityId = in.readString();
        this.fangNo = in.readString();
        this.issubChengzu = in.readString();
        this.fangZhuSfzNo = in.readString();
        this.isTurnRent = in.readString();
        this.zujin = in.readString();
        this.id = in.readString();
        this.chanquanNo = in.readString();
        this.lng = in.readString();
        this.splitCount = in.readString();
        this.weixiuNames = in.readString();
        this.issub = in.readString();
        this.zukePhone = in.readString();
        this.fangZhuName = in.readString();
        this.tuiJian = in.readString();
        this.kezuTime = in.readString();
        this.mianji = in.readString();
        this.zhuangxiuInfo = in.readString();
        this.daoQiTime = in.readString();
        this.fangZhuId = in.readString();
        this.quyuCName = in.readString();
        this.ctId = in.readString();
        this.xingzhiId = in.readString();
        this.weixiuTypes = in.readString();
        this.isDirty = in.readString();
        this.teJiaEnd = in.readString();
        this.weixiuIds = in.readString();
        this.quyuCId = in.readString();
        this.wuyePhone = in.readString();
        this.wei = in.readString();
        this.bumenName = in.readString();
        this.isDaili = in.readString();
        this.teJiaNote = in.readString();
        this.checkstatusLevel = in.readString();
        // Each readParcelable gets the class loader of its field's declared type and uses it to
        // load the class named in the Parcel. A null marker yields null.
        this.houseDecoration = in.readParcelable(HouseDecoration.class.getClassLoader());
        this.zhuangtai = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.parentId = in.readString();
        this.qiandingTime = in.readString();
        this.checkstatusLevelXuqian = in.readString();
        this.ct = in.readString();
        this.isChengzued = in.readString();
        this.fuzerenName = in.readString();
        this.teJiaBegin = in.readString();
        this.quyuAName = in.readString();
        this.chuzuCount = in.readString();
        this.chengzuStatus = in.readString();
        this.fangZhuNickname = in.readString();
        this.isBack = in.readString();
        this.yongtuId = in.readString();
        this.louNo = in.readString();
        this.youxiaoCount = in.readString();
        this.quyuBId = in.readString();
        this.isDeleteLevelA = in.readString();
        this.tai = in.readString();
        this.lat = in.readString();
        this.menDianNames = in.readString();
        this.buMenNames = in.readString();
        this.buMenIds = in.readString();
        this.fuzerenId = in.readString();
        this.chu = in.readString();
        this.shi = in.readString();
        this.houseRoomTypeId = in.readString();
        this.isDaiWanShan = in.readString();
        // Value 68, matching the position of writeParcelable(chaoxiang). The 27 reads before it
        // and the 7 after it must mirror the strings on the write side.
        this.chaoxiang = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.isTeJia = in.readString();
        this.fangZhuTypeId = in.readString();
        this.gcid = in.readString();
        this.remark = in.readString();
        this.isJizhong = in.readString();
        this.huxingtu = in.readString();
        this.zukeName = in.readString();
        this.zhuangxiutype = in.readParcelable(DictionaryBean.class.getClassLoader());
        // Read directly after zhuangxiutype, in the same order as the two adjacent writes.
        this.houseRoomType = in.readParcelable(HouseRoomType.class.getClassLoader());
        this.menDianIds = in.readString();
        this.quyuDName = in.readString();
        this.iswuxiaoYuanyin = in.readString();
        this.men = in.readString();
        this.ting = in.readString();
        this.yongtu = in.readString();
        this.quyuAId = in.readString();
        this.zujinMin = in.readString();
        this.huxing = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.subchengzuedCount = in.readString();
        this.fangjianName = in.readString();
        this.loucengBieming = in.readString();
        this.bumenId = in.readString();
        this.kongZhiTian = in.readString();
        this.loucengA = in.readString();
        this.loucengB = in.readString();
        // Value 94. Its class loader is the one for HouseShouding, the field's declared type.
        this.houseShouding = in.readParcelable(HouseShouding.class.getClassLoader());
        // createTypedArrayList returns null when -1 was written, so a record sent with no list
        // gets null here rather than an empty list. Otherwise each element is built by
        // HouseDecorationList.CREATOR in the order it was written.
        this.houseDecorationList = in.createTypedArrayList(HouseDecorationList.CREATOR);
    }

    /**
     * Android finds this field by its name to unmarshal HouseFit, for example from Intent extras
     * or through readParcelable. It must therefore stay public, static, non-null and named
     * CREATOR.
     */
    public static final Creator<HouseFit> CREATOR = new Creator<HouseFit>() {
        @Override
        public HouseFit createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads starting at the Parcel's current
            // position.
            return new HouseFit(source);
        }

        @Override
        public HouseFit[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the caller to
            // fill.
            return new HouseFit[size];
        }
    };
}
