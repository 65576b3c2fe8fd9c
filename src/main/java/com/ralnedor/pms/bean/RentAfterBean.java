/*
 * Carries four pending counts as strings that start at "0", and parcels them so Android can pass
 * them between components. writeToParcel and the Parcel constructor must list the fields in the
 * same sequence.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RentAfterBean implements Parcelable {

    /**
     * complaintPending : 0
     * repairPending : 0
     * decorationPending : 0
     * cleanPending : 0
     */

    private String complaintPending = "0";
    /**
     * The "0" defaults last only on an instance built with the no-argument constructor and left
     * untouched. A setter can store null, and the Parcel constructor replaces each default with
     * whatever was written, null included.
     */
    private String repairPending = "0";
    private String decorationPending = "0";
    private String cleanPending = "0";

    public RentAfterBean() {
    }

    public String getCleanPending() {
        return cleanPending;
    }

    public String getComplaintPending() {
        return complaintPending;
    }

    public String getDecorationPending() {
        return decorationPending;
    }

    public String getRepairPending() {
        return repairPending;
    }

    public void setCleanPending(String cleanPending) {
        this.cleanPending = cleanPending;
    }

    public void setComplaintPending(String complaintPending) {
        this.complaintPending = complaintPending;
    }

    public void setDecorationPending(String decorationPending) {
        this.decorationPending = decorationPending;
    }

    public void setRepairPending(String repairPending) {
        this.repairPending = repairPending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the constructor below reads. Swapping two lines here alone
        // would, after unparceling, show the repair count as the complaint count.
        dest.writeString(this.complaintPending);
        dest.writeString(this.repairPending);
        dest.writeString(this.decorationPending);
        dest.writeString(this.cleanPending);
    }

    protected RentAfterBean(Parcel in) {
        this.complaintPending = in.readString();
        this.repairPending = in.readString();
        this.decorationPending = in.readString();
        this.cleanPending = in.readString();
    }

    public static final Parcelable.Creator<RentAfterBean> CREATOR = new Parcelable.Creator<RentAfterBean>() {
        @Override
        public RentAfterBean createFromParcel(Parcel source) {
            return new RentAfterBean(source);
        }

        @Override
        public RentAfterBean[] newArray(int size) {
            return new RentAfterBean[size];
        }
    };
}
