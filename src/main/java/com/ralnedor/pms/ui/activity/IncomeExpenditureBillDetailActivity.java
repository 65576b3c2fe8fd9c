/*
 * Shows one income or expenditure transaction, fetched from the server by the id in the launching
 * intent. initView binds the layout's widgets to fields, initData reads the intent extras and
 * starts the request, and the request callback fills those widgets from the parsed detail. The
 * "from" extra is shared state: it picks the endpoint, picks how the reply is parsed, and hides
 * the contract link up front. Once the detail is loaded, it is stored as the tag of the contract
 * row, and onClick reads that tag to open the matching contract screen.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.BillDetailBean;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.KeyValueItemView;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class IncomeExpenditureBillDetailActivity extends BaseActivity {
    /**
     * Read from the "id" intent extra in initData and sent as the only request parameter; it is
     * null if the extra is missing.
     */
    private String billId;
    /**
     * 审核状态 0待审核 1审核通过 2已驳回 3取消审核
     */
    private TextView stateText, addressText, amountText, billDescText;
    private KeyValueItemView tradeTypeItem, tradeTimeItem, operatorItem;
    private LinearLayout billContainer;
    private View contractView;
    /**
     * Read from the "from" extra. Only the exact value "IncomeAndExpenditureInfoShowFragment"
     * changes behaviour; any other value, including null, uses the single-object endpoint.
     */
    private String sourceFrom;
    private PhotoHorizontalScrollView photoScrollView;

    @Override
    public void onClick(View v) {
        // Only the contract row is handled here; clicks from any other view fall through and do
        // nothing.
        if (v.getId() == R.id.bill_detail_contract_rl) {
            BillDetailBean detailBean = (BillDetailBean) v.getTag();
            // the tag is only set once the detail has been loaded
            if (detailBean == null) {
                return;
            }
            // When both ids are present, chengzuId wins and the tenant contract screen opens;
            // qianyueId is used only when chengzuId is empty. Both branches pass the same
            // openEntry and pageIndex values and differ only in the target screen and the id sent
            // as pactId. If neither id is set, nothing happens.
            if (!TextUtils.isEmpty(detailBean.chengzuId)) {
                Bundle bundle = new Bundle();
                bundle.putString("openEntry", "3");
                bundle.putString("pactId", detailBean.chengzuId);
                bundle.putInt("pageIndex", 3);
                startActivity(new Intent(this, TenantContractDetailsActivity.class).putExtras(bundle));
                MobclickAgent.onEvent(getApplicationContext(), "Contractdetail_btn");
            } else if (!TextUtils.isEmpty(detailBean.qianyueId)) {
                Bundle bundle = new Bundle();
                bundle.putString("openEntry", "3");
                bundle.putString("pactId", detailBean.qianyueId);
                bundle.putInt("pageIndex", 3);
                startActivity(new Intent(context, OwnerContractDetailsActivity.class).putExtras(bundle));
                MobclickAgent.onEvent(getApplicationContext(), "Contractdetail_btn");
            }
        }
    }

    private void loadBillDetail() {
        JSONObject params = new JSONObject();
        params.put("id", billId);
        String url;
        // Bills opened from IncomeAndExpenditureInfoShowFragment load from BILL_DETAIL_LIST, all others from BILL_DETAIL.
        // onSuccess picks its parser by comparing against this same URL, so both must change
        // together.
        if ("IncomeAndExpenditureInfoShowFragment".equals(sourceFrom)) {
            url = ApiUrls.BILL_DETAIL_LIST;
        } else {
            url = ApiUrls.BILL_DETAIL;
        }
        // The callback captures the url chosen above, so the parse step in onSuccess always
        // matches the endpoint that was actually called.
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback(){
            @Override
            public void onSuccess(String result) {
                // Returning early once the activity is finishing keeps a late reply from touching
                // the views of a closing screen.
                if(isFinishing()){
                    return;
                }
                String signedAmount;
                BillDetailBean detailBean = null;
                // the BILL_DETAIL_LIST endpoint returns a list, the other one a single object
                if(ApiUrls.BILL_DETAIL_LIST.equals(url)) {
                    ResultArray<BillDetailBean> detailList = JSON.parseObject(result,
                            new TypeToken<ResultArray<BillDetailBean>>(){}.getType());
                    List<BillDetailBean> list = detailList.getResultList();
                    // A missing or empty list leaves detailBean null, so the whole fill-in step
                    // below is skipped and the screen keeps its layout defaults.
                    if(list != null && list.size() > 0){
                        detailBean = list.get(0);
                    }
                } else {
                    ResultObj<BillDetailBean> detailResult = JSON.parseObject(result,
                            new TypeToken<ResultObj<BillDetailBean>>(){}.getType());
                    detailBean = detailResult.getResult();
                }
                if(detailBean != null) {
                    // With no contract id of either kind, the row is hidden and disabled and never
                    // tagged, so onClick would see a null tag.
                    if(TextUtils.isEmpty(detailBean.chengzuId) && TextUtils.isEmpty(detailBean.qianyueId)){
                        findViewById(R.id.bill_detail_contract_iv).setVisibility(View.GONE);
                        findViewById(R.id.bill_detail_contract_tv).setVisibility(View.GONE);
                        contractView.setEnabled(false);
                    } else {
                        contractView.setTag(detailBean);
                    }
                    List<BillDetailBean.RelBill> relBills = detailBean.relBills;
                    if (relBills != null) {
                        KeyValueItemView itemView;
                        // Each related bill appends one row showing its cost type, formatted
                        // amount and the period as "begin - end". Rows are added, not replaced, so
                        // this relies on the detail being loaded only once per screen.
                        for (BillDetailBean.RelBill relBill : relBills) {
                            itemView = new KeyValueItemView(IncomeExpenditureBillDetailActivity.this);
                            itemView.setContent(relBill.costType, StringUtil.formatMoneyString(relBill.costAmount),
                                    relBill.costBeginTime + " - " + relBill.costEndTime);
                            itemView.setDividerVisible(true);
                            billContainer.addView(itemView);
                        }
                    }
                    BillDetailBean.BusinessInfo businessInfo = detailBean.businessInfo;
                    if (businessInfo != null) {
                        tradeTypeItem.setValue(businessInfo.payMethodName);
                        tradeTimeItem.setValue(businessInfo.payTime);
                        operatorItem.setValue(businessInfo.operator);
                        String moneyString = StringUtil.formatMoneyString(businessInfo.transactionAmount);
                        int fundingPath = businessInfo.fundingPath;
                        // funding paths 1 and 3 are incoming, all others outgoing
                        if (fundingPath == 1 || fundingPath == 3) {
                            signedAmount = "+" + moneyString;
                            amountText.setTextColor(getResources().getColor(R.color.green_25c37a));
                        } else {
                            signedAmount = "-" + moneyString;
                            amountText.setTextColor(getResources().getColor(R.color.holo_red_dark));
                        }
                        amountText.setText(signedAmount);
                        // An empty or missing description leaves whatever text the layout already
                        // shows.
                        if (!TextUtils.isEmpty(businessInfo.affirmDesc)) {
                            billDescText.setText(businessInfo.affirmDesc);
                        }
                        List<PicUrl> picUrls = businessInfo.picList;
                        // Photos are added with false, and the scroll view was set to not allow
                        // adding in initView, so this view only displays them.
                        if (picUrls != null && picUrls.size() > 0) {
                            photoScrollView.addDeletablePhotos(businessInfo.picList, false);
                        }
                    }
                    if(detailBean.houseInfo != null){
                        addressText.setText(detailBean.houseInfo.houseAddress);
                    }
                    BillDetailBean.AuditInfo auditInfo = detailBean.auditInfo;
                    // This block runs after the amount colour was set from the funding path, so a
                    // rejected bill (status 2) ends up grey whether it was incoming or outgoing.
                    if (auditInfo != null) {
                        if (auditInfo.confirmStatus == 2) {
                            amountText.setTextColor(getResources().getColor(R.color.hui999999));
                        }
                        // A status outside 0 to 3 matches no case and leaves the state text as the
                        // layout set it.
                        switch (detailBean.auditInfo.confirmStatus) {
                            case 0:
                                stateText.setText("待审核");
                                break;
                            case 1:
                                stateText.setText("审核通过");
                                break;
                            case 2:
                                stateText.setText("已驳回");
                                break;
                            case 3:
                                stateText.setText("取消审核");
                                break;
                        }
                    }
                }
            }
            @Override
            public void onFailure(String result) {
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Looks up every widget that later steps write to. initData and the request callback
        // dereference these fields, so both depend on this method having run first.
        View layout = View.inflate(this, R.layout.activity_income_expenditure_bill_detail, null);
        addViewToParentLayout(layout);
        amountText = layout.findViewById(R.id.bill_detail_amount_tv);
        stateText = layout.findViewById(R.id.bill_detail_state_tv);
        contractView = layout.findViewById(R.id.bill_detail_contract_rl);
        addressText = layout.findViewById(R.id.bill_detail_address_tv);
        billContainer = layout.findViewById(R.id.bill_detail_bill_container);
        tradeTypeItem = layout.findViewById(R.id.kv_item_trade_type);
        tradeTimeItem = layout.findViewById(R.id.kv_item_trade_time);
        operatorItem = layout.findViewById(R.id.kv_item_operator);
        rootView.setBackgroundColor(getResources().getColor(R.color.white_sub));
        photoScrollView = layout.findViewById(R.id.rl_hti_recycler);
        billDescText = layout.findViewById(R.id.bill_detail_bill_desc);
        // Turning off adding here, together with the false flag passed in onSuccess, keeps the
        // photo strip display-only.
        photoScrollView.setIsCanAdd(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        billId = intent.getStringExtra("id");
        operatorItem.setArrowVisible(false);
        sourceFrom = intent.getStringExtra("from");
        // Bills from this source have the contract link hidden before the reply arrives.
        // loadBillDetail may still tag the row, but the row stays disabled.
        if("IncomeAndExpenditureInfoShowFragment".equals(sourceFrom)){
            findViewById(R.id.bill_detail_contract_iv).setVisibility(View.GONE);
            findViewById(R.id.bill_detail_contract_tv).setVisibility(View.GONE);
            contractView.setEnabled(false);
        }
        // The request starts only after billId and sourceFrom are set, because loadBillDetail
        // reads both.
        loadBillDetail();
    }

    @Override
    protected void initOnClickListener() {
        // Clicks on the contract row reach onClick above, which checks the view id before acting.
        contractView.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("交易流水详情");
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key event routed here closes the screen, whatever the keyCode.
        finish();
    }
}
