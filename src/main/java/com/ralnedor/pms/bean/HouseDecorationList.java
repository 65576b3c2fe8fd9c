/*
 * Holds one work-order record made of eighteen Strings, a nested house-id object, a nested worker
 * object and a list of picture objects, and carries the whole graph through an Android Parcel. The
 * nested objects are written with writeParcelable and the list with writeTypedList, so each of
 * those types must itself be Parcelable and PicUrl must expose a CREATOR. writeToParcel and the
 * Parcel constructor follow declaration order, and a null nested object or null list comes back as
 * null. Getters and setters hand out and store the references they are given.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 装修施工记录
 */
public class HouseDecorationList implements Parcelable {
    private String isSettlement;//是否已结算
    private String finishTime; //完成时间
    private String ctId; //	流水号
    private String orderNo; //工单号
    /**
     * An object of type HouseIdBean rather than a String, unlike the house ids in the other
     * records, so it is parcelled as a nested Parcelable.
     */
    private HouseIdBean houseId;
    private String isDelete; //	是否删除
    private String gcid; //施工单类型
    private String predictMoney; //	总支出
    private String houseParentId; //	整租房源ID
    private String et;
    private String ct; //	创建时间
    private String checkTime; //	预约上门时间
    private String name; //	工程项目名称
    private String orderIndex; //	工单编号
    private String comment; //	说明
    private String id; //	施工单ID
    private String beginTime; //	开工时间
    private String endTime; //竣工时间
    private WorkerBean worker;  //施工工人对象
    private String decorationStatus; //装修状态
    /**
     * Null until set; the Parcel constructor builds a new ArrayList of PicUrl from the written
     * entries, or leaves it null if null was written.
     */
    private List<PicUrl> picList;

    /**
     * Leaves every field null, including the nested objects and picList.
     */
    public HouseDecorationList() {
    }

    public String getIsSettlement() {
        return isSettlement;
    }

    public void setIsSettlement(String isSettlement) {
        this.isSettlement = isSettlement;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public HouseIdBean getHouseId() {
        return houseId;
    }

    public void setHouseId(HouseIdBean houseId) {
        this.houseId = houseId;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public String getHouseParentId() {
        return houseParentId;
    }

    public void setHouseParentId(String houseParentId) {
        this.houseParentId = houseParentId;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public WorkerBean getWorker() {
        return worker;
    }

    public void setWorker(WorkerBean worker) {
        this.worker = worker;
    }

    public String getDecorationStatus() {
        return decorationStatus;
    }

    public void setDecorationStatus(String decorationStatus) {
        this.decorationStatus = decorationStatus;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isSettlement);
        dest.writeString(this.finishTime);
        dest.writeString(this.ctId);
        dest.writeString(this.orderNo);
        // writeParcelable records the concrete class name before the object's own data, or a null
        // marker when houseId is null; the constructor needs a class loader to turn that name back
        // into a class.
        dest.writeParcelable(this.houseId, flags);
        dest.writeString(this.isDelete);
        dest.writeString(this.gcid);
        dest.writeString(this.predictMoney);
        dest.writeString(this.houseParentId);
        dest.writeString(this.et);
        dest.writeString(this.ct);
        dest.writeString(this.checkTime);
        dest.writeString(this.name);
        dest.writeString(this.orderIndex);
        dest.writeString(this.comment);
        dest.writeString(this.id);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeParcelable(this.worker, flags);
        dest.writeString(this.decorationStatus);
        // writeTypedList writes the size and then each element without class names, or -1 for a
        // null list; that is why the reading side must name PicUrl.CREATOR explicitly.
        dest.writeTypedList(this.picList);
    }

    protected HouseDecorationList(Parcel in) {
        // Reads in the exact write order; the two nested objects use the class loaders of their
        // own classes so their types can be resolved from the written names.
        this.isSettlement = in.readString();
        this.finishTime = in.readString();
        this.ctId = in.readString();
        this.orderNo = in.readString();
        this.houseId = in.readParcelable(HouseIdBean.class.getClassLoader());
        this.isDelete = in.readString();
        this.gcid = in.readString();
        this.predictMoney = in.readString();
        this.houseParentId = in.readString();
        this.et = in.readString();
        this.ct = in.readString();
        this.checkTime = in.readString();
        this.name = in.readString();
        this.orderIndex = in.readString();
        this.comment = in.readString();
        this.id = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.worker = in.readParcelable(WorkerBean.class.getClassLoader());
        this.decorationStatus = in.readString();
        // For a list written with three PicUrl entries this yields a new ArrayList of three
        // objects built by PicUrl.CREATOR; for a list written as null it yields null.
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    /**
     * Android finds this static field by name when unparcelling, including when this record is
     * nested inside another Parcelable; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<HouseDecorationList> CREATOR = new Parcelable.Creator<HouseDecorationList>() {
        @Override
        public HouseDecorationList createFromParcel(Parcel source) {
            return new HouseDecorationList(source);
        }

        @Override
        public HouseDecorationList[] newArray(int size) {
            return new HouseDecorationList[size];
        }
    };
}
