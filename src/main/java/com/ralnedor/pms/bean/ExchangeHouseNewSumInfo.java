/*
 * Gathers a house id, an address, several nested Parcelable beans and a PicUrl list into one
 * object that can be parcelled as a whole. Each nested bean is written with writeParcelable and
 * read back with its own class's loader. The picture list goes last and is rebuilt through
 * PicUrl.CREATOR.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** 换房时 新房汇总信息 */
public class ExchangeHouseNewSumInfo implements Parcelable {

	public String houseId;
	public String address;
	public MyWuYeBean myWuYeBean;
	public MyHeTongBean myHeTongBean;
	public MyZuKeBean mZuKeBean;
	public PactInfo pactInfo;
	public MyWuYeJiaoGeBean myWuYeJiaoGeBean;
	public PersonInfo personInfo;
	public ChaoBiaoBean mChaoBiaoBean;
	public ArrayList<PicUrl> picList;

	public ExchangeHouseNewSumInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.houseId);
		dest.writeString(this.address);
		// The parcel order here differs from the field declarations: pactInfo comes before
		// myHeTongBean, and myWuYeBean comes after mZuKeBean. The constructor follows this order,
		// and this is the order that must be kept.
		dest.writeParcelable(this.pactInfo, flags);
		dest.writeParcelable(this.myHeTongBean, flags);
		dest.writeParcelable(this.mZuKeBean, flags);
		dest.writeParcelable(this.myWuYeBean, flags);
		dest.writeParcelable(this.personInfo, flags);
		dest.writeParcelable(this.mChaoBiaoBean, flags);
		dest.writeParcelable(this.myWuYeJiaoGeBean, flags);
		dest.writeTypedList(this.picList);
	}

	/**
	 * Each readParcelable returns null where a null bean was written. Any of these fields, and
	 * picList too, may therefore be null after unparceling.
	 */
	protected ExchangeHouseNewSumInfo(Parcel in) {
		this.houseId = in.readString();
		this.address = in.readString();
		this.pactInfo = in.readParcelable(PactInfo.class.getClassLoader());
		this.myHeTongBean = in.readParcelable(MyHeTongBean.class.getClassLoader());
		this.mZuKeBean = in.readParcelable(MyZuKeBean.class.getClassLoader());
		this.myWuYeBean = in.readParcelable(MyWuYeBean.class.getClassLoader());
		this.personInfo = in.readParcelable(PersonInfo.class.getClassLoader());
		this.mChaoBiaoBean = in.readParcelable(ChaoBiaoBean.class.getClassLoader());
		this.myWuYeJiaoGeBean = in.readParcelable(MyWuYeJiaoGeBean.class.getClassLoader());
		this.picList = in.createTypedArrayList(PicUrl.CREATOR);
	}

	public static final Creator<ExchangeHouseNewSumInfo> CREATOR = new Creator<ExchangeHouseNewSumInfo>() {
		@Override
		public ExchangeHouseNewSumInfo createFromParcel(Parcel source) {
			return new ExchangeHouseNewSumInfo(source);
		}

		@Override
		public ExchangeHouseNewSumInfo[] newArray(int size) {
			return new ExchangeHouseNewSumInfo[size];
		}
	};
}
