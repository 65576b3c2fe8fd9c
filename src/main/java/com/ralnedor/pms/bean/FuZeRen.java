/*
 * Holds fourteen String fields plus two nested Person objects, user and jjrUser, as a mutable
 * record that Android can pass between components as a Parcelable. The setters store and return
 * values exactly as given, with no checks. In the Parcel, the two Person objects are written first
 * and the Strings follow, so the layout does not follow declaration order. writeToParcel and the
 * Parcel constructor must stay in lockstep.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FuZeRen implements Parcelable {

	private String id;
	private String type;
	private String qianYueId;
	private String ctId;
	private String etId;
	private String isDelete;
	private String gcid;
	private String byB;
	/**
	 * user and jjrUser share the Person type but are separate references. The setters may point
	 * both at the same object, yet after a Parcel round trip they come back as two distinct
	 * instances.
	 */
	private Person user;
	private String byA;
	private String byC;
	private String et;
	private String ct;
	private Person jjrUser;
	private String jjrDeptId;
	private String isInit;

	public String getByA() {
		return byA;
	}

	public String getByB() {
		return byB;
	}

	public String getByC() {
		return byC;
	}

	public String getCt() {
		return ct;
	}

	public String getCtId() {
		return ctId;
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

	public String getId() {
		return id;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public String getIsInit() {
		return isInit;
	}

	public String getJjrDeptId() {
		return jjrDeptId;
	}

	public Person getJjrUser() {
		return jjrUser;
	}

	public String getQianYueId() {
		return qianYueId;
	}

	public String getType() {
		return type;
	}

	public Person getUser() {
		return user;
	}

	public void setByA(String byA) {
		this.byA = byA;
	}

	public void setByB(String byB) {
		this.byB = byB;
	}

	public void setByC(String byC) {
		this.byC = byC;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public void setCtId(String ctId) {
		this.ctId = ctId;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setIsInit(String isInit) {
		this.isInit = isInit;
	}

	public void setJjrDeptId(String jjrDeptId) {
		this.jjrDeptId = jjrDeptId;
	}

	public void setJjrUser(Person jjrUser) {
		this.jjrUser = jjrUser;
	}

	public void setQianYueId(String qianYueId) {
		this.qianYueId = qianYueId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(Person user) {
		this.user = user;
	}

	/**
	 * Leaves all fields null, which writeToParcel handles because writeParcelable and writeString
	 * both encode null.
	 */
	public FuZeRen() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Both Person objects go first, user before jjrUser, and the constructor reads them in
		// that order. Swapping these two lines alone would exchange the two people after a round
		// trip.
		dest.writeParcelable(this.user, flags);
		dest.writeParcelable(this.jjrUser, flags);
		dest.writeString(this.id);
		dest.writeString(this.type);
		dest.writeString(this.qianYueId);
		dest.writeString(this.ctId);
		dest.writeString(this.etId);
		dest.writeString(this.isDelete);
		dest.writeString(this.gcid);
		// byB is written before byA and byC. This matches the read order below rather than the
		// field names, so keep that sequence when editing either side.
		dest.writeString(this.byB);
		dest.writeString(this.byA);
		dest.writeString(this.byC);
		dest.writeString(this.et);
		dest.writeString(this.ct);
		dest.writeString(this.jjrDeptId);
		dest.writeString(this.isInit);
	}

	protected FuZeRen(Parcel in) {
		// Person's class loader lets readParcelable resolve the class name stored for each object.
		// A null written for either person comes back as null.
		this.user = in.readParcelable(Person.class.getClassLoader());
		this.jjrUser = in.readParcelable(Person.class.getClassLoader());
		this.id = in.readString();
		this.type = in.readString();
		this.qianYueId = in.readString();
		this.ctId = in.readString();
		this.etId = in.readString();
		this.isDelete = in.readString();
		this.gcid = in.readString();
		this.byB = in.readString();
		this.byA = in.readString();
		this.byC = in.readString();
		this.et = in.readString();
		this.ct = in.readString();
		this.jjrDeptId = in.readString();
		this.isInit = in.readString();
	}

	public static final Parcelable.Creator<FuZeRen> CREATOR = new Parcelable.Creator<FuZeRen>() {
		@Override
		public FuZeRen createFromParcel(Parcel source) {
			return new FuZeRen(source);
		}

		@Override
		public FuZeRen[] newArray(int size) {
			return new FuZeRen[size];
		}
	};
}
