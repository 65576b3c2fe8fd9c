/*
 * Holds a set of tenant filter values as eight strings and makes them Parcelable so they can pass
 * between Android components. Setters and getters only store and return the raw text, with no
 * parsing or range checks, so nothing here ties minPrice to maxPrice or checks that either is
 * numeric. writeToParcel and the Parcel constructor move the fields in one fixed order, and
 * CREATOR is how the framework rebuilds an instance from that stream.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PublicAndPrivateTenantSelectBean implements Parcelable {
    /**
     * Every field starts as an empty string rather than null, so a freshly built instance can be
     * read without null checks; a setter given null, or a parcel holding null, still replaces that
     * default with null.
     */
    private String sourceType = "";//来源类型
    private String source = "";//来源 _id
    private String sourceName = "";//来源名称
    private String demandType = "";//需求类型
    private String minPrice = "";//最小价格
    private String maxPrice = "";//最大价格
    private String checkInTime = "";//入住时间
    private String inputTime = "";//录入时间

    public PublicAndPrivateTenantSelectBean() {
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sourceType);
        dest.writeString(this.source);
        dest.writeString(this.sourceName);
        dest.writeString(this.demandType);
        dest.writeString(this.minPrice);
        dest.writeString(this.maxPrice);
        dest.writeString(this.checkInTime);
        dest.writeString(this.inputTime);
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them; readString returns null
     * wherever null was written, so the empty-string defaults from the field declarations do not
     * apply to an unparcelled instance.
     */
    protected PublicAndPrivateTenantSelectBean(Parcel in) {
        this.sourceType = in.readString();
        this.source = in.readString();
        this.sourceName = in.readString();
        this.demandType = in.readString();
        this.minPrice = in.readString();
        this.maxPrice = in.readString();
        this.checkInTime = in.readString();
        this.inputTime = in.readString();
    }

    public static final Creator<PublicAndPrivateTenantSelectBean> CREATOR = new Creator<PublicAndPrivateTenantSelectBean>() {
        @Override
        public PublicAndPrivateTenantSelectBean createFromParcel(Parcel source) {
            return new PublicAndPrivateTenantSelectBean(source);
        }

        @Override
        public PublicAndPrivateTenantSelectBean[] newArray(int size) {
            return new PublicAndPrivateTenantSelectBean[size];
        }
    };
}
