/*
 * Holds one expenditure record together with the users, departments, lookup entries and house it
 * refers to, and lets the whole object graph travel through an Android Parcel. A bean is filled in
 * one of two ways: through the public no-argument constructor and setters, or rebuilt from a
 * Parcel by each class's CREATOR, which calls a protected constructor.
 * ExpenditureBean.writeToParcel writes its own values one by one. It hands each of its ten nested
 * beans to Parcel.writeParcelable, which runs that bean's own writeToParcel, and the reading
 * constructor walks the same sequence. Writer and reader agree only on position, so each pair must
 * list the same fields in the same order with the same Parcel method kinds.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable holder: no field is final and nothing is validated. Strings and nested beans
 * stay null, and ints and doubles stay zero, until a setter or the Parcel constructor fills them.
 */
public class ExpenditureBean implements Parcelable {
    private String paymentPhone;
    private String auditDepartment;//审核部门
    private String deleteWhy;//删除原因
    /**
     * Holds a nested bean instance, not an id. It travels inside this bean's parcel through
     * writeParcelable. It may be null, and then the receiving side also gets null.
     */
    private FinalApprovalUserBean finalApprovalUser;//最终审批人
    private PayeeAccountTypeBean payeeAccountType;//收款人账户类型
    private String etId;
    private String adoptUserName;//审核人姓名
    /**
     * Nothing checks this value: setType and the parcel round trip carry any int. A bean built
     * with the no-arg constructor holds 0 until it is set, which matches none of the codes listed
     * beside the field.
     */
    private int type;//1：租房，2：月分支，3：经纪人佣金，4：外部报销  5  员工报销      6  员工请款  7 资金占用 8 离职交接 9 买卖交接
    private String billNum;//账单号
    private String parenthouseId;//大房源Id
    private String confirmDesc;//确认描述
    private String deleteThoroughlyWhy;//彻底删除原因
    /**
     * Kept as text, unlike money and practicalMoney, so callers must parse it before doing
     * arithmetic and must expect null when it was never set.
     */
    private String mianMoney;//减免金额
    private int indentType;//1：房源，2：租客
    private String printMan;//打印人
    private int confirmStatus;//是否确认：1 是确认 2 是放弃确认
    private String contractTn;//合约编号
    private String id;
    private String beginTime;//起始日期
    private String paymentName;//付款人姓名
    private String paymentDesc;
    private AffirmUserBean affirmUser;//确认人
    /**
     * A double written with writeDouble and read with readDouble, so the exact bit pattern
     * survives the trip; for example, 1200.5 comes back as 1200.5.
     */
    private double practicalMoney;//实际付款金额
    private String paymentAccountNo;//支付方式账号
    private String contractNumber;//合同编号
    private String confirmTime;//确认时间
    private String bizPaymentType;//支付方式
    private String badi;
    private String indentChengzuId;//租客id
    private String tableBankNo;
    private String et;
    private String guestPoolsId;//表 租客池 id
    private String finalApprovalDesc;//最终审批描述
    private CreateDepartmentBean createDepartment;
    private String housePoolsId;//表 房源id
    private String name;
    private AuditUserBean auditUser;
    private String adoptDesc;
    private String tableOperateId;//表operateId
    private PaymentMethodBean paymentMethod;
    /**
     * A String flag, not an int like isDelete or isCorrelation. Comparisons must be against text,
     * and a null value matches neither listed state.
     */
    private String isTodo;//是否有待办 0是无 1是有
    private String branchBankName;//分行名称
    private TypeIdBean typeId;
    private String payeeAccount;//收款账户
    private String affirmDepartment;//确认部门
    private String discountId;//折扣
    private String paymentAccount;//支出账户
    private String corporateAccountId;
    private String affirmTime;//确认时间
    private String desc;//描述
    private String note;//备注
    private CtIdBean ctId;
    private String payeePhone;//收款人电话
    private String houseId;//房源Id
    private String createIndentType;//创建类型
    private PaymentAccountTypeBean paymentAccountType;
    private String gcid;//表gcid字段
    private String repairId;//工单id
    private String bankName;//银行名称
    /**
     * The full house record carried inline; its 33 values are serialised inside this bean's
     * parcel. Nothing in this class keeps it consistent with houseId, so the two are set and sent
     * independently.
     */
    private HouseBean house;
    private String tbsId;
    private String payeeName;//收款人姓名
    private int isCorrelation;//0：未关联    1：已关联
    private String indentId;//租客关联id
    private String payerName;//付款人姓名
    private String deleteThoroughlyDate;//彻底删除日期
    private String adoptDepartmentName;//处理部门名称
    private String deleteDate;//删除时间
    private String fitmentId;//表 fit_id
    private String jianMoney;//减少金额
    private String address;//房源地址
    private String payeeBankCard;//收款银行卡
    private String payeeDesc;
    private int printStatus;//打印状态
    private String adoptDepartmentId;//处理部门id
    private String paymentRemark;//备注
    /**
     * An int flag written and read with writeInt and readInt. The no-arg default of 0 equals the
     * first listed state, so an unfilled bean reads as not deleted.
     */
    private int isDelete;//0 未删除  1已删除
    private String predictTime;//预付日期时间
    private String payerPhone;//付款人电话
    private String paymentOpenBank;//支出开户行
    private String ct;
    private String gotoTime;//到账日期时间
    private String affirmDesc;//确认描述
    /**
     * The second of the two double fields. Its parcel slot sits between affirmDesc and
     * paymentBankCard, so moving the field in writeToParcel means moving the matching readDouble
     * too.
     */
    private double money;//金额
    private String paymentBankCard;//支出银行卡号
    private int affirmStatus;//是否确认：1 是确认 2 是放弃确认
    private int bigType;//单据类型1.房源 2租客
    /**
     * Another String flag, compared as text, with null for a value that was never set.
     */
    private String usedDeposit;//可以抵押 1可以 2 不可以
    private String finalApprovalTime;//最终审批时间
    private String endTime;//截止日期
    private String payeeOpenBank;//收款开户行
    private String adoptUserId;//审核人id
    private String printTime;//打印时间

    /**
     * Leaves every String and nested bean null and every int and double zero. A caller building
     * the bean this way must create and set the nested beans itself, because no getter creates
     * them on demand.
     */
    public ExpenditureBean() {}

    /**
     * Getters return fields exactly as stored, with no defaults substituted, so any String or
     * nested-bean getter can return null on a bean that was never filled.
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
    public int getAffirmStatus() {
        return affirmStatus;
    }
    public String getAffirmTime() {
        return affirmTime;
    }
    /**
     * Returns the held instance itself, not a copy. Changing its nickName through the result
     * changes this bean and what the next writeToParcel sends.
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
    public int getConfirmStatus() {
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
     * Shares the instance like the other nested getters. When the sender's house was null,
     * writeParcelable wrote only a null marker and this returns null, so check before calling
     * getMianji or similar.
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
    /**
     * Returns the raw text. Unlike getMoney there is no numeric form here, and turning null or
     * non-numeric text into a number is left to the caller.
     */
    public String getJianMoney() {
        return jianMoney;
    }
    public String getMianMoney() {
        return mianMoney;
    }
    /**
     * Returns 0.0 both for a bean that was never filled and for a record whose amount really was
     * zero. The two cases can't be told apart from this value alone.
     */
    public double getMoney() {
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
    public double getPracticalMoney() {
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
    /**
     * Callers switching on this code need a default branch, because nothing limits the stored
     * value to the listed codes.
     */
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
     * Setter
     */
    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * Setters store the argument directly with no checks. Null, empty text and out-of-range codes
     * are all kept and later written to the parcel unchanged.
     */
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
    public void setAffirmStatus(int affirmStatus) {
        this.affirmStatus = affirmStatus;
    }
    public void setAffirmTime(String affirmTime) {
        this.affirmTime = affirmTime;
    }
    /**
     * Stores the given reference, so the caller and this bean then share one AffirmUserBean, and
     * later changes by either side are visible to both.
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
    public void setConfirmStatus(int confirmStatus) {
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
     * Passing null is allowed. writeToParcel then emits a null marker, and on the receiving side
     * getHouse returns null.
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
     * No rounding or range check is made. Negative values and NaN pass through setMoney and the
     * parcel exactly as given, because writeDouble keeps the raw bits.
     */
    public void setMoney(double money) {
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
    public void setPracticalMoney(double practicalMoney) {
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
    /**
     * Accepts any int. For instance, setType(10) is stored and comes out of writeToParcel and the
     * Parcel constructor as 10.
     */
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
     * A flat house record of 33 String, int and double fields with no nested beans. Its parcel
     * form is just those values in the same sequence as the field declarations, although only the
     * order shared by writeToParcel and the Parcel constructor matters.
     */
    public static class HouseBean implements Parcelable {
        private String quyuCName;
        private String fangZhuPhone;
        private String taizhang;
        private int isJizhong;
        private String fangNo;
        private String louNo;
        private String buildingNo;
        private String men;
        private int ting;
        private double zujin;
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
        private double mianji;
        private int isShared;
        private int status;

        /**
         * Used when building a HouseBean by hand. It leaves the Strings null, the ints 0 and the
         * two doubles, zujin and mianji, at 0.0.
         */
        public HouseBean() {}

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
        /**
         * One of the two double fields here; like zujin, it round-trips bit for bit through
         * writeDouble and readDouble.
         */
        public double getMianji() {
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
         * taiZhang and taizhang are two separate fields that differ only in letter case. Each has
         * its own getter, setter and parcel slot: taizhang is written third and taiZhang
         * seventeenth.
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
        public double getZujin() {
            return zujin;
        }


        /**
         * Setter
         */
        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }
        /**
         * HouseBean setters, like the outer ones, store values as given. Nothing ties chaoxiang to
         * chaoxiangId or updates one when the other changes.
         */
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
        public void setMianji(double mianji) {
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
         * Writes only taiZhang. taizhang keeps its own value, so code reading one field does not
         * see an update made through the other.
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
        public void setZujin(double zujin) {
            this.zujin = zujin;
        }


        /**
         * Android finds this field by reflection under the exact name CREATOR when readParcelable
         * rebuilds a HouseBean, so it must stay public, static and named as is.
         */
        public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
            @Override
            public HouseBean createFromParcel(Parcel in) {
                // Delegates to the protected Parcel constructor, which takes the values off the
                // parcel in writeToParcel order.
                return new HouseBean(in);
            }

            @Override
            public HouseBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null; it is used when
                // arrays of this type are unparcelled.
                return new HouseBean[size];
            }
        };

        /**
         * Returning 0 declares that this parcel holds no file descriptors, which fits here because
         * only Strings and primitive numbers are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags goes unused because no nested Parcelable is written. The 33 writes below alone
         * define the layout the constructor expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(quyuCName);
            dest.writeString(fangZhuPhone);
            dest.writeString(taizhang);
            dest.writeInt(isJizhong);
            dest.writeString(fangNo);
            dest.writeString(louNo);
            dest.writeString(buildingNo);
            dest.writeString(men);
            dest.writeInt(ting);
            // writeDouble takes eight bytes and writeInt four; the reading constructor's comment
            // shows what a mismatch between the two does.
            dest.writeDouble(zujin);
            dest.writeInt(wei);
            dest.writeString(id);
            dest.writeInt(tai);
            dest.writeString(fangjianName);
            dest.writeString(zhuangxiutypeId);
            dest.writeString(roomNo);
            dest.writeString(taiZhang);
            dest.writeInt(loucengA);
            dest.writeInt(isDaili);
            dest.writeInt(loucengB);
            dest.writeString(chaoxiangId);
            dest.writeString(parentId);
            dest.writeInt(chu);
            dest.writeString(quyuBName);
            dest.writeInt(shi);
            dest.writeString(chaoxiang);
            dest.writeString(tese);
            dest.writeString(houseRoomTypeId);
            dest.writeInt(floorNo);
            dest.writeString(quyuAName);
            dest.writeDouble(mianji);
            dest.writeInt(isShared);
            dest.writeInt(status);
        }

        /**
         * Reads must match the writes one for one, in order and in kind. If the ting and zujin
         * reads were swapped, readDouble would take ting's four bytes plus the first half of
         * zujin, and readInt the other half. That gives two wrong values, though later fields
         * still line up because twelve bytes are consumed either way. Swapping two String reads
         * would silently exchange their contents instead.
         */
        protected HouseBean(Parcel in) {
            quyuCName = in.readString();
            fangZhuPhone = in.readString();
            taizhang = in.readString();
            isJizhong = in.readInt();
            fangNo = in.readString();
            louNo = in.readString();
            buildingNo = in.readString();
            men = in.readString();
            ting = in.readInt();
            zujin = in.readDouble();
            wei = in.readInt();
            id = in.readString();
            tai = in.readInt();
            fangjianName = in.readString();
            zhuangxiutypeId = in.readString();
            roomNo = in.readString();
            taiZhang = in.readString();
            loucengA = in.readInt();
            isDaili = in.readInt();
            loucengB = in.readInt();
            chaoxiangId = in.readString();
            parentId = in.readString();
            chu = in.readInt();
            quyuBName = in.readString();
            shi = in.readInt();
            chaoxiang = in.readString();
            tese = in.readString();
            houseRoomTypeId = in.readString();
            floorNo = in.readInt();
            quyuAName = in.readString();
            mianji = in.readDouble();
            isShared = in.readInt();
            // status is the last value. A field added to HouseBean must be written and read at
            // matching positions on both sides, not appended to only one of them.
            status = in.readInt();
        }

    }

    /**
     * A lookup entry of five Strings. TypeIdBean, PaymentMethodBean and PayeeAccountTypeBean have
     * the same fields and parcel order but are separate classes. writeParcelable records the
     * concrete class name, and readParcelable rebuilds whichever class was written, so one cannot
     * stand in for another.
     */
    public static class PaymentAccountTypeBean implements Parcelable {
        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        public PaymentAccountTypeBean() {}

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
         * Found by readParcelable through the class loader passed from ExpenditureBean's
         * constructor; without it the paymentAccountType slot could not be rebuilt.
         */
        public static final Creator<PaymentAccountTypeBean> CREATOR = new Creator<PaymentAccountTypeBean>() {
            @Override
            public PaymentAccountTypeBean createFromParcel(Parcel in) {
                return new PaymentAccountTypeBean(in);
            }

            @Override
            public PaymentAccountTypeBean[] newArray(int size) {
                return new PaymentAccountTypeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five Strings in the order id, type, value, key, mark. A null entry is written
         * as null and read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(value);
            dest.writeString(key);
            dest.writeString(mark);
        }

        /**
         * Mirrors the write order. Reordering only one side swaps values between fields without
         * any error, since all five are Strings.
         */
        protected PaymentAccountTypeBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            value = in.readString();
            key = in.readString();
            mark = in.readString();
        }
    }
    /**
     * A three-String holder with the same layout as AuditUserBean, AffirmUserBean and
     * FinalApprovalUserBean. Its parcel order is phone, nickName, id, which differs from the
     * getter order, so check writeToParcel when editing.
     */
    public static class CtIdBean implements Parcelable {
        private String phone;
        private String nickName;
        private String id;

        public CtIdBean() {}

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
         * Resolved through CtIdBean's class loader when the outer constructor reads the ctId slot.
         */
        public static final Creator<CtIdBean> CREATOR = new Creator<CtIdBean>() {
            @Override
            public CtIdBean createFromParcel(Parcel in) {
                return new CtIdBean(in);
            }

            @Override
            public CtIdBean[] newArray(int size) {
                return new CtIdBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phone);
            dest.writeString(nickName);
            dest.writeString(id);
        }

        /**
         * Reads phone, nickName, id in that order. Because all three are Strings, a mismatch would
         * not fail; it would put the phone value under nickName, for example.
         */
        protected CtIdBean(Parcel in) {
            phone = in.readString();
            nickName = in.readString();
            id = in.readString();
        }
    }
    /**
     * The same five-String layout as PaymentAccountTypeBean, held by the outer typeId field and
     * parcelled as its own class.
     */
    public static class TypeIdBean implements Parcelable {
        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        public TypeIdBean() {}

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
         * Used by readParcelable for the typeId slot, which sits between branchBankName and
         * payeeAccount in the outer parcel.
         */
        public static final Creator<TypeIdBean> CREATOR = new Creator<TypeIdBean>() {
            @Override
            public TypeIdBean createFromParcel(Parcel in) {
                return new TypeIdBean(in);
            }

            @Override
            public TypeIdBean[] newArray(int size) {
                return new TypeIdBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(value);
            dest.writeString(key);
            dest.writeString(mark);
        }

        protected TypeIdBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            value = in.readString();
            key = in.readString();
            mark = in.readString();
        }
    }
    /**
     * Another class with the five-String lookup layout. It is separate from the outer String field
     * bizPaymentType, and the two are set and parcelled independently.
     */
    public static class PaymentMethodBean implements Parcelable {
        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        public PaymentMethodBean() {}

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
         * Reached from the outer constructor's paymentMethod read, which passes
         * PaymentMethodBean's own class loader.
         */
        public static final Creator<PaymentMethodBean> CREATOR = new Creator<PaymentMethodBean>() {
            @Override
            public PaymentMethodBean createFromParcel(Parcel in) {
                return new PaymentMethodBean(in);
            }

            @Override
            public PaymentMethodBean[] newArray(int size) {
                return new PaymentMethodBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(value);
            dest.writeString(key);
            dest.writeString(mark);
        }

        protected PaymentMethodBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            value = in.readString();
            key = in.readString();
            mark = in.readString();
        }
    }
    /**
     * The same three-String layout as CtIdBean, including the phone, nickName, id parcel order.
     * The outer String fields auditDepartment and adoptUserName are stored separately and are not
     * derived from it.
     */
    public static class AuditUserBean implements Parcelable {
        private String phone;
        private String nickName;
        private String id;

        public AuditUserBean() {}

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
         * Needed by readParcelable for the auditUser slot, which comes between name and adoptDesc
         * in the outer parcel.
         */
        public static final Creator<AuditUserBean> CREATOR = new Creator<AuditUserBean>() {
            @Override
            public AuditUserBean createFromParcel(Parcel in) {
                return new AuditUserBean(in);
            }

            @Override
            public AuditUserBean[] newArray(int size) {
                return new AuditUserBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phone);
            dest.writeString(nickName);
            dest.writeString(id);
        }

        protected AuditUserBean(Parcel in) {
            phone = in.readString();
            nickName = in.readString();
            id = in.readString();
        }
    }
    /**
     * A five-String record with its own order: parent, name, typeId, id, type. Its typeId is a
     * plain String and has nothing to do with the outer TypeIdBean field of the same name.
     */
    public static class CreateDepartmentBean implements Parcelable {
        private String parent;
        private String name;
        private String typeId;
        private String id;
        private String type;

        public CreateDepartmentBean() {}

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

        public static final Creator<CreateDepartmentBean> CREATOR = new Creator<CreateDepartmentBean>() {
            @Override
            public CreateDepartmentBean createFromParcel(Parcel in) {
                return new CreateDepartmentBean(in);
            }

            @Override
            public CreateDepartmentBean[] newArray(int size) {
                return new CreateDepartmentBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order differs from the lookup beans, with parent first and id fourth. Code copied
         * from PaymentAccountTypeBean would therefore put values into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(parent);
            dest.writeString(name);
            dest.writeString(typeId);
            dest.writeString(id);
            dest.writeString(type);
        }

        /**
         * Must read parent, name, typeId, id, type in that order to stay aligned with the writer.
         */
        protected CreateDepartmentBean(Parcel in) {
            parent = in.readString();
            name = in.readString();
            typeId = in.readString();
            id = in.readString();
            type = in.readString();
        }
    }
    /**
     * A three-String holder like CtIdBean. The outer affirmDepartment, affirmTime and affirmStatus
     * values are stored apart from it.
     */
    public static class AffirmUserBean implements Parcelable {
        private String phone;
        private String nickName;
        private String id;

        public AffirmUserBean() {}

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
         * Looked up when the outer constructor reads affirmUser, the nested slot right after
         * paymentDesc.
         */
        public static final Creator<AffirmUserBean> CREATOR = new Creator<AffirmUserBean>() {
            @Override
            public AffirmUserBean createFromParcel(Parcel in) {
                return new AffirmUserBean(in);
            }

            @Override
            public AffirmUserBean[] newArray(int size) {
                return new AffirmUserBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phone);
            dest.writeString(nickName);
            dest.writeString(id);
        }

        protected AffirmUserBean(Parcel in) {
            phone = in.readString();
            nickName = in.readString();
            id = in.readString();
        }
    }
    /**
     * The last class with the five-String layout. It fills the fifth slot of the outer parcel,
     * right after finalApprovalUser.
     */
    public static class PayeeAccountTypeBean implements Parcelable {
        private String id;
        private String type;
        private String value;
        private String key;
        private String mark;

        public PayeeAccountTypeBean() {}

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

        public static final Creator<PayeeAccountTypeBean> CREATOR = new Creator<PayeeAccountTypeBean>() {
            @Override
            public PayeeAccountTypeBean createFromParcel(Parcel in) {
                return new PayeeAccountTypeBean(in);
            }

            @Override
            public PayeeAccountTypeBean[] newArray(int size) {
                return new PayeeAccountTypeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(value);
            dest.writeString(key);
            dest.writeString(mark);
        }

        protected PayeeAccountTypeBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            value = in.readString();
            key = in.readString();
            mark = in.readString();
        }
    }
    /**
     * A three-String holder written in the fourth slot of the outer parcel. finalApprovalDesc and
     * finalApprovalTime are separate outer Strings.
     */
    public static class FinalApprovalUserBean implements Parcelable {
        private String phone;
        private String nickName;
        private String id;

        public FinalApprovalUserBean() {}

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

        public static final Creator<FinalApprovalUserBean> CREATOR = new Creator<FinalApprovalUserBean>() {
            @Override
            public FinalApprovalUserBean createFromParcel(Parcel in) {
                return new FinalApprovalUserBean(in);
            }

            @Override
            public FinalApprovalUserBean[] newArray(int size) {
                return new FinalApprovalUserBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(phone);
            dest.writeString(nickName);
            dest.writeString(id);
        }

        protected FinalApprovalUserBean(Parcel in) {
            phone = in.readString();
            nickName = in.readString();
            id = in.readString();
        }
    }

    /**
     * Called by the platform whenever an ExpenditureBean is unparcelled, for instance through
     * Parcel.readParcelable; it hands the Parcel to the protected constructor below.
     */
    public static final Creator<ExpenditureBean> CREATOR = new Creator<ExpenditureBean>() {
        @Override
        public ExpenditureBean createFromParcel(Parcel in) {
            return new ExpenditureBean(in);
        }

        @Override
        public ExpenditureBean[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new ExpenditureBean[size];
        }
    };

    /**
     * Returning 0 means no file descriptors are written here, and none of the nested beans report
     * any either.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 93 values: 73 Strings, 8 ints, 2 doubles and 10 nested beans, each nested one through
     * writeParcelable with flags passed on. The order follows the field declarations and is the
     * only layout information in the parcel. The reading constructor must therefore make the same
     * 93 reads in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentPhone);
        dest.writeString(auditDepartment);
        dest.writeString(deleteWhy);
        // writeParcelable writes the concrete class name followed by the bean's own writeToParcel
        // output, or only a null marker when the field is null. A missing approver therefore takes
        // one entry and reads back as null.
        dest.writeParcelable(finalApprovalUser, flags);
        dest.writeParcelable(payeeAccountType, flags);
        dest.writeString(etId);
        dest.writeString(adoptUserName);
        // An int slot. Changing this field's type would mean changing both the writeInt here and
        // the readInt in the constructor.
        dest.writeInt(type);
        dest.writeString(billNum);
        dest.writeString(parenthouseId);
        dest.writeString(confirmDesc);
        dest.writeString(deleteThoroughlyWhy);
        dest.writeString(mianMoney);
        dest.writeInt(indentType);
        dest.writeString(printMan);
        dest.writeInt(confirmStatus);
        dest.writeString(contractTn);
        dest.writeString(id);
        dest.writeString(beginTime);
        dest.writeString(paymentName);
        dest.writeString(paymentDesc);
        dest.writeParcelable(affirmUser, flags);
        dest.writeDouble(practicalMoney);
        dest.writeString(paymentAccountNo);
        dest.writeString(contractNumber);
        dest.writeString(confirmTime);
        dest.writeString(bizPaymentType);
        dest.writeString(badi);
        dest.writeString(indentChengzuId);
        dest.writeString(tableBankNo);
        dest.writeString(et);
        dest.writeString(guestPoolsId);
        dest.writeString(finalApprovalDesc);
        dest.writeParcelable(createDepartment, flags);
        dest.writeString(housePoolsId);
        dest.writeString(name);
        dest.writeParcelable(auditUser, flags);
        dest.writeString(adoptDesc);
        dest.writeString(tableOperateId);
        dest.writeParcelable(paymentMethod, flags);
        dest.writeString(isTodo);
        dest.writeString(branchBankName);
        dest.writeParcelable(typeId, flags);
        dest.writeString(payeeAccount);
        dest.writeString(affirmDepartment);
        dest.writeString(discountId);
        dest.writeString(paymentAccount);
        dest.writeString(corporateAccountId);
        dest.writeString(affirmTime);
        dest.writeString(desc);
        dest.writeString(note);
        dest.writeParcelable(ctId, flags);
        dest.writeString(payeePhone);
        dest.writeString(houseId);
        dest.writeString(createIndentType);
        dest.writeParcelable(paymentAccountType, flags);
        dest.writeString(gcid);
        dest.writeString(repairId);
        dest.writeString(bankName);
        // The whole HouseBean, all 33 of its values, is embedded here, between bankName and tbsId.
        dest.writeParcelable(house, flags);
        dest.writeString(tbsId);
        dest.writeString(payeeName);
        dest.writeInt(isCorrelation);
        dest.writeString(indentId);
        dest.writeString(payerName);
        dest.writeString(deleteThoroughlyDate);
        dest.writeString(adoptDepartmentName);
        dest.writeString(deleteDate);
        dest.writeString(fitmentId);
        dest.writeString(jianMoney);
        dest.writeString(address);
        dest.writeString(payeeBankCard);
        dest.writeString(payeeDesc);
        dest.writeInt(printStatus);
        dest.writeString(adoptDepartmentId);
        dest.writeString(paymentRemark);
        dest.writeInt(isDelete);
        dest.writeString(predictTime);
        dest.writeString(payerPhone);
        dest.writeString(paymentOpenBank);
        dest.writeString(ct);
        dest.writeString(gotoTime);
        dest.writeString(affirmDesc);
        // money travels as eight raw bytes, so the receiver gets exactly the sender's double.
        dest.writeDouble(money);
        dest.writeString(paymentBankCard);
        dest.writeInt(affirmStatus);
        dest.writeInt(bigType);
        dest.writeString(usedDeposit);
        dest.writeString(finalApprovalTime);
        dest.writeString(endTime);
        dest.writeString(payeeOpenBank);
        dest.writeString(adoptUserId);
        // The last slot. A new field must go either at the end of both this method and the
        // constructor, or at the same position in each.
        dest.writeString(printTime);
    }

    /**
     * Rebuilds the bean by reading in write order. Each readParcelable gets the nested class's own
     * class loader, so the written class name can be resolved to that class and its CREATOR. On a
     * null marker it returns null without creating a bean.
     */
    protected ExpenditureBean(Parcel in) {
        paymentPhone = in.readString();
        auditDepartment = in.readString();
        deleteWhy = in.readString();
        // No explicit cast is needed because readParcelable is generic. If the written class were
        // not a FinalApprovalUserBean, this assignment would throw ClassCastException.
        finalApprovalUser = in.readParcelable(FinalApprovalUserBean.class.getClassLoader());
        payeeAccountType = in.readParcelable(PayeeAccountTypeBean.class.getClassLoader());
        etId = in.readString();
        adoptUserName = in.readString();
        type = in.readInt();
        billNum = in.readString();
        parenthouseId = in.readString();
        confirmDesc = in.readString();
        deleteThoroughlyWhy = in.readString();
        mianMoney = in.readString();
        indentType = in.readInt();
        printMan = in.readString();
        confirmStatus = in.readInt();
        contractTn = in.readString();
        id = in.readString();
        beginTime = in.readString();
        paymentName = in.readString();
        paymentDesc = in.readString();
        affirmUser = in.readParcelable(AffirmUserBean.class.getClassLoader());
        practicalMoney = in.readDouble();
        paymentAccountNo = in.readString();
        contractNumber = in.readString();
        confirmTime = in.readString();
        bizPaymentType = in.readString();
        badi = in.readString();
        indentChengzuId = in.readString();
        tableBankNo = in.readString();
        et = in.readString();
        guestPoolsId = in.readString();
        finalApprovalDesc = in.readString();
        createDepartment = in.readParcelable(CreateDepartmentBean.class.getClassLoader());
        housePoolsId = in.readString();
        name = in.readString();
        auditUser = in.readParcelable(AuditUserBean.class.getClassLoader());
        adoptDesc = in.readString();
        tableOperateId = in.readString();
        paymentMethod = in.readParcelable(PaymentMethodBean.class.getClassLoader());
        isTodo = in.readString();
        branchBankName = in.readString();
        typeId = in.readParcelable(TypeIdBean.class.getClassLoader());
        payeeAccount = in.readString();
        affirmDepartment = in.readString();
        discountId = in.readString();
        paymentAccount = in.readString();
        corporateAccountId = in.readString();
        affirmTime = in.readString();
        desc = in.readString();
        note = in.readString();
        ctId = in.readParcelable(CtIdBean.class.getClassLoader());
        payeePhone = in.readString();
        houseId = in.readString();
        createIndentType = in.readString();
        paymentAccountType = in.readParcelable(PaymentAccountTypeBean.class.getClassLoader());
        gcid = in.readString();
        repairId = in.readString();
        bankName = in.readString();
        // house is rebuilt in full from the embedded HouseBean data, giving a new instance
        // separate from the sender's object.
        house = in.readParcelable(HouseBean.class.getClassLoader());
        tbsId = in.readString();
        payeeName = in.readString();
        isCorrelation = in.readInt();
        indentId = in.readString();
        payerName = in.readString();
        deleteThoroughlyDate = in.readString();
        adoptDepartmentName = in.readString();
        deleteDate = in.readString();
        fitmentId = in.readString();
        jianMoney = in.readString();
        address = in.readString();
        payeeBankCard = in.readString();
        payeeDesc = in.readString();
        printStatus = in.readInt();
        adoptDepartmentId = in.readString();
        paymentRemark = in.readString();
        isDelete = in.readInt();
        predictTime = in.readString();
        payerPhone = in.readString();
        paymentOpenBank = in.readString();
        ct = in.readString();
        gotoTime = in.readString();
        affirmDesc = in.readString();
        // Reads the eight bytes written by writeDouble(money), so NaN, negatives and fractions
        // arrive unchanged.
        money = in.readDouble();
        paymentBankCard = in.readString();
        affirmStatus = in.readInt();
        bigType = in.readInt();
        usedDeposit = in.readString();
        finalApprovalTime = in.readString();
        endTime = in.readString();
        payeeOpenBank = in.readString();
        adoptUserId = in.readString();
        // Reading stops here. The Parcel's position is left just past printTime, so whatever
        // follows this bean in the same parcel is what the caller reads next.
        printTime = in.readString();
    }

}
