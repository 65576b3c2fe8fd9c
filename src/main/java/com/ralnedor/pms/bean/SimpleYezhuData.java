/*
 * Groups fangZhuName, fangZhuPhone, an id and the related HouseBean into one Parcelable, so the
 * set can be handed between Android components. The fields are written and read back in a fixed
 * order: name, id, phone, then the house.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleYezhuData implements Parcelable {

	private String fangZhuName;
	private String id;
	private String fangZhuPhone;
	private HouseBean house;

	public SimpleYezhuData() {
	}

	public String getFangZhuName() {
		return fangZhuName;
	}

	public String getFangZhuPhone() {
		return fangZhuPhone;
	}

	public HouseBean getHouse() {
		return house;
	}

	public String getId() {
		return id;
	}

	public void setFangZhuName(String fangZhuName) {
		this.fangZhuName = fangZhuName;
	}

	public void setFangZhuPhone(String fangZhuPhone) {
		this.fangZhuPhone = fangZhuPhone;
	}

	public void setHouse(HouseBean house) {
		this.house = house;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor below. The house goes last as a nested
		// Parcelable and may be null.
		dest.writeString(this.fangZhuName);
		dest.writeString(this.id);
		dest.writeString(this.fangZhuPhone);
		dest.writeParcelable(this.house, flags);
	}

	protected SimpleYezhuData(Parcel in) {
		this.fangZhuName = in.readString();
		this.id = in.readString();
		this.fangZhuPhone = in.readString();
		// HouseBean's class loader lets readParcelable find its CREATOR; a house written as null
		// comes back as null.
		this.house = in.readParcelable(HouseBean.class.getClassLoader());
	}

	public static final Creator<SimpleYezhuData> CREATOR = new Creator<SimpleYezhuData>() {
		@Override
		public SimpleYezhuData createFromParcel(Parcel source) {
			return new SimpleYezhuData(source);
		}

		@Override
		public SimpleYezhuData[] newArray(int size) {
			return new SimpleYezhuData[size];
		}
	};
}
