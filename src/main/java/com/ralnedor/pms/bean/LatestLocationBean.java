/*
 * Carries one position sample, an int loc_time plus longitude and latitude as doubles, parcels
 * them as int, double, double, and reads them back in that same order through CREATOR.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LatestLocationBean implements Parcelable {

    /**
     * A 32-bit int cannot hold values above 2147483647; like both coordinates, it defaults to 0.
     */
    private int loc_time;
    private double longitude;
    private double latitude;

    public LatestLocationBean() {
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLoc_time() {
        return loc_time;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoc_time(int loc_time) {
        this.loc_time = loc_time;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.loc_time);
        // Longitude is written before latitude; both are doubles, so swapping the read order would
        // raise no error and would silently exchange the coordinates.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
    }

    protected LatestLocationBean(Parcel in) {
        this.loc_time = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    public static final Creator<LatestLocationBean> CREATOR = new Creator<LatestLocationBean>() {
        @Override
        public LatestLocationBean createFromParcel(Parcel source) {
            return new LatestLocationBean(source);
        }

        @Override
        public LatestLocationBean[] newArray(int size) {
            return new LatestLocationBean[size];
        }
    };
}
