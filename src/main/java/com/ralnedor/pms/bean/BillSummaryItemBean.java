/*
 * Carries one bill record's fields, mostly strings plus two ints, and can be sent through an
 * Android Parcel. The public fields are filled directly. billAmountDisplay is left out of fastjson
 * serialization but is still parceled, so it survives a Parcel round trip but is not written to
 * JSON produced from this object.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BillSummaryItemBean implements Parcelable {

    public String platformHandlingFee;
    public String deptName;
    public int fundingPath;
    public String bankCard;
    public String onlineTradeNo;
    public String houseUserPhone;
    public String payTime;
    public String tenantHandlingFee;
    public String payMethodName;
    public String type;
    public String expenseTypeNames;
    public String houseUserName;
    public String operatorName;
    public String billAmount;
    public String settlementStatus;
    public String settlementTime;
    public String transactionAmount;
    public String account_id_;
    public String id;
    public String settlementAmount;
    public String houseAddress;
    public int confirmStatus;
    public String confirmName;

    /**
     * serialize = false makes fastjson skip this field when writing JSON. It is still an ordinary
     * public field and is included in writeToParcel.
     */
    @JSONField(serialize = false)
    public String billAmountDisplay;

    public BillSummaryItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed sequence, and the Parcel constructor reads them back in
        // the same sequence. That sequence is not the declaration order, since billAmountDisplay
        // comes before confirmStatus here. A new field must go in at the same position in both
        // methods.
        dest.writeString(this.platformHandlingFee);
        dest.writeString(this.deptName);
        // fundingPath is written with writeInt and must be read with readInt at the same position,
        // or every later read is taken from the wrong place in the Parcel.
        dest.writeInt(this.fundingPath);
        dest.writeString(this.bankCard);
        dest.writeString(this.onlineTradeNo);
        dest.writeString(this.houseUserPhone);
        dest.writeString(this.payTime);
        dest.writeString(this.tenantHandlingFee);
        dest.writeString(this.payMethodName);
        dest.writeString(this.type);
        dest.writeString(this.expenseTypeNames);
        dest.writeString(this.houseUserName);
        dest.writeString(this.operatorName);
        dest.writeString(this.billAmount);
        dest.writeString(this.settlementStatus);
        dest.writeString(this.settlementTime);
        dest.writeString(this.transactionAmount);
        dest.writeString(this.account_id_);
        dest.writeString(this.id);
        dest.writeString(this.settlementAmount);
        dest.writeString(this.houseAddress);
        dest.writeString(this.billAmountDisplay);
        dest.writeInt(this.confirmStatus);
        dest.writeString(this.confirmName);
    }

    protected BillSummaryItemBean(Parcel in) {
        this.platformHandlingFee = in.readString();
        this.deptName = in.readString();
        this.fundingPath = in.readInt();
        this.bankCard = in.readString();
        this.onlineTradeNo = in.readString();
        this.houseUserPhone = in.readString();
        this.payTime = in.readString();
        this.tenantHandlingFee = in.readString();
        this.payMethodName = in.readString();
        this.type = in.readString();
        this.expenseTypeNames = in.readString();
        this.houseUserName = in.readString();
        this.operatorName = in.readString();
        this.billAmount = in.readString();
        this.settlementStatus = in.readString();
        this.settlementTime = in.readString();
        this.transactionAmount = in.readString();
        this.account_id_ = in.readString();
        this.id = in.readString();
        this.settlementAmount = in.readString();
        this.houseAddress = in.readString();
        // billAmountDisplay is restored from the Parcel, so it keeps the value it had when
        // written. A JSON round trip does not carry it.
        this.billAmountDisplay = in.readString();
        this.confirmStatus = in.readInt();
        this.confirmName = in.readString();
    }

    public static final Creator<BillSummaryItemBean> CREATOR = new Creator<BillSummaryItemBean>() {
        @Override
        public BillSummaryItemBean createFromParcel(Parcel source) {
            return new BillSummaryItemBean(source);
        }

        @Override
        public BillSummaryItemBean[] newArray(int size) {
            return new BillSummaryItemBean[size];
        }
    };
}
