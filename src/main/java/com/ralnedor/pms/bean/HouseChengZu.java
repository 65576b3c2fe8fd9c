/*
 * Holds one rental record as twenty String fields and one int, set and read through plain
 * accessors, and lets Android carry it between components through a Parcel. Values are stored
 * exactly as given, with no parsing or checks, so coded values such as the payment cycle or
 * payment type stay strings that callers must interpret. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR ties that
 * constructor to Android's unparcelling. Any field added to the class must be added at the same
 * position in both methods.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 出租状态
 */
public class HouseChengZu implements Parcelable {
    private String signingStatus;//签约状态
    private String chengjiaoType; //	成交方式1 小时房 2 短租，3 中长租
    private String endTime; //成交结束时间
    private String houseId; //房源ID
    private String id; //ID
    private String jiage; //成交价
    private String no; //成交单号
    private String parenthouseId; //整套房源ID
    private String startTime; //成交开始时间
    private String time; //付款周期：1,2,3,自押一付一，自押二付一，自押三付一，6按季，12按年
    private String yaJin; //押金
    private String zhifuType; //1 支付宝，2 微信 ，3支票 4银行转账 5POS机
    private String zukeId; //	租客ID
    private String zukeName; //租客姓名
    private String zukePhone; //	租客电话
    private String zukePhoneBeiyong; //	租客备用电话
    private String zukeRemark; //租客备注信息
    private String zukeSfz; //租客身份证
    private String zukeZjf; //租金
    /**
     * Kept as an int, unlike the other flags, so it defaults to 0 on a new object, which the
     * comment treats as not allowed; it is parcelled with writeInt rather than writeString.
     */
    private int advanceQuitRent; //是否可以提前退租 1 可以 其他不可以
    private String isReNew;// 是否可以续租

    /**
     * Leaves every String null and advanceQuitRent at 0 until setters fill them.
     */
    public HouseChengZu() {
    }

    public String getSigningStatus() {
        return signingStatus;
    }

    public void setSigningStatus(String signingStatus) {
        this.signingStatus = signingStatus;
    }

    public String getChengjiaoType() {
        return chengjiaoType;
    }

    public void setChengjiaoType(String chengjiaoType) {
        this.chengjiaoType = chengjiaoType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getParenthouseId() {
        return parenthouseId;
    }

    public void setParenthouseId(String parenthouseId) {
        this.parenthouseId = parenthouseId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYaJin() {
        return yaJin;
    }

    public void setYaJin(String yaJin) {
        this.yaJin = yaJin;
    }

    public String getZhifuType() {
        return zhifuType;
    }

    public void setZhifuType(String zhifuType) {
        this.zhifuType = zhifuType;
    }

    public String getZukeId() {
        return zukeId;
    }

    public void setZukeId(String zukeId) {
        this.zukeId = zukeId;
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

    public String getZukePhoneBeiyong() {
        return zukePhoneBeiyong;
    }

    public void setZukePhoneBeiyong(String zukePhoneBeiyong) {
        this.zukePhoneBeiyong = zukePhoneBeiyong;
    }

    public String getZukeRemark() {
        return zukeRemark;
    }

    public void setZukeRemark(String zukeRemark) {
        this.zukeRemark = zukeRemark;
    }

    public String getZukeSfz() {
        return zukeSfz;
    }

    public void setZukeSfz(String zukeSfz) {
        this.zukeSfz = zukeSfz;
    }

    public String getZukeZjf() {
        return zukeZjf;
    }

    public void setZukeZjf(String zukeZjf) {
        this.zukeZjf = zukeZjf;
    }

    public int getAdvanceQuitRent() {
        return advanceQuitRent;
    }

    public void setAdvanceQuitRent(int advanceQuitRent) {
        this.advanceQuitRent = advanceQuitRent;
    }

    public String getIsReNew() {
        return isReNew;
    }

    public void setIsReNew(String isReNew) {
        this.isReNew = isReNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signingStatus);
        dest.writeString(this.chengjiaoType);
        dest.writeString(this.endTime);
        dest.writeString(this.houseId);
        dest.writeString(this.id);
        dest.writeString(this.jiage);
        dest.writeString(this.no);
        dest.writeString(this.parenthouseId);
        dest.writeString(this.startTime);
        dest.writeString(this.time);
        dest.writeString(this.yaJin);
        dest.writeString(this.zhifuType);
        dest.writeString(this.zukeId);
        dest.writeString(this.zukeName);
        dest.writeString(this.zukePhone);
        dest.writeString(this.zukePhoneBeiyong);
        dest.writeString(this.zukeRemark);
        dest.writeString(this.zukeSfz);
        dest.writeString(this.zukeZjf);
        // The one int sits between strings; if its position or type changed here without the same
        // change in the constructor, every later field would be read from the wrong bytes.
        dest.writeInt(this.advanceQuitRent);
        dest.writeString(this.isReNew);
    }

    /**
     * Rebuilds an object by reading fields in exactly the order writeToParcel wrote them; a Parcel
     * stores no field names, so order is the only thing that matches values to fields.
     */
    protected HouseChengZu(Parcel in) {
        this.signingStatus = in.readString();
        this.chengjiaoType = in.readString();
        this.endTime = in.readString();
        this.houseId = in.readString();
        this.id = in.readString();
        this.jiage = in.readString();
        this.no = in.readString();
        this.parenthouseId = in.readString();
        this.startTime = in.readString();
        this.time = in.readString();
        this.yaJin = in.readString();
        this.zhifuType = in.readString();
        this.zukeId = in.readString();
        this.zukeName = in.readString();
        this.zukePhone = in.readString();
        this.zukePhoneBeiyong = in.readString();
        this.zukeRemark = in.readString();
        this.zukeSfz = in.readString();
        this.zukeZjf = in.readString();
        this.advanceQuitRent = in.readInt();
        this.isReNew = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size for
     * typed array reading.
     */
    public static final Creator<HouseChengZu> CREATOR = new Creator<HouseChengZu>() {
        @Override
        public HouseChengZu createFromParcel(Parcel source) {
            return new HouseChengZu(source);
        }

        @Override
        public HouseChengZu[] newArray(int size) {
            return new HouseChengZu[size];
        }
    };
}
