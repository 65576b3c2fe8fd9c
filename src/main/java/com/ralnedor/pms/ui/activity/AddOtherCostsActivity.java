/*
 * Runs a form for adding or editing one extra cost entry: a cost type picked from a dictionary
 * loaded over HTTP, a payment method, an amount and a description. Saving checks the required
 * fields and builds a MyCostBean whose numeric payment type comes from the payment label. In edit
 * mode, set by a "yuding_update" extra, the bean goes back to the caller with result code 1 under
 * "update". Otherwise it is posted on EventBus as a MyCostHolder. Deleting sends back the current
 * form with result code 2. The view fields are found in initView and onViewInitialized, and the
 * other hooks use them.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.MyCostBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DictionaryType;
import com.ralnedor.pms.event.MyCostHolder;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.dialog.PickerHelper;
import com.ralnedor.pms.popup.DictionaryPopup;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:添加其他费用 界面
 */
public class AddOtherCostsActivity extends BaseActivity {
    private String costTypeName;
    private String payerName;
    private String money;
    private String desc;
    /**
     * Rebuilt from the form on each save, delete or initData run, so it always holds the latest
     * snapshot rather than the bean being edited.
     */
    private MyCostBean cost;
    /**
     * Non-null only when the caller passed a bean to edit; this single check switches titles, the
     * delete button and how save reports its result.
     */
    private MyCostBean editingCost;
    private TextView typeView, paymentView;
    private EditText moneyEdit, descEdit;
    /**
     * Null until loadCostTypes succeeds with a non-null result list; a failed or unparsable
     * response leaves it unchanged.
     */
    private List<DictionaryBean> dictionaryList;
    /**
     * paymentNames and paymentCodes are parallel arrays; index 0 is the default that
     * showTypePicker fills in. These codes are only stored as view tags; the payment type saved in
     * the bean is derived separately from the label text.
     */
    private String[] paymentNames = {"一次付清", "随房租付", "月付", "季付", "半年付", "年付"};
    private String[] paymentCodes = {"0", "1", "2", "3", "4", "5"};
    /**
     * Empty until a type is picked in the popup or fillForm copies the edited bean's id.
     */
    private String costTypeId = "";
    private ImageView deleteButton;

    /**
     * Dispatches taps from the type and payment selectors, the save button and the delete icon
     * registered in initOnClickListener.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ht_fy_tv_type: // 类型选择
                // dictionaryList stays null until a load succeeds. A null or empty list triggers
                // another load instead.
                if (dictionaryList == null || dictionaryList.size() == 0) {
                    loadCostTypes();
                    showToast("正在获取其他费用");
                    return;
                }
                if (dictionaryList.size() > 0) showTypePicker(dictionaryList, typeView);
                break;
            case R.id.ht_fy_tv_payment: // 付款方式选择
                PickerHelper.showTagPicker(this, paymentNames, paymentCodes, paymentView);
                break;
            case R.id.ht_fy_tv_save:  // 保存
                // The type and payment views are read as text, so whatever label a picker or
                // fillForm wrote is what gets validated and saved.
                costTypeName = typeView.getText().toString();
                payerName = paymentView.getText().toString();
                money = moneyEdit.getText().toString().trim();
                desc = descEdit.getText().toString().trim();
                // Type, payment and amount are required and checked in that order, stopping at the
                // first empty one; the description may be empty.
                if (StringUtil.isEmpty(costTypeName)) {
                    showToast("请选择费用类型");
                    return;
                } else if (StringUtil.isEmpty(payerName)) {
                    showToast("请选择付款方式");
                    return;
                } else if (StringUtil.isEmpty(money)) {
                    showToast("请输入收支金额");
                    return;
                }
                cost = new MyCostBean();
                cost.setFeiYongTypeId(costTypeId);
                cost.setCostTypeName(costTypeName);
                cost.setPayerName(payerName);
                // Maps the payment label to a count of months, with "-1" for the pay-with-rent
                // option. For example, "季付" gives "3", not the tag code "4". A label outside the
                // six known ones leaves the payment type unset.
                if (StringUtil.isNotEmpty(payerName)) {
                    if (payerName.equals("一次付清")) {
                        cost.setFuKuanType("0");
                    } else if (payerName.equals("随房租付")) {
                        cost.setFuKuanType("-1");
                    } else if (payerName.equals("月付")) {
                        cost.setFuKuanType("1");
                    } else if (payerName.equals("季付")) {
                        cost.setFuKuanType("3");
                    } else if (payerName.equals("半年付")) {
                        cost.setFuKuanType("6");
                    } else if (payerName.equals("年付")) {
                        cost.setFuKuanType("12");
                    }
                }
                cost.setFeiYongMoney(money);
                cost.setFeiYongDesc(desc);
                // An edit returns the new bean to the caller under "update". A new entry is
                // broadcast to EventBus subscribers instead, with no activity result set.
                if (editingCost != null) {
                    Intent intent = new Intent();
                    intent.putExtra("update", cost);
                    setResult(1, intent);
                } else {
                    EventBus.getDefault().post(new MyCostHolder(cost));
                }
                finish();
                break;

            // The delete icon is only made visible in edit mode, so this branch only runs while
            // editing.
            case R.id.iv_tfour_pad11:
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("确定要删除这条费用信息？");
                dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int which) {
                        // Builds the bean from the form the same way save does but skips
                        // validation, so empty fields go back unchanged.
                        costTypeName = typeView.getText().toString();
                        payerName = paymentView.getText().toString();
                        money = moneyEdit.getText().toString().trim();
                        desc = descEdit.getText().toString().trim();
                        cost = new MyCostBean();
                        cost.setFeiYongTypeId(costTypeId);
                        cost.setCostTypeName(costTypeName);
                        cost.setPayerName(payerName);
                        if (StringUtil.isNotEmpty(payerName)) {
                            if (payerName.equals("一次付清")) {
                                cost.setFuKuanType("0");
                            } else if (payerName.equals("随房租付")) {
                                cost.setFuKuanType("-1");
                            } else if (payerName.equals("月付")) {
                                cost.setFuKuanType("1");
                            } else if (payerName.equals("季付")) {
                                cost.setFuKuanType("3");
                            } else if (payerName.equals("半年付")) {
                                cost.setFuKuanType("6");
                            } else if (payerName.equals("年付")) {
                                cost.setFuKuanType("12");
                            }
                        }
                        cost.setFeiYongMoney(money);
                        cost.setFeiYongDesc(desc);
                        // Result code 2 marks a delete, in contrast to code 1 for an update; the
                        // caller tells them apart by this code.
                        Intent intent = new Intent();
                        intent.putExtra("update", cost);
                        setResult(2, intent);
                        finish();
                        dialog.dismiss();
                    }
                });
                dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Requests the enabled entries of the other-charges dictionary. It is called from initData and
     * again whenever the type selector is tapped before a list has arrived.
     */
    public void loadCostTypes() {
        String mark = DictionaryType.OTHER_CHARGES.getMark();
        String url = ApiUrls.DICTIONARY_LIST_URL;
        JSONObject param = new JSONObject();
        param.put("mark", mark);
        param.put("isOpen", 1);
        AbHttpManager.getInstance().post(this, url, param, false, new HttpCallback() {
            @Override public void onSuccess(String response) {
                // Ignores the response when the activity is already closing, so no stale list is
                // stored.
                if (isFinishing()) return;
                try {
                    List<DictionaryBean> dictionary;
                    // Parses with fastjson, using a Gson TypeToken only to supply the generic
                    // ResultArray<DictionaryBean> type. Any parse error is swallowed, which leaves
                    // the list null so the next tap retries.
                    ResultArray<DictionaryBean> array = JSON.parseObject(response, new TypeToken<ResultArray<DictionaryBean>>() {
                    }.getType());
                    dictionary = array.getResultList();
                    if (dictionary != null) dictionaryList = dictionary;
                } catch (Exception ignored) {
                }
            }

            @Override public void onFailure(String error) {
            }
        });
    }

    /**
     * Starts the dictionary load first so types may be ready by the time the user taps. Then, in
     * edit mode, it switches the title, reveals delete and fills the form from the passed bean.
     */
    @Override protected void initData() {
        editingCost = getIntent().getParcelableExtra("yuding_update");
        loadCostTypes();

        if (editingCost != null) {
            titleName.setText("修改费用");
            // The delete button starts hidden and is shown only in edit mode. This relies on
            // deleteButton having been found in onViewInitialized.
            deleteButton.setVisibility(View.VISIBLE);
            fillForm(editingCost);
            // An edited entry whose restored type label contains this prefix gets a locked, grayed
            // payment selector. This matches the locked state that showTypePicker applies when the
            // callback reports width 1.
            if (typeView.getText().toString().contains("其他押金/")) {
                paymentView.setEnabled(false);
                paymentView.setTextColor(ColorUtil.getColor(R.color.gray));
            }
        } else {
            titleName.setText("添加其他费用");
        }

        costTypeName = typeView.getText().toString();
        payerName = paymentView.getText().toString();
        money = moneyEdit.getText().toString().trim();
        desc = descEdit.getText().toString().trim();
        cost = new MyCostBean();
        cost.setFeiYongTypeId(costTypeId);
        cost.setCostTypeName(costTypeName);
        cost.setPayerName(payerName);
        if (StringUtil.isNotEmpty(payerName)) {
            if (payerName.equals("一次付清")) {
                cost.setFuKuanType("0");
            } else if (payerName.equals("随房租付")) {
                cost.setFuKuanType("-1");
            } else if (payerName.equals("月付")) {
                cost.setFuKuanType("1");
            } else if (payerName.equals("季付")) {
                cost.setFuKuanType("3");
            } else if (payerName.equals("半年付")) {
                cost.setFuKuanType("6");
            } else if (payerName.equals("年付")) {
                cost.setFuKuanType("12");
            }
        }
        cost.setFeiYongMoney(money);
        cost.setFeiYongDesc(desc);
    }

    /**
     * Dereferences typeView, paymentView and deleteButton, so initView and onViewInitialized must
     * already have assigned them.
     */
    @Override protected void initOnClickListener() {
        findViewById(R.id.ht_fy_tv_save).setOnClickListener(this);
        typeView.setOnClickListener(this);
        paymentView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        deleteButton = (ImageView) findViewById(R.id.iv_tfour_pad11);
        deleteButton.setImageResource(R.drawable.delete_white);
        int px_30 = getDimensionPx(R.dimen.px_30);
        int px_60 = getDimensionPx(R.dimen.px_60);
        // Extra left padding (60 versus 30 px dimensions) pushes the delete icon away from
        // neighbouring title-bar content while keeping a larger touch area.
        deleteButton.setPadding(px_60, px_30, px_30, px_30);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Inflates the form layout into the base content area and keeps references to the four input
     * views used everywhere else.
     */
    @Override protected void initView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_add_other_costs);
        typeView = (TextView) findViewById(R.id.ht_fy_tv_type);
        paymentView = (TextView) findViewById(R.id.ht_fy_tv_payment);
        moneyEdit = (EditText) findViewById(R.id.ht_fy_et_money);
        // Allows decimal amounts.
        moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        descEdit = (EditText) findViewById(R.id.ht_fy_et_describe);
    }

    /**
     * Any key event the base class forwards here simply closes the screen without setting a
     * result.
     */
    @Override protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    /**
     * DictionaryPopup.split sorts the loaded entries into two lists shown by the popup. On
     * selection the type view gets "name/key", and the entry id goes into both its tag and
     * costTypeId.
     */
    private void showTypePicker(List<DictionaryBean> typeDictionaries, final TextView tv) {
        ArrayList<DictionaryBean> expData;
        ArrayList<DictionaryBean> incomeData;
        expData = new ArrayList<>();
        incomeData = new ArrayList<>();
        DictionaryPopup.split(typeDictionaries, expData, incomeData);
        DictionaryPopup popup = new DictionaryPopup(this,
                new DictionaryPopup.ExpenseTypeSelectListener() {
                    @Override public void onSelected(int width, String name, final DictionaryBean bean) {
                        tv.setText(name + "/" + bean.getKey());
                        tv.setTag(bean.getId());
                        costTypeId = bean.getId();
                        tv.setTextColor(Color.BLACK);
                        // When the popup reports width 1, payment is forced to the first option
                        // and disabled. Otherwise payment is re-enabled and defaults to the first
                        // option only if nothing was chosen yet.
                        if (width == 1) {
                            paymentView.setText(paymentNames[0]);
                            paymentView.setTag(paymentCodes[0]);
                            paymentView.setTextColor(ColorUtil.getColor(R.color.gray));
                            paymentView.setEnabled(false);
                        } else {
                            if (StringUtil.isEmpty(paymentView.getText().toString())) {
                                paymentView.setText(paymentNames[0]);
                                paymentView.setTag(paymentCodes[0]);
                            }
                            paymentView.setTextColor(Color.BLACK);
                            paymentView.setEnabled(true);
                        }
                    }
                }, expData, incomeData);
        // Opens the popup on its first list with no item preselected; it is shown over main_view
        // with the translucent overlay view.
        popup.setSelection(0, -1);
        popup.show(findView(R.id.main_view),
                findView(R.id.v_rlv_translucent));
    }

    /**
     * Copies only non-empty fields from the bean, so blank values leave the layout's own defaults
     * in place; an empty type id keeps costTypeId as it was.
     */
    private void fillForm(MyCostBean bean) {
        if (StringUtil.isNotEmpty(bean.getCostTypeName())) {
            typeView.setText(bean.getCostTypeName());
        }
        if (StringUtil.isNotEmpty(bean.getFeiYongTypeId())) {
            costTypeId = bean.getFeiYongTypeId();
        }
        if (StringUtil.isNotEmpty(bean.getPayerName())) {
            paymentView.setText(bean.getPayerName());
        }
        if (StringUtil.isNotEmpty(bean.getFeiYongMoney())) {
            moneyEdit.setText(bean.getFeiYongMoney());
        }
        if (StringUtil.isNotEmpty(bean.getFeiYongDesc())) {
            descEdit.setText(bean.getFeiYongDesc());
        }
    }

}
