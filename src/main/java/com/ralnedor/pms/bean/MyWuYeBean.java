/*
 * Carries two lists, HouseConfigure entries and PicUrl pictures, and parcels them in a fixed
 * sequence. The configuration list is written first via writeList, then the picture list via
 * writeTypedList, and the Parcel constructor reads them back in that same sequence.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyWuYeBean implements Parcelable {
    private List<HouseConfigure> mList_ConfigurationBean;

    private List<PicUrl> deliveryPicList;

    public List<PicUrl> getDeliveryPicList() {
        return deliveryPicList;
    }

    public List<HouseConfigure> getmList_ConfigurationBean() {
        return mList_ConfigurationBean;
    }

    public void setDeliveryPicList(List<PicUrl> deliveryPicList) {
        this.deliveryPicList = deliveryPicList;
    }

    public void setmList_ConfigurationBean(List<HouseConfigure> mList_ConfigurationBean) {
        this.mList_ConfigurationBean = mList_ConfigurationBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.mList_ConfigurationBean);
        // writeTypedList writes each PicUrl through its own writeToParcel without a class name, so
        // the reading side must use PicUrl.CREATOR, as the constructor does.
        dest.writeTypedList(this.deliveryPicList);
    }

    public MyWuYeBean() {
    }

    protected MyWuYeBean(Parcel in) {
        // Allocated before readList fills it, so this list is never null after unparceling, unlike
        // deliveryPicList, which holds whatever createTypedArrayList returns.
        this.mList_ConfigurationBean = new ArrayList<HouseConfigure>();
        in.readList(this.mList_ConfigurationBean, HouseConfigure.class.getClassLoader());
        this.deliveryPicList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    public static final Parcelable.Creator<MyWuYeBean> CREATOR = new Parcelable.Creator<MyWuYeBean>() {
        @Override
        public MyWuYeBean createFromParcel(Parcel source) {
            return new MyWuYeBean(source);
        }

        @Override
        public MyWuYeBean[] newArray(int size) {
            return new MyWuYeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
