/*
 * Carries one user's profile and account data as sixty fields: fifty-six strings, two Department
 * references, one Role and a list of Permission entries, each with a plain getter and setter. The
 * class is Android Parcelable. writeToParcel flattens every field into a Parcel in one fixed
 * order. The protected Parcel constructor, reached through CREATOR, reads the fields back in that
 * same order and hands the nested Department, Role and Permission values to their own Parcelable
 * code. Getters and setters pass references through as they are, with no copying or checks, so
 * nested objects and the list are shared with callers.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class User implements Parcelable {

    private String checkStatus;
    private String companyCityName;
    private String companyName;
    private String companyCityId;
    private String employeeNum;
    private String etId;
    private String becomeTime;
    private String msn;
    private String jieShaoRen;
    private String pic;
    private String lastDepartment;
    private String zhuJiao;
    private String ifSuShe;
    private String surcess;
    private String id;
    private String lat;
    private String qq;
    private String nickName;
    private String fAddress;
    private String ip;
    private String inductionTime;
    /**
     * dptm and department are two separate Department references. They are parceled independently,
     * so they may point to different objects, the same object, or be null on their own.
     */
    private Department dptm;
    private Department department;
    private String et;
    private String becomeStatus;
    private String weixin;
    private String zhaoPinRen;
    private String phone;
    private String grade;
    private String mountTime;
    private String bankCardName;
    private String status;
    private String ifTooRuZhi;
    private String handleMan;
    private String birthday;
    private String ctId;
    /**
     * Role must implement Parcelable, because writeToParcel passes it to writeParcelable and the
     * constructor restores it with readParcelable.
     */
    private Role role;
    private String gender;
    private String bankCard;
    private String accountName;
    private String openBank;
    private String gcid;
    private String remark;
    private String lon;
    private String idNumber;
    private String accountPwd;
    private String wenhuacd;
    private String instancyUserName;
    private String instancyUserPhone;
    private String email;
    private String userLevelId;
    private String bankNumber;
    private String suSheName;
    private String instancyUserRelation;
    private String developId;
    private String token;
    private String ct;
    private String handleId;
    private String accountMark;
    /**
     * Parceled with writeTypedList, so every element must be a Permission and Permission must
     * expose a CREATOR for createTypedArrayList. In the parcel this list comes before accountMark,
     * although it is declared after it.
     */
    private List<Permission> systemResourcesList;

    public String getAccountMark() {
        return accountMark;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountPwd() {
        return accountPwd;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBecomeStatus() {
        return becomeStatus;
    }

    public String getBecomeTime() {
        return becomeTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCompanyCityId() {
        return companyCityId;
    }

    public String getCompanyCityName() {
        return companyCityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    /**
     * Returns the stored Department object itself, so changes made through the result are visible
     * through this User.
     */
    public Department getDepartment() {
        return department;
    }

    public String getDevelopId() {
        return developId;
    }

    public Department getDptm() {
        return dptm;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeNum() {
        return employeeNum;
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

    public String getGender() {
        return gender;
    }

    public String getGrade() {
        return grade;
    }

    public String getHandleId() {
        return handleId;
    }

    public String getHandleMan() {
        return handleMan;
    }

    public String getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIfSuShe() {
        return ifSuShe;
    }

    public String getIfTooRuZhi() {
        return ifTooRuZhi;
    }

    public String getInductionTime() {
        return inductionTime;
    }

    public String getInstancyUserName() {
        return instancyUserName;
    }

    public String getInstancyUserPhone() {
        return instancyUserPhone;
    }

    public String getInstancyUserRelation() {
        return instancyUserRelation;
    }

    public String getIp() {
        return ip;
    }

    public String getJieShaoRen() {
        return jieShaoRen;
    }

    public String getLastDepartment() {
        return lastDepartment;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMountTime() {
        return mountTime;
    }

    public String getMsn() {
        return msn;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getQq() {
        return qq;
    }

    public String getRemark() {
        return remark;
    }

    public Role getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public String getSuSheName() {
        return suSheName;
    }

    public String getSurcess() {
        return surcess;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this User's state and what a later writeToParcel writes.
     */
    public List<Permission> getSystemResourcesList() {
        return systemResourcesList;
    }

    public String getToken() {
        return token;
    }

    public String getUserLevelId() {
        return userLevelId;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWenhuacd() {
        return wenhuacd;
    }

    public String getZhaoPinRen() {
        return zhaoPinRen;
    }

    public String getZhuJiao() {
        return zhuJiao;
    }

    public String getfAddress() {
        return fAddress;
    }

    public void setAccountMark(String accountMark) {
        this.accountMark = accountMark;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountPwd(String accountPwd) {
        this.accountPwd = accountPwd;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBecomeStatus(String becomeStatus) {
        this.becomeStatus = becomeStatus;
    }

    public void setBecomeTime(String becomeTime) {
        this.becomeTime = becomeTime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCompanyCityId(String companyCityId) {
        this.companyCityId = companyCityId;
    }

    public void setCompanyCityName(String companyCityName) {
        this.companyCityName = companyCityName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    /**
     * Stores the given reference directly; a null here is written by writeToParcel as a null
     * marker and restored as null.
     */
    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setDevelopId(String developId) {
        this.developId = developId;
    }

    public void setDptm(Department dptm) {
        this.dptm = dptm;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public void setHandleMan(String handleMan) {
        this.handleMan = handleMan;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIfSuShe(String ifSuShe) {
        this.ifSuShe = ifSuShe;
    }

    public void setIfTooRuZhi(String ifTooRuZhi) {
        this.ifTooRuZhi = ifTooRuZhi;
    }

    public void setInductionTime(String inductionTime) {
        this.inductionTime = inductionTime;
    }

    public void setInstancyUserName(String instancyUserName) {
        this.instancyUserName = instancyUserName;
    }

    public void setInstancyUserPhone(String instancyUserPhone) {
        this.instancyUserPhone = instancyUserPhone;
    }

    public void setInstancyUserRelation(String instancyUserRelation) {
        this.instancyUserRelation = instancyUserRelation;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setJieShaoRen(String jieShaoRen) {
        this.jieShaoRen = jieShaoRen;
    }

    public void setLastDepartment(String lastDepartment) {
        this.lastDepartment = lastDepartment;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMountTime(String mountTime) {
        this.mountTime = mountTime;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuSheName(String suSheName) {
        this.suSheName = suSheName;
    }

    public void setSurcess(String surcess) {
        this.surcess = surcess;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up in
     * this User; passing null leaves the field null.
     */
    public void setSystemResourcesList(List<Permission> systemResourcesList) {
        this.systemResourcesList = systemResourcesList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserLevelId(String userLevelId) {
        this.userLevelId = userLevelId;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWenhuacd(String wenhuacd) {
        this.wenhuacd = wenhuacd;
    }

    public void setZhaoPinRen(String zhaoPinRen) {
        this.zhaoPinRen = zhaoPinRen;
    }

    public void setZhuJiao(String zhuJiao) {
        this.zhuJiao = zhuJiao;
    }

    public void setfAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    /**
     * Leaves every field null, including the Permission list, so code that iterates
     * getSystemResourcesList must handle null until the setter has run.
     */
    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives null back, so any of the fifty-six string
        // fields may be left unset before parceling.
        dest.writeString(this.checkStatus);
        dest.writeString(this.companyCityName);
        dest.writeString(this.companyName);
        dest.writeString(this.companyCityId);
        dest.writeString(this.employeeNum);
        dest.writeString(this.etId);
        dest.writeString(this.becomeTime);
        dest.writeString(this.msn);
        dest.writeString(this.jieShaoRen);
        dest.writeString(this.pic);
        dest.writeString(this.lastDepartment);
        dest.writeString(this.zhuJiao);
        dest.writeString(this.ifSuShe);
        dest.writeString(this.surcess);
        dest.writeString(this.id);
        dest.writeString(this.lat);
        dest.writeString(this.qq);
        dest.writeString(this.nickName);
        dest.writeString(this.fAddress);
        dest.writeString(this.ip);
        dest.writeString(this.inductionTime);
        // writeParcelable writes the object's class name before its data, or a null marker. A null
        // dptm or department therefore comes back as null from readParcelable, and a non-null one
        // comes back as the class that was written.
        dest.writeParcelable(this.dptm, flags);
        dest.writeParcelable(this.department, flags);
        dest.writeString(this.et);
        dest.writeString(this.becomeStatus);
        dest.writeString(this.weixin);
        dest.writeString(this.zhaoPinRen);
        dest.writeString(this.phone);
        dest.writeString(this.grade);
        dest.writeString(this.mountTime);
        dest.writeString(this.bankCardName);
        dest.writeString(this.status);
        dest.writeString(this.ifTooRuZhi);
        dest.writeString(this.handleMan);
        dest.writeString(this.birthday);
        dest.writeString(this.ctId);
        // Written like the two departments. Its slot between ctId and gender must match the
        // position of the readParcelable call for role in the constructor.
        dest.writeParcelable(this.role, flags);
        dest.writeString(this.gender);
        dest.writeString(this.bankCard);
        dest.writeString(this.accountName);
        dest.writeString(this.openBank);
        dest.writeString(this.gcid);
        dest.writeString(this.remark);
        dest.writeString(this.lon);
        dest.writeString(this.idNumber);
        dest.writeString(this.accountPwd);
        dest.writeString(this.wenhuacd);
        dest.writeString(this.instancyUserName);
        dest.writeString(this.instancyUserPhone);
        dest.writeString(this.email);
        dest.writeString(this.userLevelId);
        dest.writeString(this.bankNumber);
        dest.writeString(this.suSheName);
        dest.writeString(this.instancyUserRelation);
        dest.writeString(this.developId);
        dest.writeString(this.token);
        dest.writeString(this.ct);
        dest.writeString(this.handleId);
        // writeTypedList writes the element count, then each Permission's own parcel output,
        // without class names; a null list is recorded with count -1. For example, a list of three
        // permissions writes 3 followed by three Permission records.
        dest.writeTypedList(this.systemResourcesList);
        // Written last; moving it above the list on only one side would misalign the list count
        // and every value after it.
        dest.writeString(this.accountMark);
    }

    /**
     * Reads the sixty values back in writeToParcel's order. Any field added to the class must be
     * added to both methods at the same position, or every later field is misread.
     */
    protected User(Parcel in) {
        this.checkStatus = in.readString();
        this.companyCityName = in.readString();
        this.companyName = in.readString();
        this.companyCityId = in.readString();
        this.employeeNum = in.readString();
        this.etId = in.readString();
        this.becomeTime = in.readString();
        this.msn = in.readString();
        this.jieShaoRen = in.readString();
        this.pic = in.readString();
        this.lastDepartment = in.readString();
        this.zhuJiao = in.readString();
        this.ifSuShe = in.readString();
        this.surcess = in.readString();
        this.id = in.readString();
        this.lat = in.readString();
        this.qq = in.readString();
        this.nickName = in.readString();
        this.fAddress = in.readString();
        this.ip = in.readString();
        this.inductionTime = in.readString();
        // Uses Department's class loader so that the class name stored by writeParcelable can be
        // resolved, and its CREATOR found, when the Parcel is read.
        this.dptm = in.readParcelable(Department.class.getClassLoader());
        this.department = in.readParcelable(Department.class.getClassLoader());
        this.et = in.readString();
        this.becomeStatus = in.readString();
        this.weixin = in.readString();
        this.zhaoPinRen = in.readString();
        this.phone = in.readString();
        this.grade = in.readString();
        this.mountTime = in.readString();
        this.bankCardName = in.readString();
        this.status = in.readString();
        this.ifTooRuZhi = in.readString();
        this.handleMan = in.readString();
        this.birthday = in.readString();
        this.ctId = in.readString();
        // Same class-loader rule as the departments, applied to Role at the position matching
        // writeToParcel.
        this.role = in.readParcelable(Role.class.getClassLoader());
        this.gender = in.readString();
        this.bankCard = in.readString();
        this.accountName = in.readString();
        this.openBank = in.readString();
        this.gcid = in.readString();
        this.remark = in.readString();
        this.lon = in.readString();
        this.idNumber = in.readString();
        this.accountPwd = in.readString();
        this.wenhuacd = in.readString();
        this.instancyUserName = in.readString();
        this.instancyUserPhone = in.readString();
        this.email = in.readString();
        this.userLevelId = in.readString();
        this.bankNumber = in.readString();
        this.suSheName = in.readString();
        this.instancyUserRelation = in.readString();
        this.developId = in.readString();
        this.token = in.readString();
        this.ct = in.readString();
        this.handleId = in.readString();
        // Rebuilds each element with Permission.CREATOR. It returns null when the stored count is
        // -1, so a null list stays null instead of turning into an empty list.
        this.systemResourcesList = in.createTypedArrayList(Permission.CREATOR);
        // Read last to mirror the write order, where accountMark follows the Permission list.
        this.accountMark = in.readString();
    }

    /**
     * Android's Parcel finds this field by name to rebuild User objects, including when a User is
     * read back through readParcelable, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
