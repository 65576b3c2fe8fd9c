/*
 * Holds a record of five int fields, thirteen String fields and a nested HouseBean, and moves it
 * across Android component boundaries as a Parcelable. The getters and setters pass values through
 * unchanged. writeToParcel and the Parcel constructor walk the fields in declaration order, with
 * house in the middle. Both sides must keep the same order and the same typed write and read call
 * for each field, since the Parcel carries no field names.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FyTuiDingInfo implements Parcelable {
	/**
	 * Primitive ints default to 0 rather than null, so a freshly built instance parcels 0 for
	 * contractMaxNum, contractNowNum, isDelete, isUsed and money.
	 */
	private int contractMaxNum;
	private int contractNowNum;
	private String ct;
	private String ctId;
	private String endtime;
	private String et;
	private String etId;
	private String gcid;
	private HouseBean house;
	private String id;
	private int isDelete;
	private int isUsed;
	/**
	 * Stored as an int, so only whole numbers fit. A value such as 12.5 cannot be held here.
	 */
	private int money;
	private String parenthouseId;
	private String remark;
	private String tbsId;
	private String zukeName;
	private String zukePhone;
	private String zukeSfz;

	public int getContractMaxNum() {
		return contractMaxNum;
	}

	public int getContractNowNum() {
		return contractNowNum;
	}

	public String getCt() {
		return ct;
	}

	public String getCtId() {
		return ctId;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getEt() {
		return et;
	}

	public String getEtId() {
		return etId;
	}

	public String getGcid() {
		return gcid;
	}

	public HouseBean getHouse() {
		return house;
	}

	public String getId() {
		return id;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public int getIsUsed() {
		return isUsed;
	}

	public int getMoney() {
		return money;
	}

	public String getParenthouseId() {
		return parenthouseId;
	}

	public String getRemark() {
		return remark;
	}

	public String getTbsId() {
		return tbsId;
	}

	public String getZukeName() {
		return zukeName;
	}

	public String getZukePhone() {
		return zukePhone;
	}

	public String getZukeSfz() {
		return zukeSfz;
	}

	public void setContractMaxNum(int contractMaxNum) {
		this.contractMaxNum = contractMaxNum;
	}

	public void setContractNowNum(int contractNowNum) {
		this.contractNowNum = contractNowNum;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public void setCtId(String ctId) {
		this.ctId = ctId;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setEt(String et) {
		this.et = et;
	}

	public void setEtId(String etId) {
		this.etId = etId;
	}

	public void setGcid(String gcid) {
		this.gcid = gcid;
	}

	public void setHouse(HouseBean house) {
		this.house = house;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public void setIsUsed(int isUsed) {
		this.isUsed = isUsed;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setParenthouseId(String parenthouseId) {
		this.parenthouseId = parenthouseId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTbsId(String tbsId) {
		this.tbsId = tbsId;
	}

	public void setZukeName(String zukeName) {
		this.zukeName = zukeName;
	}

	public void setZukePhone(String zukePhone) {
		this.zukePhone = zukePhone;
	}

	public void setZukeSfz(String zukeSfz) {
		this.zukeSfz = zukeSfz;
	}

	/**
	 * Strings and house start as null and the ints as 0. Both are valid input for writeToParcel.
	 */
	public FyTuiDingInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each field needs the matching call on the read side: writeInt with readInt, writeString
		// with readString, writeParcelable with readParcelable. Reading isDelete with readString,
		// for example, would misalign every value after it.
		dest.writeInt(this.contractMaxNum);
		dest.writeInt(this.contractNowNum);
		dest.writeString(this.ct);
		dest.writeString(this.ctId);
		dest.writeString(this.endtime);
		dest.writeString(this.et);
		dest.writeString(this.etId);
		dest.writeString(this.gcid);
		// The nested HouseBean sits between gcid and id in the stream. writeParcelable stores its
		// class name and encodes null, so a record with no house survives the round trip.
		dest.writeParcelable(this.house, flags);
		dest.writeString(this.id);
		dest.writeInt(this.isDelete);
		dest.writeInt(this.isUsed);
		dest.writeInt(this.money);
		dest.writeString(this.parenthouseId);
		dest.writeString(this.remark);
		dest.writeString(this.tbsId);
		dest.writeString(this.zukeName);
		dest.writeString(this.zukePhone);
		dest.writeString(this.zukeSfz);
	}

	protected FyTuiDingInfo(Parcel in) {
		this.contractMaxNum = in.readInt();
		this.contractNowNum = in.readInt();
		this.ct = in.readString();
		this.ctId = in.readString();
		this.endtime = in.readString();
		this.et = in.readString();
		this.etId = in.readString();
		this.gcid = in.readString();
		// Passes HouseBean's class loader so the stored class name can be resolved. This read must
		// stay at the same position as writeParcelable(house) in writeToParcel.
		this.house = in.readParcelable(HouseBean.class.getClassLoader());
		this.id = in.readString();
		this.isDelete = in.readInt();
		this.isUsed = in.readInt();
		// money is read after isUsed and before parenthouseId, mirroring the three consecutive
		// writeInt calls for isDelete, isUsed and money.
		this.money = in.readInt();
		this.parenthouseId = in.readString();
		this.remark = in.readString();
		this.tbsId = in.readString();
		this.zukeName = in.readString();
		this.zukePhone = in.readString();
		this.zukeSfz = in.readString();
	}

	public static final Parcelable.Creator<FyTuiDingInfo> CREATOR = new Parcelable.Creator<FyTuiDingInfo>() {
		@Override
		public FyTuiDingInfo createFromParcel(Parcel source) {
			return new FyTuiDingInfo(source);
		}

		@Override
		public FyTuiDingInfo[] newArray(int size) {
			// Allocates an array of nulls for the framework to fill.
			return new FyTuiDingInfo[size];
		}
	};
}
