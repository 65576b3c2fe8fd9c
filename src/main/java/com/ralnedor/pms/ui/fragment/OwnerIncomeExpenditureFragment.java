/*
 * Collects a batch of income or expenditure entries for one chosen owner and posts them in a
 * single request. The user first picks an owner (request code 5), which clears any earlier entries
 * and sets contractNo. Entries are added or edited in AddIncomeAndExpenditureActivity (request
 * code 213), and the results are merged into balanceSheetList. Each entry is mirrored as a row in
 * itemListLayout whose tag is the entry bean, and updateTotal recomputes the count and sum after
 * each change. The fields type ("1" income, "2" expenditure) and paymentDate are shared by row
 * binding, child requests and the submission; saving first checks that an owner, a date and at
 * least one entry are present.
 */
package com.ralnedor.pms.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
import com.ralnedor.pms.bean.SimpleYezhuData;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.ralnedor.pms.ui.activity.IncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.activity.SelectOwnerGlobalActivity;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OwnerIncomeExpenditureFragment extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() in onCreateView and used to inflate rows and build intents, so it is
     * null until the view is created.
     */
    private Context context;
    private View rootView;
    private TextView ownerAddressText;
    private TextView incomeButton;
    private TextView expenditureButton;
    private TextView ownerNameText;
    private TextView paymentDateText;
    private TextView dateLabelText;
    private TextView addItemButton;
    private TextView totalCountText;
    private TextView saveText;
    /**
     * Holds one row per entry in balanceSheetList, each tagged with its bean, and must be kept in
     * step with that list.
     */
    private LinearLayout itemListLayout;
    private LinearLayout ownerAddressLayout;
    /**
     * Holds the selected owner's id from selectedOwner.getId(); it is sent as the HetongNo extra
     * to the entry screen and as yezhuId on submit, and is null until an owner is chosen.
     */
    private String contractNo;
    /**
     * "1" selects income wording and "2" selects expenditure wording; it is switched by the two
     * toggle buttons and passed to every entry request and to the submission.
     */
    private String type = "1";
    /**
     * Source of truth for the submission and for the total; rows in itemListLayout are only a view
     * of it.
     */
    private List<AddIncomeAndExpenditureBean> balanceSheetList = new ArrayList<>();
    /**
     * Starts as today's date in bindViews, is replaced by the picker, and is shown on every row.
     */
    private String paymentDate = "";
    /**
     * Pool of detached rows that refreshItemViews reuses before inflating new ones.
     */
    private List<View> recycledItemViews = new ArrayList<>();
    /**
     * The row last tapped for editing; delete and modify results for code 213 act on this row, and
     * it is reset to null when the owner changes.
     */
    private View currentItemView;
    private SimpleYezhuData selectedOwner = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are bound before the listeners are attached, because the listeners need the
        // fields that bindViews fills.
        rootView = inflater.inflate(R.layout.fragment_add_owner_income_and_expenditure_global, container, false);
        context = getActivity();
        bindViews();
        initData();
        bindClickListeners();
        hideKeyboard(rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request code alone; the result code is only checked for the entry
        // screen (213).
        switch (requestCode) {
            case 5: //选择业主
                try {
                    // A result without the staffInfo extra leaves the current owner and entries
                    // untouched.
                    if (data == null || !data.hasExtra("staffInfo")) {
                        return;
                    }
                    // Entries belong to the previous owner, so both the beans and their rows are
                    // dropped, and currentItemView is cleared so no stale row is targeted later.
                    balanceSheetList.clear();
                    currentItemView = null;
                    itemListLayout.removeAllViews();
                    selectedOwner = data.getParcelableExtra("staffInfo");
                    // The label shows "name phone", or only the phone when the name is empty; its
                    // text is what later checks use to test whether an owner is chosen.
                    if (StringUtil.isNotEmpty(selectedOwner.getFangZhuName())) {
                        ownerNameText.setText(selectedOwner.getFangZhuName() + " " + selectedOwner.getFangZhuPhone());
                    } else {
                        ownerNameText.setText(selectedOwner.getFangZhuPhone());
                    }
                    if (selectedOwner.getHouse() != null) {
                        ownerAddressLayout.setVisibility(View.VISIBLE);
                        ownerAddressText.setText(selectedOwner.getHouse().getFullAddress());
                    } else {
                        ownerAddressLayout.setVisibility(View.GONE);
                    }
                    contractNo = selectedOwner.getId();
                    // Called after clearing, so the total label drops to zero entries.
                    updateTotal();
                } catch (Exception e) {
                    // Any exception in this block only shows a toast, and by then the list may
                    // already have been cleared.
                    ToastUtil.showToast("未获取到业主信息");
                }
                break;
            case 213://添加收支
                // A 213 result arrives in one of three shapes: a delete flag, a single bean under
                // addSZ, or a list under addSZList.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    String isDelete = data.getStringExtra("isDelete");
                    // Delete removes currentItemView and the bean stored as its tag, then
                    // recomputes the total.
                    if (isDelete.equals("isDelete")) {
                        itemListLayout.removeView(currentItemView);
                        AddIncomeAndExpenditureBean removeObj = (AddIncomeAndExpenditureBean) currentItemView.getTag();
                        balanceSheetList.remove(removeObj);
                        updateTotal();
                        break;
                    }
                    String isModify = data.getStringExtra("isModify");
                    AddIncomeAndExpenditureBean addSZ = data.getParcelableExtra("addSZ");
                    if (addSZ != null) {
                        if ("add".equals(isModify)) {
                            // Add appends the bean and a newly inflated row at the end, so list
                            // order and row order stay the same.
                            balanceSheetList.add(addSZ);
                            View element = View.inflate(context, R.layout.item_add_income_and_expenditure, null);
                            bindItemView(addSZ, element);
                            updateTotal();
                            itemListLayout.addView(element);
                        } else if ("modify".equals(isModify)) {
                            // Modify looks up the stored bean by id and copies the returned values
                            // into it in place, so the row tag keeps pointing at the same object;
                            // currentItemView is then rebound.
                            String id = addSZ.getId();
                            for (AddIncomeAndExpenditureBean item : balanceSheetList) {
                                if (id.equals(item.getId())) {
                                    item.copyValueFrom(addSZ);
                                    bindItemView(item, currentItemView);
                                    break;
                                }
                            }
                            updateTotal();
                            break;
                        }
                    } else {
                        // In the list form, modify replaces the edited entry with all returned
                        // beans appended at the end, not at the old position; for example, [A, B,
                        // C] with B edited into [B1, B2] becomes [A, C, B1, B2].
                        List<AddIncomeAndExpenditureBean> addSzs = data.getParcelableArrayListExtra("addSZList");
                        if (addSzs != null && addSzs.size() > 0) {
                            if ("modify".equals(isModify)) {
                                itemListLayout.removeView(currentItemView);
                                AddIncomeAndExpenditureBean removeObj = (AddIncomeAndExpenditureBean) currentItemView.getTag();
                                balanceSheetList.remove(removeObj);
                            }
                            if ("add".equals(isModify) || "modify".equals(isModify)) {
                                for (AddIncomeAndExpenditureBean item : addSzs) {
                                    balanceSheetList.add(item);
                                    View element = View.inflate(context, R.layout.item_add_income_and_expenditure, null);
                                    bindItemView(item, element);
                                    itemListLayout.addView(element);
                                }
                            }
                            updateTotal();
                        }
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_oasz_add_sz://跳转到添加收支界面
                // Whether an owner has been chosen is judged by the name label text being
                // non-empty.
                if (StringUtil.isEmpty(ownerNameText.getText().toString())) {
                    ToastUtil.showToast("请选择业主");
                    break;
                }
                bundle = new Bundle();
                // An empty bean is sent in add mode, and the child's answer comes back through
                // request code 213.
                bundle.putString("isModify", "add");
                bundle.putString("type", type);
                bundle.putString("searchType", "2");
                bundle.putString("HetongNo", contractNo);
                bundle.putString("fromPage", "AddOwnerIncomeAndExpenditure");
                bundle.putParcelable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
                break;
            case R.id.tv_oasz_bOne:
                // Restyles both toggle buttons for income, sets type to "1", and rebinds every row
                // so the badges and date labels use income wording.
                incomeButton.setTextColor(ColorUtil.getColor(R.color.white));
                incomeButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
                expenditureButton.setTextColor(ColorUtil.getColor(R.color.green_up));
                expenditureButton.setBackgroundResource(R.drawable.background_button_rightup_green);
                type = "1";
                refreshItemViews();
                dateLabelText.setText("收款日期");
                break;
            case R.id.tv_oasz_bTwo:
                // Mirror of the income case: sets type to "2" and rebinds the rows with
                // expenditure wording.
                incomeButton.setTextColor(ColorUtil.getColor(R.color.green_up));
                incomeButton.setBackgroundResource(R.drawable.background_button_leftup_green);
                expenditureButton.setTextColor(ColorUtil.getColor(R.color.white));
                expenditureButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
                type = "2";
                refreshItemViews();
                dateLabelText.setText("付款日期");
                break;
            case R.id.tv_oasz_name://选择业主
                Intent intent = new Intent();
                intent.setClass(context, SelectOwnerGlobalActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_oasz_sfkTime://选择收款时间
                // The picker writes the chosen date both into this label and into paymentDate.
                showDatePicker(paymentDateText.getText().toString(), paymentDateText);
                break;
            case R.id.tv_oasz_save:
                // Checks the owner, then the date, then a non-empty list; the first check that
                // fails shows a toast and stops without submitting.
                if (StringUtil.isEmpty(ownerNameText.getText().toString())) {
                    ToastUtil.showToast("请选择业主");
                    break;
                }
                if (StringUtil.isEmpty(paymentDate)) {
                    ToastUtil.showToast("请选择收付款日期");
                    break;
                }
                if (balanceSheetList.size() == 0) {
                    ToastUtil.showToast(R.string.please_add_income_and_expenditure);
                    break;
                }
                submitBalanceSheet();
                break;
        }
    }

    private void submitBalanceSheet() {
        String addContractUrl = ApiUrls.ADD_OWNER_BALANCE_SHEET;
        // The body carries yezhuId, type, shouFuTime and the whole balanceSheetList, which the
        // JSON library serialises bean by bean.
        JSONObject obj = new JSONObject();
        try {
            obj.put("yezhuId", contractNo);
            obj.put("type", type);
            obj.put("shouFuTime", paymentDate);
            obj.put("balanceSheetList", balanceSheetList);
            LogUtil.e("TAG------", "获取合同列表URL：" + addContractUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), addContractUrl, obj, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The fragment may already be detached when the response arrives, and in that case
                // all UI follow-up is skipped.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "获取合同列表返回：" + response);
                ToastUtil.showToast("添加成功!");
                // If the list activity's static instance is alive, its pages 0 and 2 are refreshed
                // and page 2 is shown; otherwise an open contract details activity is closed.
                Activity incomeAndExpenditureActivity = IncomeAndExpenditureActivity.instance;
                if (incomeAndExpenditureActivity != null && !incomeAndExpenditureActivity.isFinishing()) {
                    IncomeAndExpenditureActivity.instance.refreshFragment(0);
                    IncomeAndExpenditureActivity.instance.refreshFragment(2);
                    IncomeAndExpenditureActivity.instance.setCurrentPage(2);
                } else {
                    Activity contractInfoActivity = OwnerContractDetailsActivity.instance;
                    if (contractInfoActivity != null && !contractInfoActivity.isFinishing()) {
                        OwnerContractDetailsActivity.instance.exit();
                    }
                }
                // In either case, an open global add screen is finished after a successful submit.
                if (AddIncomeAndExpenditureGlobalActivity.instance != null && !AddIncomeAndExpenditureGlobalActivity.instance.isFinishing()) {
                    AddIncomeAndExpenditureGlobalActivity.instance.finish();
                }
            }

            @Override
            public void onFailure(String response) {
                // A failure changes nothing here, so the entries stay in place and saving can be
                // tried again.
                return;
            }
        });
    }

    private void bindClickListeners() {
        incomeButton.setOnClickListener(this);
        expenditureButton.setOnClickListener(this);
        paymentDateText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        ownerNameText.setOnClickListener(this);
        addItemButton.setOnClickListener(this);
    }

    private void initData() {
    }

    private void bindViews() {
        ownerAddressLayout = rootView.findViewById(R.id.layout_oasz_address);
        ownerAddressText = rootView.findViewById(R.id.tv_oasz_address);
        incomeButton = (TextView) rootView.findViewById(R.id.tv_oasz_bOne);
        expenditureButton = (TextView) rootView.findViewById(R.id.tv_oasz_bTwo);
        ownerNameText = (TextView) rootView.findViewById(R.id.tv_oasz_name);
        saveText = (TextView) rootView.findViewById(R.id.tv_oasz_save);
        dateLabelText = (TextView) rootView.findViewById(R.id.tv_oasz_time);
        paymentDateText = (TextView) rootView.findViewById(R.id.tv_oasz_sfkTime);
        addItemButton = (TextView) rootView.findViewById(R.id.tv_oasz_add_sz);
        totalCountText = (TextView) rootView.findViewById(R.id.tv_oasz_count);
        itemListLayout = (LinearLayout) rootView.findViewById(R.id.ll_oasz_sz_list);
        // Today's date fills both the label and paymentDate, so the save check for a date passes
        // even if the picker is never opened.
        String current = Utils.getTodayDate();
        paymentDateText.setText(current);
        paymentDate = current;
    }

    private void refreshItemViews() {
        View itemView = null;
        // Iterates from the last child to the first, so removing a child does not shift the
        // indices still to be visited.
        for (int i = itemListLayout.getChildCount() - 1; i >= 0; i--) {
            itemView = itemListLayout.getChildAt(i);
            itemListLayout.removeView(itemView);
            // Detached rows go into the pool instead of being discarded.
            recycledItemViews.add(itemView);
        }
        // Rebuilds one row per bean in list order, taking pooled rows first and inflating only
        // when the pool is empty; with three rows and three beans, all three are reused and none
        // are inflated.
        for (AddIncomeAndExpenditureBean data : balanceSheetList) {
            if (recycledItemViews.size() > 0) {
                itemView = recycledItemViews.remove(0);
            } else {
                itemView = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
            }
            bindItemView(data, itemView);
            itemListLayout.addView(itemView);
        }
    }

    private void updateTotal() {
        int count = balanceSheetList.size();
        // Money strings are summed as BigDecimal, so "0.1" plus "0.2" gives exactly 0.3; an empty
        // or non-numeric money string makes the BigDecimal constructor throw.
        BigDecimal amount = BigDecimal.valueOf(0.0);
        for (AddIncomeAndExpenditureBean bills : balanceSheetList) {
            amount = amount.add(new BigDecimal(bills.getMoney()));
        }
        // Shows the entry count and the sum, which is converted to double and formatted by
        // StringUtil with the argument 2.
        totalCountText.setText("共" + count + "笔，" + StringUtil.oneFormatInteger(2, amount.doubleValue()) + "元");
    }

    /**
     * 隐藏键盘通用类
     *
     * @param whichView 整体界面布局
     */
    public static void hideKeyboard(View whichView) {
        // Any view in the window can be passed, because its application window token identifies
        // the window whose keyboard is hidden.
        InputMethodManager inputManager = (InputMethodManager) whichView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            // 如果开启
            inputManager.hideSoftInputFromWindow(whichView.getApplicationWindowToken(), 0);
            // 关闭软键盘
        }
    }

    /**
     * 获取收款单
     */
    public List<AddIncomeAndExpenditureBean> getBalanceSheetList() {
        // Returns the live field rather than a copy, so removals through it, as in the delete
        // dialog, change what is totalled and submitted.
        return balanceSheetList;
    }

    /**
     * 日期选择器
     */
    private void showDatePicker(String time, TextView targetText) {
        // The soft keyboard is closed first so it does not cover the picker.
        Utils.closeInPut(getActivity());
        TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted as year, month and day, and any result whose text
                // contains "1900" is ignored.
                String time = DateUtils.toFormatTime_yyyyMMdd(date);
                if (!time.contains("1900")) {
                    targetText.setText(time);
                    paymentDate = time;
                    // Every row displays paymentDate, so all rows are rebound after the date
                    // changes.
                    refreshItemViews();
                }
            }
        });
        // Only the first three wheels (year, month, day) are shown; the hour, minute and second
        // wheels are turned off.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        timePickerBuilder.setType(type);
        timePickerBuilder.setTitleSize(16);
        timePickerBuilder.setSubCalSize(16);
        timePickerBuilder.setTitleText("选择时间");
        timePickerBuilder.isCenterLabel(false);
        timePickerBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        timePickerBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        final TimePickerView sfkdatePicker = timePickerBuilder.build();
        sfkdatePicker.isLunarCalendar();
        // The picker opens on the current date from Calendar.
        Calendar calendar = Calendar.getInstance();
        sfkdatePicker.setDate(calendar);
        sfkdatePicker.show();
    }

    private void bindItemView(final AddIncomeAndExpenditureBean bean, final View itemView) {
        LinearLayout parentLayout = itemView.findViewById(R.id.ll_pis_itemtm);
        TextView payTypeText = (TextView) itemView.findViewById(R.id.tv_pis_sz_state);
        TextView typeNameText = (TextView) itemView.findViewById(R.id.tv_ipi_zujname);
        TextView priceText = (TextView) itemView.findViewById(R.id.tv_pis_price);
        TextView moneyDateText = (TextView) itemView.findViewById(R.id.tv_pis_sk_time);
        TextView dateRangeText = (TextView) itemView.findViewById(R.id.tv_pis_fy_time);
        TextView payGroupNameText = (TextView) itemView.findViewById(R.id.tv_pis_note);
        Button deleteBtn = (Button) itemView.findViewById(R.id.but_qif_szdelete);
        TextView payMethodText = (TextView) itemView.findViewById(R.id.tv_pis_payment_method);
        // The tag links the row to its bean, which the delete and modify handling in
        // onActivityResult reads back.
        itemView.setTag(bean);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers this row so that the code 213 result knows which row to replace or
                // remove.
                currentItemView = itemView;
                Bundle bundle = new Bundle();
                bundle.putString("isModify", "modify");
                bundle.putString("type", type);
                bundle.putString("searchType", "2");
                bundle.putString("HetongNo", contractNo);
                bundle.putString("fromPage", "AddOwnerIncomeAndExpenditure");
                // The existing bean is sent for editing, and the returned copy is merged back by
                // matching id.
                bundle.putParcelable("AddIncomeAndExpenditureBean", bean);
                startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(bundle), 213);
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation; choosing yes removes the row and its bean and recomputes
                // the total, while choosing no only dismisses the dialog.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setMessage("确定要删除这条收支信息？");

                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        itemListLayout.removeView(itemView);
                        getBalanceSheetList().remove(bean);
                        updateTotal();
                        dialog.dismiss();
                    }
                });
                dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        // Hidden first because rows are reused; the badge is shown only for indentType "1"
        // (prepare) or "2" (actual), with wording chosen by type.
        payTypeText.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(bean.getIndentType())) {
            if ("1".equals(type)) {//收入
                if ("1".equals(bean.getIndentType())) {
                    payTypeText.setVisibility(View.VISIBLE);
                    payTypeText.setText(R.string.prepare_income);
                    payTypeText.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    payTypeText.setVisibility(View.VISIBLE);
                    payTypeText.setText(R.string.actual_income);
                    payTypeText.setBackgroundResource(R.drawable.background_round_red3);
                }
            } else if ("2".equals(type)) {//支出
                if ("1".equals(bean.getIndentType())) {
                    payTypeText.setVisibility(View.VISIBLE);
                    payTypeText.setText(R.string.prepare_expenditure);
                    payTypeText.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    payTypeText.setVisibility(View.VISIBLE);
                    payTypeText.setText(R.string.actual_expenditure);
                    payTypeText.setBackgroundResource(R.drawable.background_round_red3);
                }
            }
        }
        // Cleared first so a reused row does not keep an old date when paymentDate is empty.
        moneyDateText.setText("");
        if (StringUtil.isNotEmpty(paymentDate)) {
            if ("1".equals(type)) {
                moneyDateText.setText("收款日期: " + paymentDate);
            } else if ("2".equals(type)) {
                moneyDateText.setText("付款日期: " + paymentDate);
            }
        }
        payMethodText.setText(bean.getPaymentType());
        // The "描述: " prefix is shown even when the description is empty.
        if (StringUtil.isNotEmpty(bean.getDesc())) {
            payGroupNameText.setText("描述: " + bean.getDesc());
        } else {
            payGroupNameText.setText("描述: ");
        }
        typeNameText.setText(bean.getTypeName());
        // An empty money value leaves the price blank instead of showing a bare "元".
        if (StringUtil.isNotEmpty(bean.getMoney())) {
            priceText.setText(bean.getMoney() + "元");
        } else {
            priceText.setText("");
        }
        // The period is shown when either bound exists, with hyphens turned into slashes; " - " is
        // added only when both bounds exist, so a begin time alone appears after the label with no
        // separator.
        if (StringUtil.isNotEmpty(bean.getBeginTime()) || StringUtil.isNotEmpty(bean.getEndTime())) {
            StringBuilder payDate = Utils.getThreadSafeStringBuilder();
            payDate.append("费用周期: ");
            if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                payDate.append(bean.getBeginTime().replace("-", "/"));
            }
            if (StringUtil.isNotEmpty(bean.getEndTime())) {
                if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                    payDate.append(" - ");
                }
                payDate.append(bean.getEndTime().replace("-", "/"));
            }
            dateRangeText.setText(payDate.toString());
        } else {
            dateRangeText.setText("");
        }
    }

}
