/*
 * Carries one record of sixteen string fields and two nested User objects, with getters and
 * setters for each. The record can be flattened into an Android Parcel and rebuilt from it.
 * writeToParcel emits the strings first and then the two User objects. The Parcel constructor
 * consumes them in the identical order, and CREATOR is the entry point the platform uses to invoke
 * it. Both User fields may be null and survive the round trip as null.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseFuZeRens  implements Parcelable {
    /**
     * Leaves all fields null until the setters fill them. writeToParcel handles those nulls
     * without special casing.
     */
    public HouseFuZeRens() {
    }

    private String buMenId;
    private String buMenName;
    private String ct;
    private String fuZeRenId;
    private String fuZeRenName;
    private String houseId;
    private String id;
    private String isDelete;
    private String roleId;
    private String roleName;
    private String fzrType;
    private String fzrName;
    private String fzrPhone;
    private String fzrDeptId;
    private String fzrDeptName;
    private String type;
    /**
     * Both this field and fuzeren have type User, so only their position in the parcel tells them
     * apart.
     */
    private User user;
    private User fuzeren;

    public User getFuzeren() {
        return fuzeren;
    }

    public void setFuzeren(User fuzeren) {
        this.fuzeren = fuzeren;
    }

    public String getFzrType() {
        return fzrType;
    }

    public void setFzrType(String fzrType) {
        this.fzrType = fzrType;
    }

    public String getFzrName() {
        return fzrName;
    }

    public void setFzrName(String fzrName) {
        this.fzrName = fzrName;
    }

    public String getFzrPhone() {
        return fzrPhone;
    }

    public void setFzrPhone(String fzrPhone) {
        this.fzrPhone = fzrPhone;
    }

    public String getFzrDeptId() {
        return fzrDeptId;
    }

    public void setFzrDeptId(String fzrDeptId) {
        this.fzrDeptId = fzrDeptId;
    }

    public String getFzrDeptName() {
        return fzrDeptName;
    }

    public void setFzrDeptName(String fzrDeptName) {
        this.fzrDeptName = fzrDeptName;
    }

    public String getBuMenId() {
        return buMenId;
    }

    public void setBuMenId(String buMenId) {
        this.buMenId = buMenId;
    }

    public String getBuMenName() {
        return buMenName;
    }

    public void setBuMenName(String buMenName) {
        this.buMenName = buMenName;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getFuZeRenId() {
        return fuZeRenId;
    }

    public void setFuZeRenId(String fuZeRenId) {
        this.fuZeRenId = fuZeRenId;
    }

    public String getFuZeRenName() {
        return fuZeRenName;
    }

    public void setFuZeRenName(String fuZeRenName) {
        this.fuZeRenName = fuZeRenName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buMenId);
        dest.writeString(this.buMenName);
        dest.writeString(this.ct);
        dest.writeString(this.fuZeRenId);
        dest.writeString(this.fuZeRenName);
        dest.writeString(this.houseId);
        dest.writeString(this.id);
        dest.writeString(this.isDelete);
        dest.writeString(this.roleId);
        dest.writeString(this.roleName);
        dest.writeString(this.fzrType);
        dest.writeString(this.fzrName);
        dest.writeString(this.fzrPhone);
        dest.writeString(this.fzrDeptId);
        dest.writeString(this.fzrDeptName);
        dest.writeString(this.type);
        // user is written before fuzeren. Because both are User, swapping the reads would not
        // fail; it would quietly exchange the two values.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.fuzeren, flags);
    }

    protected HouseFuZeRens(Parcel in) {
        this.buMenId = in.readString();
        this.buMenName = in.readString();
        this.ct = in.readString();
        this.fuZeRenId = in.readString();
        this.fuZeRenName = in.readString();
        this.houseId = in.readString();
        this.id = in.readString();
        this.isDelete = in.readString();
        this.roleId = in.readString();
        this.roleName = in.readString();
        this.fzrType = in.readString();
        this.fzrName = in.readString();
        this.fzrPhone = in.readString();
        this.fzrDeptId = in.readString();
        this.fzrDeptName = in.readString();
        this.type = in.readString();
        // Passing User's class loader lets readParcelable resolve the stored class name. The read
        // order, user then fuzeren, matches the writes above.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.fuzeren = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray allocates an array of the
     * given size with null slots.
     */
    public static final Creator<HouseFuZeRens> CREATOR = new Creator<HouseFuZeRens>() {
        @Override
        public HouseFuZeRens createFromParcel(Parcel source) {
            return new HouseFuZeRens(source);
        }

        @Override
        public HouseFuZeRens[] newArray(int size) {
            return new HouseFuZeRens[size];
        }
    };
}
