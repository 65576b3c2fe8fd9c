/*
 * Groups zukeName, zukePhone, an id and the related HouseBean into one Parcelable. It uses the
 * same layout as SimpleYezhuData: three strings followed by the nested house.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleZukeData implements Parcelable {

	private String zukeName;
	private String id;
	private String zukePhone;
	private HouseBean house;

	public SimpleZukeData() {
	}

	public HouseBean getHouse() {
		return house;
	}

	public String getId() {
		return id;
	}

	public String getZukeName() {
		return zukeName;
	}

	public String getZukePhone() {
		return zukePhone;
	}

	public void setHouse(HouseBean house) {
		this.house = house;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setZukeName(String zukeName) {
		this.zukeName = zukeName;
	}

	public void setZukePhone(String zukePhone) {
		this.zukePhone = zukePhone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in the order name, id, phone, house. The Parcel constructor reads them back in
		// that order, so any reorder here must be mirrored there.
		dest.writeString(this.zukeName);
		dest.writeString(this.id);
		dest.writeString(this.zukePhone);
		dest.writeParcelable(this.house, flags);
	}

	protected SimpleZukeData(Parcel in) {
		this.zukeName = in.readString();
		this.id = in.readString();
		this.zukePhone = in.readString();
		// A null house written by writeParcelable comes back as null here.
		this.house = in.readParcelable(HouseBean.class.getClassLoader());
	}

	public static final Creator<SimpleZukeData> CREATOR = new Creator<SimpleZukeData>() {
		@Override
		public SimpleZukeData createFromParcel(Parcel source) {
			return new SimpleZukeData(source);
		}

		@Override
		public SimpleZukeData[] newArray(int size) {
			return new SimpleZukeData[size];
		}
	};
}
