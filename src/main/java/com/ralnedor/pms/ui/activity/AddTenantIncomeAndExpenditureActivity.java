/*
 * Lets the user build a list of income or payment entries for one tenant contract and submit them
 * together with a single payment date. Rows are created and edited in
 * AddIncomeAndExpenditureActivity, launched with request code 213; onActivityResult merges the
 * returned beans into balanceSheetList and the matching row views in itemListLayout. Each row view
 * carries its bean as its tag, which lets later results and deletions remove the bean and the view
 * as a pair. The receive/pay choice (incomeType) and payDate are read at bind time, so changing
 * either one rebinds every row through refreshItemViews. Saving posts the list, refreshes
 * whichever caller screen is still open and finishes.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.SimplePactInfo;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddTenantIncomeAndExpenditureActivity extends BaseActivity {
	private TextView addressText;
	private TextView oneTabButton, twoTabButton;
	private TextView addItemButton, saveButton;

	private TextView totalText;
	private LinearLayout itemListLayout;
	/**
	 * Row whose click started the current edit; onActivityResult uses it and its tag to replace or
	 * drop that entry.
	 */
	private View editingItemView;
	private String contractId;
	private TextView dateLabelText, payDateText;

	private SimplePactInfo pactInfo; // 合同信息

	private String incomeType = "1"; // 1收 2付

	/**
	 * Entries in display order; it is the source for the total, for rebinding and for the request
	 * body.
	 */
	private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();

	private String payDate = "";
	/**
	 * Pool of detached row views that refreshItemViews reuses before inflating new ones.
	 */
	private List<View> recycledItemViews = new ArrayList<>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 213 is the request code used by both the add button and a row click, so every edit
		// result arrives here.
		if (requestCode == 213) {
			if (data != null && resultCode == RESULT_OK) {
				String isDelete = data.getStringExtra("isDelete");
				// A delete result drops the edited row and the bean held in its tag.
				// List.remove(Object) matches by equals, so the tag must still be the bean that is
				// in the list.
				if (isDelete.equals("isDelete")) {// 删除之后回传的
					itemListLayout.removeView(editingItemView);
					balanceSheetList.remove(editingItemView.getTag());
					updateTotal();
					return;
				}

				String isModify = data.getStringExtra("isModify");

				AddIncomeAndExpenditureBean addIncomeAndExpenditureBean = data.getParcelableExtra("addSZ");
				if (addIncomeAndExpenditureBean != null) {// 添加和修改一条
					// A single new entry is appended to the list, bound to a new row and added at
					// the bottom of the layout.
					if ("add".equals(isModify)) {
						balanceSheetList.add(addIncomeAndExpenditureBean);

						View view = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
						bindItemView(addIncomeAndExpenditureBean, view);
						updateTotal();
						itemListLayout.addView(view);
					} else if ("modify".equals(isModify)) {
						// A single edit is found by id and copied into the existing bean rather
						// than replaced, so the row's tag still refers to the list element.
						String id = addIncomeAndExpenditureBean.getId();
						for (AddIncomeAndExpenditureBean sz : balanceSheetList) {
							if (id.equals(sz.getId())) {
								sz.copyValueFrom(addIncomeAndExpenditureBean);
								bindItemView(sz, editingItemView);
								break;
							}
						}
						updateTotal();
					}
				} else {// 添加和修改多条
					List<AddIncomeAndExpenditureBean> items = data.getParcelableArrayListExtra("addSZList");
					if (items != null && items.size() > 0) {
						// A multi-entry edit removes the original row and its bean first. The
						// returned items are then appended at the end, so the edited entry moves
						// to the bottom.
						if ("modify".equals(isModify)) {
							itemListLayout.removeView(editingItemView);

							balanceSheetList.remove(editingItemView.getTag());
						}

						if ("add".equals(isModify) || "modify".equals(isModify)) {
							for (AddIncomeAndExpenditureBean item : items) {

								balanceSheetList.add(item);

								View view = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
								bindItemView(item, view);
								itemListLayout.addView(view);
							}
						}
						updateTotal();
					}
				}
			}
		}
	}

	@Override
	protected void initData() {
		try {
			Intent intent = getIntent();
			contractId = intent.getStringExtra("ChengZuId");
			addressText.setText(intent.getStringExtra("address"));
			// Contract details load in the background; until the response arrives, pactInfo is
			// null and add or edit launches send no pactInfo extra.
			loadPactInfo(contractId);
		} catch (Exception e) {

		}
	}

	@Override
	protected void initOnClickListener() {
		backButton.setOnClickListener(this);
		oneTabButton.setOnClickListener(this);
		twoTabButton.setOnClickListener(this);
		payDateText.setOnClickListener(this);
		addItemButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.iv_tfour_back:
				goBack();
				break;
			// Switching tabs changes incomeType, and refreshItemViews rebinds the rows, since
			// their badge text and date prefix depend on that type.
			case R.id.tv_rasz_bOne:
				// 收款
				oneTabButton.setTextColor(ColorUtil.getColor(R.color.white));
				oneTabButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
				twoTabButton.setTextColor(ColorUtil.getColor(R.color.green_up));
				twoTabButton.setBackgroundResource(R.drawable.background_button_rightup_green);
				incomeType = "1";
				refreshItemViews();
				dateLabelText.setText("收款日期");
				break;
			case R.id.tv_rasz_bTwo:
				// 付款
				oneTabButton.setTextColor(ColorUtil.getColor(R.color.green_up));
				oneTabButton.setBackgroundResource(R.drawable.background_button_leftup_green);
				twoTabButton.setTextColor(ColorUtil.getColor(R.color.white));
				twoTabButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
				incomeType = "2";
				refreshItemViews();
				dateLabelText.setText("付款日期");
				break;
			case R.id.tv_rasz_add_sz:
				// 添加收支
				bundle.putString("ChengZuId", contractId);
				bundle.putString("isModify", "add");
				bundle.putString("type", incomeType);
				bundle.putString("searchType", "1");
				bundle.putString("fromPage", "AddTenantIncomeAndExpenditure");
				if (pactInfo != null) {
					bundle.putParcelable("pactInfo", pactInfo);
				}
				bundle.putParcelable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());

				Intent intent = new Intent(context, AddIncomeAndExpenditureActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 213);
				break;
			case R.id.tv_rasz_save:
				// 保存
				if (StringUtil.isEmpty(payDate)) {
					showToast("请选择收付款日期");
					return;
				}
				if (balanceSheetList == null || balanceSheetList.size() <= 0) {
					showToastById(R.string.please_add_income_and_expenditure);
					return;
				}
				submitBalanceSheets();
				break;
			case R.id.tv_rasz_sfkTime:
				// 收付款日期
				showDatePicker(payDateText.getText().toString(), payDateText);
				break;
		}
	}

	private void submitBalanceSheets() {
		String url = ApiUrls.ADD_TENANT_BALANCE_SHEET;
		JSONObject jsonObject = new JSONObject();
		try {
			// chengzuId is sent only when an id came in through the intent; type and shouFuTime
			// apply to every entry in balanceSheetList.
			if (StringUtil.isNotEmpty(contractId))
				jsonObject.put("chengzuId", contractId);
			jsonObject.put("type", incomeType);
			jsonObject.put("shouFuTime", payDate);
			jsonObject.put("balanceSheetList", balanceSheetList);

			LogUtil.e("TAG------", "添加租客收支URL：" + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
			@Override
			public void onSuccess(String response) {
				// The response can arrive after the screen has closed; updating a finished
				// activity is skipped.
				if (isFinishing()) {
					return;
				}
				try {
					showToast("添加成功!");

					// Only the first caller screen found still open is refreshed: the income list
					// switches to page 1, contract details close and refresh the
					// unfinished-contract tab or set result 100, and the reserve flow closes its
					// details screen.
					if (IncomeAndExpenditureActivity.instance != null && !IncomeAndExpenditureActivity.instance.isFinishing()) {
						IncomeAndExpenditureActivity.instance.refreshFragment(0);
						IncomeAndExpenditureActivity.instance.refreshFragment(1);
						IncomeAndExpenditureActivity.instance.setCurrentPage(1);
					} else if (TenantContractDetailsActivity.instance != null && !TenantContractDetailsActivity.instance.isFinishing()) {
						TenantContractDetailsActivity.instance.closeWithResult();
						if (NoCompletedElectronicContractActivity.instance != null && !NoCompletedElectronicContractActivity.instance.isFinishing()) {
							NoCompletedElectronicContractActivity.instance.showTab(NoCompletedElectronicContractActivity.instance.getCurrentTab());
						} else {
							setResult(100, new Intent().putExtra("Intent", "刷新"));
						}
					} else if (MyReserveActivity.instance != null && !MyReserveActivity.instance.isFinishing()) {
						ReserveDetailsActivity.currentInstance.exit();
						MyReserveActivity.instance.refreshList();
					}
					// The screen finishes after any of these branches, even when no caller screen
					// matched.
					goBack();
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(String error) {

			}
		});
	}

	private void goBack() {
		this.finish();
	}

	/**
	 * Detaches every row, from last to first so child indexes stay valid, into the pool. It then
	 * binds one row per bean in list order, so the display always follows balanceSheetList.
	 */
	private void refreshItemViews() {
		int childCount = itemListLayout.getChildCount();
		for (int i = childCount - 1; i >= 0; i--) {
			View child = itemListLayout.getChildAt(i);
			itemListLayout.removeView(child);
			recycledItemViews.add(child);
		}
		for (AddIncomeAndExpenditureBean data : balanceSheetList) {
			View itemView;
			if (recycledItemViews.size() > 0) {
				// Pooled views are reused from the front; a view is inflated only when the pool is
				// empty. With 3 pooled views and 4 beans, one view is inflated.
				itemView = recycledItemViews.remove(0);
			} else {
				itemView = View.inflate(this, R.layout.item_contract_income_and_expenditure, null);
			}
			bindItemView(data, itemView);
			itemListLayout.addView(itemView);
		}
	}

	/**
	 * Count and sum come from balanceSheetList, not from the rows. The money strings are parsed as
	 * BigDecimal to avoid rounding while summing. For "100.5" and "20" the text is 共2笔， followed
	 * by 120.5 formatted by oneFormatInteger(2, …) and 元.
	 */
	private void updateTotal() {
		int count = balanceSheetList.size();
		BigDecimal totalAmount = BigDecimal.valueOf(0.0);
		for (AddIncomeAndExpenditureBean data : balanceSheetList) {
			totalAmount = totalAmount.add(new BigDecimal(data.getMoney()));
		}
		totalText.setText("共" + count + "笔，" + StringUtil.oneFormatInteger(2, totalAmount.doubleValue()) + "元");
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(findViewById(R.id.v_tfour_status_bar));
		titleName.setText("添加租客收支");
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		addViewToParentLayout(View.inflate(this, R.layout.activity_add_tenant_income_and_expenditure, null));

		addressText = (TextView) findViewById(R.id.tv_rasz_address);
		oneTabButton = (TextView) findViewById(R.id.tv_rasz_bOne);
		twoTabButton = (TextView) findViewById(R.id.tv_rasz_bTwo);
		EditText nameText = (EditText) findViewById(R.id.tv_rasz_name);
		saveButton = (TextView) findViewById(R.id.tv_rasz_save);
		dateLabelText = (TextView) findViewById(R.id.tv_rasz_time);
		payDateText = (TextView) findViewById(R.id.tv_rasz_sfkTime);

		addItemButton = (TextView) findViewById(R.id.tv_rasz_add_sz);
		totalText = (TextView) findViewById(R.id.tv_rasz_count);
		itemListLayout = (LinearLayout) findViewById(R.id.ll_rasz_sz_list);

		// payDate and the label start at today's date so the save check passes without opening the
		// picker.
		String today = Utils.getTodayDate();
		payDateText.setText(today);
		payDate = today;
	}

	private void loadPactInfo(String id) {
		String url = ApiUrls.GET_SIMPLE_PACT_INFO;
		JSONObject jsonObject = new JSONObject();
		// The request body holds only the contract id received in initData.
		jsonObject.put("id", id);

		AbHttpManager.getInstance().post(this, url, jsonObject, true, new HttpCallback() {
			@Override
			public void onSuccess(String response) {
				if (isFinishing()) {
					return;
				}
				ResultObj<SimplePactInfo> resultObj = JSON.parseObject(response, new TypeToken<ResultObj<SimplePactInfo>>() {
				}.getType());
				// pactInfo is replaced only when the response has a result, so a result-less reply
				// leaves it null.
				if (resultObj.getResult() != null) {
					pactInfo = resultObj.getResult();
				}
			}

			@Override
			public void onFailure(String error) {

			}
		});
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		// Every key routed here closes the screen without saving.
		goBack();
	}

	/**
	 * 显示年月日
	 */
	private void showDatePicker(final String dateTime, final TextView dateText) {
		// 关闭键盘
		Utils.closeInPut(this);

		// A selected date is formatted as yyyyMMdd text, stored in the label and in payDate, and
		// the rows are rebound so each one shows the new date.
		com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// 选中事件回调
				String time_yyyyMMdd = DateUtils.toFormatTime_yyyyMMdd(date);
				// 排除1900年的日期
				if (!time_yyyyMMdd.contains("1900")) {
					dateText.setText(time_yyyyMMdd);

					payDate = time_yyyyMMdd;
					refreshItemViews();
				}
			}
		});
		// Only year, month and day wheels are shown.
		builder.setType(new boolean[]{true, true, true, false, false, false});

		builder.setTitleSize(16);
		builder.setSubCalSize(16);
		builder.setTitleText("选择时间");
		builder.isCenterLabel(false);
		builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
		builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
		com.bigkoo.pickerview.TimePickerView pickerView = builder.build();
		pickerView.isLunarCalendar();
		// The picker always opens at the current date, whatever text the label holds.
		pickerView.setDate(Calendar.getInstance());
		pickerView.show();
	}

	/**
	 * Fills one row from data and wires its tap and delete actions. It reads incomeType and
	 * payDate at call time, so rows show stale text until they are rebound.
	 */
	private void bindItemView(AddIncomeAndExpenditureBean data, final View itemView) {
		LinearLayout item = itemView.findViewById(R.id.ll_pis_itemtm);
		TextView stateText = itemView.findViewById(R.id.tv_pis_sz_state);
		TextView nameText = itemView.findViewById(R.id.tv_ipi_zujname);
		TextView amountText = itemView.findViewById(R.id.tv_pis_price);
		TextView dateText = itemView.findViewById(R.id.tv_pis_sk_time);
		TextView periodText = itemView.findViewById(R.id.tv_pis_fy_time);
		TextView descriptionText  = itemView.findViewById(R.id.tv_pis_note);
		final Button delete = (Button) itemView.findViewById(R.id.but_qif_szdelete);
		TextView payMethodsText = itemView.findViewById(R.id.tv_pis_payment_method);
		// The tag is how onActivityResult finds which bean belongs to editingItemView.
		itemView.setTag(data);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The edited row is remembered before launching, because the result handler only
				// receives beans and has no view.
				editingItemView = itemView;

				Bundle bundle = new Bundle();
				bundle.putString("ChengZuId", contractId);
				bundle.putString("isModify", "modify");
				bundle.putString("type", incomeType);
				bundle.putString("searchType", "1");
				bundle.putString("fromPage", "AddTenantIncomeAndExpenditure");
				if (pactInfo != null) {
					bundle.putParcelable("pactInfo", pactInfo);
				}
				bundle.putParcelable("AddIncomeAndExpenditureBean", data);
				Intent intent = new Intent(context, AddIncomeAndExpenditureActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 213);
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final AlertDialog dialog = new AlertDialog.Builder(context).create();
				dialog.setMessage("确定要删除这条收支信息？");
				dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Removing the view, the bean and refreshing the total together keeps the
						// layout, the list and the count in step.
						itemListLayout.removeView(itemView);
						balanceSheetList.remove(data);
						updateTotal();
						dialog.dismiss();
					}
				});

				dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		});
		// The badge is hidden unless indentType is 1 or 2 under a known incomeType. Type 1 shows
		// the planned label on blue and type 2 the actual label on red, with income or expenditure
		// wording chosen by incomeType.
		stateText.setVisibility(View.GONE);
		if (StringUtil.isNotEmpty(data.getIndentType())) {
			if ("1".equals(incomeType)) {
				if ("1".equals(data.getIndentType())) {
					stateText.setVisibility(View.VISIBLE);
					stateText.setText(R.string.prepare_income);
					stateText.setBackgroundResource(R.drawable.background_blue);
				} else if ("2".equals(data.getIndentType())) {
					stateText.setVisibility(View.VISIBLE);
					stateText.setText(R.string.actual_income);
					stateText.setBackgroundResource(R.drawable.background_round_red3);
				}
			} else if ("2".equals(incomeType)) {
				if ("1".equals(data.getIndentType())) {
					stateText.setVisibility(View.VISIBLE);
					stateText.setText(R.string.prepare_expenditure);
					stateText.setBackgroundResource(R.drawable.background_blue);
				} else if ("2".equals(data.getIndentType())) {
					stateText.setVisibility(View.VISIBLE);
					stateText.setText(R.string.actual_expenditure);
					stateText.setBackgroundResource(R.drawable.background_round_red3);
				}
			}
		}
		// The date line shows the shared payDate, not a date stored on the entry, with a 收款 or 付款
		// prefix by incomeType.
		dateText.setText("");
		if (StringUtil.isNotEmpty(payDate)) {
			if ("1".equals(incomeType)) {
				dateText.setText("收款日期: " + payDate);
			} else if ("2".equals(incomeType)) {
				dateText.setText("付款日期: " + payDate);
			}
		}

		//付款方式
		payMethodsText.setText(data.getPaymentType());
		// The description prefix is shown even when the entry has no description.
		if (StringUtil.isNotEmpty(data.getDesc())) {
			descriptionText .setText("描述: " + data.getDesc());
		} else {
			descriptionText .setText("描述: ");
		}

		nameText.setText(data.getTypeName());
		if (StringUtil.isNotEmpty(data.getMoney())) {
			amountText.setText(data.getMoney() + "元");
		} else {
			amountText.setText("");
		}

		// The period line appears when either bound is set, with dashes turned into slashes. Both
		// bounds give "费用周期: begin - end"; a single bound gives the prefix and that bound alone.
		if (StringUtil.isNotEmpty(data.getBeginTime()) || StringUtil.isNotEmpty(data.getEndTime())) {
			StringBuilder timeBuilder = Utils.getThreadSafeStringBuilder();
			timeBuilder.append("费用周期: ");
			if (StringUtil.isNotEmpty(data.getBeginTime())) {
				timeBuilder.append(data.getBeginTime().replace("-", "/"));
			}
			if (StringUtil.isNotEmpty(data.getEndTime())) {
				if (StringUtil.isNotEmpty(data.getBeginTime())) {
					timeBuilder.append(" - ");
				}
				timeBuilder.append(data.getEndTime().replace("-", "/"));
			}
			periodText.setText(timeBuilder.toString());
		} else {
			periodText.setText("");
		}
	}
}
