/*
 * Holds one entry as five strings, operateTime, ct, remark, userName and status, and parcels them
 * so the entry can pass between Android components. Values are stored and returned as given, with
 * no checks, and each field is null until set.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordBean implements Parcelable {


    private String operateTime;
    private String ct;
    private String remark;
    private String userName;
    private String status;

    public RecordBean() {
    }

    public String getCt() {
        return ct;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.operateTime);
        dest.writeString(this.ct);
        dest.writeString(this.remark);
        dest.writeString(this.userName);
        dest.writeString(this.status);
    }

    /**
     * Each field is filled from the next string in the stream, and a null written on the other
     * side comes back as null.
     */
    protected RecordBean(Parcel in) {
        this.operateTime = in.readString();
        this.ct = in.readString();
        this.remark = in.readString();
        this.userName = in.readString();
        this.status = in.readString();
    }

    public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
        @Override
        public RecordBean createFromParcel(Parcel source) {
            return new RecordBean(source);
        }

        @Override
        public RecordBean[] newArray(int size) {
            return new RecordBean[size];
        }
    };
}
