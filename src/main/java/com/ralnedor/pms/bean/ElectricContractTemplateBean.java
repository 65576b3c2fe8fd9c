/*
 * Holds an id and a contract template name as Strings and parcels them in that order, so the
 * Parcel constructor must read id first and contractTemplateName second.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectricContractTemplateBean implements Parcelable {
    private String id;
    private String contractTemplateName;

    public ElectricContractTemplateBean() {
    }

    public String getContractTemplateName() {
        return contractTemplateName;
    }

    public String getId() {
        return id;
    }

    public void setContractTemplateName(String contractTemplateName) {
        this.contractTemplateName = contractTemplateName;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.contractTemplateName);
    }

    /**
     * Protected so that instances are rebuilt through CREATOR, which passes the Parcel in here.
     */
    protected ElectricContractTemplateBean(Parcel in) {
        this.id = in.readString();
        this.contractTemplateName = in.readString();
    }

    public static final Parcelable.Creator<ElectricContractTemplateBean> CREATOR = new Parcelable.Creator<ElectricContractTemplateBean>() {
        // Each call produces a new, independent instance from the Parcel's current read position.
        @Override
        public ElectricContractTemplateBean createFromParcel(Parcel source) {
            return new ElectricContractTemplateBean(source);
        }

        @Override
        public ElectricContractTemplateBean[] newArray(int size) {
            return new ElectricContractTemplateBean[size];
        }
    };
}
