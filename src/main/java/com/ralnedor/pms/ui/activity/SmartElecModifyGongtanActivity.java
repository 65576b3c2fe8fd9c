/*
 * Lets the user edit how one house's shared electricity cost is split among its rooms and posts
 * the result back to the server. initView requires a non-empty "houseId" extra, and initData loads
 * the room list, drops rooms named "整租" or "公区", and sets the on/off radio from the first
 * remaining room's status. The radio group's tag holds the status string; the click handler,
 * submitGongtan and returnResult all read it. Choosing a split type in the action sheet switches
 * ratio editing on or off, and the even option resets every ratio to "1". After a successful
 * submit, the status and the ratio text go back to the caller with RESULT_OK.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.GongtanAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.GongtanBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.dialog.ActionSheet;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartElecModifyGongtanActivity extends BaseActivity {
    private String houseId;
    private RadioGroup openGroup;
    private RecyclerView gongtanList;
    private List<String> typeOptions = new ArrayList<>();
    private GongtanAdapter gongtanAdapter;
    private List<GongtanBean> gongtanBeans = new ArrayList<>();
    private TextView gongtanTypeView;

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("修改公摊");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without a usable houseId the activity finishes and returns before any layout is inflated
        // or listeners are attached.
        if (extras == null || StringUtil.isEmpty(extras.getString("houseId"))) {
            LogUtil.e("ModifyGongtan", "没有填写参数");
            exitPage();
            return;
        }
        houseId = extras.getString("houseId");
        LogUtil.i("ModifyGongtan", houseId + "");
        addViewToParentLayout(View.inflate(this, R.layout.activity_smart_meter_gongtan, null));
        findViewById(R.id.bt_lg_btn_modify).setOnClickListener(this);
        findViewById(R.id.tv_gongtan_type).setOnClickListener(this);
        gongtanTypeView = (TextView) findViewById(R.id.tv_gongtan_type);
        gongtanList = (RecyclerView) findViewById(R.id.rv_asl_render_list);
        openGroup = (RadioGroup) findViewById(R.id.gongtan_open_group);
        // The listener stores "1" in the tag for the yes button and "0" for any other checked id.
        // It then enables or disables the type picker and ratio editing to match.
        openGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gongtan_yes) {
                    openGroup.setTag("1");
                    setGongtanEnabled(true);
                } else {
                    openGroup.setTag("0");
                    setGongtanEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // These strings must match the case labels in showTypePicker and the comparison in
        // setGongtanEnabled exactly, or a choice would change nothing.
        typeOptions.add("按入住房间均摊");
        typeOptions.add("自定义公摊比例");
        gongtanList.setLayoutManager(new LinearLayoutManager(context));
        gongtanAdapter = new GongtanAdapter(context, R.layout.item_smart_meter_gongtan, gongtanBeans);
        gongtanList.setAdapter(gongtanAdapter);
        JSONObject param = new JSONObject();
        // The same meterType value is sent again by submitGongtan, so the list that is read and
        // the list that is updated are the same one.
        param.put("meterType", "40");
        param.put("houseId", houseId);
        AbHttpManager.getInstance().post(this, ApiUrls.GONGTAN_LIST, param, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<GongtanBean> resultBean = JSON.parseObject(result, new TypeToken<ResultArray<GongtanBean>>() {
                }.getType());
                gongtanBeans.clear();
                List<GongtanBean> resultList = resultBean.getResultList();
                if (resultList != null) {
                    // The field now points at the server's list, so the filtering below removes
                    // rooms from that list, which the adapter then receives.
                    gongtanBeans = resultList;
                    Iterator<GongtanBean> iterator = gongtanBeans.iterator();
                    // Removing through the iterator lets rooms be dropped while the loop is
                    // running without a ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        GongtanBean bean = iterator.next();
                        String houseName = bean.getHouseName();
                        if ("整租".equals(houseName) || "公区".equals(houseName)) {
                            iterator.remove();
                        }
                    }
                }
                // The status comes from the first remaining room, and with no rooms it is null, so
                // the "no" button is checked. When check changes the selection, the listener
                // replaces the tag with "1" or "0".
                String status = gongtanBeans.isEmpty() ? null : gongtanBeans.get(0).getStatus();
                openGroup.setTag(status);
                openGroup.check("1".equals(status) ? R.id.gongtan_yes : R.id.gongtan_no);
                // Each load starts in the even-split mode with editing off, whatever split the
                // server rooms currently hold.
                gongtanTypeView.setText("按入住房间均摊");
                gongtanAdapter.setEditable(false);
                gongtanAdapter.setNewData(gongtanBeans);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        exitPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_lg_btn_modify:
                submitGongtan();
                break;
            case R.id.iv_tfour_back:
                exitPage();
                break;
            case R.id.tv_gongtan_type:
                // The picker opens unless the status is "0", so a null tag, before any button is
                // checked, still allows it.
                if (!"0".equals(openGroup.getTag())) {
                    showTypePicker(typeOptions, gongtanTypeView);
                }
                break;
        }
    }

    /**
     * Adds one sheet item per option. Each click handler captures its own option string and
     * ignores the index it is given.
     */
    public void showTypePicker(List<String> typeList, TextView showTextView) {
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (String option : typeList) {
            actionSheet.addItem(option, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    showTextView.setText(option);
                    switch (option) {
                        case "按入住房间均摊":
                            gongtanAdapter.setEditable(false);
                            // An even split writes "1" into every room's ratio in the adapter's
                            // data, so a submit then sends "1" for each room.
                            for (GongtanBean bean : gongtanAdapter.getData()) {
                                bean.setRatio("1");
                            }
                            gongtanAdapter.notifyDataSetChanged();
                            break;
                        case "自定义公摊比例":
                            gongtanAdapter.setEditable(true);
                            gongtanAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
        }
        actionSheet.show();
    }

    /**
     * Sends the tag's status, a fixed mode, and one child map per room from the adapter data, each
     * with ratio, houseId and id. On failure nothing happens and the page stays open.
     */
    private void submitGongtan() {
        JSONObject param = new JSONObject();
        param.put("meterType", "40");
        param.put("mode", "2");
        param.put("status", openGroup.getTag());
        param.put("houseId", houseId);
        List<Map<String, Object>> children = new ArrayList<>();
        List<GongtanBean> beans = gongtanAdapter.getData();
        for (GongtanBean bean : beans) {
            Map<String, Object> child = new HashMap<>();
            child.put("ratio", bean.getRatio());
            child.put("houseId", bean.getHouseId());
            child.put("id", bean.getId());
            children.add(child);
        }
        param.put("children", children);
        AbHttpManager.getInstance().post(this, ApiUrls.UPDATE_GONGTAN, param, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                returnResult();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("status", (String) openGroup.getTag());
        // Ratio text is built from the adapter rows only when the status is "1"; otherwise
        // buildRatioText receives null.
        intent.putExtra("publicRatio", SmartElecMeterActivity.buildRatioText("1".equals(openGroup.getTag()) ? gongtanAdapter.getData() : null));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Ratios become editable only when the feature is switched on and the type text is exactly
     * "自定义公摊比例". Switching it off greys the type text and locks every row.
     */
    private void setGongtanEnabled(boolean isEnable) {
        if (isEnable) {
            gongtanTypeView.setTextColor(ColorUtil.getColor(R.color.black));
            if ("自定义公摊比例".equals(gongtanTypeView.getText().toString())) {
                gongtanAdapter.setEditable(true);
            } else {
                gongtanAdapter.setEditable(false);
            }
            gongtanAdapter.notifyDataSetChanged();
        } else {
            gongtanTypeView.setTextColor(ColorUtil.getColor(R.color.gray));
            gongtanAdapter.setEditable(false);
            gongtanAdapter.notifyDataSetChanged();
        }
    }

    private void exitPage() {
        finish();
    }
}
