/*
 * Models one cost period row with string fields for money, type keys, dates and id, plus a
 * selected flag held only in memory. The flag is excluded from fastjson serialization and is not
 * parceled, so both routes drop it and it comes back false. copyValueFrom is the one shown path
 * that carries it over, copying every field from another instance.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CostPeriodBean implements Parcelable {
	
	private String typeKey;
	private String money;
	private String predictTime;
	private String indentType;
	private String typeId;
	private String shouZhiType;
	private String id;
	private String beginTime;
	private String endTime;


	/**
	 * serialize = false keeps this flag out of JSON produced by fastjson. It also has no slot in
	 * the parcel, so an unparceled instance starts unselected.
	 */
	@JSONField(serialize =false)
	private boolean selected;
	
	public CostPeriodBean(){}
	
	/**
	 * Overwrites every field, selected included, with the source's values. The strings are shared
	 * references, which String immutability makes harmless. A null argument throws
	 * NullPointerException on the first field access.
	 */
	public void copyValueFrom(CostPeriodBean costPeriodBean){
		this.typeKey=costPeriodBean.typeKey;
		this.money=costPeriodBean.money;
		this.predictTime=costPeriodBean.predictTime;
		this.indentType=costPeriodBean.indentType;
		this.typeId=costPeriodBean.typeId;
		this.shouZhiType=costPeriodBean.shouZhiType;
		this.id=costPeriodBean.id;
		this.beginTime=costPeriodBean.beginTime;
		this.endTime=costPeriodBean.endTime;
		this.selected=costPeriodBean.isSelected();
	}
	
	public String getBeginTime() {
		return beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getId() {
		return id;
	}
	public String getIndentType() {
		return indentType;
	}
	public String getMoney() {
		return money;
	}
	public String getPredictTime() {
		return predictTime;
	}
	public String getShouZhiType() {
		return shouZhiType;
	}
	public String getTypeId() {
		return typeId;
	}
	public String getTypeKey() {
		return typeKey;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIndentType(String indentType) {
		this.indentType = indentType;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public void setShouZhiType(String shouZhiType) {
		this.shouZhiType = shouZhiType;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public void setTypeKey(String typeKey) {
		this.typeKey = typeKey;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nine strings are written in declaration order; selected is not written.
		dest.writeString(this.typeKey);
		dest.writeString(this.money);
		dest.writeString(this.predictTime);
		dest.writeString(this.indentType);
		dest.writeString(this.typeId);
		dest.writeString(this.shouZhiType);
		dest.writeString(this.id);
		dest.writeString(this.beginTime);
		dest.writeString(this.endTime);
	}

	protected CostPeriodBean(Parcel in) {
		this.typeKey = in.readString();
		this.money = in.readString();
		this.predictTime = in.readString();
		this.indentType = in.readString();
		this.typeId = in.readString();
		this.shouZhiType = in.readString();
		this.id = in.readString();
		this.beginTime = in.readString();
		this.endTime = in.readString();
	}

	public static final Creator<CostPeriodBean> CREATOR = new Creator<CostPeriodBean>() {
		@Override
		public CostPeriodBean createFromParcel(Parcel source) {
			return new CostPeriodBean(source);
		}

		@Override
		public CostPeriodBean[] newArray(int size) {
			return new CostPeriodBean[size];
		}
	};
}
