/*
 * Pairs a key with a subType string and carries them as a Parcelable. Instances come from the
 * empty constructor plus setters, from the two-argument constructor, or from the CREATOR.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubType implements Parcelable {

	private String key;
	private String subType;

	public SubType() {
	}

	public String getKey() {
		return key;
	}

	public String getSubType() {
		return subType;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The key is written before subType, matching the read order in the Parcel constructor;
		// swapping either side swaps the two values.
		dest.writeString(this.key);
		dest.writeString(this.subType);
	}

	public SubType(String key, String subType) {
		this.key = key;
		this.subType = subType;
	}

	protected SubType(Parcel in) {
		this.key = in.readString();
		this.subType = in.readString();
	}

	public static final Creator<SubType> CREATOR = new Creator<SubType>() {
		@Override
		public SubType createFromParcel(Parcel source) {
			return new SubType(source);
		}

		@Override
		public SubType[] newArray(int size) {
			return new SubType[size];
		}
	};
}
