/*
 * Pairs a room type name with its id and makes the pair passable through an Android Parcel: the
 * name is written first and the id second, the Parcel constructor reads them in that order, and
 * CREATOR invokes the constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomType implements Parcelable {
    private String roomTypeName;  //户型名称
    private String id;

    public RoomType() {
    }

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
        // Either value may be null; writeString and readString keep null as null across the round
        // trip.
        dest.writeString(this.roomTypeName);
        dest.writeString(this.id);
    }

    protected RoomType(Parcel in) {
        this.roomTypeName = in.readString();
        this.id = in.readString();
    }

    public static final Creator<RoomType> CREATOR = new Creator<RoomType>() {
        @Override
        public RoomType createFromParcel(Parcel source) {
            return new RoomType(source);
        }

        @Override
        public RoomType[] newArray(int size) {
            return new RoomType[size];
        }
    };
}
