/*
 * Describes one fee item with type, description, money and time fields plus a list of PicUrl
 * pictures, and supports both fastjson serialization and Android parcelling. fyType is marked to
 * be skipped when fastjson writes JSON, yet it is still written to and read from the Parcel. It
 * therefore survives in-process hand-offs but does not appear in serialized JSON. writeToParcel
 * and the Parcel constructor share an order that differs from declaration order, starting with
 * typeId.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FyTuizuSZInfo implements Parcelable {
    private String predictTime;
    private String type;
    private String typeId;// 费用的类型
    private String desc;// 说明
    private String money;// 金额
    private String beginTime;
    private String endTime;
    /**
     * May be null. writeTypedList records a null list so that createTypedArrayList returns null
     * rather than an empty list.
     */
    private List<PicUrl> picList;
    /**
     * serialize = false only stops fastjson from emitting this field when converting to JSON. It
     * does not affect writeToParcel, which still includes fyType.
     */
    @JSONField(serialize = false)
    private String fyType;

    public String getBeginTime() {
        return beginTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFyType() {
        return fyType;
    }

    public String getMoney() {
        return money;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public String getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFyType(String fyType) {
        this.fyType = fyType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public FyTuizuSZInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // typeId leads the stream even though it is declared third. The constructor reads the same
        // sequence, ending with picList, so any new field must be added to both methods at the
        // same point.
        dest.writeString(this.typeId);
        dest.writeString(this.predictTime);
        dest.writeString(this.type);
        dest.writeString(this.fyType);
        dest.writeString(this.desc);
        dest.writeString(this.money);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        // writeTypedList writes the list size and then each PicUrl's contents without class names.
        // That is why the read side must name PicUrl.CREATOR explicitly.
        dest.writeTypedList(this.picList);
    }

    protected FyTuizuSZInfo(Parcel in) {
        this.typeId = in.readString();
        this.predictTime = in.readString();
        this.type = in.readString();
        this.fyType = in.readString();
        this.desc = in.readString();
        this.money = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        // Uses PicUrl.CREATOR to rebuild each element. The result is a new ArrayList, not the list
        // instance that was written.
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    public static final Parcelable.Creator<FyTuizuSZInfo> CREATOR = new Parcelable.Creator<FyTuizuSZInfo>() {
        @Override
        public FyTuizuSZInfo createFromParcel(Parcel source) {
            return new FyTuizuSZInfo(source);
        }

        @Override
        public FyTuizuSZInfo[] newArray(int size) {
            return new FyTuizuSZInfo[size];
        }
    };
}
