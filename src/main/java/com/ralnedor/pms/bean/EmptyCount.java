/*
 * Groups three EmptyCountBean instances so they can travel together in a Parcel, for example
 * between Android components inside an Intent or Bundle. Each nested bean is written and read
 * through its own CREATOR, in the fixed order fullObject, focusObject, partPartObject.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyCount implements Parcelable {
    /**
     * The no-argument constructor leaves this null, and so does focusObject and partPartObject.
     * writeParcelable accepts null and readParcelable returns null for it, so a missing part comes
     * back as null after a round trip.
     */
    private EmptyCountBean fullObject;
    private EmptyCountBean focusObject;
    private EmptyCountBean partPartObject;

    public EmptyCountBean getFocusObject() {
        return focusObject;
    }

    public EmptyCountBean getFullObject() {
        return fullObject;
    }

    public EmptyCountBean getPartPartObject() {
        return partPartObject;
    }

    public void setFocusObject(EmptyCountBean focusObject) {
        this.focusObject = focusObject;
    }

    public void setFullObject(EmptyCountBean fullObject) {
        this.fullObject = fullObject;
    }

    public void setPartPartObject(EmptyCountBean partPartObject) {
        this.partPartObject = partPartObject;
    }

    public EmptyCount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.fullObject, flags);
        dest.writeParcelable(this.focusObject, flags);
        dest.writeParcelable(this.partPartObject, flags);
    }

    /**
     * Reads the three beans in exactly the order writeToParcel wrote them. Swapping two lines here
     * would assign one bean's counts to another field without any error.
     */
    protected EmptyCount(Parcel in) {
        this.fullObject = in.readParcelable(EmptyCountBean.class.getClassLoader());
        this.focusObject = in.readParcelable(EmptyCountBean.class.getClassLoader());
        this.partPartObject = in.readParcelable(EmptyCountBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<EmptyCount> CREATOR = new Parcelable.Creator<EmptyCount>() {
        @Override
        public EmptyCount createFromParcel(Parcel source) {
            return new EmptyCount(source);
        }

        @Override
        public EmptyCount[] newArray(int size) {
            return new EmptyCount[size];
        }
    };
}
