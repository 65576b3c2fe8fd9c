/*
 * Carries one record of twenty-three String fields and passes it between Android components as a
 * Parcelable. The fields cover a room name, a category, a brand, a price, a count, worker data and
 * several status flags. Getters and setters only store and return values, with no checks or
 * conversions. writeToParcel and the protected Parcel constructor work as a pair: the constructor
 * consumes values strictly in the sequence they were written, and CREATOR is how the platform
 * reaches that constructor.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddHousePeizhiBean implements Parcelable {
	
	/**
	 * isDelete and isdelete further down are two independent fields, each with its own getter,
	 * setter and parcel slot; setting one never changes the other.
	 */
	private String isDelete;
	private String wpbz;
	/**
	 * count and price are stored as text and no arithmetic happens in this class, so parsing and
	 * validation belong to callers.
	 */
	private String count;
	private String guishuType;
	private String guishuName;
	private String price;
	private String id;
	private String houseId;
	private String peiZhiId;
	private String peiZhiKey;
	private String parentHouseId;
	private String isInuse;
	private String isBroken;
	private String workerId;
	private String workerName;
	private String isdelete;
	private String buyTime;
	private String zhongLeiId;
	private String zhongLeiName;
	private String fangJianName;
	private String brandId;
	private String brandName;
	private String status;
	
	public String getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getBuyTime() {
		return buyTime;
	}
	public String getCount() {
		return count;
	}
	public String getFangJianName() {
		return fangJianName;
	}
	public String getGuishuName() {
		return guishuName;
	}
	public String getGuishuType() {
		return guishuType;
	}
	public String getHouseId() {
		return houseId;
	}
	public String getId() {
		return id;
	}
	public String getIsBroken() {
		return isBroken;
	}
	public String getIsDelete() {
		return isDelete;
	}
	public String getIsInuse() {
		return isInuse;
	}
	public String getIsdelete() {
		return isdelete;
	}
	public String getParentHouseId() {
		return parentHouseId;
	}
	public String getPeiZhiId() {
		return peiZhiId;
	}
	public String getPeiZhiKey() {
		return peiZhiKey;
	}
	public String getPrice() {
		return price;
	}
	public String getStatus() {
		return status;
	}
	public String getWorkerId() {
		return workerId;
	}
	public String getWorkerName() {
		return workerName;
	}
	public String getWpbz() {
		return wpbz;
	}
	public String getZhongLeiId() {
		return zhongLeiId;
	}
	public String getZhongLeiName() {
		return zhongLeiName;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setFangJianName(String fangJianName) {
		this.fangJianName = fangJianName;
	}
	public void setGuishuName(String guishuName) {
		this.guishuName = guishuName;
	}
	public void setGuishuType(String guishuType) {
		this.guishuType = guishuType;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsBroken(String isBroken) {
		this.isBroken = isBroken;
	}
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
	public void setIsInuse(String isInuse) {
		this.isInuse = isInuse;
	}
	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}
	public void setParentHouseId(String parentHouseId) {
		this.parentHouseId = parentHouseId;
	}
	public void setPeiZhiId(String peiZhiId) {
		this.peiZhiId = peiZhiId;
	}
	public void setPeiZhiKey(String peiZhiKey) {
		this.peiZhiKey = peiZhiKey;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}
	public void setWpbz(String wpbz) {
		this.wpbz = wpbz;
	}
	public void setZhongLeiId(String zhongLeiId) {
		this.zhongLeiId = zhongLeiId;
	}
	public void setZhongLeiName(String zhongLeiName) {
		this.zhongLeiName = zhongLeiName;
	}
	/**
	 * The platform reads this public static field when rebuilding objects; createFromParcel
	 * delegates all field reading to the protected constructor.
	 */
	public static final Creator<AddHousePeizhiBean> CREATOR = new Creator<AddHousePeizhiBean>() {
		@Override
		public AddHousePeizhiBean createFromParcel(Parcel in) {
			return new AddHousePeizhiBean(in);
		}
		@Override
		public AddHousePeizhiBean[] newArray(int size) {
			return new AddHousePeizhiBean[size];
		}
	};
	/**
	 * Returns 0 because no field holds a file descriptor; every value is a String.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes all twenty-three fields as strings in declaration order, with isDelete first and
	 * status last. A new field must be added at the same position here and in the Parcel
	 * constructor, or every later field reads the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.isDelete);
		dest.writeString(this.wpbz);
		dest.writeString(this.count);
		dest.writeString(this.guishuType);
		dest.writeString(this.guishuName);
		dest.writeString(this.price);
		dest.writeString(this.id);
		dest.writeString(this.houseId);
		dest.writeString(this.peiZhiId);
		dest.writeString(this.peiZhiKey);
		dest.writeString(this.parentHouseId);
		dest.writeString(this.isInuse);
		dest.writeString(this.isBroken);
		dest.writeString(this.workerId);
		dest.writeString(this.workerName);
		dest.writeString(this.isdelete);
		dest.writeString(this.buyTime);
		dest.writeString(this.zhongLeiId);
		dest.writeString(this.zhongLeiName);
		dest.writeString(this.fangJianName);
		dest.writeString(this.brandId);
		dest.writeString(this.brandName);
		dest.writeString(this.status);
	}
	/**
	 * Leaves every field null, so each getter returns null until its setter is called or a parcel
	 * fills it.
	 */
	public AddHousePeizhiBean() {
	}
	/**
	 * Mirrors writeToParcel line for line; for example, the seventeenth read goes to buyTime
	 * because buyTime was the seventeenth write.
	 */
	protected AddHousePeizhiBean(Parcel in) {
		this.isDelete = in.readString();
		this.wpbz = in.readString();
		this.count = in.readString();
		this.guishuType = in.readString();
		this.guishuName = in.readString();
		this.price = in.readString();
		this.id = in.readString();
		this.houseId = in.readString();
		this.peiZhiId = in.readString();
		this.peiZhiKey = in.readString();
		this.parentHouseId = in.readString();
		this.isInuse = in.readString();
		this.isBroken = in.readString();
		this.workerId = in.readString();
		this.workerName = in.readString();
		this.isdelete = in.readString();
		this.buyTime = in.readString();
		this.zhongLeiId = in.readString();
		this.zhongLeiName = in.readString();
		this.fangJianName = in.readString();
		this.brandId = in.readString();
		this.brandName = in.readString();
		this.status = in.readString();
	}
}
