/*
 * Shows the cost items of one rental, fetched once when the screen starts. initView reads the
 * rental id from the "id" extra. loadCostDetails posts it and, on success, builds a fresh
 * CostDetailAdapter over the returned list and attaches it to the RecyclerView. The back key
 * closes the screen, and no views take clicks.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.CostDetailAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.CostDetailBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @desc  费用明细Activity
 */

public class CostDetailActivity extends BaseActivity {

    /**
     * Sent to the server under the key chengzuId, and left out of the request when null or empty.
     */
    private String rentalId;//承租ID
    private RecyclerView recyclerView;
    private List<CostDetailBean> costDetails;
    private CostDetailAdapter adapter;

    private void loadCostDetails() {
        String url = ApiUrls.COST_DETAIL_URL;
        JSONObject object = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(rentalId))
                object.put("chengzuId", rentalId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, object, true, new HttpCallback() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(String message) {
                // A reply that arrives once the screen is finishing is ignored.
                if (isFinishing()) return;
                try {
                    ResultArray<CostDetailBean> resultArray = JSON.parseObject(message, new TypeToken<ResultArray<CostDetailBean>>() {
                    }.getType());
                    List<CostDetailBean> resultList = resultArray.getResultList();
                    // A null list, or any parse error swallowed below, leaves the current adapter,
                    // if any, in place. Each successful load creates a new adapter rather than
                    // updating the old one.
                    if (resultList != null) {
                        costDetails = resultList;
                        adapter = new CostDetailAdapter(R.layout.item_tuizu_my, costDetails);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View view = View.inflate(this, R.layout.activity_cost_detail, null);
        addViewToParentLayout(view);
        rentalId = getIntent().getStringExtra("id");
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_cost);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("费用明细");

    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    protected void initData() {
        // The request is sent before the layout manager is set. The adapter is attached only in
        // the success callback.
        loadCostDetails();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    public void onClick(View v) {
    }
}
