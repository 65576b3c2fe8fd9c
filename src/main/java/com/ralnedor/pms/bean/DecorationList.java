/*
 * Describes one work item under a decoration plan, with its name, schedule, budget, crew, status,
 * settlement flag and attached pictures, and carries it across Android components through a
 * Parcel. Every scalar value is kept as an unparsed string, and the only nested data is the list
 * of PicUrl entries. Serialization is positional: writeToParcel emits the ten strings and then the
 * picture list, and the Parcel constructor must consume them in exactly that order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DecorationList implements Parcelable
{

    private String id;   // id
    private String name;  // 中文名
    private String beginTime;  // 开始时间
    private String endTime;  // 结束时间
    private String predictMoney;  // 预算
    private String workerId;  // 施工队id
    private String comment;   //备注
    private String decorationStatus;  //楼装单状态
    private String isSettlement;  // 是否结算
    private String gcid;   //楼装总施工计划表id
    /**
     * Picture entries attached to this item. The field is null until set, and getPicList hands
     * back this same list object, so changes the caller makes to it show up here.
     */
    private List<PicUrl> picList;

    public String getBeginTime() {
        return beginTime;
    }

    public String getComment() {
        return comment;
    }

    public String getDecorationStatus() {
        return decorationStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGcid() {
        return gcid;
    }

    public String getId() {
        return id;
    }

    public String getIsSettlement() {
        return isSettlement;
    }

    public String getName() {
        return name;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDecorationStatus(String decorationStatus) {
        this.decorationStatus = decorationStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSettlement(String isSettlement) {
        this.isSettlement = isSettlement;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.predictMoney);
        dest.writeString(this.workerId);
        dest.writeString(this.comment);
        dest.writeString(this.decorationStatus);
        dest.writeString(this.isSettlement);
        dest.writeString(this.gcid);
        // The typed list goes last, after every string, so the reader can take the strings first
        // and then rebuild the list with PicUrl.CREATOR. A null list is written as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.picList);
    }

    public DecorationList() {
    }

    protected DecorationList(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.predictMoney = in.readString();
        this.workerId = in.readString();
        this.comment = in.readString();
        this.decorationStatus = in.readString();
        this.isSettlement = in.readString();
        this.gcid = in.readString();
        // Each PicUrl is rebuilt by its own CREATOR, so PicUrl's own write order and read order
        // must agree for this list to come back intact.
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    /**
     * Android finds this under the name CREATOR when a DecorationList is read back from a Parcel.
     */
    public static final Parcelable.Creator<DecorationList> CREATOR = new Parcelable.Creator<DecorationList>() {
        @Override
        public DecorationList createFromParcel(Parcel source) {
            return new DecorationList(source);
        }

        @Override
        public DecorationList[] newArray(int size) {
            return new DecorationList[size];
        }
    };
}
