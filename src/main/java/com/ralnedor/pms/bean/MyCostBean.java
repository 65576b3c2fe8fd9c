/*
 * Carries one fee entry, made up of a type id, a type name, a description, an amount, a payment
 * method and a payer, and passes it through Parcel with all six values as strings in one fixed
 * order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCostBean implements Parcelable{
    /**
     * costTypeName : 空调费
     * feiYongDesc : 空调费用
     * feiYongMoney : 200
     * feiYongTypeId : 201
     * fuKuanType : 转账
     * payerName : 付款人姓名
     */

    private String feiYongTypeId;
    /**
     * Holds the payment method as display text rather than as a code.
     */
    private String fuKuanType;
    /**
     * The amount is text such as "200", so callers must parse it before doing arithmetic; a null
     * or non-numeric value is stored without any check.
     */
    private String feiYongMoney;
    private String feiYongDesc;
    private String payerName;
    private String costTypeName;

    public String getCostTypeName() {
        return costTypeName;
    }

    public String getFeiYongDesc() {
        return feiYongDesc;
    }

    public String getFeiYongMoney() {
        return feiYongMoney;
    }

    public String getFeiYongTypeId() {
        return feiYongTypeId;
    }

    public String getFuKuanType() {
        return fuKuanType;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setCostTypeName(String costTypeName) {
        this.costTypeName = costTypeName;
    }

    public void setFeiYongDesc(String feiYongDesc) {
        this.feiYongDesc = feiYongDesc;
    }

    public void setFeiYongMoney(String feiYongMoney) {
        this.feiYongMoney = feiYongMoney;
    }

    public void setFeiYongTypeId(String feiYongTypeId) {
        this.feiYongTypeId = feiYongTypeId;
    }

    public void setFuKuanType(String fuKuanType) {
        this.fuKuanType = fuKuanType;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    /**
     * Leaves all six fields null.
     */
    public MyCostBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is feiYongTypeId, fuKuanType, feiYongMoney, feiYongDesc, payerName, costTypeName,
     * which differs from the getter order; the Parcel constructor must follow this one, not the
     * getters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feiYongTypeId);
        dest.writeString(this.fuKuanType);
        dest.writeString(this.feiYongMoney);
        dest.writeString(this.feiYongDesc);
        dest.writeString(this.payerName);
        dest.writeString(this.costTypeName);
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them; a mismatch would, for example,
     * put the payment method into the amount.
     */
    protected MyCostBean(Parcel in) {
        this.feiYongTypeId = in.readString();
        this.fuKuanType = in.readString();
        this.feiYongMoney = in.readString();
        this.feiYongDesc = in.readString();
        this.payerName = in.readString();
        this.costTypeName = in.readString();
    }

    /**
     * Android uses this static field, found by its name, to rebuild a MyCostBean from a parcel;
     * newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<MyCostBean> CREATOR = new Parcelable.Creator<MyCostBean>() {
        @Override
        public MyCostBean createFromParcel(Parcel source) {
            return new MyCostBean(source);
        }

        @Override
        public MyCostBean[] newArray(int size) {
            return new MyCostBean[size];
        }
    };
}
