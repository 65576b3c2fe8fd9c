/*
 * Holds a record of 57 fields for Android Parcel transport: ten are nested Parcelable objects and
 * the other 47 are Strings. Setters and getters only store and return references, with no
 * validation or conversion. Fields such as houseArea, minArea and maxArea therefore stay as text,
 * and callers parse them if they need numbers. writeToParcel writes the ten objects first and then
 * the Strings, and the Parcel constructor reads them back in that same order. CREATOR is the entry
 * point Android uses to rebuild an instance.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房东信息
 */
public class ResourceOwnerBean implements Parcelable {
    /**
     * cityId, shangquanId and quId are AreaCircleBean objects, not id strings. getCityId therefore
     * returns a whole object, and the Parcel constructor reads all three with AreaCircleBean's
     * class loader.
     */
    private AreaCircleBean cityId;

    /**
     * houseLeaseTypeId is one of five DictionaryBean fields, with sourceType,
     * houseDecorationDegree, houseSourceId and houseZuqiId. Each is written with writeParcelable,
     * so DictionaryBean must implement Parcelable for this class to compile.
     */
    private DictionaryBean houseLeaseTypeId;

    private AreaCircleBean shangquanId;

    private DictionaryBean sourceType;

    private DictionaryBean houseDecorationDegree;

    /**
     * followMan and houseRenterTypeId are both Person objects. Both are written with
     * writeParcelable and read back with Person's class loader.
     */
    private Person followMan;

    private Person houseRenterTypeId;

    private DictionaryBean houseSourceId;

    private AreaCircleBean quId;

    private DictionaryBean houseZuqiId;

    /**
     * houseFukuanTypeId is a plain String, unlike houseLeaseTypeId and houseZuqiId, which are
     * DictionaryBean objects. Changing its type would also move it out of the string section of
     * the Parcel, so the write and read lists would both need the same edit.
     */
    private String houseFukuanTypeId;

    private String etId;

    private String huXing;

    private String houseZuMoney;

    private String houseChu;

    private String houseShi;

    private String shiNo;

    private String ownerInformationId;

    private String buildingNo;

    private String id;

    private String danNo;

    /**
     * minArea and maxArea are independent Strings. Nothing here checks that one is not above the
     * other or that either holds a number; any such rule has to be enforced where they are set or
     * read.
     */
    private String minArea;

    private String houseShareLease;

    private String jiaotong;

    private String sheshi;

    private String houseYaMoney;

    private String houseTai;

    private String ownerPhone;

    private String followStatus;

    private String followType;

    private String et;

    private String houseTerm;

    private String houseTing;

    private String followTime;

    private String floorNo;

    private String ctId;

    private String houseId;

    private String gcid;

    private String allFloorNo;

    private String folloContent;

    /**
     * minCt and maxCt, like minArea and maxArea, are unrelated Strings as far as this class is
     * concerned; their setters accept any text, including null.
     */
    private String minCt;

    private String ownerName;

    private String maxArea;

    /**
     * xiaoquLat and xiaoquLng are Strings, so a caller that needs numeric values must parse them
     * and handle null or non-numeric text itself.
     */
    private String xiaoquLat;

    private String maxCt;

    private String houseArea;

    private String houseRenterType;

    private String houseLookType;

    private String cc;

    private String xiaoquName;

    private String houseWei;

    private String xiaoquLng;

    /**
     * isDelete is a String rather than a boolean, so its meaning depends entirely on the text
     * values that callers compare against.
     */
    private String isDelete;

    private String ct;

    private String houseRemark;

    private String houseDeliver;

    /**
     * floowCount is the last field declared, written and read. A field appended to the class must
     * be added after it in both writeToParcel and the Parcel constructor.
     */
    private String floowCount;

    /**
     * Getters return the stored reference without copying. Nested objects returned here, such as
     * the AreaCircleBean from getCityId, are therefore the same instances this bean holds and
     * parcels.
     */
    public String getAllFloorNo() {
        return allFloorNo;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getCc() {
        return cc;
    }

    public AreaCircleBean getCityId() {
        return cityId;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDanNo() {
        return danNo;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getFloowCount() {
        return floowCount;
    }

    public String getFolloContent() {
        return folloContent;
    }

    public Person getFollowMan() {
        return followMan;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getFollowType() {
        return followType;
    }

    public String getGcid() {
        return gcid;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getHouseChu() {
        return houseChu;
    }

    public DictionaryBean getHouseDecorationDegree() {
        return houseDecorationDegree;
    }

    public String getHouseDeliver() {
        return houseDeliver;
    }

    public String getHouseFukuanTypeId() {
        return houseFukuanTypeId;
    }

    public String getHouseId() {
        return houseId;
    }

    public DictionaryBean getHouseLeaseTypeId() {
        return houseLeaseTypeId;
    }

    public String getHouseLookType() {
        return houseLookType;
    }

    public String getHouseRemark() {
        return houseRemark;
    }

    public String getHouseRenterType() {
        return houseRenterType;
    }

    public Person getHouseRenterTypeId() {
        return houseRenterTypeId;
    }

    public String getHouseShareLease() {
        return houseShareLease;
    }

    public String getHouseShi() {
        return houseShi;
    }

    public DictionaryBean getHouseSourceId() {
        return houseSourceId;
    }

    public String getHouseTai() {
        return houseTai;
    }

    public String getHouseTerm() {
        return houseTerm;
    }

    public String getHouseTing() {
        return houseTing;
    }

    public String getHouseWei() {
        return houseWei;
    }

    public String getHouseYaMoney() {
        return houseYaMoney;
    }

    public String getHouseZuMoney() {
        return houseZuMoney;
    }

    public DictionaryBean getHouseZuqiId() {
        return houseZuqiId;
    }

    public String getHuXing() {
        return huXing;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getJiaotong() {
        return jiaotong;
    }

    public String getMaxArea() {
        return maxArea;
    }

    public String getMaxCt() {
        return maxCt;
    }

    public String getMinArea() {
        return minArea;
    }

    public String getMinCt() {
        return minCt;
    }

    public String getOwnerInformationId() {
        return ownerInformationId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public AreaCircleBean getQuId() {
        return quId;
    }

    public AreaCircleBean getShangquanId() {
        return shangquanId;
    }

    public String getSheshi() {
        return sheshi;
    }

    public String getShiNo() {
        return shiNo;
    }

    public DictionaryBean getSourceType() {
        return sourceType;
    }

    public String getXiaoquLat() {
        return xiaoquLat;
    }

    public String getXiaoquLng() {
        return xiaoquLng;
    }

    public String getXiaoquName() {
        return xiaoquName;
    }

    /**
     * Setters assign directly, with no null check or validation. Passing null clears the field,
     * and null survives parcelling because writeParcelable and writeString both encode it.
     */
    public void setAllFloorNo(String allFloorNo) {
        this.allFloorNo = allFloorNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setCityId(AreaCircleBean cityId) {
        this.cityId = cityId;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDanNo(String danNo) {
        this.danNo = danNo;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public void setFloowCount(String floowCount) {
        this.floowCount = floowCount;
    }

    public void setFolloContent(String folloContent) {
        this.folloContent = folloContent;
    }

    public void setFollowMan(Person followMan) {
        this.followMan = followMan;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public void setHouseChu(String houseChu) {
        this.houseChu = houseChu;
    }

    public void setHouseDecorationDegree(DictionaryBean houseDecorationDegree) {
        this.houseDecorationDegree = houseDecorationDegree;
    }

    public void setHouseDeliver(String houseDeliver) {
        this.houseDeliver = houseDeliver;
    }

    public void setHouseFukuanTypeId(String houseFukuanTypeId) {
        this.houseFukuanTypeId = houseFukuanTypeId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseLeaseTypeId(DictionaryBean houseLeaseTypeId) {
        this.houseLeaseTypeId = houseLeaseTypeId;
    }

    public void setHouseLookType(String houseLookType) {
        this.houseLookType = houseLookType;
    }

    public void setHouseRemark(String houseRemark) {
        this.houseRemark = houseRemark;
    }

    public void setHouseRenterType(String houseRenterType) {
        this.houseRenterType = houseRenterType;
    }

    public void setHouseRenterTypeId(Person houseRenterTypeId) {
        this.houseRenterTypeId = houseRenterTypeId;
    }

    public void setHouseShareLease(String houseShareLease) {
        this.houseShareLease = houseShareLease;
    }

    public void setHouseShi(String houseShi) {
        this.houseShi = houseShi;
    }

    public void setHouseSourceId(DictionaryBean houseSourceId) {
        this.houseSourceId = houseSourceId;
    }

    public void setHouseTai(String houseTai) {
        this.houseTai = houseTai;
    }

    public void setHouseTerm(String houseTerm) {
        this.houseTerm = houseTerm;
    }

    public void setHouseTing(String houseTing) {
        this.houseTing = houseTing;
    }

    public void setHouseWei(String houseWei) {
        this.houseWei = houseWei;
    }

    public void setHouseYaMoney(String houseYaMoney) {
        this.houseYaMoney = houseYaMoney;
    }

    public void setHouseZuMoney(String houseZuMoney) {
        this.houseZuMoney = houseZuMoney;
    }

    public void setHouseZuqiId(DictionaryBean houseZuqiId) {
        this.houseZuqiId = houseZuqiId;
    }

    public void setHuXing(String huXing) {
        this.huXing = huXing;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setJiaotong(String jiaotong) {
        this.jiaotong = jiaotong;
    }

    public void setMaxArea(String maxArea) {
        this.maxArea = maxArea;
    }

    public void setMaxCt(String maxCt) {
        this.maxCt = maxCt;
    }

    public void setMinArea(String minArea) {
        this.minArea = minArea;
    }

    public void setMinCt(String minCt) {
        this.minCt = minCt;
    }

    public void setOwnerInformationId(String ownerInformationId) {
        this.ownerInformationId = ownerInformationId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setQuId(AreaCircleBean quId) {
        this.quId = quId;
    }

    public void setShangquanId(AreaCircleBean shangquanId) {
        this.shangquanId = shangquanId;
    }

    public void setSheshi(String sheshi) {
        this.sheshi = sheshi;
    }

    public void setShiNo(String shiNo) {
        this.shiNo = shiNo;
    }

    public void setSourceType(DictionaryBean sourceType) {
        this.sourceType = sourceType;
    }

    public void setXiaoquLat(String xiaoquLat) {
        this.xiaoquLat = xiaoquLat;
    }

    public void setXiaoquLng(String xiaoquLng) {
        this.xiaoquLng = xiaoquLng;
    }

    public void setXiaoquName(String xiaoquName) {
        this.xiaoquName = xiaoquName;
    }

    /**
     * Leaves all 57 fields null; each getter returns null until a setter or the Parcel constructor
     * fills it.
     */
    public ResourceOwnerBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that this object's own content contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class name before its data and also accepts
        // null. The flags are passed on so that each nested object is written in the same context
        // as this one.
        dest.writeParcelable(this.cityId, flags);
        dest.writeParcelable(this.houseLeaseTypeId, flags);
        dest.writeParcelable(this.shangquanId, flags);
        dest.writeParcelable(this.sourceType, flags);
        dest.writeParcelable(this.houseDecorationDegree, flags);
        dest.writeParcelable(this.followMan, flags);
        dest.writeParcelable(this.houseRenterTypeId, flags);
        dest.writeParcelable(this.houseSourceId, flags);
        dest.writeParcelable(this.quId, flags);
        dest.writeParcelable(this.houseZuqiId, flags);
        // After the ten objects come the 47 Strings, in declaration order from houseFukuanTypeId
        // to floowCount. The Parcel constructor mirrors this exact sequence.
        dest.writeString(this.houseFukuanTypeId);
        dest.writeString(this.etId);
        dest.writeString(this.huXing);
        dest.writeString(this.houseZuMoney);
        dest.writeString(this.houseChu);
        dest.writeString(this.houseShi);
        dest.writeString(this.shiNo);
        dest.writeString(this.ownerInformationId);
        dest.writeString(this.buildingNo);
        dest.writeString(this.id);
        dest.writeString(this.danNo);
        dest.writeString(this.minArea);
        dest.writeString(this.houseShareLease);
        dest.writeString(this.jiaotong);
        dest.writeString(this.sheshi);
        dest.writeString(this.houseYaMoney);
        dest.writeString(this.houseTai);
        dest.writeString(this.ownerPhone);
        dest.writeString(this.followStatus);
        dest.writeString(this.followType);
        dest.writeString(this.et);
        dest.writeString(this.houseTerm);
        dest.writeString(this.houseTing);
        dest.writeString(this.followTime);
        dest.writeString(this.floorNo);
        dest.writeString(this.ctId);
        dest.writeString(this.houseId);
        dest.writeString(this.gcid);
        dest.writeString(this.allFloorNo);
        dest.writeString(this.folloContent);
        dest.writeString(this.minCt);
        dest.writeString(this.ownerName);
        dest.writeString(this.maxArea);
        dest.writeString(this.xiaoquLat);
        dest.writeString(this.maxCt);
        dest.writeString(this.houseArea);
        dest.writeString(this.houseRenterType);
        dest.writeString(this.houseLookType);
        dest.writeString(this.cc);
        dest.writeString(this.xiaoquName);
        dest.writeString(this.houseWei);
        dest.writeString(this.xiaoquLng);
        dest.writeString(this.isDelete);
        dest.writeString(this.ct);
        dest.writeString(this.houseRemark);
        dest.writeString(this.houseDeliver);
        dest.writeString(this.floowCount);
    }

    protected ResourceOwnerBean(Parcel in) {
        // Each readParcelable gets the expected class's loader so the class name stored in the
        // stream can be resolved to an app class. These ten reads must keep the writer's order;
        // swapping the cityId and houseLeaseTypeId reads, for example, would put a DictionaryBean
        // where an AreaCircleBean is expected and fail with a ClassCastException.
        this.cityId = in.readParcelable(AreaCircleBean.class.getClassLoader());
        this.houseLeaseTypeId = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.shangquanId = in.readParcelable(AreaCircleBean.class.getClassLoader());
        this.sourceType = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.houseDecorationDegree = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.followMan = in.readParcelable(Person.class.getClassLoader());
        this.houseRenterTypeId = in.readParcelable(Person.class.getClassLoader());
        this.houseSourceId = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.quId = in.readParcelable(AreaCircleBean.class.getClassLoader());
        this.houseZuqiId = in.readParcelable(DictionaryBean.class.getClassLoader());
        // The 47 string reads follow the write order one for one. Strings carry no type tag, so a
        // misordered pair here would not fail but would silently swap values, for example
        // ownerName and ownerPhone.
        this.houseFukuanTypeId = in.readString();
        this.etId = in.readString();
        this.huXing = in.readString();
        this.houseZuMoney = in.readString();
        this.houseChu = in.readString();
        this.houseShi = in.readString();
        this.shiNo = in.readString();
        this.ownerInformationId = in.readString();
        this.buildingNo = in.readString();
        this.id = in.readString();
        this.danNo = in.readString();
        this.minArea = in.readString();
        this.houseShareLease = in.readString();
        this.jiaotong = in.readString();
        this.sheshi = in.readString();
        this.houseYaMoney = in.readString();
        this.houseTai = in.readString();
        this.ownerPhone = in.readString();
        this.followStatus = in.readString();
        this.followType = in.readString();
        this.et = in.readString();
        this.houseTerm = in.readString();
        this.houseTing = in.readString();
        this.followTime = in.readString();
        this.floorNo = in.readString();
        this.ctId = in.readString();
        this.houseId = in.readString();
        this.gcid = in.readString();
        this.allFloorNo = in.readString();
        this.folloContent = in.readString();
        this.minCt = in.readString();
        this.ownerName = in.readString();
        this.maxArea = in.readString();
        this.xiaoquLat = in.readString();
        this.maxCt = in.readString();
        this.houseArea = in.readString();
        this.houseRenterType = in.readString();
        this.houseLookType = in.readString();
        this.cc = in.readString();
        this.xiaoquName = in.readString();
        this.houseWei = in.readString();
        this.xiaoquLng = in.readString();
        this.isDelete = in.readString();
        this.ct = in.readString();
        this.houseRemark = in.readString();
        this.houseDeliver = in.readString();
        this.floowCount = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling.
     * createFromParcel delegates to the protected constructor, and newArray allocates typed arrays
     * for the framework.
     */
    public static final Creator<ResourceOwnerBean> CREATOR = new Creator<ResourceOwnerBean>() {
        @Override
        public ResourceOwnerBean createFromParcel(Parcel source) {
            return new ResourceOwnerBean(source);
        }

        @Override
        public ResourceOwnerBean[] newArray(int size) {
            return new ResourceOwnerBean[size];
        }
    };
}
