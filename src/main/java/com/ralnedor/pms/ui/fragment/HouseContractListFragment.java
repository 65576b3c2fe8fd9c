/*
 * Shows a pull-to-refresh, paged list of owner contracts from a single endpoint, filtered by
 * houseFilter and likeName with statusType fixed at 0. initData creates the adapter over the
 * contracts list and registers this fragment as the refresh, load-more and item-click listener.
 * Nothing loads on its own, so callers start loading with startRefresh. A refresh replaces
 * contracts, load-more appends through the adapter, and tapping a row opens the owner contract
 * details screen.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.YeZhuHtEntity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.OwnerContractAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HouseContractListFragment extends BaseFragment implements View.OnClickListener,
		PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

	private PullRefreshSwipeRefreshLayout refreshLayout;
	private List<YeZhuHtEntity> contracts = new ArrayList<>();
	private OwnerContractAdapter contractAdapter;
	private String likeName = "";
	private String houseId = "";
	private String houseFilter = "";


	@Override
	protected int getLayoutId() {
		return R.layout.pull_refresh_load_more_recycle_view;
	}

	@Override
	protected void initView() {
		refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
	}

	@Override
	protected void initRootView() {

	}

	public void onFilterChanged(String houseFilter) {

	}


	public void startRefresh() {
		if (refreshLayout != null)
			refreshLayout.autoRefresh();
	}

	/**
	 * Counts appended pages too, because setNewData hands the adapter this same list and addData
	 * grows it.
	 */
	public int getContractCount() {
		return contracts.size();
	}

	/**
	 * Always requests page 1 with 10 rows. The houseId key carries houseFilter, the parent house.
	 */
	private void refreshContracts() {
		String requestUrl = ApiUrls.HOUSE_OWNER_CONTRACT_LIST;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("statusType", 0);
		jsonObject.put("houseId", houseFilter);
		jsonObject.put("likeName", likeName);
		jsonObject.put("pageNo", "1");
		jsonObject.put("pageSize", "10");
		AbHttpManager.getInstance().post(getActivity(), requestUrl, jsonObject, false, new HttpCallback() {
			@Override
			public void onFailure(String errorMsg) {
				if (getActivity() == null) return;
				updateBackgroundVisibility();
				refreshLayout.finishRefresh();
				ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
			}

			@Override
			public void onSuccess(String content) {
				if (getActivity() == null) return;
				// The reply is parsed as a ResultArray of YeZhuHtEntity, using a Gson TypeToken to
				// supply the generic type to fastjson.
				ResultArray<YeZhuHtEntity> resultArray = JSON.parseObject(content, new TypeToken<ResultArray
						<YeZhuHtEntity>>() {
				}.getType());
				List<YeZhuHtEntity> entities = resultArray.getResultList();
				if (entities != null) {
					contracts = entities;
				} else {
					// A null resultList becomes an empty list, so old rows are cleared and the
					// background sees size 0.
					contracts = new ArrayList<>();
				}
				contractAdapter.setNewData(contracts);
				refreshLayout.finishRefresh();
				// The layout's handleResult gets the reply's result field after the refresh
				// indicator is stopped.
				refreshLayout.handleResult(resultArray.getResult());
				updateBackgroundVisibility();
			}
		});
	}

	/**
	 * Appends the page held by the refresh layout, with the same filters as refresh.
	 */
	private void loadMoreContracts() {
		String requestUrl = ApiUrls.HOUSE_OWNER_CONTRACT_LIST;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("statusType", 0);
		jsonObject.put("houseId", houseFilter);
		jsonObject.put("likeName", likeName);
		jsonObject.put("pageNo", refreshLayout.getPageNo());
		jsonObject.put("pageSize", "10");
		AbHttpManager.getInstance().post(getActivity(), requestUrl, jsonObject, false, new HttpCallback() {
			@Override
			public void onFailure(String errorMsg) {
				if (getActivity() == null) return;
				refreshLayout.finishLoadMore();
				ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
			}

			@Override
			public void onSuccess(String content) {
				if (getActivity() == null) return;
				ResultArray<YeZhuHtEntity> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<YeZhuHtEntity>>() {
				}.getType());
				List<YeZhuHtEntity> entities = resultArray.getResultList();
				// the Collection cast selects the appending overload
				if (entities != null) contractAdapter.addData(entities);
				refreshLayout.finishLoadMore();
				refreshLayout.handleResult(resultArray.getResult());
			}
		});
	}

	private void updateBackgroundVisibility() {
		// The background follows the size of contracts, which a refresh resets and load-more grows
		// through the adapter.
		Utils.listBackgroundVisible(contracts.size(), findView(R.id.ll_rlv_background), "客户");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_rlv_again:
				startRefresh();
				break;
		}
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	/**
	 * Sent under the houseId key by refresh and load-more.
	 */
	public void setHouseFilter(String houseFilter) {
		this.houseFilter = houseFilter;
	}

	@Override
	protected void initOnClickListener() {
		findView(R.id.tv_rlv_again).setOnClickListener(this);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The row's status is turned into a String with String.valueOf before it goes into the
		// bundle. openEntry is "0" here.
		YeZhuHtEntity contract = (YeZhuHtEntity) adapter.getData().get(position);
		Bundle bundle = new Bundle();
		bundle.putString("openEntry", "0");
		bundle.putString("pactId", contract.getId());
		bundle.putString("auditStatus", String.valueOf(contract.getStatus()));
		// The details screen is started through context, not the fragment, so no result comes back
		// here.
		context.startActivity(new Intent(context, OwnerContractDetailsActivity.class).putExtras(bundle));
	}

	@Override
	public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
		refreshContracts();
	}

	@Override
	public void onLoadMore(SwipeRefreshLayout refreshLayout) {
		loadMoreContracts();
	}

	@Override
	protected void initData() {
		updateBackgroundVisibility();
		refreshLayout.setLayoutManager(new LinearLayoutManager(context));
		// The adapter wraps the still-empty contracts list. No request is made here, so the list
		// stays empty until startRefresh or a pull gesture.
		contractAdapter = new OwnerContractAdapter(getActivity(), contracts);
		refreshLayout.setAdapter(contractAdapter);
		refreshLayout.setOnRefreshLoadMoreListener(this);
		refreshLayout.setOnItemClickListener(this);
	}
}
