/*
 * Holds three int counts and writes them to a Parcel as three consecutive ints: yuDingCount,
 * kongZhi, then daiZuCount. The Parcel constructor reads them back in that same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyCountBean implements Parcelable {
    /**
     * 预订
     */
    private int yuDingCount;
    /**
     * 空置
     */
    private int kongZhi;
    /**
     * 待租
     */
    private int daiZuCount;

    public int getDaiZuCount() {
        return daiZuCount;
    }

    public int getKongZhi() {
        return kongZhi;
    }

    public int getYuDingCount() {
        return yuDingCount;
    }

    public void setDaiZuCount(int daiZuCount) {
        this.daiZuCount = daiZuCount;
    }

    public void setKongZhi(int kongZhi) {
        this.kongZhi = kongZhi;
    }

    public void setYuDingCount(int yuDingCount) {
        this.yuDingCount = yuDingCount;
    }

    /**
     * All three counts start at 0, the int default, until a setter or the Parcel constructor fills
     * them.
     */
    public EmptyCountBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.yuDingCount);
        dest.writeInt(this.kongZhi);
        dest.writeInt(this.daiZuCount);
    }

    /**
     * A Parcel stores bare ints with no names, so this read order must match writeToParcel. A new
     * field has to be added at the same position in both methods.
     */
    protected EmptyCountBean(Parcel in) {
        this.yuDingCount = in.readInt();
        this.kongZhi = in.readInt();
        this.daiZuCount = in.readInt();
    }

    public static final Parcelable.Creator<EmptyCountBean> CREATOR = new Parcelable.Creator<EmptyCountBean>() {
        @Override
        public EmptyCountBean createFromParcel(Parcel source) {
            return new EmptyCountBean(source);
        }

        @Override
        public EmptyCountBean[] newArray(int size) {
            return new EmptyCountBean[size];
        }
    };
}
