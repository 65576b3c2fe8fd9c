/*
 * Holds a short project reference, an id, a name and a detailed address, and carries it through an
 * Android Parcel. The three strings are written and read in the same fixed order through
 * writeToParcel and the CREATOR-backed constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseProject implements Parcelable {
    private String hiDetailedAddress;
    private String hiItemName;
    private String id;

    public String getHiDetailedAddress() {
        return hiDetailedAddress;
    }

    public String getHiItemName() {
        return hiItemName;
    }

    public String getId() {
        return id;
    }

    public void setHiDetailedAddress(String hiDetailedAddress) {
        this.hiDetailedAddress = hiDetailedAddress;
    }

    public void setHiItemName(String hiItemName) {
        this.hiItemName = hiItemName;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.hiDetailedAddress);
        dest.writeString(this.hiItemName);
    }

    public HouseProject() {
    }

    /**
     * Unset fields written as null come back as null.
     */
    protected HouseProject(Parcel in) {
        this.id = in.readString();
        this.hiDetailedAddress = in.readString();
        this.hiItemName = in.readString();
    }

    /**
     * Parcel uses CREATOR to rebuild single objects and typed arrays.
     */
    public static final Parcelable.Creator<HouseProject> CREATOR = new Parcelable.Creator<HouseProject>() {
        @Override
        public HouseProject createFromParcel(Parcel source) {
            return new HouseProject(source);
        }

        @Override
        public HouseProject[] newArray(int size) {
            return new HouseProject[size];
        }
    };
}
