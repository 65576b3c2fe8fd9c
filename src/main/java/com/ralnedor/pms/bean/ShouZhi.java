/*
 * Holds one record of sixty-five text fields plus a nested HouseBean and DictionaryBean, and lets
 * it travel between Android components as a Parcelable. Values come in through the setters or the
 * Parcel constructor and go out through the getters or writeToParcel. Nothing is validated, so any
 * field may be null. Amounts such as practicalMoney and unpaidMoney stay as the raw text they
 * arrived in, and two helper getters turn them into floats on demand, returning 0 when the text is
 * missing or cannot be parsed. writeToParcel and the Parcel constructor share one fixed field
 * order, and that order is the only thing tying the two together.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnedor.pms.utils.StringUtil;

/**
 * A plain mutable holder: each getter returns the stored field and each setter overwrites it. The
 * nested beans are held by reference, so a caller that changes the HouseBean returned by getHouse
 * changes this record too.
 */
public class ShouZhi implements Parcelable {
    /**
     * Stored and parcelled on its own; getFullAddress never reads it, so this value and the
     * house's full address can differ.
     */
    private String address;
    private String adoptDepartmentId;
    private String adoptDepartmentName;
    private String adoptDesc;
    private String adoptUserId;
    private String adoptUserName;
    private String affirmDepartment;
    private String affirmStatus;
    private String affirmTime;
    private String auditDepartment;
    private String auditUser;
    private String bankName;
    /**
     * Times such as beginTime and endTime are kept as text and never parsed by this class, so
     * their format is whatever the setter or the parcel supplied.
     */
    private String beginTime;
    private String bigType;
    private String bizPaymentType;
    private String branchBankName;
    private String confirmDesc;
    private String confirmStatus;
    private String confirmTime;
    private String contractNumber;
    private String contractTn;
    private String createIndentType;
    private String ct;
    private String deleteDate;
    private String deleteThoroughlyDate;
    private String deleteThoroughlyWhy;
    private String deleteWhy;
    private String desc;
    private String discountId;
    private String endTime;
    private String et;
    private String etId;
    private String fitmentId;
    private String gcid;
    private String gotoTime;
    private String guestPoolsId;
    /**
     * The nested bean that getFullAddress delegates to; it is written first in the parcel and may
     * be null, in which case getFullAddress also returns null.
     */
    private HouseBean house;
    private String housePoolsId;
    private String id;
    private String indentChengzuId;
    private String indentId;
    private String indentType;
    /**
     * Kept as text here, whereas ShouZhiBean stores its isDelete as an int; nothing in this class
     * interprets the value.
     */
    private String isDelete;
    private String isTodo;
    private String jianMoney;
    private String mianMoney;
    /**
     * Like every amount in this class this is text. Only practicalMoney and unpaidMoney have
     * float-parsing getters, so callers that need money, jianMoney or mianMoney as numbers must
     * parse them themselves.
     */
    private String money;
    private String name;
    private String note;
    private String parenthouseId;
    private String payerName;
    private String payerPhone;
    private String paymentAccountNo;
    private String paymentRemark;
    /**
     * Raw text behind getPracticalMoneyFloat; getPracticalMoney returns it unchanged even when the
     * float getter cannot parse it.
     */
    private String practicalMoney;
    private String predictTime;
    private String printMan;
    private String printStatus;
    private String printTime;
    private String repairId;
    private String tableBankNo;
    private String tableOperateId;
    private String tbsId;
    private String type;
    /**
     * Holds a whole DictionaryBean rather than a plain key, and is the second value in the parcel,
     * right after house.
     */
    private DictionaryBean typeId;
    /**
     * Raw text behind getUnpaidMoneyFloat, which parses it again on every call instead of caching
     * a number.
     */
    private String unpaidMoney;
    private String usedDeposit;

    /**
     * Leaves every field null, so on a fresh instance the float getters return 0.0f and
     * getFullAddress returns null until the setters fill the record.
     */
    public ShouZhi() {
    }

    public String getAddress() {
        return this.address;
    }

    public String getAdoptDepartmentId() {
        return this.adoptDepartmentId;
    }

    public String getAdoptDepartmentName() {
        return this.adoptDepartmentName;
    }

    public String getAdoptDesc() {
        return this.adoptDesc;
    }

    public String getAdoptUserId() {
        return this.adoptUserId;
    }

    public String getAdoptUserName() {
        return this.adoptUserName;
    }

    public String getAffirmDepartment() {
        return this.affirmDepartment;
    }

    public String getAffirmStatus() {
        return this.affirmStatus;
    }

    public String getAffirmTime() {
        return this.affirmTime;
    }

    public String getAuditDepartment() {
        return this.auditDepartment;
    }

    public String getAuditUser() {
        return this.auditUser;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public String getBigType() {
        return this.bigType;
    }

    public String getBizPaymentType() {
        return this.bizPaymentType;
    }

    public String getBranchBankName() {
        return this.branchBankName;
    }

    public String getConfirmDesc() {
        return this.confirmDesc;
    }

    public String getConfirmStatus() {
        return this.confirmStatus;
    }

    public String getConfirmTime() {
        return this.confirmTime;
    }

    public String getContractNumber() {
        return this.contractNumber;
    }

    public String getContractTn() {
        return this.contractTn;
    }

    public String getCreateIndentType() {
        return this.createIndentType;
    }

    public String getCt() {
        return this.ct;
    }

    public String getDeleteDate() {
        return this.deleteDate;
    }

    public String getDeleteThoroughlyDate() {
        return this.deleteThoroughlyDate;
    }

    public String getDeleteThoroughlyWhy() {
        return this.deleteThoroughlyWhy;
    }

    public String getDeleteWhy() {
        return this.deleteWhy;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDiscountId() {
        return this.discountId;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getEt() {
        return this.et;
    }

    public String getEtId() {
        return this.etId;
    }

    public String getFitmentId() {
        return this.fitmentId;
    }

    /**
     * Derives the address from the nested house, not from the address field. The null check keeps
     * a record with no house from throwing; a fresh ShouZhi() returns null here.
     */
    public String getFullAddress() {
        return this.house == null ? null : this.house.getFullAddress();
    }

    public String getGcid() {
        return this.gcid;
    }

    public String getGotoTime() {
        return this.gotoTime;
    }

    public String getGuestPoolsId() {
        return this.guestPoolsId;
    }

    public HouseBean getHouse() {
        return this.house;
    }

    public String getHousePoolsId() {
        return this.housePoolsId;
    }

    public String getId() {
        return this.id;
    }

    public String getIndentChengzuId() {
        return this.indentChengzuId;
    }

    public String getIndentId() {
        return this.indentId;
    }

    public String getIndentType() {
        return this.indentType;
    }

    public String getIsDelete() {
        return this.isDelete;
    }

    public String getIsTodo() {
        return this.isTodo;
    }

    public String getJianMoney() {
        return this.jianMoney;
    }

    public String getMianMoney() {
        return this.mianMoney;
    }

    public String getMoney() {
        return this.money;
    }

    public String getName() {
        return this.name;
    }

    public String getNote() {
        return this.note;
    }

    public String getParenthouseId() {
        return this.parenthouseId;
    }

    public String getPayerName() {
        return this.payerName;
    }

    public String getPayerPhone() {
        return this.payerPhone;
    }

    public String getPaymentAccountNo() {
        return this.paymentAccountNo;
    }

    public String getPaymentRemark() {
        return this.paymentRemark;
    }

    public String getPracticalMoney() {
        return this.practicalMoney;
    }

    /**
     * Parses practicalMoney on each call: "12.5" gives 12.5f, empty or missing text skips parsing,
     * and "abc" throws inside the try and falls back to 0.0f. A returned 0 therefore cannot tell a
     * real zero from bad input. A float keeps only about seven significant digits, so "12345678.9"
     * comes back as 12345679.0.
     */
    public float getPracticalMoneyFloat() {
        // The default result when the text is absent or fails to parse.
        float stringToFloat = 0.0f;
        // Skips parsing, and the stack trace a failed parse would print, whenever
        // StringUtil.isNotEmpty rejects the text.
        if (StringUtil.isNotEmpty(this.practicalMoney)) {
            try {
                // Float.parseFloat trims surrounding whitespace and also accepts forms such as
                // "1e3" (1000.0f) or "NaN", which pass through here unchecked.
                stringToFloat = Float.parseFloat(this.practicalMoney);
            } catch (Exception e) {
                // The failure is only printed; the method still returns the 0.0f default.
                e.printStackTrace();
            }
        }
        return stringToFloat;
    }

    public String getPredictTime() {
        return this.predictTime;
    }

    public String getPrintMan() {
        return this.printMan;
    }

    public String getPrintStatus() {
        return this.printStatus;
    }

    public String getPrintTime() {
        return this.printTime;
    }

    public String getRepairId() {
        return this.repairId;
    }

    public String getTableBankNo() {
        return this.tableBankNo;
    }

    public String getTableOperateId() {
        return this.tableOperateId;
    }

    public String getTbsId() {
        return this.tbsId;
    }

    public String getType() {
        return this.type;
    }

    public DictionaryBean getTypeId() {
        return this.typeId;
    }

    public String getUnpaidMoney() {
        return this.unpaidMoney;
    }

    /**
     * Applies the same rule as getPracticalMoneyFloat to unpaidMoney: "80" gives 80.0f, and
     * missing or unparsable text gives 0.0f. A stack trace is printed only in the unparsable case.
     */
    public float getUnpaidMoneyFloat() {
        float stringToFloat = 0.0f;
        if (StringUtil.isNotEmpty(this.unpaidMoney)) {
            try {
                stringToFloat = Float.parseFloat(this.unpaidMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Bad text yields the same 0.0f as an absent value, so any sum built from these floats
        // counts it as nothing.
        return stringToFloat;
    }

    public String getUsedDeposit() {
        return this.usedDeposit;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdoptDepartmentId(String adoptDepartmentId) {
        this.adoptDepartmentId = adoptDepartmentId;
    }

    public void setAdoptDepartmentName(String adoptDepartmentName) {
        this.adoptDepartmentName = adoptDepartmentName;
    }

    public void setAdoptDesc(String adoptDesc) {
        this.adoptDesc = adoptDesc;
    }

    public void setAdoptUserId(String adoptUserId) {
        this.adoptUserId = adoptUserId;
    }

    public void setAdoptUserName(String adoptUserName) {
        this.adoptUserName = adoptUserName;
    }

    public void setAffirmDepartment(String affirmDepartment) {
        this.affirmDepartment = affirmDepartment;
    }

    public void setAffirmStatus(String affirmStatus) {
        this.affirmStatus = affirmStatus;
    }

    public void setAffirmTime(String affirmTime) {
        this.affirmTime = affirmTime;
    }

    public void setAuditDepartment(String auditDepartment) {
        this.auditDepartment = auditDepartment;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBigType(String bigType) {
        this.bigType = bigType;
    }

    public void setBizPaymentType(String bizPaymentType) {
        this.bizPaymentType = bizPaymentType;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public void setConfirmDesc(String confirmDesc) {
        this.confirmDesc = confirmDesc;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setContractTn(String contractTn) {
        this.contractTn = contractTn;
    }

    public void setCreateIndentType(String createIndentType) {
        this.createIndentType = createIndentType;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setDeleteDate(String deleteDate) {
        this.deleteDate = deleteDate;
    }

    public void setDeleteThoroughlyDate(String deleteThoroughlyDate) {
        this.deleteThoroughlyDate = deleteThoroughlyDate;
    }

    public void setDeleteThoroughlyWhy(String deleteThoroughlyWhy) {
        this.deleteThoroughlyWhy = deleteThoroughlyWhy;
    }

    public void setDeleteWhy(String deleteWhy) {
        this.deleteWhy = deleteWhy;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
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

    public void setFitmentId(String fitmentId) {
        this.fitmentId = fitmentId;
    }

    public void setGcid(String gcid) {
        this.gcid = gcid;
    }

    public void setGotoTime(String gotoTime) {
        this.gotoTime = gotoTime;
    }

    public void setGuestPoolsId(String guestPoolsId) {
        this.guestPoolsId = guestPoolsId;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public void setHousePoolsId(String housePoolsId) {
        this.housePoolsId = housePoolsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndentChengzuId(String indentChengzuId) {
        this.indentChengzuId = indentChengzuId;
    }

    public void setIndentId(String indentId) {
        this.indentId = indentId;
    }

    public void setIndentType(String indentType) {
        this.indentType = indentType;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsTodo(String isTodo) {
        this.isTodo = isTodo;
    }

    public void setJianMoney(String jianMoney) {
        this.jianMoney = jianMoney;
    }

    public void setMianMoney(String mianMoney) {
        this.mianMoney = mianMoney;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParenthouseId(String parenthouseId) {
        this.parenthouseId = parenthouseId;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public void setPaymentAccountNo(String paymentAccountNo) {
        this.paymentAccountNo = paymentAccountNo;
    }

    public void setPaymentRemark(String paymentRemark) {
        this.paymentRemark = paymentRemark;
    }

    public void setPracticalMoney(String practicalMoney) {
        this.practicalMoney = practicalMoney;
    }

    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }

    public void setPrintMan(String printMan) {
        this.printMan = printMan;
    }

    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public void setTableBankNo(String tableBankNo) {
        this.tableBankNo = tableBankNo;
    }

    public void setTableOperateId(String tableOperateId) {
        this.tableOperateId = tableOperateId;
    }

    public void setTbsId(String tbsId) {
        this.tbsId = tbsId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the passed DictionaryBean by reference under typeId.
     */
    public void setTypeId(DictionaryBean dictionaryBean) {
        this.typeId = dictionaryBean;
    }

    public void setUnpaidMoney(String unpaidMoney) {
        this.unpaidMoney = unpaidMoney;
    }

    public void setUsedDeposit(String usedDeposit) {
        this.usedDeposit = usedDeposit;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors for this object itself.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two nested beans first, then all sixty-five string fields, in a fixed order that
     * is not the declaration order. The Parcel constructor reads by position, so any field added,
     * removed or moved here must change the same way there, or every later value shifts into the
     * wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the bean's class name and contents, or a null marker when house
        // is null, so a record without a house still round-trips.
        dest.writeParcelable(this.house, flags);
        dest.writeParcelable(this.typeId, flags);
        // writeString accepts null and readString gives it back as null, so unset fields survive
        // the round trip unchanged.
        dest.writeString(this.auditDepartment);
        dest.writeString(this.deleteWhy);
        dest.writeString(this.etId);
        dest.writeString(this.adoptUserName);
        dest.writeString(this.type);
        dest.writeString(this.parenthouseId);
        dest.writeString(this.confirmDesc);
        dest.writeString(this.deleteThoroughlyWhy);
        dest.writeString(this.mianMoney);
        dest.writeString(this.indentType);
        dest.writeString(this.printMan);
        dest.writeString(this.confirmStatus);
        dest.writeString(this.contractTn);
        dest.writeString(this.id);
        dest.writeString(this.beginTime);
        dest.writeString(this.payerName);
        dest.writeString(this.paymentRemark);
        dest.writeString(this.practicalMoney);
        dest.writeString(this.unpaidMoney);
        dest.writeString(this.contractNumber);
        dest.writeString(this.confirmTime);
        dest.writeString(this.indentChengzuId);
        dest.writeString(this.tableBankNo);
        dest.writeString(this.et);
        dest.writeString(this.guestPoolsId);
        dest.writeString(this.housePoolsId);
        dest.writeString(this.name);
        dest.writeString(this.auditUser);
        dest.writeString(this.adoptDesc);
        dest.writeString(this.tableOperateId);
        dest.writeString(this.isTodo);
        dest.writeString(this.affirmDepartment);
        dest.writeString(this.discountId);
        dest.writeString(this.paymentAccountNo);
        dest.writeString(this.affirmTime);
        dest.writeString(this.desc);
        dest.writeString(this.note);
        dest.writeString(this.payerPhone);
        dest.writeString(this.createIndentType);
        dest.writeString(this.gcid);
        dest.writeString(this.repairId);
        dest.writeString(this.tbsId);
        dest.writeString(this.indentId);
        dest.writeString(this.deleteThoroughlyDate);
        dest.writeString(this.adoptDepartmentName);
        dest.writeString(this.deleteDate);
        dest.writeString(this.fitmentId);
        dest.writeString(this.jianMoney);
        dest.writeString(this.address);
        dest.writeString(this.printStatus);
        dest.writeString(this.adoptDepartmentId);
        dest.writeString(this.isDelete);
        dest.writeString(this.predictTime);
        dest.writeString(this.branchBankName);
        dest.writeString(this.ct);
        dest.writeString(this.gotoTime);
        dest.writeString(this.money);
        dest.writeString(this.usedDeposit);
        dest.writeString(this.bankName);
        dest.writeString(this.affirmStatus);
        dest.writeString(this.bigType);
        dest.writeString(this.endTime);
        dest.writeString(this.adoptUserId);
        dest.writeString(this.printTime);
        // The last value in the stream; anything appended after it must also be read after
        // bizPaymentType in the constructor.
        dest.writeString(this.bizPaymentType);
    }

    /**
     * Rebuilds a record by reading values in exactly the order writeToParcel wrote them.
     * Reordering the string reads does not throw; it silently puts text into the wrong fields.
     */
    protected ShouZhi(Parcel in) {
        // The nested bean's own class loader lets readParcelable resolve the class name stored by
        // writeParcelable; the cast matches the type written in this slot.
        this.house = (HouseBean) in.readParcelable(HouseBean.class.getClassLoader());
        // Reads the second slot; what comes back, including null, is whatever DictionaryBean's own
        // parcel logic restores.
        this.typeId = (DictionaryBean) in.readParcelable(DictionaryBean.class.getClassLoader());
        this.auditDepartment = in.readString();
        this.deleteWhy = in.readString();
        this.etId = in.readString();
        this.adoptUserName = in.readString();
        this.type = in.readString();
        this.parenthouseId = in.readString();
        this.confirmDesc = in.readString();
        this.deleteThoroughlyWhy = in.readString();
        this.mianMoney = in.readString();
        this.indentType = in.readString();
        this.printMan = in.readString();
        this.confirmStatus = in.readString();
        this.contractTn = in.readString();
        this.id = in.readString();
        this.beginTime = in.readString();
        this.payerName = in.readString();
        this.paymentRemark = in.readString();
        this.practicalMoney = in.readString();
        this.unpaidMoney = in.readString();
        this.contractNumber = in.readString();
        this.confirmTime = in.readString();
        this.indentChengzuId = in.readString();
        this.tableBankNo = in.readString();
        this.et = in.readString();
        this.guestPoolsId = in.readString();
        this.housePoolsId = in.readString();
        this.name = in.readString();
        this.auditUser = in.readString();
        this.adoptDesc = in.readString();
        this.tableOperateId = in.readString();
        this.isTodo = in.readString();
        this.affirmDepartment = in.readString();
        this.discountId = in.readString();
        this.paymentAccountNo = in.readString();
        this.affirmTime = in.readString();
        this.desc = in.readString();
        this.note = in.readString();
        this.payerPhone = in.readString();
        this.createIndentType = in.readString();
        this.gcid = in.readString();
        this.repairId = in.readString();
        this.tbsId = in.readString();
        this.indentId = in.readString();
        this.deleteThoroughlyDate = in.readString();
        this.adoptDepartmentName = in.readString();
        this.deleteDate = in.readString();
        this.fitmentId = in.readString();
        this.jianMoney = in.readString();
        this.address = in.readString();
        this.printStatus = in.readString();
        this.adoptDepartmentId = in.readString();
        this.isDelete = in.readString();
        this.predictTime = in.readString();
        this.branchBankName = in.readString();
        this.ct = in.readString();
        this.gotoTime = in.readString();
        this.money = in.readString();
        this.usedDeposit = in.readString();
        this.bankName = in.readString();
        this.affirmStatus = in.readString();
        this.bigType = in.readString();
        this.endTime = in.readString();
        this.adoptUserId = in.readString();
        this.printTime = in.readString();
        // Matches the last write; reading more or fewer values than were written leaves the parcel
        // position wrong for anything the caller reads next.
        this.bizPaymentType = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so it must
     * keep that name and those modifiers.
     */
    public static final Creator<ShouZhi> CREATOR = new Creator<ShouZhi>() {
        public ShouZhi createFromParcel(Parcel source) {
            return new ShouZhi(source);
        }

        // Returns an array of nulls of the requested size for the framework to fill.
        public ShouZhi[] newArray(int size) {
            return new ShouZhi[size];
        }
    };
}
