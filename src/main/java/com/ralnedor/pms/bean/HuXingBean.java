/*
 * Holds a single key string that can be passed between Android components as a Parcelable, with a
 * toString that shows that key.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HuXingBean implements Parcelable {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Wraps key in single quotes, so a null key prints as key='null' and an empty one as
        // key=''.
        return "HuXingBean{" +
                "key='" + key + '\'' +
                '}';
    }

    public HuXingBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only parcel slot. The Parcel constructor reads it back with readString, and null
        // survives the trip as null.
        dest.writeString(this.key);
    }

    protected HuXingBean(Parcel in) {
        this.key = in.readString();
    }

    public static final Parcelable.Creator<HuXingBean> CREATOR = new Parcelable.Creator<HuXingBean>() {
        @Override
        public HuXingBean createFromParcel(Parcel source) {
            return new HuXingBean(source);
        }

        @Override
        public HuXingBean[] newArray(int size) {
            return new HuXingBean[size];
        }
    };
}
