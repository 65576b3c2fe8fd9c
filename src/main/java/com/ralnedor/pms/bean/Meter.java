/*
 * Holds one electricity meter record used for meter reading: identifiers linking it to a house, a
 * room, a reader and a manufacturer, tenant contact details, billing values and reading history,
 * all kept as strings. The object is a plain carrier filled through setters, and writeToParcel and
 * the Parcel constructor move its thirty fields through Parcel in one shared order. No value is
 * parsed, checked or derived here, so numbers such as balance or baseNumber stay text until a
 * caller converts them.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用电抄表====电表的实体类
 */

public class Meter implements Parcelable{

    /**
     * biaoshihouseId : 标识归属楼栋（必传)
     * ctId : 查表员ET码ID(必传)
     * houseId : 图片存储系统中住户id（必传)
     * etId : 表厂商ET码ID(必传)
     * gcid : 电表GCID(必传)
     * userPhone : 租客联系电话
     * type :
     * capacity : 额定电流
     * intelligenceType :
     * balance :
     * powerTotal :
     * price :
     * meterNo : 电表编号
     * id : 电表id
     * brand : 品牌
     * parentHouseId :
     * isDelete :
     * userno : 客户编号
     * priceStatus :
     * userName : 租客姓名
     * et : ET码
     * meterStatus :
     * ct : 查表员姓名
     * biaoshiroomId : 标识归属房间（可传）
     * recordStatus :
     * meterType : 电表类型
     * name : 楼栋或房间名
     * countType : 计费周期（1代表：月,2代表:季度,3代表:半年,4代表:一年）
     * ctRecordTime : 上次抄表时间
     * baseNumber : 电表基数
     */

    private String biaoshihouseId;
    /**
     * biaoshihouseId, ctId, houseId, etId and gcid are marked required in the field notes, but
     * nothing in this class checks them; an unset one is simply null and is parcelled as null.
     */
    private String ctId;
    private String houseId;
    private String etId;
    private String gcid;
    private String userPhone;
    private String type;
    private String capacity;
    private String intelligenceType;
    /**
     * balance, powerTotal and price are numbers stored as text; a caller must parse them, and
     * passing a null one to Double.parseDouble throws NullPointerException while an empty one
     * throws NumberFormatException.
     */
    private String balance;
    private String powerTotal;
    private String price;
    private String meterNo;
    private String id;
    private String brand;
    private String parentHouseId;
    private String isDelete;
    private String userno;
    private String priceStatus;
    private String userName;
    /**
     * et and ct hold display texts, while etId and ctId hold the matching ids; setting one of a
     * pair does not update the other.
     */
    private String et;
    private String meterStatus;
    private String ct;
    private String biaoshiroomId;
    private String recordStatus;
    private String meterType;
    private String name;
    /**
     * Stored as the code string, so a yearly cycle is the text "4"; values outside 1 to 4 are
     * stored without complaint.
     */
    private String countType;
    /**
     * The last reading time is kept as text; no date parsing or formatting happens here.
     */
    private String ctRecordTime;
    /**
     * The meter base number is text as well and is not compared with powerTotal anywhere in this
     * class.
     */
    private String baseNumber;

    /**
     * Getters and setters below are in alphabetical order, unlike the field and parcel order; each
     * only reads or assigns its own field.
     */
    public String getBalance() {
        return balance;
    }

    public String getBaseNumber() {
        return baseNumber;
    }

    public String getBiaoshihouseId() {
        return biaoshihouseId;
    }

    public String getBiaoshiroomId() {
        return biaoshiroomId;
    }

    public String getBrand() {
        return brand;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getCountType() {
        return countType;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getCtRecordTime() {
        return ctRecordTime;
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

    public String getHouseId() {
        return houseId;
    }

    public String getId() {
        return id;
    }

    public String getIntelligenceType() {
        return intelligenceType;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public String getMeterStatus() {
        return meterStatus;
    }

    public String getMeterType() {
        return meterType;
    }

    public String getName() {
        return name;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public String getPowerTotal() {
        return powerTotal;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceStatus() {
        return priceStatus;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserno() {
        return userno;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBaseNumber(String baseNumber) {
        this.baseNumber = baseNumber;
    }

    public void setBiaoshihouseId(String biaoshihouseId) {
        this.biaoshihouseId = biaoshihouseId;
    }

    public void setBiaoshiroomId(String biaoshiroomId) {
        this.biaoshiroomId = biaoshiroomId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setCtRecordTime(String ctRecordTime) {
        this.ctRecordTime = ctRecordTime;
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

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntelligenceType(String intelligenceType) {
        this.intelligenceType = intelligenceType;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public void setMeterStatus(String meterStatus) {
        this.meterStatus = meterStatus;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public void setPowerTotal(String powerTotal) {
        this.powerTotal = powerTotal;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceStatus(String priceStatus) {
        this.priceStatus = priceStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    /**
     * Leaves all thirty fields null.
     */
    public Meter() {

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirty strings in field declaration order, which the Parcel constructor repeats;
     * a new field has to be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.biaoshihouseId);
        dest.writeString(this.ctId);
        dest.writeString(this.houseId);
        dest.writeString(this.etId);
        dest.writeString(this.gcid);
        dest.writeString(this.userPhone);
        dest.writeString(this.type);
        dest.writeString(this.capacity);
        dest.writeString(this.intelligenceType);
        dest.writeString(this.balance);
        dest.writeString(this.powerTotal);
        dest.writeString(this.price);
        dest.writeString(this.meterNo);
        dest.writeString(this.id);
        dest.writeString(this.brand);
        dest.writeString(this.parentHouseId);
        dest.writeString(this.isDelete);
        dest.writeString(this.userno);
        dest.writeString(this.priceStatus);
        dest.writeString(this.userName);
        dest.writeString(this.et);
        dest.writeString(this.meterStatus);
        dest.writeString(this.ct);
        dest.writeString(this.biaoshiroomId);
        dest.writeString(this.recordStatus);
        dest.writeString(this.meterType);
        dest.writeString(this.name);
        dest.writeString(this.countType);
        dest.writeString(this.ctRecordTime);
        dest.writeString(this.baseNumber);
    }

    /**
     * Reads in the same order as writeToParcel; removing the gcid read, for example, would put the
     * stored gcid value into userPhone and shift every later field by one.
     */
    protected Meter(Parcel in) {
        this.biaoshihouseId = in.readString();
        this.ctId = in.readString();
        this.houseId = in.readString();
        this.etId = in.readString();
        this.gcid = in.readString();
        this.userPhone = in.readString();
        this.type = in.readString();
        this.capacity = in.readString();
        this.intelligenceType = in.readString();
        this.balance = in.readString();
        this.powerTotal = in.readString();
        this.price = in.readString();
        this.meterNo = in.readString();
        this.id = in.readString();
        this.brand = in.readString();
        this.parentHouseId = in.readString();
        this.isDelete = in.readString();
        this.userno = in.readString();
        this.priceStatus = in.readString();
        this.userName = in.readString();
        this.et = in.readString();
        this.meterStatus = in.readString();
        this.ct = in.readString();
        this.biaoshiroomId = in.readString();
        this.recordStatus = in.readString();
        this.meterType = in.readString();
        this.name = in.readString();
        this.countType = in.readString();
        this.ctRecordTime = in.readString();
        this.baseNumber = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild a Meter through the protected Parcel
     * constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Meter> CREATOR = new Parcelable.Creator<Meter>() {
        @Override
        public Meter createFromParcel(Parcel source) {
            return new Meter(source);
        }

        @Override
        public Meter[] newArray(int size) {
            return new Meter[size];
        }
    };
}
