/*
 * Lets the user enter a unit price for a meter and posts it to one of three endpoints. initData
 * reads the "type" code and the "meter" Parcelable; the code picks the title label and the price
 * unit. On save, the meter's own getMeterType value ("1", "2" or "3") chooses submitUnitPrice,
 * submitPriceByType or submitPriceByMeterNo. Each success callback asks a live CopyMeterActivity,
 * through its static instance, to reload its current page, flags it for refresh, and then closes
 * this screen.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Meter;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;

/**
 * 功能：设置单价 Activity
 */
public class SetPriceActivity extends BaseActivity {

    private TextView saveButton;
    private EditText priceEdit;
    /**
     * Meter category code from the "type" extra, separate from meter.getMeterType(). It picks the
     * label and unit, picks the URL in submitUnitPrice, and is sent as "type" by
     * submitPriceByType.
     */
    private String meterType;
    private Meter meter;
    private TextView unitText;

    @Override
    protected void initData() {
        // Any exception here is swallowed, leaving the title from onViewInitialized and the unit
        // view as laid out.
        try {
            meterType = getIntent().getStringExtra("type");
            meter = getIntent().getParcelableExtra("meter");
            String type = "";
            String unit = "";
            // Example: "40" gives the title "设置电表价格" and the unit "元/度". An unknown code leaves
            // both strings empty, so the title becomes "设置价格" and the unit view is blanked.
            if ("50".equals(meterType)) {
                type = "中水表";
                unit = "元/吨";
            } else if ("10".equals(meterType)) {
                type = "水表";
                unit = "元/吨";
            } else if ("20".equals(meterType)) {
                type = "热水表";
                unit = "元/吨";
            } else if ("30".equals(meterType)) {
                type = "燃气表";
                unit = "元/m³";
            } else if ("40".equals(meterType)) {
                type = "电表";
                unit = "元/度";
            }

            // Overwrites the generic title that onViewInitialized set.
            titleName.setText("设置" + type + "价格");
            unitText.setText(unit);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("设置价格");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View contentView = View.inflate(this, R.layout.activity_setprice, null);
        addViewToParentLayout(contentView);
        priceEdit = (EditText) findViewById(R.id.et_setP_price);
        unitText = (TextView) findViewById(R.id.tv_setP_unit);
        saveButton = (TextView) findViewById(R.id.tv_setP_save);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:// 返回
                closeActivity();
                break;
            case R.id.tv_setP_save:// 保存
                // The emptiness check runs on the raw text, while the value submitted below is
                // trimmed.
                if (StringUtil.isEmpty(priceEdit.getText().toString())) {
                    showToast("请填写价格!");
                } else {
                    // A meter type other than "1", "2" or "3" saves nothing and leaves the screen
                    // open.
                    if ("1".equals(meter.getMeterType())) {
                        submitUnitPrice(priceEdit.getText().toString().trim());
                    } else if ("2".equals(meter.getMeterType())) {
                        submitPriceByType(priceEdit.getText().toString().trim());
                    } else if ("3".equals(meter.getMeterType())) {// 单表单价
                        submitPriceByMeterNo(priceEdit.getText().toString().trim());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按表类型提交单价
     */
    private void submitPriceByType(String price) {
        // Sends the meter number as "eleid" only when it is non-empty, the price as "eleprice",
        // and the category code as "type".
        String url = ApiUrls.SET_PRICE_BY_TYPE;
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(meter.getMeterNo())) {
                object.put("eleid", meter.getMeterNo());
            }
            object.put("eleprice", price);
            object.put("type", meterType);
            LogUtil.e("TAG------", "设置超义单价URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, object, true, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                LogUtil.e("TAG------", "设置超义单价返回：" + content);
                // The response body is only logged, so any success callback counts as saved. The
                // other screen is touched only when its static instance exists and is not
                // finishing.
                if (CopyMeterActivity.instance != null && !CopyMeterActivity.instance.isFinishing()) {
                    CopyMeterActivity.instance.reloadPageFragment(CopyMeterActivity.instance.getCurrentPageIndex());
                    CopyMeterActivity.instance.setNeedRefresh(true);
                }
                finish();
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * 提交丁盯水表/电表单价
     */
    private void submitUnitPrice(String price) {
        // Only the codes "10" and "40" select an endpoint here. The body has "eleid" when the
        // meter number is non-empty, plus "eleprice".
        String url = "";
        JSONObject object = new JSONObject();
        if ("10".equals(meterType)) {// 水
            url = ApiUrls.SET_WATER_UNIT_PRICE;
        } else if ("40".equals(meterType)) {// 电
            url = ApiUrls.SET_ELECTRIC_UNIT_PRICE;
        }
        if (StringUtil.isNotEmpty(meter.getMeterNo())) {
            object.put("eleid", meter.getMeterNo());
        }
        object.put("eleprice", price);
        LogUtil.e("TAG------", "设置丁盯单价URL：" + url);
        AbHttpManager.getInstance().post(this, url, object, true, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                LogUtil.e("TAG------", "设置丁盯单价返回：" + content);
                if (CopyMeterActivity.instance != null && !CopyMeterActivity.instance.isFinishing()) {
                    CopyMeterActivity.instance.reloadPageFragment(CopyMeterActivity.instance.getCurrentPageIndex());
                    CopyMeterActivity.instance.setNeedRefresh(true);
                }
                finish();
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * 提交设置某个表具单价
     */
    private void submitPriceByMeterNo(String price) {
        // Unlike the other two requests, this one names its fields "meterno" and "price".
        String url = ApiUrls.SET_METER_PRICE;
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(meter.getMeterNo())) {
                object.put("meterno", meter.getMeterNo());
            }
            object.put("price", price);
            LogUtil.e("TAG------", "设置超义单价URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, object, true, new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                LogUtil.e("TAG------", "设置超义单价返回：" + content);
                if (CopyMeterActivity.instance != null && !CopyMeterActivity.instance.isFinishing()) {
                    CopyMeterActivity.instance.reloadPageFragment(CopyMeterActivity.instance.getCurrentPageIndex());
                    CopyMeterActivity.instance.setNeedRefresh(true);
                }
                finish();
            }

            @Override
            public void onFailure(String content) {

            }
        });
    }

    /**
     * 关闭页面
     */
    private void closeActivity() {
        // Shared by the back icon and the back key.
        this.finish();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        closeActivity();
    }

}
