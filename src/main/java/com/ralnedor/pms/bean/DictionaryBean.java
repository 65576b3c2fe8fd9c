/*
 * Holds one dictionary entry made of type, id, value, key, mark and description strings, and can
 * be passed through a Parcel.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DictionaryBean implements Parcelable
{
    private String type;
    private String id;
    private String value;
    private String key;
    private String mark;
    private String desc;

    public String getDesc()
    {
        return desc;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Unlike the other getters, this one turns a null key into an empty string, so callers can
     * compare or display it without a null check. The field itself stays null and is still
     * parceled as null.
     */
    public String getKey()
    {
        return key != null ? key : "";
    }

    public String getMark()
    {
        return mark;
    }

    public String getType()
    {
        return type;
    }

    public String getValue()
    {
        return value;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setMark(String mark)
    {
        this.mark = mark;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel constructor reads these six strings back in this same order, and that order
        // is the only thing tying each value to its field.
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.value);
        dest.writeString(this.key);
        dest.writeString(this.mark);
        dest.writeString(this.desc);
    }

    public DictionaryBean()
    {
    }

    /**
     * Sets only key and id and leaves type, value, mark and desc null. For example, new
     * DictionaryBean("a", "1") gives getKey() "a" and getValue() null.
     */
    public DictionaryBean(String key, String id)
    {
        this.key = key;
        this.id = id;
    }

    protected DictionaryBean(Parcel in)
    {
        this.type = in.readString();
        this.id = in.readString();
        this.value = in.readString();
        this.key = in.readString();
        this.mark = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<DictionaryBean> CREATOR = new Parcelable.Creator<DictionaryBean>()
    {
        @Override
        public DictionaryBean createFromParcel(Parcel source)
        {
            return new DictionaryBean(source);
        }

        @Override
        public DictionaryBean[] newArray(int size)
        {
            return new DictionaryBean[size];
        }
    };
}
