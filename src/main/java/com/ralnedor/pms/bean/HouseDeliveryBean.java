/*
 * Holds one record as mutable fields behind getters and setters and flattens it into an Android
 * Parcel so it can be passed between components. writeToParcel and the Parcel constructor work as
 * a pair. The constructor reads back each value in exactly the sequence it was written: plain
 * strings, two longs for the Date fields, and a typed list of PicUrl items. CREATOR is the static
 * hook the platform calls to run that constructor or to allocate arrays.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class HouseDeliveryBean implements Parcelable {
    private String ctId;//创建人
    private String gasMeterRead;//燃气表
    private String deliveryTime;//交房时间
    private String etId;//结束人
    private String gcid;//集团id
    private String deliveryType;//交房方式
    private String byB;// 回访最终评估
    private String byA;// 回访方
    private String byC;// 回访内容
    private Date et;//结束时间
    private Date ct;//创建时间
    private String hotWaterMeterRead;//热水表
    /**
     * May be null. The parcel format keeps a null list distinct from an empty one, so a reader
     * gets back whichever was set.
     */
    private List<PicUrl> picList;//图片地址
    private String meterDetaile;//其他表数量及指针指数
    private String waterMeterRead;//水表
    private String comment;// 回访备注
    private String electricMeterRead;//电表
    private String id;
    private String compactId;
    private String compactType;
    private String articlesDetaile;

    public String getArticlesDetaile() {
        return articlesDetaile;
    }

    public void setArticlesDetaile(String articlesDetaile) {
        this.articlesDetaile = articlesDetaile;
    }

    public String getByA() {
        return byA;
    }

    public String getByB() {
        return byB;
    }

    public String getByC() {
        return byC;
    }

    public void setByA(String byA) {
        this.byA = byA;
    }

    public void setByB(String byB) {
        this.byB = byB;
    }

    public void setByC(String byC) {
        this.byC = byC;
    }

    public String getComment() {
        return comment;
    }

    public String getCompactId() {
        return compactId;
    }

    public String getCompactType() {
        return compactType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public void setCompactType(String compactType) {
        this.compactType = compactType;
    }

    /**
     * Leaves every field null until a setter assigns it. writeToParcel accepts those nulls, and
     * readString hands them back as null.
     */
    public HouseDeliveryBean() {

    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getGasMeterRead() {
        return gasMeterRead;
    }

    public void setGasMeterRead(String gasMeterRead) {
        this.gasMeterRead = gasMeterRead;
    }

    public String getEtId() {
        return etId;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public String getGcid() {
        return gcid;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Date getEt() {
        return et;
    }

    public void setEt(Date et) {
        this.et = et;
    }

    public Date getCt() {
        return ct;
    }

    public void setCt(Date ct) {
        this.ct = ct;
    }

    public String getHotWaterMeterRead() {
        return hotWaterMeterRead;
    }

    public void setHotWaterMeterRead(String hotWaterMeterRead) {
        this.hotWaterMeterRead = hotWaterMeterRead;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    /**
     * Stores the caller's list reference as is. Later changes to that list show through getPicList
     * and go into the next writeToParcel.
     */
    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getMeterDetaile() {
        return meterDetaile;
    }

    public void setMeterDetaile(String meterDetaile) {
        this.meterDetaile = meterDetaile;
    }

    public String getWaterMeterRead() {
        return waterMeterRead;
    }

    public void setWaterMeterRead(String waterMeterRead) {
        this.waterMeterRead = waterMeterRead;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getElectricMeterRead() {
        return electricMeterRead;
    }

    public void setElectricMeterRead(String electricMeterRead) {
        this.electricMeterRead = electricMeterRead;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ctId);
        dest.writeString(this.gasMeterRead);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.etId);
        dest.writeString(this.gcid);
        dest.writeString(this.deliveryType);
        dest.writeString(this.byB);
        dest.writeString(this.byA);
        dest.writeString(this.byC);
        // A null date is encoded as -1 and decoded back to null. For example, a null et writes -1
        // and reads back null, while a Date of 1000 ms writes and restores 1000. A Date of exactly
        // -1 ms also comes back null.
        dest.writeLong(this.et != null ? this.et.getTime() : -1);
        dest.writeLong(this.ct != null ? this.ct.getTime() : -1);
        dest.writeString(this.hotWaterMeterRead);
        // writeTypedList writes the element count and then each PicUrl's own parcel form. A null
        // list is written as a count of -1.
        dest.writeTypedList(this.picList);
        dest.writeString(this.meterDetaile);
        dest.writeString(this.waterMeterRead);
        dest.writeString(this.comment);
        dest.writeString(this.electricMeterRead);
        dest.writeString(this.id);
        dest.writeString(this.compactId);
        dest.writeString(this.compactType);
        dest.writeString(this.articlesDetaile);
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, consuming the values in the
     * same order. The two methods must change together.
     */
    protected HouseDeliveryBean(Parcel in) {
        this.ctId = in.readString();
        this.gasMeterRead = in.readString();
        this.deliveryTime = in.readString();
        this.etId = in.readString();
        this.gcid = in.readString();
        this.deliveryType = in.readString();
        this.byB = in.readString();
        this.byA = in.readString();
        this.byC = in.readString();
        // This long must be read here, between byC and hotWaterMeterRead, because that is where
        // writeToParcel put it.
        long etMillis = in.readLong();
        this.et = etMillis == -1 ? null : new Date(etMillis);
        long ctMillis = in.readLong();
        this.ct = ctMillis == -1 ? null : new Date(ctMillis);
        this.hotWaterMeterRead = in.readString();
        // PicUrl.CREATOR builds each element. The result is a new list, or null when a null list
        // was written.
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
        this.meterDetaile = in.readString();
        this.waterMeterRead = in.readString();
        this.comment = in.readString();
        this.electricMeterRead = in.readString();
        this.id = in.readString();
        this.compactId = in.readString();
        this.compactType = in.readString();
        this.articlesDetaile = in.readString();
    }

    /**
     * The platform looks up this public static field by name. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<HouseDeliveryBean> CREATOR = new Creator<HouseDeliveryBean>() {
        @Override
        public HouseDeliveryBean createFromParcel(Parcel source) {
            return new HouseDeliveryBean(source);
        }

        @Override
        public HouseDeliveryBean[] newArray(int size) {
            return new HouseDeliveryBean[size];
        }
    };
}
