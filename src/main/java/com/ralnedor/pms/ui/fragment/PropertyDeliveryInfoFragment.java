/*
 * Shows the delivery record of a tenant contract and lets the user correct its meter readings.
 * loadContractInfo posts the contract id, stores the WuYe result in propertyInfo and hands off to
 * fillDeliveryInfo. That method fills the four meter fields, builds one row per configured item
 * from a JSON string, and shows any photos. The edit button's label serves as the mode: "编辑抄表"
 * enables the inputs, "保存" sends them through submitMeterReadings, and a successful submit
 * disables them again. The host must be TenantContractDetailsActivity, which is cast to for the
 * contract id.
 */
package com.ralnedor.pms.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment2;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.WuYe;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.DecimalInputWatcher;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 物业交割 已交割
 */
public class PropertyDeliveryInfoFragment extends BaseFragment2 {

    private LinearLayout pzContainer, wyjgLayout, zwwyjgLayout, meterFormLayout;
    private WuYe propertyInfo;
    private View photoLine;
    private PhotoHorizontalScrollView photoScrollView;
    private TextView peizhiTitle, editButton;
    private EditText elecEdit, waterEdit, hotWaterEdit, gasEdit;
    /**
     * Set from the fragment arguments in initData; loadContractInfo falls back to the host
     * activity's id while this is empty.
     */
    private String pactId = "";

    private void initMeterInputs() {
        editButton = (TextView) rootView.findViewById(R.id.edit_chao_biao);
        elecEdit = (EditText) rootView.findViewById(R.id.chao_biao_elec);
        waterEdit = (EditText) rootView.findViewById(R.id.chao_biao_water);
        hotWaterEdit = (EditText) rootView.findViewById(R.id.chao_biao_hot_water);
        gasEdit = (EditText) rootView.findViewById(R.id.chao_biao_gas);

        elecEdit.addTextChangedListener(new DecimalInputWatcher(elecEdit));
        waterEdit.addTextChangedListener(new DecimalInputWatcher(waterEdit));
        hotWaterEdit.addTextChangedListener(new DecimalInputWatcher(hotWaterEdit));
        gasEdit.addTextChangedListener(new DecimalInputWatcher(gasEdit));

        // Inputs start read-only; only the edit button switches them on.
        setMeterInputsEnabled(false);
        editButton.setOnClickListener(this);
    }

    private void submitMeterReadings() {
        String url = ApiUrls.UPDATE_METER_READING;
        JSONObject json = new JSONObject();
        json.put("id", propertyInfo.getId());
        // The id comes from the host activity, not from pactId, so this cast needs
        // TenantContractDetailsActivity as the host.
        json.put("compactId", ((TenantContractDetailsActivity) getActivity()).getPactId());
        json.put("compactType", "2");
        json.put("deliveryType", "1");
        // Readings are sent as the trimmed text the user typed, before formatMeterValue adds any
        // ".00".
        json.put("electricMeterRead", elecEdit.getText().toString().trim());
        json.put("waterMeterRead", waterEdit.getText().toString().trim());
        json.put("hotWaterMeterRead", hotWaterEdit.getText().toString().trim());
        json.put("gasMeterRead", gasEdit.getText().toString().trim());
        AbHttpManager.getInstance().post(getActivity(), url, json, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The reply can arrive after the fragment is detached; returning here keeps it
                // from touching the views then.
                if (getActivity() == null) return;
                editButton.setText("编辑抄表");
                setMeterInputsEnabled(false);
                // Reformats the fields locally instead of reloading, e.g. "35" becomes "35.00".
                elecEdit.setText(formatMeterValue(elecEdit.getText().toString().trim()));
                waterEdit.setText(formatMeterValue(waterEdit.getText().toString().trim()));
                hotWaterEdit.setText(formatMeterValue(hotWaterEdit.getText().toString().trim()));
                gasEdit.setText(formatMeterValue(gasEdit.getText().toString().trim()));
            }

            // On failure the label stays "保存" and the inputs stay enabled, so tapping again
            // retries the submit.
            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void fillDeliveryInfo() {
        // Either detail string being present swaps the empty-state layout for the delivery layout;
        // with both empty, the layout's default visibilities stay.
        if (!TextUtils.isEmpty(propertyInfo.getMeterDetaile()) || !TextUtils.isEmpty(propertyInfo.getArticlesDetaile())) {
            zwwyjgLayout.setVisibility(View.GONE);
            wyjgLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(propertyInfo.getMeterDetaile())) {
            meterFormLayout.setVisibility(View.GONE);
        } else {
            meterFormLayout.setVisibility(View.VISIBLE);
        }

        elecEdit.setText(formatMeterValue(propertyInfo.getElectricMeterRead()));
        waterEdit.setText(formatMeterValue(propertyInfo.getWaterMeterRead()));
        hotWaterEdit.setText(formatMeterValue(propertyInfo.getHotWaterMeterRead()));
        gasEdit.setText(formatMeterValue(propertyInfo.getGasMeterRead()));

        // A parse error ends row building and is swallowed. Rows added before it stay, and the
        // photo section below still runs.
        try {
            if (!TextUtils.isEmpty(propertyInfo.getArticlesDetaile())) {
                // articlesDetaile is read as a JSON array of objects with peiZhiKey, count and
                // wpbz; each element becomes one inflated row.
                JSONArray pzJTA = JSON.parseArray(propertyInfo.getArticlesDetaile());
                if (pzJTA.size() > 0) {
                    for (int k = 0; k < pzJTA.size(); k++) {
                        View v = View.inflate(context, R.layout.layout_configure, null);
                        TextView pzNameView = (TextView) v.findViewById(R.id.tv_mpi_pz_name);
                        TextView pzCountView = (TextView) v.findViewById(R.id.tv_mpi_pz_count);
                        TextView pzNoteView = (TextView) v.findViewById(R.id.tv_mpi_pz_note);

                        JSONObject json = pzJTA.getJSONObject(k);
                        String pzName = json.getString("peiZhiKey");
                        String pzCount = json.getString("count");
                        String pzNote = json.getString("wpbz");

                        // An empty field leaves the row's layout default text in place.
                        if (StringUtil.isNotEmpty(pzName)) {
                            pzNameView.setText(pzName);
                        }
                        if (StringUtil.isNotEmpty(pzCount)) {
                            pzCountView.setText(pzCount);
                        }
                        if (StringUtil.isNotEmpty(pzNote)) {
                            pzNoteView.setText(pzNote);
                        }
                        pzContainer.addView(v);
                        // The container and its title become visible only once at least one row
                        // has been added.
                        pzContainer.setVisibility(View.VISIBLE);
                        peizhiTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }

        List<PicUrl> pictureList = propertyInfo.getPicList();
        // A null or empty list hides both the photo strip and its divider. peizhiTitle is shown by
        // either a configuration row or a photo.
        if (pictureList != null && pictureList.size() > 0) {
            photoScrollView.setVisibility(View.VISIBLE);
            peizhiTitle.setVisibility(View.VISIBLE);
            photoLine.setVisibility(View.VISIBLE);
            photoScrollView.addDeletablePhotos(pictureList, false);
        } else {
            photoLine.setVisibility(View.GONE);
            photoScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
        // propertyInfo stays null after a failed request or a null result, so each return to view
        // retries the load.
        if (propertyInfo == null)
            loadContractInfo();
    }

    /*
     * 加载合同以及抄表信息
     * */
    public void loadContractInfo() {
        // An empty id falls back to the host activity's contract id.
        if (StringUtil.isEmpty(pactId))
            pactId = ((TenantContractDetailsActivity) getActivity()).getPactId();
        String url = ApiUrls.PROPERTY_DELIVERY_INFO;
        JSONObject json = new JSONObject();
        json.put("compactId", pactId);
        AbHttpManager.getInstance().post(getActivity(), url, json, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                // Parses the reply into a ResultObj carrying a WuYe; a null result leaves
                // propertyInfo unset and the screen unfilled.
                ResultObj resultObj = JSON.parseObject(content, new TypeToken<ResultObj<WuYe>>() {
                }.getType());
                if (resultObj.getResult() != null) {
                    propertyInfo = (WuYe) resultObj.getResult();
                    fillDeliveryInfo();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_chao_biao:
                // The button text is the only edit-mode state, so both label strings must match
                // here and in submitMeterReadings for the toggle to work.
                if ("编辑抄表".equals(editButton.getText().toString())) {
                    editButton.setText("保存");
                    setMeterInputsEnabled(true);
                } else {
                    submitMeterReadings();
                }
                break;
            default:
                break;
        }
    }

    private void setMeterInputsEnabled(boolean enabled) {
        elecEdit.setEnabled(enabled);
        waterEdit.setEnabled(enabled);
        hotWaterEdit.setEnabled(enabled);
        gasEdit.setEnabled(enabled);
    }

    @Override
    protected void initViews() {
        pzContainer = (LinearLayout) rootView.findViewById(R.id.ll_mpi_pz);
        wyjgLayout = (LinearLayout) rootView.findViewById(R.id.ll_mpi_wyjg);
        zwwyjgLayout = (LinearLayout) rootView.findViewById(R.id.ll_ptr_zwwyjg);
        meterFormLayout = (LinearLayout) rootView.findViewById(R.id.biao_dan_layout);
        TextView shuiTitle = (TextView) rootView.findViewById(R.id.tv_mpi_t_shui);
        TextView dianTitle = (TextView) rootView.findViewById(R.id.tv_mpi_t_dian);
        TextView ranQiTitle = (TextView) rootView.findViewById(R.id.tv_mpi_t_ran_qi);
        TextView zhongShuiTitle = (TextView) rootView.findViewById(R.id.tv_mpi_t_zhong_shui);
        TextView reShuiTitle = (TextView) rootView.findViewById(R.id.tv_mpi_t_re_shui);
        photoLine = rootView.findViewById(R.id.v_mpi_photoLine);
        photoScrollView = (PhotoHorizontalScrollView) rootView.findViewById(R.id.rl_wyi_recycler);
        peizhiTitle = (TextView) rootView.findViewById(R.id.fangwu_peizhi);
        // Sets up the meter fields and the edit button that fillDeliveryInfo and onClick rely on.
        initMeterInputs();
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void initData() {
        // Photos here are display-only; adding is switched off before the first load.
        photoScrollView.setIsCanAdd(false);
        pactId = (String) getArguments().get("pactId");
        loadContractInfo();
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_delivery_info_show;
    }

    /**
     * Appends ".00" only to non-empty values without a decimal point: "120" becomes "120.00",
     * while "120.5" and "" stay as they are. A null value passes through unchanged, since
     * TextUtils.isEmpty accepts null.
     */
    private String formatMeterValue(String value) {
        return TextUtils.isEmpty(value) || value.contains(".") ? value : value + ".00";
    }

}
