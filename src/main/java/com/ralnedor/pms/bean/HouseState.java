/*
 * Holds a state value, a name and a count kept as a string, and can be passed between Android
 * components as a Parcelable. The two public constructors fill different fields: one sets only
 * number, and the other sets state and name while number keeps its "0" initializer. A parcel round
 * trip goes through writeToParcel and the protected constructor in the order state, name, number.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseState implements Parcelable {
    String state;
    String name;
    /**
     * The initializer runs before any constructor body, so new HouseState("a", "b") ends with
     * number "0". The Parcel constructor then overwrites it with whatever was written, including
     * null.
     */
    String number = "0";

    /**
     * Leaves state and name null. A later writeToParcel records them as null markers.
     */
    public HouseState(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.state);
        dest.writeString(this.name);
        dest.writeString(this.number);
    }

    public HouseState(String state, String name) {
        this.state = state;
        this.name = name;
    }

    protected HouseState(Parcel in) {
        this.state = in.readString();
        this.name = in.readString();
        this.number = in.readString();
    }

    public static final Parcelable.Creator<HouseState> CREATOR = new Parcelable.Creator<HouseState>() {
        @Override
        public HouseState createFromParcel(Parcel source) {
            return new HouseState(source);
        }

        @Override
        public HouseState[] newArray(int size) {
            return new HouseState[size];
        }
    };
}
