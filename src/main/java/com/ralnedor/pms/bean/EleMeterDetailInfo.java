/*
 * Carries the details of one electric meter as String fields plus a list of GongtanBean entries,
 * with accessors and Android Parcelable support. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor reads them back in that same order, ending with the
 * publicRatio list. CREATOR links the two for the framework. The public constants are String codes
 * grouped by the prefixes PAYMENT_ and ENABLE_STATUS_.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EleMeterDetailInfo implements Parcelable {
    /**
     * These constants are Strings, so compare with equals, as in
     * PAYMENT_PRE.equals(info.getPaymentMode()). Using == compares references and can fail for a
     * value that readString has just created.
     */
    public static final String PAYMENT_POST = "2";
    public static final String PAYMENT_PRE = "1";
    private String meterId;
    private String modelName;
    private String centerStatus;
    /**
     * The only field whose name starts with a capital letter. Its accessors are still getErrMsg
     * and setErrMsg, and it is the fourth value in the Parcel.
     */
    private String ErrMsg;
    private String enableStatus;
    private String name;
    private String centerName;
    private String status;
    private String sn;
    private String bindTime;
    private String brand;
    private String centerUuid;
    private String paymentMode;
    private String feeBalance;
    private String batteryBalance;
    /**
     * Written as a typed list, so a null list stays null after parcelling, and each element is
     * rebuilt through GongtanBean.CREATOR.
     */
    private List<GongtanBean> publicRatio;
    public static final String ENABLE_STATUS_ON = "1";
    public static final String ENABLE_STATUS_OFF = "2";

    public EleMeterDetailInfo() {
    }

    public String getBatteryBalance() {
        return batteryBalance;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getCenterStatus() {
        return centerStatus;
    }

    public String getCenterUuid() {
        return centerUuid;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public String getFeeBalance() {
        return feeBalance;
    }

    public String getMeterId() {
        return meterId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object and what is
     * parcelled next.
     */
    public List<GongtanBean> getPublicRatio() {
        return publicRatio;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public void setBatteryBalance(String batteryBalance) {
        this.batteryBalance = batteryBalance;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public void setCenterStatus(String centerStatus) {
        this.centerStatus = centerStatus;
    }

    public void setCenterUuid(String centerUuid) {
        this.centerUuid = centerUuid;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    /**
     * Assigns the capitalised field directly. The parameter name differs from it only in case, so
     * no this. is needed to tell them apart.
     */
    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setFeeBalance(String feeBalance) {
        this.feeBalance = feeBalance;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setPublicRatio(List<GongtanBean> publicRatio) {
        this.publicRatio = publicRatio;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.meterId);
        dest.writeString(this.modelName);
        dest.writeString(this.centerStatus);
        dest.writeString(this.ErrMsg);
        dest.writeString(this.enableStatus);
        dest.writeString(this.name);
        dest.writeString(this.centerName);
        dest.writeString(this.status);
        dest.writeString(this.sn);
        dest.writeString(this.bindTime);
        dest.writeString(this.brand);
        dest.writeString(this.centerUuid);
        dest.writeString(this.paymentMode);
        dest.writeString(this.feeBalance);
        dest.writeString(this.batteryBalance);
        dest.writeTypedList(this.publicRatio);
    }

    /**
     * Reads in the same order as writeToParcel. It is protected so that rebuilding goes through
     * CREATOR.
     */
    protected EleMeterDetailInfo(Parcel in) {
        this.meterId = in.readString();
        this.modelName = in.readString();
        this.centerStatus = in.readString();
        this.ErrMsg = in.readString();
        this.enableStatus = in.readString();
        this.name = in.readString();
        this.centerName = in.readString();
        this.status = in.readString();
        this.sn = in.readString();
        this.bindTime = in.readString();
        this.brand = in.readString();
        this.centerUuid = in.readString();
        this.paymentMode = in.readString();
        this.feeBalance = in.readString();
        this.batteryBalance = in.readString();
        // Read last, matching the final writeTypedList call, and rebuilt with GongtanBean's own
        // CREATOR.
        this.publicRatio = in.createTypedArrayList(GongtanBean.CREATOR);
    }

    /**
     * The framework locates this public static CREATOR field by name to rebuild instances and to
     * size arrays of them.
     */
    public static final Parcelable.Creator<EleMeterDetailInfo> CREATOR = new Parcelable.Creator<EleMeterDetailInfo>() {
        @Override
        public EleMeterDetailInfo createFromParcel(Parcel source) {
            return new EleMeterDetailInfo(source);
        }

        @Override
        public EleMeterDetailInfo[] newArray(int size) {
            return new EleMeterDetailInfo[size];
        }
    };
}
