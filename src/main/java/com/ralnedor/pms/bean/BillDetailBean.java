/*
 * Groups everything shown for one bill: an audit record, house and landlord details, payment and
 * settlement details, the related charge lines, and two linking ids. Each part is its own nested
 * Parcelable class. The outer writeToParcel writes the three single parts with their class names
 * and the charge list element by element, then the ids. The protected Parcel constructor reads
 * everything back in that same order. Fields are public and have no accessors, so callers read and
 * assign them directly.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillDetailBean implements Parcelable {

    /**
     * Public field with no getter or setter; null until it is assigned or unparcelled.
     */
    public AuditInfo auditInfo;
    public HouseInfo houseInfo;
    public BusinessInfo businessInfo;
    /**
     * Null until assigned; each element is read back as a RelBill through RelBill.CREATOR.
     */
    public List<RelBill> relBills;
    /**
     * 成租id
     */
    public String chengzuId;
    /**
     * 签约id
     */
    public String qianyueId;

    /**
     * The nested parts and the ids all stay null until assigned.
     */
    public BillDetailBean() {
    }

    @Override
    public int describeContents() {
        // Zero, because no part holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader must consume the values in this exact order. Each part's class name is stored
        // ahead of its fields so that the reader can choose the right creator.
        dest.writeParcelable(this.auditInfo, flags);
        dest.writeParcelable(this.houseInfo, flags);
        dest.writeParcelable(this.businessInfo, flags);
        // Written without per-element class names, so each element is rebuilt by RelBill.CREATOR.
        dest.writeTypedList(this.relBills);
        dest.writeString(this.chengzuId);
        dest.writeString(this.qianyueId);
    }

    /**
     * Reached through CREATOR; it mirrors writeToParcel step for step.
     */
    protected BillDetailBean(Parcel in) {
        // Each nested class's own loader resolves the class name that writeParcelable stored.
        this.auditInfo = in.readParcelable(AuditInfo.class.getClassLoader());
        this.houseInfo = in.readParcelable(HouseInfo.class.getClassLoader());
        this.businessInfo = in.readParcelable(BusinessInfo.class.getClassLoader());
        this.relBills = in.createTypedArrayList(RelBill.CREATOR);
        this.chengzuId = in.readString();
        this.qianyueId = in.readString();
    }

    public static final Creator<BillDetailBean> CREATOR = new Creator<BillDetailBean>() {
        @Override
        public BillDetailBean createFromParcel(Parcel source) {
            return new BillDetailBean(source);
        }

        @Override
        public BillDetailBean[] newArray(int size) {
            return new BillDetailBean[size];
        }
    };

    /**
     * Audit outcome for the bill, serialised as its own Parcelable inside BillDetailBean.
     */
    public static class AuditInfo implements Parcelable {

        /**
         * 确认状态(操作类型)0待审核 1确认到款 2未收补登 3重复冲正 4误操作补录 5本公司款补录 6中介账补录
         */
        public int confirmStatus;
        /**
         * 操作时间
         */
        public String confirmTime;
        /**
         * 描述
         */
        public String confirmDesc;
        /**
         * 操作人
         */
        public String confirmName;

        /**
         * confirmStatus defaults to 0, which the field comment lists as pending review, so a new
         * AuditInfo reads as pending until it is assigned.
         */
        public AuditInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int comes first here and must be read first with readInt; the three strings
            // follow in this order.
            dest.writeInt(this.confirmStatus);
            dest.writeString(this.confirmTime);
            dest.writeString(this.confirmDesc);
            dest.writeString(this.confirmName);
        }

        protected AuditInfo(Parcel in) {
            this.confirmStatus = in.readInt();
            this.confirmTime = in.readString();
            this.confirmDesc = in.readString();
            this.confirmName = in.readString();
        }

        public static final Creator<AuditInfo> CREATOR = new Creator<AuditInfo>() {
            @Override
            public AuditInfo createFromParcel(Parcel source) {
                return new AuditInfo(source);
            }

            @Override
            public AuditInfo[] newArray(int size) {
                return new AuditInfo[size];
            }
        };
    }

    /**
     * House address, landlord contact and department name, stored as four strings.
     */
    public static class HouseInfo implements Parcelable {

        /**
         * 部门名称
         */
        public String deptName;
        /**
         * 房东电话
         */
        public String houseUserPhone;
        /**
         * 房东名称
         */
        public String houseUserName;
        /**
         * 房源地址
         */
        public String houseAddress;

        public HouseInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All four strings are written in declaration order; the constructor reads them in
            // that same order.
            dest.writeString(this.deptName);
            dest.writeString(this.houseUserPhone);
            dest.writeString(this.houseUserName);
            dest.writeString(this.houseAddress);
        }

        protected HouseInfo(Parcel in) {
            this.deptName = in.readString();
            this.houseUserPhone = in.readString();
            this.houseUserName = in.readString();
            this.houseAddress = in.readString();
        }

        public static final Creator<HouseInfo> CREATOR = new Creator<HouseInfo>() {
            @Override
            public HouseInfo createFromParcel(Parcel source) {
                return new HouseInfo(source);
            }

            @Override
            public HouseInfo[] newArray(int size) {
                return new HouseInfo[size];
            }
        };
    }

    /**
     * Payment and settlement details of the bill, serialised as its own Parcelable.
     */
    public static class BusinessInfo implements Parcelable {

        /**
         * 账单ID
         */
        public String id;
        /**
         * 平台手续费
         */
        public int platformHandlingFee;
        /**
         * 中介显示账户
         */
        public String accountId;
        /**
         * 资金去向 1.银行公账 2.银行私账 3.支付宝账 4.微信账 5.现金
         */
        public int fundingPath;
        /**
         * 银行卡号
         */
        public String bankCard;
        /**
         * 结算状态 2 结算中 3冻结 4 待审核 5 正常 6 退款 7 出帐 8 已经出账
         */
        public int settlementStatus;
        /**
         * 线上交易流水号
         */
        public String onlineTradeNo;
        /**
         * 账单编号
         */
        public String billNum;
        /**
         * 支付时间
         */
        public String payTime;
        /**
         * 支付人电话
         */
        public String payerPhone;
        /**
         * 支付人
         */
        public String payer;
        /**
         * 台刷流水号
         */
        public String tableBankNo;
        /**
         * 结算时间
         */
        public String settlementTime;
        /**
         * 支付方式
         */
        public String payMethodName;
        /**
         * 交易总金额
         */
        public String transactionAmount;
        /**
         * 结算金额
         */
        public String settlementAmount;
        /**
         * 操作人
         */
        public String operator;
        /**
         * 确认描述
         */
        public String affirmDesc;

        /**
         * Pictures attached to the payment, written last and rebuilt with PicUrl's CREATOR.
         */
        public List<PicUrl> picList;

        /**
         * platformHandlingFee, fundingPath and settlementStatus start at 0; every other field
         * starts null.
         */
        public BusinessInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            // The three int fields sit between strings. The reader must call readInt at exactly
            // these positions, because a string read where an int was written misaligns every
            // field after it.
            dest.writeInt(this.platformHandlingFee);
            dest.writeString(this.accountId);
            dest.writeInt(this.fundingPath);
            dest.writeString(this.bankCard);
            dest.writeInt(this.settlementStatus);
            dest.writeString(this.onlineTradeNo);
            dest.writeString(this.billNum);
            dest.writeString(this.payTime);
            dest.writeString(this.payerPhone);
            dest.writeString(this.payer);
            dest.writeString(this.tableBankNo);
            dest.writeString(this.settlementTime);
            dest.writeString(this.payMethodName);
            dest.writeString(this.transactionAmount);
            dest.writeString(this.settlementAmount);
            dest.writeString(this.operator);
            dest.writeString(this.affirmDesc);
            // A null list is written as a marker and read back as null.
            dest.writeTypedList(this.picList);
        }

        protected BusinessInfo(Parcel in) {
            this.id = in.readString();
            this.platformHandlingFee = in.readInt();
            this.accountId = in.readString();
            this.fundingPath = in.readInt();
            this.bankCard = in.readString();
            this.settlementStatus = in.readInt();
            this.onlineTradeNo = in.readString();
            this.billNum = in.readString();
            this.payTime = in.readString();
            this.payerPhone = in.readString();
            this.payer = in.readString();
            this.tableBankNo = in.readString();
            this.settlementTime = in.readString();
            this.payMethodName = in.readString();
            this.transactionAmount = in.readString();
            this.settlementAmount = in.readString();
            this.operator = in.readString();
            this.affirmDesc = in.readString();
            this.picList = in.createTypedArrayList(PicUrl.CREATOR);
        }

        public static final Creator<BusinessInfo> CREATOR = new Creator<BusinessInfo>() {
            @Override
            public BusinessInfo createFromParcel(Parcel source) {
                return new BusinessInfo(source);
            }

            @Override
            public BusinessInfo[] newArray(int size) {
                return new BusinessInfo[size];
            }
        };
    }

    /**
     * One charge line linked to the bill, with dates, type and amount all held as strings.
     */
    public static class RelBill implements Parcelable {

        /**
         * 账单结束日期
         */
        public String costEndTime;
        /**
         * 租户付款时间
         */
        public String receivableDate;
        /**
         * 费用
         */
        public String costType;
        /**
         * 账单金额.
         */
        public String costAmount;
        /**
         * 账单开始日期
         */
        public String costBeginTime;

        public RelBill() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the constructor: costEndTime first and costBeginTime
            // last.
            dest.writeString(this.costEndTime);
            dest.writeString(this.receivableDate);
            dest.writeString(this.costType);
            dest.writeString(this.costAmount);
            dest.writeString(this.costBeginTime);
        }

        protected RelBill(Parcel in) {
            this.costEndTime = in.readString();
            this.receivableDate = in.readString();
            this.costType = in.readString();
            this.costAmount = in.readString();
            this.costBeginTime = in.readString();
        }

        /**
         * Used by the outer bill's createTypedArrayList to rebuild each charge line.
         */
        public static final Creator<RelBill> CREATOR = new Creator<RelBill>() {
            @Override
            public RelBill createFromParcel(Parcel source) {
                return new RelBill(source);
            }

            @Override
            public RelBill[] newArray(int size) {
                return new RelBill[size];
            }
        };
    }
}
