/*
 * Holds one decoration record as seven Strings covering house ids, progress, a time range and a
 * budget, and lets Android pass it through a Parcel. Nothing is parsed or checked, so times and
 * money stay as the strings supplied. writeToParcel and the Parcel constructor move all seven
 * fields in declaration order. CREATOR connects that constructor to Android's unparcelling, so
 * both methods must change together.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房源装修信息
 */
public class HouseDecoration implements Parcelable{
    private String currentProgress; //	当前进度
    private String houseId; //	房源ID
    private String houseParentId; //	整租房源信息
    private String id; //	装修大单ID
    private String sumBeginTime; //	开始时间
    private String sumEndTime; //	结束预算时间
    private String sumPredictMoney; //	预算价格

    /**
     * Leaves all seven fields null until setters fill them.
     */
    public HouseDecoration() {
    }

    public String getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(String currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseParentId() {
        return houseParentId;
    }

    public void setHouseParentId(String houseParentId) {
        this.houseParentId = houseParentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSumBeginTime() {
        return sumBeginTime;
    }

    public void setSumBeginTime(String sumBeginTime) {
        this.sumBeginTime = sumBeginTime;
    }

    public String getSumEndTime() {
        return sumEndTime;
    }

    public void setSumEndTime(String sumEndTime) {
        this.sumEndTime = sumEndTime;
    }

    public String getSumPredictMoney() {
        return sumPredictMoney;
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
        dest.writeString(this.currentProgress);
        dest.writeString(this.houseId);
        dest.writeString(this.houseParentId);
        dest.writeString(this.id);
        dest.writeString(this.sumBeginTime);
        dest.writeString(this.sumEndTime);
        dest.writeString(this.sumPredictMoney);
    }

    /**
     * Reads in the same order as writeToParcel; reading one more or one fewer String than was
     * written would shift every later field.
     */
    protected HouseDecoration(Parcel in) {
        this.currentProgress = in.readString();
        this.houseId = in.readString();
        this.houseParentId = in.readString();
        this.id = in.readString();
        this.sumBeginTime = in.readString();
        this.sumEndTime = in.readString();
        this.sumPredictMoney = in.readString();
    }

    /**
     * Android finds this static field by name when unparcelling; createFromParcel delegates to the
     * protected constructor above.
     */
    public static final Creator<HouseDecoration> CREATOR = new Creator<HouseDecoration>() {
        @Override
        public HouseDecoration createFromParcel(Parcel source) {
            return new HouseDecoration(source);
        }

        @Override
        public HouseDecoration[] newArray(int size) {
            return new HouseDecoration[size];
        }
    };
}
