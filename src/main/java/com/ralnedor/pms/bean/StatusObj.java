/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every unparceled copy is an empty instance.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusObj implements Parcelable {
	public StatusObj() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	protected StatusObj(Parcel in) {
	}

	public static final Creator<StatusObj> CREATOR = new Creator<StatusObj>() {
		@Override
		public StatusObj createFromParcel(Parcel source) {
			return new StatusObj(source);
		}

		@Override
		public StatusObj[] newArray(int size) {
			return new StatusObj[size];
		}
	};
}
