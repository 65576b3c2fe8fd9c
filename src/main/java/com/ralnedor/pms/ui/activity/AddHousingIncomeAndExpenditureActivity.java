/*
 * Lets the user build a list of income or expenditure entries for one house and post them all to
 * the server in one request. initData reads the house id and address from the launching intent.
 * Each entry is created or edited in AddIncomeAndExpenditureActivity under request code 213, and
 * onActivityResult merges the returned beans into beanList and adds or rebinds a row view in
 * itemListLayout. The type toggle and the date picker both call refreshItemList, because every
 * row's badge and date line are drawn from the shared type and payDate fields. Saving copies the
 * payer name and phone into every bean, posts them, and on success refreshes the list screen and
 * finishes.
 */
package com.ralnedor.pms.ui.activity;

import android.app.Activity;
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
import com.bigkoo.pickerview.TimePickerView;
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
 *
 * 房源收支-添加
 *
 */

public class AddHousingIncomeAndExpenditureActivity extends BaseActivity {

    private TextView incomeButton;
    private TextView expenditureButton;
    private TextView addItemButton;
    private LinearLayout payDateLayout;
    private TextView payDateText;
    private EditText payerNameInput;
    private EditText payerPhoneInput;
    private TextView saveButton;
    /**
     * Entry direction shared by every row and by the request: "1" is income and "2" is
     * expenditure, matching the toggle cases in onClick. Both bindItemView and submit branch on
     * it.
     */
    private String type = "1";
    private String payerName;
    private String payerPhone;
    /**
     * Source of truth for the entries. Each row view in itemListLayout carries its bean as its
     * tag, so rows and beans are removed together through that tag.
     */
    private List<AddIncomeAndExpenditureBean> beanList = new ArrayList<>();
    private LinearLayout itemListLayout;
    private TextView countText;
    /**
     * Date stamped on every row and sent as shouFuTime. It is set to today in initView and
     * afterwards only by the date picker.
     */
    private String payDate = "";
    private String houseId;
    private TextView addressText;
    private TextView payerNameLabel;
    private TextView payerPhoneLabel;
    private TextView dateLabel;
    /**
     * Row last clicked for editing, set in bindItemView's click listener. onActivityResult uses it
     * to rebind, replace or delete that row, so it must be set before a modify or delete result
     * arrives.
     */
    private View editingItemView;
    /**
     * Pool of detached row views that refreshItemList reuses before inflating new ones. Views
     * remain here when the list is shorter than the pool.
     */
    private List<View> recycledViews = new ArrayList<>();

    @Override
    protected void initView(Bundle inState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_housing_income_and_expenditure, null));
        addressText = findTextView(R.id.tv_hasz_address);
        incomeButton = findTextView(R.id.tv_hasz_bOne);
        expenditureButton = findTextView(R.id.tv_hasz_bTwo);
        payerNameLabel = findTextView(R.id.tv_hasz_name);
        payerNameInput = findEditText(R.id.et_hasz_sfkName);
        payerPhoneLabel = findTextView(R.id.tv_hasz_phone);
        payerPhoneInput = findEditText(R.id.et_hasz_sfkPhone);
        countText = findTextView(R.id.tv_hasz_count);
        addItemButton = findTextView(R.id.tv_hasz_add_sz);
        saveButton = findTextView(R.id.tv_hasz_save);

        dateLabel = findTextView(R.id.tv_hasz_time);
        payDateText = findTextView(R.id.tv_hasz_sfkTime);
        findLinearLayout(R.id.ll_hasz_skTime);
        payDateLayout = findLinearLayout(R.id.ll_hasz_sfkTime);

        itemListLayout = findLinearLayout(R.id.ll_hasz_sz_list);
        // Defaulting payDate to today lets the user save without ever opening the picker.
        String todayDate = Utils.getTodayDate();
        payDateText.setText(todayDate);
        payDate = todayDate;
    }

    @Override
    protected void initData() {
        try {
            Intent intent = getIntent();
            // Both extras may be absent. Any exception thrown in this block is swallowed, and the
            // address label then keeps its layout text.
            houseId = intent.getStringExtra("houseId");
            String address = intent.getStringExtra("address");
            LogUtil.e("xxxxxx房源id", houseId);
            LogUtil.e("xxxxxx房源地址", address);
            addressText.setText(address);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        incomeButton.setOnClickListener(this);
        expenditureButton.setOnClickListener(this);
        addItemButton.setOnClickListener(this);
        payDateLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findView(R.id.v_tfour_status_bar));
        titleName.setText("添加房源收支");
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        switch (view.getId()){
            case R.id.iv_tfour_back://返回
                goBack();
                break;
            case R.id.tv_hasz_bOne://类型为收款
                incomeButton.setTextColor(ColorUtil.getColor(R.color.white));
                incomeButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
                expenditureButton.setTextColor(ColorUtil.getColor(R.color.green_up));
                expenditureButton.setBackgroundResource(R.drawable.background_button_rightup_green);
                type = "1";
                // Existing rows are redrawn so that their badge and date prefix match the new
                // direction.
                refreshItemList();
                payerNameLabel.setText("付款人姓名");
                payerPhoneLabel.setText("付款人电话");
                dateLabel.setText("收款日期");
                break;
            case R.id.tv_hasz_bTwo://类型为付款
                incomeButton.setTextColor(ColorUtil.getColor(R.color.green_up));
                incomeButton.setBackgroundResource(R.drawable.background_button_leftup_green);
                expenditureButton.setTextColor(ColorUtil.getColor(R.color.white));
                expenditureButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
                type = "2";
                refreshItemList();
                payerNameLabel.setText("收款人姓名");
                payerPhoneLabel.setText("收款人电话");
                dateLabel.setText("付款日期");
                break;
            case R.id.tv_hasz_add_sz:
                b.putString("isModify", "add");
                b.putString("type", type);
                b.putString("fromPage", "AddHousingIncomeAndExpenditure");
                // The editor is opened with isModify "add" and an empty bean. Its answer comes
                // back to onActivityResult under request code 213.
                b.putParcelable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(b), 213);
                break;
            case R.id.ll_hasz_sfkTime:
            {
                showDatePicker(addItemButton.getText().toString(), payDateText);
                break;
            }
            case R.id.tv_hasz_save:
            {
                payerName = payerNameInput.getText().toString().trim();
                payerPhone = payerPhoneInput.getText().toString().trim();
                // The date is checked before the list, so with no date the toast is about the date
                // even when the list is also empty.
                if (StringUtil.isEmpty(payDate)) {
                    showToast("请选择收付款日期");
                    return;
                }
                // With an empty list only a toast is shown and nothing is posted.
                if (beanList != null && beanList.size() > 0) {
                    submit();
                } else {
                    showToastById(R.string.please_add_income_and_expenditure);
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * 弹出收付款日期选择器
     */
    private void showDatePicker(String content, final TextView tv) {
        Utils.closeInPut(this);
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtils.toFormatTime_yyyyMMdd(date);
                // A selection whose formatted text contains "1900" is ignored, which leaves both
                // payDate and the label unchanged.
                if (!time.contains("1900")) {
                    tv.setText(time);
                    payDate = time;
                    // Rows are redrawn so that their date line shows the new payDate.
                    refreshItemList();
                }
            }
        });
        // The flags turn on the year, month and day columns and turn off hour, minute and second.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        TimePickerView pvTime = builder.build();
        pvTime.isLunarCalendar();
        // The picker always opens on the current date, not on the previously chosen one.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
    /**
     * 刷新
     */
    private void refreshItemList() {
        //只要之前添加进去过，都要先清理到回收区。然后再读取回收区添加进去
        for (int i = itemListLayout.getChildCount() - 1; i >= 0; i--) {
            View itemView = itemListLayout.getChildAt(i);
            itemListLayout.removeView(itemView);
            recycledViews.add(itemView);
        }
        for (AddIncomeAndExpenditureBean bean : beanList) {
            View itemView;
            // Pooled views are taken from the front, and a view is inflated only when the pool is
            // empty. For example, with 3 old rows and 4 beans, three views are reused and one is
            // inflated.
            if (recycledViews.size() > 0) {
                itemView = recycledViews.remove(0);
            } else {
                itemView = View.inflate(this, R.layout.item_contract_income_and_expenditure, null);
            }
            // Rebinding resets the tag and the listeners to the new bean, so a reused view never
            // keeps its old entry.
            bindItemView(bean, itemView);
            itemListLayout.addView(itemView);
        }
    }
    /**
     * 服务器提交
     */
    private void submit() {
        String url = ApiUrls.ADD_HOUSING_INCOME_AND_EXPENDITURE_URL;
        JSONObject params = new JSONObject();
        //保存时赋值给list每条记录
        for (AddIncomeAndExpenditureBean bean : beanList) {
            if ("1".equals(type)) {
                bean.setPayerName(payerName);
                bean.setPayerPhone(payerPhone);
            } else if ("2".equals(type)) {
                bean.setPayerName(payerName);
                bean.setPayerPhone(payerPhone);
            }
        }
        try {
            // houseId is left out of the request when the intent supplied none.
            if (StringUtil.isNotEmpty(houseId)) {
                params.put("houseId", houseId);
            }
            params.put("type", type);
            params.put("shouFuTime", payDate);
            params.put("balanceSheetList", beanList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The callback can arrive after the user has left. Returning here skips the toast
                // and the refresh on a finishing activity.
                if(isFinishing()){
                    return;
                }
                try {
                    showToast("添加成功!");
                    // The list screen is reached through its static instance. Fragments 0 and 3
                    // reload and page 3 is shown before this screen closes.
                    if (IncomeAndExpenditureActivity.instance != null && !IncomeAndExpenditureActivity.instance.isFinishing()) {
                        IncomeAndExpenditureActivity.instance.refreshFragment(0);
                        IncomeAndExpenditureActivity.instance.refreshFragment(3);
                        IncomeAndExpenditureActivity.instance.setCurrentPage(3);
                    }
                    goBack();
                } catch (Exception e) {

                }
            }
            @Override
            public void onFailure(String s) {

            }
        });
    }
    /**
     * 点击返回
     */
    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 213 with data and RESULT_OK are handled, so a cancelled
        // editor changes nothing.
        if (requestCode == 213 && data != null && resultCode == Activity.RESULT_OK) {
            String isDelete = data.getStringExtra("isDelete");
            if (isDelete.equals("isDelete")) {
                itemListLayout.removeView(editingItemView);
                // getTag returns Object, so this calls List.remove(Object), which removes the
                // edited bean by equals rather than by index.
                beanList.remove(editingItemView.getTag());
                updateTotal();
                return;
            }
            String isModify = data.getStringExtra("isModify");//add或modify
            // A single bean in the result means "add" appends a new bean and row, while "modify"
            // finds the entry by id and copies the values into it.
            AddIncomeAndExpenditureBean bean = data.getParcelableExtra("addSZ");
            if (bean != null) {
                if ("add".equals(isModify)) {
                    beanList.add(bean);
                    View contentView = View.inflate(context, R.layout.item_add_income_and_expenditure, null);
                    bindItemView(bean, contentView);
                    updateTotal();
                    itemListLayout.addView(contentView);
                } else if ("modify".equals(isModify)) {
                    String modifyId = bean.getId();
                    for (AddIncomeAndExpenditureBean be : beanList) {
                        // Copying into the existing object keeps it as the tag of editingItemView,
                        // so the row stays linked to its bean.
                        if (modifyId.equals(be.getId())) {
                            be.copyValueFrom(bean);
                            bindItemView(be, editingItemView);
                            break;
                        }
                    }
                    updateTotal();
                }
            } else {//添加编辑後上来的
                // A list result can turn one entry into several. In modify mode the edited row and
                // its bean are dropped first, then every returned bean is appended at the end with
                // a new row.
                List<AddIncomeAndExpenditureBean> addSZList = data.getParcelableArrayListExtra("addSZList");
                if (addSZList != null && addSZList.size() > 0) {
                    if ("modify".equals(isModify)) {
                        itemListLayout.removeView(editingItemView);
                        beanList.remove(editingItemView.getTag());
                    }
                    if ("add".equals(isModify) || "modify".equals(isModify)) {
                        for (AddIncomeAndExpenditureBean b : addSZList) {
                            beanList.add(b);
                            View contentView = View.inflate(context, R.layout.item_add_income_and_expenditure, null);
                            bindItemView(b, contentView);
                            itemListLayout.addView(contentView);
                        }
                    }
                    updateTotal();
                }
            }
        }
    }
    /**
     * 更新总金额和笔数
     */
    private void updateTotal() {
        int size = beanList.size();
        BigDecimal totalMoney = BigDecimal.valueOf(0.0);
        for (AddIncomeAndExpenditureBean item : beanList) {
            // Every bean's money must be a numeric string, because the BigDecimal constructor
            // throws NumberFormatException otherwise. The running sum is kept exact as a
            // BigDecimal. For example, "12.5" and "7.25" give a count of 2 and a sum of
            // 19.75.
            totalMoney = totalMoney.add(new BigDecimal(item.getMoney()));
        }
        // The label reads 共{count}笔，{sum}元. The sum is passed as a double, together with 2, to
        // StringUtil.oneFormatInteger.
        countText.setText("共" + size + "笔，" + StringUtil.oneFormatInteger(2, totalMoney.doubleValue()) + "元");
    }
    /**
     * Binds one bean to a row view. It sets the tag, wires the edit and delete actions, and fills
     * the badge, date, payment method, description, amount and cost period. refreshItemList and
     * onActivityResult both rely on it.
     */
    private void bindItemView(final AddIncomeAndExpenditureBean bean, final View contentView) {
        LinearLayout itemLayout = contentView.findViewById(R.id.ll_pis_itemtm);
        TextView stateText = contentView.findViewById(R.id.tv_pis_sz_state);
        TextView nameText = contentView.findViewById(R.id.tv_ipi_zujname);
        TextView priceText = contentView.findViewById(R.id.tv_pis_price);
        TextView receiveTimeText = contentView.findViewById(R.id.tv_pis_sk_time);
        TextView periodText = contentView.findViewById(R.id.tv_pis_fy_time);
        TextView descriptionText = contentView.findViewById(R.id.tv_pis_note);
        Button deleteButton = contentView.findViewById(R.id.but_qif_szdelete);
        TextView paymentMethodText = contentView.findViewById(R.id.tv_pis_payment_method);

        if (receiveTimeText != null) {
            receiveTimeText.setVisibility(View.GONE);
        }
        //设置itemTag
        contentView.setTag(bean);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which row is being edited, so that the editor's result can update or
                // remove that row.
                editingItemView = contentView;
                Bundle b = new Bundle();
                b.putString("isModify", "modify");
                b.putString("type", type);
                // The current bean is passed with isModify "modify". A returned bean with the same
                // id then updates this entry in place.
                b.putParcelable("AddIncomeAndExpenditureBean", bean);
                b.putString("fromPage", "AddHousingIncomeAndExpenditure");
                startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(b), 213);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.setMessage("确定要删除这条收支信息？");
                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Confirming removes the row and its bean and recomputes the total.
                        // Cancelling only closes the dialog.
                        itemListLayout.removeView(contentView);
                        getBeanList().remove(bean);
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
        // The badge stays hidden unless indentType is "1" or "2". "1" shows the prepare string on
        // a blue background and "2" the actual string on red, worded for the current type.
        stateText.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(bean.getIndentType())) {//根据类型分类
            if ("1".equals(type)) {
                if ("1".equals(bean.getIndentType())) {
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(R.string.prepare_income);
                    stateText.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(R.string.actual_income);
                    stateText.setBackgroundResource(R.drawable.background_round_red3);
                }
            } else if ("2".equals(type)) {
                if ("1".equals(bean.getIndentType())) {
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(R.string.prepare_expenditure);
                    stateText.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(R.string.actual_expenditure);
                    stateText.setBackgroundResource(R.drawable.background_round_red3);
                }
            }
        }
        //缴费日期
        receiveTimeText.setText("");
        // The date prefix follows type: 收款日期 for income and 付款日期 for expenditure. The line stays
        // blank when payDate is empty.
        if (StringUtil.isNotEmpty(payDate)) {
            if ("1".equals(type)) {//收付款类型
                receiveTimeText.setText("收款日期: " + payDate);
            } else if ("2".equals(type)) {//收付款类型
                receiveTimeText.setText("付款日期: " + payDate);
            }
        }
        paymentMethodText.setText(bean.getPaymentType());

        if (StringUtil.isNotEmpty(bean.getDesc())) {
            descriptionText.setText("描述: " + bean.getDesc());
        } else {
            descriptionText.setText("描述: ");

        }
        nameText.setText(bean.getTypeName());
        // The amount is shown with a 元 suffix, and blank when the money is empty.
        if (StringUtil.isNotEmpty(bean.getMoney())) {
            priceText.setText(bean.getMoney() + "元");
        } else {
            priceText.setText("");
        }
        // The period line appears when either bound is set. Dashes become slashes, and " - " joins
        // the bounds only when both exist. With only an end time, the text is the prefix followed
        // directly by the end time.
        if (StringUtil.isNotEmpty(bean.getBeginTime()) || StringUtil.isNotEmpty(bean.getEndTime())) {
            StringBuilder stringBuilder = Utils.getThreadSafeStringBuilder();
            stringBuilder.append("费用周期: ");
            if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                String beginTime = bean.getBeginTime().replace("-", "/");
                stringBuilder.append(beginTime);
            }
            if (StringUtil.isNotEmpty(bean.getEndTime())) {
                if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                    stringBuilder.append(" - ");
                }
                String endTime = bean.getEndTime().replace("-", "/");
                stringBuilder.append(endTime);
            }
            periodText.setText(stringBuilder.toString());
        } else {
            periodText.setText("");
        }
    }

    /**
     * Returns the live list, not a copy. The delete dialog removes beans through it.
     */
    public List<AddIncomeAndExpenditureBean> getBeanList() {
        return beanList;
    }
}
