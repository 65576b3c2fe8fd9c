/*
 * Holds one day's entries: a day string, a status string and a list of Clock items, parceled so
 * the day can be passed between components.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DayData implements Parcelable {

	private String day;
	private String currentTypeStatus;
	private List<Clock> list;

	public String getCurrentTypeStatus() {
		return currentTypeStatus;
	}

	public String getDay() {
		return day;
	}

	public List<Clock> getList() {
		return list;
	}

	public void setCurrentTypeStatus(String currentTypeStatus) {
		this.currentTypeStatus = currentTypeStatus;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setList(List<Clock> list) {
		this.list = list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.day);
		dest.writeString(this.currentTypeStatus);
		// writeList stores each element along with its type, so Clock elements must be a type
		// Parcel can write, and the reader needs Clock's class loader.
		dest.writeList(this.list);
	}

	public DayData() {
	}

	protected DayData(Parcel in) {
		this.day = in.readString();
		this.currentTypeStatus = in.readString();
		// The list is created before readList fills it, so list is non-null after unparceling,
		// even when it holds no items.
		this.list = new ArrayList<Clock>();
		in.readList(this.list, Clock.class.getClassLoader());
	}

	public static final Parcelable.Creator<DayData> CREATOR = new Parcelable.Creator<DayData>() {
		@Override
		public DayData createFromParcel(Parcel source) {
			return new DayData(source);
		}

		@Override
		public DayData[] newArray(int size) {
			return new DayData[size];
		}
	};
}
