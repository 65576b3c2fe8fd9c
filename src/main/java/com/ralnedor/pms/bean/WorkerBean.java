/*
 * Parcelable holder for an id, a customer and customerCalls, all strings. writeToParcel and the
 * Parcel constructor both use the order customerCalls, id, customer.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkerBean implements Parcelable {

    private String customerCalls;
    private String id;
    private String customer;

    public WorkerBean() {
    }


    /**
     * Must read in the same order writeToParcel writes. WorkerId holds the same three fields in a
     * different order, so a parcel written by one class cannot be read by the other.
     */
    protected WorkerBean(Parcel in) {
        customerCalls = in.readString();
        id = in.readString();
        customer = in.readString();
    }

    /**
     * Looked up by name when Android unparcels a WorkerBean.
     */
    public static final Creator<WorkerBean> CREATOR = new Creator<WorkerBean>() {
        @Override
        public WorkerBean createFromParcel(Parcel in) {
            return new WorkerBean(in);
        }

        @Override
        public WorkerBean[] newArray(int size) {
            return new WorkerBean[size];
        }
    };

    public String getCustomerCalls() {
        return customerCalls;
    }

    public void setCustomerCalls(String customerCalls) {
        this.customerCalls = customerCalls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerCalls);
        dest.writeString(id);
        dest.writeString(customer);
    }
}
