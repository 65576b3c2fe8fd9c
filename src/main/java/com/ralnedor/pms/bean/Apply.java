/*
 * Holds one application record and passes it between Android components as a Parcelable. The
 * record has dates, applicant, leave type, department, number, task and status values, plus a list
 * of PicUrl pictures. Accessors only store and return values. writeToParcel writes twelve strings
 * and then the picture list, and the Parcel constructor reads them back in the same order, using
 * PicUrl.CREATOR for the list.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Apply implements Parcelable {
	
	private String reason;
	private String endDate;
	private String applyUserName;
	private String ct;
	private String leaveType;//假期类型
	private String dpetName;//部门
	private String applyNo;//申请编号；
	private String id;//主键id;
	private String startDate;
	private String taskId;
	/**
	 * status and checkStatus are separate Strings; nothing in this class ties one to the other.
	 */
	private String status;
	private String checkStatus;
	private List<PicUrl> picList;

	public String getApplyNo() {
		return applyNo;
	}

	public String getApplyUserName() {
		return applyUserName;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public String getCt() {
		return ct;
	}

	public String getDpetName() {
		return dpetName;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getId() {
		return id;
	}

	public String getLeaveType() {
		return leaveType;
	}

	public List<PicUrl> getPicList() {
		return picList;
	}

	public String getReason() {
		return reason;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStatus() {
		return status;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setApplyNo(String applyNo) {
		this.applyNo = applyNo;
	}

	public void setApplyUserName(String applyUserName) {
		this.applyUserName = applyUserName;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public void setDpetName(String dpetName) {
		this.dpetName = dpetName;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
	}

	public void setPicList(List<PicUrl> picList) {
		this.picList = picList;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * The platform finds this field by name to rebuild Apply objects, including the elements of
	 * ApplyForInfo's data list.
	 */
	public static final Creator<Apply> CREATOR = new Creator<Apply>() {
		@Override
		public Apply createFromParcel(Parcel in) {
			return new Apply(in);
		}

		@Override
		public Apply[] newArray(int size) {
			return new Apply[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes reason first and checkStatus as the twelfth string, then picList with writeTypedList,
	 * whose length marker keeps an empty list and a null list distinct when read back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.reason);
		dest.writeString(this.endDate);
		dest.writeString(this.applyUserName);
		dest.writeString(this.ct);
		dest.writeString(this.leaveType);
		dest.writeString(this.dpetName);
		dest.writeString(this.applyNo);
		dest.writeString(this.id);
		dest.writeString(this.startDate);
		dest.writeString(this.taskId);
		dest.writeString(this.status);
		dest.writeString(this.checkStatus);
		dest.writeTypedList(this.picList);
	}

	public Apply() {
	}

	/**
	 * Each readString here must match the writeString at the same position; for example, the
	 * eighth value read is id because id was the eighth written.
	 */
	protected Apply(Parcel in) {
		this.reason = in.readString();
		this.endDate = in.readString();
		this.applyUserName = in.readString();
		this.ct = in.readString();
		this.leaveType = in.readString();
		this.dpetName = in.readString();
		this.applyNo = in.readString();
		this.id = in.readString();
		this.startDate = in.readString();
		this.taskId = in.readString();
		this.status = in.readString();
		this.checkStatus = in.readString();
		this.picList = in.createTypedArrayList(PicUrl.CREATOR);
	}
}
