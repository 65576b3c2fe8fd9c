/*
 * Pairs an int count with a list of bill entries and makes both parcelable. The int is written
 * first and the typed list second, and the Parcel constructor reads them back in that order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 要结算租客订单和已签约订单含有账单结果
 */

public class OutRentWithSettleResult implements Parcelable {

    /**
     * Public fields with no accessors; chengZuNum defaults to 0 and list to null.
     */
    public int chengZuNum;
    public List<OutRentWithSettleResultBill> list;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.chengZuNum);
        // Written without class names and rebuilt through OutRentWithSettleResultBill.CREATOR; a
        // null list is read back as null.
        dest.writeTypedList(this.list);
    }

    public OutRentWithSettleResult() {
    }

    protected OutRentWithSettleResult(Parcel in) {
        this.chengZuNum = in.readInt();
        this.list = in.createTypedArrayList(OutRentWithSettleResultBill.CREATOR);
    }

    public static final Parcelable.Creator<OutRentWithSettleResult> CREATOR = new Parcelable.Creator<OutRentWithSettleResult>() {
        @Override
        public OutRentWithSettleResult createFromParcel(Parcel source) {
            return new OutRentWithSettleResult(source);
        }

        @Override
        public OutRentWithSettleResult[] newArray(int size) {
            return new OutRentWithSettleResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
