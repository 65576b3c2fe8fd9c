/*
 * Builds a form for recording owner income or expenditure entries, collecting them in a list and
 * posting them in one request. Entries are added, edited or deleted through
 * AddIncomeAndExpenditureActivity, started with request code 213, and onActivityResult then
 * updates itemList, the matching row views and the total together. Each row in itemListLayout is
 * tagged with its bean and also shows the current type and payDate, so switching tabs or picking a
 * date rebuilds every row through refreshItemViews. Saving checks for a date and at least one
 * entry, then submit posts type, date and list and, on success, refreshes or closes another open
 * screen before finishing.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加业主收入支出
 */
public class AddOwnerIncomeAndExpenditureActivity extends BaseActivity {
	private TextView firstTabButton;
	private TextView secondTabButton;
	private TextView payDateLabelView;
	private TextView payDateView;
	private TextView addItemButton;
	private TextView totalCountView;
	private TextView addressView;

	/**
	 * Row whose item area was last tapped; the delete and modify results handled in
	 * onActivityResult act on this view and on the bean in its tag.
	 */
	private View editingItemView;
	private TextView saveButton;

	private LinearLayout itemListLayout;

	private String contractNo;
	/**
	 * Chosen by the two tabs; besides being sent in the request, it is passed to the edit screen
	 * and picks the badge text and date label drawn in each row.
	 */
	private String type = "1";//1 是收入 2 是支出
	/**
	 * Entries in the order their rows are usually laid out; each row's tag points at the same bean
	 * object, so removing by tag or by bean takes out the matching entry.
	 */
	private List<AddIncomeAndExpenditureBean> itemList = new ArrayList<AddIncomeAndExpenditureBean>();
	
	/**
	 * Date sent as shouFuTime and printed in every row; only set from today's date or from the
	 * picker.
	 */
	private String payDate = "";
	
	/**
	 * Pool of detached row views filled by refreshItemViews and drained before any new row is
	 * inflated.
	 */
	private List<View> recycledViews = new ArrayList<View>();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The intent extras must be present and the result accepted; a cancelled edit leaves list
		// and rows untouched.
		if (requestCode == 213 && data != null && resultCode == RESULT_OK) { // 返回收支信息
			if (data.getStringExtra("isDelete").equals("isDelete")) {//删除
				itemListLayout.removeView(editingItemView);
				itemList.remove(editingItemView.getTag());
				updateTotal();
				return;
			}
			// The returned extras decide the branch: a single bean under addSZ is added or merged
			// in place, otherwise a list under addSZList is appended.
			String isModify = data.getStringExtra("isModify");
			AddIncomeAndExpenditureBean returnBean = data.getParcelableExtra("addSZ");
			if (returnBean != null) { // 单个循环
				if ("add".equals(isModify)) {
					itemList.add(returnBean);

					View itemView = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
					bindItemView(returnBean, itemView);
					updateTotal();
					itemListLayout.addView(itemView);
				} else if ("modify".equals(isModify)) {
					//编辑
					String id = returnBean.getId();
					// Edits are matched by id and copied into the existing bean rather than
					// replacing it, so the tag on editingItemView still refers to the object held
					// in itemList.
					for (AddIncomeAndExpenditureBean bean : itemList) {
						if (id.equals(bean.getId())) {
							bean.copyValueFrom(returnBean);

							bindItemView(bean, editingItemView);
							break;
						}
					}
					updateTotal();
				}
			} else { // 批量添加
				ArrayList<AddIncomeAndExpenditureBean> addList = data.getParcelableArrayListExtra("addSZList");
				if (addList != null && addList.size() > 0) {
					// For a batch that came from editing one row, that row is removed first and
					// the returned entries are appended at the end, so the merged entries do not
					// take the old row's position.
					if ("modify".equals(isModify)) {
						// 移除之前编辑的(也就是合并之前的一条)
						itemListLayout.removeView(editingItemView);
						itemList.remove(editingItemView.getTag());
					}
					if ("add".equals(isModify) || "modify".equals(isModify)) {
						for (AddIncomeAndExpenditureBean addSZBean : addList) {
							itemList.add(addSZBean);

							View itemView = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
							bindItemView(addSZBean, itemView);
							itemListLayout.addView(itemView);
						}
					}
					updateTotal();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		switch (v.getId()) {
		case R.id.iv_tfour_back: {
			finishActivity();
			break;
		}

		case R.id.tv_oasz_add_sz: {
			// A fresh empty bean with isModify "add" tells the edit screen to create; the result
			// comes back to onActivityResult under request code 213.
			b.putString("isModify", "add");
			b.putString("type", type);
			b.putString("searchType", "2");
			if (StringUtil.isNotEmpty(contractNo)) {
				b.putString("HetongNo", contractNo);
			}
			b.putString("fromPage", "AddOwnerIncomeAndExpenditure");
			b.putParcelable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
			startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(b), 213);
			break;
		}

		case R.id.tv_oasz_bOne: {
			firstTabButton.setTextColor(ColorUtil.getColor(R.color.white));
			firstTabButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
			secondTabButton.setTextColor(ColorUtil.getColor(R.color.green_up));
			secondTabButton.setBackgroundResource(R.drawable.background_button_rightup_green);

			// Rows show type-dependent badges and date labels, so all rows are rebound after the
			// switch.
			type = "1";
			refreshItemViews();
			payDateLabelView.setText("收款日期");
			break;
		}
		case R.id.tv_oasz_bTwo: {
			firstTabButton.setTextColor(ColorUtil.getColor(R.color.green_up));
			firstTabButton.setBackgroundResource(R.drawable.background_button_leftup_green);
			secondTabButton.setTextColor(ColorUtil.getColor(R.color.white));
			secondTabButton.setBackgroundResource(R.drawable.background_button_rightdown_green);

			type = "2";
			refreshItemViews();
			payDateLabelView.setText("付款日期");
			break;
		}

		case R.id.tv_oasz_save: {
			// payDate is set to today in initView and is later replaced only by a picked
			// date, so it is normally never empty.
			if(StringUtil.isEmpty(payDate)) {
				showToast("请选择收付款日期");
				return;
			}
			// Blocks an empty submission before any request is built.
			if (itemList == null || itemList.size() <= 0) {
				showToastById(R.string.please_add_income_and_expenditure);
				return;
			}
			submit();
			break;
		}

		case R.id.tv_oasz_sfkTime: {
			showDatePicker(payDateView.getText().toString(), payDateView);
			break;
		}

		default:
			break;
		}
	}

	private void submit() {
		// Builds the JSON body; yezhuId is included only when a contract number came in with the
		// intent.
		String url = ApiUrls.ADD_OWNER_BALANCE_SHEET_URL;
		JSONObject params = new JSONObject();
		try {
			if(StringUtil.isNotEmpty(contractNo))
				params.put("yezhuId", contractNo);
			params.put("type", type);
			params.put("shouFuTime", payDate);
			// The bean list is put in as objects, leaving their JSON form to fastjson when the
			// body is written.
			params.put("balanceSheetList",itemList);
			LogUtil.e("TAG------", "获取合同列表URL：" + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post( this,url, params, true,new HttpCallback() {

			@Override
			public void onSuccess(String jsonStr) {
				// Skips UI work if the user already left this screen while the request was
				// running.
				if (AddOwnerIncomeAndExpenditureActivity.this.isFinishing()) {
					return;
				}
				showToast("添加成功!");
				// Only one screen is updated: an open IncomeAndExpenditureActivity has fragments 0
				// and 2 reloaded and is moved to page 2; otherwise an open
				// OwnerContractDetailsActivity is exited.
				if (IncomeAndExpenditureActivity.instance != null && !IncomeAndExpenditureActivity.instance.isFinishing()) {
					IncomeAndExpenditureActivity.instance.refreshFragment(0);
					IncomeAndExpenditureActivity.instance.refreshFragment(2);
					IncomeAndExpenditureActivity.instance.setCurrentPage(2);
				}else if (OwnerContractDetailsActivity.instance != null && !OwnerContractDetailsActivity.instance.isFinishing()) {
					OwnerContractDetailsActivity.instance.exit();
				}
				finishActivity();			

			}

			@Override
			public void onFailure(String errorMsg) {
			}
		});
	}

	private void finishActivity() {
		finish();
	}

	private void refreshItemViews() {
		// Detaches rows from last to first so removal does not shift the indices still to be
		// visited; every row is rebound below, so the pool's order does not matter.
		for (int i = itemListLayout.getChildCount() - 1; i >= 0; i--) {
			View itemView = itemListLayout.getChildAt(i);
			itemListLayout.removeView(itemView);

			// 缓存起来以便复用, 避免创建, 让点击更流程
			recycledViews.add(itemView);
		}

		// Rebuilds one row per entry in itemList order, reusing pooled views first; with three
		// pooled rows and three entries nothing is inflated.
		for (AddIncomeAndExpenditureBean addSZBean : itemList) {
			View itemView;
			if (recycledViews.size() > 0) {
				itemView = recycledViews.remove(0);
			} else {
				itemView = View.inflate(this, R.layout.item_contract_income_and_expenditure, null);
			}
			bindItemView(addSZBean, itemView);
			itemListLayout.addView(itemView);
		}
	}

	private void updateTotal() {
		// Sums the money strings exactly with BigDecimal; for entries "100.5" and "20" the count
		// is 2 and the sum 120.5, passed with precision 2 to StringUtil.oneFormatInteger.
		int totalSize = itemList.size();
		BigDecimal totalMoney = BigDecimal.valueOf(0);
		for (AddIncomeAndExpenditureBean bean : itemList) {
			totalMoney = totalMoney.add(new BigDecimal(bean.getMoney()));
		}

		totalCountView.setText("共" + totalSize + "笔，" + StringUtil.oneFormatInteger(2,totalMoney.doubleValue()) +"元");
	}

	@Override
	protected void initData() {
		try {

			Intent intent = getIntent();
			// Any exception while reading the extras is swallowed, leaving contractNo null and the
			// address blank.
			contractNo = intent.getStringExtra("HetongNo");
			addressView.setText(intent.getStringExtra("address"));
		} catch (Exception e) {

		}
	}

	@Override
	protected void initOnClickListener() {
		backButton			.setOnClickListener(this);
		firstTabButton	 	.setOnClickListener(this);
		secondTabButton		.setOnClickListener(this);
		payDateView			.setOnClickListener(this);
		saveButton			.setOnClickListener(this);
		addItemButton		.setOnClickListener(this);
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(findViewById(R.id.v_tfour_status_bar));

		titleName.setText("添加业主收支");
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		addViewToParentLayout(View.inflate(this, R.layout.activity_add_owner_income_and_expenditure, null));

		addressView = (TextView) findViewById(R.id.tv_oasz_address);
		firstTabButton = (TextView) findViewById(R.id.tv_oasz_bOne);
		secondTabButton = (TextView) findViewById(R.id.tv_oasz_bTwo);
		EditText nameEditText = (EditText) findViewById(R.id.tv_oasz_name);
		saveButton = (TextView) findViewById(R.id.tv_oasz_save);
		payDateLabelView = (TextView) findViewById(R.id.tv_oasz_time);// 收款日期(可能是付款日期)
		payDateView = (TextView) findViewById(R.id.tv_oasz_sfkTime);
		addItemButton= (TextView) findViewById(R.id.tv_oasz_add_sz);
		totalCountView = (TextView) findViewById(R.id.tv_oasz_count);
		itemListLayout = (LinearLayout) findViewById(R.id.ll_oasz_sz_list);

		// Starts the form with today's date both on screen and in payDate, so a save works without
		// opening the picker.
		String dateTime = Utils.getTodayDate();
		payDateView.setText(dateTime);
		payDate = dateTime;
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		// Finishes the screen for whatever key reaches this handler.
		finishActivity();
	}

	private void showDatePicker(String currentTime, final TextView timeView ) {
		// Hides the soft keyboard so it does not cover the picker.
		Utils.closeInPut(this);
		com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String time = DateUtils.toFormatTime_yyyyMMdd(date);
				// A formatted date containing "1900" is taken as no date, so the shown text and
				// payDate stay as they were.
				if(time.contains("1900")) {//没有日期
					return;
				}
				timeView.setText(time);

				// Each row prints the date, so all rows are redrawn with the new value.
				payDate = time;
				refreshItemViews();
			}
		});

		// Only year, month and day columns are shown.
		builder.setType(new boolean[]{true, true, true, false, false, false}); // 显示 "年月日时分秒" 中. [显示几个信息]
		builder.setTitleSize(16);
		builder.setSubCalSize(16);
		builder.setTitleText("选择时间");
		builder.isCenterLabel(false);
		builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
		builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
		com.bigkoo.pickerview.TimePickerView pvTime = builder.build();
		pvTime.isLunarCalendar();
		// The picker always opens on the current date, not on the date already shown.
		pvTime.setDate(Calendar.getInstance());
		pvTime.show();
	}

	/**
	 * Fills one row from a bean and wires its two actions; it is used for new, edited and pooled
	 * rows alike, so every field is reset here rather than only set when present.
	 */
	private void bindItemView(final AddIncomeAndExpenditureBean addSZBean, final View itemView) {
		LinearLayout itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_pis_itemtm);
		TextView typeTextView = (TextView) itemView.findViewById(R.id.tv_pis_sz_state);
		TextView nameTextView = (TextView) itemView.findViewById(R.id.tv_ipi_zujname);
		TextView priceTextView = (TextView) itemView.findViewById(R.id.tv_pis_price);
		TextView payDateTextView = (TextView) itemView.findViewById(R.id.tv_pis_sk_time);
		TextView livePeriodTextView = (TextView) itemView.findViewById(R.id.tv_pis_fy_time);
		TextView noteTextView = (TextView) itemView.findViewById(R.id.tv_pis_note);
		Button delButton = (Button) itemView.findViewById(R.id.but_qif_szdelete); // 完全独立的控件
		TextView paymentTextView = (TextView) itemView.findViewById(R.id.tv_pis_payment_method);

		// The tag links the view back to its bean, which onActivityResult uses to remove it from
		// itemList.
		itemView.setTag(addSZBean);

		itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recorded before starting the edit screen so the result can find which row to
				// update or remove.
				editingItemView = itemView;
				Bundle b = new Bundle();
				if(StringUtil.isNotEmpty(contractNo))
					b.putString("HetongNo", contractNo);
				b.putString("isModify", "modify");
				b.putString("type", type);
				b.putString("searchType", "2");
				b.putString("fromPage", "AddOwnerIncomeAndExpenditure");
				b.putParcelable("AddIncomeAndExpenditureBean", addSZBean);
				startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(b), 213);
			}
		});

		delButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final AlertDialog dialog = new AlertDialog.Builder(context).create();
				dialog.setMessage("确定要删除这条收支信息？");
				dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// Deletes by the captured bean and view without any network call; the
						// change is only kept on the server when the form is saved.
						itemListLayout.removeView(itemView);
						itemList.remove(addSZBean);
						updateTotal();
						dialog.dismiss();
					}
				});
				dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		// The badge depends on both the tab and the bean's indentType; for example type "2" with
		// indentType "1" shows prepare_expenditure on a blue background, and any other indentType
		// keeps it hidden.
		typeTextView.setVisibility(View.GONE);
		if (StringUtil.isNotEmpty(addSZBean.getIndentType())) {
			if ("1".equals(type)) {//"1" 是收入 "2" 是支出
				if ("1".equals(addSZBean.getIndentType())) {
					typeTextView.setVisibility(View.VISIBLE);
					typeTextView.setText(R.string.prepare_income);
					typeTextView.setBackgroundResource(R.drawable.background_blue);
				} else if ("2".equals(addSZBean.getIndentType())) {
					typeTextView.setVisibility(View.VISIBLE);
					typeTextView.setText(R.string.actual_income);
					typeTextView.setBackgroundResource(R.drawable.background_round_red3);
				} 
			} else if ("2".equals(type)) {
				if ("1".equals(addSZBean.getIndentType())) {
					typeTextView.setVisibility(View.VISIBLE);
					typeTextView.setText(R.string.prepare_expenditure);
					typeTextView.setBackgroundResource(R.drawable.background_blue);
				} else if ("2".equals(addSZBean.getIndentType())) {
					typeTextView.setVisibility(View.VISIBLE);
					typeTextView.setText(R.string.actual_expenditure);
					typeTextView.setBackgroundResource(R.drawable.background_round_red3);
				} 
			}
		}

		payDateTextView.setText("");
		if(StringUtil.isNotEmpty(payDate)) {
			if ("1".equals(type)) {//"1" 是收入 "2" 是支出
				payDateTextView.setText("收款日期: " + payDate);
			} else if ("2".equals(type)) {
				payDateTextView.setText("付款日期: " + payDate);
			}
		}

		paymentTextView.setText(addSZBean.getPaymentType());
		if (StringUtil.isNotEmpty(addSZBean.getDesc())) {
			noteTextView.setText("描述: " + addSZBean.getDesc());
		} else {
			noteTextView.setText("描述: ");
		}

		nameTextView.setText(addSZBean.getTypeName()); // 租金 或则 租客姓名
		if (StringUtil.isNotEmpty(addSZBean.getMoney())) {
			priceTextView.setText(addSZBean.getMoney() + "元");
		} else {
			priceTextView.setText("");
		}
		// Builds "费用周期: " with hyphens turned into slashes; the " - " separator is added only when
		// both begin and end times exist, so a lone end time prints without it.
		if (StringUtil.isNotEmpty(addSZBean.getBeginTime()) || StringUtil.isNotEmpty(addSZBean.getEndTime())) {
			StringBuilder sb = Utils.getThreadSafeStringBuilder();
			sb.append("费用周期: ");

			if (StringUtil.isNotEmpty(addSZBean.getBeginTime())) {
				sb.append(addSZBean.getBeginTime().replace("-", "/"));
			}

			if (StringUtil.isNotEmpty(addSZBean.getEndTime())) {
				if (StringUtil.isNotEmpty(addSZBean.getBeginTime())) {
					sb.append(" - ");
				}
				sb.append(addSZBean.getEndTime().replace("-", "/"));
			}

			livePeriodTextView.setText(sb.toString());
		} else {
			livePeriodTextView.setText("");
		}
	}
}
