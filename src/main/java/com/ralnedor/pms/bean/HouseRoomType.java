/*
 * Holds a room type's id and name as a mutable bean that can be passed between Android components
 * through a Parcel. writeToParcel writes the two strings in field order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any added field must
 * go into both methods at the same position.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseRoomType implements Parcelable {

    private String id;
    private String roomTypeName;

    public String getId() {
        return id;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null: writeString records a null marker and readString returns null
        // for it.
        dest.writeString(this.id);
        dest.writeString(this.roomTypeName);
    }

    public HouseRoomType() {
    }

    protected HouseRoomType(Parcel in) {
        this.id = in.readString();
        this.roomTypeName = in.readString();
    }

    public static final Parcelable.Creator<HouseRoomType> CREATOR = new Parcelable.Creator<HouseRoomType>() {
        @Override
        public HouseRoomType createFromParcel(Parcel source) {
            return new HouseRoomType(source);
        }

        @Override
        public HouseRoomType[] newArray(int size) {
            return new HouseRoomType[size];
        }
    };
}
