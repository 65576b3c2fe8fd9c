/*
 * Carries a dynamic password and its invalid time as two Strings and parcels them in the order
 * password, then invalidTime.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorLockDynamicPwd implements Parcelable {

    private String password;
    /**
     * Kept as a String exactly as supplied; nothing here parses or compares it as a time.
     */
    private String invalidTime;

    public String getPassword() {
        return password;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public DoorLockDynamicPwd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.password);
        dest.writeString(this.invalidTime);
    }

    /**
     * Reads the two strings in the same order writeToParcel wrote them. Swapping either side would
     * put the password into invalidTime.
     */
    protected DoorLockDynamicPwd(Parcel in) {
        this.password = in.readString();
        this.invalidTime = in.readString();
    }

    public static final Parcelable.Creator<DoorLockDynamicPwd> CREATOR = new Parcelable.Creator<DoorLockDynamicPwd>() {
        @Override
        public DoorLockDynamicPwd createFromParcel(Parcel source) {
            return new DoorLockDynamicPwd(source);
        }

        @Override
        public DoorLockDynamicPwd[] newArray(int size) {
            return new DoorLockDynamicPwd[size];
        }
    };
}
