/*
 * Holds three Strings (an id, a sign type and a contract sign time) and parcels them in
 * declaration order, with the Parcel constructor reading them back in that same order.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AllChengZuBean implements Parcelable {
	private String id;
	private String signType;
	private String contractSignTime;

	public String getContractSignTime() {
		return contractSignTime;
	}

	public String getId() {
		return id;
	}

	public String getSignType() {
		return signType;
	}

	public void setContractSignTime(String contractSignTime) {
		this.contractSignTime = contractSignTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public static final Creator<AllChengZuBean> CREATOR = new Creator<AllChengZuBean>() {
		@Override
		public AllChengZuBean createFromParcel(Parcel in) {
			return new AllChengZuBean(in);
		}

		@Override
		public AllChengZuBean[] newArray(int size) {
			return new AllChengZuBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A new field must be written here and read in the Parcel constructor at the same position, or
	 * later values land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.signType);
		dest.writeString(this.contractSignTime);
	}

	public AllChengZuBean() {
	}

	protected AllChengZuBean(Parcel in) {
		this.id = in.readString();
		this.signType = in.readString();
		this.contractSignTime = in.readString();
	}
}
