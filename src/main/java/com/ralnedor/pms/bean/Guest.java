/*
 * Holds one record made of string values, three DictionaryBean values, a GuestHouseUserBean and an
 * int flag, and lets Android move that record between components through a Parcel. Callers either
 * fill an instance with the no-argument constructor and the setters, or get one rebuilt by CREATOR
 * from a Parcel; getters hand back whatever is stored. writeToParcel emits every field in one
 * fixed sequence, and the protected Parcel constructor reads them back in that same sequence, so
 * the two lists together define a single positional format that must change in step. No method
 * validates, converts or relates the fields to each other.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable and unsynchronized: every field can be replaced at any time through its setter, so an
 * instance used from several threads needs locking outside this class.
 */
public class Guest implements Parcelable {

    /**
     * Each text value is kept as a plain String with no parsing, trimming or range check; null
     * means unset, and null is what the no-argument constructor leaves in every such field.
     */
    private String guDistrictName;
    private String guHuxingWei;
    private String guHuxingLeixing;
    /**
     * guNewStatus and guStatus are two independent strings; nothing in this class keeps them
     * consistent or derives one from the other.
     */
    private String guNewStatus;
    private String guStatus;
    private String guImportanceTypeName;
    /**
     * Held as text, as is guXiaoquLng; a consumer that needs numbers must parse them itself and
     * handle null or malformed strings.
     */
    private String guXiaoquLat;
    private String guTownName;
    private String guSourceTypeName;
    private String guNowCompanyName;
    private String guRuZhuTime;
    private String guFollowUserId;
    private String guEt;
    private String guChaoxiangId;
    private String guGuestNote;
    private String guDepartmentName;
    private String guprocessState;
    private String guNowCompanyId;
    private String guId;
    private String guNowCreateName;
    private String guXiaoquLng;
    private String guXiaoquName;
    private String guTypeNoteId;
    private String guUserNote;
    private String guTownId;
    private String guInputTime;
    private String guMaxArea;
    private String guTypeNoteName;
    private String guMsgInfo;
    private String guMinArea;
    private String guJiaoyiType;
    /**
     * Min and max pairs such as this one with guMaxMoney, guMinArea with guMaxArea, and
     * guMinStorey with guMaxStorey are unrelated strings here: nothing keeps min at or below max,
     * and comparing them as strings would put "100" before "90", so parse them before comparing.
     */
    private String guMinMoney;
    private String guXuqiuZhengZu;
    /**
     * Stored as a String rather than a boolean; this class never reads or interprets its content.
     */
    private String guIsDelete;
    private String guHuxingTai;
    private String guNowCreateId;
    private String guHouseTypeName;
    private String guPurposeName;
    /**
     * One of four non-String object fields; each is written with writeParcelable and rebuilt with
     * readParcelable, so its class must keep a working CREATOR for unparceling to succeed.
     */
    private DictionaryBean guXuqiuZuqi;
    private String guMaxMoney;
    private String guXiaoquId;
    private String guFollowTypeName;
    private String guMaxStorey;
    private String guHouseId;
    private String guCt;
    private String followCount;
    /**
     * Typed as DictionaryBean even though its name ends in Id; the String guImportanceTypeName is
     * a separate field that nothing keeps in step with it.
     */
    private DictionaryBean guImportanceTypeId;
    private String guCityId;
    private String guFollowTime;
    private String guCityName;
    private String guFollowUser;
    private String guNumber;
    private String gCId;
    private String guFollowtypeId;
    private String guCompanyName;
    private String guDistrictId;
    private String guPurposeId;
    /**
     * Held by reference; the getter returns this same object, so changes made through it also
     * change this Guest and what it writes to a parcel later.
     */
    private GuestHouseUserBean guHouseUserId;
    private String guCreateName;
    private String guMsgTime;
    private String guHuxingTing;
    private String guHouseZhuanXiu;
    private String guCreateId;
    private String guHouseTypeId;
    private String guRenterType;
    private String guDepartmentId;
    private String guNowDepartmentId;
    private String guFollowInfo;
    private DictionaryBean guSourceTypeId;
    private String guCustomerSource;
    private String guMinStorey;
    private String guChaoxiangName;
    private String guHuxingChu;
    private String guNowDepartmentName;
    private String guCompanyId;
    private String guHuxingShi;
    private String guseeTime;
    private String guHuxingChanQuan;
    private String guNeedType;
    private String guNeedTypeId;
    /**
     * The field is spelled bStatus, but its accessors are getBstatus and setBstatus, so callers
     * must use that spelling.
     */
    private String bStatus;
    /**
     * The only primitive field: it starts at 0, can never be null, and travels as the final value
     * of the parcel through writeInt and readInt.
     */
    private int isRed;

    /**
     * Leaves every object field null and isRed at 0; values then come only from the setters.
     */
    public Guest() {
    }

    /**
     * Returns the raw string, null when it was never set or arrived as null in a parcel.
     */
    public String getBstatus() {
        return bStatus;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getGuChaoxiangId() {
        return guChaoxiangId;
    }

    public String getGuChaoxiangName() {
        return guChaoxiangName;
    }

    public String getGuCityId() {
        return guCityId;
    }

    public String getGuCityName() {
        return guCityName;
    }

    public String getGuCompanyId() {
        return guCompanyId;
    }

    public String getGuCompanyName() {
        return guCompanyName;
    }

    public String getGuCreateId() {
        return guCreateId;
    }

    public String getGuCreateName() {
        return guCreateName;
    }

    public String getGuCt() {
        return guCt;
    }

    public String getGuCustomerSource() {
        return guCustomerSource;
    }

    public String getGuDepartmentId() {
        return guDepartmentId;
    }

    public String getGuDepartmentName() {
        return guDepartmentName;
    }

    public String getGuDistrictId() {
        return guDistrictId;
    }

    public String getGuDistrictName() {
        return guDistrictName;
    }

    public String getGuEt() {
        return guEt;
    }

    public String getGuFollowInfo() {
        return guFollowInfo;
    }

    public String getGuFollowTime() {
        return guFollowTime;
    }

    public String getGuFollowTypeName() {
        return guFollowTypeName;
    }

    public String getGuFollowUser() {
        return guFollowUser;
    }

    public String getGuFollowUserId() {
        return guFollowUserId;
    }

    public String getGuFollowtypeId() {
        return guFollowtypeId;
    }

    public String getGuGuestNote() {
        return guGuestNote;
    }

    public String getGuHouseId() {
        return guHouseId;
    }

    public String getGuHouseTypeId() {
        return guHouseTypeId;
    }

    public String getGuHouseTypeName() {
        return guHouseTypeName;
    }

    /**
     * Returns the stored reference directly, not a copy, or null when none was set.
     */
    public GuestHouseUserBean getGuHouseUserId() {
        return guHouseUserId;
    }

    public String getGuHouseZhuanXiu() {
        return guHouseZhuanXiu;
    }

    public String getGuHuxingChanQuan() {
        return guHuxingChanQuan;
    }

    public String getGuHuxingChu() {
        return guHuxingChu;
    }

    public String getGuHuxingLeixing() {
        return guHuxingLeixing;
    }

    public String getGuHuxingShi() {
        return guHuxingShi;
    }

    public String getGuHuxingTai() {
        return guHuxingTai;
    }

    public String getGuHuxingTing() {
        return guHuxingTing;
    }

    public String getGuHuxingWei() {
        return guHuxingWei;
    }

    public String getGuId() {
        return guId;
    }

    /**
     * Returns the DictionaryBean itself, or null when it was never set or the parcel carried only
     * a null marker for it.
     */
    public DictionaryBean getGuImportanceTypeId() {
        return guImportanceTypeId;
    }

    public String getGuImportanceTypeName() {
        return guImportanceTypeName;
    }

    public String getGuInputTime() {
        return guInputTime;
    }

    public String getGuIsDelete() {
        return guIsDelete;
    }

    public String getGuJiaoyiType() {
        return guJiaoyiType;
    }

    public String getGuMaxArea() {
        return guMaxArea;
    }

    public String getGuMaxMoney() {
        return guMaxMoney;
    }

    public String getGuMaxStorey() {
        return guMaxStorey;
    }

    public String getGuMinArea() {
        return guMinArea;
    }

    public String getGuMinMoney() {
        return guMinMoney;
    }

    public String getGuMinStorey() {
        return guMinStorey;
    }

    public String getGuMsgInfo() {
        return guMsgInfo;
    }

    public String getGuMsgTime() {
        return guMsgTime;
    }

    public String getGuNeedType() {
        return guNeedType;
    }

    public String getGuNeedTypeId() {
        return guNeedTypeId;
    }

    public String getGuNewStatus() {
        return guNewStatus;
    }

    public String getGuNowCompanyId() {
        return guNowCompanyId;
    }

    public String getGuNowCompanyName() {
        return guNowCompanyName;
    }

    public String getGuNowCreateId() {
        return guNowCreateId;
    }

    public String getGuNowCreateName() {
        return guNowCreateName;
    }

    public String getGuNowDepartmentId() {
        return guNowDepartmentId;
    }

    public String getGuNowDepartmentName() {
        return guNowDepartmentName;
    }

    public String getGuNumber() {
        return guNumber;
    }

    public String getGuPurposeId() {
        return guPurposeId;
    }

    public String getGuPurposeName() {
        return guPurposeName;
    }

    public String getGuRenterType() {
        return guRenterType;
    }

    public String getGuRuZhuTime() {
        return guRuZhuTime;
    }

    public DictionaryBean getGuSourceTypeId() {
        return guSourceTypeId;
    }

    public String getGuSourceTypeName() {
        return guSourceTypeName;
    }

    public String getGuStatus() {
        return guStatus;
    }

    public String getGuTownId() {
        return guTownId;
    }

    public String getGuTownName() {
        return guTownName;
    }

    public String getGuTypeNoteId() {
        return guTypeNoteId;
    }

    public String getGuTypeNoteName() {
        return guTypeNoteName;
    }

    public String getGuUserNote() {
        return guUserNote;
    }

    public String getGuXiaoquId() {
        return guXiaoquId;
    }

    public String getGuXiaoquLat() {
        return guXiaoquLat;
    }

    public String getGuXiaoquLng() {
        return guXiaoquLng;
    }

    public String getGuXiaoquName() {
        return guXiaoquName;
    }

    public String getGuXuqiuZhengZu() {
        return guXuqiuZhengZu;
    }

    public DictionaryBean getGuXuqiuZuqi() {
        return guXuqiuZuqi;
    }

    public String getGuprocessState() {
        return guprocessState;
    }

    public String getGuseeTime() {
        return guseeTime;
    }

    /**
     * Returns 0 until setIsRed is called or a parcel supplies another value; this class attaches
     * no meaning to any particular number.
     */
    public int getIsRed() {
        return isRed;
    }

    /**
     * Accessor for gCId keeps the lower-case g after get, so callers must use getgCId and setgCId
     * exactly.
     */
    public String getgCId() {
        return gCId;
    }

    /**
     * Accepts null; a null status is written as a null marker and read back as null.
     */
    public void setBstatus(String bStatus) {
        this.bStatus = bStatus;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setGuChaoxiangId(String guChaoxiangId) {
        this.guChaoxiangId = guChaoxiangId;
    }

    public void setGuChaoxiangName(String guChaoxiangName) {
        this.guChaoxiangName = guChaoxiangName;
    }

    public void setGuCityId(String guCityId) {
        this.guCityId = guCityId;
    }

    public void setGuCityName(String guCityName) {
        this.guCityName = guCityName;
    }

    public void setGuCompanyId(String guCompanyId) {
        this.guCompanyId = guCompanyId;
    }

    public void setGuCompanyName(String guCompanyName) {
        this.guCompanyName = guCompanyName;
    }

    public void setGuCreateId(String guCreateId) {
        this.guCreateId = guCreateId;
    }

    public void setGuCreateName(String guCreateName) {
        this.guCreateName = guCreateName;
    }

    public void setGuCt(String guCt) {
        this.guCt = guCt;
    }

    public void setGuCustomerSource(String guCustomerSource) {
        this.guCustomerSource = guCustomerSource;
    }

    public void setGuDepartmentId(String guDepartmentId) {
        this.guDepartmentId = guDepartmentId;
    }

    public void setGuDepartmentName(String guDepartmentName) {
        this.guDepartmentName = guDepartmentName;
    }

    public void setGuDistrictId(String guDistrictId) {
        this.guDistrictId = guDistrictId;
    }

    public void setGuDistrictName(String guDistrictName) {
        this.guDistrictName = guDistrictName;
    }

    public void setGuEt(String guEt) {
        this.guEt = guEt;
    }

    public void setGuFollowInfo(String guFollowInfo) {
        this.guFollowInfo = guFollowInfo;
    }

    public void setGuFollowTime(String guFollowTime) {
        this.guFollowTime = guFollowTime;
    }

    public void setGuFollowTypeName(String guFollowTypeName) {
        this.guFollowTypeName = guFollowTypeName;
    }

    public void setGuFollowUser(String guFollowUser) {
        this.guFollowUser = guFollowUser;
    }

    public void setGuFollowUserId(String guFollowUserId) {
        this.guFollowUserId = guFollowUserId;
    }

    public void setGuFollowtypeId(String guFollowtypeId) {
        this.guFollowtypeId = guFollowtypeId;
    }

    public void setGuGuestNote(String guGuestNote) {
        this.guGuestNote = guGuestNote;
    }

    public void setGuHouseId(String guHouseId) {
        this.guHouseId = guHouseId;
    }

    public void setGuHouseTypeId(String guHouseTypeId) {
        this.guHouseTypeId = guHouseTypeId;
    }

    public void setGuHouseTypeName(String guHouseTypeName) {
        this.guHouseTypeName = guHouseTypeName;
    }

    /**
     * Stores the reference without copying; null is allowed and comes back as null after a parcel
     * round trip.
     */
    public void setGuHouseUserId(GuestHouseUserBean guHouseUserId) {
        this.guHouseUserId = guHouseUserId;
    }

    public void setGuHouseZhuanXiu(String guHouseZhuanXiu) {
        this.guHouseZhuanXiu = guHouseZhuanXiu;
    }

    public void setGuHuxingChanQuan(String guHuxingChanQuan) {
        this.guHuxingChanQuan = guHuxingChanQuan;
    }

    public void setGuHuxingChu(String guHuxingChu) {
        this.guHuxingChu = guHuxingChu;
    }

    public void setGuHuxingLeixing(String guHuxingLeixing) {
        this.guHuxingLeixing = guHuxingLeixing;
    }

    public void setGuHuxingShi(String guHuxingShi) {
        this.guHuxingShi = guHuxingShi;
    }

    public void setGuHuxingTai(String guHuxingTai) {
        this.guHuxingTai = guHuxingTai;
    }

    public void setGuHuxingTing(String guHuxingTing) {
        this.guHuxingTing = guHuxingTing;
    }

    public void setGuHuxingWei(String guHuxingWei) {
        this.guHuxingWei = guHuxingWei;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public void setGuImportanceTypeId(DictionaryBean guImportanceTypeId) {
        this.guImportanceTypeId = guImportanceTypeId;
    }

    public void setGuImportanceTypeName(String guImportanceTypeName) {
        this.guImportanceTypeName = guImportanceTypeName;
    }

    public void setGuInputTime(String guInputTime) {
        this.guInputTime = guInputTime;
    }

    public void setGuIsDelete(String guIsDelete) {
        this.guIsDelete = guIsDelete;
    }

    public void setGuJiaoyiType(String guJiaoyiType) {
        this.guJiaoyiType = guJiaoyiType;
    }

    public void setGuMaxArea(String guMaxArea) {
        this.guMaxArea = guMaxArea;
    }

    /**
     * Accepts any string, including empty or non-numeric text, and does not compare it with
     * guMinMoney.
     */
    public void setGuMaxMoney(String guMaxMoney) {
        this.guMaxMoney = guMaxMoney;
    }

    public void setGuMaxStorey(String guMaxStorey) {
        this.guMaxStorey = guMaxStorey;
    }

    public void setGuMinArea(String guMinArea) {
        this.guMinArea = guMinArea;
    }

    public void setGuMinMoney(String guMinMoney) {
        this.guMinMoney = guMinMoney;
    }

    public void setGuMinStorey(String guMinStorey) {
        this.guMinStorey = guMinStorey;
    }

    public void setGuMsgInfo(String guMsgInfo) {
        this.guMsgInfo = guMsgInfo;
    }

    public void setGuMsgTime(String guMsgTime) {
        this.guMsgTime = guMsgTime;
    }

    public void setGuNeedType(String guNeedType) {
        this.guNeedType = guNeedType;
    }

    public void setGuNeedTypeId(String guNeedTypeId) {
        this.guNeedTypeId = guNeedTypeId;
    }

    public void setGuNewStatus(String guNewStatus) {
        this.guNewStatus = guNewStatus;
    }

    public void setGuNowCompanyId(String guNowCompanyId) {
        this.guNowCompanyId = guNowCompanyId;
    }

    public void setGuNowCompanyName(String guNowCompanyName) {
        this.guNowCompanyName = guNowCompanyName;
    }

    public void setGuNowCreateId(String guNowCreateId) {
        this.guNowCreateId = guNowCreateId;
    }

    public void setGuNowCreateName(String guNowCreateName) {
        this.guNowCreateName = guNowCreateName;
    }

    public void setGuNowDepartmentId(String guNowDepartmentId) {
        this.guNowDepartmentId = guNowDepartmentId;
    }

    public void setGuNowDepartmentName(String guNowDepartmentName) {
        this.guNowDepartmentName = guNowDepartmentName;
    }

    public void setGuNumber(String guNumber) {
        this.guNumber = guNumber;
    }

    public void setGuPurposeId(String guPurposeId) {
        this.guPurposeId = guPurposeId;
    }

    public void setGuPurposeName(String guPurposeName) {
        this.guPurposeName = guPurposeName;
    }

    public void setGuRenterType(String guRenterType) {
        this.guRenterType = guRenterType;
    }

    public void setGuRuZhuTime(String guRuZhuTime) {
        this.guRuZhuTime = guRuZhuTime;
    }

    public void setGuSourceTypeId(DictionaryBean guSourceTypeId) {
        this.guSourceTypeId = guSourceTypeId;
    }

    public void setGuSourceTypeName(String guSourceTypeName) {
        this.guSourceTypeName = guSourceTypeName;
    }

    public void setGuStatus(String guStatus) {
        this.guStatus = guStatus;
    }

    public void setGuTownId(String guTownId) {
        this.guTownId = guTownId;
    }

    public void setGuTownName(String guTownName) {
        this.guTownName = guTownName;
    }

    public void setGuTypeNoteId(String guTypeNoteId) {
        this.guTypeNoteId = guTypeNoteId;
    }

    public void setGuTypeNoteName(String guTypeNoteName) {
        this.guTypeNoteName = guTypeNoteName;
    }

    public void setGuUserNote(String guUserNote) {
        this.guUserNote = guUserNote;
    }

    public void setGuXiaoquId(String guXiaoquId) {
        this.guXiaoquId = guXiaoquId;
    }

    public void setGuXiaoquLat(String guXiaoquLat) {
        this.guXiaoquLat = guXiaoquLat;
    }

    public void setGuXiaoquLng(String guXiaoquLng) {
        this.guXiaoquLng = guXiaoquLng;
    }

    public void setGuXiaoquName(String guXiaoquName) {
        this.guXiaoquName = guXiaoquName;
    }

    public void setGuXuqiuZhengZu(String guXuqiuZhengZu) {
        this.guXuqiuZhengZu = guXuqiuZhengZu;
    }

    public void setGuXuqiuZuqi(DictionaryBean guXuqiuZuqi) {
        this.guXuqiuZuqi = guXuqiuZuqi;
    }

    public void setGuprocessState(String guprocessState) {
        this.guprocessState = guprocessState;
    }

    public void setGuseeTime(String guseeTime) {
        this.guseeTime = guseeTime;
    }

    /**
     * Any int is accepted, including negative values; it is written to the parcel unchanged.
     */
    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    /**
     * No checks; the value is simply stored and later written between guNumber and guFollowtypeId.
     */
    public void setgCId(String gCId) {
        this.gCId = gCId;
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special content such as file descriptors; the nested beans are
        // not asked for their own content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written as a null marker and read back as null by readString, so unset
        // fields survive the round trip unchanged.
        dest.writeString(this.guDistrictName);
        dest.writeString(this.guHuxingWei);
        dest.writeString(this.guHuxingLeixing);
        dest.writeString(this.guNewStatus);
        dest.writeString(this.guStatus);
        dest.writeString(this.guImportanceTypeName);
        dest.writeString(this.guXiaoquLat);
        dest.writeString(this.guTownName);
        dest.writeString(this.guSourceTypeName);
        dest.writeString(this.guNowCompanyName);
        dest.writeString(this.guRuZhuTime);
        dest.writeString(this.guFollowUserId);
        dest.writeString(this.guEt);
        dest.writeString(this.guChaoxiangId);
        dest.writeString(this.guGuestNote);
        dest.writeString(this.guDepartmentName);
        dest.writeString(this.guprocessState);
        dest.writeString(this.guNowCompanyId);
        dest.writeString(this.guId);
        dest.writeString(this.guNowCreateName);
        dest.writeString(this.guXiaoquLng);
        dest.writeString(this.guXiaoquName);
        dest.writeString(this.guTypeNoteId);
        dest.writeString(this.guUserNote);
        dest.writeString(this.guTownId);
        dest.writeString(this.guInputTime);
        dest.writeString(this.guMaxArea);
        dest.writeString(this.guTypeNoteName);
        dest.writeString(this.guMsgInfo);
        dest.writeString(this.guMinArea);
        dest.writeString(this.guJiaoyiType);
        dest.writeString(this.guMinMoney);
        dest.writeString(this.guXuqiuZhengZu);
        dest.writeString(this.guIsDelete);
        dest.writeString(this.guHuxingTai);
        dest.writeString(this.guNowCreateId);
        dest.writeString(this.guHouseTypeName);
        dest.writeString(this.guPurposeName);
        // writeParcelable records the bean's class name ahead of its contents, or only a null
        // marker when guXuqiuZuqi is null; flags are passed on so the nested write sees the same
        // options as this one.
        dest.writeParcelable(this.guXuqiuZuqi, flags);
        dest.writeString(this.guMaxMoney);
        dest.writeString(this.guXiaoquId);
        dest.writeString(this.guFollowTypeName);
        dest.writeString(this.guMaxStorey);
        dest.writeString(this.guHouseId);
        dest.writeString(this.guCt);
        dest.writeString(this.followCount);
        dest.writeParcelable(this.guImportanceTypeId, flags);
        dest.writeString(this.guCityId);
        dest.writeString(this.guFollowTime);
        dest.writeString(this.guCityName);
        dest.writeString(this.guFollowUser);
        dest.writeString(this.guNumber);
        dest.writeString(this.gCId);
        dest.writeString(this.guFollowtypeId);
        dest.writeString(this.guCompanyName);
        dest.writeString(this.guDistrictId);
        dest.writeString(this.guPurposeId);
        // GuestHouseUserBean goes through the same path, so its own writeToParcel output is
        // embedded here, between guPurposeId and guCreateName.
        dest.writeParcelable(this.guHouseUserId, flags);
        dest.writeString(this.guCreateName);
        dest.writeString(this.guMsgTime);
        dest.writeString(this.guHuxingTing);
        dest.writeString(this.guHouseZhuanXiu);
        dest.writeString(this.guCreateId);
        dest.writeString(this.guHouseTypeId);
        dest.writeString(this.guRenterType);
        dest.writeString(this.guDepartmentId);
        dest.writeString(this.guNowDepartmentId);
        dest.writeString(this.guFollowInfo);
        dest.writeParcelable(this.guSourceTypeId, flags);
        dest.writeString(this.guCustomerSource);
        dest.writeString(this.guMinStorey);
        dest.writeString(this.guChaoxiangName);
        dest.writeString(this.guHuxingChu);
        dest.writeString(this.guNowDepartmentName);
        dest.writeString(this.guCompanyId);
        dest.writeString(this.guHuxingShi);
        dest.writeString(this.guseeTime);
        dest.writeString(this.guHuxingChanQuan);
        dest.writeString(this.guNeedType);
        dest.writeString(this.guNeedTypeId);
        dest.writeString(this.bStatus);
        // The one writeInt; moving it, or adding a field after it, needs the matching change at
        // the end of the Parcel constructor.
        dest.writeInt(this.isRed);
    }

    /**
     * Rebuilds a Guest by reading values in exactly the order writeToParcel wrote them. A read
     * taken out of order assigns every later value to the wrong field, and landing a
     * readParcelable on a string's position can throw instead of returning. Protected, so CREATOR
     * and subclasses can reach it while other classes go through CREATOR.
     */
    protected Guest(Parcel in) {
        // readString returns null wherever a null marker was written, so fields that were unset on
        // the sending side stay null here.
        this.guDistrictName = in.readString();
        this.guHuxingWei = in.readString();
        this.guHuxingLeixing = in.readString();
        this.guNewStatus = in.readString();
        this.guStatus = in.readString();
        this.guImportanceTypeName = in.readString();
        this.guXiaoquLat = in.readString();
        this.guTownName = in.readString();
        this.guSourceTypeName = in.readString();
        this.guNowCompanyName = in.readString();
        this.guRuZhuTime = in.readString();
        this.guFollowUserId = in.readString();
        this.guEt = in.readString();
        this.guChaoxiangId = in.readString();
        this.guGuestNote = in.readString();
        this.guDepartmentName = in.readString();
        this.guprocessState = in.readString();
        this.guNowCompanyId = in.readString();
        this.guId = in.readString();
        this.guNowCreateName = in.readString();
        this.guXiaoquLng = in.readString();
        this.guXiaoquName = in.readString();
        this.guTypeNoteId = in.readString();
        this.guUserNote = in.readString();
        this.guTownId = in.readString();
        this.guInputTime = in.readString();
        this.guMaxArea = in.readString();
        this.guTypeNoteName = in.readString();
        this.guMsgInfo = in.readString();
        this.guMinArea = in.readString();
        this.guJiaoyiType = in.readString();
        this.guMinMoney = in.readString();
        this.guXuqiuZhengZu = in.readString();
        this.guIsDelete = in.readString();
        this.guHuxingTai = in.readString();
        this.guNowCreateId = in.readString();
        this.guHouseTypeName = in.readString();
        this.guPurposeName = in.readString();
        // The DictionaryBean class loader resolves the class name stored by writeParcelable;
        // readParcelable then uses that class's CREATOR, or returns null when only a null marker
        // was written.
        this.guXuqiuZuqi = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.guMaxMoney = in.readString();
        this.guXiaoquId = in.readString();
        this.guFollowTypeName = in.readString();
        this.guMaxStorey = in.readString();
        this.guHouseId = in.readString();
        this.guCt = in.readString();
        this.followCount = in.readString();
        this.guImportanceTypeId = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.guCityId = in.readString();
        this.guFollowTime = in.readString();
        this.guCityName = in.readString();
        this.guFollowUser = in.readString();
        this.guNumber = in.readString();
        this.gCId = in.readString();
        this.guFollowtypeId = in.readString();
        this.guCompanyName = in.readString();
        this.guDistrictId = in.readString();
        this.guPurposeId = in.readString();
        // Uses the GuestHouseUserBean loader for the same lookup; this read must stay between
        // guPurposeId and guCreateName to match the write side.
        this.guHouseUserId = in.readParcelable(GuestHouseUserBean.class.getClassLoader());
        this.guCreateName = in.readString();
        this.guMsgTime = in.readString();
        this.guHuxingTing = in.readString();
        this.guHouseZhuanXiu = in.readString();
        this.guCreateId = in.readString();
        this.guHouseTypeId = in.readString();
        this.guRenterType = in.readString();
        this.guDepartmentId = in.readString();
        this.guNowDepartmentId = in.readString();
        this.guFollowInfo = in.readString();
        // The last of the four nested reads; it must stay between guFollowInfo and
        // guCustomerSource, as in writeToParcel.
        this.guSourceTypeId = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.guCustomerSource = in.readString();
        this.guMinStorey = in.readString();
        this.guChaoxiangName = in.readString();
        this.guHuxingChu = in.readString();
        this.guNowDepartmentName = in.readString();
        this.guCompanyId = in.readString();
        this.guHuxingShi = in.readString();
        this.guseeTime = in.readString();
        this.guHuxingChanQuan = in.readString();
        this.guNeedType = in.readString();
        this.guNeedTypeId = in.readString();
        this.bStatus = in.readString();
        // Final read, matching the final writeInt; after it, the parcel position is where any
        // value written after this Guest begins.
        this.isRed = in.readInt();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when it unparcels a
     * Guest, so renaming it or making it non-static stops Guests from being read back out of
     * Intents and Bundles.
     */
    public static final Creator<Guest> CREATOR = new Creator<Guest>() {
        @Override
        public Guest createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes this Guest's values from the
            // current read position of source.
            return new Guest(source);
        }

        @Override
        public Guest[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; Parcel calls it when
            // reading typed Guest arrays, and a size of 0 gives an empty array.
            return new Guest[size];
        }
    };
}
