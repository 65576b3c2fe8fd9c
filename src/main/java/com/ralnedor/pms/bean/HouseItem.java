/*
 * Holds one house item record as 43 string fields plus six nested objects, and lets it travel
 * between Android components through a Parcel. The getters and setters only read or replace
 * fields, with no checks, copies or conversions. writeToParcel writes the nested objects first and
 * then the strings. The protected constructor, reached through CREATOR, reads them back in that
 * same order, so the two methods define one wire format that must always change together. An item
 * built with the public constructor starts with every field null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseItem implements Parcelable {
    /**
     * Every field is a reference type, so each starts as null until a setter or the parcel
     * constructor fills it. Scalar values, including lat and lng, are held as strings, so any code
     * that needs numbers must parse them and handle null or malformed text itself.
     */
    private String hiItemLeaseEnd;
    private String hiBusinessCircleId;
    private String hiItemStartTime;
    /**
     * This is one of the six non-string fields: department, managerUser, hiCity, hiArea,
     * hiBusinessCircle and hiPrivinceId. Each goes through writeParcelable, so its declared type
     * must implement Parcelable for this class to compile.
     */
    private Department department;
    private String etId;
    private String hiOwnerRent;
    private String hiBusinessArea;
    private String hiItemDesc;
    private String gItemId;
    private String hiEnterTime;
    private String id;
    private String hiSignTime;
    private String pics;
    private String lat;
    private String hiAreaId;
    private String lng;
    private String hiRoomRentExpect;
    private String hiOperateThirdYearYCost;
    private Person managerUser;
    private String et;
    private String hiItemNum;
    private String hiItemName;
    private String hiDynamicInvestmentReturnCycle;
    private String brandId;
    private String hiSubway;
    private String hiCounty;
    private String hiOperatingCost;
    private String hiDetailedAddress;
    private String hiIrr;
    private String ctId;
    private String gcid;
    private String hiMarket;
    private String hiStatus;
    private String hiOperateThirdNpiProfitRate;
    private String hiStructrueArea;
    private String hiShangHuiTime;
    private String hiDecorateCost;
    private String isDelete;
    private String hiSaleRent;
    private String ct;
    private String hiRoomCountExpect;
    private String hiCityId;
    private String hiPropertyRight;
    private String hiItemLeaseStart;
    private String hiTraffic;
    /**
     * The last four fields are the remaining nested objects. hiArea, hiBusinessCircle and
     * hiPrivinceId all share the PersonInfo type, so the parcel constructor reads all three with
     * PersonInfo's class loader.
     */
    private HiCity hiCity;
    private PersonInfo hiArea;
    private PersonInfo hiBusinessCircle;
    private PersonInfo hiPrivinceId;

    public String getBrandId() {
        return brandId;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public Department getDepartment() {
        return department;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getGcid() {
        return gcid;
    }

    public PersonInfo getHiArea() {
        return hiArea;
    }

    public String getHiAreaId() {
        return hiAreaId;
    }

    public String getHiBusinessArea() {
        return hiBusinessArea;
    }

    public PersonInfo getHiBusinessCircle() {
        return hiBusinessCircle;
    }

    public String getHiBusinessCircleId() {
        return hiBusinessCircleId;
    }

    public HiCity getHiCity() {
        return hiCity;
    }

    public String getHiCityId() {
        return hiCityId;
    }

    public String getHiCounty() {
        return hiCounty;
    }

    public String getHiDecorateCost() {
        return hiDecorateCost;
    }

    public String getHiDetailedAddress() {
        return hiDetailedAddress;
    }

    public String getHiDynamicInvestmentReturnCycle() {
        return hiDynamicInvestmentReturnCycle;
    }

    public String getHiEnterTime() {
        return hiEnterTime;
    }

    public String getHiIrr() {
        return hiIrr;
    }

    public String getHiItemDesc() {
        return hiItemDesc;
    }

    public String getHiItemLeaseEnd() {
        return hiItemLeaseEnd;
    }

    public String getHiItemLeaseStart() {
        return hiItemLeaseStart;
    }

    public String getHiItemName() {
        return hiItemName;
    }

    public String getHiItemNum() {
        return hiItemNum;
    }

    public String getHiItemStartTime() {
        return hiItemStartTime;
    }

    public String getHiMarket() {
        return hiMarket;
    }

    public String getHiOperateThirdNpiProfitRate() {
        return hiOperateThirdNpiProfitRate;
    }

    public String getHiOperateThirdYearYCost() {
        return hiOperateThirdYearYCost;
    }

    public String getHiOperatingCost() {
        return hiOperatingCost;
    }

    public String getHiOwnerRent() {
        return hiOwnerRent;
    }

    public PersonInfo getHiPrivinceId() {
        return hiPrivinceId;
    }

    public String getHiPropertyRight() {
        return hiPropertyRight;
    }

    public String getHiRoomCountExpect() {
        return hiRoomCountExpect;
    }

    public String getHiRoomRentExpect() {
        return hiRoomRentExpect;
    }

    public String getHiSaleRent() {
        return hiSaleRent;
    }

    public String getHiShangHuiTime() {
        return hiShangHuiTime;
    }

    public String getHiSignTime() {
        return hiSignTime;
    }

    public String getHiStatus() {
        return hiStatus;
    }

    public String getHiStructrueArea() {
        return hiStructrueArea;
    }

    public String getHiSubway() {
        return hiSubway;
    }

    public String getHiTraffic() {
        return hiTraffic;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public Person getManagerUser() {
        return managerUser;
    }

    public String getPics() {
        return pics;
    }

    /**
     * The accessor keeps the field's lowercase g directly after get, as setgItemId does after set,
     * so callers must use this exact spelling.
     */
    public String getgItemId() {
        return gItemId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHiArea(PersonInfo hiArea) {
        this.hiArea = hiArea;
    }

    public void setHiAreaId(String hiAreaId) {
        this.hiAreaId = hiAreaId;
    }

    public void setHiBusinessArea(String hiBusinessArea) {
        this.hiBusinessArea = hiBusinessArea;
    }

    public void setHiBusinessCircle(PersonInfo hiBusinessCircle) {
        this.hiBusinessCircle = hiBusinessCircle;
    }

    public void setHiBusinessCircleId(String hiBusinessCircleId) {
        this.hiBusinessCircleId = hiBusinessCircleId;
    }

    public void setHiCity(HiCity hiCity) {
        this.hiCity = hiCity;
    }

    public void setHiCityId(String hiCityId) {
        this.hiCityId = hiCityId;
    }

    public void setHiCounty(String hiCounty) {
        this.hiCounty = hiCounty;
    }

    public void setHiDecorateCost(String hiDecorateCost) {
        this.hiDecorateCost = hiDecorateCost;
    }

    public void setHiDetailedAddress(String hiDetailedAddress) {
        this.hiDetailedAddress = hiDetailedAddress;
    }

    public void setHiDynamicInvestmentReturnCycle(String hiDynamicInvestmentReturnCycle) {
        this.hiDynamicInvestmentReturnCycle = hiDynamicInvestmentReturnCycle;
    }

    public void setHiEnterTime(String hiEnterTime) {
        this.hiEnterTime = hiEnterTime;
    }

    public void setHiIrr(String hiIrr) {
        this.hiIrr = hiIrr;
    }

    public void setHiItemDesc(String hiItemDesc) {
        this.hiItemDesc = hiItemDesc;
    }

    public void setHiItemLeaseEnd(String hiItemLeaseEnd) {
        this.hiItemLeaseEnd = hiItemLeaseEnd;
    }

    public void setHiItemLeaseStart(String hiItemLeaseStart) {
        this.hiItemLeaseStart = hiItemLeaseStart;
    }

    public void setHiItemName(String hiItemName) {
        this.hiItemName = hiItemName;
    }

    public void setHiItemNum(String hiItemNum) {
        this.hiItemNum = hiItemNum;
    }

    public void setHiItemStartTime(String hiItemStartTime) {
        this.hiItemStartTime = hiItemStartTime;
    }

    public void setHiMarket(String hiMarket) {
        this.hiMarket = hiMarket;
    }

    public void setHiOperateThirdNpiProfitRate(String hiOperateThirdNpiProfitRate) {
        this.hiOperateThirdNpiProfitRate = hiOperateThirdNpiProfitRate;
    }

    public void setHiOperateThirdYearYCost(String hiOperateThirdYearYCost) {
        this.hiOperateThirdYearYCost = hiOperateThirdYearYCost;
    }

    public void setHiOperatingCost(String hiOperatingCost) {
        this.hiOperatingCost = hiOperatingCost;
    }

    public void setHiOwnerRent(String hiOwnerRent) {
        this.hiOwnerRent = hiOwnerRent;
    }

    public void setHiPrivinceId(PersonInfo hiPrivinceId) {
        this.hiPrivinceId = hiPrivinceId;
    }

    public void setHiPropertyRight(String hiPropertyRight) {
        this.hiPropertyRight = hiPropertyRight;
    }

    public void setHiRoomCountExpect(String hiRoomCountExpect) {
        this.hiRoomCountExpect = hiRoomCountExpect;
    }

    public void setHiRoomRentExpect(String hiRoomRentExpect) {
        this.hiRoomRentExpect = hiRoomRentExpect;
    }

    public void setHiSaleRent(String hiSaleRent) {
        this.hiSaleRent = hiSaleRent;
    }

    public void setHiShangHuiTime(String hiShangHuiTime) {
        this.hiShangHuiTime = hiShangHuiTime;
    }

    public void setHiSignTime(String hiSignTime) {
        this.hiSignTime = hiSignTime;
    }

    public void setHiStatus(String hiStatus) {
        this.hiStatus = hiStatus;
    }

    public void setHiStructrueArea(String hiStructrueArea) {
        this.hiStructrueArea = hiStructrueArea;
    }

    public void setHiSubway(String hiSubway) {
        this.hiSubway = hiSubway;
    }

    public void setHiTraffic(String hiTraffic) {
        this.hiTraffic = hiTraffic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setManagerUser(Person managerUser) {
        this.managerUser = managerUser;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setgItemId(String gItemId) {
        this.gItemId = gItemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the object's class name before its contents, and writes a null
        // marker when the field is null. A null nested object therefore comes back as null instead
        // of failing.
        dest.writeParcelable(this.hiArea, flags);
        dest.writeParcelable(this.hiPrivinceId, flags);
        dest.writeParcelable(this.hiBusinessCircle, flags);
        dest.writeParcelable(this.department, flags);
        dest.writeParcelable(this.managerUser, flags);
        dest.writeParcelable(this.hiCity, flags);
        // The 43 strings start here, once all six nested objects are written. writeString accepts
        // null and readString returns it as null, so unset fields survive the round trip
        // unchanged.
        dest.writeString(this.hiItemLeaseEnd);
        dest.writeString(this.hiBusinessCircleId);
        dest.writeString(this.hiItemStartTime);
        dest.writeString(this.etId);
        dest.writeString(this.hiOwnerRent);
        dest.writeString(this.hiBusinessArea);
        dest.writeString(this.hiItemDesc);
        dest.writeString(this.gItemId);
        dest.writeString(this.hiEnterTime);
        dest.writeString(this.id);
        dest.writeString(this.hiSignTime);
        dest.writeString(this.pics);
        dest.writeString(this.lat);
        dest.writeString(this.hiAreaId);
        dest.writeString(this.lng);
        dest.writeString(this.hiRoomRentExpect);
        dest.writeString(this.hiOperateThirdYearYCost);
        dest.writeString(this.et);
        dest.writeString(this.hiItemNum);
        dest.writeString(this.hiItemName);
        dest.writeString(this.hiDynamicInvestmentReturnCycle);
        dest.writeString(this.brandId);
        dest.writeString(this.hiSubway);
        dest.writeString(this.hiCounty);
        dest.writeString(this.hiOperatingCost);
        dest.writeString(this.hiDetailedAddress);
        dest.writeString(this.hiIrr);
        dest.writeString(this.ctId);
        dest.writeString(this.gcid);
        dest.writeString(this.hiMarket);
        dest.writeString(this.hiStatus);
        dest.writeString(this.hiOperateThirdNpiProfitRate);
        dest.writeString(this.hiStructrueArea);
        dest.writeString(this.hiShangHuiTime);
        dest.writeString(this.hiDecorateCost);
        dest.writeString(this.isDelete);
        dest.writeString(this.hiSaleRent);
        dest.writeString(this.ct);
        dest.writeString(this.hiRoomCountExpect);
        dest.writeString(this.hiCityId);
        dest.writeString(this.hiPropertyRight);
        dest.writeString(this.hiItemLeaseStart);
        // hiTraffic is the last value in the stream, so any field appended after it must also be
        // read last in the constructor.
        dest.writeString(this.hiTraffic);
    }

    /**
     * Builds an empty item whose fields stay null until the setters assign them.
     */
    public HouseItem() {
    }

    /**
     * Rebuilds an item from a parcel written by writeToParcel, taking values strictly in write
     * order. For example, the third readParcelable yields hiBusinessCircle because the third
     * writeParcelable wrote it. Swapping those two reads would silently put the business circle
     * into hiPrivinceId, since both have the same type.
     */
    protected HouseItem(Parcel in) {
        // Each nested object is read with its own type's class loader, so the parcel can
        // instantiate the class whose name was written in front of it.
        this.hiArea = in.readParcelable(PersonInfo.class.getClassLoader());
        this.hiPrivinceId = in.readParcelable(PersonInfo.class.getClassLoader());
        this.hiBusinessCircle = in.readParcelable(PersonInfo.class.getClassLoader());
        this.department = in.readParcelable(Department.class.getClassLoader());
        this.managerUser = in.readParcelable(Person.class.getClassLoader());
        this.hiCity = in.readParcelable(HiCity.class.getClassLoader());
        // From here the reads mirror the 43 writeString calls one for one. The first readString
        // receives what came from hiItemLeaseEnd, and the last receives what came from hiTraffic.
        this.hiItemLeaseEnd = in.readString();
        this.hiBusinessCircleId = in.readString();
        this.hiItemStartTime = in.readString();
        this.etId = in.readString();
        this.hiOwnerRent = in.readString();
        this.hiBusinessArea = in.readString();
        this.hiItemDesc = in.readString();
        this.gItemId = in.readString();
        this.hiEnterTime = in.readString();
        this.id = in.readString();
        this.hiSignTime = in.readString();
        this.pics = in.readString();
        this.lat = in.readString();
        this.hiAreaId = in.readString();
        this.lng = in.readString();
        this.hiRoomRentExpect = in.readString();
        this.hiOperateThirdYearYCost = in.readString();
        this.et = in.readString();
        this.hiItemNum = in.readString();
        this.hiItemName = in.readString();
        this.hiDynamicInvestmentReturnCycle = in.readString();
        this.brandId = in.readString();
        this.hiSubway = in.readString();
        this.hiCounty = in.readString();
        this.hiOperatingCost = in.readString();
        this.hiDetailedAddress = in.readString();
        this.hiIrr = in.readString();
        this.ctId = in.readString();
        this.gcid = in.readString();
        this.hiMarket = in.readString();
        this.hiStatus = in.readString();
        this.hiOperateThirdNpiProfitRate = in.readString();
        this.hiStructrueArea = in.readString();
        this.hiShangHuiTime = in.readString();
        this.hiDecorateCost = in.readString();
        this.isDelete = in.readString();
        this.hiSaleRent = in.readString();
        this.ct = in.readString();
        this.hiRoomCountExpect = in.readString();
        this.hiCityId = in.readString();
        this.hiPropertyRight = in.readString();
        this.hiItemLeaseStart = in.readString();
        this.hiTraffic = in.readString();
    }

    /**
     * Parcel looks up this static CREATOR field to unflatten the type. createFromParcel hands the
     * parcel to the protected constructor, and newArray supplies correctly typed arrays.
     */
    public static final Parcelable.Creator<HouseItem> CREATOR = new Parcelable.Creator<HouseItem>() {
        @Override
        public HouseItem createFromParcel(Parcel source) {
            return new HouseItem(source);
        }

        @Override
        public HouseItem[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null until filled.
            return new HouseItem[size];
        }
    };
}
