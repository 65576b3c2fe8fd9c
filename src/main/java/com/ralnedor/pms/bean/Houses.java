/*
 * Holds one house record as a flat set of nullable fields, mostly Strings plus six nested
 * Parcelable objects, and lets Android pass it between components through a Parcel. Callers build
 * an instance with the no-argument constructor and the setters, or get one from the Parcel
 * constructor through CREATOR, and read it back through the getters. writeToParcel and the
 * protected Parcel constructor share a hidden contract: both walk the same fields in exactly the
 * same order, and that order differs from the declaration order of the getters and setters.
 * Nothing here parses, validates or derives values; every field is stored and returned exactly as
 * given.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Name: Houses
 * @Description: 房屋信息
 */
public class Houses implements Parcelable {


    /**
     * Every field starts as null and stays null until a setter or the Parcel constructor fills it;
     * no field has a default. Values that look numeric, such as counts, coordinates or amounts,
     * are kept as Strings, so any parsing, formatting or empty-string handling happens in the
     * callers.
     */
    private String chaoxiang;  // 朝向
    /**
     * taiZhang and taizhang, declared further down, are two separate fields whose names differ
     * only in case. Each has its own getter, setter and slot in the parcel, and nothing keeps them
     * equal, so code that sets one and reads the other sees null or a stale value.
     */
    private String taiZhang;
    private String zhuangxiutypeName; // 装修类型
    /**
     * houseShouding, houseDecoration, zhuangtai, zhuangxiutype, huxing and houseRoomType are the
     * only non-String fields. They are parceled as nested Parcelables straight after the first
     * three Strings, so their types must themselves implement Parcelable for writeToParcel to
     * compile.
     */
    private ShouDing houseShouding;
    private Decoration houseDecoration; // 装修类型
    /**
     * Three fields share the DictionaryBean type. The Parcel constructor restores each of them
     * with that class's loader, so they are told apart only by their position in the parcel, not
     * by any tag.
     */
    private DictionaryBean zhuangtai; // 状态
    private DictionaryBean zhuangxiutype; // 装修
    private DictionaryBean huxing; // 户型
    /**
     * houseRoomType and the DictionaryBean field huxing carry the same existing comment but have
     * different types and separate accessors. Neither setter touches the other field, so a caller
     * that fills one leaves the other null.
     */
    private RoomType houseRoomType; // 户型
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
    private String teJiaNote;
    private String checkstatusLevel;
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
    /**
     * This is the lower-case twin of taiZhang, with its own accessors. In the parcel it sits far
     * from its twin, between chengzuStatus and fangZhuNickname, so the two are not adjacent when
     * reading the stream either.
     */
    private String taizhang;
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
    private String et;
    private String chu;
    private String shi;
    private String tese;
    private String isDaiWanShan;
    private String isTeJia;
    private String fangZhuTypeId;
    private String gcid;
    private String remark;
    private String isJizhong;
    private String huxingtu;
    private String zukeName;
    private String menDianIds;
    private String quyuDName;
    private String iswuxiaoYuanyin;
    private String men;
    private String ting;
    private String yongtu;
    private String quyuAId;
    private String zujinMin;
    private String subchengzuedCount;
    private String fangjianName;
    private String loucengBieming;
    private String isDelete;
    private String bumenId;
    private String kongZhiTian;  // 调整前空置天
    private String loucengA;
    private String loucengB;
    private String dijia;
    private String quyuBName;  // 区域
    private String weixiuTops;
    private String chengZuId;

    /**
     * Creates an empty record with every field null. Callers then fill it field by field through
     * the setters, and no setter depends on another having been called first.
     */
    public Houses() {
    }

    /**
     * Each getter returns its field directly, with no fallback. The result is null when the field
     * was never set, or when the parcel it came from carried null for that slot.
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

    public String getChaoxiang() {
        return chaoxiang;
    }

    public String getCheckstatusLevel() {
        return checkstatusLevel;
    }

    public String getCheckstatusLevelXuqian() {
        return checkstatusLevelXuqian;
    }

    public String getChengZuId() {
        return chengZuId;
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

    public String getDijia() {
        return dijia;
    }

    public String getEt() {
        return et;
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
     * Returns the stored Decoration reference itself rather than a copy. If that object has
     * mutable state, changes made through the returned reference are seen by this Houses and by
     * every other holder of the same reference.
     */
    public Decoration getHouseDecoration() {
        return houseDecoration;
    }

    public RoomType getHouseRoomType() {
        return houseRoomType;
    }

    public ShouDing getHouseShouding() {
        return houseShouding;
    }

    /**
     * Returns the DictionaryBean stored for huxing. This is independent of getHouseRoomType; the
     * two can disagree or either can be null, and this class does not reconcile them.
     */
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

    public String getIsDelete() {
        return isDelete;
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

    public String getQuyuBName() {
        return quyuBName;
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

    /**
     * Reads the camel-case field taiZhang only. Use getTaizhang for the separately stored
     * lower-case variant.
     */
    public String getTaiZhang() {
        return taiZhang;
    }

    /**
     * Reads the lower-case field taizhang, which is unrelated in storage to taiZhang even though
     * the names match apart from case.
     */
    public String getTaizhang() {
        return taizhang;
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

    public String getTese() {
        return tese;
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

    public String getWeixiuTops() {
        return weixiuTops;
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

    /**
     * The DictionaryBean in zhuangxiutype and the String in zhuangxiutypeName are set
     * independently. Setting one does not fill the other, so display code that reads the name does
     * not follow updates made only to the bean.
     */
    public DictionaryBean getZhuangxiutype() {
        return zhuangxiutype;
    }

    public String getZhuangxiutypeName() {
        return zhuangxiutypeName;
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
     * Each setter overwrites its field with the argument as given. It accepts null and applies no
     * trimming, range check or format check, and it sends no notification of the change, so any
     * copy already written to a Parcel keeps the old value.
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

    public void setChaoxiang(String chaoxiang) {
        this.chaoxiang = chaoxiang;
    }

    public void setCheckstatusLevel(String checkstatusLevel) {
        this.checkstatusLevel = checkstatusLevel;
    }

    public void setCheckstatusLevelXuqian(String checkstatusLevelXuqian) {
        this.checkstatusLevelXuqian = checkstatusLevelXuqian;
    }

    public void setChengZuId(String chengZuId) {
        this.chengZuId = chengZuId;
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

    public void setDijia(String dijia) {
        this.dijia = dijia;
    }

    public void setEt(String et) {
        this.et = et;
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

    /**
     * Stores the caller's Decoration reference rather than a copy. Later changes to that object
     * show through getHouseDecoration and are included the next time writeToParcel runs.
     */
    public void setHouseDecoration(Decoration houseDecoration) {
        this.houseDecoration = houseDecoration;
    }

    public void setHouseRoomType(RoomType houseRoomType) {
        this.houseRoomType = houseRoomType;
    }

    public void setHouseShouding(ShouDing houseShouding) {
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

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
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

    public void setQuyuBName(String quyuBName) {
        this.quyuBName = quyuBName;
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

    /**
     * Sets only taiZhang. A caller that reads getTaizhang afterwards still sees whatever was
     * stored in the lower-case field.
     */
    public void setTaiZhang(String taiZhang) {
        this.taiZhang = taiZhang;
    }

    /**
     * Sets only the lower-case taizhang field. This leaves taiZhang unchanged.
     */
    public void setTaizhang(String taizhang) {
        this.taizhang = taizhang;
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

    public void setTese(String tese) {
        this.tese = tese;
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

    public void setWeixiuTops(String weixiuTops) {
        this.weixiuTops = weixiuTops;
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

    public void setZhuangxiutypeName(String zhuangxiutypeName) {
        this.zhuangxiutypeName = zhuangxiutypeName;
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
     * Returns 0, so this object reports no special contents such as file descriptors to the
     * framework.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read back in exactly the
     * same order. The order here follows neither the getter order nor alphabetical order, so a new
     * field must be added at matching positions in both methods. Appending it after chengZuId in
     * each method keeps every existing slot where it is.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first three slots are Strings. writeString accepts null, and readString later
        // returns null for that slot.
        dest.writeString(this.chaoxiang);
        dest.writeString(this.taiZhang);
        dest.writeString(this.zhuangxiutypeName);
        // writeParcelable records enough to identify the nested object's class, or writes a null
        // marker when the field is null, and then asks the object to write itself. The flags from
        // the caller are passed on unchanged to each nested write.
        dest.writeParcelable(this.houseShouding, flags);
        dest.writeParcelable(this.houseDecoration, flags);
        dest.writeParcelable(this.zhuangtai, flags);
        dest.writeParcelable(this.zhuangxiutype, flags);
        dest.writeParcelable(this.huxing, flags);
        dest.writeParcelable(this.houseRoomType, flags);
        // From here to the end every slot is a String. Ninety-two Strings follow the six nested
        // objects, which makes ninety-eight writes after the first three Strings.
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
        dest.writeString(this.teJiaNote);
        dest.writeString(this.checkstatusLevel);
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
        dest.writeString(this.taizhang);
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
        dest.writeString(this.et);
        dest.writeString(this.chu);
        dest.writeString(this.shi);
        dest.writeString(this.tese);
        dest.writeString(this.isDaiWanShan);
        dest.writeString(this.isTeJia);
        dest.writeString(this.fangZhuTypeId);
        dest.writeString(this.gcid);
        dest.writeString(this.remark);
        dest.writeString(this.isJizhong);
        dest.writeString(this.huxingtu);
        dest.writeString(this.zukeName);
        dest.writeString(this.menDianIds);
        dest.writeString(this.quyuDName);
        dest.writeString(this.iswuxiaoYuanyin);
        dest.writeString(this.men);
        dest.writeString(this.ting);
        dest.writeString(this.yongtu);
        dest.writeString(this.quyuAId);
        dest.writeString(this.zujinMin);
        dest.writeString(this.subchengzuedCount);
        dest.writeString(this.fangjianName);
        dest.writeString(this.loucengBieming);
        dest.writeString(this.isDelete);
        dest.writeString(this.bumenId);
        dest.writeString(this.kongZhiTian);
        dest.writeString(this.loucengA);
        dest.writeString(this.loucengB);
        dest.writeString(this.dijia);
        dest.writeString(this.quyuBName);
        dest.writeString(this.weixiuTops);
        // chengZuId is the final slot. Its read must stay the last statement of the Parcel
        // constructor so that the two methods keep the same length and order.
        dest.writeString(this.chengZuId);
    }

    /**
     * Rebuilds a Houses from a Parcel written by writeToParcel. It is protected and is reached by
     * other code through CREATOR. Each read consumes the next slot in sequence, so the statement
     * order below is what maps data to fields, and the field names on the left play no part in it.
     */
    protected Houses(Parcel in) {
        // Order matters here. If the taiZhang read on the next line were removed, the value
        // written for zhuangxiutypeName would land in taiZhang. The following read would then meet
        // the start of houseShouding's parcelable data where it expects a String, and every later
        // field would be misaligned or the unparcel would fail.
        this.chaoxiang = in.readString();
        this.taiZhang = in.readString();
        this.zhuangxiutypeName = in.readString();
        // readParcelable is given the nested type's own class loader so the framework can find and
        // instantiate that class during unparceling. It returns null for a slot that writeToParcel
        // wrote as null.
        this.houseShouding = in.readParcelable(ShouDing.class.getClassLoader());
        this.houseDecoration = in.readParcelable(Decoration.class.getClassLoader());
        // The three DictionaryBean reads use the same loader and differ only by position. Their
        // order must match the writes, which go zhuangtai, then zhuangxiutype, then huxing;
        // swapping two lines here would silently swap their values.
        this.zhuangtai = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.zhuangxiutype = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.huxing = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.houseRoomType = in.readParcelable(RoomType.class.getClassLoader());
        // String reads resume in the same sequence as the writes, starting with fangZhuPhone. Each
        // line pairs with the write at the same position in writeToParcel.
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
        this.teJiaNote = in.readString();
        this.checkstatusLevel = in.readString();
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
        // The lower-case taizhang is restored here, well after taiZhang at the top. This mirrors
        // the write order, where the same gap separates the two fields.
        this.taizhang = in.readString();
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
        this.et = in.readString();
        this.chu = in.readString();
        this.shi = in.readString();
        this.tese = in.readString();
        this.isDaiWanShan = in.readString();
        this.isTeJia = in.readString();
        this.fangZhuTypeId = in.readString();
        this.gcid = in.readString();
        this.remark = in.readString();
        this.isJizhong = in.readString();
        this.huxingtu = in.readString();
        this.zukeName = in.readString();
        this.menDianIds = in.readString();
        this.quyuDName = in.readString();
        this.iswuxiaoYuanyin = in.readString();
        this.men = in.readString();
        this.ting = in.readString();
        this.yongtu = in.readString();
        this.quyuAId = in.readString();
        this.zujinMin = in.readString();
        this.subchengzuedCount = in.readString();
        this.fangjianName = in.readString();
        this.loucengBieming = in.readString();
        this.isDelete = in.readString();
        this.bumenId = in.readString();
        this.kongZhiTian = in.readString();
        this.loucengA = in.readString();
        this.loucengB = in.readString();
        this.dijia = in.readString();
        this.quyuBName = in.readString();
        this.weixiuTops = in.readString();
        // This is the last read, which pairs with the last write of chengZuId. Nothing is read
        // after it, so any data past this point in the parcel is left for the caller.
        this.chengZuId = in.readString();
    }

    /**
     * Android locates this public static field by the name CREATOR when it needs to rebuild a
     * Houses from a Parcel, so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<Houses> CREATOR = new Parcelable.Creator<Houses>() {
        @Override
        public Houses createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the slots in the order described
            // there.
            return new Houses(source);
        }

        @Override
        public Houses[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null. The framework
            // fills the elements itself when it unparcels a typed array.
            return new Houses[size];
        }
    };
}
