/*
 * Holds one record of thirteen text fields and moves it between Android components as a
 * Parcelable. The accessors only store and return values. writeToParcel writes the fields in
 * declaration order, and the protected Parcel constructor, which CREATOR calls, reads them back in
 * the same order. All thirteen are Strings, so an order mismatch raises no error and just shifts
 * values into the wrong fields.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LeiTaiTpLb implements Parcelable {

    /**
     * Parcel order follows these declarations, with id first and etId last, not the alphabetical
     * order of the accessors below.
     */
    private String id;
    private String departmentId;
    private String userId;
    private String pkId;
    private String pkType;
    private String voteDepartmentId;
    private String voteUserId;
    private String voteUserName;
    private String gcid;
    private String ct;
    private String et;
    private String ctId;
    private String etId;

    /**
     * Leaves every field null; this and the Parcel constructor are the two ways to create an
     * instance.
     */
    public LeiTaiTpLb() {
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

    public String getPkId() {
        return pkId;
    }

    public String getPkType() {
        return pkType;
    }

    public String getUserId() {
        return userId;
    }

    public String getVoteDepartmentId() {
        return voteDepartmentId;
    }

    public String getVoteUserId() {
        return voteUserId;
    }

    public String getVoteUserName() {
        return voteUserName;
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

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoteDepartmentId(String voteDepartmentId) {
        this.voteDepartmentId = voteDepartmentId;
    }

    public void setVoteUserId(String voteUserId) {
        this.voteUserId = voteUserId;
    }

    public void setVoteUserName(String voteUserName) {
        this.voteUserName = voteUserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write here and a read at the same position below; for example, a
        // string written after pkType but read after etId would put its value into
        // voteDepartmentId and push each later field one slot down.
        dest.writeString(this.id);
        dest.writeString(this.departmentId);
        dest.writeString(this.userId);
        dest.writeString(this.pkId);
        dest.writeString(this.pkType);
        dest.writeString(this.voteDepartmentId);
        dest.writeString(this.voteUserId);
        dest.writeString(this.voteUserName);
        dest.writeString(this.gcid);
        dest.writeString(this.ct);
        dest.writeString(this.et);
        dest.writeString(this.ctId);
        dest.writeString(this.etId);
    }

    /**
     * Each readString takes the next string in the Parcel and returns null where a null was
     * written, so this sequence must mirror writeToParcel exactly.
     */
    protected LeiTaiTpLb(Parcel in) {
        this.id = in.readString();
        this.departmentId = in.readString();
        this.userId = in.readString();
        this.pkId = in.readString();
        this.pkType = in.readString();
        this.voteDepartmentId = in.readString();
        this.voteUserId = in.readString();
        this.voteUserName = in.readString();
        this.gcid = in.readString();
        this.ct = in.readString();
        this.et = in.readString();
        this.ctId = in.readString();
        this.etId = in.readString();
    }

    public static final Creator<LeiTaiTpLb> CREATOR = new Creator<LeiTaiTpLb>() {
        @Override
        public LeiTaiTpLb createFromParcel(Parcel source) {
            return new LeiTaiTpLb(source);
        }

        @Override
        public LeiTaiTpLb[] newArray(int size) {
            // The returned array holds only nulls of the given size, and the platform fills the
            // slots.
            return new LeiTaiTpLb[size];
        }
    };
}
