/*
 * Holds a clock-in configuration: a list of WifiData entries, a list of AddressBean entries and
 * seven string settings such as start and end time, radius and permitUserCount, all kept as
 * strings and never parsed here. It is Parcelable, so an instance can travel in an Intent or
 * Bundle. writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. A change to either sequence must be
 * mirrored in the other, or every later field is read from the wrong slot.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClockStyle implements Parcelable {

    /**
     * Parceled with writeTypedList and rebuilt through WifiData.CREATOR, so WifiData must itself
     * be Parcelable; a null list reads back as null.
     */
    private List<WifiData> oaConfigureWifiList;
    /**
     * Parceled with the untyped writeList, which stores each element together with its type, so
     * readList needs AddressBean's class loader to rebuild the elements.
     */
    private List<AddressBean> oaConfigureAddressList;
    private String gcid;
    private String startTime;
    private String id;
    private String permitUserCount;
    private String radius;
    private String isOutsideWork;
    private String endTime;


    public String getEndTime() {
        return endTime;
    }

    public String getGcid() {
        return gcid;
    }

    public String getId() {
        return id;
    }

    public String getIsOutsideWork() {
        return isOutsideWork;
    }

    public List<AddressBean> getOaConfigureAddressList() {
        return oaConfigureAddressList;
    }

    public List<WifiData> getOaConfigureWifiList() {
        return oaConfigureWifiList;
    }

    public String getPermitUserCount() {
        return permitUserCount;
    }

    public String getRadius() {
        return radius;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOutsideWork(String isOutsideWork) {
        this.isOutsideWork = isOutsideWork;
    }

    public void setOaConfigureAddressList(List<AddressBean> oaConfigureAddressList) {
        this.oaConfigureAddressList = oaConfigureAddressList;
    }

    public void setOaConfigureWifiList(List<WifiData> oaConfigureWifiList) {
        this.oaConfigureWifiList = oaConfigureWifiList;
    }

    public void setPermitUserCount(String permitUserCount) {
        this.permitUserCount = permitUserCount;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout and must match the reads in the Parcel
        // constructor one for one.
        dest.writeTypedList(this.oaConfigureWifiList);
        dest.writeList(this.oaConfigureAddressList);
        dest.writeString(this.gcid);
        dest.writeString(this.startTime);
        dest.writeString(this.id);
        dest.writeString(this.permitUserCount);
        dest.writeString(this.radius);
        dest.writeString(this.isOutsideWork);
        dest.writeString(this.endTime);
    }

    public ClockStyle() {
    }

    protected ClockStyle(Parcel in) {
        this.oaConfigureWifiList = in.createTypedArrayList(WifiData.CREATOR);
        // A fresh list is assigned before readList fills it, so this field is never null after
        // unparceling.
        this.oaConfigureAddressList = new ArrayList<AddressBean>();
        in.readList(this.oaConfigureAddressList, AddressBean.class.getClassLoader());
        this.gcid = in.readString();
        this.startTime = in.readString();
        this.id = in.readString();
        this.permitUserCount = in.readString();
        this.radius = in.readString();
        this.isOutsideWork = in.readString();
        this.endTime = in.readString();
    }

    public static final Parcelable.Creator<ClockStyle> CREATOR = new Parcelable.Creator<ClockStyle>() {
        @Override
        public ClockStyle createFromParcel(Parcel source) {
            return new ClockStyle(source);
        }

        @Override
        public ClockStyle[] newArray(int size) {
            return new ClockStyle[size];
        }
    };
}
