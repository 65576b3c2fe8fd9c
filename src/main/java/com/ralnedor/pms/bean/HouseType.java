/*
 * A data holder for one property record. It keeps many values, most as raw Strings, alongside
 * dictionary entries, a picture list and nested objects, and each is reached through a getter and
 * setter that touch the field directly. Beyond storage it adds three behaviours: getFangjianName
 * rewrites one room name, and two lazily built, cached address strings are assembled from louNo,
 * men, fangNo and quyuCName. The object is flattened into an Android Parcel, where writeToParcel
 * and the protected Parcel constructor must visit the same fields in the same order. The two
 * cached strings appear in neither fastjson output nor the Parcel.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Parcelable obliges the class to supply describeContents, writeToParcel and a public
 * static CREATOR. CREATOR rebuilds an instance through the protected Parcel constructor, which is
 * why that constructor reads fields in exactly the sequence writeToParcel writes them.
 */
public class HouseType implements Parcelable {
    /**
     * Scalar values, including coordinates, counts, times and the is-prefixed flags, are held as
     * String, so this class does no parsing or range checking. Callers must convert them
     * themselves and be ready for null, which is the value every such field has on a freshly
     * constructed instance.
     */
    private String chengZuEnd;
    private String chengZuStar;
    private String fullAddress;
    private String days;
    private String isShared;
    private String cityId;
    private String houseRoomTypeId;
    private String isBack;
    private String isDaili;
    /**
     * taiZhang and taizhang, declared further down, are two independent fields that differ only in
     * letter case. Each has its own getter, setter and Parcel slot, so writing one never updates
     * the other.
     */
    private String taiZhang;
    private String zhuangxiutypeName;
    private String houseStatus;
    /**
     * Declared as ArrayList rather than List, so setPicList accepts only an ArrayList. The Parcel
     * constructor fills it with createTypedArrayList, which yields an ArrayList and so fits this
     * type directly.
     */
    private ArrayList<PicUrl> picList;
    /**
     * tese is carried through the Parcel with writeTypedList and rebuilt with
     * DictionaryBean.CREATOR, so DictionaryBean must keep a CREATOR usable by that call.
     */
    private List<DictionaryBean> tese;
    /**
     * Unlike the tese list, these four single DictionaryBean values go through writeParcelable and
     * readParcelable, which record the concrete class name, so a null value round-trips as null.
     */
    private DictionaryBean chaoxiang;
    private DictionaryBean huxing;
    private DictionaryBean zhuangtai;
    private DictionaryBean zhuangxiutype;
    /**
     * The nested objects from here to houseShouding are held by reference, and their getters hand
     * back that same object, not a copy. Each must itself be Parcelable for the writeParcelable
     * calls in writeToParcel to accept it.
     */
    private HouseChengZu chengzu;
    private HouseDecoration houseDecoration;
    private HouseRoomType houseRoomType;
    private HouseShouding houseShouding;
    private String niandai;
    private String isnotSubqianyue;
    private String buMenIds;
    private String buMenNames;
    private String bumenId;
    private String bumenName;
    private String chanquanNo;
    private String checkstatusLevel;
    private String checkstatusLevelXuqian;
    private String chengZuId;
    private String chengzuStatus;
    private String chu;
    private String chuzuCount;
    private String ct;
    private String ctId;
    private String daoQiTime;
    private String dijia;
    private String et;
    private String etId;
    private String fangNo;
    private String fangZhuId;
    private String fangZhuName;
    private String fangZhuNickname;
    private String fangZhuPhone;
    private String fangZhuSfzNo;
    private String fangZhuTypeId;
    private String fangjianName;
    private String fangjianId;
    private String fuzerenId;
    private String fuzerenName;
    private String gcid;
    private String hetongNo;
    private String huxingtu;
    private String id;
    private String isChengzued;
    private String isDaiWanShan;
    private String isDelete;
    private String isDeleteLevelA;
    private String isDirty;
    private String isJizhong;
    private String isTeJia;
    private String isTurnRent;
    private String issub;
    private String issubChengzu;
    private String issubShouding;
    private String iswuxiaoYuanyin;
    private String kezuTime;
    private String kongZhiTian;
    private String lat;
    private String lng;
    private String louNo;
    private String loucengA;
    private String loucengB;
    private String loucengBieming;
    private String men;
    private String menDianIds;
    private String menDianNames;
    private String mianji;
    private String parentId;
    private String qiandingTime;
    private String quyuAId;
    private String quyuAName;
    private String quyuBId;
    private String quyuBName;
    private String quyuCId;
    private String quyuCName;
    private String quyuCitycode;
    private String quyuDName;
    private String quyuDId;
    private String desc;
    private String remark;
    private String shi;
    private String splitCount;
    private String subchengzuedCount;
    private String tai;
    private String taizhang;
    private String teJiaBegin;
    private String teJiaEnd;
    private String teJiaNote;
    private String ting;
    private String tuiJian;
    private String wei;
    private String weixiuIds;
    private String weixiuNames;
    private String weixiuTops;
    private String weixiuTypes;
    private String wuyePhone;
    private String xingzhi;
    private String xingzhiId;
    private String yongtu;
    private String yongtuId;
    private String youxiaoCount;
    private String zujin;
    private String zujinMin;
    private String zukeName;
    private String isWater;//是否有水表
    private String isElemeter;
    /**
     * isLock and islock are separate fields that differ only in case. Both are written and read in
     * the Parcel, one after the other, and neither getter falls back to the other when its own
     * value is null.
     */
    private String isLock;
    private String islock;
    private String supportDynamicPassword;//是否有动态密码
    private String lockId;
    private String lockType;
    private String password;
    /**
     * The only primitive field, so unlike the String flags it cannot be null and starts as false.
     * In the Parcel it travels as a single byte.
     */
    private boolean isSelect;
    private String zukePhone;//租客电话
    private String zhuangxiuInfo;
    private String status;//房屋状态
    private String hasLock;//是否有智能锁
    private String shoudingStatus;
    private String isYd;
    private String payMethod;//付款方式
    private String houseType;
    /**
     * A list of HouseFuZeRens entries written near the end of the Parcel with writeTypedList. Its
     * position between houseType and meterNO must stay the same on the write and read sides.
     */
    private List<HouseFuZeRens> houserFuzerenArray;
    private String meterNO;
    private String meterId;
    private String feiLv;
    private String meterStatus;

    /**
     * Leaves every reference field null and isSelect false, so an instance built this way is
     * filled only through the setters.
     */
    public HouseType() {

    }

    /**
     * From here on, every getter and setter is a direct field read or write with no validation,
     * trimming, defaulting or copying, except getFangjianName and the two getLocal methods.
     * Passing null to a setter simply stores null.
     */
    public String getBuMenIds() {
        return buMenIds;
    }

    public String getBuMenNames() {
        return buMenNames;
    }

    public void setBuMenIds(String buMenIds) {
        this.buMenIds = buMenIds;
    }

    public void setBuMenNames(String buMenNames) {
        this.buMenNames = buMenNames;
    }

    public String getBumenId() {
        return bumenId;
    }

    public void setBumenId(String bumenId) {
        this.bumenId = bumenId;
    }

    public String getBumenName() {
        return bumenName;
    }

    public void setBumenName(String bumenName) {
        this.bumenName = bumenName;
    }

    public String getChanquanNo() {
        return chanquanNo;
    }

    /**
     * Returns the stored DictionaryBean reference itself rather than a copy.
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

    public String getChengZuEnd() {
        return chengZuEnd;
    }

    public String getChengZuId() {
        return chengZuId;
    }

    public String getChengZuStar() {
        return chengZuStar;
    }

    public HouseChengZu getChengzu() {
        return chengzu;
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

    public String getDays() {
        return days;
    }

    public String getDesc() {
        return desc;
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

    public String getFangjianId() {
        return fangjianId;
    }

    /**
     * This is one of the getters that does more than read a field: the stored text 整租 is reported
     * as 公区, while any other value, null included, is returned unchanged. The field itself keeps
     * the original text, and writeToParcel writes the field, not this result.
     */
    public String getFangjianName() {
        // Calling equals on the literal rather than on the field avoids a NullPointerException
        // when fangjianName is null. For example, fangjianName 整租 gives 公区, while 101 is returned
        // as it is.
        if ("整租".equals(fangjianName)) {
            return "公区";
        }
        return fangjianName;
    }

    public String getFeiLv() {
        return feiLv;
    }

    /**
     * fullAddress is a stored value set from outside. It is unrelated to
     * getLocalXiaoquFullAddress, which builds its own text from quyuCName and the building, unit
     * and room parts.
     */
    public String getFullAddress() {
        return fullAddress;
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

    public String getHasLock() {
        return hasLock;
    }

    public String getHetongNo() {
        return hetongNo;
    }

    public HouseDecoration getHouseDecoration() {
        return houseDecoration;
    }

    public HouseRoomType getHouseRoomType() {
        return houseRoomType;
    }

    public String getHouseRoomTypeId() {
        return houseRoomTypeId;
    }

    public HouseShouding getHouseShouding() {
        return houseShouding;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public String getHouseType() {
        return houseType;
    }

    /**
     * Returns the stored list reference. After a null list has been parcelled and read back, this
     * is null, not an empty list.
     */
    public List<HouseFuZeRens> getHouserFuzerenArray() {
        return houserFuzerenArray;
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
        return isDaiWanShan ;
    }

    public String getIsDaili() {
        return isDaili;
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

    public String getIsElemeter() {
        return isElemeter;
    }

    public String getIsJizhong() {
        return isJizhong;
    }

    public String getIsLock() {
        return isLock;
    }

    /**
     * Uses a get prefix although the field is boolean, and is paired with setIsSelect. It reports
     * the plain false default until set.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public String getIsShared() {
        return isShared;
    }

    public String getIsTeJia() {
        return isTeJia;
    }

    public String getIsTurnRent() {
        return isTurnRent;
    }

    public String getIsWater() {
        return isWater;
    }

    public String getIsYd() {
        return isYd;
    }

    public String getIslock() {
        return islock;
    }

    public String getIsnotSubqianyue() {
        return isnotSubqianyue;
    }

    public String getIssub() {
        return issub;
    }

    public String getIssubChengzu() {
        return issubChengzu;
    }

    public String getIssubShouding() {
        return issubShouding;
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

    /**
     * Cache for getLocalLuoMenFang, where null means not built yet. The JSONField annotation keeps
     * it out of fastjson output, and writeToParcel skips it, so an unparcelled copy starts with it
     * null and rebuilds it on first use.
     */
    @JSONField(serialize = false)
    private String localLuoMenFang;

    /**
     * Cache for getLocalXiaoquFullAddress, with the same null-means-unbuilt rule. It is excluded
     * from fastjson serialization and from the Parcel in the same way.
     */
    @JSONField(serialize = false)
    private String localXiaoquFullAddress;

    /**
     * Builds the building, unit and room text once and caches it. Later calls return the cached
     * String even if setLouNo, setMen or setFangNo have changed the parts since, because no setter
     * clears localLuoMenFang.
     */
    public String getLocalLuoMenFang() {
        // Only null triggers a build. An empty String, produced when all three parts were empty,
        // counts as built and is returned as is.
        if (localLuoMenFang != null) {
            return localLuoMenFang;
        } else {
            // The builder comes from Utils.getThreadSafeStringBuilder. The cached value is taken
            // with toString, which yields a separate String, so later reuse of that builder does
            // not alter what is cached here.
            StringBuilder threadSafeStringBuilder = Utils.getThreadSafeStringBuilder();
            // Each part is appended with its suffix only when StringUtil.isNotEmpty accepts it, in
            // the fixed order louNo, men, fangNo. With louNo 3, men 2 and fangNo 101 the appended
            // text is 3座栋2单元101室; with men empty it is 3座栋101室.
            if (StringUtil.isNotEmpty(louNo)) {
                threadSafeStringBuilder.append(louNo).append("座栋");
            }
            if (StringUtil.isNotEmpty(men)) {
                threadSafeStringBuilder.append(men).append("单元");
            }
            if (StringUtil.isNotEmpty(fangNo)) {
                threadSafeStringBuilder.append(fangNo).append("室");
            }
            // Stored before returning, so the next call takes the early branch above.
            localLuoMenFang = threadSafeStringBuilder.toString();
            return localLuoMenFang;
        }
    }

    /**
     * Same lazy build and cache as getLocalLuoMenFang, but the text starts with quyuCName. This
     * cache is likewise not cleared by setQuyuCName or any other setter.
     */
    public String getLocalXiaoquFullAddress() {
        if (localXiaoquFullAddress != null) {
            return localXiaoquFullAddress;
        } else {
            StringBuilder threadSafeStringBuilder = Utils.getThreadSafeStringBuilder();

            // quyuCName is appended with no suffix or separator. So quyuCName X with louNo 3, men
            // 2 and fangNo 101 appends X3座栋2单元101室, and if only quyuCName is non-empty the result
            // is just that name.
            if (StringUtil.isNotEmpty(quyuCName)) {
                threadSafeStringBuilder.append(quyuCName);
            }
            if (StringUtil.isNotEmpty(louNo)) {
                threadSafeStringBuilder.append(louNo).append("座栋");
            }
            if (StringUtil.isNotEmpty(men)) {
                threadSafeStringBuilder.append(men).append("单元");
            }
            if (StringUtil.isNotEmpty(fangNo)) {
                threadSafeStringBuilder.append(fangNo).append("室");
            }
            // Cached here. An all-empty build leaves an empty String that is not rebuilt on later
            // calls.
            localXiaoquFullAddress = threadSafeStringBuilder.toString();
            return localXiaoquFullAddress;
        }

    }

    public String getLockId() {
        return lockId;
    }

    public String getLockType() {
        return lockType;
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

    public String getMeterId() {
        return meterId;
    }

    public String getMeterNO() {
        return meterNO;
    }

    public String getMeterStatus() {
        return meterStatus;
    }

    public String getMianji() {
        return mianji;
    }

    public String getNiandai() {
        return niandai;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPassword() {
        return password;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * Returns the live ArrayList, so callers that add or remove pictures change this object's list
     * directly.
     */
    public ArrayList<PicUrl> getPicList() {
        return picList;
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

    public String getQuyuCitycode() {
        return quyuCitycode;
    }

    public String getQuyuDId() {
        return quyuDId;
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

    public String getShoudingStatus() {
        return shoudingStatus;
    }

    public String getSplitCount() {
        return splitCount;
    }

    public String getStatus() {
        return status;
    }

    public String getSubchengzuedCount() {
        return subchengzuedCount;
    }

    public String getSupportDynamicPassword() {
        return supportDynamicPassword;
    }

    public String getTai() {
        return tai;
    }

    /**
     * getTaiZhang reads taiZhang, while getTaizhang below reads the separate taizhang field.
     */
    public String getTaiZhang() {
        return taiZhang;
    }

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

    public List<DictionaryBean> getTese() {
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

    public DictionaryBean getZhuangxiutype() {
        return zhuangxiutype;
    }
    /**
     * zhuangxiutypeName is its own String, filled independently of the zhuangxiutype
     * DictionaryBean. Nothing here keeps the two in step.
     */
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

    public void setChanquanNo(String chanquanNo) {
        this.chanquanNo = chanquanNo;
    }

    public void setChaoxiang(DictionaryBean chaoxiang) {
        this.chaoxiang = chaoxiang;
    }

    public void setCheckstatusLevel(String checkstatusLevel) {
        this.checkstatusLevel = checkstatusLevel;
    }

    public void setCheckstatusLevelXuqian(String checkstatusLevelXuqian) {
        this.checkstatusLevelXuqian = checkstatusLevelXuqian;
    }

    public void setChengZuEnd(String chengZuEnd) {
        this.chengZuEnd = chengZuEnd;
    }

    public void setChengZuId(String chengZuId) {
        this.chengZuId = chengZuId;
    }

    public void setChengZuStar(String chengZuStar) {
        this.chengZuStar = chengZuStar;
    }

    public void setChengzu(HouseChengZu chengzu) {
        this.chengzu = chengzu;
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

    public void setDays(String days) {
        this.days = days;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    /**
     * Changing fangNo after getLocalLuoMenFang or getLocalXiaoquFullAddress has run does not
     * refresh their cached text.
     */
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

    public void setFangjianId(String fangjianId) {
        this.fangjianId = fangjianId;
    }

    /**
     * Stores the raw name; the 整租 to 公区 rewrite happens only in getFangjianName. A value read
     * through that getter and set back here is therefore stored as 公区.
     */
    public void setFangjianName(String fangjianName) {
        this.fangjianName = fangjianName;
    }

    public void setFeiLv(String feiLv) {
        this.feiLv = feiLv;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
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

    public void setHasLock(String hasLock) {
        this.hasLock = hasLock;
    }

    public void setHetongNo(String hetongNo) {
        this.hetongNo = hetongNo;
    }

    public void setHouseDecoration(HouseDecoration houseDecoration) {
        this.houseDecoration = houseDecoration;
    }

    public void setHouseRoomType(HouseRoomType houseRoomType) {
        this.houseRoomType = houseRoomType;
    }

    public void setHouseRoomTypeId(String houseRoomTypeId) {
        this.houseRoomTypeId = houseRoomTypeId;
    }

    public void setHouseShouding(HouseShouding houseShouding) {
        this.houseShouding = houseShouding;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHouserFuzerenArray(List<HouseFuZeRens> houserFuzerenArray) {
        this.houserFuzerenArray = houserFuzerenArray;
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

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsDeleteLevelA(String isDeleteLevelA) {
        this.isDeleteLevelA = isDeleteLevelA;
    }

    public void setIsDirty(String isDirty) {
        this.isDirty = isDirty;
    }

    public void setIsElemeter(String isElemeter) {
        this.isElemeter = isElemeter;
    }

    public void setIsJizhong(String isJizhong) {
        this.isJizhong = isJizhong;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    /**
     * Sets the only boolean field, which the Parcel carries as 1 or 0.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public void setIsTeJia(String isTeJia) {
        this.isTeJia = isTeJia;
    }

    public void setIsTurnRent(String isTurnRent) {
        this.isTurnRent = isTurnRent;
    }

    public void setIsWater(String isWater) {
        this.isWater = isWater;
    }

    public void setIsYd(String isYd) {
        this.isYd = isYd;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public void setIsnotSubqianyue(String isnotSubqianyue) {
        this.isnotSubqianyue = isnotSubqianyue;
    }

    public void setIssub(String issub) {
        this.issub = issub;
    }

    public void setIssubChengzu(String issubChengzu) {
        this.issubChengzu = issubChengzu;
    }

    public void setIssubShouding(String issubShouding) {
        this.issubShouding = issubShouding;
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

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    /**
     * Like setMen and setFangNo, this only replaces the field; the two cached address strings are
     * not reset.
     */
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

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public void setMeterNO(String meterNO) {
        this.meterNO = meterNO;
    }

    public void setMeterStatus(String meterStatus) {
        this.meterStatus = meterStatus;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public void setNiandai(String niandai) {
        this.niandai = niandai;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Keeps the given ArrayList reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setPicList(ArrayList<PicUrl> picList) {
        this.picList = picList;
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

    /**
     * Does not clear localXiaoquFullAddress, which begins with quyuCName once built.
     */
    public void setQuyuCName(String quyuCName) {
        this.quyuCName = quyuCName;
    }

    public void setQuyuCitycode(String quyuCitycode) {
        this.quyuCitycode = quyuCitycode;
    }

    public void setQuyuDId(String quyuDId) {
        this.quyuDId = quyuDId;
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

    public void setShoudingStatus(String shoudingStatus) {
        this.shoudingStatus = shoudingStatus;
    }

    public void setSplitCount(String splitCount) {
        this.splitCount = splitCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubchengzuedCount(String subchengzuedCount) {
        this.subchengzuedCount = subchengzuedCount;
    }

    public void setSupportDynamicPassword(String supportDynamicPassword) {
        this.supportDynamicPassword = supportDynamicPassword;
    }

    public void setTai(String tai) {
        this.tai = tai;
    }

    public void setTaiZhang(String taiZhang) {
        this.taiZhang = taiZhang;
    }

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

    /**
     * Keeps the given list reference. A null list is parcelled as null and read back as null.
     */
    public void setTese(List<DictionaryBean> tese) {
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
    /**
     * Sets only the plain name String and leaves the zhuangxiutype DictionaryBean as it was.
     */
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
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every stored field except the two local caches into dest. The sequence here is a
     * contract with the Parcel constructor: adding, removing or reordering a field on one side
     * only shifts every later read and corrupts the rebuilt object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The twelve Strings from chengZuEnd to houseStatus come first, in their declaration order
        // at the top of the class. The constructor reads them back in this same sequence.
        dest.writeString(this.chengZuEnd);
        dest.writeString(this.chengZuStar);
        dest.writeString(this.fullAddress);
        dest.writeString(this.days);
        dest.writeString(this.isShared);
        dest.writeString(this.cityId);
        dest.writeString(this.houseRoomTypeId);
        dest.writeString(this.isBack);
        dest.writeString(this.isDaili);
        // taiZhang takes this slot, while taizhang is written much later, just after tai. Swapping
        // the two calls would silently exchange their values on the reading side.
        dest.writeString(this.taiZhang);
        dest.writeString(this.zhuangxiutypeName);
        dest.writeString(this.houseStatus);
        // writeTypedList records the size first and writes -1 for a null list, which
        // createTypedArrayList turns back into null. An absent picture or tese list therefore
        // stays null rather than becoming empty.
        dest.writeTypedList(this.picList);
        dest.writeTypedList(this.tese);
        // writeParcelable writes the class name before the object's own data, and a null reference
        // is written as a null name, so each of these eight nested values may be null.
        dest.writeParcelable(this.chaoxiang, flags);
        dest.writeParcelable(this.huxing, flags);
        dest.writeParcelable(this.zhuangtai, flags);
        dest.writeParcelable(this.zhuangxiutype, flags);
        dest.writeParcelable(this.chengzu, flags);
        dest.writeParcelable(this.houseDecoration, flags);
        dest.writeParcelable(this.houseRoomType, flags);
        dest.writeParcelable(this.houseShouding, flags);
        // The long run of Strings from niandai onward follows the field declaration order. Each is
        // read by the constructor with a matching readString in the same position.
        dest.writeString(this.niandai);
        dest.writeString(this.isnotSubqianyue);
        dest.writeString(this.buMenIds);
        dest.writeString(this.buMenNames);
        dest.writeString(this.bumenId);
        dest.writeString(this.bumenName);
        dest.writeString(this.chanquanNo);
        dest.writeString(this.checkstatusLevel);
        dest.writeString(this.checkstatusLevelXuqian);
        dest.writeString(this.chengZuId);
        dest.writeString(this.chengzuStatus);
        dest.writeString(this.chu);
        dest.writeString(this.chuzuCount);
        dest.writeString(this.ct);
        dest.writeString(this.ctId);
        dest.writeString(this.daoQiTime);
        dest.writeString(this.dijia);
        dest.writeString(this.et);
        dest.writeString(this.etId);
        dest.writeString(this.fangNo);
        dest.writeString(this.fangZhuId);
        dest.writeString(this.fangZhuName);
        dest.writeString(this.fangZhuNickname);
        dest.writeString(this.fangZhuPhone);
        dest.writeString(this.fangZhuSfzNo);
        dest.writeString(this.fangZhuTypeId);
        // Writes the raw fangjianName, not the getFangjianName result, so 整租 survives the round
        // trip unchanged.
        dest.writeString(this.fangjianName);
        dest.writeString(this.fangjianId);
        dest.writeString(this.fuzerenId);
        dest.writeString(this.fuzerenName);
        dest.writeString(this.gcid);
        dest.writeString(this.hetongNo);
        dest.writeString(this.huxingtu);
        dest.writeString(this.id);
        dest.writeString(this.isChengzued);
        dest.writeString(this.isDaiWanShan);
        dest.writeString(this.isDelete);
        dest.writeString(this.isDeleteLevelA);
        dest.writeString(this.isDirty);
        dest.writeString(this.isJizhong);
        dest.writeString(this.isTeJia);
        dest.writeString(this.isTurnRent);
        dest.writeString(this.issub);
        dest.writeString(this.issubChengzu);
        dest.writeString(this.issubShouding);
        dest.writeString(this.iswuxiaoYuanyin);
        dest.writeString(this.kezuTime);
        dest.writeString(this.kongZhiTian);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.louNo);
        dest.writeString(this.loucengA);
        dest.writeString(this.loucengB);
        dest.writeString(this.loucengBieming);
        dest.writeString(this.men);
        dest.writeString(this.menDianIds);
        dest.writeString(this.menDianNames);
        dest.writeString(this.mianji);
        dest.writeString(this.parentId);
        dest.writeString(this.qiandingTime);
        dest.writeString(this.quyuAId);
        dest.writeString(this.quyuAName);
        dest.writeString(this.quyuBId);
        dest.writeString(this.quyuBName);
        dest.writeString(this.quyuCId);
        dest.writeString(this.quyuCName);
        dest.writeString(this.quyuCitycode);
        dest.writeString(this.quyuDName);
        dest.writeString(this.quyuDId);
        dest.writeString(this.desc);
        dest.writeString(this.remark);
        dest.writeString(this.shi);
        dest.writeString(this.splitCount);
        dest.writeString(this.subchengzuedCount);
        dest.writeString(this.tai);
        dest.writeString(this.taizhang);
        dest.writeString(this.teJiaBegin);
        dest.writeString(this.teJiaEnd);
        dest.writeString(this.teJiaNote);
        dest.writeString(this.ting);
        dest.writeString(this.tuiJian);
        dest.writeString(this.wei);
        dest.writeString(this.weixiuIds);
        dest.writeString(this.weixiuNames);
        dest.writeString(this.weixiuTops);
        dest.writeString(this.weixiuTypes);
        dest.writeString(this.wuyePhone);
        dest.writeString(this.xingzhi);
        dest.writeString(this.xingzhiId);
        dest.writeString(this.yongtu);
        dest.writeString(this.yongtuId);
        dest.writeString(this.youxiaoCount);
        dest.writeString(this.zujin);
        dest.writeString(this.zujinMin);
        dest.writeString(this.zukeName);
        dest.writeString(this.isWater);
        dest.writeString(this.isElemeter);
        // Both case variants of the lock flag occupy their own consecutive slots, isLock before
        // islock.
        dest.writeString(this.isLock);
        dest.writeString(this.islock);
        dest.writeString(this.supportDynamicPassword);
        dest.writeString(this.lockId);
        dest.writeString(this.lockType);
        dest.writeString(this.password);
        // A boolean is written as one byte, 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.zukePhone);
        dest.writeString(this.zhuangxiuInfo);
        dest.writeString(this.status);
        dest.writeString(this.hasLock);
        dest.writeString(this.shoudingStatus);
        dest.writeString(this.isYd);
        dest.writeString(this.payMethod);
        dest.writeString(this.houseType);
        // This typed list sits among the trailing Strings and must stay between houseType and
        // meterNO on both sides.
        dest.writeTypedList(this.houserFuzerenArray);
        dest.writeString(this.meterNO);
        dest.writeString(this.meterId);
        dest.writeString(this.feiLv);
        // meterStatus is the final entry. localLuoMenFang and localXiaoquFullAddress are not
        // written, so the receiving copy recomputes them from the parcelled parts.
        dest.writeString(this.meterStatus);
    }

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel, reading each value in exactly the
     * order written. It is protected and reached through CREATOR.
     */
    protected HouseType(Parcel in) {
        this.chengZuEnd = in.readString();
        this.chengZuStar = in.readString();
        this.fullAddress = in.readString();
        this.days = in.readString();
        this.isShared = in.readString();
        this.cityId = in.readString();
        this.houseRoomTypeId = in.readString();
        this.isBack = in.readString();
        this.isDaili = in.readString();
        this.taiZhang = in.readString();
        this.zhuangxiutypeName = in.readString();
        this.houseStatus = in.readString();
        // createTypedArrayList uses each element type's CREATOR, so PicUrl and DictionaryBean must
        // expose one. A stored size of -1 yields null.
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
        this.tese = in.createTypedArrayList(DictionaryBean.CREATOR);
        // readParcelable needs a class loader able to find the class named in the Parcel, so the
        // loader of each declared type is passed for its nested object.
        this.chaoxiang = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.huxing = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.zhuangtai = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.zhuangxiutype = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.chengzu = in.readParcelable(HouseChengZu.class.getClassLoader());
        this.houseDecoration = in.readParcelable(HouseDecoration.class.getClassLoader());
        this.houseRoomType = in.readParcelable(HouseRoomType.class.getClassLoader());
        this.houseShouding = in.readParcelable(HouseShouding.class.getClassLoader());
        this.niandai = in.readString();
        this.isnotSubqianyue = in.readString();
        this.buMenIds = in.readString();
        this.buMenNames = in.readString();
        this.bumenId = in.readString();
        this.bumenName = in.readString();
        this.chanquanNo = in.readString();
        this.checkstatusLevel = in.readString();
        this.checkstatusLevelXuqian = in.readString();
        this.chengZuId = in.readString();
        this.chengzuStatus = in.readString();
        this.chu = in.readString();
        this.chuzuCount = in.readString();
        this.ct = in.readString();
        this.ctId = in.readString();
        this.daoQiTime = in.readString();
        this.dijia = in.readString();
        this.et = in.readString();
        this.etId = in.readString();
        this.fangNo = in.readString();
        this.fangZhuId = in.readString();
        this.fangZhuName = in.readString();
        this.fangZhuNickname = in.readString();
        this.fangZhuPhone = in.readString();
        this.fangZhuSfzNo = in.readString();
        this.fangZhuTypeId = in.readString();
        // Reads back the raw room name, so the 整租 rewrite still happens only when getFangjianName
        // is called.
        this.fangjianName = in.readString();
        this.fangjianId = in.readString();
        this.fuzerenId = in.readString();
        this.fuzerenName = in.readString();
        this.gcid = in.readString();
        this.hetongNo = in.readString();
        this.huxingtu = in.readString();
        this.id = in.readString();
        this.isChengzued = in.readString();
        this.isDaiWanShan = in.readString();
        this.isDelete = in.readString();
        this.isDeleteLevelA = in.readString();
        this.isDirty = in.readString();
        this.isJizhong = in.readString();
        this.isTeJia = in.readString();
        this.isTurnRent = in.readString();
        this.issub = in.readString();
        this.issubChengzu = in.readString();
        this.issubShouding = in.readString();
        this.iswuxiaoYuanyin = in.readString();
        this.kezuTime = in.readString();
        this.kongZhiTian = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.louNo = in.readString();
        this.loucengA = in.readString();
        this.loucengB = in.readString();
        this.loucengBieming = in.readString();
        this.men = in.readString();
        this.menDianIds = in.readString();
        this.menDianNames = in.readString();
        this.mianji = in.readString();
        this.parentId = in.readString();
        this.qiandingTime = in.readString();
        this.quyuAId = in.readString();
        this.quyuAName = in.readString();
        this.quyuBId = in.readString();
        this.quyuBName = in.readString();
        this.quyuCId = in.readString();
        this.quyuCName = in.readString();
        this.quyuCitycode = in.readString();
        this.quyuDName = in.readString();
        this.quyuDId = in.readString();
        this.desc = in.readString();
        this.remark = in.readString();
        this.shi = in.readString();
        this.splitCount = in.readString();
        this.subchengzuedCount = in.readString();
        this.tai = in.readString();
        this.taizhang = in.readString();
        this.teJiaBegin = in.readString();
        this.teJiaEnd = in.readString();
        this.teJiaNote = in.readString();
        this.ting = in.readString();
        this.tuiJian = in.readString();
        this.wei = in.readString();
        this.weixiuIds = in.readString();
        this.weixiuNames = in.readString();
        this.weixiuTops = in.readString();
        this.weixiuTypes = in.readString();
        this.wuyePhone = in.readString();
        this.xingzhi = in.readString();
        this.xingzhiId = in.readString();
        this.yongtu = in.readString();
        this.yongtuId = in.readString();
        this.youxiaoCount = in.readString();
        this.zujin = in.readString();
        this.zujinMin = in.readString();
        this.zukeName = in.readString();
        this.isWater = in.readString();
        this.isElemeter = in.readString();
        this.isLock = in.readString();
        this.islock = in.readString();
        this.supportDynamicPassword = in.readString();
        this.lockId = in.readString();
        this.lockType = in.readString();
        this.password = in.readString();
        // Reverses the byte encoding of isSelect: 0 gives false and any other byte gives true.
        this.isSelect = in.readByte() != 0;
        this.zukePhone = in.readString();
        this.zhuangxiuInfo = in.readString();
        this.status = in.readString();
        this.hasLock = in.readString();
        this.shoudingStatus = in.readString();
        this.isYd = in.readString();
        this.payMethod = in.readString();
        this.houseType = in.readString();
        // Must sit between houseType and meterNO, matching the write side.
        this.houserFuzerenArray = in.createTypedArrayList(HouseFuZeRens.CREATOR);
        this.meterNO = in.readString();
        this.meterId = in.readString();
        this.feiLv = in.readString();
        // After the last read the two local caches are still null. The first call to either
        // getLocal method then builds its text from the values just read.
        this.meterStatus = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild HouseType objects from a Parcel;
     * without it, unparcelling fails at runtime.
     */
    public static final Creator<HouseType> CREATOR = new Creator<HouseType>() {
        @Override
        public HouseType createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the values in writeToParcel
            // order.
            return new HouseType(source);
        }

        @Override
        public HouseType[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new HouseType[size];
        }
    };
}
