/*
 * Holds one list entry's values as plain fields with getters and setters, and lets Android copy
 * the whole entry through a Parcel. writeToParcel writes the eleven fields in a fixed sequence.
 * The Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the
 * two must always be changed together.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MySzListInfoBean implements Parcelable{

    private String id;
    private String typeId;
    private String beginTime;
    private String endTime;
    private String predictTime;
    private String desc;
    private Integer type;
    private Double money;
    private String usedDeposit;
    private String isIncludeDJ;
    /**
     * Nested list of DiscountBean entries, parcelled with writeList, so each element is written by
     * Parcel.writeValue.
     */
    private List<DiscountBean> badi;

    /**
     * Empty constructor for code that fills the bean through the setters; every field starts as
     * null until set.
     */
    public MySzListInfoBean() {
    }

    public List<DiscountBean> getBadi() {
        return badi;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIsIncludeDJ() {
        return isIncludeDJ;
    }

    public Double getMoney() {
        return money;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUsedDeposit() {
        return usedDeposit;
    }

    public void setBadi(List<DiscountBean> badi) {
        this.badi = badi;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsIncludeDJ(String isIncludeDJ) {
        this.isIncludeDJ = isIncludeDJ;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUsedDeposit(String usedDeposit) {
        this.usedDeposit = usedDeposit;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors for this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.typeId);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.predictTime);
        dest.writeString(this.desc);
        // type and money are boxed and may be null, so writeValue is used: it stores a type tag
        // before the value, which lets a null come back as null rather than failing on unboxing as
        // writeInt or writeDouble would.
        dest.writeValue(this.type);
        dest.writeValue(this.money);
        dest.writeString(this.usedDeposit);
        dest.writeString(this.isIncludeDJ);
        // writeList records the element count and then each element through writeValue, so every
        // DiscountBean must be a type writeValue accepts.
        dest.writeList(this.badi);
    }

    /**
     * Rebuilds an entry from a Parcel written by writeToParcel; it is protected, so outside code
     * goes through CREATOR.
     */
    protected MySzListInfoBean(Parcel in) {
        this.id = in.readString();
        this.typeId = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.predictTime = in.readString();
        this.desc = in.readString();
        // readValue returns Object, so the result is cast back to the boxed type; the class loader
        // is passed for readValue's lookup of the stored type.
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.money = (Double) in.readValue(Double.class.getClassLoader());
        this.usedDeposit = in.readString();
        this.isIncludeDJ = in.readString();
        // The list is allocated before readList fills it, so badi is a non-null list after
        // unparceling.
        this.badi = new ArrayList<DiscountBean>();
        in.readList(this.badi, DiscountBean.class.getClassLoader());
    }

    /**
     * Factory that Android looks up by the name CREATOR to rebuild instances; newArray supplies
     * correctly typed arrays when arrays of this bean are parcelled.
     */
    public static final Parcelable.Creator<MySzListInfoBean> CREATOR = new Parcelable.Creator<MySzListInfoBean>() {
        @Override
        public MySzListInfoBean createFromParcel(Parcel source) {
            return new MySzListInfoBean(source);
        }

        @Override
        public MySzListInfoBean[] newArray(int size) {
            return new MySzListInfoBean[size];
        }
    };
}
