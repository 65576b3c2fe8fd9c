/*
 * Shows one electricity meter's detail header and two paged lists for a single sub-house, use
 * records and pay records, with two tabs to switch between them. initData reads the house,
 * sub-house and meter info from the intent, sets the title, configures the header and opens the
 * use tab. Each tab builds its list, adapter and refresh listener only the first time it is shown,
 * and every showing reloads page 1. Refresh reloads page 1 and resets that tab's page counter,
 * while load-more asks for counter + 1 and advances the counter only when rows come back. Every
 * callback returns early once the activity is finishing; otherwise it ends the refresh indicators.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.ElectricMeterPayRecordAdapter;
import com.ralnedor.pms.adapter.MeterUseRecordAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.EleMeterDetailInfo;
import com.ralnedor.pms.bean.ElectricMeterPayRecord;
import com.ralnedor.pms.bean.ElectricMeterUseRecord;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.LockZuHouse;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmartElecMeterMoreActivity extends BaseActivity {
    private TextView useRecordTab, payRecordTab, amountLabel;
    private LockZuHouse house;
    private HouseType subHouse;
    private EleMeterDetailInfo meterInfo;
    private List<ElectricMeterUseRecord> useRecords;
    private List<ElectricMeterPayRecord> payRecords;
    private MeterUseRecordAdapter useRecordAdapter;
    private SmartRefreshLayout useRefreshLayout, payRefreshLayout;
    private ElectricMeterPayRecordAdapter payRecordAdapter;
    /**
     * pageSize is shared by both lists; payPageNo and usePageNo hold the last page loaded into
     * each list, so the next load-more requests that value plus one.
     */
    private int pageSize = 10, payPageNo = 1, usePageNo = 1;

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_smart_meter_more, null);
        addViewToParentLayout(view);
        useRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.use_record_list_srl);
        payRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.pay_record_list_srl);
        useRecordTab = ((TextView) view.findViewById(R.id.bt_lg_btn_use_record));
        payRecordTab = ((TextView) view.findViewById(R.id.bt_lg_btn_pay_record));
        amountLabel = ((TextView) view.findViewById(R.id.remain_or_sum_amount));
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        useRecordTab.setOnClickListener(this);
        payRecordTab.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The "currentSubHouse" and "currentMeterInfo" extras are dereferenced below without null
        // checks, so callers must supply them; "currentHouse" is read later by isPublicArea.
        Intent intent = getIntent();
        house = intent.getParcelableExtra("currentHouse");
        subHouse = intent.getParcelableExtra("currentSubHouse");
        meterInfo = intent.getParcelableExtra("currentMeterInfo");
        String houseName = subHouse.getFangjianName();
        // Appends "间" to a non-empty room name other than "公区". For example "101" becomes "101间",
        // while "公区" and an empty name are shown unchanged.
        houseName = StringUtil.isNotEmpty(houseName) && !"公区".equals(houseName) ? houseName + "间" : houseName;
        titleName.setText(houseName);
        // The header must be configured from meterInfo before the use tab opens, and opening that
        // tab also fires the first use-record request.
        updateMeterDetailView(meterInfo);
        showUseRecords();
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Every key event passed to this handler finishes the activity, whatever keyCode it
        // carries.
        exitPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                exitPage();
                break;
            case R.id.bt_lg_btn_pay_record:
                showPayRecords();
                break;
            case R.id.bt_lg_btn_use_record:
                showUseRecords();
                break;
        }
    }

    /**
     * The null check makes the list, adapter and listener setup run only once. Later the field may
     * point at a server list, but it stays non-null, so the setup is not repeated.
     */
    private void showUseRecords() {
        if (useRecords == null) {
            useRecords = new ArrayList<>();
            useRefreshLayout.setEnableRefresh(true);
            useRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    loadMoreUseRecords();
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    loadUseRecords();
                }
            });
            RecyclerView listView = (RecyclerView) findViewById(R.id.use_record_list);
            listView.setLayoutManager(new LinearLayoutManager(context));
            useRecordAdapter = new MeterUseRecordAdapter(context, R.layout.item_smart_meter_use_record, useRecords);
            listView.setAdapter(useRecordAdapter);
        }
        // Reloading on every tab switch means pages loaded earlier are dropped and the list falls
        // back to page 1 once the response arrives.
        loadUseRecords();
        findViewById(R.id.use_record_list_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.pay_record_list_ll).setVisibility(View.GONE);
        // The active tab gets green text and a visible underline, and the other tab gets grey text
        // and a hidden underline. showPayRecords applies the mirror image.
        useRecordTab.setTextColor(ColorUtil.getColor(R.color.colorText_Green));
        findViewById(R.id.bt_lg_btn_use_record_line).setVisibility(View.VISIBLE);
        payRecordTab.setTextColor(ColorUtil.getColor(R.color.hui999999));
        findViewById(R.id.bt_lg_btn_pay_record_line).setVisibility(View.GONE);
    }

    /**
     * Always requests page 1 with the shared pageSize. A successful response replaces the list
     * contents and resets usePageNo, but a failure only stops the indicators and leaves the
     * counter as it was.
     */
    private void loadUseRecords() {
        JSONObject param = new JSONObject();
        param.put("meterNO", subHouse.getMeterNO());
        param.put("brand", "2");
        param.put("paiXu", "2");
        param.put("houseId", subHouse.getId());
        param.put("meterId", subHouse.getMeterId());
        param.put("pageSize", pageSize);
        param.put("pageNo", 1);
        AbHttpManager.getInstance().post(this, ApiUrls.ELEC_METER_USE_RECORDS, param, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                finishUseRefresh();
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<ElectricMeterUseRecord> resultBean = JSON.parseObject(result, new TypeToken<ResultArray<ElectricMeterUseRecord>>() {
                }.getType());
                // This empties the list the adapter currently holds. If the server sends no
                // resultList, that emptied list is what setNewData receives and the tab shows no
                // rows.
                useRecords.clear();
                List<ElectricMeterUseRecord> resultList = resultBean.getResultList();
                if (resultList != null) {
                    // The field now refers to the server's list. Load-more appends to whatever
                    // list this field holds and then only calls notifyDataSetChanged, so the list
                    // passed to setNewData below is the one later pages are added to.
                    useRecords = resultList;
                }
                // The meter's payment mode is handed to the adapter before the new rows are bound,
                // so every row is drawn with it.
                useRecordAdapter.setMeterType(meterInfo.getPaymentMode());
                useRecordAdapter.setNewData(useRecords);
                finishUseRefresh();
                usePageNo = 1;
            }
        });
    }

    /**
     * Requests the page after usePageNo. For example, after a refresh usePageNo is 1, so load-more
     * asks for page 2. If 10 rows come back they are appended and usePageNo becomes 2; an empty
     * page leaves it at 1, so the next pull asks for page 2 again.
     */
    private void loadMoreUseRecords() {
        JSONObject param = new JSONObject();
        param.put("meterNO", subHouse.getMeterNO());
        param.put("brand", "2");
        param.put("paiXu", "2");
        param.put("houseId", subHouse.getId());
        param.put("meterId", subHouse.getMeterId());
        param.put("pageSize", pageSize);
        param.put("pageNo", usePageNo + 1);
        AbHttpManager.getInstance().post(this, ApiUrls.ELEC_METER_USE_RECORDS, param, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                finishUseRefresh();
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<ElectricMeterUseRecord> resultBean = JSON.parseObject(result, new TypeToken<ResultArray<ElectricMeterUseRecord>>() {
                }.getType());
                List<ElectricMeterUseRecord> resultList = resultBean.getResultList();
                // The counter moves only when rows actually arrived. This way a null or empty page
                // never skips a page number.
                if (resultList != null && !resultList.isEmpty()) {
                    useRecords.addAll(resultList);
                    usePageNo = usePageNo + 1;
                }
                useRecordAdapter.setMeterType(meterInfo.getPaymentMode());
                useRecordAdapter.notifyDataSetChanged();
                finishUseRefresh();
            }
        });
    }

    /**
     * Mirrors showUseRecords for the pay tab: one-time setup guarded by the null list, a reload of
     * page 1, then swapping the visible panel and the tab styling.
     */
    private void showPayRecords() {
        if (payRecords == null) {
            payRecords = new ArrayList<>();
            payRefreshLayout.setEnableRefresh(true);
            payRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    loadMorePayRecords();
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    loadPayRecords();
                }
            });
            RecyclerView listView = (RecyclerView) findViewById(R.id.pay_record_list);
            listView.setLayoutManager(new LinearLayoutManager(context));
            payRecordAdapter = new ElectricMeterPayRecordAdapter(context, R.layout.item_smart_meter_pay_record, payRecords);
            listView.setAdapter(payRecordAdapter);
        }
        loadPayRecords();
        findViewById(R.id.use_record_list_ll).setVisibility(View.GONE);
        findViewById(R.id.pay_record_list_ll).setVisibility(View.VISIBLE);
        useRecordTab.setTextColor(ColorUtil.getColor(R.color.hui999999));
        payRecordTab.setTextColor(ColorUtil.getColor(R.color.colorText_Green));
        findViewById(R.id.bt_lg_btn_use_record_line).setVisibility(View.GONE);
        findViewById(R.id.bt_lg_btn_pay_record_line).setVisibility(View.VISIBLE);
    }

    /**
     * Pay records are queried by the sub-house id only, with a fixed searchType, and always start
     * at page 1. As with use records, the fetched list replaces the field and payPageNo resets to
     * 1 on success.
     */
    private void loadPayRecords() {
        JSONObject param = new JSONObject();
        param.put("houseId", subHouse.getId());
        param.put("pageSize", pageSize);
        param.put("searchType", "2");
        param.put("pageNo", 1);
        AbHttpManager.getInstance().post(this, ApiUrls.ELEC_METER_PAY_RECORDS, param, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                finishPayRefresh();
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<ElectricMeterPayRecord> resultBean = JSON.parseObject(result, new TypeToken<ResultArray<ElectricMeterPayRecord>>() {
                }.getType());
                payRecords.clear();
                List<ElectricMeterPayRecord> resultList = resultBean.getResultList();
                if (resultList != null) {
                    payRecords = resultList;
                }
                payRecordAdapter.setNewData(payRecords);
                finishPayRefresh();
                payPageNo = 1;
            }
        });
    }

    /**
     * Same paging rule as loadMoreUseRecords: it asks for payPageNo + 1 and advances payPageNo
     * only when the returned page is non-empty.
     */
    private void loadMorePayRecords() {
        JSONObject param = new JSONObject();
        param.put("houseId", subHouse.getId());
        param.put("pageSize", pageSize);
        param.put("searchType", "2");
        param.put("pageNo", payPageNo + 1);
        AbHttpManager.getInstance().post(this, ApiUrls.ELEC_METER_PAY_RECORDS, param, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                finishPayRefresh();
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                ResultArray<ElectricMeterPayRecord> resultBean = JSON.parseObject(result, new TypeToken<ResultArray<ElectricMeterPayRecord>>() {
                }.getType());
                List<ElectricMeterPayRecord> resultList = resultBean.getResultList();
                if (resultList != null && !resultList.isEmpty()) {
                    payRecords.addAll(resultList);
                    payPageNo = payPageNo + 1;
                }
                payRecordAdapter.notifyDataSetChanged();
                finishPayRefresh();
            }
        });
    }

    /**
     * One helper serves both refresh and load-more callbacks, so it ends both indicators.
     * Resetting the load-more-finished flag keeps load-more available even after an empty page.
     */
    private void finishUseRefresh() {
        useRefreshLayout.finishRefresh();
        useRefreshLayout.finishLoadmore();
        useRefreshLayout.setLoadmoreFinished(false);
    }

    private void finishPayRefresh() {
        payRefreshLayout.finishRefresh();
        payRefreshLayout.finishLoadmore();
        payRefreshLayout.setLoadmoreFinished(false);
    }

    /**
     * House types "2" and "3" are never treated as a public area, whatever the room is called.
     * Otherwise the result is true only when the sub-house name is exactly "公区".
     */
    private boolean isPublicArea() {
        if ("2".equals(house.getHouseType()) || "3".equals(house.getHouseType())) {
            return false;
        }
        return "公区".equals(subHouse.getFangjianName());
    }

    /**
     * A public area always hides the pay-record tab. Otherwise the pay tab is shown unless the
     * payment mode is "2". In both branches mode "2" gets the "累计用电量" label and any other mode
     * gets "剩余电量". The parameter shadows the field of the same name.
     */
    private void updateMeterDetailView(EleMeterDetailInfo meterInfo) {
        if (isPublicArea()) {
            findViewById(R.id.bt_lg_btn_pay_record_rl).setVisibility(View.GONE);
            useRecordTab.setVisibility(View.VISIBLE);
            if ("2".equals(meterInfo.getPaymentMode())) {
                amountLabel.setText("累计用电量");
            } else {
                amountLabel.setText("剩余电量");
            }
        } else {
            if ("2".equals(meterInfo.getPaymentMode())) {
                findViewById(R.id.bt_lg_btn_pay_record_rl).setVisibility(View.GONE);
                amountLabel.setText("累计用电量");
            } else {
                findViewById(R.id.bt_lg_btn_pay_record_rl).setVisibility(View.VISIBLE);
                amountLabel.setText("剩余电量");
            }
            useRecordTab.setVisibility(View.VISIBLE);
        }
        // The detail block is made visible only after its tabs and label have been set, so it
        // never shows half configured.
        findViewById(R.id.meter_detail_ll).setVisibility(View.VISIBLE);
    }

    private void exitPage() {
        finish();
    }
}
