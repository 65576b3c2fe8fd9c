/*
 * Holds a personnel record of identity, contact, banking, employment and login fields plus a
 * nested Department and Role, and moves it between Android components through a Parcel.
 * writeToParcel writes the 53 fields in declaration order, and the protected Parcel constructor
 * reads them back in that identical order. CREATOR is the hook the platform calls to run that
 * constructor. Six fields are ints, two are Parcelables handed to Department and Role, and the
 * other 45 are strings. The accessors do no validation or conversion, so every value, null
 * included, is stored and sent as given.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareToBean implements Parcelable {

    /**
     * Each String field starts as null on a new object and is parcelled with writeString, which
     * preserves null.
     */
    private String employeeNum;
    private String etId;
    private String becomeTime;  //转正时间
    private String msn;
    private String jieShaoRen;
    private String pic;
    private String lastDepartment;
    private String zhuJiao;
    private String ifSuShe;
    private String surcess;
    private String id;
    /**
     * lat and lng are ints, so they cannot hold fractional values, and both read 0 until set.
     */
    private int lat;
    private String qq;
    private int lng;
    private String nickName;
    private String fAddress;
    private String ip;
    private String inductionTime;  //入职时间
    /**
     * dptm and role are the only object-valued fields; each is parcelled by its own class and
     * comes back null if null was written.
     */
    private Department dptm;
    private String et;
    private int becomeStatus; //是否转正
    private String weixin;
    private String zhaoPinRen;
    private String phone;
    private String grade;
    private String mountTime;
    private String bankCardName;
    /**
     * status, gender and wenhuacd are plain ints with no range check, so any int passed to their
     * setters is stored and written as is.
     */
    private int status;
    private String ifTooRuZhi;
    private String handleMan;
    private String birthday;
    private String ctId;
    private Role role;
    private int gender;
    private String bankCard;
    private String accountName;
    private String openBank;
    private String gcid;
    private String remark;
    private String idNumber;
    private String accountPwd;
    private int wenhuacd;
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

    /**
     * Leaves every String and object field null and every int field 0; callers fill the object
     * through the setters before it is parcelled.
     */
    public ShareToBean() {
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

    /**
     * Because becomeStatus is a primitive int, this returns 0 when it was never set, which cannot
     * be told apart from an explicit 0.
     */
    public int getBecomeStatus() {
        return becomeStatus;
    }

    public String getBecomeTime() {
        return becomeTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDevelopId() {
        return developId;
    }

    /**
     * Returns the stored Department reference rather than a copy, so changes made through it alter
     * this object.
     */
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

    public String getFAddress() {
        return fAddress;
    }

    public String getGcid() {
        return gcid;
    }

    public int getGender() {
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

    public int getLat() {
        return lat;
    }

    public int getLng() {
        return lng;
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

    /**
     * Returns the stored Role reference, so, as with getDptm, edits through it are shared with
     * this object.
     */
    public Role getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public String getSuSheName() {
        return suSheName;
    }

    public String getSurcess() {
        return surcess;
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

    public int getWenhuacd() {
        return wenhuacd;
    }

    public String getZhaoPinRen() {
        return zhaoPinRen;
    }

    public String getZhuJiao() {
        return zhuJiao;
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

    public void setBecomeStatus(int becomeStatus) {
        this.becomeStatus = becomeStatus;
    }

    public void setBecomeTime(String becomeTime) {
        this.becomeTime = becomeTime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDevelopId(String developId) {
        this.developId = developId;
    }

    /**
     * Stores the Department reference as given; null is allowed and is written as a null
     * Parcelable.
     */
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

    public void setFAddress(String fAddress) {
        this.fAddress = fAddress;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setGender(int gender) {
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

    public void setLat(int lat) {
        this.lat = lat;
    }

    public void setLng(int lng) {
        this.lng = lng;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuSheName(String suSheName) {
        this.suSheName = suSheName;
    }

    public void setSurcess(String surcess) {
        this.surcess = surcess;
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

    public void setWenhuacd(int wenhuacd) {
        this.wenhuacd = wenhuacd;
    }

    public void setZhaoPinRen(String zhaoPinRen) {
        this.zhaoPinRen = zhaoPinRen;
    }

    public void setZhuJiao(String zhuJiao) {
        this.zhuJiao = zhuJiao;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the constructor reads slot by slot, so any insert,
        // removal or reorder here must be mirrored there, or each later field is read from the
        // wrong slot.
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
        // Ints are interleaved with strings. For example, lat is the twelfth value, after eleven
        // strings, so reading qq before lat on the other side would send an int slot to readString
        // and shift every value after it.
        dest.writeInt(this.lat);
        dest.writeString(this.qq);
        dest.writeInt(this.lng);
        dest.writeString(this.nickName);
        dest.writeString(this.fAddress);
        dest.writeString(this.ip);
        dest.writeString(this.inductionTime);
        // dptm is the nineteenth value; writeParcelable records the Department class name before
        // its data, so the reader can pick the right CREATOR through the class loader it is given.
        dest.writeParcelable(this.dptm, flags);
        dest.writeString(this.et);
        dest.writeInt(this.becomeStatus);
        dest.writeString(this.weixin);
        dest.writeString(this.zhaoPinRen);
        dest.writeString(this.phone);
        dest.writeString(this.grade);
        dest.writeString(this.mountTime);
        dest.writeString(this.bankCardName);
        dest.writeInt(this.status);
        dest.writeString(this.ifTooRuZhi);
        dest.writeString(this.handleMan);
        dest.writeString(this.birthday);
        dest.writeString(this.ctId);
        // role is the thirty-third value and is written the same way as dptm, class name first and
        // then its own writeToParcel output.
        dest.writeParcelable(this.role, flags);
        dest.writeInt(this.gender);
        dest.writeString(this.bankCard);
        dest.writeString(this.accountName);
        dest.writeString(this.openBank);
        dest.writeString(this.gcid);
        dest.writeString(this.remark);
        dest.writeString(this.idNumber);
        dest.writeString(this.accountPwd);
        dest.writeInt(this.wenhuacd);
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
        // handleId is the last of the 53 values; a field appended after it needs a matching read
        // appended after the handleId read in the constructor.
        dest.writeString(this.handleId);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel and relies on that exact
     * layout; there is no length or version check, so a Parcel written with a different field
     * order yields values landing in the wrong fields.
     */
    protected ShareToBean(Parcel in) {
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
        this.lat = in.readInt();
        this.qq = in.readString();
        this.lng = in.readInt();
        this.nickName = in.readString();
        this.fAddress = in.readString();
        this.ip = in.readString();
        this.inductionTime = in.readString();
        // Department's class loader is passed so readParcelable can find the Department CREATOR
        // named in the Parcel; a null written earlier comes back as null.
        this.dptm = in.readParcelable(Department.class.getClassLoader());
        this.et = in.readString();
        this.becomeStatus = in.readInt();
        this.weixin = in.readString();
        this.zhaoPinRen = in.readString();
        this.phone = in.readString();
        this.grade = in.readString();
        this.mountTime = in.readString();
        this.bankCardName = in.readString();
        this.status = in.readInt();
        this.ifTooRuZhi = in.readString();
        this.handleMan = in.readString();
        this.birthday = in.readString();
        this.ctId = in.readString();
        // Same as for dptm, but with Role's class loader, matching the writeParcelable call at the
        // same position.
        this.role = in.readParcelable(Role.class.getClassLoader());
        this.gender = in.readInt();
        this.bankCard = in.readString();
        this.accountName = in.readString();
        this.openBank = in.readString();
        this.gcid = in.readString();
        this.remark = in.readString();
        this.idNumber = in.readString();
        this.accountPwd = in.readString();
        this.wenhuacd = in.readInt();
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
    }

    /**
     * The platform finds CREATOR by name, so it must remain public, static and final; newArray
     * only allocates and leaves every slot null.
     */
    public static final Creator<ShareToBean> CREATOR = new Creator<ShareToBean>() {
        @Override
        public ShareToBean createFromParcel(Parcel source) {
            return new ShareToBean(source);
        }

        @Override
        public ShareToBean[] newArray(int size) {
            return new ShareToBean[size];
        }
    };
}
