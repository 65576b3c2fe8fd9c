/*
 * Carries the house id, parent house id and address for one request and can be parceled between
 * Android components.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CopyMeterRequestData implements Parcelable {
	
	private String address;
	private String houseId;
	private String parentHouseId;

	public String getAddress() {
		return address;
	}
	public String getHouseId() {
		return houseId;
	}
	public String getParentHouseId() {
		return parentHouseId;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public void setParentHouseId(String parentHouseId) {
		this.parentHouseId = parentHouseId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel order is houseId, parentHouseId, address, not the declaration order. The
		// constructor below reads in that same order, and since all three are strings, a mismatch
		// would swap values without raising any error.
		dest.writeString(this.houseId);
		dest.writeString(this.parentHouseId);
		dest.writeString(this.address);
	}

	public CopyMeterRequestData() {
	}

	protected CopyMeterRequestData(Parcel in) {
		this.houseId = in.readString();
		this.parentHouseId = in.readString();
		this.address = in.readString();
	}

	public static final Parcelable.Creator<CopyMeterRequestData> CREATOR = new Parcelable.Creator<CopyMeterRequestData>() {
		@Override
		public CopyMeterRequestData createFromParcel(Parcel source) {
			return new CopyMeterRequestData(source);
		}

		@Override
		public CopyMeterRequestData[] newArray(int size) {
			return new CopyMeterRequestData[size];
		}
	};
}
