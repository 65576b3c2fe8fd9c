/*
 * Parcelable holder for the same three strings as WorkerBean, but parcelled in the order id,
 * customer, customerCalls.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkerId implements Parcelable {

    private String id;
    private String customer;
    private String customerCalls;

    public WorkerId() {
    }

    /**
     * The order matches writeToParcel. Because all three values are strings, a mismatch would
     * silently swap values rather than throw.
     */
    protected WorkerId(Parcel in) {
        id = in.readString();
        customer = in.readString();
        customerCalls = in.readString();
    }

    /**
     * Android looks up this static field by name, and createFromParcel calls the protected
     * constructor above.
     */
    public static final Creator<WorkerId> CREATOR = new Creator<WorkerId>() {
        @Override
        public WorkerId createFromParcel(Parcel in) {
            return new WorkerId(in);
        }

        @Override
        public WorkerId[] newArray(int size) {
            return new WorkerId[size];
        }
    };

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

    public String getCustomerCalls() {
        return customerCalls;
    }

    public void setCustomerCalls(String customerCalls) {
        this.customerCalls = customerCalls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(customer);
        dest.writeString(customerCalls);
    }
}
