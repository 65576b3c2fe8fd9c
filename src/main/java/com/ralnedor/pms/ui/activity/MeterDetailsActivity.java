/*
 * Shows the details of one meter in the meter reading center and lets the user refresh them from
 * the server or unbind the meter. initView inflates the detail layout and caches its views;
 * initData reads the category code and the Meter passed in the Intent, picks the name, price unit
 * and icon for that category, and renders through showMeterInfo. A refresh posts the house ids
 * held by CopyMeterActivity.instance with the category and re-renders from the response, while an
 * unbind, confirmed in a dialog, posts the meter id and reloads that screen's current page.
 * Leaving by back button or key also reloads that page once a refresh was made here.
 */
package com.ralnedor.pms.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Meter;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;

/**
 * @file 抄表中心-表详情
 */
public class MeterDetailsActivity extends BaseActivity {
    private Meter meter;
    /**
     * Set on the first refresh tap and not reset anywhere in this class, so after any refresh both
     * ways out reload CopyMeterActivity's current page.
     */
    private boolean isRefresh = false;
    /**
     * Category code from the "type" extra, sent again as "type" when the meter is reloaded from
     * the server.
     */
    private String meterCategory;
    /**
     * Price unit chosen by category in initData; it stays "" for an unrecognized code, so the
     * price then shows without a unit.
     */
    private String suffix = "";
    private ImageView iconView;
    private TextView brandText, priceText, boundMeterText, unbundleText, refreshText, meterNoText, boundTimeText, supplierText;

    /**
     * Shared by the back button and handleKeyDown; the static CopyMeterActivity.instance is only
     * touched when isRefresh is set.
     */
    private void returnToCopyPage() {
        if (isRefresh) {
            CopyMeterActivity.instance.refreshPage(CopyMeterActivity.instance.getCurrentPageIndex());
        }
        finish();
    }

    /**
     * Fills each label from the current meter, writing only non-empty values, so a field that is
     * empty keeps the text from the layout or an earlier render. Brand codes "0" to "3" map to
     * fixed labels, and any other code leaves the brand label as it was.
     */
    private void showMeterInfo() {
        // 品牌
        String meterTypeValue = StringUtil.isNotEmpty(meter.getMeterType()) ? meter.getMeterType() : "";
        if (StringUtil.isNotEmpty(meterTypeValue)) {
            if ("0".equals(meterTypeValue)) {
                brandText.setText("非智能");
            } else if ("1".equals(meterTypeValue)) {
                brandText.setText("丁盯");
            } else if ("2".equals(meterTypeValue)) {
                brandText.setText("超义");
            } else if ("3".equals(meterTypeValue)) {
                brandText.setText("蜂电");
            }
        }
        // 单价
        if (StringUtil.isNotEmpty(meter.getPrice())) {
            // For example, price 3.5 on a category 40 meter, whose suffix is 元/度, shows 3.5元/度.
            priceText.setText(meter.getPrice() + suffix);
        }
        // 绑定业户
        if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
            // The owner line joins user name and binding time with four spaces when both exist, so
            // user A and time T give "A    T"; with only a time it is just T. The binding time
            // also gets its own label.
            String userNameStr = "";
            String timeStr = "";
            if (StringUtil.isNotEmpty(meter.getUserName())) {
                userNameStr = meter.getUserName();
            }
            if (StringUtil.isNotEmpty(meter.getCt())) {
                timeStr = StringUtil.isNotEmpty(meter.getUserName()) ? ("    " + meter.getCt()) : meter.getCt();
                boundTimeText.setText("绑定时间: " + meter.getCt());
            }
            boundMeterText.setText(userNameStr + timeStr);
        }
        // 序列号
        if (StringUtil.isNotEmpty(meter.getMeterNo())) {
            // meterName comes from the category in initData and stays "" for an unknown
            // category.
            meterNoText.setText(meterName + "序列号: " + meter.getMeterNo());
        }
        // 供应商
        if (StringUtil.isNotEmpty(meter.getBrand())) {
            supplierText.setText("供应商: " + meter.getBrand());
        }
    }

    private void unbindMeter() {
        String url = ApiUrls.UNBIND_METER;
        JSONObject params = new JSONObject();
        try {
            // Without a non-empty id the request is posted with an empty params object.
            if (StringUtil.isNotEmpty(meter.getId())) {
                params.put("id", meter.getId());

            }
            LogUtil.e("TAG------", "解绑表URL：" + url);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The response can arrive after the screen started closing, and nothing is updated
                // then.
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "解绑表返回：" + response);

                try {
                    // The list screen is reloaded and flagged for refresh only while it still
                    // exists and is not finishing; this screen closes either way.
                    if (CopyMeterActivity.instance != null && !CopyMeterActivity.instance.isFinishing()) {
                        CopyMeterActivity.instance.reloadPageFragment(CopyMeterActivity.instance.getCurrentPageIndex());
                        CopyMeterActivity.instance.setNeedRefresh(true);
                    }
                    finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        unbundleText.setOnClickListener(this);
        refreshText.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("表详情");
    }

    public void loadMeterInfo() {
        String url = ApiUrls.GET_METER_INFO;
        JSONObject params = new JSONObject();
        try {
            // CopyMeterActivity.instance has to be set before this runs, since its house and
            // parent house ids are sent with the category to look up the meter.
            if (StringUtil.isNotEmpty(CopyMeterActivity.instance.getHouseId())) {
                params.put("houseId", CopyMeterActivity.instance.getHouseId());
            }
            if (StringUtil.isNotEmpty(CopyMeterActivity.instance.getParentHouseId())) {
                params.put("parentHouseId", CopyMeterActivity.instance.getParentHouseId());
            }
            params.put("type", meterCategory);
            LogUtil.e("TAG------", "获取表信息URL：" + url);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                LogUtil.e("TAG------", "获取表信息返回：" + response);

                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // The response is used only when its "result" field is a JSON object; it is
                    // then parsed again into ResultObj<Meter>, with a Gson TypeToken supplying the
                    // generic type to fastjson.
                    if (jsonObject.getJSONObject("result") != null) {
                        ResultObj<Meter> resultObj = new ResultObj<Meter>();
                        resultObj = JSON.parseObject(response, new TypeToken<ResultObj<Meter>>() {
                        }.getType());
                        if (resultObj.getResult() != null) {
                            // The fetched meter replaces the one from the Intent before rendering;
                            // any parse failure is caught and the screen keeps its old values.
                            meter = resultObj.getResult();
                            showMeterInfo();
                            showToast("已刷新!");
                        }
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private String meterName = "";

    @Override
    protected void initData() {

        // Any exception while reading the extras or rendering is caught and ignored, so the screen
        // keeps whatever was set up to that point.
        try {
            // 传递进来的表类型:10-水表;20-热水表;30-燃气表;40-电表;50-中水表
            Intent intent = getIntent();
            // An unknown or missing category leaves the name and unit as "" and the icon
            // unchanged, so the title reads just 详情.
            meterCategory = intent.getStringExtra("type");
            meter = intent.getParcelableExtra("meter");
            if ("10".equals(meterCategory)) {
                meterName = "水表";
                suffix = "元/吨";
                iconView.setImageResource(R.drawable.water_meter);
            } else if ("20".equals(meterCategory)) {
                meterName = "热水表";
                suffix = "元/吨";
                iconView.setImageResource(R.drawable.h_water_meter);
            } else if ("30".equals(meterCategory)) {
                meterName = "燃气表";
                suffix = "元/m³";
                iconView.setImageResource(R.drawable.gas_meter);
            } else if ("40".equals(meterCategory)) {
                meterName = "电表";
                suffix = "元/度";
                iconView.setImageResource(R.drawable.electric_meter);
            } else if ("50".equals(meterCategory)) {
                meterName = "中水表";
                suffix = "元/吨";
                iconView.setImageResource(R.drawable.c_water_meter);
            }
            titleName.setText(meterName + "详情");

            showMeterInfo();

        } catch (Exception e) {
        }

    }

    @Override
    protected void initView(Bundle savedinstancestate) {
        // The detail layout is added into the parent layout that BaseActivity provides, and the
        // lookups below find their views in it.
        addViewToParentLayout(View.inflate(this, R.layout.activity_meter_details, null));
        iconView = (ImageView) this.findViewById(R.id.iv_ami_icon);
        brandText = (TextView) this.findViewById(R.id.tv_ami_brand);
        priceText = (TextView) this.findViewById(R.id.tv_ami_price);
        boundMeterText = (TextView) this.findViewById(R.id.tv_ami_boundMeter);
        unbundleText = (TextView) this.findViewById(R.id.tv_ami_unbundle);
        refreshText = (TextView) this.findViewById(R.id.tv_ami_refresh);
        meterNoText = (TextView) this.findViewById(R.id.tv_ami_meterNo);
        boundTimeText = (TextView) this.findViewById(R.id.tv_ami_boundTime);
        supplierText = (TextView) this.findViewById(R.id.tv_ami_supplier);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        returnToCopyPage();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_tfour_back:// 返回
                returnToCopyPage();
                break;
            case R.id.tv_ami_unbundle:// 解绑
                AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setMessage("确定解除绑定该表吗?");
                alert.setButton(getString(R.string.yes), unbindClickListener);
                alert.show();
                break;
            case R.id.tv_ami_refresh:// 刷新
                isRefresh = true;
                loadMeterInfo();
                break;

            default:
                break;
        }
    }

    /**
     * Handles the unbind prompt: only the positive button starts unbindMeter, and any other button
     * does nothing.
     */
    DialogInterface.OnClickListener unbindClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {
                case AlertDialog.BUTTON_NEGATIVE:
                    break;

                case AlertDialog.BUTTON_POSITIVE:// 确定解绑
                    unbindMeter();
                    break;
                default:
                    break;
            }
        }
    };

}
