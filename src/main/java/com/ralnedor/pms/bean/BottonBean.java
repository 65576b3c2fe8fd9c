/*
 * Describes one button entry with a name, an int picId, a count string and three flags. Values
 * come from the constructors or setters, and the object can be passed between components as a
 * Parcel. Fields start as name "", number "0" and all flags false. An object built with the no-arg
 * or shorter constructors therefore has non-null strings until a setter or the Parcel stores null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BottonBean implements Parcelable {
    int picId;
    String name ="";
    String number = "0";
    boolean isNew = false;
    boolean isHot = false;
    boolean aboutToOut = false;

    public BottonBean() {
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getPicId() {
        return picId;
    }

    public boolean isAboutToOut() {
        return aboutToOut;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setAboutToOut(boolean aboutToOut) {
        this.aboutToOut = aboutToOut;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.picId);
        dest.writeString(this.name);
        dest.writeString(this.number);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.aboutToOut ? (byte) 1 : (byte) 0);
    }

    /**
     * picId is an Integer unboxed into the int field, so passing null throws NullPointerException.
     * Fields not given here keep their defaults; for example, number stays "0" and isNew stays
     * false.
     */
    public BottonBean(String name, Integer picId) {
        this.name = name;
        this.picId = picId;
    }

    public BottonBean(String name, Integer picId, boolean isHot) {
        this.name = name;
        this.picId = picId;
        this.isHot = isHot;
    }

    public BottonBean(String name, Integer picId, boolean isHot, boolean aboutToOut) {
        this.name = name;
        this.picId = picId;
        this.isHot = isHot;
        this.aboutToOut = aboutToOut;
    }

    /**
     * This is the only constructor that replaces the default number. No constructor takes isNew,
     * so it can be set only through setNew or by reading from a Parcel.
     */
    public BottonBean(String name, Integer picId, boolean isHot, boolean aboutToOut,String number) {
        this.name = name;
        this.picId = picId;
        this.isHot = isHot;
        this.aboutToOut = aboutToOut;
        this.number = number;
    }

    protected BottonBean(Parcel in) {
        this.picId = in.readInt();
        this.name = in.readString();
        this.number = in.readString();
        this.isNew = in.readByte() != 0;
        this.isHot = in.readByte() != 0;
        this.aboutToOut = in.readByte() != 0;
    }

    public static final Creator<BottonBean> CREATOR = new Creator<BottonBean>() {
        @Override
        public BottonBean createFromParcel(Parcel source) {
            return new BottonBean(source);
        }

        @Override
        public BottonBean[] newArray(int size) {
            return new BottonBean[size];
        }
    };
}
