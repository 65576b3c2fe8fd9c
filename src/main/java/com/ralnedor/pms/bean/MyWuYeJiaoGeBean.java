/*
 * Groups two detail lists, HouseConfigure entries and Meter entries, with four meter-reading
 * strings, and copies them through a Parcel. writeToParcel writes the two lists and then the
 * readings in electric, water, hot water, gas order. The Parcel constructor reads them in exactly
 * that order, so any change to one side must be mirrored on the other.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyWuYeJiaoGeBean implements Parcelable {

    private List<HouseConfigure> articlesDetaile;
    private List<Meter> meterDetaile;
    /**
     * Readings are kept as strings, so whatever text was set is parcelled unchanged, with null
     * allowed by writeString.
     */
    private String electricMeterRead;
    private String waterMeterRead;
    private String hotWaterMeterRead;
    private String gasMeterRead;

    public List<HouseConfigure> getArticlesDetaile() {
        return articlesDetaile;
    }

    public String getElectricMeterRead() {
        return electricMeterRead;
    }

    public String getGasMeterRead() {
        return gasMeterRead;
    }

    public String getHotWaterMeterRead() {
        return hotWaterMeterRead;
    }

    public List<Meter> getMeterDetaile() {
        return meterDetaile;
    }

    public String getWaterMeterRead() {
        return waterMeterRead;
    }

    public void setArticlesDetaile(List<HouseConfigure> articlesDetaile) {
        this.articlesDetaile = articlesDetaile;
    }

    public void setElectricMeterRead(String electricMeterRead) {
        this.electricMeterRead = electricMeterRead;
    }

    public void setGasMeterRead(String gasMeterRead) {
        this.gasMeterRead = gasMeterRead;
    }

    public void setHotWaterMeterRead(String hotWaterMeterRead) {
        this.hotWaterMeterRead = hotWaterMeterRead;
    }

    public void setMeterDetaile(List<Meter> meterDetaile) {
        this.meterDetaile = meterDetaile;
    }

    public void setWaterMeterRead(String waterMeterRead) {
        this.waterMeterRead = waterMeterRead;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists go through writeList, so each HouseConfigure and Meter element is written by
        // Parcel.writeValue with its type recorded alongside it.
        dest.writeList(this.articlesDetaile);
        dest.writeList(this.meterDetaile);
        dest.writeString(this.electricMeterRead);
        dest.writeString(this.waterMeterRead);
        dest.writeString(this.hotWaterMeterRead);
        dest.writeString(this.gasMeterRead);
    }

    public MyWuYeJiaoGeBean() {
    }

    protected MyWuYeJiaoGeBean(Parcel in) {
        // Each list is allocated before readList fills it, so neither list field is null after
        // unparceling.
        this.articlesDetaile = new ArrayList<HouseConfigure>();
        in.readList(this.articlesDetaile, HouseConfigure.class.getClassLoader());
        this.meterDetaile = new ArrayList<Meter>();
        in.readList(this.meterDetaile, Meter.class.getClassLoader());
        // The four readings are read in the same sequence they were written; swapping two of these
        // lines would silently swap, for example, the water and hot water values.
        this.electricMeterRead = in.readString();
        this.waterMeterRead = in.readString();
        this.hotWaterMeterRead = in.readString();
        this.gasMeterRead = in.readString();
    }

    public static final Parcelable.Creator<MyWuYeJiaoGeBean> CREATOR = new Parcelable.Creator<MyWuYeJiaoGeBean>() {
        @Override
        public MyWuYeJiaoGeBean createFromParcel(Parcel source) {
            return new MyWuYeJiaoGeBean(source);
        }

        @Override
        public MyWuYeJiaoGeBean[] newArray(int size) {
            return new MyWuYeJiaoGeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
