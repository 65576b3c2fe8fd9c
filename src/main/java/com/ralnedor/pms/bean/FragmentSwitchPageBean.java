/*
 * Carries three int values, switchPage, refreshOne and refreshTwo, between Android components as a
 * Parcelable, with -1 in any value that was never set. Values can be supplied through the
 * constructors, through the plain setters, or through chainable methods that return this, as in
 * new FragmentSwitchPageBean(2).refreshOne(0).
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentSwitchPageBean implements Parcelable {
    /**
     * -1 is the default for all three fields, so a reader can tell an unset value from 0. The
     * one-argument constructor leaves both refresh values at -1.
     */
    private int switchPage = -1;
    private int refreshOne = -1;
    private int refreshTwo = -1;

    public FragmentSwitchPageBean() {
    }

    public FragmentSwitchPageBean(int switchPage) {
        this.switchPage = switchPage;
    }

    public FragmentSwitchPageBean(int switchPage, int refreshOne, int refreshTwo) {
        this.switchPage = switchPage;
        this.refreshOne = refreshOne;
        this.refreshTwo = refreshTwo;
    }

    public int getRefreshOne() {
        return refreshOne;
    }

    public int getRefreshTwo() {
        return refreshTwo;
    }

    public int getSwitchPage() {
        return switchPage;
    }

    /**
     * Returns this so that calls can be chained. Unlike setRefreshOne, it can be used inside an
     * expression.
     */
    public FragmentSwitchPageBean refreshOne(int refreshOne) {
        this.refreshOne = refreshOne;
        return this;
    }

    public FragmentSwitchPageBean refreshTwo(int refreshTwo) {
        this.refreshTwo = refreshTwo;
        return this;
    }

    public void setRefreshOne(int refreshOne) {
        this.refreshOne = refreshOne;
    }

    public void setRefreshTwo(int refreshTwo) {
        this.refreshTwo = refreshTwo;
    }

    public void setSwitchPage(int switchPage) {
        this.switchPage = switchPage;
    }

    public FragmentSwitchPageBean switchPage(int switchPage) {
        this.switchPage = switchPage;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ints are read back in the same order they are written. Swapping one side alone
        // exchanges values: switchPage 2 with refreshOne -1 would come back as switchPage -1 and
        // refreshOne 2.
        dest.writeInt(this.switchPage);
        dest.writeInt(this.refreshOne);
        dest.writeInt(this.refreshTwo);
    }

    protected FragmentSwitchPageBean(Parcel in) {
        this.switchPage = in.readInt();
        this.refreshOne = in.readInt();
        this.refreshTwo = in.readInt();
    }

    public static final Parcelable.Creator<FragmentSwitchPageBean> CREATOR = new Parcelable.Creator<FragmentSwitchPageBean>() {
        @Override
        public FragmentSwitchPageBean createFromParcel(Parcel source) {
            return new FragmentSwitchPageBean(source);
        }

        @Override
        public FragmentSwitchPageBean[] newArray(int size) {
            return new FragmentSwitchPageBean[size];
        }
    };
}
