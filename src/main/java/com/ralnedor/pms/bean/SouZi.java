/*
 * Holds one fee entry: the period dates, count and monthly amount, the fee type id, key and
 * description, a discount list with its total, and several string flags. copyValueFrom overwrites
 * every field of this object with another entry's values, so an existing instance can be refilled
 * in place. The object is a Parcelable whose writeToParcel and Parcel constructor walk the fields
 * in one shared order, with payType as a nullable Integer and badi as a generic list.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SouZi implements Parcelable {

	private String isIncludeDJ;
	private String tongJi;
	private String totalCount;
	private String bqBackPayDate;
	private String bqBeginDate;
	private String bqCount;
	private String bqEndDate;
	private String bqMonthMoney;
	private String feiYongDesc;
	private String feiYongTypeId;
	private String feiYongTypeKey;

	private List<DiscountBean> badi;
	private String totalDiscount;
	/**
	 * Starts as an empty string for new instances. copyValueFrom and the Parcel constructor
	 * replace it with the source value, which may be null.
	 */
	private String itemType = "";
	private String deductibleYes;
	private String scatteredCycleFlag;

	public void setTongJi(String tongJi) {
		this.tongJi = tongJi;
	}

	public String getTongJi() {
		return tongJi;
	}

	public List<DiscountBean> getBadi() {
		return badi;
	}

	public String getTotalDiscount() {
		return totalDiscount;
	}

	public Integer getPayType() {
		return payType;
	}

	public String getBqBackPayDate() {
		return bqBackPayDate;
	}

	public String getBqBeginDate() {
		return bqBeginDate;
	}

	public String getBqCount() {
		return bqCount;
	}

	public String getBqEndDate() {
		return bqEndDate;
	}

	public String getBqMonthMoney() {
		return bqMonthMoney;
	}

	public String getFeiYongDesc() {
		return feiYongDesc;
	}

	public String getFeiYongTypeId() {
		return feiYongTypeId;
	}

	public String getFeiYongTypeKey() {
		return feiYongTypeKey;
	}

	/**
	 * Declared below the getters but part of the same state; both fields are copied and parcelled
	 * like the others.
	 */
	private String type;
	private Integer payType;

	public SouZi() {
	}

	/**
	 * Copies all eighteen fields one by one. The strings and the Integer are immutable, but badi
	 * is assigned by reference, so both objects then share one discount list and a change through
	 * either is seen by the other. Passing null throws a NullPointerException on the first read.
	 */
	public void copyValueFrom(SouZi bean) {
		this.bqBackPayDate = bean.bqBackPayDate;
		this.bqBeginDate = bean.bqBeginDate;
		this.bqCount = bean.bqCount;
		this.bqEndDate = bean.bqEndDate;
		this.bqMonthMoney = bean.bqMonthMoney;
		this.feiYongDesc = bean.feiYongDesc;
		this.feiYongTypeId = bean.feiYongTypeId;
		this.feiYongTypeKey = bean.feiYongTypeKey;
		this.type = bean.type;
		this.payType = bean.payType;
		this.itemType = bean.itemType;
		this.tongJi = bean.tongJi;
		this.badi = bean.badi;
		this.totalDiscount = bean.totalDiscount;
		this.deductibleYes = bean.deductibleYes;
		this.scatteredCycleFlag = bean.scatteredCycleFlag;
		this.totalCount = bean.totalCount;
		this.isIncludeDJ = bean.isIncludeDJ;
	}

	public void setBadi(List<DiscountBean> badi) {
		this.badi = badi;
	}

	public String getType() {
		return type;
	}

	public void setBqBackPayDate(String bqBackPayDate) {
		this.bqBackPayDate = bqBackPayDate;
	}

	public void setBqBeginDate(String bqBeginDate) {
		this.bqBeginDate = bqBeginDate;
	}

	public void setBqCount(String bqCount) {
		this.bqCount = bqCount;
	}

	public void setBqEndDate(String bqEndDate) {
		this.bqEndDate = bqEndDate;
	}

	public void setBqMonthMoney(String bqMonthMoney) {
		this.bqMonthMoney = bqMonthMoney;
	}

	public void setFeiYongDesc(String feiYongDesc) {
		this.feiYongDesc = feiYongDesc;
	}

	public void setFeiYongTypeId(String feiYongTypeId) {
		this.feiYongTypeId = feiYongTypeId;
	}

	public void setFeiYongTypeKey(String feiYongTypeKey) {
		this.feiYongTypeKey = feiYongTypeKey;
	}

	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDeductibleYes(String deductibleYes) {
		this.deductibleYes = deductibleYes;
	}

	public String getDeductibleYes() {
		return deductibleYes;
	}

	public String getScatteredCycleFlag() {
		return scatteredCycleFlag;
	}

	public void setScatteredCycleFlag(String scatteredCycleFlag) {
		this.scatteredCycleFlag = scatteredCycleFlag;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getIsIncludeDJ() {
		return isIncludeDJ;
	}

	public void setIsIncludeDJ(String isIncludeDJ) {
		this.isIncludeDJ = isIncludeDJ;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.bqBackPayDate);
		dest.writeString(this.bqBeginDate);
		dest.writeString(this.bqCount);
		dest.writeString(this.bqEndDate);
		dest.writeString(this.bqMonthMoney);
		dest.writeString(this.feiYongDesc);
		dest.writeString(this.feiYongTypeId);
		dest.writeString(this.feiYongTypeKey);
		dest.writeString(this.type);
		// writeValue tags the value with its type, so a null payType survives the round trip,
		// which writeInt could not do.
		dest.writeValue(this.payType);
		dest.writeString(this.itemType);
		dest.writeString(this.tongJi);
		// writeList writes each DiscountBean through writeValue, and the reader supplies
		// DiscountBean's class loader to rebuild them.
		dest.writeList(this.badi);
		dest.writeString(this.totalDiscount);
		dest.writeString(this.deductibleYes);
		dest.writeString(this.scatteredCycleFlag);
		dest.writeString(this.totalCount);
		dest.writeString(this.isIncludeDJ);
	}

	protected SouZi(Parcel in) {
		this.bqBackPayDate = in.readString();
		this.bqBeginDate = in.readString();
		this.bqCount = in.readString();
		this.bqEndDate = in.readString();
		this.bqMonthMoney = in.readString();
		this.feiYongDesc = in.readString();
		this.feiYongTypeId = in.readString();
		this.feiYongTypeKey = in.readString();
		this.type = in.readString();
		// The cast is needed because readValue returns Object; the result is null when null was
		// written.
		this.payType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.itemType = in.readString();
		this.tongJi = in.readString();
		// A fresh list is created before readList fills it, so after unparceling badi is never
		// null. A list written as null comes back empty.
		this.badi = new ArrayList<>();
		in.readList(this.badi, DiscountBean.class.getClassLoader());
		this.totalDiscount = in.readString();
		this.deductibleYes = in.readString();
		this.scatteredCycleFlag = in.readString();
		this.totalCount = in.readString();
		this.isIncludeDJ = in.readString();
	}

	public static final Creator<SouZi> CREATOR = new Creator<SouZi>() {
		@Override
		public SouZi createFromParcel(Parcel source) {
			return new SouZi(source);
		}

		@Override
		public SouZi[] newArray(int size) {
			return new SouZi[size];
		}
	};
}
