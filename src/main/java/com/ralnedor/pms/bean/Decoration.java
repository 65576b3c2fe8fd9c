/*
 * Holds one overall decoration construction plan for a house as plain strings and lets it travel
 * between Android components through a Parcel. The setters and getters only store and return the
 * fields, with no parsing or checks, so times and money stay in whatever text form the caller
 * supplied. writeToParcel and the Parcel constructor must visit the fields in the same order,
 * because a Parcel carries values by position rather than by name.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Decoration implements Parcelable
{

    private String currentProgress;  // 当前项目进度
    private String houseId;  // 房间id
    private String sumBeginTime;  // 总开始时间
    private String id;   //楼装总施工计划表id
    private String sumPredictMoney;  // 总预算
    private String sumEndTime;  //总计划施工终止时间
    private String houseParentId;  //房屋id

    public String getCurrentProgress() {
        return currentProgress;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseParentId() {
        return houseParentId;
    }

    public String getId() {
        return id;
    }

    public String getSumBeginTime() {
        return sumBeginTime;
    }

    public String getSumEndTime() {
        return sumEndTime;
    }

    public String getSumPredictMoney() {
        return sumPredictMoney;
    }

    public void setCurrentProgress(String currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseParentId(String houseParentId) {
        this.houseParentId = houseParentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSumBeginTime(String sumBeginTime) {
        this.sumBeginTime = sumBeginTime;
    }

    public void setSumEndTime(String sumEndTime) {
        this.sumEndTime = sumEndTime;
    }

    public void setSumPredictMoney(String sumPredictMoney) {
        this.sumPredictMoney = sumPredictMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor below. Adding or moving a
        // field means changing both places in the same way, or every later field is read into the
        // wrong slot. writeString accepts null, so unset fields come back as null after the round
        // trip.
        dest.writeString(this.currentProgress);
        dest.writeString(this.houseId);
        dest.writeString(this.sumBeginTime);
        dest.writeString(this.id);
        dest.writeString(this.sumPredictMoney);
        dest.writeString(this.sumEndTime);
        dest.writeString(this.houseParentId);
    }

    public Decoration() {
    }

    protected Decoration(Parcel in) {
        this.currentProgress = in.readString();
        this.houseId = in.readString();
        this.sumBeginTime = in.readString();
        this.id = in.readString();
        this.sumPredictMoney = in.readString();
        this.sumEndTime = in.readString();
        this.houseParentId = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR when it rebuilds a Decoration from a
     * Parcel, and newArray serves typed arrays of them.
     */
    public static final Parcelable.Creator<Decoration> CREATOR = new Parcelable.Creator<Decoration>() {
        @Override
        public Decoration createFromParcel(Parcel source) {
            return new Decoration(source);
        }

        @Override
        public Decoration[] newArray(int size) {
            return new Decoration[size];
        }
    };
}
