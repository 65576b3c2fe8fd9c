/*
 * Collects a batch of income or expenditure entries for one chosen house and posts them in a
 * single request. The user first picks a house on a search screen (request 5), which drops all
 * current entries. Each entry is then added, edited or deleted on a detail screen (request 213),
 * and its result is folded into both the items list and the row views in itemContainer; the bean
 * stored as each row's tag keeps the two in step. The type set by the two tabs and the date set by
 * the picker are shared by every row, so changing either one rebinds all rows. Saving checks the
 * house, date, name and phone, stamps the name and phone onto every item, and sends everything as
 * one JSON body.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.ralnedor.pms.ui.activity.IncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.SearchActivity;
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

/**
 * 新增房源收支
 */
public class AddHousingIncomeAndExpenditureFragment extends Fragment
        implements View.OnClickListener {

    /**
     * Set to the host activity in onCreateView and used to inflate rows and build intents.
     */
    private Context context;
    /**
     * currentItemView is the row last clicked for editing; a 213 result uses it to decide which
     * row to delete or replace.
     */
    private View rootView, currentItemView;
    private TextView tabOne, tabTwo, nameLabel, phoneLabel, countText, addButton, searchView,
            timeView, timeLabel, saveButton;
    private LinearLayout itemContainer;
    private EditText nameInput, phoneInput;
    /**
     * type "1" selects receive wording and "2" selects pay wording; it starts at "1" to match the
     * tab that is highlighted first.
     */
    private String payerName, payerPhone, type = "1";
    /**
     * Kept in the same order as the rows in itemContainer, and each row's tag points at its bean,
     * so every add or remove must touch both.
     */
    private List<AddIncomeAndExpenditureBean> items = new ArrayList<>();
    /**
     * One date is shared by all rows and sent as shouFuTime; bindViews seeds it with today.
     */
    private String date = "";
    /**
     * Pool of detached row views that refreshItemViews reuses before it inflates new ones.
     */
    private List<View> recycledViews = new ArrayList<>();
    /**
     * Stays empty until a search result arrives; both adding and saving stop with a toast while it
     * is empty.
     */
    String houseId = "";

    /**
     * Two results are handled here: the house search on code 5 and the entry detail screen on code
     * 213.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result is accepted whenever data is present, whatever the resultCode.
        if (requestCode == 5 && data != null) {
            try {
                // Choosing a house discards every entry, so entries made for one house are never
                // posted under another house's id.
                items.clear();
                currentItemView = null;
                itemContainer.removeAllViews();
                houseId = data.getStringExtra("houseId");
                // The address label only changes when a non-empty address comes back, but houseId
                // is replaced either way.
                if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                    String addStr = data.getStringExtra("houseAddress");
                    searchView.setText(addStr);
                }
                // The list is now empty, so the total shows a count of 0.
                updateTotal();
            } catch (Exception e) {
                ToastUtil.showToast("搜索异常,请重新输入!");
            }
        } else if (requestCode == 213 && data != null && resultCode == Activity.RESULT_OK) {
            // The value "isDelete" means the entry in the clicked row was removed on the detail
            // screen.
            String isDelete = data.getStringExtra("isDelete");
            if (isDelete.equals("isDelete")) {
                itemContainer.removeView(currentItemView);
                // Removing by the row's tag removes the exact bean object that bindItem stored on
                // that row.
                items.remove(currentItemView.getTag());
                updateTotal();
            } else {
                String isModify = data.getStringExtra("isModify");
                // The detail screen returns either a single bean or a list under "addSZList"; when
                // a bean is present, the list is not read.
                AddIncomeAndExpenditureBean bean = data.getParcelableExtra("addSZ");// 明细
                if (bean != null) {
                    //增加
                    if ("add".equals(isModify)) {
                        // The bean and its new row are both appended at the end, so list order and
                        // row order stay the same.
                        items.add(bean);
                        View view = View.inflate(context, R.layout.item_add_income_and_expenditure, null);
                        bindItem(bean, view);
                        updateTotal();
                        itemContainer.addView(view);
                    //编辑
                    } else if ("modify".equals(isModify)) {
                        // An edit is matched by id and copied into the existing bean rather than
                        // replacing it, so the row's tag still refers to the object in items; if
                        // no id matches, nothing changes except the total refresh.
                        String id = bean.getId();
                        for (AddIncomeAndExpenditureBean itemBean : items) {
                            if (itemBean.getId().equals(id)) {
                                itemBean.copyValueFrom(bean);
                                bindItem(itemBean, currentItemView);
                                break;
                            }
                        }
                        updateTotal();
                    }
                } else {
                    // 返回的集合
                    ArrayList<AddIncomeAndExpenditureBean> beans = data.getParcelableArrayListExtra("addSZList");
                    // A missing or empty list leaves rows, items and the total untouched.
                    if (beans != null && beans.size() > 0) {
                        // In modify mode the clicked row and its bean are dropped, and the
                        // returned entries are appended at the end, so an edited entry moves to
                        // the bottom of the list.
                        if ("modify".equals(isModify)) {//编辑
                            itemContainer.removeView(currentItemView);
                            items.remove(currentItemView.getTag());
                        }
                        //增加、修改
                        if ("add".equals(isModify) || "modify".equals(isModify)) {
                            for (AddIncomeAndExpenditureBean dataBean : beans) {
                                items.add(dataBean);
                                View view = View.inflate(context, R.layout.item_add_income_and_expenditure, null);
                                bindItem(dataBean, view);
                                itemContainer.addView(view);
                            }
                        }
                        updateTotal();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle is built on each click and filled only by the branches that open another
        // screen.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_hasz_add_sz:
                // Adding requires a chosen house; the detail screen gets an empty bean, the
                // current type and the source page name, and answers on code 213.
                if(StringUtil.isEmpty(houseId)){
                    ToastUtil.showToast("请选择房源");
                    return;
                }
                bundle.putString("isModify", "add");
                bundle.putString("type", type);
                bundle.putString("fromPage", "AddHousingIncomeAndExpenditure");
                bundle.putParcelable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class)
                        .putExtras(bundle), 213);
                break;
            case R.id.tv_hasz_bOne:
                tabOne.setTextColor(ColorUtil.getColor(R.color.white));
                tabOne.setBackgroundResource(R.drawable.background_button_leftdown_green);
                tabTwo.setTextColor(ColorUtil.getColor(R.color.green_up));
                tabTwo.setBackgroundResource(R.drawable.background_button_rightup_green);
                // type must change before refreshItemViews, because bindItem reads it for each
                // row's badge and date wording.
                type = "1";
                refreshItemViews();
                nameLabel.setText("付款人姓名");
                phoneLabel.setText("付款人电话");
                timeLabel.setText("收款日期");
                break;
            case R.id.tv_hasz_bTwo:
                tabOne.setTextColor(ColorUtil.getColor(R.color.green_up));
                tabOne.setBackgroundResource(R.drawable.background_button_leftup_green);
                tabTwo.setTextColor(ColorUtil.getColor(R.color.white));
                tabTwo.setBackgroundResource(R.drawable.background_button_rightdown_green);
                // Same as the first tab, but with type "2" and recipient wording.
                type = "2";
                refreshItemViews();
                nameLabel.setText("收款人姓名");
                phoneLabel.setText("收款人电话");
                timeLabel.setText("付款日期");
                break;
            case R.id.tv_hasz_save:
                // Checks run in the order house, date, name, phone, and only the first failure is
                // shown; the entry list itself is not checked here.
                if(StringUtil.isEmpty(houseId)){
                    ToastUtil.showToast("请选择房源");
                    return;
                }
                payerName = nameInput.getText().toString().trim();
                payerPhone = phoneInput.getText().toString().trim();
                if (StringUtil.isEmpty(date)) {
                    ToastUtil.showToast("请选择收付款日期!");
                } else if (StringUtil.isEmpty(payerName)) {
                    ToastUtil.showToast("请填写收付款人姓名!");
                } else if (StringUtil.isEmpty(payerPhone)) {
                    ToastUtil.showToast("请填写收付款人电话!");
                } else {
                    submitForm();
                }
                break;
            case R.id.tv_hasz_sfkTime:
                // The picked date updates timeView and the shared date field.
                showDatePicker(addButton.getText().toString(), timeView);
                break;
            case R.id.tv_lws_search:
                Intent intent = new Intent();
                // isType "3" is passed to the search screen, and the chosen house returns on code
                // 5.
                bundle.putString("isType", "3");
                intent.setClass(context, SearchActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 5);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_housing_income_and_expenditure_global, container, false);
        context = getActivity();
        // bindViews must run first, because setListeners and the date seeding use the fields it
        // fills.
        bindViews();
        init();
        setListeners();
        return rootView;
    }

    private void setListeners() {
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        addButton.setOnClickListener(this);
        timeView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        searchView.setOnClickListener(this);
    }

    private void init() {
    }

    private void bindViews() {
        tabOne = rootView.findViewById(R.id.tv_hasz_bOne);
        tabTwo = rootView.findViewById(R.id.tv_hasz_bTwo);
        nameLabel = rootView.findViewById(R.id.tv_hasz_name);
        nameInput = rootView.findViewById(R.id.et_hasz_sfkName);
        phoneLabel = rootView.findViewById(R.id.tv_hasz_phone);
        phoneInput = rootView.findViewById(R.id.et_hasz_sfkPhone);
        searchView = rootView.findViewById(R.id.tv_lws_search);
        countText = rootView.findViewById(R.id.tv_hasz_count);
        addButton = rootView.findViewById(R.id.tv_hasz_add_sz);
        saveButton = rootView.findViewById(R.id.tv_hasz_save);
        timeLabel = rootView.findViewById(R.id.tv_hasz_time);
        timeView = rootView.findViewById(R.id.tv_hasz_sfkTime);
        LinearLayout timeContainer = rootView.findViewById(R.id.ll_hasz_skTime);
        itemContainer = rootView.findViewById(R.id.ll_hasz_sz_list);
        // Seeding date with today lets the save check pass without opening the picker.
        String todayDate = Utils.getTodayDate();
        timeView.setText(todayDate);
        date = todayDate;
    }

    /**
     * Rebinds every row from items so changes to the shared type or date show on all rows. All
     * rows are first detached into the pool, looping from the last index so removals do not shift
     * the indices still to be visited. Then each bean takes a pooled view, or a newly inflated one
     * when the pool is empty.
     */
    private void refreshItemViews() {
        int itemContainerChildCount = this.itemContainer.getChildCount();
        for (int loop = itemContainerChildCount - 1; loop >= 0; loop--) {
            View itemView = this.itemContainer.getChildAt(loop);
            this.itemContainer.removeView(itemView);
            this.recycledViews.add(itemView);
        }
        for (AddIncomeAndExpenditureBean bean : this.items) {
            View itemView;
            if (this.recycledViews.size() > 0) {
                // The pool is filled in reverse, so rows A, B, C go in as C, B, A and the first
                // bean gets C's view; this is harmless because bindItem rewrites every field.
                itemView = this.recycledViews.remove(0);
            } else {
                itemView = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
            }
            bindItem(bean, itemView);
            this.itemContainer.addView(itemView);
        }
    }

    private void updateTotal() {
        // Each item's money must be a numeric string, because new BigDecimal throws on null or
        // non-numeric text. The running sum is kept exact as a BigDecimal. With items of
        // "100.5" and "20", the count is 2 and the sum is 120.5.
        int total = this.items.size();
        // The sum only becomes a double when it is formatted for display, so the additions
        // themselves lose no precision.
        BigDecimal jexx = BigDecimal.valueOf(0.0);
        for (AddIncomeAndExpenditureBean item : this.items) {
            //金额项
            jexx = jexx.add(new BigDecimal(item.getMoney()));
        }
        // The label reads as 共, then the count, then 笔， followed by the formatted sum and 元.
        this.countText.setText(("共" + total) + "笔，" + StringUtil.oneFormatInteger(2, jexx.doubleValue()) + "元");
    }

    private void showDatePicker(String currentText, final TextView textView) {
        // The keyboard is closed first so it does not cover the picker.
        Utils.closeInPut(getActivity());
        TimePickerView timePickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateText = DateUtils.toFormatTime_yyyyMMdd(date);
                // A selection whose formatted text contains "1900" is ignored, leaving both the
                // view and the date unchanged.
                if (!dateText.contains("1900")) {
                    textView.setText(dateText);
                    AddHousingIncomeAndExpenditureFragment.this.date = dateText;
                    //刷新条目
                    refreshItemViews();
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText("选择时间")
                .isCenterLabel(false)
                .setSubmitColor(ColorUtil.getColor(R.color.green_style))
                .setCancelColor(ColorUtil.getColor(R.color.green_style))
                .build();
        timePickerView.isLunarCalendar();
        // The picker always opens on the current time, not on the date already shown.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    /**
     * Posts houseId, type, shouFuTime and balanceSheetList in one JSON body to the add endpoint,
     * after copying the form's name and phone onto every item.
     */
    private void submitForm() {
        String url = ApiUrls.ADD_HOUSE_INCOME_AND_EXPENDITURE;
        JSONObject globalContractJB = new JSONObject();
        //给条目设置收付款人信息
        for (AddIncomeAndExpenditureBean item : items) {
            // Both types write the same payer fields; only the form labels differ between them.
            if ("1".equals(type)) {
                item.setPayerName(payerName);
                item.setPayerPhone(payerPhone);
            } else if ("2".equals(type)) {
                item.setPayerName(payerName);
                item.setPayerPhone(payerPhone);
            }
        }

        try {
            globalContractJB.put("houseId", houseId);
            globalContractJB.put("type", type);
            globalContractJB.put("shouFuTime", date);
            // The items list is put into the body as is, so the name and phone set above go with
            // each entry.
            globalContractJB.put("balanceSheetList", items);
            LogUtil.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(getActivity(), url, globalContractJB, false, new HttpCallback() {
            @Override
            public void onFailure(String strMsg) {
            }

            @Override
            public void onSuccess(String result) {
                // The callback can arrive after the fragment has left its activity, so all UI work
                // is skipped in that case.
                if (getActivity() != null) {
                    LogUtil.e("TAG------", "获取合同列表返回：" + result);
                    ToastUtil.showToast("添加成功!");

                    Activity activity;
                    // When the list screen is still alive, pages 0 and 3 are refreshed and page 3
                    // is shown, so the new records are visible.
                    if (IncomeAndExpenditureActivity.instance != null) {
                        activity = IncomeAndExpenditureActivity.instance;
                        if (!activity.isFinishing()) {
                            IncomeAndExpenditureActivity.instance.refreshFragment(0);
                            IncomeAndExpenditureActivity.instance.refreshFragment(3);
                            IncomeAndExpenditureActivity.instance.setCurrentPage(3);
                        }
                    }

                    // The global add screen that hosts this form is then finished if it is still
                    // open.
                    if (AddIncomeAndExpenditureGlobalActivity.instance != null) {
                        activity = AddIncomeAndExpenditureGlobalActivity.instance;
                        if (!activity.isFinishing()) {
                            AddIncomeAndExpenditureGlobalActivity.instance.finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds one bean into a row view and wires up its edit and delete clicks. It is also used to
     * rebind reused views, so every field is reset before it is set: the badge is hidden and the
     * texts are cleared or overwritten.
     */
    private void bindItem(final AddIncomeAndExpenditureBean bean, final View itemView) {
        //点击条目布局
        LinearLayout clickLayout = itemView.findViewById(R.id.ll_pis_itemtm);
        TextView stateText = itemView.findViewById(R.id.tv_pis_sz_state);
        TextView nameText = itemView.findViewById(R.id.tv_ipi_zujname);
        TextView priceText = itemView.findViewById(R.id.tv_pis_price);
        TextView timeText = itemView.findViewById(R.id.tv_pis_sk_time);
        TextView dateRangeText = itemView.findViewById(R.id.tv_pis_fy_time);
        TextView descText = itemView.findViewById(R.id.tv_pis_note);
        Button szbDeleteButton = itemView.findViewById(R.id.but_qif_szdelete);
        TextView paymentText = itemView.findViewById(R.id.tv_pis_payment_method);

        // The tag links the view back to its bean, and onActivityResult removes beans by this tag.
        itemView.setTag(bean);
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row is remembered so that a 213 result can replace or delete this
                // exact view.
                AddHousingIncomeAndExpenditureFragment.this.currentItemView = itemView;
                Bundle b = new Bundle();
                b.putString("isModify", "modify");
                b.putString("type", type);
                b.putString("fromPage", "AddHousingIncomeAndExpenditure");
                b.putParcelable("AddIncomeAndExpenditureBean", bean);
                startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class)
                        .putExtras(b), 213);
            }
        });
        // Deletion asks for confirmation first, then removes the row and its bean together and
        // recomputes the total.
        szbDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setMessage("确定要删除这条收支信息？");
                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddHousingIncomeAndExpenditureFragment.this.itemContainer.removeView(itemView);
                        AddHousingIncomeAndExpenditureFragment.this.items.remove(bean);
                        AddHousingIncomeAndExpenditureFragment.this.updateTotal();
                        dialog.dismiss();
                    }
                });
                dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // The badge stays hidden unless indentType is "1" or "2" and type is "1" or "2". For
        // example, type "2" with indentType "1" shows prepare_expenditure on the blue background.
        stateText.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(bean.getIndentType())) {
            if("1".equals(type)){
                if ("1".equals(bean.getIndentType())) {
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(R.string.prepare_income);
                    stateText.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    stateText.setVisibility(View.VISIBLE);
                    stateText.setText(R.string.actual_income);
                    stateText.setBackgroundResource(R.drawable.background_round_red3);
                }
            }else if("2".equals(type)){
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

        // The date line uses the fragment's shared date, not a date from the bean, and stays blank
        // for any type other than "1" or "2".
        timeText.setText("");
        if (StringUtil.isNotEmpty(date)) {
            if ("1".equals(type)) {
                timeText.setText("收款日期: " + date);
            } else if ("2".equals(type)) {
                timeText.setText("付款日期: " + date);
            }
        }
        paymentText.setText(bean.getPaymentType());
        if (StringUtil.isNotEmpty(bean.getDesc())) {
            descText.setText("描述: " + bean.getDesc());
        } else {
            descText.setText("描述: ");
        }
        nameText.setText(bean.getTypeName());
        // An empty money value shows a blank price instead of a bare 元.
        if (StringUtil.isNotEmpty(bean.getMoney())) {
            priceText.setText(bean.getMoney() + "元");
        } else {
            priceText.setText("");
        }

        // The cost period line appears when either end is set, with dashes turned into slashes.
        // The " - " separator is added only when both ends exist, so a bean with only an end time
        // shows just that end after the label.
        if (StringUtil.isNotEmpty(bean.getBeginTime()) || StringUtil.isNotEmpty(bean.getEndTime())) {

            StringBuilder stringBuilder = Utils.getThreadSafeStringBuilder();
            stringBuilder.append("费用周期: ");
            if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                stringBuilder.append(bean.getBeginTime().replace("-", "/"));
            }
            if (StringUtil.isNotEmpty(bean.getEndTime())) {
                if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                    stringBuilder.append(" - ");
                }
                stringBuilder.append(bean.getEndTime().replace("-", "/"));
            }
            dateRangeText.setText(stringBuilder.toString());
        } else {
            dateRangeText.setText("");
        }
    }

}
