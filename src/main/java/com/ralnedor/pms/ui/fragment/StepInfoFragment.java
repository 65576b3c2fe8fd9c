/*
 * Lists the stage contracts of the pact held by the hosting OwnerContractDetailsActivity and makes
 * no requests of its own. The host must be that activity, because refreshSteps and the retry
 * button cast to it. Refresh is turned off on the layout. The activity's data reaches this
 * fragment only when refreshSteps is called.
 */
package com.ralnedor.pms.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.Contract;
import com.ralnedor.pms.ui.activity.OwnerContractDetailsActivity;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ContractAdapter2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StepInfoFragment extends BaseFragment implements View.OnClickListener {

	private List<Contract> stepContracts = new ArrayList<>();
	private ContractAdapter2 stepAdapter;
	private RecyclerView recyclerView;
	private SmartRefreshLayout refreshLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.recycle_list_view;
	}

	@Override
	protected void initRootView() {

	}

	private void updateBackgroundVisibility() {
		Utils.listBackgroundVisible(stepContracts.size(),
				findView(R.id.ll_rlv_background), "分阶");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_rlv_again:
				((OwnerContractDetailsActivity) getActivity()).loadPactDetail();
				break;
		}
	}

	@Override
	protected void initView() {
		recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
		refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
	}

	@Override
	protected void initData() {
		// The background starts from the empty list, before any pact data has been pulled in.
		updateBackgroundVisibility();
		new LoadMore(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		stepAdapter = new ContractAdapter2(context, R.layout.item_step_info_show, stepContracts);
		recyclerView.setAdapter(stepAdapter);
		refreshLayout.setEnableRefresh(false);
	}

	/**
	 * Must run after initData has created stepAdapter. When the pact or its step list is null,
	 * nothing changes and the previous rows stay.
	 */
	public void refreshSteps() {
		if (((OwnerContractDetailsActivity) getActivity()).getPact() != null && ((OwnerContractDetailsActivity)
				getActivity()).getPact().getStepContractInfo() != null) {
			stepContracts = ((OwnerContractDetailsActivity) getActivity()).getPact().getStepContractInfo();
			updateBackgroundVisibility();
			stepAdapter.setNewData(stepContracts);
		}
	}

	@Override
	protected void initOnClickListener() {
		findView(R.id.tv_rlv_again).setOnClickListener(this);
	}
}
