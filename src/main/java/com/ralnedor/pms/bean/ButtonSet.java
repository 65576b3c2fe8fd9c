/*
 * Pairs two strings, cname and name, with an int drawable. An object is either built empty and
 * filled by setters or built in one step by the three-argument constructor, and it is passed
 * between components through a Parcel.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonSet implements Parcelable {

    private String cname;
    private String name;
    private int drawable;

    public ButtonSet() {

    }

    public String getCname() {
        return cname;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings are written before the int and read back in the same order. writeString
        // accepts null, and a null string comes back as null.
        dest.writeString(this.cname);
        dest.writeString(this.name);
        dest.writeInt(this.drawable);
    }

    /**
     * Sets all three fields at once, so none of them keeps its default of null or 0.
     */
    public ButtonSet(String cname, String name, int drawable) {
        this.cname = cname;
        this.name = name;
        this.drawable = drawable;
    }
    protected ButtonSet(Parcel in) {
        this.cname = in.readString();
        this.name = in.readString();
        this.drawable = in.readInt();
    }

    public static final Creator<ButtonSet> CREATOR = new Creator<ButtonSet>() {
        @Override
        public ButtonSet createFromParcel(Parcel source) {
            return new ButtonSet(source);
        }

        @Override
        public ButtonSet[] newArray(int size) {
            return new ButtonSet[size];
        }
    };
}
