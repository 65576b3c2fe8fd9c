/*
 * Carries one collection record: payer name and phone, money, address, days and predicted time as
 * strings, plus a DictionaryBean, a Houses object and a list of BalanceListBean entries.
 * Parcelable support lets the whole record, nested objects included, pass between Android
 * components. writeToParcel and the Parcel constructor must keep exactly the same field order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CollectionBean implements Parcelable {
	
	private String address;
	private String days;
	private Houses house;
	private String id;
	private String money;
	private String payerName;
	private String payerPhone;
	private String predictTime;
	/**
	 * A DictionaryBean object rather than a string, parceled as a nested Parcelable.
	 */
	private DictionaryBean typeId;
	private List<BalanceListBean> balanceList;
	public String getAddress() {
		return address;
	}
	public List<BalanceListBean> getBalanceList() {
		return balanceList;
	}
	public String getDays() {
		return days;
	}
	public Houses getHouse() {
		return house;
	}
	public String getId() {
		return id;
	}
	public String getMoney() {
		return money;
	}
	public String getPayerName() {
		return payerName;
	}
	public String getPayerPhone() {
		return payerPhone;
	}
	public String getPredictTime() {
		return predictTime;
	}
	public DictionaryBean getTypeId() {
		return typeId;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBalanceList(List<BalanceListBean> balanceList) {
		this.balanceList = balanceList;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public void setHouse(Houses house) {
		this.house = house;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}
	public void setPayerPhone(String payerPhone) {
		this.payerPhone = payerPhone;
	}
	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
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
		dest.writeString(this.address);
		dest.writeString(this.days);
		dest.writeString(this.id);
		dest.writeString(this.money);
		dest.writeString(this.payerName);
		dest.writeString(this.payerPhone);
		dest.writeString(this.predictTime);
		// writeParcelable stores the concrete class name ahead of the object's fields, so the
		// matching read passes DictionaryBean's class loader to resolve it; a null value is
		// written as a null marker and reads back as null.
		dest.writeParcelable(this.typeId, flags);
		dest.writeList(this.balanceList);
		// house is written last, after the list, though it is declared near the top; the
		// constructor also reads it last, and the two must stay in step.
		dest.writeParcelable(this.house, flags);
	}

	public CollectionBean() {
	}

	protected CollectionBean(Parcel in) {
		this.address = in.readString();
		this.days = in.readString();
		this.id = in.readString();
		this.money = in.readString();
		this.payerName = in.readString();
		this.payerPhone = in.readString();
		this.predictTime = in.readString();
		this.typeId = in.readParcelable(DictionaryBean.class.getClassLoader());
		// Assigning a new list first means balanceList is non-null after unparceling; readList
		// appends into it and uses BalanceListBean's loader to resolve the element classes.
		this.balanceList = new ArrayList<BalanceListBean>();
		in.readList(this.balanceList, BalanceListBean.class.getClassLoader());
		this.house = in.readParcelable(Houses.class.getClassLoader());
	}

	public static final Creator<CollectionBean> CREATOR = new Creator<CollectionBean>() {
		@Override
		public CollectionBean createFromParcel(Parcel source) {
			return new CollectionBean(source);
		}

		@Override
		public CollectionBean[] newArray(int size) {
			return new CollectionBean[size];
		}
	};
}
