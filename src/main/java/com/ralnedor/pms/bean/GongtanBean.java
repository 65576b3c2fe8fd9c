/*
 * Holds one record of fourteen String fields and moves it through an Android Parcel. Instances are
 * built with the no-arg constructor and setters, or rebuilt by CREATOR from a parcel.
 * writeToParcel and the protected Parcel constructor must visit the fields in the same fixed
 * order. Every value, including isDelete, is a String, so null and arbitrary text pass through
 * unchanged.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GongtanBean implements Parcelable {

    private String ctId;
    private String houseId;
    private String parentHouseId;
    private String etId;
    /**
     * Kept as a String here, unlike the int isDelete in GongrenBean, so callers compare it as text
     * and it may be null.
     */
    private String isDelete;
    private String gcid;
    private String et;
    private String mode;
    private String ct;
    private String houseName;
    private String tenantName;
    private String id;
    private String ratio;
    private String status;

    /**
     * All fields start as null until setters assign them.
     */
    public GongtanBean() {
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getGcid() {
        return gcid;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getMode() {
        return mode;
    }

    public String getParentHouseId() {
        return parentHouseId;
    }

    public String getRatio() {
        return ratio;
    }

    public String getStatus() {
        return status;
    }

    public String getTenantName() {
        return tenantName;
    }

    /**
     * Reads all fourteen strings in the order writeToParcel writes them. Because every field is a
     * String, a wrong order raises no error; it only puts values in the wrong fields, for example
     * houseId ending up holding parentHouseId.
     */
    protected GongtanBean(Parcel in) {
        ctId = in.readString();
        houseId = in.readString();
        parentHouseId = in.readString();
        etId = in.readString();
        isDelete = in.readString();
        gcid = in.readString();
        et = in.readString();
        mode = in.readString();
        ct = in.readString();
        houseName = in.readString();
        tenantName = in.readString();
        id = in.readString();
        ratio = in.readString();
        status = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<GongtanBean> CREATOR = new Creator<GongtanBean>() {
        @Override
        public GongtanBean createFromParcel(Parcel in) {
            return new GongtanBean(in);
        }

        @Override
        public GongtanBean[] newArray(int size) {
            return new GongtanBean[size];
        }
    };

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setParentHouseId(String parentHouseId) {
        this.parentHouseId = parentHouseId;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout: ctId first and status last. The Parcel constructor must keep the
     * same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ctId);
        dest.writeString(houseId);
        dest.writeString(parentHouseId);
        dest.writeString(etId);
        dest.writeString(isDelete);
        dest.writeString(gcid);
        dest.writeString(et);
        dest.writeString(mode);
        dest.writeString(ct);
        dest.writeString(houseName);
        dest.writeString(tenantName);
        dest.writeString(id);
        dest.writeString(ratio);
        dest.writeString(status);
    }
}
