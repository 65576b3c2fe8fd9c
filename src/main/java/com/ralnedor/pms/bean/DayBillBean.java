/*
 * Holds one day's bill totals, a date string and float income and expense, plus three display
 * strings that fastjson output leaves out but that are still parceled.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class DayBillBean implements Parcelable {
	public String payDate;//交易日期
	public float income;//收入
	public float expense;//支出

	/**
	 * These display fields do go into the parcel, so formatted text set before parceling survives
	 * the trip even though JSON serialization skips it.
	 */
	@JSONField(serialize = false)
	public String payDateDisplay;//交易日期，用于显示
	@JSONField(serialize = false)
	public String incomeDisplay;//收入，用于显示
	@JSONField(serialize = false)
	public String expenseDisplay;//支出，用于显示

	public DayBillBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.payDate);
		// Floats are written raw, so an unset amount stays 0.0 and comes back as 0.0.
		dest.writeFloat(this.income);
		dest.writeFloat(this.expense);
		dest.writeString(this.payDateDisplay);
		dest.writeString(this.incomeDisplay);
		dest.writeString(this.expenseDisplay);
	}

	protected DayBillBean(Parcel in) {
		this.payDate = in.readString();
		this.income = in.readFloat();
		this.expense = in.readFloat();
		this.payDateDisplay = in.readString();
		this.incomeDisplay = in.readString();
		this.expenseDisplay = in.readString();
	}

	public static final Parcelable.Creator<DayBillBean> CREATOR = new Parcelable.Creator<DayBillBean>() {
		@Override
		public DayBillBean createFromParcel(Parcel source) {
			return new DayBillBean(source);
		}

		@Override
		public DayBillBean[] newArray(int size) {
			return new DayBillBean[size];
		}
	};
}
