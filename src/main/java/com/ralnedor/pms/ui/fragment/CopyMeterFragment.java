/*
 * Shows the meter bound to a house or room as a header card, above a pull-to-refresh list of
 * meter-reading records. The host calls setRequestData and then refreshData. With no meter loaded,
 * queryBindStatus asks whether one is bound. A bound meter is stored, and bindMeterInfo fills the
 * header and starts a refresh. onRefreshRequest then loads records with loadRecords for meter type
 * "0" or with loadMeterList for the other types. The header's action button opens the bind screen
 * when no meter is bound; otherwise it starts a reading, and for types "1" and "2" the list is
 * reloaded afterwards.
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
import com.ralnedor.pms.adapter.RecordAdapter2;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields meter, meterType, hasMeter and records are shared by the callbacks below. resetView
 * returns them to the unbound state.
 */
public class CopyMeterFragment extends BaseFragment implements View.OnClickListener, PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private PullRefreshSwipeRefreshLayout refreshLayout;
    private RelativeLayout meterInfoLayout;
    private ImageView iconView;
    private TextView priceView;
    private TextView addressView;
    private TextView boundMeterView;
    private TextView brandView;
    private TextView setPriceView;
    private TextView copyMeterView;

    /**
     * Supplies the house and parent-house ids sent with every request. The network methods
     * dereference it without a null check, so setRequestData must run before refreshData or any
     * refresh.
     */
    private CopyMeterRequestData requestData;
    private Context context;
    /**
     * Starts as an empty list, and loaders replace it only with non-null lists, so updateEmptyView
     * can call size() on it safely.
     */
    private List<Record> records = new ArrayList<>();
    /**
     * Set to true only when queryBindStatus receives a meter and back to false only by resetView.
     * It decides whether clicks open meter screens or the bind screen.
     */
    private boolean hasMeter = false;
    private Meter meter;
    /**
     * Copied from the bound meter in bindMeterInfo. It picks the loader in onRefreshRequest and
     * onLoadMore and the reading path in onClick.
     */
    private String meterType;
    /**
     * Sent as the type in the bind check and passed in the bundles for the meter, price and bind
     * screens.
     */
    private String typeCode = "40";
    /**
     * Written by the loadMeterList success callback, which stores the raw body there before
     * checking that the fragment is attached.
     */
    private String lastResponse =null;

    /**
     * Posts a record-list query built from the bound meter for types "1" and "2", or with only the
     * meter number for type "3". The callbacks refresh the list and the empty view. Because send
     * completes through callbacks, the returned value is whatever lastResponse held when send
     * returned, not this request's reply.
     */
    public String loadMeterList() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        String url = "";
        // Type "1" sends the meter brand as manufactory. Type "2" sends a fixed type of "40"
        // instead. Both add house_id and room_id only when those ids are non-empty.
        if ("1".equals(meterType)) {
            url = ApiUrls.ELE_METER_RECORD_LIST;
            params.addBodyParameter("eleid", meter.getMeterNo());
            params.addBodyParameter("loginname", meter.getUserName());
            params.addBodyParameter("manufactory", meter.getBrand());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                params.addBodyParameter("house_id", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                params.addBodyParameter("room_id", requestData.getHouseId());
            }
        } else if ("2".equals(meterType)) {
            url = ApiUrls.SUPER_METER_RECORD_LIST;
            params.addBodyParameter("eleid", meter.getMeterNo());
            params.addBodyParameter("loginname", meter.getUserName());
            params.addBodyParameter("type", "40");
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                params.addBodyParameter("house_id", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                params.addBodyParameter("room_id", requestData.getHouseId());
            }
        } else if ("3".equals(meterType)) {
            params.addBodyParameter("meterno", meter.getMeterNo());
        }

        // Token, gcid and userid are added only if a user is logged in and each value is
        // non-empty.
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
        LogUtil.e("TAG------", "水表抄表列表URL：" + url);
        com.lidroid.xutils.HttpUtils client = new com.lidroid.xutils.HttpUtils();
        // Sets a cache expiry of 60000 ms, one minute, on this client.
        client.configCurrentHttpCacheExpiry(60000L);
        client.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params, new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
                lastResponse = response.result;
                // Stops if the fragment has been detached, because refreshLayout and the toasts
                // need a live activity.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "水表抄表列表返回：" + lastResponse);
                // Only responses that Utils.getResultCode accepts are parsed. Any other reply only
                // ends the refresh animation.
                if (Utils.getResultCode(context, lastResponse)) {
                    // The Gson TypeToken supplies the generic ResultArray<Record> type, which
                    // fastjson uses for parsing.
                    ResultArray<Record> resultArray = JSON.parseObject(lastResponse, new TypeToken<ResultArray<Record>>() {}.getType());
                    List<Record> list = resultArray.getResultList();
                    if (list != null) {
                        // Replaces the records reference rather than clearing it, so the adapter
                        // and updateEmptyView see the new list.
                        records = list;
                        refreshLayout.setNewData(records);
                    }
                    // finishRefresh runs whether or not the list was null, so the spinner always
                    // stops. handleResult then takes the paging result.
                    refreshLayout.finishRefresh();
                    refreshLayout.handleResult(resultArray.getResult());
                } else {
                    refreshLayout.finishRefresh();
                }
                updateEmptyView();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            // On a network failure, shows a toast, stops the spinner and recomputes the empty view
            // from the records already held.
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                LogUtil.e("TAG------", "水表抄表列表失败：" + msg);
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyView();
            }

            @Override
            public void onStart() {

            }
        });
        return lastResponse;
    }

    /**
     * Asks the server whether a meter is bound for the current house or room. On success with a
     * meter, it stores it and hands off to bindMeterInfo, which starts the record refresh.
     * Otherwise it only ends the refresh and updates the empty view, leaving meter and hasMeter
     * unchanged.
     */
    public void queryBindStatus() {
        String url = ApiUrls.CHECK_BIND_METER;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("houseId", requestData.getHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("parentHouseId", requestData.getParentHouseId());
            }
            // Runs after the optional ids, so the type is always present even when both ids are
            // empty.
            jsonObject.put("type", typeCode);
            LogUtil.e("TAG------", "查看是否绑表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "查看是否绑表返回：" + response);
                // Parses once untyped to test that a result object exists, and only then parses
                // into ResultObj<Meter>. A reply without "result" skips typed parsing.
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                if (result != null) {
                    ResultObj<Meter> resultObj = JSON.parseObject(response, new TypeToken<ResultObj<Meter>>() {}.getType());
                    if (resultObj.getResult() != null) {
                        meter = resultObj.getResult();
                        // Returns right after bindMeterInfo, because the refresh it starts ends
                        // the spinner and updates the empty view itself.
                        hasMeter = true;
                        bindMeterInfo();
                        return;
                    }
                }
                // Reached when no meter came back. The list stays empty and the header keeps its
                // unbound text.
                refreshLayout.finishRefresh();
                updateEmptyView();
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                updateEmptyView();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_refresh_load_more_recycle_view;
    }

    @Override
    protected void initView() {
        refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    /**
     * One listener serves the retry view, the header card, the price button and the action button.
     * A fresh bundle is built for each click.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // The retry view shown with an empty list restarts the same refresh as a pull-down.
            case R.id.tv_rlv_again:
                refreshLayout.autoRefresh();
                break;
            // Opens meter details only once a meter is bound. Otherwise it shows a toast asking
            // the user to bind one.
            case R.id.rl_cml_meter_info:
                if (hasMeter) {
                    bundle.putString("type", typeCode);
                    bundle.putParcelable("meter", meter);
                    startActivity(new Intent(context, MeterDetailsActivity.class).putExtras(bundle));
                } else {
                    ToastUtil.showToast("请先挷表!");
                }
                break;
            // This button is visible only after bindMeterInfo has seen a non-empty type other than
            // "0", so a meter has been set by then.
            case R.id.tv_cml_setPrice:
                bundle.putString("type", typeCode);
                bundle.putParcelable("meter", meter);
                startActivity(new Intent(context, SetPriceActivity.class).putExtras(bundle));
                break;
            // The same button binds or reads. Its text is set to the bind label while unbound and
            // to the reading label by bindMeterInfo.
            case R.id.tv_cml_copyMeter:
                if (hasMeter) {
                    if ("0".equals(meterType)) {// 非智能表
                        bundle.putString("type", typeCode);
                        bundle.putParcelable("meter", meter);
                        startActivity(new Intent(context, CopyMeterDetailsActivity.class).putExtras(bundle));
                    } else if ("1".equals(meterType)) {// 丁盯
                        readEleMeter();
                    } else if ("2".equals(meterType)) {// 超义
                        readSuperMeter();
                    }
                } else {
                    // Passes the ids the bind screen needs, then starts it for a result with
                    // request code 2013.
                    bundle.putString("type", typeCode);
                    bundle.putString("parentId", requestData.getParentHouseId());
                    bundle.putString("houseId", requestData.getHouseId());
                    startActivityForResult(new Intent(context, BoundMeterActivity.class).putExtras(bundle), 2013);
                }

                break;
        }
    }

    /**
     * Posts a reading request for a type "2" meter and reloads the record list on success. A
     * failure is ignored, and the list stays as it was.
     */
    private void readSuperMeter() {
        String url = ApiUrls.READ_SUPER_METER;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(meter.getMeterNo())) {
                jsonObject.put("meterNo", meter.getMeterNo());
            }
            if (StringUtil.isNotEmpty(meter.getUserName())) {
                jsonObject.put("loginname", meter.getUserName());
            }
            // The keys here differ from queryBindStatus: the parent-house id is sent as houseId
            // and the room id as room_id.
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("houseId", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("room_id", requestData.getHouseId());
            }
            jsonObject.put("type", "40");
            LogUtil.e("TAG------", "超义抄表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both reading requests pass true as the fourth argument, while list and bind queries pass
        // false.
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "超义抄表返回：" + response);
                // Reloads through loadMeterList, which for type "2" goes to the record-list
                // address.
                loadMeterList();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 抄丁盯表
     */
    private void readEleMeter() {
        // Sends only the meter number, as eleid, and the login name, each only when non-empty. The
        // house ids are not added here.
        String url = ApiUrls.READ_ELE_METER;
        JSONObject jsonObject = new JSONObject();
        try {
            if (StringUtil.isNotEmpty(meter.getMeterNo())) {
                jsonObject.put("eleid", meter.getMeterNo());
            }
            if (StringUtil.isNotEmpty(meter.getUserName())) {
                jsonObject.put("loginname", meter.getUserName());
            }
            LogUtil.e("TAG------", "丁盯电表抄表URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), url, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("TAG------", "丁盯电表抄表返回：" + response);
                // A successful reading is followed by a full list reload. As in readSuperMeter, a
                // failure does nothing.
                loadMeterList();
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
        // Type "0" lists come from the paged record request. Every other value, including null,
        // goes to loadMeterList.
        if ("0".equals(meterType)) {
            loadRecords();
        } else {
            loadMeterList();
        }
    }

    @Override
    public void onLoadMore(SwipeRefreshLayout refreshLayout) {
        // Only type "0" pages through the record request; other types only close the footer.
        if ("0".equals(meterType)) {
            loadMoreRecords();
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * The header views are found here by bindViews, so initOnClickListener and bindMeterInfo depend on
     * this having run. The adapter starts with the current records list.
     */
    @Override
    protected void initData() {
        // Runs first, before any request, so the empty background matches the initially empty
        // records.
        updateEmptyView();
        refreshLayout.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<Record, BaseViewHolder> recordAdapter = new RecordAdapter2(context, meterType, R.layout.item_copymeter, records);
        refreshLayout.setAdapter(recordAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setOnItemClickListener(this);
        View headerView = View.inflate(getActivity(), R.layout.fragment_copymeter_list, null);
        recordAdapter.setHeaderView(headerView);
        this.bindViews(headerView);

        // Sets the unbound look of the header. bindMeterInfo changes it later, and resetView
        // restores it.
        setPriceView.setVisibility(View.GONE);
        copyMeterView.setText("挷表");
        iconView.setImageResource(R.drawable.electric_meter);
        // This is the only place that checks requestData for null, because the fragment may be
        // built before setRequestData runs.
        if (requestData != null && StringUtil.isNotEmpty(requestData.getAddress())) {
            addressView.setText(requestData.getAddress());
        }
    }

    @Override
    protected void initRootView() {
        // Stores the activity as the context used by the adapter, intents and result checks.
        context = getActivity();
    }

    @Override
    protected void initOnClickListener() {
        // The retry view is looked up from the fragment root, and the other three views come from
        // the header inflated in initData.
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        setPriceView.setOnClickListener(this);
        copyMeterView.setOnClickListener(this);
        meterInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Returns 0 when records is null, so callers need not check for null.
     */
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Requests the first page, with page 1 and size 10, for type "0" meters. It replaces the list
     * and lets handleResult set up paging for loadMoreRecords.
     */
    private void loadRecords() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("meterType", "40");
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("houseId", requestData.getHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("houseParentId", requestData.getParentHouseId());
            }
            // The page is always "1" here; loadMoreRecords reads the next page number from
            // refreshLayout instead.
            jsonObject.put("pageNo", "1");
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), ApiUrls.METER_RECORD_LIST, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                // The reply is parsed directly, with no Utils.getResultCode check.
                ResultArray<Record> record = JSON.parseObject(response, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> list = record.getResultList();
                if (list != null) {
                    // A null list keeps the earlier records, but the spinner is still stopped and
                    // the paging result still applied.
                    records = list;
                    refreshLayout.setNewData(records);
                }
                refreshLayout.finishRefresh();
                refreshLayout.handleResult(record.getResult());
                updateEmptyView();
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                refreshLayout.finishRefresh();
                updateEmptyView();
            }
        });
    }

    private void loadMoreRecords() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("meterType", "40");
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                jsonObject.put("houseId", requestData.getHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                jsonObject.put("houseParentId", requestData.getParentHouseId());
            }
            // The next page number is kept by refreshLayout and updated from each response through
            // handleResult.
            jsonObject.put("pageNo", refreshLayout.getPageNo());
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(getActivity(), ApiUrls.METER_RECORD_LIST, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                ResultArray<Record> resultArray = JSON.parseObject(response, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> list = resultArray.getResultList();
                if (list != null) {
                    // Appends through refreshLayout only; the records field and the empty view are
                    // not updated here.
                    refreshLayout.addData(list);
                }
                // The footer is closed before handleResult, on success and on failure alike.
                refreshLayout.finishLoadMore();
                refreshLayout.handleResult(resultArray.getResult());
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    private void updateEmptyView() {
        // Passes the record count to Utils.listBackgroundVisible with the background view and a
        // label, so an empty list shows the background.
        Utils.listBackgroundVisible(records.size(), findView(R.id.ll_rlv_background), "抄表");
    }

    /**
     * Clears the meter, its type and the binding flag, empties the list in place and restores the
     * unbound header. After this, refreshData checks the binding again because meter is null.
     */
    public void resetView() {
        hasMeter = false;
        meter = null;
        meterType = null;
        // Clears the list in place, so whatever list records refers to is emptied before it is
        // handed back to the adapter.
        records.clear();
        refreshLayout.setNewData(records);
        brandView.setText("品牌");
        priceView.setText("价格");
        boundMeterView.setText("挷表人    挷表时间");
        copyMeterView.setText("挷表");
        setPriceView.setVisibility(View.GONE);
        updateEmptyView();
    }

    /**
     * All header views come from the inflated header, not the fragment root. initOnClickListener
     * and bindMeterInfo need these fields set.
     */
    private void bindViews(View view) {
        meterInfoLayout = view.findViewById(R.id.rl_cml_meter_info);
        iconView = view.findViewById(R.id.iv_cml_icon);
        addressView = view.findViewById(R.id.tv_cml_address);
        brandView = view.findViewById(R.id.tv_cml_brand);
        priceView = view.findViewById(R.id.tv_cml_price_number);
        boundMeterView = view.findViewById(R.id.tv_cml_boundMeter);
        setPriceView = view.findViewById(R.id.tv_cml_setPrice);
        copyMeterView = view.findViewById(R.id.tv_cml_copyMeter);
    }

    private void bindMeterInfo() {
        // Switches the action button from binding to reading now that a meter is bound.
        copyMeterView.setText("抄表");
        // An empty type from the server keeps the earlier meterType value.
        if (StringUtil.isNotEmpty(meter.getMeterType())) {
            meterType = meter.getMeterType();
        }
        // The price button appears for any known type except "0".
        if (StringUtil.isNotEmpty(meterType) && !"0".equals(meterType)) {
            setPriceView.setVisibility(View.VISIBLE);
        }
        // meterType is assigned above this line so that the refresh started here goes to the right
        // loader.
        refreshLayout.autoRefresh();
        if (StringUtil.isNotEmpty(meterType)) {
            if ("0".equals(meterType)) {// 非智能表
                brandView.setText("非智能");
            } else if ("1".equals(meterType)) {// 丁盯
                brandView.setText("丁盯");
            } else if ("2".equals(meterType)) {// 超义
                brandView.setText("超义");
            } else if ("3".equals(meterType)) {// 蜂电
                brandView.setText("蜂电");
            }
        }

        // The price is shown with a per-unit suffix only when present; otherwise the placeholder
        // text stays.
        if (StringUtil.isNotEmpty(meter.getPrice())) {
            priceView.setText(meter.getPrice() + "元/度");
        }
        // Joins name and time with four spaces only when both exist: name u1 and time t1 give "u1
        // t1", and t1 alone gives "t1".
        if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
            String name = StringUtil.isNotEmpty(meter.getUserName()) ? meter.getUserName() : "";
            String time = StringUtil.isNotEmpty(meter.getCt()) ? (StringUtil.isNotEmpty(meter.getUserName()) ? "    " + meter.getCt() : meter.getCt()) : "";
            boundMeterView.setText(name + time);
        }
    }

    /**
     * This is the host's entry point. With no meter it checks the binding, which then starts a
     * refresh on success; with a meter it refreshes the records directly.
     */
    public void refreshData() {
        if (meter == null) {
            queryBindStatus();
        }else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Must be called before refreshData, since every request reads ids from this object.
     */
    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }
}
