/*
 * Carries ten string fields between Android components as a Parcelable: source type, source and
 * source name, demand type, a minimum and maximum price, a check-in time, an input time, and a
 * zhongShi id and name. Callers fill an instance through setters. writeToParcel flattens the
 * fields into a Parcel, and CREATOR rebuilds a copy through the Parcel constructor, which reads
 * them back in the same order. Every field starts empty, so each getter returns an empty string
 * rather than null until a setter or the Parcel constructor replaces it.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TenantSelectBean implements Parcelable {
    //来源类型
    private String sourceType = "";
    private String source = "";
    private String sourceName = "";
    //需求类型
    private String demandType = "";
    //最低价格
    private String minPrice = "";
    //最高价格
    private String maxPrice = "";
    //期望入住时间
    private String checkInTime = "";
    //录入日期
    private String inputTime = "";
    //中式id
    private String zhongShiId = "";
    //中式名字

    private String zhongShiName = "";

    /**
     * Leaves every field at its empty default, for callers that fill the instance through setters.
     */
    public TenantSelectBean() {
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * field. A null that was written comes back as null and replaces the empty default.
     */
    protected TenantSelectBean(Parcel in) {
        sourceType = in.readString();
        source = in.readString();
        sourceName = in.readString();
        demandType = in.readString();
        minPrice = in.readString();
        maxPrice = in.readString();
        checkInTime = in.readString();
        inputTime = in.readString();
        zhongShiId = in.readString();
        zhongShiName = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays when reading a Parcel, for example from
     * Intent extras. It must stay a public static final field named CREATOR.
     */
    public static final Creator<TenantSelectBean> CREATOR = new Creator<TenantSelectBean>() {
        @Override
        public TenantSelectBean createFromParcel(Parcel in) {
            return new TenantSelectBean(in);
        }

        @Override
        public TenantSelectBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel machinery then
            // fills.
            return new TenantSelectBean[size];
        }
    };

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getDemandType() {
        return demandType;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getZhongShiId() {
        return zhongShiId;
    }

    public String getZhongShiName() {
        return zhongShiName;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setDemandType(String demandType) {
        this.demandType = demandType;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setZhongShiId(String zhongShiId) {
        this.zhongShiId = zhongShiId;
    }

    public void setZhongShiName(String zhongShiName) {
        this.zhongShiName = zhongShiName;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the read order of the Parcel constructor and must change
        // together with it.
        parcel.writeString(sourceType);
        parcel.writeString(source);
        parcel.writeString(sourceName);
        parcel.writeString(demandType);
        parcel.writeString(minPrice);
        parcel.writeString(maxPrice);
        parcel.writeString(checkInTime);
        parcel.writeString(inputTime);
        parcel.writeString(zhongShiId);
        parcel.writeString(zhongShiName);
    }
}
