/*
 * Describes one staff member and makes the record Parcelable. It holds a Department object and a
 * Role object, plus check status, picture, id, nickname, phone, gender and phone type as strings.
 * Department and Role are written first as nested Parcelables, ahead of the seven strings. The
 * Parcel constructor must read them in that exact order, using each class's own class loader. The
 * no-argument constructor leaves every field null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 员工
 */

public class Personnel implements Parcelable {
    private Department dptm;//所属部门
    private Role role;//角色

    private String checkStatus;//审核状态
    private String pic;
    private String id;//员工id
    private String nickName;//员工昵称
    private String phone;//电话
    private String gender;// 性别
    private String phoneType;

    public Personnel() {
    }


    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Department getDptm() {
        return dptm;
    }

    public void setDptm(Department dptm) {
        this.dptm = dptm;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * flags is passed on to the nested Department and Role writes; the string writes ignore it. A
     * null department or role is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.dptm, flags);
        dest.writeParcelable(this.role, flags);
        dest.writeString(this.checkStatus);
        dest.writeString(this.pic);
        dest.writeString(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.phone);
        dest.writeString(this.gender);
        dest.writeString(this.phoneType);
    }

    /**
     * Reads dptm and role first because they were written first. Swapping either one with a string
     * read would misalign every value after it.
     */
    protected Personnel(Parcel in) {
        // Each nested read uses that type's own class loader, so readParcelable can resolve the
        // class name stored with the object.
        this.dptm = in.readParcelable(Department.class.getClassLoader());
        this.role = in.readParcelable(Role.class.getClassLoader());
        this.checkStatus = in.readString();
        this.pic = in.readString();
        this.id = in.readString();
        this.nickName = in.readString();
        this.phone = in.readString();
        this.gender = in.readString();
        this.phoneType = in.readString();
    }

    /**
     * Android looks up this field by name when it rebuilds a Personnel. Every slot in the array
     * that newArray returns starts as null.
     */
    public static final Parcelable.Creator<Personnel> CREATOR = new Parcelable.Creator<Personnel>() {
        @Override
        public Personnel createFromParcel(Parcel source) {
            return new Personnel(source);
        }

        @Override
        public Personnel[] newArray(int size) {
            return new Personnel[size];
        }
    };

    /**
     * Returns 0, which declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
