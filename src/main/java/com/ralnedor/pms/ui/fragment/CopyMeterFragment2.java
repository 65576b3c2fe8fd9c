/*
 * Shows a house's water meter: a header with the bound meter's brand, price and binder, and under
 * it a list of reading records. Loading starts in refreshData. While no meter is held, it asks the
 * server whether one is bound. A meter that is found is stored with its meterType and drawn into
 * the header, and refreshData then runs again to load the records. meterType picks the record
 * source: "0" uses the server's paged list through AbHttpManager, and any other value uses
 * loadWaterMeterList without paging. Header buttons open the detail, binding, reading and price
 * screens, and resetMeterInfo returns everything to the unbound state.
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
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.RecordAdapter2;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.CopyMeterRequestData;
import com.ralnedor.pms.bean.Meter;
import com.ralnedor.pms.bean.Record;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.bean.User;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.api.ApiUrls;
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
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, refresh/load-more and item-click listener; item clicks do nothing.
 */
public class CopyMeterFragment2 extends BaseFragment implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private PullRefreshSwipeRefreshLayout refreshLayout;

    private RelativeLayout meterInfoLayout;//点击查看详情布局
    private ImageView iconImage;
    private TextView addressText;//地址
    private TextView brandText;//品牌
    private TextView priceText;
    private TextView boundMeterText;//绑定抄表人
    private TextView setPriceText;//设置费用
    private TextView copyMeterText;//抄表/绑表

    private Context context;
    /**
     * Holds the house and parent house ids sent with every request. The request methods
     * dereference it, so setRequestData must run before refreshData or any refresh.
     */
    private CopyMeterRequestData requestData;
    /**
     * Rows shown by the adapter. A page-1 load replaces this reference with the server's list, and
     * resetMeterInfo clears it in place.
     */
    private List<Record> records = new ArrayList<>();
    /**
     * Null until queryMeterBound finds a bound meter. refreshData uses null to choose between
     * checking the binding and reloading records.
     */
    private Meter meter;
    /**
     * True only after the binding query returned a meter; it gates the detail and reading actions
     * in onClick.
     */
    private boolean meterBound = false;
    /**
     * Copied from the bound meter and null while unbound. "0" selects the paged record list. "1",
     * "2" and "3" get brand labels, and only "2" has a request path in this class.
     */
    private String meterType;
    /**
     * Sent as the type value in the binding query and in every screen bundle.
     */
    private String type = "20";
    /**
     * Body last received by loadWaterMeterList; it is written inside that method's callback.
     */
    private String responseText = null;

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initRootView() {
        context = getActivity();
    }

    @Override
    protected void initView() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    @Override
    protected void initData() {
        // Runs with the still empty list, so the empty background shows until data arrives.
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets meterType as it is now, which is null on first creation; assigning the
        // field later does not reach the adapter.
        RecordAdapter2 adapter = new RecordAdapter2(context, meterType, R.layout.item_copymeter, records);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        View headView = View.inflate(getActivity(), R.layout.fragment_copymeter_list, null);
        // The header is added to the adapter, so it scrolls with the record rows.
        adapter.setHeaderView(headView);

        // The header views are found here, so initOnClickListener must run after initData or these
        // fields are still null.
        bindMeterViews(headView);
        // Starts in the unbound look: price button hidden and the action reads as bind.
        // showMeterInfo and resetMeterInfo switch between this look and the bound one.
        setPriceText.setVisibility(View.GONE);
        copyMeterText.setText("挷表");
        iconImage.setImageResource(R.drawable.h_water_meter);

        // The address is filled in only when request data was set before the view was built.
        if (requestData != null && StringUtil.isNotEmpty(requestData.getAddress())) {
            addressText.setText(requestData.getAddress());
        }
    }

    @Override
    protected void initOnClickListener() {
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        setPriceText.setOnClickListener(this);
        copyMeterText.setOnClickListener(this);
        meterInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * With no meter, this asks the server about binding. Once showMeterInfo stores a meter it
     * calls back here, and autoRefresh starts a refresh on the layout, whose listener is this
     * fragment's onRefreshRequest.
     */
    public void refreshData() {
        if (meter == null) {
            queryMeterBound();
        } else {
            refreshLayout.autoRefresh();
        }
    }

    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }

    /**
     * The header is inflated separately from the fragment layout, so its views are looked up on
     * headView itself.
     */
    private void bindMeterViews(View headView) {
        meterInfoLayout = (RelativeLayout) headView.findViewById(R.id.rl_cml_meter_info);
        iconImage = (ImageView) headView.findViewById(R.id.iv_cml_icon);//图标
        addressText = (TextView) headView.findViewById(R.id.tv_cml_address);//地址
        brandText = (TextView) headView.findViewById(R.id.tv_cml_brand);//品牌
        priceText = (TextView) headView.findViewById(R.id.tv_cml_price_number);//价格
        boundMeterText = (TextView) headView.findViewById(R.id.tv_cml_boundMeter);//绑表人
        setPriceText = (TextView) headView.findViewById(R.id.tv_cml_setPrice);//设置价格
        copyMeterText = (TextView) headView.findViewById(R.id.tv_cml_copyMeter);//抄表
    }

    /**
     * Only the "0" list pages. For other types the load-more indicator stops at once, because
     * loadWaterMeterList fetches a single list.
     */
    @Override
    public void onLoadMore(SwipeRefreshLayout layout) {// 加载更多
        if ("0".equals(meterType)) {
            loadMoreMeterList();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Same split as onLoadMore: "0" reloads page 1 of the paged list, and any other value, null
     * included, goes to loadWaterMeterList.
     */
    @Override
    public void onRefreshRequest(SwipeRefreshLayout layout) {// 刷新
        if ("0".equals(meterType)) {
            loadMeterList();
        } else {
            loadWaterMeterList();
        }
    }

    /**
     * Requests page 1 with 10 rows; houseId and houseParentId are sent only when non-empty. A
     * non-null result list replaces records, and a null one leaves the old rows on screen.
     */
    private void loadMeterList() {// 下拉刷新
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("meterType", "20");
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                jsonObject.put("houseId", requestData.getHouseId());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("houseParentId", requestData.getParentHouseId());
            }
            jsonObject.put("pageNo", "1");
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), ApiUrls.METER_RECORD_LIST_URL, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                // Responses that arrive after the fragment has left its activity are dropped
                // before any view is touched.
                if (getActivity() == null) return;
                refreshLayout.finishRefresh();
                updateEmptyView();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                // The Gson TypeToken only supplies the generic ResultArray<Record> type to
                // fastjson's parser.
                ResultArray<Record> recordArray = JSON.parseObject(content, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> resultList = recordArray.getResultList();
                if (resultList != null) {
                    records = resultList;
                    refreshLayout.setNewData(records);
                }
                refreshLayout.finishRefresh();
                // handleResult receives the server's result value whether or not a list came back.
                refreshLayout.handleResult(recordArray.getResult());
                updateEmptyView();
            }
        });
    }

    /**
     * Uses the same filters as loadMeterList, but takes the page number from
     * refreshLayout.getPageNo() and appends rows instead of replacing records. The empty view is
     * not updated here.
     */
    private void loadMoreMeterList() {// 加载更多
        String url = ApiUrls.METER_RECORD_LIST_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("meterType", "20");
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                jsonObject.put("houseId", requestData.getHouseId());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("houseParentId", requestData.getParentHouseId());
            }
            jsonObject.put("pageNo", refreshLayout.getPageNo());
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }

            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                ResultArray<Record> recordArray = JSON.parseObject(content, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> resultList = recordArray.getResultList();
                if (resultList != null) refreshLayout.addData(resultList);
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(recordArray.getResult());
            }
        });
    }

    /**
     * Passes the current row count to Utils.listBackgroundVisible, so the empty background follows
     * every refresh and reset.
     */
    private void updateEmptyView() {
        Utils.listBackgroundVisible(records.size(), findView(R.id.ll_rlv_background), "抄表");
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click. Each target screen gets type plus either the meter or the
        // house ids.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_cml_meter_info:// 查看表详情界面
                // Details need a bound meter; otherwise a toast asks the user to bind first.
                if (meterBound) {
                    bundle.putString("type", type);
                    bundle.putParcelable("meter", meter);
                    startActivity(new Intent(context, MeterDetailsActivity.class).putExtras(bundle));
                } else {
                    ToastUtil.showToast("请先挷表!");
                }
                break;
            case R.id.tv_cml_copyMeter:// 抄表（绑表）
                if (meterBound) {// 如果已绑定，那么跳转至抄表界面，否则跳转至绑表界面
                    // Manual meters ("0") open the reading screen. Type "2" registers the meter
                    // with the server and reloads its list. "1" and "3" do nothing here.
                    if ("0".equals(meterType)) {
                        bundle.putString("type", type);
                        bundle.putParcelable("meter", meter);
                        startActivity(new Intent(context, CopyMeterDetailsActivity.class).putExtras(bundle));
                    } else if ("1".equals(meterType)) {
                    } else if ("2".equals(meterType)) {
                        requestAddMeter();
                    } else if ("3".equals(meterType)) {
                    }
                } else {
                    bundle.putString("type", type);
                    bundle.putString("parentId", requestData.getParentHouseId());
                    bundle.putString("houseId", requestData.getHouseId());
                    // The binding screen is started for a result with request code 2013 and
                    // receives both house ids.
                    startActivityForResult(new Intent(context, BoundMeterActivity.class).putExtras(bundle), 2013);
                }
                break;
            case R.id.tv_cml_setPrice:// 设置单价
                // This button is visible only for a bound meter whose meterType is not "0", so
                // meter is set whenever it can be clicked.
                bundle.putString("type", type);
                bundle.putParcelable("meter", meter);
                startActivity(new Intent(context, SetPriceActivity.class).putExtras(bundle));
                break;
            case R.id.tv_rlv_again:
                // Retry reruns refreshData, so an unbound house checks its binding again.
                refreshData();
                break;
        }
    }

    /**
     * Registers the bound meter with the server. It sends the meter number, the binder's name as
     * loginname, the parent house id as houseId, the house id as room_id, and type fixed at "20".
     * It reads meter, so it is reached only through the bound branch of onClick, and a success
     * reloads the list.
     */
    private void requestAddMeter() {
        String url = ApiUrls.ADD_COPY_METER_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(meter.getMeterNo())) {
                jsonObject.put("meterNo", meter.getMeterNo());
            }
            if (StringUtil.isNotEmpty(meter.getUserName())) {
                jsonObject.put("loginname", meter.getUserName());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("houseId", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("room_id", requestData.getHouseId());
            }
            jsonObject.put("type", "20");
            LogUtil.e("TAG------", "超义添加抄表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, true, new HttpCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                LogUtil.e("TAG------", "超义添加抄表返回：" + content);
                loadWaterMeterList();
            }
        });
    }

    /**
     * Switches the header to the bound look using meter. meterType is overwritten only when the
     * meter carries one. refreshData runs while meter is non-null, so it starts the record refresh
     * rather than another binding query.
     */
    private void showMeterInfo() {
        copyMeterText.setText("抄表");
        if (StringUtil.isNotEmpty(meter.getMeterType())) {
            meterType = meter.getMeterType();
        }
        // The price button appears only for a known type other than "0".
        if (StringUtil.isNotEmpty(meterType) && !"0".equals(meterType)) {
            setPriceText.setVisibility(View.VISIBLE);
        }
        refreshData();
        // "0" is labelled non-smart and "1" to "3" get brand labels; any other value leaves the
        // placeholder text.
        if (StringUtil.isNotEmpty(meterType)) {
            if ("0".equals(meterType)) {
                brandText.setText("非智能");
            } else if ("1".equals(meterType)) {
                brandText.setText("丁盯");
            } else if ("2".equals(meterType)) {
                brandText.setText("超义");
            } else if ("3".equals(meterType)) {
                brandText.setText("蜂电");
            }
        }
        // The price is shown with a per-ton suffix only when the meter has one.
        if (StringUtil.isNotEmpty(meter.getPrice())) priceText.setText(meter.getPrice() + "元/吨");
        // Name and ct are joined with four spaces only when both exist: name A and ct B give "A
        // B", and ct alone gives "B".
        if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
            String userName = "";
            if (StringUtil.isNotEmpty(meter.getUserName())) userName = meter.getUserName();
            String ct = "";
            if (StringUtil.isNotEmpty(meter.getCt()))
                ct = StringUtil.isNotEmpty(meter.getUserName()) ? "    " + meter.getCt() : meter.getCt();
            boundMeterText.setText(userName + ct);
        }
    }

    public int getRecordCount() {
        // Returns 0 when records is null.
        return records == null ? 0 : records.size();
    }

    /**
     * Sends the non-empty house ids and type. A success whose result parses to a Meter stores it,
     * sets meterBound and returns before finishRefresh, because showMeterInfo goes on to start the
     * record refresh. Every other outcome just stops the refresh.
     */
    public void queryMeterBound() {
        String url = ApiUrls.CHECK_METER_BOUND_URL;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("houseId", requestData.getHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("parentHouseId", requestData.getParentHouseId());
            }
            jsonObject.put("type", type);
            LogUtil.e("TAG------", "查看是否绑表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                LogUtil.e("TAG------", "查看是否绑表返回：" + content);
                JSONObject jsonObject = JSON.parseObject(content);
                // The raw JSON is checked first, so a response without a result object counts as
                // not bound.
                if (jsonObject.getJSONObject("result") != null) {
                    ResultObj<Meter> meterResultObj = JSON.parseObject(content, new TypeToken<ResultObj<Meter>>() {
                    }.getType());
                    if (meterResultObj.getResult() != null) {
                        meter = meterResultObj.getResult();
                        meterBound = true;
                        showMeterInfo();
                        return;
                    }
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Clears meter, flag and type so the next refreshData checks binding again. It empties the
     * list in place and restores the header placeholders and the bind label.
     */
    public void resetMeterInfo() {
        meterBound = false;
        meter = null;
        meterType = null;
        records.clear();
        refreshLayout.setNewData(records);
        brandText.setText("品牌");
        priceText.setText("价格");
        boundMeterText.setText("挷表人    挷表时间");
        copyMeterText.setText("挷表");
        setPriceText.setVisibility(View.GONE);
        updateEmptyView();
    }


    /**
     * Only meterType "2" sets a URL and the meter parameters (meter number as eleid, parent house
     * as house_id, house as room_id); for any other type url stays empty. Login fields are added
     * from the current user when one exists.
     */
    public String loadWaterMeterList() {// 刷新智能表抄表记录
        String url = "";
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        if ("1".equals(meterType)) {// 丁盯
        } else if ("2".equals(meterType)) {// 超义
            url = ApiUrls.SUPER_METER_RECORD_LIST_URL;
            params.addBodyParameter("eleid", meter.getMeterNo());
            params.addBodyParameter("type", "20");
            if (StringUtil.isNotEmpty(requestData.getParentHouseId()))
                params.addBodyParameter("house_id", requestData.getParentHouseId());
            if (StringUtil.isNotEmpty(requestData.getHouseId()))
                params.addBodyParameter("room_id", requestData.getHouseId());
        } else if ("3".equals(meterType)) {// 蜂电
        }
        User user = BaseApplication.getCurrentUser();
        if (user != null) {
            if (StringUtil.isNotEmpty(user.getToken())) {
                params.addBodyParameter("token", user.getToken());
            }
            if (StringUtil.isNotEmpty(user.getGcid())) {
                params.addBodyParameter("gcid", user.getGcid());
            }
            if (StringUtil.isNotEmpty(user.getId())) {
                params.addBodyParameter("userid", user.getId());
            }
        }
        LogUtil.e("TAG------", "水表抄表列表参数：" + params.toString());
        LogUtil.e("TAG------", "水表抄表列表URL：" + url);

        com.lidroid.xutils.HttpUtils request = new com.lidroid.xutils.HttpUtils();
        // Responses are cached for 60000 ms, that is 60 s.
        request.configCurrentHttpCacheExpiry(60000L);
        request.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                // Stored before the activity check, so the body is kept even after the fragment
                // has left its activity.
                responseText = responseInfo.result;
                if (getActivity() == null) return;
                LogUtil.e("TAG------", "水表抄表列表返回：" + responseText);
                // Records are parsed only when Utils.getResultCode accepts the body; otherwise the
                // refresh stops and the old rows stay.
                if (Utils.getResultCode(context, responseText)) {
                    ResultArray<Record> recordArray = JSON.parseObject(responseText, new TypeToken<ResultArray<Record>>() {
                    }.getType());
                    List<Record> resultList = recordArray.getResultList();
                    if (resultList != null) {
                        records = resultList;
                        refreshLayout.setNewData(records);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.handleResult(recordArray.getResult());
                } else {
                    refreshLayout.finishRefresh();
                }
                updateEmptyView();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String strMsg) {
                LogUtil.e("TAG------", "水表抄表列表失败：" + strMsg);
                if (getActivity() == null) return;
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyView();
            }
        });
        // xUtils send returns before its callback runs, so this is the responseText left by an
        // earlier response, not by this request.
        return responseText;
    }
}
