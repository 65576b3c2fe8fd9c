/*
 * Wraps a list of Apply records together with total hour and minute strings, and parcels them with
 * the two strings written before the list.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ApplyForInfo implements Parcelable {
	private List<Apply> data;
	private String totalhour;
	private String totalminute;

	public List<Apply> getData() {
		return data;
	}

	public String getTotalhour() {
		return totalhour;
	}

	public String getTotalminute() {
		return totalminute;
	}

	public void setData(List<Apply> data) {
		this.data = data;
	}

	public void setTotalhour(String totalhour) {
		this.totalhour = totalhour;
	}

	public void setTotalminute(String totalminute) {
		this.totalminute = totalminute;
	}

	public static final Creator<ApplyForInfo> CREATOR = new Creator<ApplyForInfo>() {
		@Override
		public ApplyForInfo createFromParcel(Parcel in) {
			return new ApplyForInfo(in);
		}

		@Override
		public ApplyForInfo[] newArray(int size) {
			return new ApplyForInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.totalhour);
		dest.writeString(this.totalminute);
		// writeList stores each Apply together with its class name, so reading it back needs a
		// class loader that can find Apply.
		dest.writeList(this.data);
	}

	public ApplyForInfo() {
	}

	protected ApplyForInfo(Parcel in) {
		this.totalhour = in.readString();
		this.totalminute = in.readString();
		// The list is created before readList fills it, so data is never null after unparceling;
		// the elements are rebuilt through Apply.CREATOR, found with Apply's class loader.
		this.data = new ArrayList<Apply>();
		in.readList(this.data, Apply.class.getClassLoader());
	}
}
