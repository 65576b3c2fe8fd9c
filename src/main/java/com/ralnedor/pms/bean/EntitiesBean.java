/*
 * Bundles an entity name, two time strings and a nested LatestLocationBean so they can pass
 * through a Parcel. The three Strings are written first and the location last, and the constructor
 * reads them in that order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EntitiesBean implements Parcelable {

    private String entity_name;
    /**
     * Declared second but written to the Parcel last. Its position in the stream comes from
     * writeToParcel, not from this declaration order.
     */
    private LatestLocationBean latest_location;
    private String create_time;
    private String modify_time;

    public void setEntity_name(String entity_name) {
        this.entity_name = entity_name;
    }

    public void setLatest_location(LatestLocationBean latest_location) {
        this.latest_location = latest_location;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getEntity_name() {
        return entity_name;
    }

    public LatestLocationBean getLatest_location() {
        return latest_location;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getModify_time() {
        return modify_time;
    }

    public EntitiesBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entity_name);
        dest.writeString(this.create_time);
        dest.writeString(this.modify_time);
        // writeParcelable records the concrete class along with the data. A null location is
        // written as null rather than causing a failure.
        dest.writeParcelable(this.latest_location, flags);
    }

    protected EntitiesBean(Parcel in) {
        this.entity_name = in.readString();
        this.create_time = in.readString();
        this.modify_time = in.readString();
        // Uses LatestLocationBean's class loader so that the class recorded by writeParcelable can
        // be resolved on read. A value that was written as null comes back as null.
        this.latest_location = in.readParcelable(LatestLocationBean.class.getClassLoader());
    }

    public static final Creator<EntitiesBean> CREATOR = new Creator<EntitiesBean>() {
        @Override
        public EntitiesBean createFromParcel(Parcel source) {
            return new EntitiesBean(source);
        }

        @Override
        public EntitiesBean[] newArray(int size) {
            return new EntitiesBean[size];
        }
    };
}
