/*
 * Holds one customer record for an appointment: contact details, classification codes, follow-up
 * history, housing requirements, location ids with their names, and deal figures such as deposit,
 * rent and lease dates. Setters fill it, and it moves between Android components as a Parcelable.
 * writeToParcel flattens every field in a fixed sequence, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence. Most values are strings. The
 * source and urgency entries are nested DictionaryBean objects that are written with their class
 * names.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentDetailBean implements Parcelable {

    // IS_TRUN_POOL
    private String isTrunPool;
    // 公司用户ID
    private String id;
    //客户姓名
    private String name;
    /**
     * Stored exactly as given; this class runs no format check on phone, sex or weixin.
     */
    private String phone;
    /**
     * CUST_SOURCE_TYPE
     * 客源扩展字段
     * 参考CUST_SOURCE_TYPE
     */
    private DictionaryBean custSource;
    private String sex;
    /**
     * CUST_TYPE
     * 客户类型
     * 参考CUST_TYPE
     */
    private String custType;
    /**
     * 客源渠道
     */
    private String custSourceType;
    private String weixin;
    /**
     * CARE_FOLLOWSTATE
     * 服务状态
     * 参考CARE_FOLLOWSTATE
     */
    private String processState;
    /**
     * Like the other time fields, this is plain text that is never parsed or ordered here, so any
     * date format the caller uses passes through unchanged.
     */
    private String seeTime;
    private String followTime;
    /**
     * 追踪内容
     */
    private String followContent;
    private String followPerson;
    /**
     * needArea and needBusiness are display names; their ids below are set separately, and
     * changing one does not update the other.
     */
    private String needArea;
    private String needBusiness;
    /**
     * 求租位置
     */
    private String needAddress;
    /**
     * 户型需求
     * 参考NEED_TYPE
     */
    private String needType;
    /**
     * Both price bounds are set on their own as text, so a caller must parse them before comparing
     * the two numerically.
     */
    private String needMinPrice;
    private String needMaxPrice;
    /**
     * 租期（多长时间）
     */
    private String needLiveTime;
    private String needRemark;
    private String etId;
    /**
     * 紧急程度
     * 参考CUST_URGENT
     */
    private DictionaryBean urgent;
    /**
     * cityId travels beside cityName, but the two are assigned independently; nothing here keeps
     * an id and its name in step.
     */
    private String cityId;
    private String needAreaId;
    private String needBusinessId;
    private String cityName;
    /**
     * 追踪方式
     * 参考CARE_FOLLOWTYPE
     */
    private String followType;
    /**
     * Set independently of followType; this class derives neither one from the other.
     */
    private String guFollowTypeName;
    /**
     * 定金
     */
    private String deposit;
    /**
     * 预计入住时间
     */
    private String estimateLiveTime;
    /**
     * 租金
     */
    private String rent;
    /**
     * 租赁开始时间
     */
    private String leaseStartTime;
    /**
     * 租赁结束时间
     */
    private String leaseEndTime;

    /**
     * Every field stays null until a setter or the Parcel constructor assigns it.
     */
    public AppointmentDetailBean() {
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns the nested object itself, so edits to it change this bean; the same holds for
     * getUrgent.
     */
    public DictionaryBean getCustSource() {
        return custSource;
    }

    public String getCustSourceType() {
        return custSourceType;
    }

    public String getCustType() {
        return custType;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getEstimateLiveTime() {
        return estimateLiveTime;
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

    public String getFollowTime() {
        return followTime;
    }

    public String getFollowType() {
        return followType;
    }

    public String getGuFollowTypeName() {
        return guFollowTypeName;
    }

    public String getId() {
        return id;
    }

    public String getIsTrunPool() {
        return isTrunPool;
    }

    public String getLeaseEndTime() {
        return leaseEndTime;
    }

    public String getLeaseStartTime() {
        return leaseStartTime;
    }

    public String getName() {
        return name;
    }

    public String getNeedAddress() {
        return needAddress;
    }

    public String getNeedArea() {
        return needArea;
    }

    public String getNeedAreaId() {
        return needAreaId;
    }

    public String getNeedBusiness() {
        return needBusiness;
    }

    public String getNeedBusinessId() {
        return needBusinessId;
    }

    public String getNeedLiveTime() {
        return needLiveTime;
    }

    public String getNeedMaxPrice() {
        return needMaxPrice;
    }

    public String getNeedMinPrice() {
        return needMinPrice;
    }

    public String getNeedRemark() {
        return needRemark;
    }

    public String getNeedType() {
        return needType;
    }

    public String getPhone() {
        return phone;
    }

    public String getProcessState() {
        return processState;
    }

    public String getRent() {
        return rent;
    }

    public String getSeeTime() {
        return seeTime;
    }

    public String getSex() {
        return sex;
    }

    public DictionaryBean getUrgent() {
        return urgent;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCustSource(DictionaryBean custSource) {
        this.custSource = custSource;
    }

    public void setCustSourceType(String custSourceType) {
        this.custSourceType = custSourceType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setEstimateLiveTime(String estimateLiveTime) {
        this.estimateLiveTime = estimateLiveTime;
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

    public void setFollowTime(String followTime) {
        this.followTime = followTime;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setGuFollowTypeName(String guFollowTypeName) {
        this.guFollowTypeName = guFollowTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTrunPool(String isTrunPool) {
        this.isTrunPool = isTrunPool;
    }

    public void setLeaseEndTime(String leaseEndTime) {
        this.leaseEndTime = leaseEndTime;
    }

    public void setLeaseStartTime(String leaseStartTime) {
        this.leaseStartTime = leaseStartTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedAddress(String needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedArea(String needArea) {
        this.needArea = needArea;
    }

    public void setNeedAreaId(String needAreaId) {
        this.needAreaId = needAreaId;
    }

    public void setNeedBusiness(String needBusiness) {
        this.needBusiness = needBusiness;
    }

    public void setNeedBusinessId(String needBusinessId) {
        this.needBusinessId = needBusinessId;
    }

    public void setNeedLiveTime(String needLiveTime) {
        this.needLiveTime = needLiveTime;
    }

    public void setNeedMaxPrice(String needMaxPrice) {
        this.needMaxPrice = needMaxPrice;
    }

    public void setNeedMinPrice(String needMinPrice) {
        this.needMinPrice = needMinPrice;
    }

    public void setNeedRemark(String needRemark) {
        this.needRemark = needRemark;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUrgent(DictionaryBean urgent) {
        this.urgent = urgent;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    @Override
    public int describeContents() {
        // Zero, because no flattened value is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor exactly. If a string were inserted after phone
        // here but not in the reader, the read for custSource would consume that string's bytes,
        // and every field after it would be misaligned.
        dest.writeString(this.isTrunPool);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        // writeParcelable stores the class name before the object's fields so the reader can pick
        // its creator; a null custSource is read back as null.
        dest.writeParcelable(this.custSource, flags);
        dest.writeString(this.sex);
        dest.writeString(this.custType);
        dest.writeString(this.custSourceType);
        dest.writeString(this.weixin);
        dest.writeString(this.processState);
        dest.writeString(this.seeTime);
        dest.writeString(this.followTime);
        dest.writeString(this.followContent);
        dest.writeString(this.followPerson);
        dest.writeString(this.needArea);
        dest.writeString(this.needBusiness);
        dest.writeString(this.needAddress);
        dest.writeString(this.needType);
        dest.writeString(this.needMinPrice);
        dest.writeString(this.needMaxPrice);
        dest.writeString(this.needLiveTime);
        dest.writeString(this.needRemark);
        dest.writeString(this.etId);
        // urgent uses the same nested form as custSource, with the same null handling.
        dest.writeParcelable(this.urgent, flags);
        dest.writeString(this.cityId);
        dest.writeString(this.needAreaId);
        dest.writeString(this.needBusinessId);
        dest.writeString(this.cityName);
        dest.writeString(this.followType);
        dest.writeString(this.guFollowTypeName);
        dest.writeString(this.deposit);
        dest.writeString(this.estimateLiveTime);
        dest.writeString(this.rent);
        dest.writeString(this.leaseStartTime);
        // This is the last value written; a field added at the end here must also be read last in
        // the constructor.
        dest.writeString(this.leaseEndTime);
    }

    /**
     * Reached through CREATOR; it mirrors writeToParcel line for line.
     */
    protected AppointmentDetailBean(Parcel in) {
        this.isTrunPool = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        // DictionaryBean's own class loader resolves the class name that writeParcelable stored.
        this.custSource = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.sex = in.readString();
        this.custType = in.readString();
        this.custSourceType = in.readString();
        this.weixin = in.readString();
        this.processState = in.readString();
        this.seeTime = in.readString();
        this.followTime = in.readString();
        this.followContent = in.readString();
        this.followPerson = in.readString();
        this.needArea = in.readString();
        this.needBusiness = in.readString();
        this.needAddress = in.readString();
        this.needType = in.readString();
        this.needMinPrice = in.readString();
        this.needMaxPrice = in.readString();
        this.needLiveTime = in.readString();
        this.needRemark = in.readString();
        this.etId = in.readString();
        this.urgent = in.readParcelable(DictionaryBean.class.getClassLoader());
        this.cityId = in.readString();
        this.needAreaId = in.readString();
        this.needBusinessId = in.readString();
        this.cityName = in.readString();
        this.followType = in.readString();
        this.guFollowTypeName = in.readString();
        this.deposit = in.readString();
        this.estimateLiveTime = in.readString();
        this.rent = in.readString();
        this.leaseStartTime = in.readString();
        this.leaseEndTime = in.readString();
    }

    /**
     * Android finds this public static field by name when it rebuilds instances or typed arrays
     * from a Parcel.
     */
    public static final Creator<AppointmentDetailBean> CREATOR = new Creator<AppointmentDetailBean>() {
        @Override
        public AppointmentDetailBean createFromParcel(Parcel source) {
            return new AppointmentDetailBean(source);
        }

        @Override
        public AppointmentDetailBean[] newArray(int size) {
            return new AppointmentDetailBean[size];
        }
    };
}
