/*
 * Groups ten string fields describing a contract, from beginDate and endDate to monthMoney,
 * payType and increasedPercent, kept exactly as received. No field is parsed or checked here, so
 * callers must convert and validate values such as the percentage themselves. Parcelable support
 * writes the ten strings in declaration order and reads them back in the same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Contract implements Parcelable {
	
	private String beginDate;
	private String dates;
	private String endDate;
	/**
	 * freeRentDays and freeRentDaysNumber are separate strings, and nothing here derives one from
	 * the other.
	 */
	private String freeRentDays;
	private String freeRentDaysNumber;
	private String increasedPercent;
	private String month;
	private String monthMoney;
	private String payType;
	private String years;
	
	
	public String getBeginDate() {
		return beginDate;
	}
	public String getDates() {
		return dates;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getFreeRentDays() {
		return freeRentDays;
	}
	public String getFreeRentDaysNumber() {
		return freeRentDaysNumber;
	}
	public String getIncreasedPercent() {
		return increasedPercent;
	}
	public String getMonth() {
		return month;
	}
	public String getMonthMoney() {
		return monthMoney;
	}
	public String getPayType() {
		return payType;
	}
	public String getYears() {
		return years;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public void setDates(String dates) {
		this.dates = dates;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setFreeRentDays(String freeRentDays) {
		this.freeRentDays = freeRentDays;
	}
	public void setFreeRentDaysNumber(String freeRentDaysNumber) {
		this.freeRentDaysNumber = freeRentDaysNumber;
	}
	public void setIncreasedPercent(String increasedPercent) {
		this.increasedPercent = increasedPercent;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setMonthMoney(String monthMoney) {
		this.monthMoney = monthMoney;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setYears(String years) {
		this.years = years;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// One writeString call per field. writeString accepts null and the matching readString
		// returns null, so unset fields survive a round trip.
		dest.writeString(this.beginDate);
		dest.writeString(this.dates);
		dest.writeString(this.endDate);
		dest.writeString(this.freeRentDays);
		dest.writeString(this.freeRentDaysNumber);
		dest.writeString(this.increasedPercent);
		dest.writeString(this.month);
		dest.writeString(this.monthMoney);
		dest.writeString(this.payType);
		dest.writeString(this.years);
	}

	public Contract() {
	}

	/**
	 * Reads must follow the write order exactly. Swapping any two lines here silently moves one
	 * field's value into another, because every slot is a plain string and no type check can catch
	 * the mismatch.
	 */
	protected Contract(Parcel in) {
		this.beginDate = in.readString();
		this.dates = in.readString();
		this.endDate = in.readString();
		this.freeRentDays = in.readString();
		this.freeRentDaysNumber = in.readString();
		this.increasedPercent = in.readString();
		this.month = in.readString();
		this.monthMoney = in.readString();
		this.payType = in.readString();
		this.years = in.readString();
	}

	public static final Parcelable.Creator<Contract> CREATOR = new Parcelable.Creator<Contract>() {
		@Override
		public Contract createFromParcel(Parcel source) {
			return new Contract(source);
		}

		@Override
		public Contract[] newArray(int size) {
			return new Contract[size];
		}
	};
}
