/*
 * Collects a PactInfo, date and note Strings, three typed lists, a MyWuYeBean and house identifier
 * Strings into one Parcelable. The three lists are written with writeTypedList and rebuilt with
 * the matching CREATOR. The other values are written as Strings or as nested beans.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 换房时 旧房汇总信息
 */
public class ExchangeHouseOldSumInfo implements Parcelable {

	public PactInfo pactInfo;
	public String selectDate;//选择的时间
	public String desc;//备注 字符串
	/**
	 * Declared as List, but the Parcel constructor always assigns an ArrayList from
	 * createTypedArrayList, or null if null was written.
	 */
	public List<FyTuizuSZInfo> tuizuList;//每一项选择的结果
	public List<PicUrl> tuiZuPicList;
	public List<PicUrl> deliveryPicList;
	public MyWuYeBean myWuYeBean;
	public String houseId;       //房源id
	public String chengZuId;	//承租人id
	public String parentHouseId;//父级房源id
	public String address;//房间的详细地址

	public ExchangeHouseOldSumInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.pactInfo, flags);
		dest.writeString(this.selectDate);
		dest.writeString(this.desc);
		dest.writeTypedList(this.tuizuList);
		dest.writeTypedList(this.tuiZuPicList);
		dest.writeTypedList(this.deliveryPicList);
		dest.writeParcelable(this.myWuYeBean, flags);
		dest.writeString(this.houseId);
		// parentHouseId is written before chengZuId, the reverse of their declaration order, and
		// the constructor reads them the same way. Both are Strings, so a mismatch would swap the
		// two ids without any error.
		dest.writeString(this.parentHouseId);
		dest.writeString(this.chengZuId);
		dest.writeString(this.address);
	}

	protected ExchangeHouseOldSumInfo(Parcel in) {
		this.pactInfo = in.readParcelable(PactInfo.class.getClassLoader());
		this.selectDate = in.readString();
		this.desc = in.readString();
		this.tuizuList = in.createTypedArrayList(FyTuizuSZInfo.CREATOR);
		this.tuiZuPicList = in.createTypedArrayList(PicUrl.CREATOR);
		this.deliveryPicList = in.createTypedArrayList(PicUrl.CREATOR);
		this.myWuYeBean = in.readParcelable(MyWuYeBean.class.getClassLoader());
		this.houseId = in.readString();
		this.parentHouseId = in.readString();
		this.chengZuId = in.readString();
		this.address = in.readString();
	}

	public static final Creator<ExchangeHouseOldSumInfo> CREATOR = new Creator<ExchangeHouseOldSumInfo>() {
		@Override
		public ExchangeHouseOldSumInfo createFromParcel(Parcel source) {
			return new ExchangeHouseOldSumInfo(source);
		}

		@Override
		public ExchangeHouseOldSumInfo[] newArray(int size) {
			return new ExchangeHouseOldSumInfo[size];
		}
	};
}
