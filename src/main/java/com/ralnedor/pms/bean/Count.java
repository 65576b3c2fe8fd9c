/*
 * Pairs a title and name with a nested Detail object and parcels all three for transfer between
 * components.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Count implements Parcelable {
	
	private Detail detail;
	private String title;
	private String name;
	
	public Detail getDetail() {
		return detail;
	}
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
	public void setDetail(Detail detail) {
		this.detail = detail;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Detail goes first as a nested Parcelable, and the constructor reads it first with
		// Detail's class loader; a null detail is written as a null marker and reads back as null.
		dest.writeParcelable(this.detail, flags);
		dest.writeString(this.title);
		dest.writeString(this.name);
	}

	public Count() {
	}

	protected Count(Parcel in) {
		this.detail = in.readParcelable(Detail.class.getClassLoader());
		this.title = in.readString();
		this.name = in.readString();
	}

	public static final Parcelable.Creator<Count> CREATOR = new Parcelable.Creator<Count>() {
		@Override
		public Count createFromParcel(Parcel source) {
			return new Count(source);
		}

		@Override
		public Count[] newArray(int size) {
			return new Count[size];
		}
	};
}
