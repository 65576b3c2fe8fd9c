/*
 * Carries two string fields about a pact, signingStatus and isElectron, so they can be passed
 * between Android components as a Parcelable.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimplePactInfo implements Parcelable {

	private String signingStatus;
	private String isElectron;

	public SimplePactInfo() {
	}

	public String getIsElectron() {
		return isElectron;
	}

	public String getSigningStatus() {
		return signingStatus;
	}

	public void setIsElectron(String isElectron) {
		this.isElectron = isElectron;
	}

	public void setSigningStatus(String signingStatus) {
		this.signingStatus = signingStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads these two strings in the same order. Changing one side
		// without the other swaps the values.
		dest.writeString(this.signingStatus);
		dest.writeString(this.isElectron);
	}

	protected SimplePactInfo(Parcel in) {
		this.signingStatus = in.readString();
		this.isElectron = in.readString();
	}

	public static final Parcelable.Creator<SimplePactInfo> CREATOR = new Parcelable.Creator<SimplePactInfo>() {
		@Override
		public SimplePactInfo createFromParcel(Parcel source) {
			return new SimplePactInfo(source);
		}

		@Override
		public SimplePactInfo[] newArray(int size) {
			return new SimplePactInfo[size];
		}
	};
}
