/*
 * Shows a pull-to-refresh, paged list of contracts for either a tenant or an owner, depending on
 * userType. Callers must call the setters and setAutoRefresh before initData, because setupAdapter
 * reads userType and auditStatus only once there. The layout calls onRefreshRequest and
 * onLoadMore, which post the filters to requestUrl and parse the reply as a ResultArray of Pact or
 * OwnerPact. A refresh replaces the shown list, while load-more appends to it through the adapter.
 * After a refresh, the empty-list background is updated from the current list size.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.OwnerPactAdapter;
import com.ralnedor.pms.adapter.PactAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContractListFragment extends BaseFragment implements View.OnClickListener,
		PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {
	private List<OwnerPact> ownerPacts = new ArrayList<>();
	private List<Pact> tenantPacts = new ArrayList<>();
	private OwnerPactAdapter ownerAdapter;
	private boolean autoRefresh = false;
	private PactAdapter tenantAdapter;
	private PullRefreshSwipeRefreshLayout refreshLayout;
	/**
	 * Tenant endpoint by default, so a userType other than "tenant" or "owner" leaves this URL
	 * unchanged.
	 */
	private String requestUrl = ApiUrls.TENANT_CONTRACT_LIST;

	@Override
	protected int getLayoutId() {
		return R.layout.pull_refresh_load_more_recycle_view;
	}

	@Override
	protected void initRootView() {

	}

	public String getLikeName() {
		return likeName;
	}

	/**
	 * 筛选 合同状态
	 */
	private String auditStatus = "0";
	/**
	 * Sent under the likeName key on both refresh and load-more. An empty string is sent when no
	 * name was set.
	 */
	private String likeName = "";
	private String auditType = "";
	private String userType = "";

	public void setLikeName(String likeName) {
		this.likeName = likeName;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}

	/**
	 * Only "tenant" and "owner" switch the endpoint. Any other value still changes userType, which
	 * makes setupAdapter build no adapter and getCurrentList return null.
	 */
	public void setUserType(String userType) {
		this.userType = userType;
		if ("tenant".equals(userType)) {
			requestUrl = ApiUrls.TENANT_CONTRACT_LIST;
		} else if ("owner".equals(userType)) {
			requestUrl = ApiUrls.OWNER_CONTRACT_LIST;
		}
	}

	/**
	 * Always asks for page 1 with 10 rows, both sent as strings. A null resultList keeps the rows
	 * already shown. Any exception while parsing ends in a toast and a stopped refresh, and the
	 * finally block still updates the background.
	 */
	private void refreshContracts() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("likeName", getLikeName());
			jsonObject.put("auditStatus", auditStatus);
			jsonObject.put("auditType", auditType);
			jsonObject.put("pageNo", "1");
			jsonObject.put("pageSize", "10");
			LogUtil.e("TAG------", "获取合同列表URL：" + requestUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AbHttpManager.getInstance().post(getActivity(), requestUrl, jsonObject, false, new HttpCallback() {
			@Override
			public void onFailure(String errorMsg) {
				// The reply can arrive after the fragment has been detached, and then there is no
				// activity for the toast or views.
				if (getActivity() == null) return;
				ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
				refreshLayout.finishRefresh();
				updateBackgroundVisibility();
			}

			@Override
			public void onSuccess(String content) {
				if (getActivity() == null) return;
				LogUtil.e("TAG------", "获取合同列表返回：" + content);
				try {
					// userType is read when the reply arrives, not when the request was sent, so
					// it picks the bean type used for parsing.
					if ("tenant".equals(getUserType())) {
						ResultArray<Pact> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<Pact>
								>() {
						}.getType());
						List<Pact> pacts = resultArray.getResultList();
						if (pacts != null) {
							// The field is pointed at the list handed to the adapter, so
							// getCurrentList and the adapter share one list.
							tenantPacts = pacts;
							tenantAdapter.setNewData(tenantPacts);
						}
						refreshLayout.finishRefresh();
						refreshLayout.handleResult(resultArray.getResult());
					} else if ("owner".equals(getUserType())) {
						ResultArray<OwnerPact> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<OwnerPact>
								>() {
						}.getType());
						List<OwnerPact> pacts = resultArray.getResultList();
						if (pacts != null) {
							ownerPacts = pacts;
							ownerAdapter.setNewData(ownerPacts);
						}
						refreshLayout.finishRefresh();
						refreshLayout.handleResult(resultArray.getResult());
					}
				} catch (Exception e) {
					ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
					refreshLayout.finishRefresh();
				} finally {
					updateBackgroundVisibility();
				}
			}
		});
	}

	/**
	 * pageNo comes from the layout's own counter, while filters and page size match
	 * refreshContracts. Unlike a refresh, this does not update the background after it finishes.
	 */
	private void loadMoreContracts() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("likeName", getLikeName());
			jsonObject.put("auditStatus", auditStatus);
			jsonObject.put("auditType", auditType);
			jsonObject.put("pageNo", refreshLayout.getPageNo());
			jsonObject.put("pageSize", "10");
		} catch (JSONException e) {
			e.printStackTrace();
		}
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
				try {
					if ("tenant".equals(getUserType())) {
						ResultArray<Pact> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<Pact>
								>() {
						}.getType());
						List<Pact> pacts = resultArray.getResultList();
						// the Collection cast selects the appending overload
						if (pacts != null) tenantAdapter.addData(pacts);
						refreshLayout.finishLoadMore();
						refreshLayout.handleResult(resultArray.getResult());
					} else if ("owner".equals(getUserType())) {
						ResultArray<OwnerPact> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<OwnerPact>
								>() {
						}.getType());
						List<OwnerPact> pacts = resultArray.getResultList();
						if (pacts != null) ownerAdapter.addData(pacts);
						refreshLayout.finishLoadMore();
						refreshLayout.handleResult(resultArray.getResult());
					}
				} catch (Exception e) {
					refreshLayout.finishLoadMore();
					ToastUtil.showToast("亲，当前网络环境欠佳，请稍后重试!");
				}
			}
		});
	}


	/**
	 * Uses the size of whichever list getCurrentList returns for the current userType.
	 */
	private void updateBackgroundVisibility() {
		Utils.listBackgroundVisible(getCurrentList().size(),
				findView(R.id.ll_rlv_background), "合同");
	}

	/**
	 * Raw list of Pact or OwnerPact matching userType, or null for any other userType.
	 */
	public List getCurrentList() {
		if ("tenant".equals(getUserType())) return tenantPacts;
		if ("owner".equals(getUserType())) return ownerPacts;
		return null;
	}

	public String getUserType() {
		return userType;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_rlv_again:
				startRefresh();
				break;
		}
	}

	/**
	 * Opens tenant contract details with request code 100, passing the row's status and id.
	 * openEntry carries the literal "openEntry".
	 */
	BaseQuickAdapter.OnItemClickListener tenantItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			Pact pact = (Pact) adapter.getData().get(position);
			Bundle bundle = new Bundle();
			bundle.putString("openEntry", "openEntry");
			bundle.putString("auditStatus", pact.getStatus());
			bundle.putString("pactId", pact.getId());
			startActivityForResult(new Intent(context, TenantContractDetailsActivity.class).putExtras(bundle), 100);
		}
	};

	/**
	 * Opens owner contract details with openEntry "2" and no request code, so no result comes back
	 * here.
	 */
	BaseQuickAdapter.OnItemClickListener ownerItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			OwnerPact pact = (OwnerPact) adapter.getData().get(position);
			Bundle bundle = new Bundle();
			bundle.putString("openEntry", "2");
			bundle.putString("auditStatus", pact.getStatus());
			bundle.putString("pactId", pact.getId());
			startActivity(new Intent(context, OwnerContractDetailsActivity.class).putExtras(bundle));
		}
	};

	@Override
	protected void initView() {
		refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);
	}

	/**
	 * The background is set first from the still-empty list. The adapter and listeners must be in
	 * place before startRefresh, because autoRefresh leads to a request whose reply goes through
	 * the adapter.
	 */
	@Override
	protected void initData() {
		updateBackgroundVisibility();
		refreshLayout.setLayoutManager(new LinearLayoutManager(context));
		setupAdapter();
		refreshLayout.setOnRefreshLoadMoreListener(this);
		if (autoRefresh) startRefresh();
	}

	/**
	 * Does nothing until initView has found the layout. autoRefresh on the layout leads to
	 * onRefreshRequest.
	 */
	public void startRefresh() {
		if (refreshLayout != null)
			refreshLayout.autoRefresh();
	}

	/**
	 * Adapters are built on the fragment's own lists with the auditStatus current at this call. A
	 * later setAuditStatus changes only the request filter, not the adapter.
	 */
	public void setupAdapter() {
		if ("tenant".equals(getUserType())) {
			tenantAdapter = new PactAdapter(context, auditStatus, R.layout.item_contract_approval, tenantPacts);
			refreshLayout.setAdapter(tenantAdapter);
			refreshLayout.setOnItemClickListener(tenantItemClickListener);
		} else if ("owner".equals(getUserType())) {
			ownerAdapter = new OwnerPactAdapter(context, auditStatus, R.layout.item_contract_approval, ownerPacts);
			refreshLayout.setAdapter(ownerAdapter);
			refreshLayout.setOnItemClickListener(ownerItemClickListener);
		}
	}

	@Override
	protected void initOnClickListener() {
		findView(R.id.tv_rlv_again).setOnClickListener(this);
	}

	@Override
	public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
		refreshContracts();
	}

	/**
	 * Read only in initData, so it has an effect only when set before the view is created.
	 */
	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	@Override
	public void onLoadMore(SwipeRefreshLayout refreshLayout) {
		loadMoreContracts();
	}
}
