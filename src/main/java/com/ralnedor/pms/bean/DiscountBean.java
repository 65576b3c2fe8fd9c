/*
 * Stores a flat set of string fields named for a discount rule, covering name, amounts, ratios,
 * limits, validity period, status and type, plus two nested lists: child DiscountBean entries and
 * HuXingBean entries. Two boolean flags, isYesNoClick and yesNoSelected, hold selection state
 * beside the string data. Every value passes through a Parcel by position. writeToParcel writes
 * the child list, the strings, the two flags, more strings, the HuXingBean list and the final
 * strings, and the Parcel constructor reads them back in that same order. Children are written and
 * read through DiscountBean's own CREATOR, so a whole tree travels in one Parcel.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscountBean implements Parcelable {
    /**
     * Child beans of the same type. A child can hold its own list, so a bean can form a tree of
     * any depth, and each level is parceled recursively.
     */
    private List<DiscountBean> list;
    private String activeName;
    /**
     * All amounts, ratios and times are strings. Nothing in this class parses or validates them,
     * so conversion and range checks are left to callers.
     */
    private String amountReduced;
    private String condition;
    private String content;
    private String ct;
    private String ctId;
    private String end;
    private String endTime;
    private String et;
    private String etId;
    /**
     * gcId and gcid are two distinct fields with separate getters, setters and Parcel slots;
     * setting one never changes the other.
     */
    private String gcId;
    private String gcid;
    private String id;
    private String isDelete;
    private String limitRatio;
    private String ratio;
    private String simultaneousUse;
    private String start;
    private String startTime;
    private String discountId;
    private String money;
    private String number;
    /**
     * These are the only boolean fields. Each is written as a single byte and read back as true
     * for any nonzero byte.
     */
    private boolean isYesNoClick;
    /**
     * The explicit false matches the Java default, so a bean from the no-argument constructor and
     * one read from a Parcel written with false agree.
     */
    private boolean yesNoSelected=false;
    private String contractPeriod;
    private String houseTypeIds;
    private String minKongzhi;
    private String maxKongzhi;
    private String ratioDes;
    /**
     * Shared by two accessor pairs, getHuXingBean/getHuxingList and setHuXingBean/setHuxingList.
     * Whichever setter runs last wins, and both getters return the same list.
     */
    private java.util.List<HuXingBean> huxingList;
    private String status;
    private String totalBudget;
    private String type;
    private String typeName;
    private String isEffective;

    public String getActiveName() {
        return activeName;
    }

    public String getAmountReduced() {
        return amountReduced;
    }

    public String getCondition() {
        return condition;
    }

    public String getContent() {
        return content;
    }

    public String getContractPeriod() {
        return contractPeriod;
    }

    public String getCt() {
        return ct;
    }

    public String getCtId() {
        return ctId;
    }

    public String getDiscountId() {
        return discountId;
    }

    public String getEnd() {
        return end;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEt() {
        return et;
    }

    public String getEtId() {
        return etId;
    }

    public String getGcId() {
        return gcId;
    }

    public String getGcid() {
        return gcid;
    }

    public String getHouseTypeIds() {
        return houseTypeIds;
    }

    public List<HuXingBean> getHuXingBean() {
        return huxingList;
    }

    public List<HuXingBean> getHuxingList() {
        return huxingList;
    }

    public String getId() {
        return id;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsEffective() {
        return isEffective;
    }

    public String getLimitRatio() {
        return limitRatio;
    }

    public List<DiscountBean> getList() {
        return list;
    }

    public String getMaxKongzhi() {
        return maxKongzhi;
    }

    public String getMinKongzhi() {
        return minKongzhi;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRatioDes() {
        return ratioDes;
    }

    public String getSimultaneousUse() {
        return simultaneousUse;
    }

    public String getStart() {
        return start;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalBudget() {
        return totalBudget;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isYesNoClick() {
        return isYesNoClick;
    }

    public boolean isYesNoSelected() {
        return yesNoSelected;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setAmountReduced(String amountReduced) {
        this.amountReduced = amountReduced;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContractPeriod(String contractPeriod) {
        this.contractPeriod = contractPeriod;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setEtId(String etId) {
        this.etId = etId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setHouseTypeIds(String houseTypeIds) {
        this.houseTypeIds = houseTypeIds;
    }

    public void setHuXingBean(List<HuXingBean> huxingList) {
        this.huxingList = huxingList;
    }

    public void setHuxingList(List<HuXingBean> huxingList) {
        this.huxingList = huxingList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsEffective(String isEffective) {
        this.isEffective = isEffective;
    }

    public void setLimitRatio(String limitRatio) {
        this.limitRatio = limitRatio;
    }

    public void setList(List<DiscountBean> list) {
        this.list = list;
    }

    public void setMaxKongzhi(String maxKongzhi) {
        this.maxKongzhi = maxKongzhi;
    }

    public void setMinKongzhi(String minKongzhi) {
        this.minKongzhi = minKongzhi;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRatioDes(String ratioDes) {
        this.ratioDes = ratioDes;
    }

    public void setSimultaneousUse(String simultaneousUse) {
        this.simultaneousUse = simultaneousUse;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalBudget(String totalBudget) {
        this.totalBudget = totalBudget;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setYesNoClick(boolean yesNoClick) {
        isYesNoClick = yesNoClick;
    }

    public void setYesNoSelected(boolean yesNoSelected) {
        this.yesNoSelected = yesNoSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The child list is written first. Each child writes its whole content, including its own
        // children, before the parent's activeName follows. The reader mirrors this by recursing
        // through CREATOR before it reads any string of the parent. A null list is written as a
        // marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.list);
        dest.writeString(this.activeName);
        dest.writeString(this.amountReduced);
        dest.writeString(this.condition);
        dest.writeString(this.content);
        dest.writeString(this.ct);
        dest.writeString(this.ctId);
        dest.writeString(this.end);
        dest.writeString(this.endTime);
        dest.writeString(this.et);
        dest.writeString(this.etId);
        dest.writeString(this.gcId);
        dest.writeString(this.gcid);
        dest.writeString(this.id);
        dest.writeString(this.isDelete);
        dest.writeString(this.limitRatio);
        dest.writeString(this.ratio);
        dest.writeString(this.simultaneousUse);
        dest.writeString(this.start);
        dest.writeString(this.startTime);
        dest.writeString(this.discountId);
        dest.writeString(this.money);
        dest.writeString(this.number);
        // Each flag becomes one byte, 1 for true and 0 for false, placed between number and
        // contractPeriod; the reader must take these two bytes at that same point.
        dest.writeByte(this.isYesNoClick ? (byte) 1 : (byte) 0);
        dest.writeByte(this.yesNoSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.contractPeriod);
        dest.writeString(this.houseTypeIds);
        dest.writeString(this.minKongzhi);
        dest.writeString(this.maxKongzhi);
        dest.writeString(this.ratioDes);
        // HuXingBean entries are rebuilt by HuXingBean.CREATOR, so HuXingBean's own write and read
        // order must agree for the fields after this list, status through isEffective, to land in
        // the right place.
        dest.writeTypedList(this.huxingList);
        dest.writeString(this.status);
        dest.writeString(this.totalBudget);
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.isEffective);
    }

    public DiscountBean() {
    }

    protected DiscountBean(Parcel in) {
        // The recursion happens here. Each child DiscountBean runs this same constructor on the
        // shared Parcel and consumes exactly what its writeToParcel emitted, so when the call
        // returns the read position is at the parent's activeName.
        this.list = in.createTypedArrayList(DiscountBean.CREATOR);
        this.activeName = in.readString();
        this.amountReduced = in.readString();
        this.condition = in.readString();
        this.content = in.readString();
        this.ct = in.readString();
        this.ctId = in.readString();
        this.end = in.readString();
        this.endTime = in.readString();
        this.et = in.readString();
        this.etId = in.readString();
        this.gcId = in.readString();
        this.gcid = in.readString();
        this.id = in.readString();
        this.isDelete = in.readString();
        this.limitRatio = in.readString();
        this.ratio = in.readString();
        this.simultaneousUse = in.readString();
        this.start = in.readString();
        this.startTime = in.readString();
        this.discountId = in.readString();
        this.money = in.readString();
        this.number = in.readString();
        // Example: a bean with isYesNoClick true and yesNoSelected false writes the bytes 1 then
        // 0, and these two reads restore true then false. Reading them in swapped order would
        // restore the flags swapped.
        this.isYesNoClick = in.readByte() != 0;
        this.yesNoSelected = in.readByte() != 0;
        this.contractPeriod = in.readString();
        this.houseTypeIds = in.readString();
        this.minKongzhi = in.readString();
        this.maxKongzhi = in.readString();
        this.ratioDes = in.readString();
        this.huxingList = in.createTypedArrayList(HuXingBean.CREATOR);
        this.status = in.readString();
        this.totalBudget = in.readString();
        this.type = in.readString();
        this.typeName = in.readString();
        // isEffective is the final slot in both methods. A new field belongs after it in both,
        // written and read with the same type.
        this.isEffective = in.readString();
    }

    /**
     * Used both by Android when a DiscountBean is unparceled and by the Parcel constructor for the
     * child list. As a static final field, it is initialized before any bean is read.
     */
    public static final Parcelable.Creator<DiscountBean> CREATOR = new Parcelable.Creator<DiscountBean>() {
        @Override
        public DiscountBean createFromParcel(Parcel source) {
            return new DiscountBean(source);
        }

        @Override
        public DiscountBean[] newArray(int size) {
            return new DiscountBean[size];
        }
    };
}
