/*
 * Holds one schedule entry as text: a day and weekday, a time, an address, separate hour and
 * minute values, and a start and end day with their times. Nothing is parsed or checked, so the
 * fields can disagree with each other, and callers must interpret their format themselves. The
 * class is Parcelable and is read back inside Detail's list, which loads it with DetailData's
 * class loader. The write order in writeToParcel and the read order in the Parcel constructor must
 * stay identical, because values are matched by position.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailData implements Parcelable
{
    private String day;
    private String week;
    private String time;
    private String address;
    private String hour;
    private String minute;
    private String startday;
    private String starttime;
    private String endday;
    private String endtime;

    public String getAddress()
    {
        return address;
    }

    public String getDay()
    {
        return day;
    }

    public String getEndday()
    {
        return endday;
    }

    public String getEndtime()
    {
        return endtime;
    }

    public String getHour()
    {
        return hour;
    }

    public String getMinute()
    {
        return minute;
    }

    public String getStartday()
    {
        return startday;
    }

    public String getStarttime()
    {
        return starttime;
    }

    public String getTime()
    {
        return time;
    }

    public String getWeek()
    {
        return week;
    }


    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setDay(String day)
    {
        this.day = day;
    }

    public void setEndday(String endday)
    {
        this.endday = endday;
    }

    public void setEndtime(String endtime)
    {
        this.endtime = endtime;
    }

    public void setHour(String hour)
    {
        this.hour = hour;
    }

    public void setMinute(String minute)
    {
        this.minute = minute;
    }

    public void setStartday(String startday)
    {
        this.startday = startday;
    }

    public void setStarttime(String starttime)
    {
        this.starttime = starttime;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setWeek(String week)
    {
        this.week = week;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The ten strings go out in declaration order. A null field is written as null and read
        // back as null, so the getters can return null after the round trip as well as before it.
        dest.writeString(this.day);
        dest.writeString(this.week);
        dest.writeString(this.time);
        dest.writeString(this.address);
        dest.writeString(this.hour);
        dest.writeString(this.minute);
        dest.writeString(this.startday);
        dest.writeString(this.starttime);
        dest.writeString(this.endday);
        dest.writeString(this.endtime);
    }

    public DetailData()
    {
    }

    /**
     * Mirrors writeToParcel line for line. Swapping two reads here would silently swap those two
     * fields, since every value is a string and nothing detects the mismatch.
     */
    protected DetailData(Parcel in)
    {
        this.day = in.readString();
        this.week = in.readString();
        this.time = in.readString();
        this.address = in.readString();
        this.hour = in.readString();
        this.minute = in.readString();
        this.startday = in.readString();
        this.starttime = in.readString();
        this.endday = in.readString();
        this.endtime = in.readString();
    }

    /**
     * Android uses this when it rebuilds DetailData from a Parcel, including the elements of
     * Detail's list.
     */
    public static final Parcelable.Creator<DetailData> CREATOR = new Parcelable.Creator<DetailData>()
    {
        @Override
        public DetailData createFromParcel(Parcel source)
        {
            return new DetailData(source);
        }

        @Override
        public DetailData[] newArray(int size)
        {
            return new DetailData[size];
        }
    };
}
