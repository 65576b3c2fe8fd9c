/*
 * Carries a service name and an address string through an Android Parcel; writeToParcel writes the
 * name and then the address, and the Parcel constructor reads them in that same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceBean implements Parcelable {
    /**
     * Package-private rather than private, so other classes in this package can read or set these
     * two fields directly without the accessors.
     */
    String serviceName;
    String serviceIP;

    public ServiceBean() {
    }

    public String getServiceIP() {
        return serviceIP;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceIP(String serviceIP) {
        this.serviceIP = serviceIP;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads below would not fail; it would
        // silently exchange name and address.
        dest.writeString(this.serviceName);
        dest.writeString(this.serviceIP);
    }

    protected ServiceBean(Parcel in) {
        this.serviceName = in.readString();
        this.serviceIP = in.readString();
    }

    public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel source) {
            return new ServiceBean(source);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };
}
