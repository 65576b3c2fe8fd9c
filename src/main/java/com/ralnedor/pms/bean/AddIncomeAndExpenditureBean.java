/*
 * Holds one payment record and moves it between Android components as a Parcelable. The record has
 * an amount, type values, payment method and account, several time values, payer contact data and
 * a list of PicUrl pictures. The no-argument constructor gives each new object an id from
 * Utils.getRandomCode, the String constructor takes the id from the caller, and the Parcel
 * constructor restores the id that was written. copyValueFrom overwrites every field except id
 * with another record's values, so an existing record can take edited content and keep its
 * identity. Parceling writes twenty strings and then the picture list, and reading must follow the
 * same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class AddIncomeAndExpenditureBean implements Parcelable {
    private String id;
    private String typeId;
    private String typeName;
    private String money;
    private String indentType;
    private String desc;
    private String paymentType;
    private String paymentMethod;//付款方式
    private String paymentMethodName;
    private String fuKuanType;
    private String tableBankNo;
    private String beginTime;
    private String endTime;
    private String paymentAccountNo;
    private String predictTime;
    private String type;

    /**
     * Fills id from Utils.getRandomCode(false, 16) at construction, so the caller need not set
     * one; every other field starts null.
     */
    public AddIncomeAndExpenditureBean() {
        id = Utils.getRandomCode(false,16);
    }


    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getDesc() {

        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFuKuanType() {
        return fuKuanType;
    }

    public void setFuKuanType(String fuKuanType) {
        this.fuKuanType = fuKuanType;
    }

    public String getGotoTime() {
        return gotoTime;
    }

    public void setGotoTime(String gotoTime) {
        this.gotoTime = gotoTime;
    }

    /**
     * These five fields are declared below the accessors but are handled like the rest:
     * copyValueFrom copies all of them, and writeToParcel writes them after type.
     */
    private String skTime;
    private String payerName;
    private String payerPhone;
    private String gotoTime;
    /**
     * Each element must be Parcelable, because writeTypedList and PicUrl.CREATOR carry the list.
     */
    private List<PicUrl> picList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndentType() {
        return indentType;
    }

    public void setIndentType(String indentType) {
        this.indentType = indentType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerPhone() {
        return payerPhone;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public String getPaymentAccountNo() {
        return paymentAccountNo;
    }

    public void setPaymentAccountNo(String paymentAccountNo) {
        this.paymentAccountNo = paymentAccountNo;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public List<PicUrl> getPicList() {
        return picList;
    }

    public void setPicList(List<PicUrl> picList) {
        this.picList = picList;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public String getSkTime() {
        return skTime;
    }

    public void setSkTime(String skTime) {
        this.skTime = skTime;
    }

    public String getTableBankNo() {
        return tableBankNo;
    }

    public void setTableBankNo(String tableBankNo) {
        this.tableBankNo = tableBankNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }





    //拷贝操作
    public void copyValueFrom(AddIncomeAndExpenditureBean other){
        // Copies every field except id, so this object keeps its own identity. picList is assigned
        // by reference, so afterwards both objects share one list and a change made through either
        // shows in both. A null other throws NullPointerException on the first read.
        this.typeId = other.typeId;
        this.typeName = other.typeName;
        this.money = other.money;
        this.indentType = other.indentType;
        this.desc = other.desc;
        this.paymentType = other.paymentType;
        this.paymentMethod = other.paymentMethod;
        this.paymentMethodName = other.paymentMethodName;
        this.fuKuanType = other.fuKuanType;
        this.tableBankNo = other.tableBankNo;
        this.beginTime = other.beginTime;
        this.endTime = other.endTime;
        this.paymentAccountNo = other.paymentAccountNo;
        this.predictTime = other.predictTime;
        this.type = other.type;
        this.skTime = other.skTime;
        this.payerName = other.payerName;
        this.payerPhone = other.payerPhone;
        this.gotoTime = other.gotoTime;
        this.picList = other.picList;
    }


    /**
     * createFromParcel goes to the Parcel constructor, which restores the written id rather than
     * generating a new one, so a record keeps its id across a parcel round trip.
     */
    public static final Creator<AddIncomeAndExpenditureBean> CREATOR = new Creator<AddIncomeAndExpenditureBean>() {
        @Override
        public AddIncomeAndExpenditureBean createFromParcel(Parcel in) {
            return new AddIncomeAndExpenditureBean(in);
        }

        @Override
        public AddIncomeAndExpenditureBean[] newArray(int size) {
            return new AddIncomeAndExpenditureBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id first, then nineteen more strings in a fixed order, and the picture list last with
     * writeTypedList; the Parcel constructor must read in this same order, and a null picList
     * reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.typeId);
        dest.writeString(this.typeName);
        dest.writeString(this.money);
        dest.writeString(this.indentType);
        dest.writeString(this.desc);
        dest.writeString(this.paymentType);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.paymentMethodName);
        dest.writeString(this.fuKuanType);
        dest.writeString(this.tableBankNo);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.paymentAccountNo);
        dest.writeString(this.predictTime);
        dest.writeString(this.type);
        dest.writeString(this.skTime);
        dest.writeString(this.payerName);
        dest.writeString(this.payerPhone);
        dest.writeString(this.gotoTime);
        dest.writeTypedList(this.picList);
    }

    /**
     * Reads exactly the sequence written above, and takes id from the parcel without calling
     * getRandomCode. createTypedArrayList rebuilds each picture through PicUrl.CREATOR into a new
     * list, so the result does not share the sender's list object.
     */
    protected AddIncomeAndExpenditureBean(Parcel in) {
        this.id = in.readString();
        this.typeId = in.readString();
        this.typeName = in.readString();
        this.money = in.readString();
        this.indentType = in.readString();
        this.desc = in.readString();
        this.paymentType = in.readString();
        this.paymentMethod = in.readString();
        this.paymentMethodName = in.readString();
        this.fuKuanType = in.readString();
        this.tableBankNo = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.paymentAccountNo = in.readString();
        this.predictTime = in.readString();
        this.type = in.readString();
        this.skTime = in.readString();
        this.payerName = in.readString();
        this.payerPhone = in.readString();
        this.gotoTime = in.readString();
        this.picList = in.createTypedArrayList(PicUrl.CREATOR);
    }

    /**
     * Uses the given id as it is, without generating one, and leaves every other field null; a
     * null or repeated id is accepted unchanged.
     */
    public AddIncomeAndExpenditureBean(String id) {
        this.id = id;
    }
}
