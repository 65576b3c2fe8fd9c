/*
 * Shows the water meter bound to one house or room as a list header, with that meter's reading
 * records listed below it. The user can pull to refresh and page through records, and can bind a
 * meter, take a reading or open price and detail screens. initData builds the adapter and header
 * and calls refreshData. With no meter yet, refreshData calls fetchMeterInfo. Once a meter
 * arrives, bindMeterInfo calls refreshData again, which starts autoRefresh, and onRefresh then
 * loads records: paged via loadFirstPage for type "0", or as one request via loadRecords.
 * canRequest, meter, meterType and records are shared by all these callbacks.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.CopyMeterRequestData;
import com.ralnedor.pms.bean.Meter;
import com.ralnedor.pms.bean.Record;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.BoundMeterActivity;
import com.ralnedor.pms.ui.activity.CopyMeterActivity;
import com.ralnedor.pms.ui.activity.CopyMeterDetailsActivity;
import com.ralnedor.pms.ui.activity.MeterDetailsActivity;
import com.ralnedor.pms.ui.activity.SetPriceActivity;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.RecordAdapter2;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 水表抄表列表
 */
public class CopyMeterListFragment3 extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set from getActivity in initRootView and used for the adapter, LoadMore and every Intent, so
     * it is only valid once initRootView has run.
     */
    private Context context;
    private RelativeLayout meterInfoLayout;// 设备信息布局
    private ImageView iconImage;// 设备类型图片
    private TextView addressText;// 地址
    private TextView brandText;// 设备品牌
    private TextView priceText;// 设备单价
    private TextView boundMeterText;// 绑表人和绑表时间
    private TextView setPriceText;// 设置价格
    /**
     * One button with two roles: it reads "挷表" (bind) while hasMeter is false and "抄表" (read) once
     * a meter is bound, and onClick picks the action by hasMeter.
     */
    private TextView copyMeterText;// 抄表或挷表按钮

    private RecyclerView recyclerView;// 设备记录列表
    private SmartRefreshLayout refreshLayout;// 设备记录刷新控件
    private RecordAdapter2 adapter;// 设备记录列表适配器
    private LoadMore loadMore;// 设备记录列表分页对象
    /**
     * Handed to the adapter in initData; loadFirstPage and loadRecords replace this reference with
     * the fetched list, and updateEmptyView and getRecordCount read its size.
     */
    private List<Record> records = new ArrayList<>();// 设备记录集

    /**
     * Null until fetchMeterInfo succeeds or after clearMeterInfo; refreshData uses null to choose
     * between fetching the meter and refreshing its records.
     */
    private Meter meter;// 设备信息对象
    private CopyMeterRequestData requestData;// 获取设备时的请求参数
    /**
     * Taken from the meter in bindMeterInfo only when the meter supplies a non-empty value, and
     * not reset by clearMeterInfo; "0" selects manual reading and paging, "1", "2" and "3" select
     * the remote reading and record requests.
     */
    private String meterType;// 设备类型
    private boolean hasMeter = false;// 是否已经绑表
    /**
     * Sent as the "type" extra to every screen opened from onClick; the request bodies write their
     * own literal "10" instead of reading this field.
     */
    private String type = "10";// 接口参数
    /**
     * Set to false when a list request starts and back to true in resetRefresh or resetLoadMore,
     * so onRefresh and onLoadmore refuse to start a second request while one is pending.
     */
    private boolean canRequest = true;// 是否可以发送请求，防止刷新和分页请求时混乱

    /**
     * Ends paging on both the adapter and the refresh layout, used when the meter type has no
     * paging or no more pages remain.
     */
    private void endLoadMore() {
        adapter.loadMoreEnd();
        refreshLayout.finishLoadmore();
    }

    // 提交特殊抄表
    private void submitSpecialCopy() {
        // Used for meter type "2". The parent house id is sent under both "houseId" and
        // "house_id", and the room id as "room_id". On success the host activity is flagged to
        // refresh and the records are reloaded. A failure is ignored.
        String url = ApiUrls.SPECIAL_COPY_METER;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(meter.getMeterNo())) {
            params.put("meterNo", meter.getMeterNo());
        }
        if (StringUtil.isNotEmpty(meter.getUserName())) {
            params.put("loginname", meter.getUserName());
        }
        if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
            params.put("houseId", requestData.getParentHouseId());
            params.put("house_id", requestData.getParentHouseId());
        }
        if (StringUtil.isNotEmpty(requestData.getHouseId())) {
            params.put("room_id", requestData.getHouseId());
        }
        params.put("type", "10");
        AbHttpManager.getInstance().post(getActivity(), url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // The fragment may be detached by the time the response arrives; the cast below
                // also requires the host to be CopyMeterActivity.
                if (getActivity() == null) return;
                ((CopyMeterActivity) getActivity()).setNeedRefresh(true);
                loadRecords();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    // 提交品牌抄表
    private void submitBrandCopy() {
        // Used for meter types "1" and "3": sends the brand as "manufactory" and the meter number
        // as "eleid". Success is handled the same way as submitSpecialCopy.
        String url = ApiUrls.BRAND_COPY_METER;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(meter.getBrand())) {
            params.put("manufactory", meter.getBrand());
        }
        if (StringUtil.isNotEmpty(meter.getUserName())) {
            params.put("loginname", meter.getUserName());
        }
        if (StringUtil.isNotEmpty(meter.getMeterNo())) {
            params.put("eleid", meter.getMeterNo());
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                ((CopyMeterActivity) getActivity()).setNeedRefresh(true);
                loadRecords();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Ends a next-page request: releases canRequest and stops the load-more spinner.
     */
    private void resetLoadMore() {
        canRequest = true;
        refreshLayout.finishLoadmore();
    }

    /**
     * Ends a full reload: releases canRequest, stops the refresh spinner and reopens paging, so a
     * new first page can be followed by load-more again.
     */
    private void resetRefresh() {
        canRequest = true;
        refreshLayout.finishRefresh();
        refreshLayout.setLoadmoreFinished(false);
    }

    // 加载第一页数据
    private void loadFirstPage() {
        // Used only for meter type "0". onRefresh has already cleared canRequest;
        // loadMore.inItData resets paging before its page number is read for this request.
        canRequest = false;
        loadMore.inItData();
        String url = ApiUrls.METER_RECORD_LIST;
        JSONObject params = new JSONObject();
        params.put("meterType", "10");
        if (StringUtil.isNotEmpty(requestData.getHouseId())) {
            params.put("houseId", requestData.getHouseId());
        }
        if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
            params.put("houseParentId", requestData.getParentHouseId());
        }
        // Page number comes from loadMore and page size is fixed at ten, so page two asks for
        // records 11 to 20.
        params.put("pageNo", loadMore.getPageNo());
        params.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                ResultArray<Record> result = JSON.parseObject(content, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> list = result.getResultList();
                if (list != null) {
                    // A null list keeps the previous records on screen; otherwise the fetched page
                    // replaces the whole list.
                    records = list;
                    adapter.setNewData(records);
                }
                // Hands the response's result value to loadMore, whose isLoad is what onLoadmore
                // checks before fetching another page.
                loadMore.isComplete(result.getResult());
                updateEmptyView();
                resetRefresh();
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
                updateEmptyView();
                resetRefresh();
            }
        });
    }

    /**
     * Same request body as loadFirstPage but without resetting loadMore, and the page is appended
     * with addData rather than replacing records; onLoadmore has already cleared canRequest before
     * calling it.
     */
    private void loadNextPage() {
        String url = ApiUrls.METER_RECORD_LIST;
        JSONObject params = new JSONObject();
        params.put("meterType", "10");
        if (StringUtil.isNotEmpty(requestData.getHouseId())) {
            params.put("houseId", requestData.getHouseId());
        }
        if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
            params.put("houseParentId", requestData.getParentHouseId());
        }
        params.put("pageNo", loadMore.getPageNo());
        params.put("pageSize", "10");
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                ResultArray<Record> result = JSON.parseObject(content, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> list = result.getResultList();
                if (list != null) {
                    adapter.addData(list);
                }
                loadMore.isComplete(result.getResult());
                resetLoadMore();
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                resetLoadMore();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    /**
     * Shows or hides the "抄表" empty background according to how many records are held.
     */
    private void updateEmptyView() {
        Utils.listBackgroundVisible(records.size(), findView(R.id.ll_rlv_background), "抄表");
    }

    // 绑定设备信息
    private void bindMeterInfo() {
        // Switches the header to the bound state. meterType is updated only when the meter
        // provides one, and the price button is hidden for any type other than "0".
        copyMeterText.setText("抄表");
        if (StringUtil.isNotEmpty(meter.getMeterType())) {
            meterType = meter.getMeterType();
        }
        if (StringUtil.isNotEmpty(meterType) && !"0".equals(meterType)) {// 只有非智能设备可以设置价格
            setPriceText.setVisibility(View.GONE);
        }
        // meter was assigned just before this call, so refreshData takes the autoRefresh branch
        // and loads records instead of fetching the meter again.
        refreshData();// 加载抄表记录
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
        if (StringUtil.isNotEmpty(meter.getPrice())) {
            priceText.setText(meter.getPrice() + "元/吨");
        }
        if (StringUtil.isNotEmpty(meter.getUserName()) || StringUtil.isNotEmpty(meter.getCt())) {
            String name = StringUtil.isNotEmpty(meter.getUserName()) ? meter.getUserName() : "";
            // The bind time is separated from the user name by four spaces only when both are
            // present, e.g. user "A" with time "T" gives "A    T", and time alone gives "T".
            String ct = StringUtil.isNotEmpty(meter.getCt()) ? (StringUtil.isNotEmpty(meter.getUserName()) ? "    " + meter.getCt() : meter.getCt()) : "";
            boundMeterText.setText(name + ct);
        }
    }

    // 从网络获取设备信息
    public void fetchMeterInfo() {
        // Asks for the meter of the current house and parent house. A null result means no meter
        // is bound: the header keeps its unbound defaults and only the refresh state is reset.
        String url = ApiUrls.METER_INFO;
        JSONObject params = new JSONObject();
        if (StringUtil.isNotEmpty(requestData.getHouseId())) {
            params.put("houseId", requestData.getHouseId());
        }
        if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
            params.put("parentHouseId", requestData.getParentHouseId());
        }
        params.put("type", "10");
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                ResultObj<Meter> result = JSON.parseObject(content, new TypeToken<ResultObj<Meter>>() {
                }.getType());
                if (result.getResult() != null) {
                    meter = result.getResult();
                    hasMeter = true;
                    bindMeterInfo();
                } else {
                    // Also restores canRequest, since no record load will follow to do it.
                    resetRefresh();
                }
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                resetRefresh();
            }
        });
    }

    // 清除设备信息并恢复界面
    public void clearMeterInfo() {
        // Returns the header and list to the unbound state: the button reads bind again, the price
        // button is hidden and the empty background is re-evaluated. meterType keeps its last
        // value.
        hasMeter = false;
        meter = null;
        records.clear();
        adapter.notifyDataSetChanged();
        brandText.setText("品牌");
        priceText.setText("价格");
        boundMeterText.setText("挷表人    挷表时间");
        copyMeterText.setText("挷表");
        setPriceText.setVisibility(View.GONE);
        updateEmptyView();
    }

    // 加载设备记录
    public void loadRecords() {
        // Chooses the record endpoint by meterType. Types "1" and "3" share the brand endpoint and
        // its parameters. Type "2" uses the special endpoint, sends "type" and sends the parent id
        // under two keys. Records come back in one request with no page number, and onLoadmore
        // ends paging for these types.
        String url = "";
        JSONObject params = new JSONObject();
        if ("1".equals(meterType)) {// 丁盯
            url = ApiUrls.BRAND_METER_RECORDS;
            params.put("eleid", meter.getMeterNo());
            params.put("loginname", meter.getUserName());
            params.put("manufactory", meter.getBrand());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                params.put("house_id", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                params.put("room_id", requestData.getHouseId());
            }
        } else if ("2".equals(meterType)) {// 超义
            url = ApiUrls.SPECIAL_METER_RECORDS;
            params.put("loginname", meter.getUserName());
            params.put("eleid", meter.getMeterNo());
            params.put("type", "10");
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                params.put("house_id", requestData.getParentHouseId());
                params.put("houseId", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                params.put("room_id", requestData.getHouseId());
            }
        } else if ("3".equals(meterType)) {// 蜂电
            url = ApiUrls.BRAND_METER_RECORDS;
            params.put("eleid", meter.getMeterNo());
            params.put("loginname", meter.getUserName());
            params.put("manufactory", meter.getBrand());
            if (StringUtil.isNotEmpty(requestData.getParentHouseId())) {
                params.put("house_id", requestData.getParentHouseId());
            }
            if (StringUtil.isNotEmpty(requestData.getHouseId())) {
                params.put("room_id", requestData.getHouseId());
            }
        }
        AbHttpManager.getInstance().post(getActivity(), url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (getActivity() == null) return;
                ResultArray<Record> result = JSON.parseObject(content, new TypeToken<ResultArray<Record>>() {
                }.getType());
                List<Record> list = result.getResultList();
                if (list != null) {
                    records = list;
                    adapter.setNewData(records);
                }
                // Same completion as loadFirstPage: replace the list, update loadMore and the
                // empty view, then release canRequest through resetRefresh.
                loadMore.isComplete(result.getResult());
                updateEmptyView();
                resetRefresh();
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null) return;
                updateEmptyView();
                resetRefresh();
                ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
            }
        });
    }

    @Override
    public void onClick(View view) {

        // One bundle is filled per click and only for the branch that opens a screen.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_cml_meter_info:// 设备信息
                // Details need a meter object, so an unbound house only gets a prompt to bind
                // first.
                if (hasMeter) {// 已绑表，查看设备详情
                    bundle.putString("type", type);
                    bundle.putParcelable("meter", meter);
                    startActivity(new Intent(context, MeterDetailsActivity.class).putExtras(bundle));
                } else {// 未绑表
                    ToastUtil.showToast("请先挷表!");
                }
                break;
            case R.id.tv_cml_setPrice:// 设置价格
                bundle.putString("type", type);
                bundle.putParcelable("meter", meter);
                startActivity(new Intent(context, SetPriceActivity.class).putExtras(bundle));
                break;
            case R.id.tv_cml_copyMeter:// 抄表
                if (hasMeter) {// 已绑表
                    // Reading depends on the type: "0" opens a manual entry screen, "1" or "3"
                    // submits a brand reading, "2" a special reading, and any other code does
                    // nothing.
                    if ("0".equals(meterType)) {// 非智能抄表
                        bundle.putString("type", type);
                        bundle.putParcelable("meter", meter);
                        startActivity(new Intent(context, CopyMeterDetailsActivity.class).putExtras(bundle));
                    } else if ("1".equals(meterType) || "3".equals(meterType)) {// 品牌抄表
                        submitBrandCopy();
                    } else if ("2".equals(meterType)) {// 特殊抄表
                        submitSpecialCopy();
                    }
                } else {// 未绑表
                    // Without a meter the same button opens the bind screen with both house ids,
                    // started for a result with request code 2013.
                    bundle.putString("type", type);
                    bundle.putString("parentId", requestData.getParentHouseId());
                    bundle.putString("houseId", requestData.getHouseId());
                    startActivityForResult(new Intent(context, BoundMeterActivity.class).putExtras(bundle), 2013);
                }
                break;
            // Retry button on the empty background; it either fetches the meter or refreshes its
            // records.
            case R.id.tv_rlv_again:// 重新加载
                refreshData();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Only type "0" pages. For example, with more pages left, a connection and no pending
        // request, loadNextPage runs; with a request pending, only the spinner stops; with no
        // pages left, or another type, paging is ended.
        if ("0".equals(meterType)) {// 非智能
            if (loadMore.isLoad()) {
                if (canRequest && Utils.isNetworkAvailable()) {
                    canRequest = false;
                    loadNextPage();
                } else {
                    this.refreshLayout.finishLoadmore();
                }
            } else {
                endLoadMore();
            }
        } else {
            endLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh needs a connection and no request in flight. Otherwise only the spinner stops.
        if (Utils.isNetworkAvailable() && canRequest) {
            canRequest = false;
            // Type "0" restarts paging from the first page; other types reload their full record
            // list.
            if ("0".equals(meterType)) {// 非智能
                loadFirstPage();
            } else {
                loadRecords();
            }
        } else {
            this.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_list_view;
    }

    @Override
    protected void initData() {
        // Evaluated before any request so the empty background is correct while the meter is still
        // loading.
        updateEmptyView();

        loadMore = new LoadMore(context);
        // 初始化列表的相关设置
        recyclerView.setLayoutManager(new LinearLayoutManager(context));// 垂直显示
        // The adapter starts on the same records list, and meterType is whatever value it holds at
        // this point.
        adapter = new RecordAdapter2(context, meterType, R.layout.item_copymeter, records);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        // 监听列表刷新和加载更多
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // 监听item及点击
        adapter.setOnItemClickListener(this);

        // The meter info block is the adapter's header, so its views exist only after this
        // inflation and bindViews; everything that touches them must come after.
        View headerView = View.inflate(getActivity(), R.layout.fragment_copymeter_list, null);
        adapter.setHeaderView(headerView);
        bindViews(headerView);

        // meter is still null here, so this calls fetchMeterInfo, which reads requestData;
        // setRequestData has to be called before initData.
        refreshData();

        // Puts the header in its unbound state: price hidden, button labelled bind, water meter
        // icon, plus the address when one was supplied.
        setPriceText.setVisibility(View.GONE);
        copyMeterText.setText("挷表");
        iconImage.setImageResource(R.drawable.water_meter);
        if (requestData != null && StringUtil.isNotEmpty(requestData.getAddress())) {
            addressText.setText(requestData.getAddress());
        }
    }

    @Override
    protected void initOnClickListener() {
        // Uses header views found by bindViews, so it needs initData to have run first.
        findView(R.id.tv_rlv_again).setOnClickListener(this);
        setPriceText.setOnClickListener(this);
        copyMeterText.setOnClickListener(this);
        meterInfoLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Only the list and refresh layout belong to the fragment's own layout; header views are
        // looked up separately in bindViews.
        recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
    }

    // 未获取设备信息时先获取，否则刷新记录
    public void refreshData() {
        // A null meter means nothing is bound or it is not fetched yet, so the meter is fetched
        // first; otherwise autoRefresh triggers onRefresh, which loads the records.
        if (meter == null) {
            fetchMeterInfo();
        } else {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Returns 0 when records is null; otherwise returns the size of the list currently shown.
     */
    public int getRecordCount() {
        if (records == null) return 0;
        return records.size();
    }

    /**
     * Must run before initData and before any refresh, since fetchMeterInfo, the record loads and
     * the bind screen all read its house ids.
     */
    public void setRequestData(CopyMeterRequestData requestData) {
        this.requestData = requestData;
    }

    @Override
    protected void initRootView() {
        // Runs before initData, which passes this context to LoadMore and the adapter.
        context = getActivity();
    }

    /**
     * Looks views up in the inflated header rather than the fragment root, because the header
     * lives inside the adapter.
     */
    private void bindViews(View headView) {
        meterInfoLayout = headView.findViewById(R.id.rl_cml_meter_info);
        iconImage = headView.findViewById(R.id.iv_cml_icon);
        addressText = headView.findViewById(R.id.tv_cml_address);
        brandText = headView.findViewById(R.id.tv_cml_brand);
        priceText = headView.findViewById(R.id.tv_cml_price_number);
        boundMeterText = headView.findViewById(R.id.tv_cml_boundMeter);
        setPriceText = headView.findViewById(R.id.tv_cml_setPrice);
        copyMeterText = headView.findViewById(R.id.tv_cml_copyMeter);
    }

}
