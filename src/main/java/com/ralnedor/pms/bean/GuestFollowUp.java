/*
 * Holds one record of nineteen String fields and lets it travel between Android components inside
 * a Parcel. Other code fills it through the no-arg constructor and setters, and reads it back
 * through the getters. writeToParcel writes the fields in one fixed order, and CREATOR rebuilds
 * the object through the protected Parcel constructor, which reads them in that same order. No
 * field is parsed or checked here, so the time-like values and the status and delete flags stay
 * raw strings, and any of them may be null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GuestFollowUp implements Parcelable{

    private String gfGotoTime;
    private String gfFollowId;
    private String gfRemarkName;
    private String gfRemarkInfo;
    private String gfRemarkId;
    private String gfId;
    private String gfDepartmentId;
    private String gfIsDelete;
    private String gfInfo;
    private String gfFollowName;
    private String gfGuestHouseId;
    private String gfStatus;
    private String gfGuestSourceId;
    /**
     * Unlike the other fields, gCId has no gf prefix, and its accessors are spelled getgCId and
     * setgCId to match the field name.
     */
    private String gCId;
    private String gfMsgInfo;
    private String gfTypeName;
    private String gfDepartmentName;
    private String gfTypeId;
    private String gfMsgTime;

    /**
     * Every field starts as null until a setter assigns it.
     */
    public GuestFollowUp() {
    }

    public String getGfDepartmentId() {
        return gfDepartmentId;
    }

    public String getGfDepartmentName() {
        return gfDepartmentName;
    }

    public String getGfFollowId() {
        return gfFollowId;
    }

    public String getGfFollowName() {
        return gfFollowName;
    }

    public String getGfGotoTime() {
        return gfGotoTime;
    }

    public String getGfGuestHouseId() {
        return gfGuestHouseId;
    }

    public String getGfGuestSourceId() {
        return gfGuestSourceId;
    }

    public String getGfId() {
        return gfId;
    }

    public String getGfInfo() {
        return gfInfo;
    }

    public String getGfIsDelete() {
        return gfIsDelete;
    }

    public String getGfMsgInfo() {
        return gfMsgInfo;
    }

    public String getGfMsgTime() {
        return gfMsgTime;
    }

    public String getGfRemarkId() {
        return gfRemarkId;
    }

    public String getGfRemarkInfo() {
        return gfRemarkInfo;
    }

    public String getGfRemarkName() {
        return gfRemarkName;
    }

    public String getGfStatus() {
        return gfStatus;
    }

    public String getGfTypeId() {
        return gfTypeId;
    }

    public String getGfTypeName() {
        return gfTypeName;
    }

    public String getgCId() {
        return gCId;
    }

    /**
     * Reads nineteen strings in the exact order writeToParcel writes them. Since all fields are
     * Strings, a misordered read fails silently: swapping the gfId and gfDepartmentId lines would
     * give each field the other's value. Changing the count on one side only shifts every later
     * field by one, so the last field would read past the written data.
     */
    protected GuestFollowUp(Parcel in) {
        gfGotoTime = in.readString();
        gfFollowId = in.readString();
        gfRemarkName = in.readString();
        gfRemarkInfo = in.readString();
        gfRemarkId = in.readString();
        gfId = in.readString();
        gfDepartmentId = in.readString();
        gfIsDelete = in.readString();
        gfInfo = in.readString();
        gfFollowName = in.readString();
        gfGuestHouseId = in.readString();
        gfStatus = in.readString();
        gfGuestSourceId = in.readString();
        // The gCId read sits between gfGuestSourceId and gfMsgInfo, matching its write position.
        gCId = in.readString();
        gfMsgInfo = in.readString();
        gfTypeName = in.readString();
        gfDepartmentName = in.readString();
        gfTypeId = in.readString();
        gfMsgTime = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<GuestFollowUp> CREATOR = new Creator<GuestFollowUp>() {
        @Override
        public GuestFollowUp createFromParcel(Parcel in) {
            return new GuestFollowUp(in);
        }

        @Override
        public GuestFollowUp[] newArray(int size) {
            return new GuestFollowUp[size];
        }
    };

    public void setGfDepartmentId(String gfDepartmentId) {
        this.gfDepartmentId = gfDepartmentId;
    }

    public void setGfDepartmentName(String gfDepartmentName) {
        this.gfDepartmentName = gfDepartmentName;
    }

    public void setGfFollowId(String gfFollowId) {
        this.gfFollowId = gfFollowId;
    }

    public void setGfFollowName(String gfFollowName) {
        this.gfFollowName = gfFollowName;
    }

    public void setGfGotoTime(String gfGotoTime) {
        this.gfGotoTime = gfGotoTime;
    }

    public void setGfGuestHouseId(String gfGuestHouseId) {
        this.gfGuestHouseId = gfGuestHouseId;
    }

    public void setGfGuestSourceId(String gfGuestSourceId) {
        this.gfGuestSourceId = gfGuestSourceId;
    }

    public void setGfId(String gfId) {
        this.gfId = gfId;
    }

    public void setGfInfo(String gfInfo) {
        this.gfInfo = gfInfo;
    }

    public void setGfIsDelete(String gfIsDelete) {
        this.gfIsDelete = gfIsDelete;
    }

    public void setGfMsgInfo(String gfMsgInfo) {
        this.gfMsgInfo = gfMsgInfo;
    }

    public void setGfMsgTime(String gfMsgTime) {
        this.gfMsgTime = gfMsgTime;
    }

    public void setGfRemarkId(String gfRemarkId) {
        this.gfRemarkId = gfRemarkId;
    }

    public void setGfRemarkInfo(String gfRemarkInfo) {
        this.gfRemarkInfo = gfRemarkInfo;
    }

    public void setGfRemarkName(String gfRemarkName) {
        this.gfRemarkName = gfRemarkName;
    }

    public void setGfStatus(String gfStatus) {
        this.gfStatus = gfStatus;
    }

    public void setGfTypeId(String gfTypeId) {
        this.gfTypeId = gfTypeId;
    }

    public void setGfTypeName(String gfTypeName) {
        this.gfTypeName = gfTypeName;
    }

    public void setgCId(String gCId) {
        this.gCId = gCId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixes the parcel layout, from gfGotoTime first to gfMsgTime last. This order differs from
     * the order of the getters and setters, so a new field must be added at the same position here
     * and in the Parcel constructor, not by following the accessor order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gfGotoTime);
        dest.writeString(gfFollowId);
        dest.writeString(gfRemarkName);
        dest.writeString(gfRemarkInfo);
        dest.writeString(gfRemarkId);
        dest.writeString(gfId);
        dest.writeString(gfDepartmentId);
        dest.writeString(gfIsDelete);
        dest.writeString(gfInfo);
        dest.writeString(gfFollowName);
        dest.writeString(gfGuestHouseId);
        dest.writeString(gfStatus);
        dest.writeString(gfGuestSourceId);
        dest.writeString(gCId);
        dest.writeString(gfMsgInfo);
        dest.writeString(gfTypeName);
        dest.writeString(gfDepartmentName);
        dest.writeString(gfTypeId);
        dest.writeString(gfMsgTime);
    }
}
