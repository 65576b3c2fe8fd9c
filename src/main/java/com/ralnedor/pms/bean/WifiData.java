/*
 * Holds four strings, configureId, wifiName, wifiMacaddress and id, with plain getters and
 * setters, and makes them Parcelable. writeToParcel writes them in declaration order, and the
 * protected constructor, reached through CREATOR, reads them back in that same order, so the two
 * must always change together.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiData implements Parcelable{

    private String configureId;
    private String wifiName;
    private String wifiMacaddress;
    private String id;

    /**
     * Leaves all four strings null until the setters run.
     */
    public WifiData() {
    }

    public String getConfigureId() {
        return configureId;
    }

    public String getId() {
        return id;
    }

    public String getWifiMacaddress() {
        return wifiMacaddress;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setConfigureId(String configureId) {
        this.configureId = configureId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setWifiMacaddress(String wifiMacaddress) {
        this.wifiMacaddress = wifiMacaddress;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.configureId);
        dest.writeString(this.wifiName);
        dest.writeString(this.wifiMacaddress);
        dest.writeString(this.id);
    }

    /**
     * Restores the four strings positionally; null values written by writeString come back as
     * null.
     */
    protected WifiData(Parcel in) {
        this.configureId = in.readString();
        this.wifiName = in.readString();
        this.wifiMacaddress = in.readString();
        this.id = in.readString();
    }

    public static final Creator<WifiData> CREATOR = new Creator<WifiData>() {
        @Override
        public WifiData createFromParcel(Parcel source) {
            return new WifiData(source);
        }

        @Override
        public WifiData[] newArray(int size) {
            return new WifiData[size];
        }
    };
}
