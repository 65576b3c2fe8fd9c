/*
 * Holds one entry: a float money amount, a list position, a deposit order type and id, a list of
 * DictionaryBean extra costs, two date strings, firstBqMonthMoney and two merge flags. It also
 * keeps a TextView reference that is not parceled, so after a Parcel round trip moneyText is null
 * while the other fields are restored. getOtherCostList returns the stored list itself, so changes
 * made to that list change this object.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 收支
 */

public class CheckIncomeAndExpenditureBean implements Parcelable {
    /**
     * A view held directly on the bean. It is left out of writeToParcel, so only the object that
     * set it can read it back.
     */
    private TextView moneyText;
    private float money = 0;
    /**
     * Starts at -1 until setPosition is called. The value, including -1, is carried through the
     * Parcel.
     */
    private int position = -1;
    private String depositIndentType = "";//押金订单类型
    /**
     * Starts as an empty list rather than null, so callers can add to it at once. setOtherCostList
     * can replace it with null; writeTypedList then writes -1, and the reader returns null.
     */
    private ArrayList<DictionaryBean> otherCostList = new ArrayList<>();
    private String id;//押金订单id

    public String getDepositIndentType() {
        return depositIndentType;
    }

    public String getFirstBqMonthMoney() {
        return firstBqMonthMoney;
    }

    public String getFirstIncomeEndDate() {
        return firstIncomeEndDate;
    }

    public String getId() {
        return id;
    }

    public String getLastIncomeStartDate() {
        return lastIncomeStartDate;
    }

    public float getMoney() {
        return money;
    }

    public TextView getMoneyText() {
        return moneyText;
    }

    public ArrayList<DictionaryBean> getOtherCostList() {
        return otherCostList;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFirstMerged() {
        return isFirstMerged;
    }

    public boolean isLastMerged() {
        return isLastMerged;
    }

    public void setDepositIndentType(String depositIndentType) {
        this.depositIndentType = depositIndentType;
    }

    public void setFirstBqMonthMoney(String firstBqMonthMoney) {
        this.firstBqMonthMoney = firstBqMonthMoney;
    }

    public void setFirstIncomeEndDate(String firstIncomeEndDate) {
        this.firstIncomeEndDate = firstIncomeEndDate;
    }

    public void setFirstMerged(boolean firstMerged) {
        isFirstMerged = firstMerged;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastIncomeStartDate(String lastIncomeStartDate) {
        this.lastIncomeStartDate = lastIncomeStartDate;
    }

    public void setLastMerged(boolean lastMerged) {
        isLastMerged = lastMerged;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setMoneyText(TextView moneyText) {
        this.moneyText = moneyText;
    }

    public void setOtherCostList(ArrayList<DictionaryBean> otherCostList) {
        this.otherCostList = otherCostList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * These fields are declared after the accessors but are ordinary instance fields. They start
     * as null or false and are parceled after otherCostList.
     */
    private String firstIncomeEndDate;

    private String lastIncomeStartDate;
    private String firstBqMonthMoney;
    private boolean isFirstMerged;
    private boolean isLastMerged;


    public CheckIncomeAndExpenditureBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order, and the Parcel constructor must
        // mirror it exactly. For example, money is read first with readFloat and position second
        // with readInt.
        dest.writeFloat(this.money);
        dest.writeInt(this.position);
        dest.writeString(this.depositIndentType);
        dest.writeString(this.id);
        dest.writeTypedList(this.otherCostList);
        dest.writeString(this.firstIncomeEndDate);
        dest.writeString(this.lastIncomeStartDate);
        dest.writeString(this.firstBqMonthMoney);
        dest.writeByte(this.isFirstMerged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastMerged ? (byte) 1 : (byte) 0);
    }

    protected CheckIncomeAndExpenditureBean(Parcel in) {
        this.money = in.readFloat();
        this.position = in.readInt();
        this.depositIndentType = in.readString();
        this.id = in.readString();
        // Rebuilds the list as a new ArrayList filled through DictionaryBean.CREATOR, at the same
        // position where writeTypedList wrote it.
        this.otherCostList = in.createTypedArrayList(DictionaryBean.CREATOR);
        this.firstIncomeEndDate = in.readString();
        this.lastIncomeStartDate = in.readString();
        this.firstBqMonthMoney = in.readString();
        this.isFirstMerged = in.readByte() != 0;
        this.isLastMerged = in.readByte() != 0;
    }

    public static final Creator<CheckIncomeAndExpenditureBean> CREATOR = new Creator<CheckIncomeAndExpenditureBean>() {
        @Override
        public CheckIncomeAndExpenditureBean createFromParcel(Parcel source) {
            return new CheckIncomeAndExpenditureBean(source);
        }

        @Override
        public CheckIncomeAndExpenditureBean[] newArray(int size) {
            return new CheckIncomeAndExpenditureBean[size];
        }
    };
}
