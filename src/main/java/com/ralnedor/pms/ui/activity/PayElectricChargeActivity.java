/*
 * Recharges an electricity meter. The tariff, meter number and tenant name and phone come in as
 * intent extras. Each edit of the amount field recomputes the rounded payment and the purchased
 * units (payment divided by tariff) into two text views. On submit, the click handler reads those
 * computed views rather than the raw input, checks that a payment method is chosen, and posts a
 * JSON body to the meter-charge endpoint. A success response reports RESULT_OK to the caller and
 * closes the screen.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.SelectDictionaryView;
import com.ralnedor.pms.utils.DecimalCount;
import com.ralnedor.pms.utils.ToastUtil;

/**
 * 描述：电表充值
 *
 */
public class PayElectricChargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "feilv" extra and parsed as a double on every amount edit, where it is the
     * divisor for the purchased units.
     */
    private String tariff;// 费率
    /**
     * Read from the "meterNO" extra and sent unchanged as "meterNO" in the charge request.
     */
    private String meterNo;//	表号
    /**
     * Shown in the name view and also sent as "username"; the phone below is sent as "userphone".
     */
    private String tenantName;
    private String tenantPhone;
    private TextView payAmountText;
    private TextView electricAmountText;
    /**
     * Supplies the chosen payment method as a dictionary key and id, and both are required before
     * submitting.
     */
    private SelectDictionaryView paymentWaySelector;
    private EditText payAmountInput;
    private TextView submitView;

    @Override
    protected void initOnClickListener() {
        // submitView is looked up only at the end of initView, so this method depends on initView
        // having already run.
        submitView.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {// 模板 标题设置
        addStatusBarView(statusBar);
        backButton.setOnClickListener(this);
        submitView.setOnClickListener(this);
        titleName.setText(R.string.meter_pay_charge);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View mainView = View.inflate(this, R.layout.activity_pay_electric_charge, null);
        addViewToParentLayout(mainView);
        Intent intent = getIntent();
        tariff = intent.getStringExtra("feilv");
        meterNo = intent.getStringExtra("meterNO");
        tenantName = intent.getStringExtra("zukeName");
        tenantPhone = intent.getStringExtra("zukePhone");

        TextView tName = (TextView) findViewById(R.id.tv_rpar_render_name);
        tName.setText(tenantName);

        payAmountText = (TextView) findViewById(R.id.tv_rpar_pay_amount);
        electricAmountText = (TextView) findViewById(R.id.tv_rpar_electric_amount);
        paymentWaySelector = (SelectDictionaryView) findViewById(R.id.layout_payment_way);
        payAmountInput = (EditText) findViewById(R.id.tv_rpar_pay_amount_input);
        payAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both views are rebuilt from the full current text on each change, so they always
                // match the latest input. An empty entry or a lone "." fails to parse and shows
                // "-" in both views.
                payAmountText.setText(roundPayAmount(payAmountInput.getText().toString()));
                electricAmountText.setText(calculateElectricAmount(payAmountInput.getText().toString(), tariff));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        submitView = (TextView) findViewById(R.id.tv_dre_submit);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }

    private void goBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                goBack();
                break;
            case R.id.tv_dre_submit:
                // Reads the computed display, not the input field, so "-" here means the typed
                // text was not a number; an empty display is rejected too.
                String payAmount = payAmountText.getText().toString(); // 充值金额
                if (TextUtils.isEmpty(payAmount) || "-".equals(payAmount)) {
                    ToastUtil.showToast("请输入充值金额");
                    return;
                }
                // The key goes into the request as paymentMethodName and the id as paymentMethod.
                String paymentWay = paymentWaySelector.getDictionaryKey(); // 支付方式key
                String paymentWayId = paymentWaySelector.getDictionaryId(); // 支付方式id
                if (TextUtils.isEmpty(paymentWay) || TextUtils.isEmpty(paymentWayId)) {
                    ToastUtil.showToast("请选址支付方式");
                    return;
                }
                // Not checked here; if the tariff did not parse, this holds "-" and is sent in
                // that form.
                String electricAmount = electricAmountText.getText().toString(); // 购电数
                submitPayment(payAmount, electricAmount, paymentWay, paymentWayId);
                break;
        }
    }

    /**
     * Returns the amount rounded to two decimals by DecimalCount.round, or "-" when the text is
     * not a number. onClick relies on this "-" marker to block submission.
     */
    private String roundPayAmount(String payAmount) {
        try {
            return String.valueOf(DecimalCount.round(Double.parseDouble(payAmount), 2));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "-";
    }

    // 计算电金额
    private String calculateElectricAmount(String payAmount, String tariff) {
        // Divides payment by tariff to two decimals. For example, a payment of 10 at a tariff of
        // 0.5 gives 20.0 units. Text in either value that is not a number yields "-".
        try {
            return String.valueOf(DecimalCount.div(Double.parseDouble(payAmount), Double.parseDouble(tariff), 2));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * 提交充值
     * @param payAmount 需要支付金额
     * @param electricAmount 购电数=需要支付金额/当前费率
     * @param paymentWay 支付方式key
     * @param paymentWayId 支付方式id
     */
    private void submitPayment(String payAmount, String electricAmount, String paymentWay, String paymentWayId) {
        String url = ApiUrls.METER_PAY_CHARGE;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("totalFee", payAmount);
        jsonObject.put("totalNumber", electricAmount);
        jsonObject.put("meterNO", meterNo);
        jsonObject.put("paymentMethod", paymentWayId);
        jsonObject.put("paymentMethodName", paymentWay);
        jsonObject.put("username", tenantName);
        jsonObject.put("userphone", tenantPhone);
        AbHttpManager.getInstance().post(PayElectricChargeActivity.this, url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String resultJson) {
                // Skips the toast and finish once the activity is already closing, because the
                // response can arrive after the user has left.
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast("充值成功！");
                // Lets an activity that started this one for a result know that the charge went
                // through.
                setResult(RESULT_OK);
                finish();
            }

            // Failure leaves the screen open with the entered values unchanged.
            @Override
            public void onFailure(String error) {

            }
        });
    }
}
