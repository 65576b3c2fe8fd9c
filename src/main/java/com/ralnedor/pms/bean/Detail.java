/*
 * Groups a titled list of DetailData entries and passes it through a Parcel, writing the title
 * first and the list after it.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Detail implements Parcelable
{
    private List<DetailData> detaillist;
    private String detailtitle;

    public List<DetailData> getDetaillist()
    {
        return detaillist;
    }

    public String getDetailtitle()
    {
        return detailtitle;
    }

    public void setDetaillist(List<DetailData> detaillist)
    {
        this.detaillist = detaillist;
    }

    public void setDetailtitle(String detailtitle)
    {
        this.detailtitle = detailtitle;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.detailtitle);
        // writeList stores each element together with its class, so the reader needs a class
        // loader that can find DetailData; the Parcel constructor supplies it.
        dest.writeList(this.detaillist);
    }

    public Detail()
    {
    }

    protected Detail(Parcel in)
    {
        this.detailtitle = in.readString();
        // The list is created before reading, so detaillist is never null after unparceling.
        // readList only appends the elements it reads to this list.
        this.detaillist = new ArrayList<DetailData>();
        in.readList(this.detaillist, DetailData.class.getClassLoader());
    }

    public static final Parcelable.Creator<Detail> CREATOR = new Parcelable.Creator<Detail>()
    {
        @Override
        public Detail createFromParcel(Parcel source)
        {
            return new Detail(source);
        }

        @Override
        public Detail[] newArray(int size)
        {
            return new Detail[size];
        }
    };
}
