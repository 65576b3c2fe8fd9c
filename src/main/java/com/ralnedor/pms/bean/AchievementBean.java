/*
 * Holds seven count values, each as a String, and moves them between Android components as a
 * Parcelable. The getters and setters only store and return values. writeToParcel flattens the
 * fields, and CREATOR rebuilds an object through the Parcel constructor, which must read the
 * fields back in exactly the order they were written.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AchievementBean implements Parcelable {
	
	/**
	 * Every count is kept as text exactly as set and nothing here parses it, so a caller needing a
	 * number must convert it and deal with null or non-numeric values itself.
	 */
	private String bookListCount;
	private String hasLockHouseCount;
	private String lockCount;
	private String hasElectricMeterHouseCount;
	private String electricMeterCount;
	private String hasWaterMeterHouseCount;
	private String waterMeterCount;
	
	public String getBookListCount() {
		return bookListCount;
	}
	public String getElectricMeterCount() {
		return electricMeterCount;
	}
	public String getHasElectricMeterHouseCount() {
		return hasElectricMeterHouseCount;
	}
	public String getHasLockHouseCount() {
		return hasLockHouseCount;
	}
	public String getHasWaterMeterHouseCount() {
		return hasWaterMeterHouseCount;
	}
	public String getLockCount() {
		return lockCount;
	}
	public String getWaterMeterCount() {
		return waterMeterCount;
	}
	public void setBookListCount(String bookListCount) {
		this.bookListCount = bookListCount;
	}
	public void setElectricMeterCount(String electricMeterCount) {
		this.electricMeterCount = electricMeterCount;
	}
	public void setHasElectricMeterHouseCount(String hasElectricMeterHouseCount) {
		this.hasElectricMeterHouseCount = hasElectricMeterHouseCount;
	}
	public void setHasLockHouseCount(String hasLockHouseCount) {
		this.hasLockHouseCount = hasLockHouseCount;
	}
	public void setHasWaterMeterHouseCount(String hasWaterMeterHouseCount) {
		this.hasWaterMeterHouseCount = hasWaterMeterHouseCount;
	}
	public void setLockCount(String lockCount) {
		this.lockCount = lockCount;
	}
	public void setWaterMeterCount(String waterMeterCount) {
		this.waterMeterCount = waterMeterCount;
	}
	
	/**
	 * Android looks this static field up by name when unparceling; createFromParcel hands the
	 * Parcel to the protected constructor, and newArray only allocates an empty array of the given
	 * size.
	 */
	public static final Creator<AchievementBean> CREATOR = new Creator<AchievementBean>() {
		@Override
		public AchievementBean createFromParcel(Parcel in) {
			return new AchievementBean(in);
		}
		@Override
		public AchievementBean[] newArray(int size) {
			return new AchievementBean[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes the seven strings in declaration order; a null field is written as null and comes
	 * back as null from readString.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.bookListCount);
		dest.writeString(this.hasLockHouseCount);
		dest.writeString(this.lockCount);
		dest.writeString(this.hasElectricMeterHouseCount);
		dest.writeString(this.electricMeterCount);
		dest.writeString(this.hasWaterMeterHouseCount);
		dest.writeString(this.waterMeterCount);
	}
	public AchievementBean() {
	}
	/**
	 * Reads in the same order writeToParcel wrote; swapping two lines here without swapping them
	 * there would silently put, for example, lockCount's value into hasLockHouseCount.
	 */
	protected AchievementBean(Parcel in) {
		this.bookListCount = in.readString();
		this.hasLockHouseCount = in.readString();
		this.lockCount = in.readString();
		this.hasElectricMeterHouseCount = in.readString();
		this.electricMeterCount = in.readString();
		this.hasWaterMeterHouseCount = in.readString();
		this.waterMeterCount = in.readString();
	}
}
