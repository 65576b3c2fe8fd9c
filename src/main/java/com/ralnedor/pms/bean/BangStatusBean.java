/*
 * Holds two 0/1 status flags as ints and passes them between Android components as a Parcelable.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BangStatusBean implements Parcelable {
    /**
     * 是否被帮加密 1 是  0 不是
     */
    private int isDevice;
    /**
     * 是否被公客绑定 1是 0 不是
     */
    private int isPublic;

    /**
     * Both flags start at 0, which the field comments define as "not", until they are set.
     */
    public BangStatusBean() {
    }

    public int getIsDevice() {
        return isDevice;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsDevice(int isDevice) {
        this.isDevice = isDevice;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints are written and read in the same order. Primitives cannot be null, so an unset flag
        // comes back as 0.
        dest.writeInt(this.isDevice);
        dest.writeInt(this.isPublic);
    }

    protected BangStatusBean(Parcel in) {
        this.isDevice = in.readInt();
        this.isPublic = in.readInt();
    }

    public static final Creator<BangStatusBean> CREATOR = new Creator<BangStatusBean>() {
        @Override
        public BangStatusBean createFromParcel(Parcel source) {
            return new BangStatusBean(source);
        }

        @Override
        public BangStatusBean[] newArray(int size) {
            return new BangStatusBean[size];
        }
    };
}
