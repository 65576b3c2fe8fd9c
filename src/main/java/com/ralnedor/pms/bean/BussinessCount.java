/*
 * Groups four BussinessCountBean values, shouding, qianyue, renewObject and chengzu, into one
 * Parcelable object. Each nested bean is written with writeParcelable and rebuilt with
 * readParcelable, using BussinessCountBean's class loader. The four must be written and read in
 * the same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BussinessCount implements Parcelable {

    private BussinessCountBean shouding;
    private BussinessCountBean qianyue;
    private BussinessCountBean renewObject;
    private BussinessCountBean chengzu;

    public BussinessCountBean getChengzu() {
        return chengzu;
    }

    public BussinessCountBean getQianyue() {
        return qianyue;
    }

    public BussinessCountBean getRenewObject() {
        return renewObject;
    }

    public BussinessCountBean getShouding() {
        return shouding;
    }

    public void setChengzu(BussinessCountBean chengzu) {
        this.chengzu = chengzu;
    }

    public void setQianyue(BussinessCountBean qianyue) {
        this.qianyue = qianyue;
    }

    public void setRenewObject(BussinessCountBean renewObject) {
        this.renewObject = renewObject;
    }

    public void setShouding(BussinessCountBean shouding) {
        this.shouding = shouding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class name before its data. For a null field
        // it writes a null marker, so unset fields come back as null rather than as empty beans.
        dest.writeParcelable(this.shouding, flags);
        dest.writeParcelable(this.qianyue, flags);
        dest.writeParcelable(this.renewObject, flags);
        dest.writeParcelable(this.chengzu, flags);
    }

    public BussinessCount() {
    }

    protected BussinessCount(Parcel in) {
        // BussinessCountBean's class loader is passed so the recorded class name can be resolved
        // when the Parcel is read.
        this.shouding = in.readParcelable(BussinessCountBean.class.getClassLoader());
        this.qianyue = in.readParcelable(BussinessCountBean.class.getClassLoader());
        this.renewObject = in.readParcelable(BussinessCountBean.class.getClassLoader());
        this.chengzu = in.readParcelable(BussinessCountBean.class.getClassLoader());
    }

    public static final Creator<BussinessCount> CREATOR = new Creator<BussinessCount>() {
        @Override
        public BussinessCount createFromParcel(Parcel source) {
            return new BussinessCount(source);
        }

        @Override
        public BussinessCount[] newArray(int size) {
            return new BussinessCount[size];
        }
    };
}
