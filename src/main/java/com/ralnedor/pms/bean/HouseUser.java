/*
 * Holds one HouseUser profile as thirty-seven nullable String fields plus one DictionaryBean
 * channelSource, and passes it between Android components as a Parcelable. writeToParcel emits the
 * thirty-seven strings in the order the fields are declared and then channelSource. The protected
 * Parcel constructor reads in exactly that order, and CREATOR is how Android reaches that
 * constructor. Because every slot but the last is a String, a mismatch between the two lists does
 * not fail; it shifts values into the wrong fields instead. Any new field must therefore be added
 * at the same position in both.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseUser implements Parcelable {

    /**
     * The fields are declared in the same order in which they are parceled. Declaration order is
     * therefore a direct checklist when comparing writeToParcel with the Parcel constructor.
     */
    private String certificateType;
    private String ctId;
    private String cardName;
    private String gender;
    private String nation;
    private String etId;
    private String gcid;
    private String type;
    private String cardNo;
    private String travelType;
    private String emergencyPeoRelation;
    private String password;
    private String wenhuacd;
    private String weiXin;
    private String nickname;
    private String emergencyPeoPhone;
    private String id;
    private String shenFenType;
    private String email;
    private String fangWuChanQuan;
    private String homeAddress;
    private String qq;
    private String workUnit;
    private String hometown;
    private String cardType;
    private String cardTypeZhihang;
    private String phoneBeiyong;
    private String sfzNo;
    /**
     * et and ct are ordinary string fields like the rest. They sit at slots 29 and 30 of the
     * string sequence.
     */
    private String et;
    private String ct;
    private String emergencyPeo;
    private String nationality;
    private String phone;
    private String job;
    private String maritalStatus;
    private String username;
    private String hobby;
    /**
     * This is the one non-String field. It is parceled last, with writeParcelable, and may be
     * null.
     */
    private DictionaryBean channelSource;

    /**
     * Getters return the stored reference directly, so any field that was never set, or was
     * parceled as null, comes back as null. Callers must check before dereferencing.
     */
    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeZhihang() {
        return cardTypeZhihang;
    }

    public String getCertificateType() {
        return certificateType;
    }

    /**
     * 渠道来源
     */
    public DictionaryBean getChannelSource() {
        return channelSource;
    }

    /**
     * Returns the ct string exactly as stored by setCt or restored from a parcel.
     */
    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyPeo() {
        return emergencyPeo;
    }

    public String getEmergencyPeoPhone() {
        return emergencyPeoPhone;
    }

    public String getEmergencyPeoRelation() {
        return emergencyPeoRelation;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getFangWuChanQuan() {
        return fangWuChanQuan;
    }

    public String getGcid() {
        return gcid;
    }

    public String getGender() {
        return gender;
    }

    public String getHobby() {
        return hobby;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getHometown() {
        return hometown;
    }

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getNation() {
        return nation;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneBeiyong() {
        return phoneBeiyong;
    }

    public String getQq() {
        return qq;
    }

    public String getSfzNo() {
        return sfzNo;
    }

    public String getShenFenType() {
        return shenFenType;
    }

    public String getTravelType() {
        return travelType;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public String getWenhuacd() {
        return wenhuacd;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    /**
     * Setters assign without validation or trimming. An empty string and null stay distinct, and
     * both survive a parcel round trip.
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeZhihang(String cardTypeZhihang) {
        this.cardTypeZhihang = cardTypeZhihang;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * Stores the reference as given, without a copy. Later changes to that DictionaryBean are
     * visible through getChannelSource and go into any parcel written afterwards.
     */
    public void setChannelSource(DictionaryBean channelSource) {
        this.channelSource = channelSource;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyPeo(String emergencyPeo) {
        this.emergencyPeo = emergencyPeo;
    }

    public void setEmergencyPeoPhone(String emergencyPeoPhone) {
        this.emergencyPeoPhone = emergencyPeoPhone;
    }

    public void setEmergencyPeoRelation(String emergencyPeoRelation) {
        this.emergencyPeoRelation = emergencyPeoRelation;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setFangWuChanQuan(String fangWuChanQuan) {
        this.fangWuChanQuan = fangWuChanQuan;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneBeiyong(String phoneBeiyong) {
        this.phoneBeiyong = phoneBeiyong;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setSfzNo(String sfzNo) {
        this.sfzNo = sfzNo;
    }

    public void setShenFenType(String shenFenType) {
        this.shenFenType = shenFenType;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    public void setWenhuacd(String wenhuacd) {
        this.wenhuacd = wenhuacd;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    /**
     * The no-arg constructor leaves all thirty-eight fields null. A bean built this way and
     * parceled straight away restores as thirty-seven null strings and a null channelSource.
     */
    public HouseUser() {
    }


    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel content carries no file descriptors. channelSource
        // is written as an ordinary Parcelable.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings go first, in declaration order: certificateType is slot 1, id is slot 17 and
        // hobby is slot 37. Each write must keep its position to match the reads below.
        dest.writeString(this.certificateType);
        dest.writeString(this.ctId);
        dest.writeString(this.cardName);
        dest.writeString(this.gender);
        dest.writeString(this.nation);
        dest.writeString(this.etId);
        dest.writeString(this.gcid);
        dest.writeString(this.type);
        dest.writeString(this.cardNo);
        dest.writeString(this.travelType);
        dest.writeString(this.emergencyPeoRelation);
        // password is written into the parcel like every other string field and is restored
        // unchanged by the matching readString.
        dest.writeString(this.password);
        dest.writeString(this.wenhuacd);
        dest.writeString(this.weiXin);
        dest.writeString(this.nickname);
        dest.writeString(this.emergencyPeoPhone);
        dest.writeString(this.id);
        dest.writeString(this.shenFenType);
        dest.writeString(this.email);
        dest.writeString(this.fangWuChanQuan);
        dest.writeString(this.homeAddress);
        dest.writeString(this.qq);
        dest.writeString(this.workUnit);
        dest.writeString(this.hometown);
        dest.writeString(this.cardType);
        dest.writeString(this.cardTypeZhihang);
        dest.writeString(this.phoneBeiyong);
        dest.writeString(this.sfzNo);
        dest.writeString(this.et);
        dest.writeString(this.ct);
        dest.writeString(this.emergencyPeo);
        dest.writeString(this.nationality);
        dest.writeString(this.phone);
        dest.writeString(this.job);
        dest.writeString(this.maritalStatus);
        dest.writeString(this.username);
        dest.writeString(this.hobby);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when channelSource is null. This lets the reader rebuild the right type or restore null.
        dest.writeParcelable(this.channelSource, flags);
    }

    /**
     * Must mirror writeToParcel one for one: thirty-seven readString calls, then readParcelable
     * for the thirty-eighth slot. Reading the parcelable any earlier would misread the string
     * data.
     */
    protected HouseUser(Parcel in) {
        this.certificateType = in.readString();
        this.ctId = in.readString();
        this.cardName = in.readString();
        this.gender = in.readString();
        this.nation = in.readString();
        this.etId = in.readString();
        this.gcid = in.readString();
        this.type = in.readString();
        this.cardNo = in.readString();
        this.travelType = in.readString();
        this.emergencyPeoRelation = in.readString();
        this.password = in.readString();
        this.wenhuacd = in.readString();
        this.weiXin = in.readString();
        this.nickname = in.readString();
        this.emergencyPeoPhone = in.readString();
        // id is read as slot 17, matching writeToParcel, where it follows emergencyPeoPhone and
        // precedes shenFenType.
        this.id = in.readString();
        this.shenFenType = in.readString();
        this.email = in.readString();
        this.fangWuChanQuan = in.readString();
        this.homeAddress = in.readString();
        this.qq = in.readString();
        this.workUnit = in.readString();
        this.hometown = in.readString();
        this.cardType = in.readString();
        this.cardTypeZhihang = in.readString();
        this.phoneBeiyong = in.readString();
        this.sfzNo = in.readString();
        this.et = in.readString();
        this.ct = in.readString();
        this.emergencyPeo = in.readString();
        this.nationality = in.readString();
        this.phone = in.readString();
        this.job = in.readString();
        this.maritalStatus = in.readString();
        this.username = in.readString();
        this.hobby = in.readString();
        // The DictionaryBean class loader lets readParcelable resolve the class named in the
        // parcel. readParcelable returns null when null was written, so channelSource may still be
        // null after a round trip.
        this.channelSource = in.readParcelable(DictionaryBean.class.getClassLoader());
    }

    /**
     * Parcel calls createFromParcel for each HouseUser it unmarshals. newArray only allocates an
     * array of nulls of the requested length.
     */
    public static final Parcelable.Creator<HouseUser> CREATOR = new Parcelable.Creator<HouseUser>() {
        @Override
        public HouseUser createFromParcel(Parcel source) {
            return new HouseUser(source);
        }

        @Override
        public HouseUser[] newArray(int size) {
            return new HouseUser[size];
        }
    };
}
