/*
 * Holds one follow-up record as a mutable set of String fields plus one nested DictionaryBean for
 * the follow-up method, and lets Android pass it between components as a Parcelable. The getters
 * and setters read and write each field directly, with no checks, so any field may be null.
 * writeToParcel and the Parcel constructor work as a pair: the constructor reads the values back
 * in exactly the sequence they were written. CREATOR is what the framework calls to rebuild single
 * instances and typed arrays.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跟进记录
 */
public class FollowUp implements Parcelable {
	/**
	 * The only field that is not a String, so it is written with writeParcelable instead of
	 * writeString, and it goes into the Parcel ahead of all the Strings.
	 */
	private DictionaryBean followTypeObj;// 跟进方式
	private String departmentName;
	private String ctId;
	private String address;
	private String houseId;
	private String processState;
	private String etId;
	/**
	 * Kept as a separate String beside followTypeObj. The setters never keep the two in step, so
	 * setting one leaves the other unchanged.
	 */
	private String followType;
	private String isDelete;
	private String followPersonId;
	private String departmentId;
	private String remindContent;
	private String et;
	private String ct;
	private String followContent;
	private String remindTime;
	private String isRemind;
	private String gCId;
	private String followPerson;
	private String id;
	private String renterInfoId;
	private String seeTime;

	public String getAddress() {
		return address;
	}

	public String getCt() {
		return ct;
	}

	public String getCtId() {
		return ctId;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getEt() {
		return et;
	}

	public String getEtId() {
		return etId;
	}

	public String getFollowContent() {
		return followContent;
	}

	public String getFollowPerson() {
		return followPerson;
	}

	public String getFollowPersonId() {
		return followPersonId;
	}

	public String getFollowType() {
		return followType;
	}

	public DictionaryBean getFollowTypeObj() {
		return followTypeObj;
	}

	public String getHouseId() {
		return houseId;
	}

	public String getId() {
		return id;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public String getIsRemind() {
		return isRemind;
	}

	public String getProcessState() {
		return processState;
	}

	public String getRemindContent() {
		return remindContent;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public String getRenterInfoId() {
		return renterInfoId;
	}

	public String getSeeTime() {
		return seeTime;
	}

	public String getgCId() {
		return gCId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public void setCtId(String ctId) {
		this.ctId = ctId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setEt(String et) {
		this.et = et;
	}

	public void setEtId(String etId) {
		this.etId = etId;
	}

	public void setFollowContent(String followContent) {
		this.followContent = followContent;
	}

	public void setFollowPerson(String followPerson) {
		this.followPerson = followPerson;
	}

	public void setFollowPersonId(String followPersonId) {
		this.followPersonId = followPersonId;
	}

	public void setFollowType(String followType) {
		this.followType = followType;
	}

	public void setFollowTypeObj(DictionaryBean followTypeObj) {
		this.followTypeObj = followTypeObj;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setIsRemind(String isRemind) {
		this.isRemind = isRemind;
	}

	public void setProcessState(String processState) {
		this.processState = processState;
	}

	public void setRemindContent(String remindContent) {
		this.remindContent = remindContent;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

	public void setRenterInfoId(String renterInfoId) {
		this.renterInfoId = renterInfoId;
	}

	public void setSeeTime(String seeTime) {
		this.seeTime = seeTime;
	}

	public void setgCId(String gCId) {
		this.gCId = gCId;
	}

	/**
	 * Leaves every field null. writeToParcel accepts this because writeString and writeParcelable
	 * both encode null values.
	 */
	public FollowUp() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor, so no special-content flag is
		// reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the format: the Parcel constructor must read the same fields in the
		// same sequence. Adding, removing or reordering a line here needs the same change there,
		// or every later field lands in the wrong slot. writeParcelable also records the concrete
		// class name and encodes null, so a missing followTypeObj comes back as null.
		dest.writeParcelable(this.followTypeObj, flags);
		dest.writeString(this.departmentName);
		dest.writeString(this.ctId);
		dest.writeString(this.address);
		dest.writeString(this.houseId);
		dest.writeString(this.processState);
		dest.writeString(this.etId);
		dest.writeString(this.followType);
		dest.writeString(this.isDelete);
		dest.writeString(this.followPersonId);
		dest.writeString(this.departmentId);
		dest.writeString(this.remindContent);
		dest.writeString(this.et);
		dest.writeString(this.ct);
		dest.writeString(this.followContent);
		dest.writeString(this.remindTime);
		dest.writeString(this.isRemind);
		dest.writeString(this.gCId);
		dest.writeString(this.followPerson);
		dest.writeString(this.id);
		dest.writeString(this.renterInfoId);
		dest.writeString(this.seeTime);
	}

	protected FollowUp(Parcel in) {
		// Passes DictionaryBean's class loader so that the class name stored by writeParcelable
		// can be resolved. A loader that cannot see that class makes unparcelling fail.
		this.followTypeObj = in.readParcelable(DictionaryBean.class.getClassLoader());
		// Reads the Strings in writeToParcel's sequence, from departmentName through seeTime.
		// readString returns null for any value that was written as null.
		this.departmentName = in.readString();
		this.ctId = in.readString();
		this.address = in.readString();
		this.houseId = in.readString();
		this.processState = in.readString();
		this.etId = in.readString();
		this.followType = in.readString();
		this.isDelete = in.readString();
		this.followPersonId = in.readString();
		this.departmentId = in.readString();
		this.remindContent = in.readString();
		this.et = in.readString();
		this.ct = in.readString();
		this.followContent = in.readString();
		this.remindTime = in.readString();
		this.isRemind = in.readString();
		this.gCId = in.readString();
		this.followPerson = in.readString();
		this.id = in.readString();
		this.renterInfoId = in.readString();
		this.seeTime = in.readString();
	}

	public static final Parcelable.Creator<FollowUp> CREATOR = new Parcelable.Creator<FollowUp>() {
		@Override
		public FollowUp createFromParcel(Parcel source) {
			// Delegates to the protected constructor, which consumes exactly the values that
			// writeToParcel produced.
			return new FollowUp(source);
		}

		@Override
		public FollowUp[] newArray(int size) {
			// Only allocates the array; its slots stay null until the framework fills them.
			return new FollowUp[size];
		}
	};
}
