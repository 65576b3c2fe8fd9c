/*
 * Holds one person linked to a contract: name, position, user ids, type and department, parcelled
 * field by field in declaration order. Identity depends only on userid, so two entries with the
 * same userid and different names count as equal in lists and hash-based collections. setUserid
 * writes the same value into userid and jjrUserId, but the Parcel keeps the two separately.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPrincipalBean implements Parcelable {

    //负责人职务
    private String t_fzr_position;

    //负责人姓名
    private String t_fzr_name;

    //    经纪人id
    private String userid;

    //    经纪人id
    private String jjrUserId;

    private String type;

    //记录最开始负责人的id
    private String fuzerenId;
    /**
     * Initialised to an empty string, so a bean built with the no-argument constructor returns ""
     * rather than null for both department fields; the Parcel constructor overwrites them with
     * whatever was written.
     */
    private String dptmName = "";
    private String dptmId = "";

    @Override
    public boolean equals(Object o) {
        if (o instanceof MyPrincipalBean) {
            MyPrincipalBean myPrincipalBean = (MyPrincipalBean) o;
            return userid != null ? userid.equals(myPrincipalBean.userid) : myPrincipalBean.userid == null;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return userid != null ? userid.hashCode() : 0;
    }

    public String getDptmId() {
        return dptmId;
    }

    public String getDptmName() {
        return dptmName;
    }

    public String getFuzerenId() {
        return fuzerenId;
    }

    public String getJjrUserId() {
        return jjrUserId;
    }

    public String getT_fzr_name() {
        return t_fzr_name;
    }

    public String getT_fzr_position() {
        return t_fzr_position;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public void setDptmId(String dptmId) {
        this.dptmId = dptmId;
    }

    public void setDptmName(String dptmName) {
        this.dptmName = dptmName;
    }

    public void setFuzerenId(String fuzerenId) {
        this.fuzerenId = fuzerenId;
    }

    public void setT_fzr_name(String t_fzr_name) {
        this.t_fzr_name = t_fzr_name;
    }

    public void setT_fzr_position(String t_fzr_position) {
        this.t_fzr_position = t_fzr_position;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * jjrUserId has no setter of its own; this method is the only place outside parcelling that
     * sets it, and it always copies userid into it.
     */
    public void setUserid(String userid) {
        this.userid = userid;
        this.jjrUserId = userid;
    }

    public MyPrincipalBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.t_fzr_position);
        dest.writeString(this.t_fzr_name);
        dest.writeString(this.userid);
        dest.writeString(this.jjrUserId);
        dest.writeString(this.type);
        dest.writeString(this.fuzerenId);
        dest.writeString(this.dptmName);
        dest.writeString(this.dptmId);
    }

    /**
     * jjrUserId is read as its own value, so a difference between it and userid on the sending
     * side survives the round trip.
     */
    protected MyPrincipalBean(Parcel in) {
        this.t_fzr_position = in.readString();
        this.t_fzr_name = in.readString();
        this.userid = in.readString();
        this.jjrUserId = in.readString();
        this.type = in.readString();
        this.fuzerenId = in.readString();
        this.dptmName = in.readString();
        this.dptmId = in.readString();
    }

    public static final Creator<MyPrincipalBean> CREATOR = new Creator<MyPrincipalBean>() {
        @Override
        public MyPrincipalBean createFromParcel(Parcel source) {
            return new MyPrincipalBean(source);
        }

        @Override
        public MyPrincipalBean[] newArray(int size) {
            return new MyPrincipalBean[size];
        }
    };
}
