/*
 * Binds income and expense entries (SouZi) into rows, using a shared CheckIncomeAndExpenditureBean
 * both to decide what each row shows and to record merge state across rows. initHolder attaches
 * click listeners once per holder, and they read the SouZi or position from view tags that convert
 * writes on every bind, so convert must run before any click is handled. convert picks the
 * deposit-deduction badge state, the income or expense styling, amounts, the period and the note,
 * locks middle rent instalments, then calls bindMergeButton. bindMergeButton scans the whole data
 * list to find the first and last income instalments and sets merge flags on checkBean when
 * clicked. All user actions are reported through SouZiActionListener.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.CheckIncomeAndExpenditureBean;
import com.ralnedor.pms.bean.SouZi;
import com.ralnedor.pms.callback.SouZiActionListener;
import com.ralnedor.pms.utils.StringUtil;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

/**
 * 收支明细适配器
 */
public class IncomeExpenditureAdapter extends AbstractBindAdapter<SouZi, BaseViewHolder> {

	/**
	 * Receives every row action; the click handlers dereference it without a null check, so it
	 * must be set before clicks happen.
	 */
	private SouZiActionListener listener;

	/**
	 * Shared with the caller and mutated here: a row's edit click sets its position and merge
	 * clicks set the merged flags, which later binds read.
	 */
	private CheckIncomeAndExpenditureBean checkBean;

	public IncomeExpenditureAdapter(Context context, CheckIncomeAndExpenditureBean checkBean,
									SouZiActionListener listener, @LayoutRes int layoutResId, @Nullable List<SouZi> data) {
		super(layoutResId, data);
		this.listener = listener;
		this.checkBean = checkBean;
	}

	/**
	 * Listeners are created once per holder instead of on each bind; they find their row through
	 * tags set in convert.
	 */
	@Override
	public void initHolder(@NonNull BaseViewHolder helper, int viewType) {
		helper.setOnClickListener(R.id.tv_pis_earnest , new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The badge tag holds the SouZi bound last to this holder, set in convert.
				SouZi souZi = (SouZi) v.getTag(R.id.list_data_item);
				listener.onSouZiSelected(souZi);
			}
		});
		helper.setOnClickListener(R.id.but_qif_szdelete, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete button's tag is the adapter position, and one is subtracted before
				// passing it on, matching the offset used elsewhere in this adapter.
				Integer index = (Integer) v.getTag(R.id.list_data_item);
				listener.onIndexSelected(index - 1);
			}
		});



	}

	@Override
	protected void convert(BaseViewHolder helper, SouZi souZi) {
		//定金抵扣
		TextView earnest = helper.getView(R.id.tv_pis_earnest);
		// Branch order matters: a positive checkBean money with deposit indent type "1" hides the
		// badge before the item-type checks run. Otherwise, with positive money, an empty or "1"
		// item type shows the green badge, "2" shows the gray one, and anything else hides it.
		if (checkBean.getMoney() > 0 && "1".equals(checkBean.getDepositIndentType())) {
			earnest.setVisibility(View.GONE);
		} else if (checkBean.getMoney() > 0 && (StringUtil.isEmpty(souZi.getItemType()) || "1".equals(souZi.getItemType()))) { //显示
			earnest.setVisibility(View.VISIBLE);
			//绿色背景，定金抵扣
			souZi.setItemType("1");
			helper.setBackgroundRes(R.id.tv_pis_earnest , R.drawable.background_round_green);
			earnest.setText("定金抵扣");
		} else if ("2".equals(souZi.getItemType())) {
			earnest.setVisibility(View.VISIBLE);
			//灰色背景，已抵扣
			helper.setBackgroundRes(R.id.tv_pis_earnest , R.drawable.background_round_gray1);
			earnest.setText("已抵扣");
			souZi.setItemType("2");
		} else {
			earnest.setVisibility(View.GONE);
		}

		// Stores the current entry for the badge listener installed in initHolder.
		earnest.setTag(R.id.list_data_item, souZi);

		// The adapter position is stored as an Integer tag; the delete listener subtracts one from
		// it.
		helper.setTag(R.id.but_qif_szdelete,R.id.list_data_item,helper.getAdapterPosition() );
		helper.setText(R.id.tv_ipi_zujname, souZi.getFeiYongTypeKey()+": ");

		//收支状态 1:收入 2:支出
		if ("1".equals(souZi.getType())) {
			helper.setText(R.id.tv_pis_sz_state, "收入");
			helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_blue);

			//展示收款日期
			if (StringUtil.isNotEmpty(souZi.getBqBackPayDate())) {
				helper.setText(R.id.tv_pis_sk_time, "收款日期: " + souZi.getBqBackPayDate());
			}
		} else if ("2".equals(souZi.getType())) {
			helper.setText(R.id.tv_pis_sz_state, "支出");
			helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_round_red1);

			// Expense rows always hide the deduction badge, overriding whatever the earlier branch
			// decided.
			earnest.setVisibility(View.GONE);
			//展示付款日期
			if (StringUtil.isNotEmpty(souZi.getBqBackPayDate())) {
				helper.setText(R.id.tv_pis_sk_time, "付款日期: " + souZi.getBqBackPayDate());
			}
		} else {
			helper.setText(R.id.tv_pis_sz_state, "");
			helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_blue);
		}

		//没有收款日期时隐藏
		helper.setVisible(R.id.tv_pis_sk_time, StringUtil.isNotEmpty(souZi.getBqBackPayDate()));

		// The amount is parsed as a double and formatted; if parsing throws, the raw string is
		// shown with the currency suffix instead.
		if (StringUtil.isNotEmpty(souZi.getBqMonthMoney())) {
			try {
				String money = formatMoney(Double.valueOf(souZi.getBqMonthMoney()));
				helper.setText(R.id.tv_pis_price, money + "元");
			} catch (Exception e) {
				e.printStackTrace();
				helper.setText(R.id.tv_pis_price, souZi.getBqMonthMoney() + "元");
			}
		} else {
			helper.setText(R.id.tv_pis_price, "");
		}


		// The period is shown when at least one of the begin or end dates is non-empty.
		if (StringUtil.isNotEmpty(souZi.getBqBeginDate()) || StringUtil.isNotEmpty(souZi.getBqEndDate())) {
			helper.setText(R.id.tv_pis_fy_time, "费用周期: " + souZi.getBqBeginDate() + "—" + souZi.getBqEndDate());
		} else {
			helper.setText(R.id.tv_pis_fy_time, "");
		}

		if (StringUtil.isNotEmpty(souZi.getFeiYongDesc())) {
			helper.setText(R.id.tv_pis_note, "描述: " + souZi.getFeiYongDesc());
		} else {
			helper.setText(R.id.tv_pis_note, "");
		}

		//租金账单中既非首期也非末期的不可编辑
		if ("租金".equals(souZi.getFeiYongTypeKey()) && !"1".equals(souZi.getBqCount()) && !(souZi.getBqCount() != null && souZi.getBqCount().equals(souZi.getTotalCount()))) {
			// Locked rows lose both the arrow and the click listener. For example, bqCount "3"
			// with totalCount "12" is locked, while "1" or "12" of "12" stays editable.
			helper.getView(R.id.right_arrow_iv).setVisibility(View.GONE);
			helper.setOnClickListener(R.id.ll_pis_itemtm, (View.OnClickListener) null);
		} else {
			helper.getView(R.id.right_arrow_iv).setVisibility(View.VISIBLE);
			helper.setOnClickListener(R.id.ll_pis_itemtm, new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Records the row's index, as the adapter position minus one, on the shared
					// bean before notifying the listener.
					checkBean.setPosition(helper.getAdapterPosition()-1);
					listener.onSouZiDeleted(souZi);
				}
			});
		}

		//合并按钮操作
		bindMergeButton(helper, souZi);

	}

	/**
	 * bind 合并按钮操作
	 * @param helper
	 * @param souZi
	 */
	private void bindMergeButton(BaseViewHolder helper, SouZi souZi) {
		TextView mergeButton = helper.getView(R.id.tv_merge);

		// The list is rescanned on each bind. finalFirst ends at the last income entry (type "1")
		// whose bqCount is "1", and finalLast at the last income entry with any non-empty bqCount.
		// For example, with rows income "1", expense, income "2", income "3", first is 0 and last
		// is 3.
		List<SouZi> list = getData();
		int size = list.size();
		int finalFirst = -1;
		int finalLast = -1;
		for (int i = 0; i < size; i++) {
			SouZi one = list.get(i);
			if (StringUtil.isNotEmpty(one.getType()) && "1".equals(one.getType())) {
				if ("1".equals(one.getBqCount())) {
					finalFirst = i;
				}
				if (!TextUtils.isEmpty(one.getBqCount())) {
					finalLast = i;
				}
			}
		}
		// The same one-row offset as the other handlers, so it compares against indexes in
		// getData().
		final int position = helper.getAdapterPosition() - 1;
		final int first = finalFirst;
		final int last = finalLast;
		String endDate = checkBean.getFirstIncomeEndDate();
		String startDate = checkBean.getLastIncomeStartDate();

		// Because && binds tighter than ||, the button shows if any one of these holds: the row is
		// the first income entry, the first-income end date is non-empty, differs from the row's
		// end date and the first side is not merged; the same test for the last entry against its
		// start date; or the scattered cycle flag is "1" while either merged flag is still false.
		if (((position == first && !TextUtils.isEmpty(endDate) && !endDate.equals(souZi.getBqEndDate()) && !checkBean.isFirstMerged()) ||
				(position == last && !TextUtils.isEmpty(startDate) && !startDate.equals(souZi.getBqBeginDate()) && !checkBean.isLastMerged()) ||
				("1".equals(souZi.getScatteredCycleFlag()) && !checkBean.isFirstMerged())) ||
				"1".equals(souZi.getScatteredCycleFlag()) && !checkBean.isLastMerged()) { //展示合并按钮
			mergeButton.setVisibility(View.VISIBLE);
			mergeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 首次合并 or 最后合并 bean对象 点击合并
					if (position == first) {
						// A click on the first entry marks the first side merged; otherwise a
						// click on the last entry marks the last side merged. Either way the edit
						// callback fires, so scattered rows that are neither first nor last only
						// notify the listener.
						checkBean.setFirstMerged(true);
					} else if (position == last) {
						checkBean.setLastMerged(true);
					}

					listener.onSouZiEdited(souZi);
				}
			});
		} else {
			mergeButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Rounds away from zero to at most two decimals with the default locale's grouping, so 12.341
	 * gives "12.35" and 100.0 gives "100"; in an English locale 1234.5 gives "1,234.5".
	 */
	private String formatMoney(double sum) {
		NumberFormat format = NumberFormat.getNumberInstance();
		//设置小数后两位
		format.setMaximumFractionDigits(2);
		//设置只进不退
		format.setRoundingMode(RoundingMode.UP);
		//double转String
		return format.format(sum);
	}

}
