/*
 * Builds a list of income or expenditure items for one chosen tenant and submits them in a single
 * request. Choosing a tenant (request 5) clears all items, shows the tenant's name and address,
 * and starts loading pact info in the background. Adding or tapping an item opens
 * AddIncomeAndExpenditureActivity (request 213). Its result adds, replaces or deletes beans in
 * incomeList and rows in itemListLayout. The two are kept side by side, each row tagged with its
 * bean, and currentItemView records the row being edited. The type toggle and pay date apply to
 * every row, so changing either redraws all rows. Save checks the inputs, posts the list, and on
 * success finishes the host activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.AddIncomeAndExpenditureBean;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.SimplePactInfo;
import com.ralnedor.pms.bean.SimpleZukeData;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureActivity;
import com.ralnedor.pms.ui.activity.AddIncomeAndExpenditureGlobalActivity;
import com.ralnedor.pms.ui.activity.SelectTenantGlobalActivity;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加租客的收支
 */
public class IncomeExpenditureFragment extends Fragment implements View.OnClickListener {

    /**
     * Row last opened for editing. It is set just before the editor opens, read when a request 213
     * result deletes or replaces a row, and cleared when the tenant changes.
     */
    private View currentItemView;

    private View rootView;
    private TextView btnOne, btnTwo, tenantNameText, addressText, payDateText, dateLabelText, addItemButton, countText, saveButton;
    private LinearLayout itemListLayout, addressLayout;

    /**
     * Set by the two toggle buttons. "1" pairs with the receipt-date label and "2" with the
     * payment-date label, and the value is sent to both the editor and the server.
     */
    private String type = "1";
    /**
     * Holds the same beans, in the same order, as the rows in itemListLayout. Each row's tag is
     * its bean, so removing a row also removes its tag from this list.
     */
    private List<AddIncomeAndExpenditureBean> incomeList = new ArrayList<>();
    /**
     * Id of the chosen tenant. It is sent to the editor as ChengZuId and to the server as
     * chengzuId, and it stays empty until a tenant is picked.
     */
    private String zukeId = "";
    /**
     * Starts as today's date from findViews and is replaced by the picker. It is shown on every
     * row and sent as shouFuTime.
     */
    private String payDate = "";
    /**
     * Set by loadPactInfo when its response arrives. It is null until then, and while null it is
     * not passed to the editor.
     */
    private SimplePactInfo pactInfo;
    private Context context;
    /**
     * Pool of rows detached by refreshItemViews and reused for the next redraw.
     */
    private List<View> recycledViews = new ArrayList<>();
    private SimpleZukeData zukeData = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 5 is the tenant picker.
        if (requestCode == 5 && data != null && resultCode == Activity.RESULT_OK) {
            // If the parcelable extra is null or invalid, the calls below throw, and the catch
            // shows a toast instead of crashing.
            try {
                if (data.hasExtra("staffInfo")) {
                    // All items, the edited row and pact info are cleared first, so nothing from
                    // the previous tenant stays in the list under the new one.
                    incomeList.clear();
                    currentItemView = null;
                    itemListLayout.removeAllViews();
                    pactInfo = null;

                    zukeData = data.getParcelableExtra("staffInfo");
                    // Shows "name phone" when a name exists, otherwise the phone alone.
                    if (StringUtil.isNotEmpty(zukeData.getZukeName())) {
                        tenantNameText.setText(zukeData.getZukeName() + " " + zukeData.getZukePhone());
                    } else {
                        tenantNameText.setText(zukeData.getZukePhone());
                    }

                    if (zukeData.getHouse() != null) {
                        addressLayout.setVisibility(View.VISIBLE);
                        addressText.setText(zukeData.getHouse().getFullAddress());
                    } else {
                        addressLayout.setVisibility(View.GONE);
                    }

                    zukeId = zukeData.getId();
                    // Runs asynchronously. pactInfo stays null until the response is handled.
                    loadPactInfo(zukeId);

                    // Resets the total line to zero items.
                    updateTotal();
                }
            } catch (Exception e) {
                ToastUtil.showToast("未获取到签约人信息");
            }
        } else if (requestCode == 213 && data != null && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra("isDelete").equals("isDelete")) {
                itemListLayout.removeView(currentItemView);
                incomeList.remove(currentItemView.getTag());

                updateTotal();
                return;
            }
            String isModify = data.getStringExtra("isModify");

            // A single bean means one item was added or edited. Otherwise the result carries a
            // list.
            AddIncomeAndExpenditureBean item = data.getParcelableExtra("addSZ");
            if (item != null) {// 单个修改或新增
                // The new item is appended to both the list and the layout, so their order stays
                // the same.
                if ("add".equals(isModify)) {// 添加收支
                    incomeList.add(item);

                    View itemView = View.inflate(context, R.layout.item_add_income_and_expenditure, null);
                    bindItemView(item, itemView);

                    updateTotal();

                    itemListLayout.addView(itemView);
                } else if ("modify".equals(isModify)) {
                    // The bean with the same id is updated in place, so the object tagged on
                    // currentItemView stays the same, and only that row is redrawn.
                    String idModify = item.getId();
                    for (AddIncomeAndExpenditureBean srt : incomeList) {
                        if (idModify.equals(srt.getId())) {
                            srt.copyValueFrom(item);
                            bindItemView(srt, currentItemView);
                            break;
                        }
                    }

                    updateTotal();
                }
            } else {// 批量新增或修改
                // A batch result adds rows for every returned bean. For "modify", the edited row
                // and its bean are removed first and their replacements are appended at the end.
                List<AddIncomeAndExpenditureBean> itemList = data.getParcelableArrayListExtra("addSZList");
                if (itemList != null && itemList.size() > 0) {

                    if ("modify".equals(isModify)) {
                        itemListLayout.removeView(currentItemView);
                        incomeList.remove(currentItemView.getTag());
                    }
                    if ("add".equals(isModify) || "modify".equals(isModify)) {
                        for (AddIncomeAndExpenditureBean bean : itemList) {
                            incomeList.add(bean);
                            // 刷新列表
                            View itemView = View.inflate(context, R.layout.item_add_income_and_expenditure, null);

                            bindItemView(bean, itemView);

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
        Intent intent;
        // The bundle is filled only in the add-item branch.
        Bundle b = new Bundle();
        switch (v.getId()) {
            // Selects type "1". Rows are redrawn because their status label and date prefix depend
            // on type.
            case R.id.tv_rasz_bOne:
                btnOne.setTextColor(ColorUtil.getColor(R.color.white));
                btnOne.setBackgroundResource(R.drawable.background_button_leftdown_green);

                btnTwo.setTextColor(ColorUtil.getColor(R.color.green_up));
                btnTwo.setBackgroundResource(R.drawable.background_button_rightup_green);

                type = "1";

                refreshItemViews();
                dateLabelText.setText("收款日期");
                break;

            // Selects type "2" with the mirrored button styles.
            case R.id.tv_rasz_bTwo:
                btnOne.setTextColor(ColorUtil.getColor(R.color.green_up));
                btnOne.setBackgroundResource(R.drawable.background_button_leftup_green);

                btnTwo.setTextColor(ColorUtil.getColor(R.color.white));
                btnTwo.setBackgroundResource(R.drawable.background_button_rightdown_green);

                type = "2";
                refreshItemViews();
                dateLabelText.setText("付款日期");
                break;
            case R.id.tv_rasz_name:
                intent = new Intent();
                intent.setClass(context, SelectTenantGlobalActivity.class);
                // The tenant picker result comes back to onActivityResult as request 5.
                startActivityForResult(intent, 5);
                break;

            case R.id.tv_rasz_add_sz:// 打开添加收支界面
                // A tenant counts as chosen when the name text is not empty.
                if (StringUtil.isEmpty(tenantNameText.getText().toString())) {
                    ToastUtil.showToast("请选择租客");
                    return;
                }

                // Opens the editor in add mode with an empty bean. The result comes back as
                // request 213.
                b.putString("isModify", "add");// 添加
                b.putString("type", type);
                b.putString("searchType", "1");
                b.putString("fromPage", "AddTenantIncomeAndExpenditure");// 从添加租客收支页面过去
                b.putString("ChengZuId", zukeId);
                if (pactInfo != null) {
                    b.putParcelable("pactInfo", pactInfo);
                }
                b.putParcelable("AddIncomeAndExpenditureBean", new AddIncomeAndExpenditureBean());

                startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(b), 213);
                break;

            case R.id.tv_rasz_save:
                // Checks in order for a tenant, a pay date and at least one item, stopping at the
                // first one missing.
                if (StringUtil.isEmpty(tenantNameText.getText().toString())) {
                    ToastUtil.showToast("请选择租客");
                    return;
                }
                if (StringUtil.isEmpty(payDate)) {
                    ToastUtil.showToast("请选择收付款日期");
                    return;
                }
                if (incomeList.size() == 0) {
                    ToastUtil.showToast(R.string.please_add_income_and_expenditure);
                    return;
                }

                submitIncome();
                return;

            case R.id.tv_rasz_sfkTime:
                // The chosen date updates both this text and payDate.
                showDatePicker(payDateText.getText().toString(), payDateText);
                break;

            default:
                break;
        }
    }

    private void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_add_tenant_income_and_expenditure_global,
                container, false);
        // context must be set before any row is inflated.
        context = getActivity();
        findViews();
        // initData is empty; views are found and listeners bound around it.
        initData();
        bindClickListeners();
        return rootView;
    }

    private void bindClickListeners() {
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        payDateText.setOnClickListener(this);
        addItemButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        tenantNameText.setOnClickListener(this);
    }

    private void findViews() {

        addressLayout = rootView.findViewById(R.id.layout_rasz_address);
        addressText = addressLayout.findViewById(R.id.tv_rasz_address);

        btnOne = rootView.findViewById(R.id.tv_rasz_bOne);
        btnTwo = rootView.findViewById(R.id.tv_rasz_bTwo);

        tenantNameText = rootView.findViewById(R.id.tv_rasz_name);

        saveButton = rootView.findViewById(R.id.tv_rasz_save);

        dateLabelText = rootView.findViewById(R.id.tv_rasz_time);
        payDateText = rootView.findViewById(R.id.tv_rasz_sfkTime);
        addItemButton = rootView.findViewById(R.id.tv_rasz_add_sz);
        countText = rootView.findViewById(R.id.tv_rasz_count);

        itemListLayout = rootView.findViewById(R.id.ll_rasz_sz_list);

        // 默认显示今天日期
        String date = Utils.getTodayDate();
        // The picker is not required before saving, because today's date is filled in by default.
        payDateText.setText(date);
        payDate = date;
    }

    private void refreshItemViews() {
        // 移除所有子控件
        for (int i = itemListLayout.getChildCount() - 1; i >= 0; i--) {
            View itemView = itemListLayout.getChildAt(i);
            itemListLayout.removeView(itemView);
            recycledViews.add(itemView);
        }

        // 刷新列表
        for (AddIncomeAndExpenditureBean item : incomeList) {
            View itemView = null;
            // Reuses a pooled row when one exists and inflates a new one only when the pool is
            // empty.
            if (recycledViews.size() > 0) {
                itemView = recycledViews.remove(0);
            } else {
                itemView = View.inflate(context, R.layout.item_contract_income_and_expenditure, null);
            }
            bindItemView(item, itemView);

            itemListLayout.addView(itemView);
        }
    }

    /**
     * 绑定Item展示View
     */
    private void bindItemView(final AddIncomeAndExpenditureBean bean, final View itemView) {
        // Binding may run again on the same row when it is recycled or edited, so every field and
        // listener is set each time.
        LinearLayout rlLayout = itemView.findViewById(R.id.ll_pis_itemtm);// 整个item

        TextView stateText = itemView.findViewById(R.id.tv_pis_sz_state);// 金额类型
        TextView aTypeName = itemView.findViewById(R.id.tv_ipi_zujname);// 收支类型
        TextView price = itemView.findViewById(R.id.tv_pis_price);// 金额
        TextView payTime = itemView.findViewById(R.id.tv_pis_sk_time);// 收付款日期
        TextView feiyongTime = itemView.findViewById(R.id.tv_pis_fy_time);// 费用周期
        TextView payMan = itemView.findViewById(R.id.tv_pis_note);// 描述
        Button delete = itemView.findViewById(R.id.but_qif_szdelete);// 删除按钮
        TextView payment_method_text = itemView.findViewById(R.id.tv_pis_payment_method);//收款方式/付款方式

        // The tag links the row to its bean. The request 213 handlers use it to remove the right
        // bean.
        itemView.setTag(bean);

        rlLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打开添加收支界面
                currentItemView = itemView;

                final Bundle b = new Bundle();
                b.putString("isModify", "modify");// 修改
                b.putString("type", type);
                b.putString("searchType", "1");
                b.putString("fromPage", "AddTenantIncomeAndExpenditure");// 从添加租客收支页面过去
                b.putString("ChengZuId", zukeId);
                if (pactInfo != null) {
                    b.putParcelable("pactInfo", pactInfo);
                }
                // Editor extras match the add case, except the mode is modify and the row's own
                // bean is passed.
                b.putParcelable("AddIncomeAndExpenditureBean", bean);

                startActivityForResult(new Intent(context, AddIncomeAndExpenditureActivity.class).putExtras(b), 213);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Deleting from the row asks for confirmation, then removes the row and bean here
                // without opening the editor.
                final AlertDialog dialog = new AlertDialog.Builder(IncomeExpenditureFragment.this.getActivity()).create();
                dialog.setMessage("确定要删除这条收支信息？");
                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        itemListLayout.removeView(itemView);
                        incomeList.remove(bean);

                        updateTotal();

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

        // 设置收支状态
        if (StringUtil.isNotEmpty(bean.getIndentType())) {
            stateText.setVisibility(View.VISIBLE);
            if ("1".equals(type)) {
                if ("1".equals(bean.getIndentType())) {
                    stateText.setText(R.string.prepare_income);
                    stateText.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    stateText.setText(R.string.actual_income);
                    stateText.setBackgroundResource(R.drawable.background_round_red3);
                }
            } else if ("2".equals(type)) {
                if ("1".equals(bean.getIndentType())) {
                    stateText.setText(R.string.prepare_expenditure);
                    stateText.setBackgroundResource(R.drawable.background_blue);
                } else if ("2".equals(bean.getIndentType())) {
                    stateText.setText(R.string.actual_expenditure);
                    stateText.setBackgroundResource(R.drawable.background_round_red3);
                }
            }
        } else {
            stateText.setVisibility(View.GONE);
        }

        // 设置收支日期
        if (StringUtil.isNotEmpty(payDate) && payTime != null) {
            if ("1".equals(type)) {
                payTime.setText("收款日期: " + payDate);
            } else if ("2".equals(type)) {
                payTime.setText("付款日期: " + payDate);
            }
        }

        //收款方式/付款方式
        payment_method_text.setText(bean.getPaymentType());

        if (StringUtil.isNotEmpty(bean.getDesc())) {
            payMan.setText("描述: " + bean.getDesc());
        } else {
            payMan.setText("");
        }

        aTypeName.setText(bean.getTypeName());
        if (StringUtil.isNotEmpty(bean.getMoney())) {
            price.setText(bean.getMoney() + "元");
        } else {
            price.setText("");
        }

        // 设置费用周期
        if (StringUtil.isNotEmpty(bean.getBeginTime()) || StringUtil.isNotEmpty(bean.getEndTime())) {
            StringBuilder sb = Utils.getThreadSafeStringBuilder();
            sb.append("费用周期: ");
            if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                sb.append(bean.getBeginTime().replace("-", "/"));
            }
            if (StringUtil.isNotEmpty(bean.getEndTime())) {
                if (StringUtil.isNotEmpty(bean.getBeginTime())) {
                    sb.append(" - ");
                }
                sb.append(bean.getEndTime().replace("-", "/"));
            }
            feiyongTime.setText(sb.toString());
        } else {
            feiyongTime.setText("");
        }
    }

    /**
     * 刷新金额总计
     */
    private void updateTotal() {
        // Each money value must be a numeric string, because new BigDecimal throws on null or
        // non-numeric text. For example, "100" and "20.5" sum to 120.5 with a count of 2.
        // BigDecimal keeps the sum exact until it is converted for display.
        int count = incomeList.size();
        BigDecimal sum = BigDecimal.valueOf(0.0);
        for (AddIncomeAndExpenditureBean bean : incomeList) {
            sum = sum.add(new BigDecimal(bean.getMoney()));
        }
        countText.setText("共" + count + "笔，" + StringUtil.oneFormatInteger(2, sum.doubleValue()) + "元");
    }

    /**
     * 获取签约信息
     */
    private void loadPactInfo(String pactId) {
        // Called with the tenant id, which is sent as "id".
        String url = ApiUrls.GET_SIMPLE_PACT_INFO;
        JSONObject params = new JSONObject();
        params.put("id", pactId);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Ignores a response that arrives after the fragment has left its activity.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // The Type from Gson's TypeToken is passed to fastjson's parseObject to describe
                // the generic result.
                ResultObj<SimplePactInfo> resultObj = JSON.parseObject(result, new TypeToken<ResultObj<SimplePactInfo>>() {
                }.getType());
                // An empty result leaves pactInfo unchanged, which means null after a tenant
                // change.
                if (resultObj.getResult() != null) {
                    pactInfo = resultObj.getResult();
                }
            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }

    /**
     * 打开时间选择器
     */
    private void showDatePicker(String defaultDateTime, final TextView showTextView) {
        // 关闭输入法
        Utils.closeInPut(getActivity());

        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(getActivity(),
                new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String formatTime = DateUtils.toFormatTime_yyyyMMdd(date);
                        // A formatted value containing 1900 is ignored, and neither the text nor
                        // payDate changes.
                        if (!formatTime.contains("1900")) {
                            showTextView.setText(formatTime);
                            payDate = formatTime;
                            // Redraws rows so each shows the new date.
                            refreshItemViews();
                        }
                    }
                });

        // 控制时间显示
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("选择时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));

        com.bigkoo.pickerview.TimePickerView pvCustomTime = builder.build();

        pvCustomTime.isLunarCalendar();
        // The picker always opens on the current date.
        Calendar calendar = Calendar.getInstance();
        pvCustomTime.setDate(calendar);
        pvCustomTime.show();
    }

    private void submitIncome() {
        String url = ApiUrls.ADD_TENANT_INCOME_AND_EXPENDITURE;
        JSONObject params = new JSONObject();
        try {
            // chengzuId is left out when no tenant id is set.
            if (StringUtil.isNotEmpty(zukeId)) {
                params.put("chengzuId", zukeId);
            }
            params.put("type", type);
            params.put("shouFuTime", payDate);
            // The bean list is put into the request as it is.
            params.put("balanceSheetList", incomeList);

            LogUtil.e("TAG------", "添加租客收支URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                LogUtil.e("TAG------", "添加租客收支返回：" + result);
                ToastUtil.showToast("添加成功!");

                // Uses the host activity's static instance. It calls onPageSelected for pages 0
                // and 1, then selects page 0.
                Activity aggActivity = AddIncomeAndExpenditureGlobalActivity.instance;
                if (aggActivity != null && !aggActivity.isFinishing()) {
                    AddIncomeAndExpenditureGlobalActivity.instance.onPageSelected(0);
                    AddIncomeAndExpenditureGlobalActivity.instance.onPageSelected(1);
                    AddIncomeAndExpenditureGlobalActivity.instance.selectPage(0);
                }

                // Closes the host activity after a successful save.
                if (AddIncomeAndExpenditureGlobalActivity.instance != null && !AddIncomeAndExpenditureGlobalActivity.instance.isFinishing()) {
                    AddIncomeAndExpenditureGlobalActivity.instance.finish();
                }
            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }

}
