/*
 * Carries two strings, mark and scope, and makes them Parcelable. writeToParcel writes mark and
 * then scope, and the protected Parcel constructor reads them back in that same order, so the two
 * must always change together. CREATOR is the hook Android uses to rebuild an instance.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Permission implements Parcelable {


    private String mark;
    private String scope;

    public Permission() {
    }


    public String getMark() {
        return mark;
    }

    public String getScope() {
        return scope;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mark);
        dest.writeString(this.scope);
    }

    /**
     * Either value may come back null if it was null when written.
     */
    protected Permission(Parcel in) {
        this.mark = in.readString();
        this.scope = in.readString();
    }

    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel source) {
            return new Permission(source);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };
}
