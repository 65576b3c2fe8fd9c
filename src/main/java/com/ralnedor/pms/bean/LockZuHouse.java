/*
 * Models a house entry with paging counters, descriptive and lock-state strings, and four lists:
 * child rooms, responsible persons, and two lists of DeviceSummary for meters and locks. Callers
 * fill it through setters; writeToParcel and the Parcel constructor then copy every field in one
 * shared order, starting with the child room list, then the four ints, fourteen strings and
 * finally three lists. The child room list is written as a typed list and rebuilt with
 * LockZiHouse.CREATOR, while the other three go through writeList and are read back with a class
 * loader. DeviceSummary is a small nested Parcelable holding a device's door, online and power
 * texts.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁信息 ====== 锁下面的楼的列表
 */

public class LockZuHouse implements Parcelable {


    /**
     * childList : []
     * maxPage : 0
     * maxSize : 0
     * pageNo : 0
     * pageSize : 0
     * address : 楼栋地址
     * hasLock : 1为有锁 0 为没有锁
     * houseNo : 楼栋编号
     * houseType : 楼栋类型
     * houseTypeName : 楼栋类型名
     * id : id
     * parentId :
     * quyuCName : 区域名称
     * roomNo :
     * taizhang : 台账
     * lockid : 锁id
     * doorLock : 大门锁状态
     * houseName : 楼栋名称
     * lockOfDoor : 有无锁 未安装锁 房间已经锁
     * fzrList : 负责人
     * meterOfDoors : 电表列表
     * lockOfDoors : 锁列表
     */

    private int maxPage;
    /**
     * The four paging ints default to 0 when never set and are the only fields that are neither
     * strings nor lists.
     */
    private int maxSize;
    private int pageNo;
    private int pageSize;
    private String address;
    /**
     * Kept as a string, so a check for a lock must compare with the text "1", not the number 1.
     */
    private String hasLock;
    private String houseNo;
    private String houseType;
    private String houseTypeName;
    private String id;
    private String parentId;
    private String quyuCName;
    private String roomNo;
    private String taizhang;
    private String lockid;
    private String doorLock;
    private String houseName;
    private String lockOfDoor;
    /**
     * Null until setChildList is called; the Parcel constructor replaces it with whatever
     * createTypedArrayList returns.
     */
    private List<LockZiHouse> childList;
    /**
     * This list and the two DeviceSummary lists are written with writeList, which stores each
     * element together with its type, so reading them needs a class loader that can resolve that
     * type.
     */
    private List<HouseFuZeRens> fzrList;
    private List<DeviceSummary> meterOfDoors;
    private List<DeviceSummary> lockOfDoors;

    /**
     * Leaves every list null and every int 0.
     */
    public LockZuHouse() {


    }

    public int getMaxPage() {
        return maxPage;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getAddress() {
        return address;
    }

    public String getHasLock() {
        return hasLock;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseTypeName() {
        return houseTypeName;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getQuyuCName() {
        return quyuCName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getTaizhang() {
        return taizhang;
    }

    public String getLockid() {
        return lockid;
    }


    public String getHouseName() {
        return houseName;
    }

    public String getLockOfDoor() {
        return lockOfDoor;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHasLock(String hasLock) {
        this.hasLock = hasLock;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public void setHouseTypeName(String houseTypeName) {
        this.houseTypeName = houseTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setQuyuCName(String quyuCName) {

        this.quyuCName = quyuCName;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setTaizhang(String taizhang) {
        this.taizhang = taizhang;
    }

    public void setLockid(String lockid) {
        this.lockid = lockid;
    }


    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setLockOfDoor(String lockOfDoor) {
        this.lockOfDoor = lockOfDoor;
    }


    public String getDoorLock() {
        return doorLock;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object.
     */
    public List<LockZiHouse> getChildList() {
        return childList;
    }

    public List<HouseFuZeRens> getFzrList() {
        return fzrList;
    }

    public List<DeviceSummary> getMeterOfDoors() {
        return meterOfDoors;
    }

    public List<DeviceSummary> getLockOfDoors() {
        return lockOfDoors;
    }

    public void setDoorLock(String doorLock) {
        this.doorLock = doorLock;
    }

    /**
     * Keeps the caller's list reference as is; later changes to that list show through here and in
     * the next writeToParcel.
     */
    public void setChildList(List<LockZiHouse> childList) {
        this.childList = childList;
    }

    public void setFzrList(List<HouseFuZeRens> fzrList) {
        this.fzrList = fzrList;
    }

    public void setMeterOfDoors(List<DeviceSummary> meterOfDoors) {
        this.meterOfDoors = meterOfDoors;
    }

    public void setLockOfDoors(List<DeviceSummary> lockOfDoors) {
        this.lockOfDoors = lockOfDoors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in the Parcel constructor exactly; a new field has
     * to be added at the same position on both sides, or every later value is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores each room without a class name, which is why the reader must use
        // LockZiHouse.CREATOR instead of a class loader.
        dest.writeTypedList(this.childList);
        dest.writeInt(this.maxPage);
        dest.writeInt(this.maxSize);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeString(this.address);
        dest.writeString(this.hasLock);
        dest.writeString(this.houseNo);
        dest.writeString(this.houseType);
        dest.writeString(this.houseTypeName);
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        dest.writeString(this.quyuCName);
        dest.writeString(this.roomNo);
        dest.writeString(this.taizhang);
        dest.writeString(this.lockid);
        dest.writeString(this.doorLock);
        dest.writeString(this.houseName);
        dest.writeString(this.lockOfDoor);
        // writeList tags every element with its type, so on reading the elements are resolved
        // through the class loader passed to readList rather than through a CREATOR named in the
        // code.
        dest.writeList(this.fzrList);
        dest.writeList(this.meterOfDoors);
        dest.writeList(this.lockOfDoors);
    }

    /**
     * Rebuilds the house in the same order writeToParcel used: child rooms, four ints, fourteen
     * strings, then the three untyped lists.
     */
    protected LockZuHouse(Parcel in) {
        this.childList = in.createTypedArrayList(LockZiHouse.CREATOR);
        this.maxPage = in.readInt();
        this.maxSize = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.address = in.readString();
        this.hasLock = in.readString();
        this.houseNo = in.readString();
        this.houseType = in.readString();
        this.houseTypeName = in.readString();
        this.id = in.readString();
        this.parentId = in.readString();
        this.quyuCName = in.readString();
        this.roomNo = in.readString();
        this.taizhang = in.readString();
        this.lockid = in.readString();
        this.doorLock = in.readString();
        this.houseName = in.readString();
        this.lockOfDoor = in.readString();
        // readList fills an existing list instead of returning one, so each list is created empty
        // here before it is read.
        this.fzrList = new ArrayList<HouseFuZeRens>();
        in.readList(this.fzrList, HouseFuZeRens.class.getClassLoader());
        this.meterOfDoors = new ArrayList<LockZuHouse.DeviceSummary>();
        in.readList(this.meterOfDoors, DeviceSummary.class.getClassLoader());
        this.lockOfDoors = new ArrayList<LockZuHouse.DeviceSummary>();
        in.readList(this.lockOfDoors, DeviceSummary.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when unparcelling a LockZuHouse; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<LockZuHouse> CREATOR = new Parcelable.Creator<LockZuHouse>() {
        @Override
        public LockZuHouse createFromParcel(Parcel source) {
            return new LockZuHouse(source);
        }

        @Override
        public LockZuHouse[] newArray(int size) {
            return new LockZuHouse[size];
        }
    };

    /**
     * Element type of meterOfDoors and lockOfDoors; holds three status texts and parcels them the
     * same way as the outer class, in a fixed order.
     */
    public static class DeviceSummary implements Parcelable {
        /**
         * door : 电表门锁 未安装电表 房间电表正常
         * online : 门锁在线状态 未安装锁 在线 离线
         * power : 电池电量 未安装锁 5格
         */

        private String door;
        private String online;
        private String power;

        public String getDoor() {
            return door;
        }

        public String getOnline() {
            return online;
        }

        public String getPower() {
            return power;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setPower(String power) {
            this.power = power;
        }

        /**
         * Leaves door, online and power null.
         */
        public DeviceSummary() {


        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is door, online, power; the Parcel constructor below must read them back in this
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.door);
            dest.writeString(this.online);
            dest.writeString(this.power);
        }

        protected DeviceSummary(Parcel in) {
            this.door = in.readString();
            this.online = in.readString();
            this.power = in.readString();
        }

        /**
         * Used by Android when a DeviceSummary element is rebuilt from a parcel, including the
         * elements of the two lists read through readList.
         */
        public static final Parcelable.Creator<DeviceSummary> CREATOR = new Parcelable.Creator<DeviceSummary>() {
            @Override
            public DeviceSummary createFromParcel(Parcel source) {
                return new DeviceSummary(source);
            }

            @Override
            public DeviceSummary[] newArray(int size) {
                return new DeviceSummary[size];
            }
        };
    }
}
