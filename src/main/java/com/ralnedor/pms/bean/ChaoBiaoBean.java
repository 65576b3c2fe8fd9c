/*
 * Holds four meter readings, electric, water, hot water and gas, each as a string, with getters,
 * setters and Parcel support. Because they are strings, the values are stored exactly as given,
 * with no parsing or rounding, and any of them may be null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChaoBiaoBean implements Parcelable {

    private String electricMeterRead;
    private String waterMeterRead;
    private String hotWaterMeterRead;
    private String gasMeterRead;

    public ChaoBiaoBean() {
    }

    public String getElectricMeterRead() {
        return electricMeterRead;
    }

    public String getGasMeterRead() {
        return gasMeterRead;
    }

    public String getHotWaterMeterRead() {
        return hotWaterMeterRead;
    }

    public String getWaterMeterRead() {
        return waterMeterRead;
    }

    public void setElectricMeterRead(String electricMeterRead) {
        this.electricMeterRead = electricMeterRead;
    }

    public void setGasMeterRead(String gasMeterRead) {
        this.gasMeterRead = gasMeterRead;
    }

    public void setHotWaterMeterRead(String hotWaterMeterRead) {
        this.hotWaterMeterRead = hotWaterMeterRead;
    }

    public void setWaterMeterRead(String waterMeterRead) {
        this.waterMeterRead = waterMeterRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is electric, water, hot water, gas. This differs from the order of the
        // getters but must match the Parcel constructor. All four are strings, so a mismatch would
        // not fail; it would swap readings between fields.
        dest.writeString(this.electricMeterRead);
        dest.writeString(this.waterMeterRead);
        dest.writeString(this.hotWaterMeterRead);
        dest.writeString(this.gasMeterRead);
    }

    protected ChaoBiaoBean(Parcel in) {
        this.electricMeterRead = in.readString();
        this.waterMeterRead = in.readString();
        this.hotWaterMeterRead = in.readString();
        this.gasMeterRead = in.readString();
    }

    public static final Creator<ChaoBiaoBean> CREATOR = new Creator<ChaoBiaoBean>() {
        @Override
        public ChaoBiaoBean createFromParcel(Parcel source) {
            return new ChaoBiaoBean(source);
        }

        @Override
        public ChaoBiaoBean[] newArray(int size) {
            return new ChaoBiaoBean[size];
        }
    };
}
