/*
 * Shows a scan-to-pay screen for a reservation charge and watches for the payment to arrive.
 * initData reads address, type, money and tbsId from the launching Intent and, when tbsId is
 * present, posts it to fetch the payment info. That response yields a QR code URL and a tenant
 * fee: the QR bitmap is drawn and polling starts. A Timer sends message 1 to a main-thread Handler
 * every 3 seconds, and each message posts a bill query; once the bill's indentType is "2", polling
 * stops and a success image replaces the QR code. finish always stops the timer, and initData
 * relies on initView having already created the views, timer and handler.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.ZXingUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Timer;
import java.util.TimerTask;

public class ReservePaymentActivity extends BaseActivity {

    private TextView tvAddress;
    private TextView tvType;
    private TextView tvStatus;
    private TextView tvFee;
    private ImageView ivQrcode;
    private String address;
    private String type;
    private String money;
    private String tbsId;
    /**
     * Set to null together with pollHandler once cancelled; startPolling and stopPolling test this
     * to tell a live poll from a stopped one, since scheduling on a cancelled Timer throws
     * IllegalStateException.
     */
    private Timer pollTimer;
    /**
     * Created in initView with the no-argument constructor, so it is bound to that thread's looper
     * and timer ticks reach queryPaymentStatus there rather than on the Timer thread.
     */
    private Handler pollHandler;

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("扫码支付");
    }

    @Override
    public void finish() {
        // Cancels the timer before the activity goes away, whether finish comes from a key, a
        // failure callback or elsewhere.
        stopPolling();
        super.finish();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        if (address != null) {
            tvAddress.setText(address);
        }
        type = intent.getStringExtra("type");
        money = intent.getStringExtra("money");
        // The format string needs both values, so the line stays untouched unless both extras are
        // present; showFeeAndTotal may overwrite it later with a fee-inclusive total.
        if (type != null && money != null) {
            tvType.setText(getString(R.string.income_type_format, type, String.valueOf(money)));
        }
        tbsId = intent.getStringExtra("tbsId");
        // Without a tbsId no request is made, so no QR code is shown and polling never starts.
        if (StringUtil.isNotEmpty(tbsId)) {
            fetchPaymentInfo();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_reserve_payment, null);
        addViewToParentLayout(view);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvFee = (TextView) view.findViewById(R.id.tv_fee);
        ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        // Hidden until showFeeAndTotal finds a fee greater than zero.
        tvFee.setVisibility(View.GONE);
        pollTimer = new Timer();
        pollHandler = new PaymentPollHandler();
    }

    // 获取支付方式接口
    private void fetchPaymentInfo() {
        String url = ApiUrls.PAY_INFO_BY_TBS;
        JSONObject params = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(tbsId)) {
                params.put("tbsId", tbsId);
            }
            LogUtil.e("TAG------", "根据tbs获取支付信息：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onFailure(String res) {
                if (isFinishing()) {
                    return;
                }
                String[] result = Utils.getResultCode(res);
                // Only result code "90" closes the page; any other failure leaves it open with no
                // QR code and no polling.
                if (null != result[0]) {
                    if ("90".equals(result[0])) {
                        finish();
                    }
                }
            }

            @Override
            public void onSuccess(String res) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "根据ID获取房源预定详情返回：" + res);
                // Both values are read before anything is shown, so a missing key anywhere along
                // the path throws into the empty catch and the page gets neither a QR code nor
                // polling.
                try {
                    // The envelope's result is itself JSON text, parsed a second time and walked
                    // as payload[0].operationResults to reach QrCodeUrl and tenantRateFee.
                    ResultObj<String> resultMessage = JSON.parseObject(res, new TypeToken<ResultObj<String>>() {
                    }.getType());
                    String payInfoJson = resultMessage.getResult();
                    if (payInfoJson != null) {
                        JSONObject root = JSON.parseObject(payInfoJson);
                        JSONArray payload = root.getJSONArray("payload");
                        JSONObject currentPayload = payload.getJSONObject(0);
                        JSONObject operationResults = currentPayload.getJSONObject("operationResults");
                        String qrCodeUrl = operationResults.getString("QrCodeUrl");
                        float tenantRateFee = operationResults.getFloat("tenantRateFee");
                        showQrCode(qrCodeUrl);
                        showFeeAndTotal(tenantRateFee);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    // 支付状态轮询查询
    private void queryPaymentStatus() {
        String url = ApiUrls.BILL_DETAIL_BY_ID;
        JSONObject params = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(tbsId)) {
                params.put("id", tbsId);
            }
            LogUtil.e("TAG------", "根据id获取账单详情：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "根据id获取账单详情返回：" + res);
                try {
                    ResultObj<ShouZhi> resultMessage = JSON.parseObject(res, new TypeToken<ResultObj<ShouZhi>>() {
                    }.getType());
                    // Only indentType "2" ends the poll with success; any other value, a null
                    // result or a parse error is ignored, so the next tick simply asks again.
                    if (resultMessage.getResult() != null && resultMessage.getResult().getIndentType().equals("2")) {
                        showPaymentResult(true);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String res) {
                if (isFinishing()) {
                    return;
                }
                String[] result = Utils.getResultCode(res);
                if (null != result[0]) {
                    // On "90" the server message, when present, is toasted before the page closes,
                    // and that close also stops polling.
                    if ("90".equals(result[0])) {
                        if (StringUtil.isNotEmpty(result[1])) {
                            ToastUtil.showToast(result[1]);
                        }
                        finish();// 结束页面
                    }
                }
            }
        });
    }

    private void startPolling() {
        // Null after stopPolling, so a response arriving after the poll has ended cannot restart
        // it.
        if (pollTimer == null) {
            return;
        }
        // First tick after 1 second, then every 3 seconds: queries go out at about 1 s, 4 s, 7 s
        // and so on until stopPolling.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Only forwards to the handler, keeping the network call and view updates off the
                // Timer thread.
                pollHandler.sendEmptyMessage(1);
            }
        }, 1000, 3000);
    }

    private void stopPolling() {
        // Safe to call repeatedly: after the first call the null check makes later calls do
        // nothing.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
            pollHandler = null;
        }
    }

    // 显示二维码
    private void showQrCode(String content) {
        Bitmap qrImage = ZXingUtils.createQRImage(content, 400, 400);
        ivQrcode.setImageBitmap(qrImage);
        // Polling starts only once a QR code has been drawn, so it is tied to a successful
        // payment-info fetch.
        startPolling();
    }

    private void showFeeAndTotal(float tenantRateFee) {
        // Example: money "100" and fee 0.6 show a total of 100.6 in the type line plus a visible
        // fee line; a fee of zero or less leaves the original amount and keeps the fee line
        // hidden.
        if (tenantRateFee > 0) {
            float total = Float.parseFloat(money);
            total += tenantRateFee;
            tvType.setText(getString(R.string.income_type_format, type, String.valueOf(total)));
            tvFee.setVisibility(View.VISIBLE);
            tvFee.setText(getString(R.string.income_fee_format, String.valueOf(tenantRateFee)));
        }
    }

    private void showPaymentResult(Boolean success) {
        // Stopped first so that a later tick cannot send another query.
        stopPolling();
        if (success) {
            tvStatus.setText("收款成功");
            ivQrcode.setImageResource(R.drawable.pay_success);
            // Refreshes the current page of the income and expenditure list through its static
            // instance, so the new payment shows when the user returns there.
            IncomeAndExpenditureActivity activity = IncomeAndExpenditureActivity.instance;
            activity.refreshFragment(activity.getCurrentPage());
        } else {
            tvStatus.setText("收款失败");
            ivQrcode.setImageResource(R.drawable.pay_failed);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Closes through finish, which also cancels polling.
        finish();
    }

    private class PaymentPollHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Ticks queued before the page started finishing are dropped instead of starting a new
            // query.
            if (isFinishing()) {
                return;
            }
            if (msg.what == 1) {
                queryPaymentStatus();
            }
        }
    }

}
