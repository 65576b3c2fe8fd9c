/*
 * Shows a header with the bound meter of one house and, below it, a paged list of meter reading
 * records for the meter kind in bindType. refreshOrLoadMeter drives the flow. With no meter it
 * calls queryBindStatus, whose success stores meter and runs fillMeterInfo, which calls
 * refreshOrLoadMeter again so the list auto-refreshes. onRefreshRequest then loads through
 * loadFirstPage when meterType is "0" and through loadCopyRecords otherwise. meter, meterType,
 * hasMeter and recordList are shared by the header, the list requests and the click handler, and
 * requestData must be set before any request runs.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.CopyMeterRequestData;
import com.ralnedor.pms.bean.Meter;
import com.ralnedor.pms.bean.Record;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.BoundMeterActivity;
import com.ralnedor.pms.ui.activity.CopyMeterDetailsActivity;
import com.ralnedor.pms.ui.activity.MeterDetailsActivity;
import com.ralnedor.pms.ui.activity.SetPriceActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.RecordAdapter2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄表列表
 *
 */
public class CopyMeterListFragment2 extends BaseFragment
        implements View.OnClickListener,
        PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Recycler wrapper that holds the adapter and the refresh and load-more state; its getPageNo
     * supplies the page number for loadMoreRecords.
     */
    private PullRefreshSwipeRefreshLayout refreshLayout;
    /**
     * Rows currently shown; first-page loads replace this list with the server's, so the new list
     * is handed to the wrapper through setNewData each time.
     */
    private List<Record> recordList = new ArrayList<>();

    private Context activityContext;
    /**
     * Kind code of the bound meter, copied from meter in fillMeterInfo. "0" selects the paged
     * record service and the details screen, "2" the smart-meter service, and null means no meter
     * is known yet.
     */
    private String meterType;
    /**
     * True only after queryBindStatus found a meter; the copy button uses it to choose between
     * binding and reading.
     */
    private boolean hasMeter = false;//是否有表
    private Meter meter;//表实体类
    /**
     * House ids and address used in every request body; set through setRequestData.
     */
    private CopyMeterRequestData requestData;
    /**
     * Sent in the binding query and the record requests and passed to other screens. "30" is the
     * gas meter; setMeterKind selects another kind.
     */
    private String bindType = "30";//根据此类型来查询是否绑表和获取表的信息
    /**
     * Header icon; read only in initData.
     */
    private int iconRes = R.drawable.gas_meter;
    /**
     * Body of the latest smart-meter record response, written in its callback and returned by
     * loadCopyRecords.
     */
    private String lastResponse = null;

    //绑表信息控件
    private RelativeLayout meterInfoLayout;
    private ImageView iconView;
    private TextView addressText;
    private TextView brandText;
    private TextView priceText;
    private TextView boundMeterText;
    private TextView setPriceText;//设置单价
    private TextView copyMeterText;//抄表

    
    /**
     * Asks the server to take a reading from the smart meter of this house, then reloads the
     * records through loadCopyRecords when it answers; a failure is ignored. meter and requestData
     * must be non-null, and onClick calls it only when meterType is "2".
     */
    private void submitSuperCopy() {
        String url = ApiUrls.SMART_METER_COPY;
        JSONObject jo = new JSONObject();
        try {
            // Empty fields are left out of the body instead of being sent as empty strings.
            if (StringUtil.isNotEmpty(meter.getMeterNo()))
                jo.put("meterNo", meter.getMeterNo());
            if (StringUtil.isNotEmpty(meter.getUserName()))
                jo.put("loginname", meter.getUserName());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                jo.put("houseId", requestData.getParentHouseId());
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                jo.put("room_id", requestData.getHouseId());
            jo.put("type", bindType);
            LogUtil.e("TAG------", "超义抄表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jo, true, new HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {

            }

            @Override
            public void onSuccess(String response) {
                // The fragment may have been detached while the request ran, so the callback stops
                // before touching views.
                if (getActivity() == null) return;
                LogUtil.e("TAG------", "超义抄表返回：" + response);
                loadCopyRecords();
            }
        });
    }

    /**
     * Fetches page 1 with 10 rows of the records for meter type "0" and replaces the list with it;
     * loadMoreRecords fetches later pages with the same body.
     */
    private void loadFirstPage() {
        //获取请求地址
        String url = ApiUrls.METER_RECORD_LIST;
        JSONObject jo = new JSONObject();
        try {
            jo.put("meterType", bindType);
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                jo.put("houseId", requestData.getHouseId());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                jo.put("houseParentId", requestData.getParentHouseId());
            jo.put("pageNo", "1");
            jo.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jo, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {
                if (getActivity() == null) return;
                //显示空状态
                showEmptyState();
                refreshLayout.finishRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;
                ResultArray<Record> result = JSON.parseObject(response, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> newList = result.getResultList();
                // A null list leaves the old rows in place, and the empty state below is then
                // judged on them.
                if (newList != null) {
                    //将查询到的数据分配给上层变量
                    recordList = newList;
                    refreshLayout.setNewData(recordList);
                }
                refreshLayout.finishRefresh();
                // Passes the page's raw result to the wrapper after the spinner stops.
                refreshLayout.handleResult(result.getResult());
                showEmptyState();
            }
        });
    }

    /**
     * Appends the next page, using the page number the refresh wrapper keeps; the page size of 10
     * matches loadFirstPage so pages line up.
     */
    private void loadMoreRecords() {
        //获取请求地址
        String url = ApiUrls.METER_RECORD_LIST;
        JSONObject jo = new JSONObject();
        try {
            jo.put("meterType", bindType);
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                jo.put("houseId", requestData.getHouseId());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                jo.put("houseParentId", requestData.getParentHouseId());
            jo.put("pageNo", refreshLayout.getPageNo());
            jo.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jo, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {
                if (getActivity() == null) return;
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;
                ResultArray<Record> result = JSON.parseObject(response, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> newList = result.getResultList();
                // Rows are appended through the wrapper; recordList itself is not reassigned here.
                if (newList != null) refreshLayout.addData(newList);
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(result.getResult());
            }
        });
    }

    /**
     * Hands the current record count and the list background view to Utils.listBackgroundVisible;
     * call it after recordList changes so the empty view matches.
     */
    private void showEmptyState() {
        Utils.listBackgroundVisible(
                recordList.size(),
                findView(R.id.ll_rlv_background),
                "抄表");
    }


    /**
     * Fills the header from meter and switches the button label from bind to copy; needs meter
     * non-null and bindViews done. Its call to refreshOrLoadMeter, now that meter is set, starts
     * the list refresh.
     */
    private void fillMeterInfo() {
        copyMeterText.setText("抄表");
        // An empty type on the meter keeps the meterType already held.
        if (StringUtil.isNotEmpty(meter.getMeterType())) meterType = meter.getMeterType();
        // Price setting is offered only for a known type other than "0".
        if (StringUtil.isNotEmpty(meterType) && !"0".equals(meterType))
            setPriceText.setVisibility(View.VISIBLE);
        refreshOrLoadMeter();
        // Codes outside "0" to "3" leave the brand label unchanged.
        if (StringUtil.isNotEmpty(meterType)) {
            if ("0".equals(meterType)) brandText.setText("非智能");
            else if ("1".equals(meterType)) brandText.setText("丁盯");
            else if ("2".equals(meterType)) brandText.setText("超义");
            else if ("3".equals(meterType)) brandText.setText("蜂电");
        }
        if (StringUtil.isNotEmpty(meter.getPrice())) priceText.setText(meter.getPrice() + "元/m³");
        // Joins name and time with a four-space gap only when both are present, e.g. userName "A"
        // and ct "B" give "A    B", while ct alone gives "B".
        if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
            String name = "";
            if (StringUtil.isNotEmpty(meter.getUserName())) name = meter.getUserName();
            String time = "";
            if (StringUtil.isNotEmpty(meter.getCt())) {
                if (StringUtil.isNotEmpty(meter.getUserName())) {
                    time = "    " + meter.getCt();
                } else {
                    time = meter.getCt();
                }
            }
            boundMeterText.setText(name + time);
        }
    }

    /**
     * bindType goes into every request body built after the call; iconRes is applied only in
     * initData, so call this before the views are set up.
     */
    public void setMeterKind(String bindType, int iconRes) {
        this.bindType = bindType;
        this.iconRes = iconRes;
    }

    /**
     * Counts recordList, which first-page loads replace; a null list counts as 0.
     */
    public int getRecordCount() {
        return recordList == null ? 0 : recordList.size();
    }

    /**
     * Asks whether this house has a meter of kind bindType. A non-null "result" object means
     * bound: meter is stored, hasMeter set and fillMeterInfo starts the record load. Otherwise, or
     * on failure, the spinner is stopped and the empty view shown.
     */
    public void queryBindStatus() {
        //获取请求地址
        String url = ApiUrls.QUERY_BOUND_METER;
        JSONObject jo = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                jo.put("houseId", requestData.getHouseId());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                jo.put("parentHouseId", requestData.getParentHouseId());
            jo.put("type", bindType);
            LogUtil.e("TAG------", "查看是否绑表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jo, false, new HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {
                if (getActivity() == null) return;
                refreshLayout.finishRefresh();
                showEmptyState();
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) return;
                LogUtil.e("TAG------", "查看是否绑表返回：" + response);
                JSONObject jsonObject = JSON.parseObject(response);
                //如果有result则证明已经进行了绑表，反之，则是没有绑表
                if (jsonObject.getJSONObject("result") != null) {
                    ResultObj<Meter> result = JSON.parseObject(response, new TypeToken<ResultObj<Meter>>() {
                    }.getType());
                    // The typed parse can still give a null result, which is treated as unbound.
                    if (result.getResult() != null) {
                        meter = result.getResult();
                        hasMeter = true;
                        fillMeterInfo();
                        // Returning here skips finishRefresh; the record loads that fillMeterInfo
                        // leads to end with their own finishRefresh.
                        return;
                    }
                }
                refreshLayout.finishRefresh();
                showEmptyState();
            }
        });
    }

    /**
     * Returns the screen to the unbound state: clears meter, its type and the records, restores
     * the header placeholders and the bind label, and hides price setting. Because meter is null
     * afterwards, the next refreshOrLoadMeter queries the binding again.
     */
    public void resetMeterInfo() {
        hasMeter = false;
        meter = null;
        meterType = null;
        // Cleared in place and handed back to the wrapper so no rows remain.
        recordList.clear();
        refreshLayout.setNewData(recordList);
        brandText.setText("品牌");
        priceText.setText("价格");
        boundMeterText.setText("挷表人    挷表时间");
        copyMeterText.setText("挷表");
        setPriceText.setVisibility(View.GONE);
        showEmptyState();//显示空状态
    }

    /**
     * 超义抄表调用这个，传参eleid
     * @return 上一次请求的返回内容（本次请求为异步）
     */
    public String loadCopyRecords() {
        // Uses a separate HTTP client with form parameters rather than AbHttpManager with a JSON
        // body.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        String url = "";
        // A null meterType is switched on as an empty string, because a switch on a null String
        // throws.
        switch (meterType != null ? meterType : "") {
            case "1":
                break;
            case "2":
                url = ApiUrls.SMART_METER_RECORD_LIST;
                // meter must be non-null here; its number is sent as eleid.
                params.addBodyParameter("eleid", meter.getMeterNo());
                params.addBodyParameter("type", bindType);
                if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                    params.addBodyParameter("house_id", requestData.getParentHouseId());//楼盘id
                if (StringUtil.isNotEmpty(requestData.getHouseId()))
                    params.addBodyParameter("room_id", requestData.getHouseId());//房号id
                break;
            case "3":
                break;
        }
        // When a user is signed in, each of its token, gcid and id is added if non-empty.
        User user = BaseApplication.getCurrentUser();
        if (user != null) {
            if (StringUtil.isNotEmpty(user.getToken())) params.addBodyParameter("token", user.getToken());
            if (StringUtil.isNotEmpty(user.getGcid())) params.addBodyParameter("gcid", user.getGcid());
            if (StringUtil.isNotEmpty(user.getId())) params.addBodyParameter("userid", user.getId());
        }
        LogUtil.e("TAG------", "水表抄表列表参数：" + params.toString());
        LogUtil.e("TAG------", "水表抄表列表URL：" + url);

        //获取水表列表
        com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
        // Sets this client's cache expiry to 60 * 1000 ms, one minute.
        http.configCurrentHttpCacheExpiry(60 * 1000L);
        http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new com.lidroid.xutils.http.callback.RequestCallBack<String>(){
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                // Stored before the detach check, so a later loadCopyRecords call returns it even
                // if the fragment has left.
                lastResponse = responseInfo.result;
                if (getActivity() == null) return;
                LogUtil.e("TAG------", "水表抄表列表返回：" + lastResponse);

                // When Utils.getResultCode rejects the response, the rows stay as they were and
                // only the spinner stops.
                if (Utils.getResultCode(activityContext, lastResponse)) {
                    ResultArray<Record> result = JSON.parseObject(lastResponse, new TypeToken<ResultArray<Record>>() {
                    }.getType());
                    List<Record> newList = result.getResultList();
                    if (newList != null) {
                        //将查询到的数据分配给上层变量
                        recordList = newList;
                        refreshLayout.setNewData(recordList);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.handleResult(result.getResult());
                } else {
                    refreshLayout.finishRefresh();
                }
                showEmptyState();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String msg) {
                LogUtil.e("TAG------", "水表抄表列表失败：" + msg);
                if (getActivity() == null) return;
                //显示空状态
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                showEmptyState();
            }
        });

        return lastResponse;
    }

    /**
     * Routes header and retry taps; the copy button binds when hasMeter is false and otherwise
     * acts by meterType.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_rlv_again:
                refreshOrLoadMeter();
                break;
            case R.id.tv_cml_copyMeter:
                if (hasMeter) {
                    // Type "0" opens CopyMeterDetailsActivity with the meter, "2" calls
                    // submitSuperCopy, and "1" and "3" do nothing.
                    if ("0".equals(meterType)) {
                        bundle.putString("type", bindType);
                        bundle.putParcelable("meter", meter);
                        startActivity(new Intent(activityContext, CopyMeterDetailsActivity.class).putExtras(bundle));
                    } else if ("1".equals(meterType)) {
                        //丁盯抄表
                    } else if ("2".equals(meterType)) {
                        submitSuperCopy();
                        //超义抄表
                    } else if ("3".equals(meterType)) {
                        //蜂电抄表
                    }
                } else {
                    bundle.putString("type", bindType);
                    bundle.putString("parentId", requestData.getParentHouseId());
                    bundle.putString("houseId", requestData.getHouseId());
                    // Request code 2013 marks the result coming back from the bind screen.
                    startActivityForResult(new Intent(activityContext, BoundMeterActivity.class).putExtras(bundle), 2013);
                }
                break;
            case R.id.tv_cml_setPrice:
                bundle.putString("type", bindType);
                bundle.putParcelable("meter", meter);
                // This button is visible only after fillMeterInfo ran with a type other than "0";
                // initData and resetMeterInfo hide it.
                startActivity(new Intent(activityContext, SetPriceActivity.class).putExtras(bundle));
                break;
            case R.id.rl_cml_meter_info:
                if (hasMeter) {
                    bundle.putString("type", bindType);
                    bundle.putParcelable("meter", meter);
                    startActivity(new Intent(activityContext, MeterDetailsActivity.class).putExtras(bundle));
                } else {
                    ToastUtil.showToast("请先挷表!");
                }
                break;
        }
    }

    /**
     * Type "0" uses the paged JSON service; any other value, null included, goes to
     * loadCopyRecords.
     */
    @Override
    public void onRefreshRequest(final SwipeRefreshLayout refreshLayout) {
        if ("0".equals(meterType)) {
            loadFirstPage();
        } else {
            //从网络获取数据
            loadCopyRecords();
        }
    }

    /**
     * Must be called before any request method, since they read requestData without a null check;
     * initData reads the address only when it is set.
     */
    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }

    /**
     * Shared entry for retry and the header: it first finds the binding, then reloads the list
     * through autoRefresh.
     */
    public void refreshOrLoadMeter() {
        if (meter == null) {
            queryBindStatus();
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Set here because initData builds the layout manager and adapter with it, and the click
     * handler starts activities from it.
     */
    @Override
    protected void initRootView() {
        activityContext = getActivity();
    }

    
    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initData() {
        showEmptyState();//显示空状态
        // The adapter receives meterType's value at this moment; later assignments to the field
        // are not passed to it.
        refreshLayout.setLayoutManager(new LinearLayoutManager(activityContext));
        BaseQuickAdapter<Record, BaseViewHolder> adapter = new RecordAdapter2(activityContext, meterType, R.layout.item_copymeter, recordList);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        View headView = View.inflate(getActivity(), R.layout.fragment_copymeter_list, null);//将头View添加在recycleView里
        // The header is added first and bindViews then reads its controls. The header fields stay
        // null until then, and initOnClickListener depends on them.
        adapter.setHeaderView(headView);
        bindViews(headView);//绑定头View中的控件
        // The header starts in the unbound state until queryBindStatus fills it.
        setPriceText.setVisibility(View.GONE);
        copyMeterText.setText("挷表");
        iconView.setImageResource(iconRes);
        if (requestData != null && StringUtil.isNotEmpty(requestData.getAddress()))
            addressText.setText(requestData.getAddress());
    }

    /**
     * Uses the header fields, so bindViews must already have run in initData.
     */
    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        setPriceText.setOnClickListener(this);
        copyMeterText.setOnClickListener(this);
        meterInfoLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    /**
     * 绑定头view
     */
    private void bindViews(View headView) {
        // Lookups go through the inflated header rather than the fragment root, because these
        // controls live in the header.
        meterInfoLayout = (RelativeLayout) headView.findViewById(R.id.rl_cml_meter_info);
        iconView = (ImageView) headView.findViewById(R.id.iv_cml_icon);
        addressText = (TextView) headView.findViewById(R.id.tv_cml_address);
        brandText = (TextView) headView.findViewById(R.id.tv_cml_brand);
        priceText = (TextView) headView.findViewById(R.id.tv_cml_price_number);
        boundMeterText = (TextView) headView.findViewById(R.id.tv_cml_boundMeter);
        setPriceText = (TextView) headView.findViewById(R.id.tv_cml_setPrice);
        copyMeterText = (TextView) headView.findViewById(R.id.tv_cml_copyMeter);
    }

    /**
     * The type "2" request sends no page number, so load-more only stops the spinner; other types
     * page through loadMoreRecords.
     */
    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {
        if ("2".equals(meterType)) {
            this.refreshLayout.finishLoadMore();
            return;
        }
        loadMoreRecords();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
