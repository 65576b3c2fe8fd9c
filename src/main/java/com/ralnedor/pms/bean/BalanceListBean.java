/*
 * Represents one balance entry: an id, an amount and an account-type entry held as a nested
 * DictionaryBean. It travels between Android components as a Parcelable, written and read in the
 * same fixed order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceListBean implements Parcelable {

    private String id;
    /**
     * Kept as a string, so a caller must parse it before any arithmetic.
     */
    private String money;//余额
    /**
     * 账户类型
     * A0113 租房收入
     * A0112 绑定房源超时支出
     * A0111 提现
     * A0110 支付合同服务费
     * A0109 支付诚意金
     * A0108 支付咨询费
     * A0107 停用房源超时支出
     * A0106 房源服务费用
     * A0105 过期未维护房源支出
     * A0104 过期未签委托支出
     * A0103 签委托服务费用
     * A0102 绑定房源收入
     * A0101 停用房源收入
     */
    private DictionaryBean typeId;


    public BalanceListBean() {
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public DictionaryBean getTypeId() {
        return typeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTypeId(DictionaryBean typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.money);
        // Written with its class name; the constructor reads it with DictionaryBean's loader, and
        // a null survives as null.
        dest.writeParcelable(this.typeId, flags);
    }

    /**
     * Reads id, money and typeId in the exact order they were written.
     */
    protected BalanceListBean(Parcel in) {
        this.id = in.readString();
        this.money = in.readString();
        this.typeId = in.readParcelable(DictionaryBean.class.getClassLoader());
    }

    public static final Creator<BalanceListBean> CREATOR = new Creator<BalanceListBean>() {
        @Override
        public BalanceListBean createFromParcel(Parcel source) {
            return new BalanceListBean(source);
        }

        @Override
        public BalanceListBean[] newArray(int size) {
            return new BalanceListBean[size];
        }
    };
}
