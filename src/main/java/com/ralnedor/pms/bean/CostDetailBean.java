/*
 * Holds one cost record as a plain Android Parcelable data object, with ten nested Parcelable
 * beans: HouseBean, four phone/nickName/id holders, four id/type/value/key/mark holders and a
 * department holder. Callers fill an instance through the no-argument constructor and the setters,
 * and read it back through the getters, which neither validate nor convert anything. writeToParcel
 * flattens the object by writing each field in declaration order, and hands each nested bean to
 * its own writeToParcel through writeParcelable. The protected Parcel constructor reads that same
 * sequence back, and CREATOR is the hook Android calls to run it. A Parcel stores values without
 * names, so each writer and its reader must stay in the same order with the same types.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level record with 93 fields: 76 Strings, 7 ints and 10 nested beans. Only writeToParcel and
 * the Parcel constructor do real work; the rest is storage. Adding a field takes four matching
 * edits: the declaration, the accessors, a write at the right spot in writeToParcel and a read at
 * the same spot in the Parcel constructor.
 */
public class CostDetailBean implements Parcelable {


    /**
     * The order of these declarations is also the order on the wire. writeToParcel and the Parcel
     * constructor walk this list top to bottom, so moving a line here is harmless, but moving a
     * write or a read without its partner is not.
     */
    private String paymentPhone;
    private String auditDepartment;
    private String deleteWhy;
    /**
     * Nested beans such as this one may be null. A null travels through writeParcelable as a null
     * marker and comes back as null, so it is never replaced with an empty bean.
     */
    private FinalApprovalUserBean finalApprovalUser;
    private PayeeAccountTypeBean payeeAccountType;
    private String etId;
    private String adoptUserName;
    /**
     * Int fields default to 0 when never set. After a round trip through a Parcel, a missing value
     * and an explicit 0 look the same.
     */
    private int type;
    private String billNum;
    private String parenthouseId;
    private String confirmDesc;
    private String deleteThoroughlyWhy;
    /**
     * Amount-like values such as this one are kept as text exactly as received. Nothing in this
     * class parses them, rounds them or checks them against one another.
     */
    private String mianMoney;
    private int indentType;
    private String printMan;
    private String confirmStatus;
    private String contractTn;
    private String id;
    private String beginTime;
    private String paymentName;
    private String paymentDesc;
    private AffirmUserBean affirmUser;
    private String practicalMoney;
    private String paymentAccountNo;
    private String contractNumber;
    private String confirmTime;
    private String bizPaymentType;
    private String badi;
    private String indentChengzuId;
    private String tableBankNo;
    private String et;
    private String guestPoolsId;
    private String finalApprovalDesc;
    private CreateDepartmentBean createDepartment;
    private String housePoolsId;
    private String name;
    private AuditUserBean auditUser;
    private String adoptDesc;
    private String tableOperateId;
    private PaymentMethodBean paymentMethod;
    private String isTodo;
    private String branchBankName;
    private TypeIdBean typeId;
    private String payeeAccount;
    private String affirmDepartment;
    private String discountId;
    private String paymentAccount;
    private String corporateAccountId;
    private String affirmTime;
    private String desc;
    private String note;
    private CtIdBean ctId;
    private String payeePhone;
    private String houseId;
    private String createIndentType;
    private PaymentAccountTypeBean paymentAccountType;
    private String gcid;
    private String repairId;
    private String bankName;
    /**
     * The largest nested object. Its 33 fields are written inside the same Parcel by
     * HouseBean.writeToParcel, so a change to HouseBean's order shifts nothing in this class's own
     * sequence.
     */
    private HouseBean house;
    private String tbsId;
    private String payeeName;
    private int isCorrelation;
    private String indentId;
    private String payerName;
    private String deleteThoroughlyDate;
    private String adoptDepartmentName;
    private String deleteDate;
    private String fitmentId;
    private String jianMoney;
    private String address;
    private String payeeBankCard;
    private String payeeDesc;
    private int printStatus;
    private String adoptDepartmentId;
    private String paymentRemark;
    private int isDelete;
    private String predictTime;
    private String payerPhone;
    private String paymentOpenBank;
    private String ct;
    private String gotoTime;
    private String affirmDesc;
    /**
     * Unlike the String amounts around it, this one is a 32-bit int. It goes through writeInt and
     * readInt, so values outside the int range cannot be stored, and a never-set value reads as 0.
     */
    private int money;
    private String paymentBankCard;
    private String affirmStatus;
    private int bigType;
    private String usedDeposit;
    private String finalApprovalTime;
    private String endTime;
    private String payeeOpenBank;
    private String adoptUserId;
    private String printTime;

    /**
     * Leaves every String and nested bean null and every int 0. Callers that build an instance
     * this way rely on the setters for all content. Parceling such an empty object still works,
     * because null Strings and null beans both survive a round trip.
     */
    public CostDetailBean() {
    }

    /**
     * From here to the first setter, each getter returns its field exactly as stored, including
     * null for Strings and beans that were never set. None of them falls back to a default or
     * formats the value.
     */
    public String getAddress() {
        return address;
    }

    public String getAdoptDepartmentId() {
        return adoptDepartmentId;
    }

    public String getAdoptDepartmentName() {
        return adoptDepartmentName;
    }

    public String getAdoptDesc() {
        return adoptDesc;
    }

    public String getAdoptUserId() {
        return adoptUserId;
    }

    public String getAdoptUserName() {
        return adoptUserName;
    }

    public String getAffirmDepartment() {
        return affirmDepartment;
    }

    public String getAffirmDesc() {
        return affirmDesc;
    }

    public String getAffirmStatus() {
        return affirmStatus;
    }

    public String getAffirmTime() {
        return affirmTime;
    }

    /**
     * Returns the live nested instance, not a copy. Changing it through this reference changes
     * this record and whatever it later writes to a Parcel.
     */
    public AffirmUserBean getAffirmUser() {
        return affirmUser;
    }

    public String getAuditDepartment() {
        return auditDepartment;
    }

    public AuditUserBean getAuditUser() {
        return auditUser;
    }

    public String getBadi() {
        return badi;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * An int getter, so an unset value reads as 0 rather than null, and callers cannot tell the
     * two apart.
     */
    public int getBigType() {
        return bigType;
    }

    public String getBillNum() {
        return billNum;
    }

    public String getBizPaymentType() {
        return bizPaymentType;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public String getConfirmDesc() {
        return confirmDesc;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getContractTn() {
        return contractTn;
    }

    public String getCorporateAccountId() {
        return corporateAccountId;
    }

    public CreateDepartmentBean getCreateDepartment() {
        return createDepartment;
    }

    public String getCreateIndentType() {
        return createIndentType;
    }

    public String getCt() {
        return ct;
    }

    public CtIdBean getCtId() {
        return ctId;
    }

    public String getDeleteDate() {
        return deleteDate;
    }

    public String getDeleteThoroughlyDate() {
        return deleteThoroughlyDate;
    }

    public String getDeleteThoroughlyWhy() {
        return deleteThoroughlyWhy;
    }

    public String getDeleteWhy() {
        return deleteWhy;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscountId() {
        return discountId;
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

    public String getFinalApprovalDesc() {
        return finalApprovalDesc;
    }

    public String getFinalApprovalTime() {
        return finalApprovalTime;
    }

    public FinalApprovalUserBean getFinalApprovalUser() {
        return finalApprovalUser;
    }

    public String getFitmentId() {
        return fitmentId;
    }

    public String getGcid() {
        return gcid;
    }

    public String getGotoTime() {
        return gotoTime;
    }

    public String getGuestPoolsId() {
        return guestPoolsId;
    }

    /**
     * Hands out the stored HouseBean itself. Edits made on it by a caller stay attached to this
     * record, and a null means no house was set or parceled.
     */
    public HouseBean getHouse() {
        return house;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHousePoolsId() {
        return housePoolsId;
    }

    public String getId() {
        return id;
    }

    public String getIndentChengzuId() {
        return indentChengzuId;
    }

    public String getIndentId() {
        return indentId;
    }

    public int getIndentType() {
        return indentType;
    }

    public int getIsCorrelation() {
        return isCorrelation;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getIsTodo() {
        return isTodo;
    }

    public String getJianMoney() {
        return jianMoney;
    }

    public String getMianMoney() {
        return mianMoney;
    }

    /**
     * Returns the int amount unchanged. Any scaling or formatting for display happens outside this
     * class.
     */
    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getParenthouseId() {
        return parenthouseId;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public PayeeAccountTypeBean getPayeeAccountType() {
        return payeeAccountType;
    }

    public String getPayeeBankCard() {
        return payeeBankCard;
    }

    public String getPayeeDesc() {
        return payeeDesc;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeOpenBank() {
        return payeeOpenBank;
    }

    public String getPayeePhone() {
        return payeePhone;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPayerPhone() {
        return payerPhone;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public String getPaymentAccountNo() {
        return paymentAccountNo;
    }

    public PaymentAccountTypeBean getPaymentAccountType() {
        return paymentAccountType;
    }

    public String getPaymentBankCard() {
        return paymentBankCard;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public PaymentMethodBean getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getPaymentOpenBank() {
        return paymentOpenBank;
    }

    public String getPaymentPhone() {
        return paymentPhone;
    }

    public String getPaymentRemark() {
        return paymentRemark;
    }

    public String getPracticalMoney() {
        return practicalMoney;
    }

    public String getPredictTime() {
        return predictTime;
    }

    public String getPrintMan() {
        return printMan;
    }

    public int getPrintStatus() {
        return printStatus;
    }

    public String getPrintTime() {
        return printTime;
    }

    public String getRepairId() {
        return repairId;
    }

    public String getTableBankNo() {
        return tableBankNo;
    }

    public String getTableOperateId() {
        return tableOperateId;
    }

    public String getTbsId() {
        return tbsId;
    }

    public int getType() {
        return type;
    }

    public TypeIdBean getTypeId() {
        return typeId;
    }

    public String getUsedDeposit() {
        return usedDeposit;
    }

    /**
     * From here to the nested classes, each setter simply assigns its argument: no null check,
     * trimming or range check. A later writeToParcel sends whatever was last assigned.
     */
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

    public void setAffirmDesc(String affirmDesc) {
        this.affirmDesc = affirmDesc;
    }

    public void setAffirmStatus(String affirmStatus) {
        this.affirmStatus = affirmStatus;
    }

    public void setAffirmTime(String affirmTime) {
        this.affirmTime = affirmTime;
    }

    /**
     * Keeps the caller's reference rather than copying it. If the same AffirmUserBean is shared
     * between two records, a change to it shows up in both.
     */
    public void setAffirmUser(AffirmUserBean affirmUser) {
        this.affirmUser = affirmUser;
    }

    public void setAuditDepartment(String auditDepartment) {
        this.auditDepartment = auditDepartment;
    }

    public void setAuditUser(AuditUserBean auditUser) {
        this.auditUser = auditUser;
    }

    public void setBadi(String badi) {
        this.badi = badi;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Accepts any int, including negatives. Nothing here limits the range to particular codes.
     */
    public void setBigType(int bigType) {
        this.bigType = bigType;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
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

    public void setCorporateAccountId(String corporateAccountId) {
        this.corporateAccountId = corporateAccountId;
    }

    public void setCreateDepartment(CreateDepartmentBean createDepartment) {
        this.createDepartment = createDepartment;
    }

    public void setCreateIndentType(String createIndentType) {
        this.createIndentType = createIndentType;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setCtId(CtIdBean ctId) {
        this.ctId = ctId;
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

    public void setFinalApprovalDesc(String finalApprovalDesc) {
        this.finalApprovalDesc = finalApprovalDesc;
    }

    public void setFinalApprovalTime(String finalApprovalTime) {
        this.finalApprovalTime = finalApprovalTime;
    }

    public void setFinalApprovalUser(FinalApprovalUserBean finalApprovalUser) {
        this.finalApprovalUser = finalApprovalUser;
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

    /**
     * Stores the given HouseBean by reference. Passing null removes the nested house, and the
     * Parcel then carries a null marker in its place.
     */
    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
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

    public void setIndentType(int indentType) {
        this.indentType = indentType;
    }

    public void setIsCorrelation(int isCorrelation) {
        this.isCorrelation = isCorrelation;
    }

    public void setIsDelete(int isDelete) {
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

    /**
     * Overwrites the int amount. Because the field is a primitive, passing 0 is the only way to
     * reset it.
     */
    public void setMoney(int money) {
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

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeAccountType(PayeeAccountTypeBean payeeAccountType) {
        this.payeeAccountType = payeeAccountType;
    }

    public void setPayeeBankCard(String payeeBankCard) {
        this.payeeBankCard = payeeBankCard;
    }

    public void setPayeeDesc(String payeeDesc) {
        this.payeeDesc = payeeDesc;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeOpenBank(String payeeOpenBank) {
        this.payeeOpenBank = payeeOpenBank;
    }

    public void setPayeePhone(String payeePhone) {
        this.payeePhone = payeePhone;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    public void setPaymentAccountNo(String paymentAccountNo) {
        this.paymentAccountNo = paymentAccountNo;
    }

    public void setPaymentAccountType(PaymentAccountTypeBean paymentAccountType) {
        this.paymentAccountType = paymentAccountType;
    }

    public void setPaymentBankCard(String paymentBankCard) {
        this.paymentBankCard = paymentBankCard;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    public void setPaymentMethod(PaymentMethodBean paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentOpenBank(String paymentOpenBank) {
        this.paymentOpenBank = paymentOpenBank;
    }

    public void setPaymentPhone(String paymentPhone) {
        this.paymentPhone = paymentPhone;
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

    public void setPrintStatus(int printStatus) {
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

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(TypeIdBean typeId) {
        this.typeId = typeId;
    }

    public void setUsedDeposit(String usedDeposit) {
        this.usedDeposit = usedDeposit;
    }


    /**
     * The nested house data, parceled on its own so that CostDetailBean can embed it with
     * writeParcelable. Its layout is independent of the outer class: it has its own field order,
     * its own Creator and no reference back to the enclosing record.
     */
    public static class HouseBean implements Parcelable {

        /**
         * As in the outer class, this declaration order is mirrored by writeToParcel and by the
         * Parcel constructor of HouseBean.
         */
        private String quyuCName;
        private String fangZhuPhone;
        /**
         * taizhang and taiZhang (declared further down) are two separate fields that differ only
         * in the case of one letter. Each has its own accessors and its own slot in the Parcel, so
         * setting one never changes the other.
         */
        private String taizhang;
        private int isJizhong;
        private String fangNo;
        private String louNo;
        private String buildingNo;
        private String men;
        private int ting;
        /**
         * The int fields of HouseBean default to 0 and are written with writeInt. A missing number
         * and a real zero stay indistinguishable after parceling.
         */
        private int zujin;
        private int wei;
        private String id;
        private int tai;
        private String fangjianName;
        private String zhuangxiutypeId;
        private String roomNo;
        private String taiZhang;
        private int loucengA;
        private int isDaili;
        private int loucengB;
        private String chaoxiangId;
        private String parentId;
        private int chu;
        private String quyuBName;
        private int shi;
        private String chaoxiang;
        private String tese;
        private String houseRoomTypeId;
        private int floorNo;
        private String quyuAName;
        private int mianji;
        private int isShared;
        private int status;


        /**
         * Plain getters for HouseBean. Each returns its field as stored, and String fields come
         * back null when never set.
         */
        public String getBuildingNo() {
            return buildingNo;
        }

        public String getChaoxiang() {
            return chaoxiang;
        }

        public String getChaoxiangId() {
            return chaoxiangId;
        }

        public int getChu() {
            return chu;
        }

        public String getFangNo() {
            return fangNo;
        }

        public String getFangZhuPhone() {
            return fangZhuPhone;
        }

        public String getFangjianName() {
            return fangjianName;
        }

        public int getFloorNo() {
            return floorNo;
        }

        public String getHouseRoomTypeId() {
            return houseRoomTypeId;
        }

        public String getId() {
            return id;
        }

        public int getIsDaili() {
            return isDaili;
        }

        public int getIsJizhong() {
            return isJizhong;
        }

        public int getIsShared() {
            return isShared;
        }

        public String getLouNo() {
            return louNo;
        }

        public int getLoucengA() {
            return loucengA;
        }

        public int getLoucengB() {
            return loucengB;
        }

        public String getMen() {
            return men;
        }

        public int getMianji() {
            return mianji;
        }

        public String getParentId() {
            return parentId;
        }

        public String getQuyuAName() {
            return quyuAName;
        }

        public String getQuyuBName() {
            return quyuBName;
        }

        public String getQuyuCName() {
            return quyuCName;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public int getShi() {
            return shi;
        }

        public int getStatus() {
            return status;
        }

        public int getTai() {
            return tai;
        }

        /**
         * Reads the capital-Z field. getTaizhang below reads the separate lower-case field, so
         * callers must pick the one that matches where the value was set.
         */
        public String getTaiZhang() {
            return taiZhang;
        }

        public String getTaizhang() {
            return taizhang;
        }

        public String getTese() {
            return tese;
        }

        public int getTing() {
            return ting;
        }

        public int getWei() {
            return wei;
        }

        public String getZhuangxiutypeId() {
            return zhuangxiutypeId;
        }

        public int getZujin() {
            return zujin;
        }

        /**
         * HouseBean setters assign directly, with no validation and no link to the enclosing
         * CostDetailBean. The outer record sees the change only because it holds this same
         * instance.
         */
        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setChaoxiang(String chaoxiang) {
            this.chaoxiang = chaoxiang;
        }

        public void setChaoxiangId(String chaoxiangId) {
            this.chaoxiangId = chaoxiangId;
        }

        public void setChu(int chu) {
            this.chu = chu;
        }

        public void setFangNo(String fangNo) {
            this.fangNo = fangNo;
        }

        public void setFangZhuPhone(String fangZhuPhone) {
            this.fangZhuPhone = fangZhuPhone;
        }

        public void setFangjianName(String fangjianName) {
            this.fangjianName = fangjianName;
        }

        public void setFloorNo(int floorNo) {
            this.floorNo = floorNo;
        }

        public void setHouseRoomTypeId(String houseRoomTypeId) {
            this.houseRoomTypeId = houseRoomTypeId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDaili(int isDaili) {
            this.isDaili = isDaili;
        }

        public void setIsJizhong(int isJizhong) {
            this.isJizhong = isJizhong;
        }

        public void setIsShared(int isShared) {
            this.isShared = isShared;
        }

        public void setLouNo(String louNo) {
            this.louNo = louNo;
        }

        public void setLoucengA(int loucengA) {
            this.loucengA = loucengA;
        }

        public void setLoucengB(int loucengB) {
            this.loucengB = loucengB;
        }

        public void setMen(String men) {
            this.men = men;
        }

        public void setMianji(int mianji) {
            this.mianji = mianji;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setQuyuAName(String quyuAName) {
            this.quyuAName = quyuAName;
        }

        public void setQuyuBName(String quyuBName) {
            this.quyuBName = quyuBName;
        }

        public void setQuyuCName(String quyuCName) {
            this.quyuCName = quyuCName;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setShi(int shi) {
            this.shi = shi;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTai(int tai) {
            this.tai = tai;
        }

        /**
         * Writes only the capital-Z field. setTaizhang below is a separate setter for the other
         * field.
         */
        public void setTaiZhang(String taiZhang) {
            this.taiZhang = taiZhang;
        }

        public void setTaizhang(String taizhang) {
            this.taizhang = taizhang;
        }

        public void setTese(String tese) {
            this.tese = tese;
        }

        public void setTing(int ting) {
            this.ting = ting;
        }

        public void setWei(int wei) {
            this.wei = wei;
        }

        public void setZhuangxiutypeId(String zhuangxiutypeId) {
            this.zhuangxiutypeId = zhuangxiutypeId;
        }

        public void setZujin(int zujin) {
            this.zujin = zujin;
        }

        /**
         * The no-argument constructor leaves every field at null or 0. Code that fills a HouseBean
         * through setters starts from here, while Parcel reading goes through the protected
         * constructor instead.
         */
        public HouseBean() {
        }

        /**
         * Zero reports that no file descriptors are written by writeToParcel, which holds since
         * HouseBean writes only Strings and ints.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 33 fields in declaration order. writeString accepts null, so unset Strings
         * need no guard. The flags argument is not used, since no nested Parcelables are written
         * here.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.quyuCName);
            parcel.writeString(this.fangZhuPhone);
            parcel.writeString(this.taizhang);
            parcel.writeInt(this.isJizhong);
            parcel.writeString(this.fangNo);
            parcel.writeString(this.louNo);
            parcel.writeString(this.buildingNo);
            parcel.writeString(this.men);
            parcel.writeInt(this.ting);
            parcel.writeInt(this.zujin);
            parcel.writeInt(this.wei);
            parcel.writeString(this.id);
            parcel.writeInt(this.tai);
            parcel.writeString(this.fangjianName);
            parcel.writeString(this.zhuangxiutypeId);
            parcel.writeString(this.roomNo);
            parcel.writeString(this.taiZhang);
            parcel.writeInt(this.loucengA);
            parcel.writeInt(this.isDaili);
            parcel.writeInt(this.loucengB);
            parcel.writeString(this.chaoxiangId);
            parcel.writeString(this.parentId);
            parcel.writeInt(this.chu);
            parcel.writeString(this.quyuBName);
            parcel.writeInt(this.shi);
            parcel.writeString(this.chaoxiang);
            parcel.writeString(this.tese);
            parcel.writeString(this.houseRoomTypeId);
            parcel.writeInt(this.floorNo);
            parcel.writeString(this.quyuAName);
            parcel.writeInt(this.mianji);
            parcel.writeInt(this.isShared);
            parcel.writeInt(this.status);
        }

        /**
         * Reads the values back in exactly the order writeToParcel wrote them. For example,
         * writeToParcel starts with quyuCName, fangZhuPhone, taizhang and isJizhong. If the first
         * two reads here were swapped, the phone would land in quyuCName without any error,
         * because both are Strings.
         */
        protected HouseBean(Parcel in) {
            this.quyuCName = in.readString();
            this.fangZhuPhone = in.readString();
            this.taizhang = in.readString();
            this.isJizhong = in.readInt();
            this.fangNo = in.readString();
            this.louNo = in.readString();
            this.buildingNo = in.readString();
            this.men = in.readString();
            this.ting = in.readInt();
            this.zujin = in.readInt();
            this.wei = in.readInt();
            this.id = in.readString();
            this.tai = in.readInt();
            this.fangjianName = in.readString();
            this.zhuangxiutypeId = in.readString();
            this.roomNo = in.readString();
            this.taiZhang = in.readString();
            this.loucengA = in.readInt();
            this.isDaili = in.readInt();
            this.loucengB = in.readInt();
            this.chaoxiangId = in.readString();
            this.parentId = in.readString();
            this.chu = in.readInt();
            this.quyuBName = in.readString();
            this.shi = in.readInt();
            this.chaoxiang = in.readString();
            this.tese = in.readString();
            this.houseRoomTypeId = in.readString();
            this.floorNo = in.readInt();
            this.quyuAName = in.readString();
            this.mianji = in.readInt();
            this.isShared = in.readInt();
            this.status = in.readInt();
        }

        /**
         * Android finds this object through its required name CREATOR. The bare name Creator
         * resolves to Parcelable.Creator because HouseBean implements Parcelable and inherits that
         * member interface. readParcelable in the outer class reaches HouseBean(Parcel) through
         * it.
         */
        public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
            @Override
            public HouseBean createFromParcel(Parcel source) {
                return new HouseBean(source);
            }

            @Override
            public HouseBean[] newArray(int size) {
                return new HouseBean[size];
            }
        };
    }


    /**
     * A holder of five Strings: id, type, value, key and mark. TypeIdBean, PaymentMethodBean and
     * PayeeAccountTypeBean have the same fields and parcel order, but they stay distinct classes.
     * writeParcelable records the concrete class name, so a value written as one of them is
     * rebuilt as that same class.
     */
    public static class PaymentAccountTypeBean implements Parcelable {

        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        /**
         * Starts with all five Strings null, to be filled through the setters.
         */
        public PaymentAccountTypeBean() {
        }

        /**
         * Getters and setters for this holder store and return Strings unchanged, with no check on
         * how id, key and value relate.
         */
        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getMark() {
            return mark;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Zero because only Strings are written, so no file descriptors are involved.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, type, value, key and mark in that order, and the constructor below relies on
         * exactly that sequence. Null Strings are allowed at any position.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.id);
            parcel.writeString(this.type);
            parcel.writeString(this.value);
            parcel.writeString(this.key);
            parcel.writeString(this.mark);
        }

        /**
         * Mirrors writeToParcel read for read. Swapping, say, the value and key reads would
         * silently exchange their contents, since all five slots are Strings.
         */
        protected PaymentAccountTypeBean(Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.value = in.readString();
            this.key = in.readString();
            this.mark = in.readString();
        }

        /**
         * Entry point used when the outer class calls readParcelable for paymentAccountType.
         * newArray only allocates slots, which Android fills itself.
         */
        public static final Creator<PaymentAccountTypeBean> CREATOR = new Creator<PaymentAccountTypeBean>() {
            @Override
            public PaymentAccountTypeBean createFromParcel(Parcel source) {
                return new PaymentAccountTypeBean(source);
            }

            @Override
            public PaymentAccountTypeBean[] newArray(int size) {
                return new PaymentAccountTypeBean[size];
            }
        };
    }

    /**
     * A holder of three Strings: phone, nickName and id. AuditUserBean, AffirmUserBean and
     * FinalApprovalUserBean use the same fields and parcel order, but the outer class reads each
     * with its own class loader and Creator, so they are not interchangeable on the wire.
     */
    public static class CtIdBean implements Parcelable {

        private String phone;
        private String nickName;
        private String id;

        /**
         * Leaves phone, nickName and id null until set.
         */
        public CtIdBean() {
        }

        /**
         * Accessors pass values through untouched. Nothing here requires id to be present before
         * the bean is parceled.
         */
        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Only Strings are written, so there are no file descriptors to report.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes phone, then nickName, then id. For example, phone null, nickName "A" and id "7"
         * go out as null, "A", "7".
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.phone);
            parcel.writeString(this.nickName);
            parcel.writeString(this.id);
        }

        /**
         * Reads phone, nickName and id in the same order as the writes. The example null, "A", "7"
         * comes back with the same values in the same fields, while reading id first would put
         * null into id and "7" into nickName.
         */
        protected CtIdBean(Parcel in) {
            this.phone = in.readString();
            this.nickName = in.readString();
            this.id = in.readString();
        }

        /**
         * Used when the outer class runs readParcelable for ctId. It delegates to the protected
         * constructor above.
         */
        public static final Creator<CtIdBean> CREATOR = new Creator<CtIdBean>() {
            @Override
            public CtIdBean createFromParcel(Parcel source) {
                return new CtIdBean(source);
            }

            @Override
            public CtIdBean[] newArray(int size) {
                return new CtIdBean[size];
            }
        };
    }

    /**
     * Same five-String shape as PaymentAccountTypeBean. The outer class keeps it in the field
     * typeId, which is unrelated to the String field of the same name in CreateDepartmentBean.
     */
    public static class TypeIdBean implements Parcelable {

        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        public TypeIdBean() {
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getMark() {
            return mark;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Reports no file descriptors; only Strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, type, value, key and mark, the same order as the other five-String holders.
         * Any reorder must be matched in the constructor below.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.id);
            parcel.writeString(this.type);
            parcel.writeString(this.value);
            parcel.writeString(this.key);
            parcel.writeString(this.mark);
        }

        /**
         * Read order matches writeToParcel one for one. An extra or missing read here would push
         * every later field of the outer record off its slot as well, because this bean is read
         * from inside the same Parcel.
         */
        protected TypeIdBean(Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.value = in.readString();
            this.key = in.readString();
            this.mark = in.readString();
        }

        /**
         * Lets readParcelable in the outer class rebuild typeId through the protected constructor.
         */
        public static final Creator<TypeIdBean> CREATOR = new Creator<TypeIdBean>() {
            @Override
            public TypeIdBean createFromParcel(Parcel source) {
                return new TypeIdBean(source);
            }

            @Override
            public TypeIdBean[] newArray(int size) {
                return new TypeIdBean[size];
            }
        };
    }

    /**
     * Another five-String holder, held by the outer class as paymentMethod. Its accessors, shown
     * next, pass values through unchanged.
     */
    public static class PaymentMethodBean implements Parcelable {

        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        public PaymentMethodBean() {
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getMark() {
            return mark;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * No file descriptors; only Strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, type, value, key and mark in that order, with nulls passed straight to
         * writeString.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.id);
            parcel.writeString(this.type);
            parcel.writeString(this.value);
            parcel.writeString(this.key);
            parcel.writeString(this.mark);
        }

        /**
         * Reads the five Strings in the write order. Since each bean's data sits between
         * neighbours in the outer Parcel, the count of reads here must equal the count of writes.
         */
        protected PaymentMethodBean(Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.value = in.readString();
            this.key = in.readString();
            this.mark = in.readString();
        }

        /**
         * Creator that readParcelable uses for paymentMethod. newArray(3) returns three empty
         * slots.
         */
        public static final Creator<PaymentMethodBean> CREATOR = new Creator<PaymentMethodBean>() {
            @Override
            public PaymentMethodBean createFromParcel(Parcel source) {
                return new PaymentMethodBean(source);
            }

            @Override
            public PaymentMethodBean[] newArray(int size) {
                return new PaymentMethodBean[size];
            }
        };
    }

    /**
     * phone/nickName/id holder stored as auditUser in the outer class. Its accessors only store
     * and return the three Strings.
     */
    public static class AuditUserBean implements Parcelable {

        private String phone;
        private String nickName;
        private String id;

        public AuditUserBean() {
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Zero, since none of the three fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes phone, nickName and id, the same order shared by every phone/nickName/id holder
         * in this class.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.phone);
            parcel.writeString(this.nickName);
            parcel.writeString(this.id);
        }

        /**
         * Reads the three Strings back in the same order. A null written for any of them comes
         * back as null.
         */
        protected AuditUserBean(Parcel in) {
            this.phone = in.readString();
            this.nickName = in.readString();
            this.id = in.readString();
        }

        /**
         * Rebuilds auditUser for the outer Parcel constructor. It is never invoked when a null
         * marker was written for auditUser.
         */
        public static final Creator<AuditUserBean> CREATOR = new Creator<AuditUserBean>() {
            @Override
            public AuditUserBean createFromParcel(Parcel source) {
                return new AuditUserBean(source);
            }

            @Override
            public AuditUserBean[] newArray(int size) {
                return new AuditUserBean[size];
            }
        };
    }


    /**
     * Five Strings: parent, name, typeId, id and type. Here parent and typeId are plain Strings,
     * not nested beans, so the object has no deeper structure to parcel.
     */
    public static class CreateDepartmentBean implements Parcelable {

        private String parent;
        private String name;
        private String typeId;
        private String id;
        private String type;

        /**
         * All five Strings start null.
         */
        public CreateDepartmentBean() {
        }

        /**
         * Accessors store and return the five Strings unchanged. Nothing links parent to another
         * CreateDepartmentBean.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParent() {
            return parent;
        }

        public String getType() {
            return type;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        /**
         * Reports no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order on the wire: parent, name, typeId, id, type. This is the declaration order and
         * differs from the alphabetical order of the accessors.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.parent);
            parcel.writeString(this.name);
            parcel.writeString(this.typeId);
            parcel.writeString(this.id);
            parcel.writeString(this.type);
        }

        /**
         * Reads parent, name, typeId, id and type back in that order. Any edit to writeToParcel
         * above needs the same edit here.
         */
        protected CreateDepartmentBean(Parcel in) {
            this.parent = in.readString();
            this.name = in.readString();
            this.typeId = in.readString();
            this.id = in.readString();
            this.type = in.readString();
        }

        /**
         * Creator for the outer field createDepartment, used through readParcelable with this
         * class's loader.
         */
        public static final Creator<CreateDepartmentBean> CREATOR = new Creator<CreateDepartmentBean>() {
            @Override
            public CreateDepartmentBean createFromParcel(Parcel source) {
                return new CreateDepartmentBean(source);
            }

            @Override
            public CreateDepartmentBean[] newArray(int size) {
                return new CreateDepartmentBean[size];
            }
        };
    }

    /**
     * phone/nickName/id holder stored as affirmUser in the outer class. Its accessors pass the
     * Strings through unchanged.
     */
    public static class AffirmUserBean implements Parcelable {

        private String phone;
        private String nickName;
        private String id;

        public AffirmUserBean() {
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Zero; only Strings go into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes phone, nickName and id in the shared order of the phone/nickName/id holders.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.phone);
            parcel.writeString(this.nickName);
            parcel.writeString(this.id);
        }

        /**
         * Reads the three values in write order, so a round trip returns identical Strings in
         * identical fields.
         */
        protected AffirmUserBean(Parcel in) {
            this.phone = in.readString();
            this.nickName = in.readString();
            this.id = in.readString();
        }

        /**
         * Creator used by the outer constructor to rebuild affirmUser.
         */
        public static final Creator<AffirmUserBean> CREATOR = new Creator<AffirmUserBean>() {
            @Override
            public AffirmUserBean createFromParcel(Parcel source) {
                return new AffirmUserBean(source);
            }

            @Override
            public AffirmUserBean[] newArray(int size) {
                return new AffirmUserBean[size];
            }
        };
    }

    /**
     * Five-String holder held by the outer class as payeeAccountType. It has the same layout as
     * paymentAccountType but is a separate class with its own Creator.
     */
    public static class PayeeAccountTypeBean implements Parcelable {

        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        public PayeeAccountTypeBean() {
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getMark() {
            return mark;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * No file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, type, value, key and mark. The outer writeToParcel places this block right
         * after finalApprovalUser.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.id);
            parcel.writeString(this.type);
            parcel.writeString(this.value);
            parcel.writeString(this.key);
            parcel.writeString(this.mark);
        }

        /**
         * Consumes exactly five Strings, in write order, so the outer constructor's next read,
         * etId, starts at the right spot.
         */
        protected PayeeAccountTypeBean(Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.value = in.readString();
            this.key = in.readString();
            this.mark = in.readString();
        }

        /**
         * Creator that readParcelable uses for payeeAccountType.
         */
        public static final Creator<PayeeAccountTypeBean> CREATOR = new Creator<PayeeAccountTypeBean>() {
            @Override
            public PayeeAccountTypeBean createFromParcel(Parcel source) {
                return new PayeeAccountTypeBean(source);
            }

            @Override
            public PayeeAccountTypeBean[] newArray(int size) {
                return new PayeeAccountTypeBean[size];
            }
        };
    }

    /**
     * phone/nickName/id holder stored as finalApprovalUser. It is the first nested bean written by
     * the outer writeToParcel.
     */
    public static class FinalApprovalUserBean implements Parcelable {

        private String phone;
        private String nickName;
        private String id;

        public FinalApprovalUserBean() {
        }

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Zero; no file descriptors among the three Strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes phone, nickName and id in the same order as the other phone/nickName/id holders.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.phone);
            parcel.writeString(this.nickName);
            parcel.writeString(this.id);
        }

        /**
         * Reads the three Strings in write order. Because this bean comes early in the outer
         * Parcel, an off-by-one here would misplace almost every later value of the record.
         */
        protected FinalApprovalUserBean(Parcel in) {
            this.phone = in.readString();
            this.nickName = in.readString();
            this.id = in.readString();
        }

        /**
         * Creator that readParcelable uses for finalApprovalUser.
         */
        public static final Creator<FinalApprovalUserBean> CREATOR = new Creator<FinalApprovalUserBean>() {
            @Override
            public FinalApprovalUserBean createFromParcel(Parcel source) {
                return new FinalApprovalUserBean(source);
            }

            @Override
            public FinalApprovalUserBean[] newArray(int size) {
                return new FinalApprovalUserBean[size];
            }
        };
    }


    /**
     * Zero: the outer record writes only Strings, ints and nested beans that themselves report
     * zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 93 fields in declaration order: Strings with writeString, ints with writeInt and
     * the ten nested beans with writeParcelable. The flags are passed on to each nested write,
     * although the nested writeToParcel methods shown do not use them. The Parcel constructor
     * below must read the same types in the same positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentPhone);
        dest.writeString(this.auditDepartment);
        dest.writeString(this.deleteWhy);
        // writeParcelable records the bean's class name before its data, or a null marker when the
        // field is null. That marker is what lets the matching readParcelable return null instead
        // of reading five missing Strings.
        dest.writeParcelable(this.finalApprovalUser, flags);
        dest.writeParcelable(this.payeeAccountType, flags);
        dest.writeString(this.etId);
        dest.writeString(this.adoptUserName);
        // Ints take a fixed slot through writeInt. Reading this position with readString, or the
        // other way round, would throw every later field out of line.
        dest.writeInt(this.type);
        dest.writeString(this.billNum);
        dest.writeString(this.parenthouseId);
        dest.writeString(this.confirmDesc);
        dest.writeString(this.deleteThoroughlyWhy);
        dest.writeString(this.mianMoney);
        dest.writeInt(this.indentType);
        dest.writeString(this.printMan);
        dest.writeString(this.confirmStatus);
        dest.writeString(this.contractTn);
        dest.writeString(this.id);
        dest.writeString(this.beginTime);
        dest.writeString(this.paymentName);
        dest.writeString(this.paymentDesc);
        dest.writeParcelable(this.affirmUser, flags);
        dest.writeString(this.practicalMoney);
        dest.writeString(this.paymentAccountNo);
        dest.writeString(this.contractNumber);
        dest.writeString(this.confirmTime);
        dest.writeString(this.bizPaymentType);
        dest.writeString(this.badi);
        dest.writeString(this.indentChengzuId);
        dest.writeString(this.tableBankNo);
        dest.writeString(this.et);
        dest.writeString(this.guestPoolsId);
        dest.writeString(this.finalApprovalDesc);
        dest.writeParcelable(this.createDepartment, flags);
        dest.writeString(this.housePoolsId);
        dest.writeString(this.name);
        dest.writeParcelable(this.auditUser, flags);
        dest.writeString(this.adoptDesc);
        dest.writeString(this.tableOperateId);
        dest.writeParcelable(this.paymentMethod, flags);
        dest.writeString(this.isTodo);
        dest.writeString(this.branchBankName);
        dest.writeParcelable(this.typeId, flags);
        dest.writeString(this.payeeAccount);
        dest.writeString(this.affirmDepartment);
        dest.writeString(this.discountId);
        dest.writeString(this.paymentAccount);
        dest.writeString(this.corporateAccountId);
        dest.writeString(this.affirmTime);
        dest.writeString(this.desc);
        dest.writeString(this.note);
        dest.writeParcelable(this.ctId, flags);
        dest.writeString(this.payeePhone);
        dest.writeString(this.houseId);
        dest.writeString(this.createIndentType);
        dest.writeParcelable(this.paymentAccountType, flags);
        dest.writeString(this.gcid);
        dest.writeString(this.repairId);
        dest.writeString(this.bankName);
        // The whole HouseBean is nested here, so its 33 values sit between bankName and tbsId in
        // the stream.
        dest.writeParcelable(this.house, flags);
        dest.writeString(this.tbsId);
        dest.writeString(this.payeeName);
        dest.writeInt(this.isCorrelation);
        dest.writeString(this.indentId);
        dest.writeString(this.payerName);
        dest.writeString(this.deleteThoroughlyDate);
        dest.writeString(this.adoptDepartmentName);
        dest.writeString(this.deleteDate);
        dest.writeString(this.fitmentId);
        dest.writeString(this.jianMoney);
        dest.writeString(this.address);
        dest.writeString(this.payeeBankCard);
        dest.writeString(this.payeeDesc);
        dest.writeInt(this.printStatus);
        dest.writeString(this.adoptDepartmentId);
        dest.writeString(this.paymentRemark);
        dest.writeInt(this.isDelete);
        dest.writeString(this.predictTime);
        dest.writeString(this.payerPhone);
        dest.writeString(this.paymentOpenBank);
        dest.writeString(this.ct);
        dest.writeString(this.gotoTime);
        dest.writeString(this.affirmDesc);
        // money goes out as an int, matching its primitive field type. The surrounding amount
        // fields go out as Strings.
        dest.writeInt(this.money);
        dest.writeString(this.paymentBankCard);
        dest.writeString(this.affirmStatus);
        dest.writeInt(this.bigType);
        dest.writeString(this.usedDeposit);
        dest.writeString(this.finalApprovalTime);
        dest.writeString(this.endTime);
        dest.writeString(this.payeeOpenBank);
        dest.writeString(this.adoptUserId);
        dest.writeString(this.printTime);
    }

    /**
     * Rebuilds a record by reading values in exactly the order writeToParcel wrote them. For
     * example, the stream opens with paymentPhone, auditDepartment, deleteWhy and then the
     * finalApprovalUser bean. Swapping the first two reads would exchange those Strings silently,
     * while reading a String where a bean was written would fail.
     */
    protected CostDetailBean(Parcel in) {
        this.paymentPhone = in.readString();
        this.auditDepartment = in.readString();
        this.deleteWhy = in.readString();
        // Each nested read passes the nested class's own class loader, so the class name stored by
        // writeParcelable can be resolved to that class. The result is cast to the field's type on
        // assignment, so a different bean class at this position throws ClassCastException.
        this.finalApprovalUser = in.readParcelable(FinalApprovalUserBean.class.getClassLoader());
        this.payeeAccountType = in.readParcelable(PayeeAccountTypeBean.class.getClassLoader());
        this.etId = in.readString();
        this.adoptUserName = in.readString();
        // Mirrors the writeInt for type. If type was never set, the value comes back as 0.
        this.type = in.readInt();
        this.billNum = in.readString();
        this.parenthouseId = in.readString();
        this.confirmDesc = in.readString();
        this.deleteThoroughlyWhy = in.readString();
        this.mianMoney = in.readString();
        this.indentType = in.readInt();
        this.printMan = in.readString();
        this.confirmStatus = in.readString();
        this.contractTn = in.readString();
        this.id = in.readString();
        this.beginTime = in.readString();
        this.paymentName = in.readString();
        this.paymentDesc = in.readString();
        this.affirmUser = in.readParcelable(AffirmUserBean.class.getClassLoader());
        this.practicalMoney = in.readString();
        this.paymentAccountNo = in.readString();
        this.contractNumber = in.readString();
        this.confirmTime = in.readString();
        this.bizPaymentType = in.readString();
        this.badi = in.readString();
        this.indentChengzuId = in.readString();
        this.tableBankNo = in.readString();
        this.et = in.readString();
        this.guestPoolsId = in.readString();
        this.finalApprovalDesc = in.readString();
        this.createDepartment = in.readParcelable(CreateDepartmentBean.class.getClassLoader());
        this.housePoolsId = in.readString();
        this.name = in.readString();
        this.auditUser = in.readParcelable(AuditUserBean.class.getClassLoader());
        this.adoptDesc = in.readString();
        this.tableOperateId = in.readString();
        this.paymentMethod = in.readParcelable(PaymentMethodBean.class.getClassLoader());
        this.isTodo = in.readString();
        this.branchBankName = in.readString();
        this.typeId = in.readParcelable(TypeIdBean.class.getClassLoader());
        this.payeeAccount = in.readString();
        this.affirmDepartment = in.readString();
        this.discountId = in.readString();
        this.paymentAccount = in.readString();
        this.corporateAccountId = in.readString();
        this.affirmTime = in.readString();
        this.desc = in.readString();
        this.note = in.readString();
        this.ctId = in.readParcelable(CtIdBean.class.getClassLoader());
        this.payeePhone = in.readString();
        this.houseId = in.readString();
        this.createIndentType = in.readString();
        this.paymentAccountType = in.readParcelable(PaymentAccountTypeBean.class.getClassLoader());
        this.gcid = in.readString();
        this.repairId = in.readString();
        this.bankName = in.readString();
        // Reads the nested HouseBean with its own loader. HouseBean(Parcel) consumes exactly its
        // 33 values, and then reading continues at tbsId.
        this.house = in.readParcelable(HouseBean.class.getClassLoader());
        this.tbsId = in.readString();
        this.payeeName = in.readString();
        this.isCorrelation = in.readInt();
        this.indentId = in.readString();
        this.payerName = in.readString();
        this.deleteThoroughlyDate = in.readString();
        this.adoptDepartmentName = in.readString();
        this.deleteDate = in.readString();
        this.fitmentId = in.readString();
        this.jianMoney = in.readString();
        this.address = in.readString();
        this.payeeBankCard = in.readString();
        this.payeeDesc = in.readString();
        this.printStatus = in.readInt();
        this.adoptDepartmentId = in.readString();
        this.paymentRemark = in.readString();
        this.isDelete = in.readInt();
        this.predictTime = in.readString();
        this.payerPhone = in.readString();
        this.paymentOpenBank = in.readString();
        this.ct = in.readString();
        this.gotoTime = in.readString();
        this.affirmDesc = in.readString();
        // Restores the int amount that was written with writeInt at the matching position.
        this.money = in.readInt();
        this.paymentBankCard = in.readString();
        this.affirmStatus = in.readString();
        this.bigType = in.readInt();
        this.usedDeposit = in.readString();
        this.finalApprovalTime = in.readString();
        this.endTime = in.readString();
        this.payeeOpenBank = in.readString();
        this.adoptUserId = in.readString();
        // The last read pairs with the last write. A write added after printTime needs a matching
        // read here, or that value is simply never restored.
        this.printTime = in.readString();
    }

    /**
     * Android looks up this field by the required name CREATOR when it rebuilds a CostDetailBean,
     * for example from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<CostDetailBean> CREATOR = new Parcelable.Creator<CostDetailBean>() {
        @Override
        public CostDetailBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which does all the reading. The Parcel is
            // expected to be positioned at the start of this record's data.
            return new CostDetailBean(source);
        }

        @Override
        public CostDetailBean[] newArray(int size) {
            // Allocates an array of the requested size with every slot null. For example,
            // newArray(2) gives two empty slots that Android then fills.
            return new CostDetailBean[size];
        }
    };
}
