/*
 * Describes one room under a house by name, id and parent id, and passes it through Parcel;
 * LockZuHouse rebuilds its childList with this class's CREATOR, so the write and read order here
 * also governs that list.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间下的锁的实体类
 */

public class LockZiHouse implements Parcelable {

    /**
     * fangjianName : 房间名
     * id : 房间id
     * parentId : 父级id
     */

    private String fangjianName;
    private String id;
    private String parentId;

    public String getFangjianName() {
        return fangjianName;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setFangjianName(String fangjianName) {

        this.fangjianName = fangjianName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Leaves all three fields null.
     */
    public LockZiHouse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is fangjianName, id, parentId; the Parcel constructor must read in the same order or
     * the room name and ids end up swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fangjianName);
        dest.writeString(this.id);
        dest.writeString(this.parentId);
    }

    /**
     * Reads back the three strings in the order writeToParcel wrote them.
     */
    protected LockZiHouse(Parcel in) {
        this.fangjianName = in.readString();
        this.id = in.readString();
        this.parentId = in.readString();
    }

    public static final Parcelable.Creator<LockZiHouse> CREATOR = new Parcelable.Creator<LockZiHouse>() {
        @Override
        public LockZiHouse createFromParcel(Parcel source) {
            return new LockZiHouse(source);
        }

        @Override
        public LockZiHouse[] newArray(int size) {
            return new LockZiHouse[size];
        }
    };
}
