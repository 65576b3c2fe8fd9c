/*
 * Bundles a minimum and maximum price, kept as unparsed strings, with a submit flag, and can be
 * parceled to pass them between components. It has only the three-argument constructor, plus the
 * protected Parcel constructor used by CREATOR.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConEvent implements Parcelable {
	
	private String minPrice;
	private String maxPrice;
	private boolean isSubmit;
	
	
	public ConEvent(String minPrice, String maxPrice, boolean isSubmit) {
		this.minPrice =minPrice;
		this.maxPrice =maxPrice;
		this.isSubmit =isSubmit;
	}
	
	public String getMaxPrice() {
		return maxPrice;
	}
	public String getMinPrice() {
		return minPrice;
	}
	public boolean isSubmit() {
		return isSubmit;
	}
	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public void setSubmit(boolean isSubmit) {
		this.isSubmit = isSubmit;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.minPrice);
		dest.writeString(this.maxPrice);
		// The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
		// non-zero byte as true.
		dest.writeByte(this.isSubmit ? (byte) 1 : (byte) 0);
	}

	protected ConEvent(Parcel in) {
		this.minPrice = in.readString();
		this.maxPrice = in.readString();
		this.isSubmit = in.readByte() != 0;
	}

	public static final Parcelable.Creator<ConEvent> CREATOR = new Parcelable.Creator<ConEvent>() {
		@Override
		public ConEvent createFromParcel(Parcel source) {
			return new ConEvent(source);
		}

		@Override
		public ConEvent[] newArray(int size) {
			return new ConEvent[size];
		}
	};
}
