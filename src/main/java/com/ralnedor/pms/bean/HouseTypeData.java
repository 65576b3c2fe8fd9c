/*
 * Wraps one page of HouseType items together with a louCheng string and the page number and size,
 * and moves it between Android components as a Parcelable. The list is parceled as a typed list
 * through HouseType.CREATOR, so HouseType must itself be Parcelable with a CREATOR. Both sides use
 * the order louCheng, list, pageNo, pageSize.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HouseTypeData implements Parcelable {

    private String louCheng;
    private List<HouseType> list;
    /**
     * pageNo and pageSize are plain stored values. The bean does not check them against the list
     * length.
     */
    private int pageNo;
    private int pageSize;

    public String getLouCheng() {
        return louCheng;
    }

    public List<HouseType> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setLouCheng(String louCheng) {
        this.louCheng = louCheng;
    }

    public void setList(List<HouseType> list) {
        this.list = list;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public HouseTypeData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.louCheng);
        // writeTypedList writes a length before the items, or -1 for a null list, so a null list
        // comes back as null and an empty list as an empty list.
        dest.writeTypedList(this.list);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
    }

    protected HouseTypeData(Parcel in) {
        this.louCheng = in.readString();
        // For a non-null list this returns a new ArrayList of HouseType objects rebuilt by
        // HouseType.CREATOR, not the instances that were written.
        this.list = in.createTypedArrayList(HouseType.CREATOR);
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
    }

    public static final Parcelable.Creator<HouseTypeData> CREATOR = new Parcelable.Creator<HouseTypeData>() {
        @Override
        public HouseTypeData createFromParcel(Parcel source) {
            return new HouseTypeData(source);
        }

        @Override
        public HouseTypeData[] newArray(int size) {
            return new HouseTypeData[size];
        }
    };
}
