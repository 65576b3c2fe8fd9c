/*
 * Shows one tenant or owner contract as a header card above a pull-to-refresh list of its approval
 * records. initView inflates the refresh layout. initData attaches a RecordAdapter over records,
 * inflates the header and binds it from the PactInfo or OwnerPact extra chosen by the type extra.
 * It then sets bizId and the endpoint and triggers a refresh. The refresh listener calls
 * loadApprovalRecords for page 1 and loadMoreRecords for later pages; both post bizId to
 * approvalUrl and parse a ResultArray of RecordBean. updateEmptyView shows or hides the empty
 * background based on the size of records.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.RecordAdapter;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.RecordBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**********************************
 *
 * 租客/房东合同审批记录
 *
 * ********************************/
public class TenantOwnerContractApprovalActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {
    /**
     * These header views live in the list header inflated in initData, not in the content
     * layout. They stay null until findHeaderViews runs.
     */
    private ImageView iconView;
    private TextView addressText, nameText, phoneText, timeText, priceText, payTypeText;
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Starts as the list handed to the adapter; a successful first-page load replaces this
     * reference with the server list, which updateEmptyView then counts.
     */
    private List<RecordBean> records = new ArrayList();

    private TextView stateLabel;
    private TextView rentStatusText;

    /**
     * Identifies the contract whose records are fetched; the tenant branch of initData sets it
     * from PactInfo, and bindOwnerPact sets it for owners.
     */
    private String bizId = "";
    /**
     * Holds "tenant" or "owner" from the intent; any other value binds no header and leaves
     * approvalUrl empty.
     */
    private String type = "";

    private String approvalUrl = "";

    private void finishPage() {
        finish();
    }
    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));//顶部留白和修改颜色
        titleName.setText("审批记录");
    }

    /**
     * 列表刷新
     */
    public void startRefresh() {
        // refreshLayout is null until initView runs, so an earlier call does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public List getRecords() {
        return records;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tv_rlv_again button reloads from page 1.
            case R.id.tv_rlv_again:
                startRefresh();
                break;
        }
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // Runs before any data arrives, so the empty background reflects a count of zero until the
        // first response.
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<RecordBean, BaseViewHolder> adapter = new RecordAdapter(context, R.layout.item_accraditation_record, records);
        refreshLayout.setAdapter(adapter);
        // The contract card is added as an adapter header, so it scrolls with the records, and its
        // views must be looked up in titleView rather than in the activity layout.
        View titleView = View.inflate(this, R.layout.item_contract_approval, null);
        adapter.addHeaderView(titleView);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        // Must run before either bind method, since both write into these header views.
        findHeaderViews(titleView);
        if ("tenant".equals(type)) {
            // The tenant branch sets bizId after binding, and the owner branch sets it inside
            // bindOwnerPact; either way bizId is set before startRefresh posts it.
            PactInfo bean = getIntent().getParcelableExtra("PactInfo");
            bindTenantPact(bean);
            bizId = bean.getId();
            approvalUrl = ApiUrls.TENANT_PACT_RECORD;
        } else if ("owner".equals(type)) {
            OwnerPact pact = getIntent().getParcelableExtra("OwnerPact");
            bindOwnerPact(pact);
            approvalUrl = ApiUrls.OWNER_PACT_RECORD;
        }
        startRefresh();
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View contentView = View.inflate(this, R.layout.pull_refresh_load_more_recycle_view, null);
        addViewToParentLayout(contentView);
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key forwarded by BaseActivity closes the page.
        finishPage();
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //租客信息绑定
    private void bindTenantPact(PactInfo bean) {

        //绑定地址
        addressText.setText(PactUtils.splicAddress(bean.getHouse()));

        //绑定签约类型
        DictionaryBean chengjiaoType = bean.getChengjiaoType();
        if (chengjiaoType != null && StringUtil.isNotEmpty(chengjiaoType.getKey())) {
            // The signing-type key picks the badge: 新签 gives the new-signing icon and 续签 the
            // renewal icon; any other key leaves the layout's default image.
            if ("新签".equals(chengjiaoType.getKey())) {
                iconView.setImageResource(R.drawable.new_qian);
            } else if ("续签".equals(chengjiaoType.getKey())) {
                iconView.setImageResource(R.drawable.new_xuqian_pic);
            }
        }

        //合同状态
        PactUtils.setAuditStatus(stateLabel, bean.getContractAuditStatus(), bean.getIsWorkflowOpened());

        //租客姓名
        if (StringUtil.isNotEmpty(bean.getZukeName())) {
            // Name and phone are only overwritten when non-empty, so empty values keep the
            // layout's default text.
            nameText.setText(bean.getZukeName());
        }
        //绑定租客电话
        if (StringUtil.isNotEmpty(bean.getZukePhone())) {
            phoneText.setText(bean.getZukePhone());
        }

        //出租状态
        PactUtils.setInRentStatus(context, rentStatusText, bean.getStatus());

        //合同时间
        timeText.setText(PactUtils.splicTime(bean.getStartTime(), bean.getEndTime(), "."));

        //绑定合同租金
        if (StringUtil.isNotEmpty(bean.getJiage())) {
            // A non-empty price string gets the per-month suffix, e.g. 3000 becomes 3000元/月.
            priceText.setText(bean.getJiage() + "元/月");
        }

        //绑定支付方式
        DictionaryBean zhifuType = bean.getZhifuType();
        if (zhifuType != null && StringUtil.isNotEmpty(zhifuType.getKey())) {
            payTypeText.setText(zhifuType.getKey());
        }

    }

    //业主合同信息绑定
    private void bindOwnerPact(OwnerPact bean) {
        // The owner branch sets bizId here, before the header is filled.
        bizId = bean.getId();
        //绑定房屋地址
        addressText.setText(PactUtils.splicAddress(bean.getHouseId()));

        //绑定签约类型
        DictionaryBean fangZhu = bean.getFangZhu();
        if (fangZhu != null && StringUtil.isNotEmpty(fangZhu.getKey())) {
            if ("新签".equals(fangZhu.getKey())) {
                iconView.setImageResource(R.drawable.new_qian);
            } else if ("续签".equals(fangZhu.getKey())) {
                iconView.setImageResource(R.drawable.new_xuqian_pic);
            }
        }

        //合同状态
        PactUtils.setAuditStatus(stateLabel, bean.getContractAuditStatus(), bean.getIsWorkflowOpened());

        //绑定房东姓名
        if (StringUtil.isNotEmpty(bean.getFangZhuName())) {
            nameText.setText(bean.getFangZhuName());
        }
        //绑定房东电话
        if (StringUtil.isNotEmpty(bean.getFangZhuPhone())) {
            phoneText.setText(bean.getFangZhuPhone());
        }

        //出租状态
        PactUtils.setInRentStatus(context, rentStatusText, bean.getStatus());

        //合同时间
        timeText.setText(PactUtils.splicTime(bean.getQizuTime(), bean.getDaoQiTime(), "."));

        //绑定合同租金
        if (StringUtil.isNotEmpty(String.valueOf(bean.getZuJin()))) {
            // The rent is converted with String.valueOf before the emptiness check, e.g. a rent of
            // 2500 is shown as 2500元/月.
            priceText.setText(bean.getZuJin() + "元/月");
        }

        //绑定支付方式
        DictionaryBean zhifuType = bean.getZhifuType();
        if (zhifuType != null && StringUtil.isNotEmpty(zhifuType.getKey())) {
            payTypeText.setText(zhifuType.getKey());
        }

    }


    //加载顶部布局
    private void findHeaderViews(View titleView) {
        addressText = (TextView) titleView.findViewById(R.id.tv_ipa_address);
        nameText = (TextView) titleView.findViewById(R.id.tv_ipa_name);
        phoneText = (TextView) titleView.findViewById(R.id.tv_ipa_phone);
        timeText = (TextView) titleView.findViewById(R.id.tv_ipa_time);
        priceText = (TextView) titleView.findViewById(R.id.tv_ipa_price);
        payTypeText = (TextView) titleView.findViewById(R.id.tv_ipa_payType);
        rentStatusText = (TextView) titleView.findViewById(R.id.tv_ipa_flag);
        stateLabel = (TextView) titleView.findViewById(R.id.tv_ipa_stateLabel);
        iconView = (ImageView) titleView.findViewById(R.id.iv_ipa_icon);
    }

    /**
     * 获取审批记录
     */
    private void loadApprovalRecords() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizId", bizId);
            // The first load always asks for page 1 with 10 items and replaces whatever the list
            // showed.
            jsonObject.put("pageNo", "1");
            jsonObject.put("pageSize", "10");
            LogUtil.e("TAG------", "获取审批记录URL："+approvalUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, approvalUrl, jsonObject, true, new HttpCallback() {
            @Override public void onSuccess(String result) {
                if (isFinishing()) {//判断当前页是否已关闭
                    return;
                }
                // The anonymous TypeToken keeps the generic ResultArray<RecordBean> type for
                // fastjson.
                Type type = new TypeToken<ResultArray<RecordBean>>() {
                }.getType();
                ResultArray<RecordBean> resultArray = JSON.parseObject(result, type);
                List<RecordBean> list = resultArray.getResultList();
                // A null list keeps the old records, but the refresh is still finished and the
                // empty view updated.
                if (list != null) {
                    records = list;
                    refreshLayout.setNewData(records);
                }
                refreshLayout.finishRefresh();
                // The result part of the response goes to the layout's handleResult after the
                // refresh is finished.
                refreshLayout.handleResult(resultArray.getResult());
                updateEmptyView();
            }

            @Override public void onFailure(String error) {
                if (isFinishing()) {//判断当前页是否已关闭
                    return;
                }
                // On failure the records already shown stay, and only the refresh state and empty
                // view are reset; unlike a failed load more, no toast appears.
                refreshLayout.finishRefresh();
                updateEmptyView();
            }
        });
    }

    /**
     * 加载更多审批记录
     */
    private void loadMoreRecords() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizId", bizId);
            // The page number comes from the refresh layout, and the page size stays 10 to match
            // the first page.
            jsonObject.put("pageNo", refreshLayout.getPageNo());
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, approvalUrl, jsonObject, false, new HttpCallback() {
            @Override public void onSuccess(String result) {
                if (isFinishing()) {//判断当前页是否已关闭
                    return;
                }
                Type type = new TypeToken<ResultArray<RecordBean>>() {
                }.getType();
                ResultArray<RecordBean> resultArray = JSON.parseObject(result, type);
                List<RecordBean> list = resultArray.getResultList();
                if (list != null) {
                    // Later pages are appended through the layout instead of replacing the list.
                    refreshLayout.addData(list);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }

            @Override public void onFailure(String error) {
                if (isFinishing()) {//判断当前页是否已关闭
                    return;
                }
                // A failed load more ends the loading state and shows the network toast, keeping
                // the pages already loaded.
                refreshLayout.finishLoadMore();
                showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * 无数据页面处理
     */
    private void updateEmptyView() {
        // Passes the current record count, so the background view is shown or hidden with the 审批记录
        // label.
        Utils.listBackgroundVisible(getRecords().size(), findView(R.id.ll_rlv_background), "审批记录");
    }

    /**
     * A refresh request reloads from page 1, while onLoadMore below fetches the next page.
     */
    @Override public void onRefreshRequest(SwipeRefreshLayout layout) {
        loadApprovalRecords();
    }

    @Override public void onLoadMore(SwipeRefreshLayout layout) {
        loadMoreRecords();
    }
}
