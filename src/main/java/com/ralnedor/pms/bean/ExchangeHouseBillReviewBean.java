/*
 * Holds seven money Strings and three lists of nested BalanceBean entries, and parcels them for
 * transfer between components. The fields are public and are read or set directly; there are no
 * accessors. writeToParcel uses its own order rather than the declaration order, and the
 * constructor reads that same order, rebuilding each list through BalanceBean.CREATOR.
 */
package com.ralnedor.pms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExchangeHouseBillReviewBean implements Parcelable {
	/**
	 * Amounts are kept as Strings, so they cross the Parcel as text, and any arithmetic has to
	 * parse them first.
	 */
	public String newDeductionMoney;
	public String oldTotalDeductionMoney;

	public String oldRestRefundMoney;
	public String otherDeductionMoeny;
	/**
	 * writeTypedList writes -1 for a null list and createTypedArrayList turns that back into null.
	 * A null list and an empty list therefore stay distinct after a round trip.
	 */
	public ArrayList<BalanceBean> otherBalanceSheetList;
	public String otherRefundMoney;
	public ArrayList<BalanceBean> newHouseBalanceSheetList;

	public String depositDeductionMoney;
	public String depositRefundMoney;
	public ArrayList<BalanceBean> depositBalanceSheetList;

	public ExchangeHouseBillReviewBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is four Strings, then the deposit, other and new-house lists, then three more
		// Strings. The constructor below must match it slot for slot.
		dest.writeString(this.depositRefundMoney);
		dest.writeString(this.otherRefundMoney);
		dest.writeString(this.newDeductionMoney);
		dest.writeString(this.oldRestRefundMoney);
		dest.writeTypedList(this.depositBalanceSheetList);
		dest.writeTypedList(this.otherBalanceSheetList);
		dest.writeTypedList(this.newHouseBalanceSheetList);
		dest.writeString(this.otherDeductionMoeny);
		dest.writeString(this.depositDeductionMoney);
		dest.writeString(this.oldTotalDeductionMoney);
	}

	protected ExchangeHouseBillReviewBean(Parcel in) {
		this.depositRefundMoney = in.readString();
		this.otherRefundMoney = in.readString();
		this.newDeductionMoney = in.readString();
		this.oldRestRefundMoney = in.readString();
		this.depositBalanceSheetList = in.createTypedArrayList(BalanceBean.CREATOR);
		this.otherBalanceSheetList = in.createTypedArrayList(BalanceBean.CREATOR);
		this.newHouseBalanceSheetList = in.createTypedArrayList(BalanceBean.CREATOR);
		this.otherDeductionMoeny = in.readString();
		this.depositDeductionMoney = in.readString();
		this.oldTotalDeductionMoney = in.readString();
	}

	public static final Creator<ExchangeHouseBillReviewBean> CREATOR = new Creator<ExchangeHouseBillReviewBean>() {
		@Override
		public ExchangeHouseBillReviewBean createFromParcel(Parcel source) {
			return new ExchangeHouseBillReviewBean(source);
		}

		@Override
		public ExchangeHouseBillReviewBean[] newArray(int size) {
			return new ExchangeHouseBillReviewBean[size];
		}
	};

	/**
	 * One balance entry made of seven String fields, written to the Parcel in declaration order.
	 * It has its own CREATOR so the outer class can rebuild its lists with createTypedArrayList.
	 */
	public static class BalanceBean implements Parcelable {
		public String money;
		public String predictTime;
		public String deductionMoney;
		public String beginTime;
		public String endTime;
		public String key;
		public String type;

		public BalanceBean() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.money);
			dest.writeString(this.predictTime);
			dest.writeString(this.deductionMoney);
			dest.writeString(this.beginTime);
			dest.writeString(this.endTime);
			dest.writeString(this.key);
			dest.writeString(this.type);
		}

		/**
		 * Reads the seven Strings back in the order writeToParcel wrote them.
		 */
		protected BalanceBean(Parcel in) {
			this.money = in.readString();
			this.predictTime = in.readString();
			this.deductionMoney = in.readString();
			this.beginTime = in.readString();
			this.endTime = in.readString();
			this.key = in.readString();
			this.type = in.readString();
		}

		public static final Creator<BalanceBean> CREATOR = new Creator<BalanceBean>() {
			@Override
			public BalanceBean createFromParcel(Parcel source) {
				return new BalanceBean(source);
			}

			@Override
			public BalanceBean[] newArray(int size) {
				return new BalanceBean[size];
			}
		};
	}
}
