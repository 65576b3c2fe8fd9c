/*
 * Holds one housing record as mutable fields with plain getters and setters, and lets the record
 * travel between Android components by flattening it into a Parcel. writeToParcel writes the
 * fields in a fixed sequence, and the protected Parcel constructor reads them back in that same
 * sequence, so the two lists must change together whenever a field is added, removed or moved.
 * Nested objects of type DictionaryBean, HeTong, HouseFuZeRens and PicUrl are flattened by their
 * own Parcelable code. Child records in subHouses are rebuilt recursively through this class's
 * CREATOR. No setter validates its input, and every field except the primitive chengZuStatus may
 * be null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implements Parcelable so an instance can be put into an Intent or Bundle; the platform rebuilds
 * it through the static CREATOR at the end of the class, which calls the protected Parcel
 * constructor.
 */
public class Housing implements Parcelable {
    /**
     * Written with writeParcelable and read back with DictionaryBean's class loader; a null value
     * survives the round trip as null.
     */
    private DictionaryBean fangZhuTypeZiDian;//房主类型
    /**
     * Boxed Integer rather than int, so it can hold null; that is why it is written with
     * writeValue, which records a type tag, instead of writeInt. Unboxing a null returned by
     * getIsDaiWanShan into an int throws NullPointerException.
     */
    private Integer isDaiWanShan;

    public String getIsTeJia() {
        return isTeJia;
    }

    public void setIsTeJia(String isTeJia) {
        this.isTeJia = isTeJia;
    }

    public String getTeJiaBegin() {
        return teJiaBegin;
    }

    public void setTeJiaBegin(String teJiaBegin) {
        this.teJiaBegin = teJiaBegin;
    }

    public String getTeJiaEnd() {
        return teJiaEnd;
    }

    public void setTeJiaEnd(String teJiaEnd) {
        this.teJiaEnd = teJiaEnd;
    }

    public String getTeJiaNote() {
        return teJiaNote;
    }

    public void setTeJiaNote(String teJiaNote) {
        this.teJiaNote = teJiaNote;
    }

    public String getZuJinMin() {
        return zuJinMin;
    }

    public void setZuJinMin(String zuJinMin) {
        this.zuJinMin = zuJinMin;
    }

    private String isTeJia;//是否特价
    private String teJiaBegin;//特价开始时间
    private String teJiaEnd;//特价结束时间
    /**
     * teJiaNote and zuJinMin are plain text with no parsing here; in the parcel, teJiaNote follows
     * teJiaEnd, while zuJinMin comes after heTong rather than next to the other rent strings.
     */
    private String teJiaNote;
    private String zuJinMin;
    /**
     * Coordinates are kept as text and never converted to numbers in this class, so a caller that
     * needs a numeric coordinate must parse it and handle null itself.
     */
    private String lat;//纬度
    private String lng;//经度
    public String getLouCengA() {
        return louCengA;
    }

    /**
     * No field has an initializer, so this constructor leaves every reference field null,
     * including the three lists, and chengZuStatus at 0; code that iterates subHouses,
     * houseFuZeRens or housePics on such an instance needs a null check.
     */
    public Housing() {
    }

    public DictionaryBean getFangZhuTypeZiDian() {
        return fangZhuTypeZiDian;
    }

    public void setFangZhuTypeZiDian(DictionaryBean fangZhuTypeZiDian) {
        this.fangZhuTypeZiDian = fangZhuTypeZiDian;
    }

    public Integer getIsDaiWanShan() {
        return isDaiWanShan;
    }

    public void setIsDaiWanShan(Integer isDaiWanShan) {
        this.isDaiWanShan = isDaiWanShan;
    }

    public void setLouCengA(String louCengA) {
        this.louCengA = louCengA;
    }

    private String louCengA;//楼层-梯
    private String louCengB;//楼层-户
    /**
     * Nested object written with writeParcelable between teJiaNote and zuJinMin, a position that
     * differs from where it is declared; its own layout is decided by HeTong's Parcelable code.
     */
    private HeTong heTong;

    public HeTong getHeTong() {
        return heTong;
    }

    public void setHeTong(HeTong heTong) {
        this.heTong = heTong;
    }

    /**
     * Parceled as an independent string, so setting heTongNo does not change heTong and setting
     * heTong does not change heTongNo.
     */
    private String heTongNo;

    public String getHeTongNo() {
        return heTongNo;
    }

    public void setHeTongNo(String heTongNo) {
        this.heTongNo = heTongNo;
    }

    public String getLouCengBieMing() {
        return louCengBieMing;
    }

    public void setLouCengBieMing(String louCengBieMing) {
        this.louCengBieMing = louCengBieMing;
    }

    private String louCengBieMing;

    public int getChengZuStatus() {
        return chengZuStatus;
    }

    public void setChengZuStatus(int chengZuStatus) {
        this.chengZuStatus = chengZuStatus;
    }

    /**
     * Primitive int, so it starts at 0 and cannot represent an unset value. It is the only field
     * written with writeInt, so the constructor must call readInt at the matching position.
     */
    private int chengZuStatus;

    public String getKeZuDeffCheng() {
        return keZuDeffCheng;
    }

    public void setKeZuDeffCheng(String keZuDeffCheng) {
        this.keZuDeffCheng = keZuDeffCheng;
    }

    /**
     * Separate from keZuDeff, and the two sit at different places in the parcel: keZuDeffCheng
     * follows houseFuZeRens, while keZuDeff follows isSubChengZu.
     */
    private String keZuDeffCheng;//可租时间差

    public String getWuyePhone() {
        return wuyePhone;
    }

    public void setWuyePhone(String wuyePhone) {
        this.wuyePhone = wuyePhone;
    }

    public String getCheckStatusLevelByXuQian() {
        return checkStatusLevelByXuQian;
    }

    public void setCheckStatusLevelByXuQian(String checkStatusLevelByXuQian) {
        this.checkStatusLevelByXuQian = checkStatusLevelByXuQian;
    }

    private String checkStatusLevelByXuQian;//续签时的发布条件
    public String getCheckStatusLevel() {
        return checkStatusLevel;
    }

    public void setCheckStatusLevel(String checkStatusLevel) {
        this.checkStatusLevel = checkStatusLevel;
    }

    private String checkStatusLevel;//发布条件
    private String wuyePhone;//招租电话
    public String getLouNo() {
        return louNo;
    }

    public void setLouNo(String louNo) {
        this.louNo = louNo;
    }

    private String louNo;
    /**
     * A flag kept as a String rather than a boolean, so comparisons against it have to cope with
     * null.
     */
    private String isSubShouDing;
    public String getIsSubShouDing() {
        return isSubShouDing;
    }

    public void setIsSubShouDing(String isSubShouDing) {
        this.isSubShouDing = isSubShouDing;
    }

    public DictionaryBean getZhuangtaiJSON() {
        return zhuangtaiJSON;
    }

    public void setZhuangtaiJSON(DictionaryBean zhuangtaiJSON) {
        this.zhuangtaiJSON = zhuangtaiJSON;
    }

    /**
     * Same type as fangZhuTypeZiDian and read with the same class loader. It is parceled
     * independently of the zhuangTaiId and zhuangTaiName strings, so nothing here keeps them
     * consistent.
     */
    private DictionaryBean zhuangtaiJSON;

    public String getMenDianNames() {
        return menDianNames;
    }

    public void setMenDianNames(String menDianNames) {
        this.menDianNames = menDianNames;
    }

    private String menDianNames;

    public String getFuZeRenId() {
        return fuZeRenId;
    }

    public void setFuZeRenId(String fuZeRenId) {
        this.fuZeRenId = fuZeRenId;
    }

    public String getFuZeRenIds() {
        return fuZeRenIds;
    }

    public void setFuZeRenIds(String fuZeRenIds) {
        this.fuZeRenIds = fuZeRenIds;
    }

    public String getFuZeRenName() {
        return fuZeRenName;
    }

    public void setFuZeRenName(String fuZeRenName) {
        this.fuZeRenName = fuZeRenName;
    }

    public String getFuZeRenNames() {
        return fuZeRenNames;
    }

    public void setFuZeRenNames(String fuZeRenNames) {
        this.fuZeRenNames = fuZeRenNames;
    }

    /**
     * The singular and plural variants are separate strings with no link between them; nothing
     * here keeps fuZeRenIds consistent with fuZeRenId or with the houseFuZeRens list.
     */
    private String fuZeRenId;
    private String fuZeRenIds;
    private String fuZeRenName;
    private String fuZeRenNames;

    public String getBuMenId() {
        return buMenId;
    }

    public void setBuMenId(String buMenId) {
        this.buMenId = buMenId;
    }

    public String getBuMenName() {
        return buMenName;
    }

    public void setBuMenName(String buMenName) {
        this.buMenName = buMenName;
    }

    public String getBuMenNames() {
        return buMenNames;
    }

    public void setBuMenNames(String buMenNames) {
        this.buMenNames = buMenNames;
    }

    /**
     * As with the fuZeRen fields, the singular and plural department strings are stored and
     * parceled independently of each other.
     */
    private String buMenId;
    private String buMenName;
    private String buMenNames;

    //房主信息
    private String fangZhuId;
    private String fangZhuNickName;
    private String fangZhuPhone;

    public String getFangZhuSFZNo() {
        return fangZhuSFZNo;
    }

    public void setFangZhuSFZNo(String fangZhuSFZNo) {
        this.fangZhuSFZNo = fangZhuSFZNo;
    }

    private String fangZhuSFZNo;
    public String getFangZhuId() {
        return fangZhuId;
    }

    public void setFangZhuId(String fangZhuId) {
        this.fangZhuId = fangZhuId;
    }

    public String getFangZhuNickName() {
        return fangZhuNickName;
    }

    public void setFangZhuNickName(String fangZhuNickName) {
        this.fangZhuNickName = fangZhuNickName;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }


    public String getChanQuanNo() {
        return chanQuanNo;
    }

    public void setChanQuanNo(String chanQuanNo) {
        this.chanQuanNo = chanQuanNo;
    }

//产权证号
    private String chanQuanNo;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getSplitCount() {
        return splitCount;
    }

    public void setSplitCount(String splitCount) {
        this.splitCount = splitCount;
    }

    /**
     * Stored as text; this class does no numeric conversion, so a non-numeric or null value is
     * passed through unchanged.
     */
    private String splitCount;

    public String getQuyuCitycode() {
        return quyuCitycode;
    }

    public void setQuyuCitycode(String quyuCitycode) {
        this.quyuCitycode = quyuCitycode;
    }

    private String quyuCitycode;

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller are visible
     * on this object and are parceled on the next write.
     */
    public List<HouseFuZeRens> getHouseFuZeRens() {
        return houseFuZeRens;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through this
     * object.
     */
    public void setHouseFuZeRens(List<HouseFuZeRens> houseFuZeRens) {
        this.houseFuZeRens = houseFuZeRens;
    }

    /**
     * Parceled with writeTypedList and rebuilt with HouseFuZeRens.CREATOR as an ArrayList. A null
     * list is written as a count of -1 and reads back as null, while an empty list reads back as
     * an empty list.
     */
    private List<HouseFuZeRens> houseFuZeRens;
    private String chaoXiang;
    private String chaoXiangId;
    private String chu;
    private String chuzuCount;
    private String ct;
    private String daoQiTime;
    private String diJia;
    private String dianZi;
    private String dianZiType;
    private String fangJianId;
    private String fangJianName;
    private String fangNo;

    public String getDdingLockState() {
        return ddingLockState;
    }

    public void setDdingLockState(String ddingLockState) {
        this.ddingLockState = ddingLockState;
    }

    /**
     * Placed in the parcel after zukePhone and just before status, rather than near where it is
     * declared.
     */
    private String ddingLockState;
    private String houseAddress;
    private String huXingId;
    private String huXingName;
    private String huXingTu;
    private String id;
    private String isDelete;
    private String isSiPan;
    private String isSub;
    private String isSubChengZu;
    private String keZuDeff;
    private String keZuTime;
    private String louDanWei;
    private String men;
    private String menDanWei;
    private String mianJi;
    private String nianDai;
    /**
     * Held as text; nothing in this class checks that a child in subHouses carries its container's
     * id here.
     */
    private String parentId;
    private String qianDingTime;
    private String quyuAId;
    private String quyuAName;
    private String quyuBId;
    private String quyuBName;
    private String quyuCId;
    private String quyuCName;
    private String ranZi;
    private String ranZiType;
    private String remark;
    private String shi;
    private String shuiZi;
    private String shuiZiType;
    private String tai;
    private String taiZhang;
    private String ting;
    private String tuiJian;
    private String wei;
    private String weixiuIds;
    private String weixiuNames;
    private String weixiuTops;
    private String weixiuTypes;
    private String xingZhi;
    private String xingZhiId;
    private String yongTu;
    private String yongTuId;
    private String zhongShuiZi;
    private String zhongShuiZiType;
    private String zhuangTaiId;
    private String zhuangTaiName;
    private String zhuangXiuTypeId;
    private String zhuangXiuTypeName;
    private String zhuangxiuInfo;
    private String zuJin;
    private String zukeName;
    private String zukePhone;
    private String status;

    /**
     * Returns the live list of child records, not a copy.
     */
    public List<Housing> getSubHouses() {
        return subHouses;
    }

    public void setSubHouses(List<Housing> subHouses) {
        this.subHouses = subHouses;
    }

    /**
     * Recursive: each child is itself a Housing with its own subHouses, so parceling walks the
     * whole tree depth first. The structure must stay acyclic, because a record that is reachable
     * from its own subHouses would never finish writing.
     */
    private List<Housing> subHouses;//下属房屋

    public String getChaoXiang() {
        return chaoXiang;
    }

    public void setChaoXiang(String chaoXiang) {
        this.chaoXiang = chaoXiang;
    }

    public String getChaoXiangId() {
        return chaoXiangId;
    }

    public void setChaoXiangId(String chaoXiangId) {
        this.chaoXiangId = chaoXiangId;
    }

    public String getChu() {
        return chu;
    }

    public void setChu(String chu) {
        this.chu = chu;
    }

    public String getChuzuCount() {
        return chuzuCount;
    }

    public void setChuzuCount(String chuzuCount) {
        this.chuzuCount = chuzuCount;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getDaoQiTime() {
        return daoQiTime;
    }

    public void setDaoQiTime(String daoQiTime) {
        this.daoQiTime = daoQiTime;
    }

    public String getDiJia() {
        return diJia;
    }

    public void setDiJia(String diJia) {
        this.diJia = diJia;
    }

    public String getDianZi() {
        return dianZi;
    }

    public void setDianZi(String dianZi) {
        this.dianZi = dianZi;
    }

    public String getDianZiType() {
        return dianZiType;
    }

    public void setDianZiType(String dianZiType) {
        this.dianZiType = dianZiType;
    }

    public String getFangJianId() {
        return fangJianId;
    }

    public void setFangJianId(String fangJianId) {
        this.fangJianId = fangJianId;
    }

    public String getFangJianName() {
        return fangJianName;
    }

    public void setFangJianName(String fangJianName) {
        this.fangJianName = fangJianName;
    }

    public String getFangNo() {
        return fangNo;
    }

    public void setFangNo(String fangNo) {
        this.fangNo = fangNo;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getHuXingId() {
        return huXingId;
    }

    public void setHuXingId(String huXingId) {
        this.huXingId = huXingId;
    }

    public String getHuXingName() {
        return huXingName;
    }

    public void setHuXingName(String huXingName) {
        this.huXingName = huXingName;
    }

    public String getHuXingTu() {
        return huXingTu;
    }

    public void setHuXingTu(String huXingTu) {
        this.huXingTu = huXingTu;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsSiPan() {
        return isSiPan;
    }

    public void setIsSiPan(String isSiPan) {
        this.isSiPan = isSiPan;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    public String getIsSubChengZu() {
        return isSubChengZu;
    }

    public void setIsSubChengZu(String isSubChengZu) {
        this.isSubChengZu = isSubChengZu;
    }

    public String getKeZuDeff() {
        return keZuDeff;
    }

    public void setKeZuDeff(String keZuDeff) {
        this.keZuDeff = keZuDeff;
    }

    public String getKeZuTime() {
        return keZuTime;
    }

    public void setKeZuTime(String keZuTime) {
        this.keZuTime = keZuTime;
    }

    public String getLouCengB() {
        return louCengB;
    }

    public void setLouCengB(String louCengB) {
        this.louCengB = louCengB;
    }

    public String getLouDanWei() {
        return louDanWei;
    }

    public void setLouDanWei(String louDanWei) {
        this.louDanWei = louDanWei;
    }

    public String getMen() {
        return men;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public String getMenDanWei() {
        return menDanWei;
    }

    public void setMenDanWei(String menDanWei) {
        this.menDanWei = menDanWei;
    }

    public String getMianJi() {
        return mianJi;
    }

    public void setMianJi(String mianJi) {
        this.mianJi = mianJi;
    }

    public String getNianDai() {
        return nianDai;
    }

    public void setNianDai(String nianDai) {
        this.nianDai = nianDai;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getQianDingTime() {
        return qianDingTime;
    }

    public void setQianDingTime(String qianDingTime) {
        this.qianDingTime = qianDingTime;
    }

    public String getQuyuAId() {
        return quyuAId;
    }

    public void setQuyuAId(String quyuAId) {
        this.quyuAId = quyuAId;
    }

    public String getQuyuAName() {
        return quyuAName;
    }

    public void setQuyuAName(String quyuAName) {
        this.quyuAName = quyuAName;
    }

    public String getQuyuBId() {
        return quyuBId;
    }

    public void setQuyuBId(String quyuBId) {
        this.quyuBId = quyuBId;
    }

    public String getQuyuBName() {
        return quyuBName;
    }

    public void setQuyuBName(String quyuBName) {
        this.quyuBName = quyuBName;
    }

    public String getQuyuCId() {
        return quyuCId;
    }

    public void setQuyuCId(String quyuCId) {
        this.quyuCId = quyuCId;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public String getRanZi() {
        return ranZi;
    }

    public void setRanZi(String ranZi) {
        this.ranZi = ranZi;
    }

    public String getRanZiType() {
        return ranZiType;
    }

    public void setRanZiType(String ranZiType) {
        this.ranZiType = ranZiType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getShuiZi() {
        return shuiZi;
    }

    public void setShuiZi(String shuiZi) {
        this.shuiZi = shuiZi;
    }

    public String getShuiZiType() {
        return shuiZiType;
    }

    public void setShuiZiType(String shuiZiType) {
        this.shuiZiType = shuiZiType;
    }

    public String getTai() {
        return tai;
    }

    public void setTai(String tai) {
        this.tai = tai;
    }

    public String getTaiZhang() {
        return taiZhang;
    }

    public void setTaiZhang(String taiZhang) {
        this.taiZhang = taiZhang;
    }

    public String getTing() {
        return ting;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public String getTuiJian() {
        return tuiJian;
    }

    public void setTuiJian(String tuiJian) {
        this.tuiJian = tuiJian;
    }

    public String getWei() {
        return wei;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public String getWeixiuIds() {
        return weixiuIds;
    }

    public void setWeixiuIds(String weixiuIds) {
        this.weixiuIds = weixiuIds;
    }

    public String getWeixiuNames() {
        return weixiuNames;
    }

    public void setWeixiuNames(String weixiuNames) {
        this.weixiuNames = weixiuNames;
    }

    public String getWeixiuTops() {
        return weixiuTops;
    }

    public void setWeixiuTops(String weixiuTops) {
        this.weixiuTops = weixiuTops;
    }

    public String getWeixiuTypes() {
        return weixiuTypes;
    }

    public void setWeixiuTypes(String weixiuTypes) {
        this.weixiuTypes = weixiuTypes;
    }

    public String getXingZhi() {
        return xingZhi;
    }

    public void setXingZhi(String xingZhi) {
        this.xingZhi = xingZhi;
    }

    public String getXingZhiId() {
        return xingZhiId;
    }

    public void setXingZhiId(String xingZhiId) {
        this.xingZhiId = xingZhiId;
    }

    public String getYongTu() {
        return yongTu;
    }

    public void setYongTu(String yongTu) {
        this.yongTu = yongTu;
    }

    public String getYongTuId() {
        return yongTuId;
    }

    public void setYongTuId(String yongTuId) {
        this.yongTuId = yongTuId;
    }

    public String getZhongShuiZi() {
        return zhongShuiZi;
    }

    public void setZhongShuiZi(String zhongShuiZi) {
        this.zhongShuiZi = zhongShuiZi;
    }

    public String getZhongShuiZiType() {
        return zhongShuiZiType;
    }

    public void setZhongShuiZiType(String zhongShuiZiType) {
        this.zhongShuiZiType = zhongShuiZiType;
    }

    public String getZhuangTaiId() {
        return zhuangTaiId;
    }

    public void setZhuangTaiId(String zhuangTaiId) {
        this.zhuangTaiId = zhuangTaiId;
    }

    public String getZhuangTaiName() {
        return zhuangTaiName;
    }

    public void setZhuangTaiName(String zhuangTaiName) {
        this.zhuangTaiName = zhuangTaiName;
    }

    public String getZhuangXiuTypeId() {
        return zhuangXiuTypeId;
    }

    public void setZhuangXiuTypeId(String zhuangXiuTypeId) {
        this.zhuangXiuTypeId = zhuangXiuTypeId;
    }

    public String getZhuangXiuTypeName() {
        return zhuangXiuTypeName;
    }

    public void setZhuangXiuTypeName(String zhuangXiuTypeName) {
        this.zhuangXiuTypeName = zhuangXiuTypeName;
    }

    public String getZhuangxiuInfo() {
        return zhuangxiuInfo;
    }

    public void setZhuangxiuInfo(String zhuangxiuInfo) {
        this.zhuangxiuInfo = zhuangxiuInfo;
    }

    public String getZuJin() {
        return zuJin;
    }

    public void setZuJin(String zuJin) {
        this.zuJin = zuJin;
    }

    public String getZukeName() {
        return zukeName;
    }

    public void setZukeName(String zukeName) {
        this.zukeName = zukeName;
    }

    public String getZukePhone() {
        return zukePhone;
    }

    public void setZukePhone(String zukePhone) {
        this.zukePhone = zukePhone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Parceled last of all, through writeTypedList, with each element flattened by PicUrl's own
     * code.
     */
    private List<PicUrl> housePics;

    /**
     * Returns the stored list reference; it is null unless it was set or read from a parcel that
     * held a list.
     */
    public List<PicUrl> getHousePics() {
        return housePics;
    }

    public void setHousePics(List<PicUrl> housePics) {
        this.housePics = housePics;
    }

    /**
     * Returns 0, which reports no special contents such as file descriptors; none of the fields
     * declared here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values by position only, with no field names or version marker, so the reader must
     * consume them in exactly this order with matching read methods. For example, adding a
     * writeString between zuJin and zukeName without a matching readString would load the new
     * value into zukeName, shift zukePhone, ddingLockState and status down by one, and make the
     * list reads start on string data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is forwarded so nested objects see the same write context. A null object is
        // written as a null class name, and readParcelable then returns null.
        dest.writeParcelable(this.fangZhuTypeZiDian, flags);
        // writeValue writes a type tag followed by the int, or a null tag when the field is null;
        // the constructor's readValue depends on that tag to restore either case.
        dest.writeValue(this.isDaiWanShan);
        dest.writeString(this.isTeJia);
        dest.writeString(this.teJiaBegin);
        dest.writeString(this.teJiaEnd);
        dest.writeString(this.teJiaNote);
        // heTong is written here, between the teJia strings and zuJinMin, and the constructor
        // reads it at the same point.
        dest.writeParcelable(this.heTong, flags);
        dest.writeString(this.zuJinMin);
        dest.writeString(this.louCengBieMing);
        dest.writeString(this.checkStatusLevel);
        dest.writeString(this.checkStatusLevelByXuQian);
        dest.writeString(this.wuyePhone);
        // The only primitive write; it always takes exactly one int slot, whatever the value.
        dest.writeInt(this.chengZuStatus);
        dest.writeString(this.isSubShouDing);
        // Second DictionaryBean, again through writeParcelable so that null is allowed.
        dest.writeParcelable(this.zhuangtaiJSON, flags);
        dest.writeString(this.buMenId);
        dest.writeString(this.buMenName);
        dest.writeString(this.buMenNames);
        dest.writeString(this.chanQuanNo);
        dest.writeString(this.chaoXiang);
        dest.writeString(this.chaoXiangId);
        dest.writeString(this.chu);
        dest.writeString(this.chuzuCount);
        dest.writeString(this.ct);
        dest.writeString(this.daoQiTime);
        dest.writeString(this.diJia);
        dest.writeString(this.dianZi);
        dest.writeString(this.dianZiType);
        dest.writeString(this.fangJianId);
        dest.writeString(this.fangJianName);
        dest.writeString(this.fangNo);
        dest.writeString(this.fangZhuId);
        dest.writeString(this.fangZhuNickName);
        dest.writeString(this.fangZhuPhone);
        dest.writeString(this.fangZhuSFZNo);
        dest.writeString(this.fuZeRenId);
        dest.writeString(this.fuZeRenIds);
        dest.writeString(this.fuZeRenName);
        dest.writeString(this.fuZeRenNames);
        dest.writeString(this.heTongNo);
        dest.writeString(this.houseAddress);
        // The typed list sits in the middle of the stream, so if HouseFuZeRens writes and reads a
        // different number of values, every field after it, starting with keZuDeffCheng, is read
        // from the wrong position.
        dest.writeTypedList(this.houseFuZeRens);
        // Written here, after the list, rather than beside keZuDeff; the reader mirrors this exact
        // spot.
        dest.writeString(this.keZuDeffCheng);
        dest.writeString(this.huXingId);
        dest.writeString(this.huXingName);
        dest.writeString(this.huXingTu);
        dest.writeString(this.id);
        dest.writeString(this.isDelete);
        dest.writeString(this.isSiPan);
        dest.writeString(this.isSub);
        dest.writeString(this.isSubChengZu);
        dest.writeString(this.keZuDeff);
        dest.writeString(this.keZuTime);
        // lat and lng are written between keZuTime and louCengA, which is not their declaration
        // order.
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.louCengA);
        dest.writeString(this.louCengB);
        dest.writeString(this.louDanWei);
        dest.writeString(this.louNo);
        dest.writeString(this.men);
        dest.writeString(this.menDanWei);
        dest.writeString(this.menDianNames);
        dest.writeString(this.mianJi);
        dest.writeString(this.nianDai);
        dest.writeString(this.parentId);
        dest.writeString(this.qianDingTime);
        dest.writeString(this.quyuAId);
        dest.writeString(this.quyuAName);
        dest.writeString(this.quyuBId);
        dest.writeString(this.quyuBName);
        dest.writeString(this.quyuCId);
        dest.writeString(this.quyuCName);
        // quyuCitycode follows the three region name and id pairs.
        dest.writeString(this.quyuCitycode);
        dest.writeString(this.ranZi);
        dest.writeString(this.ranZiType);
        dest.writeString(this.remark);
        dest.writeString(this.shi);
        dest.writeString(this.shuiZi);
        dest.writeString(this.shuiZiType);
        dest.writeString(this.splitCount);
        dest.writeString(this.tai);
        dest.writeString(this.taiZhang);
        dest.writeString(this.ting);
        dest.writeString(this.tuiJian);
        dest.writeString(this.wei);
        dest.writeString(this.weixiuIds);
        dest.writeString(this.weixiuNames);
        dest.writeString(this.weixiuTops);
        dest.writeString(this.weixiuTypes);
        dest.writeString(this.xingZhi);
        dest.writeString(this.xingZhiId);
        dest.writeString(this.yongTu);
        dest.writeString(this.yongTuId);
        dest.writeString(this.zhongShuiZi);
        dest.writeString(this.zhongShuiZiType);
        dest.writeString(this.zhuangTaiId);
        dest.writeString(this.zhuangTaiName);
        dest.writeString(this.zhuangXiuTypeId);
        dest.writeString(this.zhuangXiuTypeName);
        dest.writeString(this.zhuangxiuInfo);
        dest.writeString(this.zuJin);
        dest.writeString(this.zukeName);
        dest.writeString(this.zukePhone);
        // ddingLockState and status are the last strings written before the two trailing lists.
        dest.writeString(this.ddingLockState);
        dest.writeString(this.status);
        // Each child is written by a recursive call to this method, so the parcel grows with the
        // size of the whole subtree.
        dest.writeTypedList(this.subHouses);
        // Written last, so the constructor must read it last.
        dest.writeTypedList(this.housePics);
    }

    /**
     * Rebuilds a record by reading in exactly the sequence that writeToParcel used. It is reached
     * through CREATOR.createFromParcel and, being protected, also from subclasses and the same
     * package.
     */
    protected Housing(Parcel in) {
        // readParcelable looks up the class by the name stored in the parcel, so it is given
        // DictionaryBean's loader to resolve the app's own class.
        this.fangZhuTypeZiDian = in.readParcelable(DictionaryBean.class.getClassLoader());
        // readValue returns Object, and the cast holds because writeValue stored either an Integer
        // or null at this position.
        this.isDaiWanShan = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isTeJia = in.readString();
        this.teJiaBegin = in.readString();
        this.teJiaEnd = in.readString();
        this.teJiaNote = in.readString();
        // Must stay at this position, between teJiaNote and zuJinMin, to match the write side.
        this.heTong = in.readParcelable(HeTong.class.getClassLoader());
        this.zuJinMin = in.readString();
        this.louCengBieMing = in.readString();
        this.checkStatusLevel = in.readString();
        this.checkStatusLevelByXuQian = in.readString();
        this.wuyePhone = in.readString();
        // readInt pairs with the single writeInt; changing the field to a boxed type would need
        // writeValue and readValue on both sides.
        this.chengZuStatus = in.readInt();
        this.isSubShouDing = in.readString();
        // Read with DictionaryBean's loader, like fangZhuTypeZiDian.
        this.zhuangtaiJSON = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.buMenId = in.readString();
        this.buMenName = in.readString();
        this.buMenNames = in.readString();
        this.chanQuanNo = in.readString();
        this.chaoXiang = in.readString();
        this.chaoXiangId = in.readString();
        this.chu = in.readString();
        this.chuzuCount = in.readString();
        this.ct = in.readString();
        this.daoQiTime = in.readString();
        this.diJia = in.readString();
        this.dianZi = in.readString();
        this.dianZiType = in.readString();
        this.fangJianId = in.readString();
        this.fangJianName = in.readString();
        this.fangNo = in.readString();
        this.fangZhuId = in.readString();
        this.fangZhuNickName = in.readString();
        this.fangZhuPhone = in.readString();
        this.fangZhuSFZNo = in.readString();
        this.fuZeRenId = in.readString();
        this.fuZeRenIds = in.readString();
        this.fuZeRenName = in.readString();
        this.fuZeRenNames = in.readString();
        this.heTongNo = in.readString();
        this.houseAddress = in.readString();
        // createTypedArrayList builds a new ArrayList from the stored count, or returns null when
        // the count was -1.
        this.houseFuZeRens = in.createTypedArrayList(HouseFuZeRens.CREATOR);
        // Read right after the typed list, matching where keZuDeffCheng was written.
        this.keZuDeffCheng = in.readString();
        this.huXingId = in.readString();
        this.huXingName = in.readString();
        this.huXingTu = in.readString();
        this.id = in.readString();
        this.isDelete = in.readString();
        this.isSiPan = in.readString();
        this.isSub = in.readString();
        this.isSubChengZu = in.readString();
        this.keZuDeff = in.readString();
        this.keZuTime = in.readString();
        // lat and lng are read between keZuTime and louCengA, matching the write order.
        this.lat = in.readString();
        this.lng = in.readString();
        this.louCengA = in.readString();
        this.louCengB = in.readString();
        this.louDanWei = in.readString();
        this.louNo = in.readString();
        this.men = in.readString();
        this.menDanWei = in.readString();
        this.menDianNames = in.readString();
        this.mianJi = in.readString();
        this.nianDai = in.readString();
        this.parentId = in.readString();
        this.qianDingTime = in.readString();
        this.quyuAId = in.readString();
        this.quyuAName = in.readString();
        this.quyuBId = in.readString();
        this.quyuBName = in.readString();
        this.quyuCId = in.readString();
        this.quyuCName = in.readString();
        this.quyuCitycode = in.readString();
        this.ranZi = in.readString();
        this.ranZiType = in.readString();
        this.remark = in.readString();
        this.shi = in.readString();
        this.shuiZi = in.readString();
        this.shuiZiType = in.readString();
        // splitCount comes back as text, exactly as it was written.
        this.splitCount = in.readString();
        this.tai = in.readString();
        this.taiZhang = in.readString();
        this.ting = in.readString();
        this.tuiJian = in.readString();
        this.wei = in.readString();
        this.weixiuIds = in.readString();
        this.weixiuNames = in.readString();
        this.weixiuTops = in.readString();
        this.weixiuTypes = in.readString();
        this.xingZhi = in.readString();
        this.xingZhiId = in.readString();
        this.yongTu = in.readString();
        this.yongTuId = in.readString();
        this.zhongShuiZi = in.readString();
        this.zhongShuiZiType = in.readString();
        this.zhuangTaiId = in.readString();
        this.zhuangTaiName = in.readString();
        this.zhuangXiuTypeId = in.readString();
        this.zhuangXiuTypeName = in.readString();
        this.zhuangxiuInfo = in.readString();
        this.zuJin = in.readString();
        this.zukeName = in.readString();
        this.zukePhone = in.readString();
        // ddingLockState and then status are read last among the strings, just before the two
        // lists.
        this.ddingLockState = in.readString();
        this.status = in.readString();
        // Recursion: each child is rebuilt through Housing.CREATOR, which calls this constructor
        // again for that child and its own subHouses.
        this.subHouses = in.createTypedArrayList(Housing.CREATOR);
        // Read last, matching the final writeTypedList in writeToParcel.
        this.housePics = in.createTypedArrayList(PicUrl.CREATOR);
    }

    /**
     * Android finds this object by reflection through its exact name and public static final form,
     * so renaming it or making it non-static breaks unparceling of Housing, including nested
     * subHouses.
     */
    public static final Creator<Housing> CREATOR = new Creator<Housing>() {
        @Override
        public Housing createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in their written
            // order.
            return new Housing(source);
        }

        @Override
        public Housing[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill; a size of
            // 0 gives an empty array.
            return new Housing[size];
        }
    };
}
