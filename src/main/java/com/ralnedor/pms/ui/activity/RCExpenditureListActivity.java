/*
 * Lists the expenditures recorded against the repair whose id arrives in the prId extra, and lets
 * the user add one. initData reads the prId and isBjWxBj extras and fetches the list. selectList
 * shows the list in the RecyclerView or replaces it with an empty-state message. The add action
 * (tv3 in onClick) first asks one of two check endpoints, chosen by isBjWxBj, whether adding is
 * allowed; a "200" status opens AddExpenditureActivity for result, and its result reloads the
 * list. The retry text simply reruns the fetch.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.ExpenditureAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.ExpenditureBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RCExpenditureListActivity extends BaseActivity {

    private RecyclerView expenditureList;
    private TextView tipsText,retryView;
    private LinearLayout backgroundLayout;
    private List<ExpenditureBean> expenditures;
    private ExpenditureAdapter adapter;
    private String prId,isBjWxBj;

    @Override
    protected void initData() {
        prId=getIntent().getStringExtra("prId");
        isBjWxBj=getIntent().getStringExtra("isBjWxBj");
        // The fetch starts here, but its callback writes to views bound in initView, so those
        // views must exist by the time the response arrives.
        selectList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View contentView = View.inflate(this, R.layout.activity_rcexpenditure_list, null);
        addViewToParentLayout(contentView);
        expenditureList=contentView.findViewById(R.id.rv_rce_list);
        tipsText=contentView.findViewById(R.id.tv_rlv_tishi);
        retryView=contentView.findViewById(R.id.tv_rlv_again);
        backgroundLayout=findViewById(R.id.ll_rlv_background);
        retryView.setOnClickListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        expenditureList.setLayoutManager(manager);
    }

    @Override
    protected void initOnClickListener() {
        titleText.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("支出清单");
        titleText.setText("新增支出");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is AddExpenditureActivity started from checkThenOpenAddExpenditure;
        // result code 1 reloads the list.
        if (requestCode==1&&resultCode==1)
        {
            selectList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv3:
                checkThenOpenAddExpenditure();
                break;
            case R.id.tv_rlv_again:
                selectList();
                break;
        }
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    private void selectList() {
        String url=ApiUrls.EXPENDITURE_LIST;
        JSONObject params=new JSONObject();

        try {
            // repairId is added only for a non-empty prId; otherwise the request body is an empty
            // JSON object.
            if (StringUtil.isNotEmpty(prId)) {
                params.put("repairId", prId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                // Any exception while parsing or updating views is caught below and ends the
                // callback with the screen unchanged.
                try {
                    // Gson's TypeToken only supplies the generic ResultArray<ExpenditureBean> type
                    // here; fastjson does the parsing.
                    ResultArray<ExpenditureBean> resultArray= JSON.parseObject(result, new TypeToken<ResultArray<ExpenditureBean>>() {}.getType());
                    List<ExpenditureBean> resultList=resultArray.getResultList();
                    // A null list leaves the screen as it was. An empty list hides the
                    // RecyclerView and shows the empty-state layout. A non-empty one gets a new
                    // adapter on every load, replacing any earlier one.
                    if (resultList!=null)
                    {
                        expenditures=resultList;
                        if (resultList.size()>0)
                        {
                            backgroundLayout.setVisibility(View.GONE);
                            expenditureList.setVisibility(View.VISIBLE);
                            adapter=new ExpenditureAdapter(R.layout.item_tuizu_my,expenditures);
                            expenditureList.setAdapter(adapter);
                        }else {
                            backgroundLayout.setVisibility(View.VISIBLE);
                            expenditureList.setVisibility(View.GONE);
                            tipsText.setText("您还没有收支列表");
                        }
                    }
                }catch (Exception e){}
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }


    private void checkThenOpenAddExpenditure() {
        String url=null;
        // "1" selects the first check endpoint and "2" the second; an empty or other value leaves
        // url null and no request is sent.
        if (StringUtil.isNotEmpty(isBjWxBj))
        {
            if (isBjWxBj.equals("1"))
            {
                url=ApiUrls.EXPENDITURE_CHECK_FIRST_TYPE;
            }
            else if (isBjWxBj.equals("2"))
            {
                url=ApiUrls.EXPENDITURE_CHECK_SECOND_TYPE;
            }
        }
        if (url==null)
        {
            return;
        }
        JSONObject params=new JSONObject();
        try {
            // This endpoint takes the repair id under the key "id", not "repairId" as in the list
            // request.
            if (StringUtil.isNotEmpty(prId)) {
                params.put("id", prId);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    // The check reply is read with org.json as status.code and status.msg; a
                    // missing key throws, is caught below, and nothing else happens.
                    org.json.JSONObject jsonObject=new org.json.JSONObject(result);
                    org.json.JSONObject statusObj=jsonObject.getJSONObject("status");
                    String code=statusObj.getString("code");
                     String resultMsg=statusObj.getString("msg");
                    // Only code "200" opens the add screen, passing prId as "id" with request code
                    // 1, the pair onActivityResult checks. Any other code shows the server's msg
                    // as a toast.
                    if (code.equals("200"))
                    {
                        Intent intent=new Intent(RCExpenditureListActivity.this,AddExpenditureActivity.class);
                        intent.putExtra("id",prId);
                        startActivityForResult(intent,1);
                    }else {
                        showToast(resultMsg);
                    }
                } catch (Exception e) {}
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }
}
