/*
 * Holds seven String fields and passes them between Android components as a Parcelable. Because
 * every field is a String, money and the time values are kept as text and are neither parsed nor
 * validated here. A null in any field is written and restored as null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FyTuiZuBackInfo implements Parcelable {
	private String desc;
	/**
	 * Kept as a String, unlike the int money in FyTuiDingInfo, so it can carry decimals or be
	 * null. Callers must parse it before doing arithmetic.
	 */
	private String money;
	private String moneyTypeId;
	private String predictTime;
	private String shouZhiType;
	private String beginTime;
	private String endTime;

	public String getBeginTime() {
		return beginTime;
	}

	public String getDesc() {
		return desc;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getMoney() {
		return money;
	}

	public String getMoneyTypeId() {
		return moneyTypeId;
	}

	public String getPredictTime() {
		return predictTime;
	}

	public String getShouZhiType() {
		return shouZhiType;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setMoneyTypeId(String moneyTypeId) {
		this.moneyTypeId = moneyTypeId;
	}

	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}

	public void setShouZhiType(String shouZhiType) {
		this.shouZhiType = shouZhiType;
	}

	/**
	 * All seven fields start as null, which writeString accepts.
	 */
	public FyTuiZuBackInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the fields in declaration order. Only position identifies each value, so the
		// Parcel constructor must read the same seven Strings in this same order.
		dest.writeString(this.desc);
		dest.writeString(this.money);
		dest.writeString(this.moneyTypeId);
		dest.writeString(this.predictTime);
		dest.writeString(this.shouZhiType);
		dest.writeString(this.beginTime);
		dest.writeString(this.endTime);
	}

	/**
	 * Reads desc through endTime in writeToParcel's order. Reordering either side silently swaps
	 * values, for example beginTime and endTime.
	 */
	protected FyTuiZuBackInfo(Parcel in) {
		this.desc = in.readString();
		this.money = in.readString();
		this.moneyTypeId = in.readString();
		this.predictTime = in.readString();
		this.shouZhiType = in.readString();
		this.beginTime = in.readString();
		this.endTime = in.readString();
	}

	public static final Parcelable.Creator<FyTuiZuBackInfo> CREATOR = new Parcelable.Creator<FyTuiZuBackInfo>() {
		@Override
		public FyTuiZuBackInfo createFromParcel(Parcel source) {
			return new FyTuiZuBackInfo(source);
		}

		@Override
		public FyTuiZuBackInfo[] newArray(int size) {
			return new FyTuiZuBackInfo[size];
		}
	};
}
