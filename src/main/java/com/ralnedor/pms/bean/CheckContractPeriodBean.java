/*
 * Holds three string results, checkResult, overTime and isLimit, with getters, setters and Parcel
 * support.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckContractPeriodBean implements Parcelable {

    private String checkResult;
    private String overTime;
    private String isLimit;

    public CheckContractPeriodBean() {
    }

    public String getCheckResult() {
        return checkResult;
    }

    /**
     * isLimit is a String, not a boolean, so its value passes through unchanged and may be null.
     * Callers must compare the text themselves.
     */
    public String getIsLimit() {
        return isLimit;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setIsLimit(String isLimit) {
        this.isLimit = isLimit;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in declaration order and read back in the same order. All
        // three are strings, so changing the order in only one method would move values between
        // fields without any error.
        dest.writeString(this.checkResult);
        dest.writeString(this.overTime);
        dest.writeString(this.isLimit);
    }

    protected CheckContractPeriodBean(Parcel in) {
        this.checkResult = in.readString();
        this.overTime = in.readString();
        this.isLimit = in.readString();
    }

    public static final Creator<CheckContractPeriodBean> CREATOR = new Creator<CheckContractPeriodBean>() {
        @Override
        public CheckContractPeriodBean createFromParcel(Parcel source) {
            return new CheckContractPeriodBean(source);
        }

        @Override
        public CheckContractPeriodBean[] newArray(int size) {
            return new CheckContractPeriodBean[size];
        }
    };
}
