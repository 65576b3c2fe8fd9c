/*
 * Holds a name, a time, an id, a phone number and a list of HouseBean, and parcels them in that
 * order for passing between Android components.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YeZhu implements Parcelable {

    private String fangZhuName;
    private String qizuTime;
    private String id;
    private String fangZhuPhone;
    private List<HouseBean> house;

    public YeZhu() {
    }


    protected YeZhu(Parcel in) {
        fangZhuName = in.readString();
        qizuTime = in.readString();
        id = in.readString();
        fangZhuPhone = in.readString();
        // readList appends into an existing list, so one is created first. If writeToParcel saw a
        // null house list, nothing is appended and the field comes back as an empty list rather
        // than null.
        house = new ArrayList<HouseBean>();
        // The HouseBean class loader resolves the class name that writeList stored with each
        // element. HouseBean must therefore be a type writeValue can handle, such as a Parcelable.
        in.readList( house, HouseBean.class.getClassLoader() );
    }

    public static final Creator<YeZhu> CREATOR = new Creator<YeZhu>() {
        @Override
        public YeZhu createFromParcel(Parcel in) {
            return new YeZhu(in);
        }

        @Override
        public YeZhu[] newArray(int size) {
            return new YeZhu[size];
        }
    };

    public String getFangZhuName() {
        return fangZhuName;
    }

    public void setFangZhuName(String fangZhuName) {
        this.fangZhuName = fangZhuName;
    }

    public String getQizuTime() {
        return qizuTime;
    }

    public void setQizuTime(String qizuTime) {
        this.qizuTime = qizuTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFangZhuPhone() {
        return fangZhuPhone;
    }

    public void setFangZhuPhone(String fangZhuPhone) {
        this.fangZhuPhone = fangZhuPhone;
    }

    public List<HouseBean> getHouse() {
        return house;
    }

    /**
     * Accepts null; after a parcel round trip, a null list arrives as an empty list.
     */
    public void setHouse(List<HouseBean> house) {
        this.house = house;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fangZhuName);
        dest.writeString(qizuTime);
        dest.writeString(id);
        dest.writeString(fangZhuPhone);
        // writeList writes the size and then each element with its type tag, unlike
        // writeTypedList. It must stay last to match the constructor.
        dest.writeList(house);
    }
}
