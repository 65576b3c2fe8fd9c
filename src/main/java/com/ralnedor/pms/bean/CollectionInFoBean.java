/*
 * Holds the detail of a collection record: money and payer fields, begin, end and predicted times,
 * desc and note, a DictionaryBean, a Houses object, a Personnel object and a list of PicUrl
 * images. The three nested objects go through writeParcelable, the picture list through the typed
 * list calls, and every other field is a plain string. writeToParcel and the Parcel constructor
 * walk the fields in declaration order. Keeping the two sequences aligned is what lets a round
 * trip restore each value to its own field.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectionInFoBean implements Parcelable {
	
	private String money;
	private DictionaryBean typeId;
	private Houses house;
	private String predictTime;
	private String beginTime;
	private String endTime;
	/**
	 * A Personnel object stored beside the ct string. The two are parceled independently, and
	 * nothing here keeps them consistent.
	 */
	private Personnel ctId;
	private String ct;
	private String desc;
	private String payerName;
	private String payerPhone;
	private String note;
	/**
	 * Parceled with writeTypedList and rebuilt through PicUrl.CREATOR, so no class loader is
	 * needed; a null list reads back as null, not empty.
	 */
	private List<PicUrl> picList;
	public String getBeginTime() {
		return beginTime;
	}
	public String getCt() {
		return ct;
	}
	public Personnel getCtId() {
		return ctId;
	}
	public String getDesc() {
		return desc;
	}
	public String getEndTime() {
		return endTime;
	}
	public Houses getHouse() {
		return house;
	}
	public String getMoney() {
		return money;
	}
	public String getNote() {
		return note;
	}
	public String getPayerName() {
		return payerName;
	}
	public String getPayerPhone() {
		return payerPhone;
	}
	public List<PicUrl> getPicList() {
		return picList;
	}
	public String getPredictTime() {
		return predictTime;
	}
	public DictionaryBean getTypeId() {
		return typeId;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setCt(String ct) {
		this.ct = ct;
	}
	public void setCtId(Personnel ctId) {
		this.ctId = ctId;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setHouse(Houses house) {
		this.house = house;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}
	public void setPayerPhone(String payerPhone) {
		this.payerPhone = payerPhone;
	}
	public void setPicList(List<PicUrl> picList) {
		this.picList = picList;
	}
	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}
	public void setTypeId(DictionaryBean typeId) {
		this.typeId = typeId;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in declaration order, and the Parcel constructor reads them in that
		// same order.
		dest.writeString(this.money);
		dest.writeParcelable(this.typeId, flags);
		dest.writeParcelable(this.house, flags);
		dest.writeString(this.predictTime);
		dest.writeString(this.beginTime);
		dest.writeString(this.endTime);
		dest.writeParcelable(this.ctId, flags);
		dest.writeString(this.ct);
		dest.writeString(this.desc);
		dest.writeString(this.payerName);
		dest.writeString(this.payerPhone);
		dest.writeString(this.note);
		dest.writeTypedList(this.picList);
	}

	public CollectionInFoBean() {
	}

	protected CollectionInFoBean(Parcel in) {
		this.money = in.readString();
		this.typeId = in.readParcelable(DictionaryBean.class.getClassLoader());
		this.house = in.readParcelable(Houses.class.getClassLoader());
		this.predictTime = in.readString();
		this.beginTime = in.readString();
		this.endTime = in.readString();
		// Each readParcelable call gets the loader of the expected class so the class name stored
		// by writeParcelable can be resolved; an object written as null reads back as null.
		this.ctId = in.readParcelable(Personnel.class.getClassLoader());
		this.ct = in.readString();
		this.desc = in.readString();
		this.payerName = in.readString();
		this.payerPhone = in.readString();
		this.note = in.readString();
		// This list is not pre-allocated, so picList can be null after unparceling if it was null
		// when written.
		this.picList = in.createTypedArrayList(PicUrl.CREATOR);
	}

	public static final Parcelable.Creator<CollectionInFoBean> CREATOR = new Parcelable.Creator<CollectionInFoBean>() {
		@Override
		public CollectionInFoBean createFromParcel(Parcel source) {
			return new CollectionInFoBean(source);
		}

		@Override
		public CollectionInFoBean[] newArray(int size) {
			return new CollectionInFoBean[size];
		}
	};
}
