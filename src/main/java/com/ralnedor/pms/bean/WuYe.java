/*
 * Carries meter readings, article and meter details, delivery data, contract references and a list
 * of PicUrl images between Android components as a Parcelable. The picture list goes first in the
 * parcel, followed by twenty strings in a fixed order that the Parcel constructor reads back in
 * the same sequence. All fields start null from the no-arg constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WuYe implements Parcelable {

    private String ctId;
    private String deliveryTime;
    private String etId;
    private String gcid;
    private String deliveryType;
    /**
     * byB is declared before byA and parcelled in that same order. Keep the write and read
     * sequences identical rather than reordering them alphabetically.
     */
    private String byB;
    private String byA;
    private String byC;
    private String et;
    private String ct;
    private String meterDetaile;
    private String comment;
    private String id;
    private String compactId;
    private String compactType;
    private String articlesDetaile;
    /**
     * Meter readings are kept as strings, so this class does no numeric parsing or range checks.
     */
    private String electricMeterRead;
    private String waterMeterRead;
    private String hotWaterMeterRead;
    private String gasMeterRead;
    /**
     * Parcelled as a typed list, so every element must be a PicUrl with its CREATOR; no class name
     * is written per element.
     */
    private List<PicUrl> picList;

    public WuYe() {
    }


    /**
     * picList must be read first because writeToParcel writes it first. createTypedArrayList
     * returns a new ArrayList, or null when a null list was written, so a null picList survives
     * the round trip as null.
     */
    protected WuYe(Parcel in) {
        // PicUrl.CREATOR builds each element directly. This matches writeTypedList, which wrote
        // each element without its class name.
        picList = in.createTypedArrayList(PicUrl.CREATOR);
        ctId = in.readString();
        deliveryTime = in.readString();
        etId = in.readString();
        gcid = in.readString();
        deliveryType = in.readString();
        byB = in.readString();
        byA = in.readString();
        byC = in.readString();
        et = in.readString();
        ct = in.readString();
        meterDetaile = in.readString();
        comment = in.readString();
        id = in.readString();
        compactId = in.readString();
        compactType = in.readString();
        articlesDetaile = in.readString();
        electricMeterRead = in.readString();
        waterMeterRead = in.readString();
        hotWaterMeterRead = in.readString();
        gasMeterRead = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, and newArray supports typed array reads.
     */
    public static final Creator<WuYe> CREATOR = new Creator<WuYe>() {
        @Override
        public WuYe createFromParcel(Parcel in) {
            return new WuYe(in);
        }

        @Override
        public WuYe[] newArray(int size) {
            return new WuYe[size];
        }
    };

    public List<PicUrl> getPicList() {
        return picList;
    }

    /**
     * The list is stored as given, so a later parcel write reflects whatever the caller's list
     * holds at that time.
     */
    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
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

    public String getByB() {
        return byB;
    }

    public void setByB(String byB) {
        this.byB = byB;
    }

    public String getByA() {
        return byA;
    }

    public void setByA(String byA) {
        this.byA = byA;
    }

    public String getByC() {
        return byC;
    }

    public void setByC(String byC) {
        this.byC = byC;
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

    public String getMeterDetaile() {
        return meterDetaile;
    }

    public void setMeterDetaile(String meterDetaile) {
        this.meterDetaile = meterDetaile;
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

    public String getCompactId() {
        return compactId;
    }

    public void setCompactId(String compactId) {
        this.compactId = compactId;
    }

    public String getCompactType() {
        return compactType;
    }

    public void setCompactType(String compactType) {
        this.compactType = compactType;
    }

    public String getArticlesDetaile() {
        return articlesDetaile;
    }

    public void setArticlesDetaile(String articlesDetaile) {
        this.articlesDetaile = articlesDetaile;
    }

    public String getElectricMeterRead() {
        return electricMeterRead;
    }

    public void setElectricMeterRead(String electricMeterRead) {
        this.electricMeterRead = electricMeterRead;
    }

    public String getWaterMeterRead() {
        return waterMeterRead;
    }

    public void setWaterMeterRead(String waterMeterRead) {
        this.waterMeterRead = waterMeterRead;
    }

    public String getHotWaterMeterRead() {
        return hotWaterMeterRead;
    }

    public void setHotWaterMeterRead(String hotWaterMeterRead) {
        this.hotWaterMeterRead = hotWaterMeterRead;
    }

    public String getGasMeterRead() {
        return gasMeterRead;
    }

    public void setGasMeterRead(String gasMeterRead) {
        this.gasMeterRead = gasMeterRead;
    }

    /**
     * Zero, because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeTypedList writes the size (or -1 for null), then each PicUrl through its own
        // writeToParcel. It must stay the first write to match the constructor.
        dest.writeTypedList(picList);
        // The twenty strings follow in declaration order. Insert any new field at the same point
        // in both this method and the constructor.
        dest.writeString(ctId);
        dest.writeString(deliveryTime);
        dest.writeString(etId);
        dest.writeString(gcid);
        dest.writeString(deliveryType);
        dest.writeString(byB);
        dest.writeString(byA);
        dest.writeString(byC);
        dest.writeString(et);
        dest.writeString(ct);
        dest.writeString(meterDetaile);
        dest.writeString(comment);
        dest.writeString(id);
        dest.writeString(compactId);
        dest.writeString(compactType);
        dest.writeString(articlesDetaile);
        dest.writeString(electricMeterRead);
        dest.writeString(waterMeterRead);
        dest.writeString(hotWaterMeterRead);
        dest.writeString(gasMeterRead);
    }
}
