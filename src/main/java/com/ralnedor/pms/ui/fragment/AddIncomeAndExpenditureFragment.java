/*
 * Collects a batch of income or expenditure entries on one screen and posts them together. Each
 * entry is created or edited in AddIncomeAndExpenditureActivity, started with request code 213.
 * onActivityResult then adds, replaces or removes the bean in szList and its row in
 * ll_hasz_sz_list, and countNumbers refreshes the total line. The type field and the shared date
 * shouFuTime feed both row rendering in bindItemViewData and the request body, so changing either
 * redraws every row through refreshItemViewData. Saving checks date, name and phone, copies the
 * payer onto every entry and posts the list; on success it refreshes the billing screen and closes
 * the global add activity.
 */
package com.ralnedor.pms.ui.fragment;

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
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.ralnedor.pms.ui.activity.IncomeAndExpenditureActivity;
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
 * 全局收支添加
 */
public class AddIncomeAndExpenditureFragment extends Fragment implements View.OnClickListener {
    private TextView incomeButton;// 收入
    private TextView expenditureButton;// 支出
    private TextView tv_hasz_count;
    private TextView tv_hasz_add_sz;
    private TextView tv_hasz_time;
    private TextView tv_hasz_sfkTime;
    private TextView tv_hasz_save;
    private TextView tv_sfk;
    private TextView tv_hasz_phone;
    private LinearLayout ll_hasz_sz_list;
    private EditText et_hasz_sfkName;
    private EditText et_hasz_sfkPhone;
    private EditText et_conract_detail_gd;
    /**
     * Host activity, captured in onCreateView; used to inflate rows and to build the intents for
     * the add/edit screen.
     */
    private Context context;
    private View rootView;
    /**
     * Entries in the order their rows were added. Each row view carries its bean as its tag, which
     * is how edits and deletes find the entry again.
     */
    private List<AddIncomeAndExpenditureBean> szList = new ArrayList<>();
    /**
     * One date shared by every entry. initView sets it to today and the picker replaces it; it is
     * shown on each row and sent once as "shouFuTime".
     */
    private String shouFuTime = "";
    /**
     * Besides the meaning noted here, it picks the row badge and date label in bindItemViewData
     * and is sent as the "type" request parameter.
     */
    private String type = "1";//默认1收入. 2支出
    /**
     * Read from the two input fields at save time and copied into every entry before posting.
     */
    private String sfkName, sfkPhone;
    /**
     * Row last opened for editing, set by that row's click listener in bindItemViewData. Delete
     * and modify results for request 213 act on this view, so it must be set before such a result
     * arrives.
     */
    private View itemView;

    /**
     * Request 5 fills the address field from a picked house. Request 213 with RESULT_OK applies
     * what the add/edit screen returned, checked in this order: "isDelete" removes the edited row;
     * a single "addSZ" bean is appended ("add") or copied onto the entry with the same id
     * ("modify"); otherwise an "addSZList" is used. The total is recomputed in each branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            if (data != null) {
                try {
                    if (StringUtil.isNotEmpty(data.getStringExtra("houseId"))) {
                        String houseId = data.getStringExtra("houseId");
                    }
                    if (StringUtil.isNotEmpty(data.getStringExtra("houseAddress"))) {
                        String houseAddress = data.getStringExtra("houseAddress");
                        et_conract_detail_gd.setText(houseAddress);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("搜索异常,请重新输入!");
                }
            }
        } else if (requestCode == 213 && data != null) {
            if (resultCode == IncomeAndExpenditureActivity.RESULT_OK) {
                String isDelete = data.getStringExtra("isDelete");
                // Deletion returns early so the add/modify handling below does not also run for
                // the same result.
                if (isDelete.equals("isDelete")) {
                    ll_hasz_sz_list.removeView(itemView);
                    // The row's tag is the bean bound to it, so removing the tag drops the
                    // matching entry from szList.
                    szList.remove(itemView.getTag());
                    countNumbers();
                    return;
                }
                String isModify = data.getStringExtra("isModify");
                AddIncomeAndExpenditureBean bean = data.getParcelableExtra("addSZ");
                if (bean != null) {
                    if ("add".equals(isModify)) {
                        szList.add(bean);
                        View viewitem_income_record = View.inflate(context,
                                R.layout.item_add_income_and_expenditure, null);
                        bindItemViewData(bean, viewitem_income_record);
                        countNumbers();
                        ll_hasz_sz_list.addView(viewitem_income_record);
                    } else if ("modify".equals(isModify)) {
                        // Matches by id rather than by row tag. Only the first match is updated in
                        // place and redrawn into itemView, so the row keeps its position.
                        String tag = bean.getId();
                        for (AddIncomeAndExpenditureBean entry : szList) {
                            if (tag.equals(entry.getId())) {
                                entry.copyValueFrom(bean);
                                bindItemViewData(entry, itemView);
                                break;
                            }
                        }
                        countNumbers();
                    }
                } else {
                    // A list of beans is the other kind of result. For "modify" the edited row is
                    // removed first and all returned beans are appended at the end, so a modified
                    // entry moves to the bottom of the list.
                    List<AddIncomeAndExpenditureBean> itemList = data
                            .getParcelableArrayListExtra("addSZList");
                    if (itemList != null && itemList.size() > 0) {
                        if ("modify".equals(isModify)) {
                            ll_hasz_sz_list.removeView(itemView);
                            szList.remove(itemView.getTag());
                        }
                        if ("add".equals(isModify) || "modify".equals(isModify)) {
                            for (int i = 0; i < itemList.size(); i++) {
                                AddIncomeAndExpenditureBean addSZ = itemList
                                        .get(i);
                                szList.add(addSZ);
                                View viewitem_income_record = View
                                        .inflate(
                                                context,
                                                R.layout.item_add_income_and_expenditure,
                                                null);
                                bindItemViewData(addSZ, viewitem_income_record);
                                ll_hasz_sz_list.addView(viewitem_income_record);
                            }
                        }
                        countNumbers();
                    }
                }
            }
        }

    }

    /**
     * Counts the entries and sums each money string as a BigDecimal, which avoids binary rounding
     * while adding. For example, entries "100.5" and "20" give a count of 2 and a total of 120.5,
     * formatted by oneFormatInteger with 2. An empty list shows 0 entries and a total of 0.
     */
    private void countNumbers() {
        int number = szList.size();
        BigDecimal bd = BigDecimal.valueOf(0.0);
        for (AddIncomeAndExpenditureBean entry : szList) {
            bd = bd.add(new BigDecimal(entry.getMoney()));
        }
        tv_hasz_count.setText("共" + number + "笔，"
                + StringUtil.oneFormatInteger(2, bd.doubleValue()) + "元");
    }

    /**
     * The two tab buttons swap their colours, set type and relabel the payer fields. Save
     * validates the form, the add button opens a blank entry, and the date field opens the picker.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_hasz_bOne:
                incomeButton.setTextColor(ColorUtil.getColor(R.color.white));
                incomeButton.setBackgroundResource(R.drawable.background_button_leftdown_green);
                expenditureButton.setTextColor(ColorUtil.getColor(R.color.green_up));
                expenditureButton.setBackgroundResource(R.drawable.background_button_rightup_green);
                type = "1";
                // Rows must be rebound after a type change because bindItemViewData reads type for
                // the badge text and the date label.
                refreshItemViewData();
                tv_sfk.setText("付款人姓名");
                tv_hasz_phone.setText("付款人电话");
                tv_hasz_time.setText("收款日期");
                break;
            case R.id.tv_hasz_bTwo:
                incomeButton.setTextColor(ColorUtil.getColor(R.color.green_up));
                incomeButton.setBackgroundResource(R.drawable.background_button_leftup_green);
                expenditureButton.setTextColor(ColorUtil.getColor(R.color.white));
                expenditureButton.setBackgroundResource(R.drawable.background_button_rightdown_green);
                type = "2";
                // Same redraw as for the income tab, now with the expenditure labels.
                refreshItemViewData();
                tv_sfk.setText("收款人姓名");
                tv_hasz_phone.setText("收款人电话");
                tv_hasz_time.setText("付款日期");
                break;
            case R.id.tv_hasz_save:
                sfkName = et_hasz_sfkName.getText().toString().trim();
                sfkPhone = et_hasz_sfkPhone.getText().toString().trim();
                // Checks date, then name, then phone. The first empty value shows its toast and
                // nothing is posted.
                if (StringUtil.isEmpty(shouFuTime)) {
                    ToastUtil.showToast("请选择收付款日期!");
                } else if (StringUtil.isEmpty(sfkName)) {
                    ToastUtil.showToast("请填写收付款人姓名!");
                } else if (StringUtil.isEmpty(sfkPhone)) {
                    ToastUtil.showToast("请填写收付款人电话!");
                } else {
                    addBalanceSheetList();
                }
                break;
            case R.id.tv_hasz_add_sz:
                // An empty bean with "add" tells the edit screen to create a new entry. The result
                // comes back through request 213 and is appended by onActivityResult.
                bundle = new Bundle();
                bundle.putString("isModify", "add");
                bundle.putString("type", type);
                bundle.putString("fromPage", "AddOperationIncomeAndExpenditure");
                bundle.putParcelable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());
                intent = new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(bundle);
                startActivityForResult(intent, 213);
                break;
            case R.id.tv_hasz_sfkTime:
                // The picker writes the chosen date into tv_hasz_sfkTime and shouFuTime.
                showDatePickerDialog(tv_hasz_add_sz.getText().toString(), tv_hasz_sfkTime);
                break;
            default:
                break;
        }
    }

    /**
     * rootView is inflated first because initView looks up every view in it. Listeners are
     * attached only after the views are found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_operation_income_and_expenditure_global, container, false);
        context = getActivity();
        initView();
        initData();
        initListener();
        return rootView;
    }

    private void initListener() {
        incomeButton.setOnClickListener(this);
        expenditureButton.setOnClickListener(this);
        tv_hasz_add_sz.setOnClickListener(this);
        tv_hasz_sfkTime.setOnClickListener(this);
        tv_hasz_save.setOnClickListener(this);
    }

    private void initView() {
        incomeButton = (TextView) rootView.findViewById(R.id.tv_hasz_bOne);
        expenditureButton = (TextView) rootView.findViewById(R.id.tv_hasz_bTwo);
        tv_sfk = (TextView) rootView.findViewById(R.id.tv_hasz_name);
        et_hasz_sfkName = (EditText) rootView.findViewById(R.id.et_hasz_sfkName);
        tv_hasz_phone = (TextView) rootView.findViewById(R.id.tv_hasz_phone);
        et_hasz_sfkPhone = (EditText) rootView.findViewById(R.id.et_hasz_sfkPhone);
        tv_hasz_count = (TextView) rootView.findViewById(R.id.tv_hasz_count);
        tv_hasz_add_sz = (TextView) rootView.findViewById(R.id.tv_hasz_add_sz);
        tv_hasz_save = (TextView) rootView.findViewById(R.id.tv_hasz_save);
        tv_hasz_time = (TextView) rootView.findViewById(R.id.tv_hasz_time);
        tv_hasz_sfkTime = (TextView) rootView.findViewById(R.id.tv_hasz_sfkTime);
        LinearLayout ll_hasz_skTime = (LinearLayout) rootView.findViewById(R.id.ll_hasz_skTime);
        ll_hasz_sz_list = (LinearLayout) rootView.findViewById(R.id.ll_hasz_sz_list);
        // Defaults the date to today so that saving passes the date check without opening the
        // picker.
        String time = Utils.getTodayDate();
        tv_hasz_sfkTime.setText(time);
        shouFuTime = time;
    }

    /**
     * Detached row views kept for reuse by refreshItemViewData. They are drained as rows are
     * rebound and never cleared in any other way.
     */
    private List<View> convertViews = new ArrayList<>();

    /**
     * Detaches all rows back to front into convertViews, then binds one row per entry in szList
     * order, reusing detached views before inflating new ones. With 2 rows, convertViews becomes
     * [row1, row0], so entry 0 gets the old row1. That is harmless because bindItemViewData resets
     * the tag, listeners and all texts.
     */
    private void refreshItemViewData() {
        for (int i = ll_hasz_sz_list.getChildCount() - 1; i >= 0; i--) {
            View view = ll_hasz_sz_list.getChildAt(i);
            ll_hasz_sz_list.removeView(view);
            convertViews.add(view);
        }
        for (AddIncomeAndExpenditureBean entry : szList) {
            View viewitem_income_record;
            if (convertViews.size() > 0) {
                viewitem_income_record = convertViews.remove(0);
            } else {
                //没有可复用的view，新建一项
                viewitem_income_record = View.inflate(context,
                        R.layout.item_contract_income_and_expenditure, null);
            }
            bindItemViewData(entry, viewitem_income_record);
            ll_hasz_sz_list.addView(viewitem_income_record);
        }
    }

    /**
     * Closes the keyboard and opens a picker preset to the current time. The six flags enable only
     * the year, month and day columns. A selected date updates Tv and shouFuTime and redraws every
     * row, since each row shows the date.
     */
    private void showDatePickerDialog(String type, TextView Tv) {
        Utils.closeInPut(getActivity());//关闭输入键盘
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(getActivity(),
                new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String expectCheckinCtime = DateUtils
                                .toFormatTime_yyyyMMdd(date);
                        if (!expectCheckinCtime.contains("1900")) {//防止选中相当于初始-1900年
                            Tv.setText(expectCheckinCtime);
                            shouFuTime = expectCheckinCtime;
                            refreshItemViewData();
                        }
                    }
                });

        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pickerView = builder.build();
        pickerView.isLunarCalendar();
        pickerView.setDate(Calendar.getInstance());//设置当前时间
        pickerView.show();
    }

    /**
     * Copies the same payer name and phone onto every entry. The body then carries type, the
     * shared date and the whole entry list, which fastjson serializes when the request is built.
     */
    private void addBalanceSheetList() {
        String url = ApiUrls.ADD_BALANCE_SHEET_LIST;
        JSONObject param = new JSONObject();
        for (AddIncomeAndExpenditureBean entry : szList) {
            if ("1".equals(type)) {//应收/实收
                entry.setPayerName(sfkName);
                entry.setPayerPhone(sfkPhone);
            } else if ("2".equals(type)) {//应付/实付
                entry.setPayerName(sfkName);
                entry.setPayerPhone(sfkPhone);
            }
        }
        try {
            param.put("type", type);
            param.put("shouFuTime", shouFuTime);
            param.put("balanceSheetList", szList);
            LogUtil.e("TAG------", "获取合同列表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, param, true, new HttpCallback() {
            @Override
            public void onSuccess(String data) {//添加应收应付成功，返回上级页面，刷新账单相关页面
                // The fragment may have been detached while the request was running; with no
                // activity there is no UI to update.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "获取合同列表返回：" + data);
                ToastUtil.showToast("添加成功!");
                // Refreshes tabs 0 and 3 of the open IncomeAndExpenditureActivity and shows tab 3.
                // It then finishes AddIncomeAndExpenditureGlobalActivity. Each step runs only if
                // that activity exists and is not finishing.
                if (IncomeAndExpenditureActivity.instance != null && !IncomeAndExpenditureActivity.instance.isFinishing()) {
                    IncomeAndExpenditureActivity.instance.refreshFragment(0);
                    IncomeAndExpenditureActivity.instance.refreshFragment(3);

                    IncomeAndExpenditureActivity.instance.setCurrentPage(3);

                }
                if (AddIncomeAndExpenditureGlobalActivity.instance != null && !AddIncomeAndExpenditureGlobalActivity.instance.isFinishing()) {
                    AddIncomeAndExpenditureGlobalActivity.instance.finish();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Fills one row from bean plus the current type and shouFuTime, and sets the row's tag and
     * listeners. It may run again on the same view, which replaces the listeners. The edit click
     * stores the row in itemView before launching, so the 213 result knows which row to change.
     * Delete asks for confirmation, then removes the row and the bean and recounts.
     */
    private void bindItemViewData(final AddIncomeAndExpenditureBean bean, View convertView) {
        LinearLayout ll_pis_itemtm = convertView.findViewById(R.id.ll_pis_itemtm);
        TextView tv_pis_sz_state = convertView.findViewById(R.id.tv_pis_sz_state);
        TextView tv_ipi_zujname = convertView.findViewById(R.id.tv_ipi_zujname);
        TextView tv_pis_price = convertView.findViewById(R.id.tv_pis_price);
        TextView tv_pis_sk_time = convertView.findViewById(R.id.tv_pis_sk_time);
        TextView tv_pis_fy_time = convertView.findViewById(R.id.tv_pis_fy_time);
        TextView tv_pis_note = convertView.findViewById(R.id.tv_pis_note);
        Button but_qif_szdelete = convertView.findViewById(R.id.but_qif_szdelete);
        TextView tv_pis_payment_method = convertView.findViewById(R.id.tv_pis_payment_method);
        // A final local copy, so both listeners keep pointing at this row even after the field of
        // the same name changes.
        final View itemView = convertView;
        convertView.setTag(bean);
        ll_pis_itemtm.setOnClickListener(new View.OnClickListener() {// 跳入添加收支页面
            @Override
            public void onClick(View v) {
                AddIncomeAndExpenditureFragment.this.itemView = itemView;
                Bundle bundle = new Bundle();
                bundle.putString("isModify", "modify");
                bundle.putString("type", type);
                bundle.putString("fromPage", "AddOperationIncomeAndExpenditure");
                bundle.putParcelable("AddIncomeAndExpenditureBean", bean);
                Intent intent = new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(bundle);
                startActivityForResult(intent, 213);
            }
        });
        but_qif_szdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog;
                dialog = new AlertDialog.Builder(getActivity()).create();
                dialog.setMessage("确定要删除这条收支信息？");
                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ll_hasz_sz_list.removeView(itemView);
                        szList.remove(bean);
                        countNumbers();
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
        // The badge starts hidden and is shown only when indentType is "1" or "2" under type "1"
        // or "2". The reset matters for reused views.
        tv_pis_sz_state.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(bean.getIndentType())) {
            if ("1".equals(type)) {
                if ("1".equals(bean.getIndentType())) {
                    tv_pis_sz_state.setVisibility(View.VISIBLE);
                    tv_pis_sz_state.setText(R.string.prepare_income);
                    tv_pis_sz_state.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    tv_pis_sz_state.setVisibility(View.VISIBLE);
                    tv_pis_sz_state.setText(R.string.actual_income);
                    tv_pis_sz_state.setBackgroundResource(R.drawable.background_round_red3);
                }
            } else if ("2".equals(type)) {
                if ("1".equals(bean.getIndentType())) {
                    tv_pis_sz_state.setVisibility(View.VISIBLE);
                    tv_pis_sz_state.setText(R.string.prepare_expenditure);
                    tv_pis_sz_state.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    tv_pis_sz_state.setVisibility(View.VISIBLE);
                    tv_pis_sz_state.setText(R.string.actual_expenditure);
                    tv_pis_sz_state.setBackgroundResource(R.drawable.background_round_red3);
                }
            }
        }
        // Cleared first so a reused view does not keep an old date when shouFuTime is empty.
        tv_pis_sk_time.setText("");
        if (StringUtil.isNotEmpty(shouFuTime)) {
            if ("1".equals(type)) {//应收/实收
                tv_pis_sk_time.setText("收款日期: " + shouFuTime);
            } else if ("2".equals(type)) {//应付/实付
                tv_pis_sk_time.setText("付款日期: " + shouFuTime);
            }
        }
        tv_pis_payment_method.setText(bean.getPaymentType());
        if (StringUtil.isNotEmpty(bean.getDesc())) {
            tv_pis_note.setText("描述: " + bean.getDesc());
        } else {
            tv_pis_note.setText("描述: ");
        }
        tv_ipi_zujname.setText(bean.getTypeName());
        if (StringUtil.isNotEmpty(bean.getMoney())) {
            tv_pis_price.setText(bean.getMoney() + "元");
        } else {
            tv_pis_price.setText("");
        }
        // Shows the fee period when either end is set. Only a begin gives "费用周期: begin", and both
        // give "begin - end". Dashes become slashes, so YYYY-MM-DD shows as YYYY/MM/DD.
        if (StringUtil.isNotEmpty(bean.getBeginTime()) || StringUtil.isNotEmpty(bean.getEndTime())) {
            StringBuilder builder = Utils.getThreadSafeStringBuilder();
            builder.append("费用周期: ");
            if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                builder.append(bean.getBeginTime().replace("-", "/"));
            }
            if (StringUtil.isNotEmpty(bean.getEndTime())) {
                if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                    builder.append(" - ");
                }
                builder.append(bean.getEndTime().replace("-", "/"));
            }
            tv_pis_fy_time.setText(builder.toString());
        } else {
            tv_pis_fy_time.setText("");
        }
    }


    private void initData() {
    }

}
