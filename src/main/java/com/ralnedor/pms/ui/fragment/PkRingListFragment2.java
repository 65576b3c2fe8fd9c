/*
 * Lists PK arenas in a RecyclerView wrapped in a SmartRefreshLayout, fetched ten per page with
 * pkType 2 and isStop 1. Pull-to-refresh runs loadFirstPage, which resets paging and replaces the
 * list, and load-more runs loadNextPage, which appends. The canLoadMore flag lets only one list
 * request run at a time: it is set false before a request and set back to true when the request
 * finishes. Tapping an item opens the details screen, and returning with request code 200 re-runs
 * initData. The adapter's select callback builds a VoteDialog whose two actions both call
 * deletePk, which removes the entry at clickedPosition on success.
 */
package com.ralnedor.pms.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseFragment;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.DualActionListener;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.LeiTiSelectListener;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.PkRingDetailsActivity;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.adapter.ArenaAdapter;
import com.ralnedor.pms.dialog.VoteDialog;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class PkRingListFragment2 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener ,OnRefreshLoadmoreListener {
	private RecyclerView recyclerView;
	private SmartRefreshLayout refreshLayout;
	private LoadMore loadMore;
	private ArenaAdapter adapter;
	private List<LeiTiBean> dataList = new ArrayList<>();
	/**
	 * Index recorded by onItemClick or showDetails. deletePk removes this index from dataList, so
	 * it must still match the item chosen.
	 */
	private int clickedPosition;
	// 与刷新相关的标志减少重复请求
	private boolean canLoadMore = true;

	/**
	 * Ends a next-page request, whether it succeeded or failed, and re-opens the request guard.
	 */
	private void resetLoadingState() {
		canLoadMore = true;
		refreshLayout.finishLoadmore();
	}

	/**
	 * Shows or hides the empty-state background from the list size, and resets its message each
	 * time.
	 */
	private void updateEmptyView() {
		Utils.listBackgroundVisible(dataList.size(), findView(R.id.ll_rlv_background), "");
		findTextView(R.id.tv_rlv_tishi).setText(getString(R.string.no_individual_or_team_pk));
	}


	/**
	 * Called when LoadMore reports no further pages. The adapter is marked as fully loaded, so its
	 * footer stops offering more.
	 */
	public void showNoMoreData() {
		//已经加载全部
		adapter.loadMoreEnd();
		refreshLayout.finishLoadmore();
	}

	/**
	 * Ends a first-page request. setLoadmoreFinished(false) re-enables load-more, since a new
	 * first page may have later pages.
	 */
	public void finishRefreshing() {
		canLoadMore = true;
		refreshLayout.finishRefresh();
		refreshLayout.setLoadmoreFinished(false);
	}


	/**
	 * loadMore.inItData() resets paging state before its page number is read, so the request
	 * starts the list over.
	 */
	public void loadFirstPage(){
		loadMore.inItData();
		String pkListUrl = ApiUrls.PK_LIST_URL;
		JSONObject pkListParams = new JSONObject();
		pkListParams.put("pageSize", 10);
		pkListParams.put("pageNo", loadMore.getPageNo());
		pkListParams.put("isStop", 1);
		pkListParams.put("pkType", 2);
		AbHttpManager.getInstance().post(getActivity(), pkListUrl, pkListParams, false, new HttpCallback() {

			@Override
			public void onFailure(String content) {
				if (getActivity() == null) return;
				updateEmptyView();
				finishRefreshing();
			}

			@Override
			public void onSuccess(String content) {
				if (getActivity() == null) return;
				ResultArray<LeiTiBean> result = JSON.parseObject(content, new TypeToken<ResultArray<LeiTiBean>>() {
				}.getType());
				// If resultList is null, the cleared list stays, so the empty-state view is shown.
				// Otherwise dataList becomes the parsed list.
				dataList.clear();
				if (result.getResultList() != null) {
					dataList = result.getResultList();
				}
				adapter.setNewData(dataList);
				// LoadMore decides from the result whether more pages remain. onLoadmore reads
				// this through isLoad().
				loadMore.isComplete(result.getResult());
				updateEmptyView();
				finishRefreshing();
			}
		});
	}


	/**
	 * Uses LoadMore's current page number without resetting it, and appends any returned items to
	 * the adapter.
	 */
	public void loadNextPage(){
		String pkListUrl = ApiUrls.PK_LIST_URL;
		JSONObject pkListParams = new JSONObject();
		pkListParams.put("pageSize", 10);
		pkListParams.put("pageNo", loadMore.getPageNo());
		pkListParams.put("isStop", 1);
		pkListParams.put("pkType", 2);
		AbHttpManager.getInstance().post(getActivity(), pkListUrl, pkListParams, false, new HttpCallback() {

			@Override
			public void onFailure(String content) {
				if (getActivity() == null) return;
				resetLoadingState();
			}

			@Override
			public void onSuccess(String content) {
				if (getActivity() == null) return;
				ResultArray<LeiTiBean> result = JSON.parseObject(content, new TypeToken<ResultArray<LeiTiBean>>() {
				}.getType());
				List<LeiTiBean> list = result.getResultList();
				if (list != null) {
					adapter.addData(list);
				}
				loadMore.isComplete(result.getResult());
				resetLoadingState();
			}
		});
	}

	/**
	 * Triggers the refresh animation, and with it onRefresh, only when no entries are held.
	 */
	public void refreshIfEmpty() {
		//如果沒有数据就请求数据
		if (dataList == null || dataList.size() == 0) {
			autoRefresh();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the request code used by onItemClick, so returning from the details screen
		// rebuilds LoadMore and the adapter.
		if (requestCode == 200) {
			initData();
		}
	}




    @Override
    public void onLoadmore(RefreshLayout layout) {
        if (loadMore.isLoad()) {
            if (!canLoadMore || !Utils.isNetworkAvailable()) {
                refreshLayout.finishLoadmore();
            } else {
                canLoadMore = false;
                loadNextPage();
            }
        } else {
			showNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
		if (Utils.isNetworkAvailable() && canLoadMore) {
			canLoadMore = false;
			loadFirstPage();
		} else {
			refreshLayout.finishRefresh();
		}
    }




	@Override
	protected void initRootView() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.recycle_list_view;
	}

	@Override
	protected void initData() {
		findView(R.id.tv_rlv_again).setVisibility(View.GONE);
		//修改字体颜色 等
		findTextView(R.id.tv_rlv_tishi).setTextColor(Color.WHITE);
		findImageView(R.id.iv_rlv_bgImg).setImageResource(R.drawable.quan_white);
		updateEmptyView();
		loadMore = new LoadMore(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new ArenaAdapter(context, R.layout.vote_item, dataList, new LeiTiSelectListener() {
			@Override
			public void onLeiTiSelected(LeiTiBean leiTiBean, int position) {
				showDetails(leiTiBean, position);

			}
		});
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setOnRefreshLoadmoreListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initOnClickListener() {

	}

	@Override
	protected void initView() {
		recyclerView = findRecyclerView(R.id.rv_rlv_recycler);
		refreshLayout = (SmartRefreshLayout) findView(R.id.srl_rlv_refresh);
	}

	/**
	 * Null-guarded because it can be called before initView has bound the refresh layout.
	 */
	public void autoRefresh(){
		if (refreshLayout != null) {
			refreshLayout.autoRefresh();
		}
	}

	/**
	 * Both dialog actions lead to the same delete call, with the dialog's own arguments.
	 */
	private void showDetails(final LeiTiBean leiTiBean, final int position) {
		clickedPosition = position;
		VoteDialog voteDialog = new VoteDialog(leiTiBean, getActivity(), position, new DualActionListener() {
			@Override
			public void onPrimaryAction(String pkType, String userId, String departId, String pkId) {
				deletePk(pkType, userId, departId, pkId);
			}

			@Override
			public void onSecondaryAction(String pkType, String userId, String departId, String pkId) {
				deletePk(pkType, userId, departId, pkId);
			}
		});
	}

	/* 删除PK  */
	private void deletePk(String pkType, String userId, String departId, String pkId) {
		// Only non-empty identifiers are sent, so absent ones are left out of the request rather
		// than sent blank.
		String deletePkUrl = ApiUrls.DELETE_PK_URL;
		JSONObject deletePkParams = new JSONObject();
		if (StringUtil.isNotEmpty(departId)) deletePkParams.put("departmentId", departId);
		if (StringUtil.isNotEmpty(userId)) deletePkParams.put("userId", userId);
		if (StringUtil.isNotEmpty(pkType)) deletePkParams.put("pkType", pkType);
		if (StringUtil.isNotEmpty(pkId)) deletePkParams.put("pkId", pkId);
		try {
			String name = URLDecoder.decode("", "UTF-8");
			deletePkParams.put("accountName", name);
		} catch (Exception e) {
		}
		AbHttpManager.getInstance().post(getActivity(), deletePkUrl, deletePkParams, true, new HttpCallback() {
			@Override
			public void onFailure(String content) {

			}

			@Override
			public void onSuccess(String content) {
				if (getActivity() == null) return;
				// Removes by clickedPosition, not by pkId, then hands dataList back to the
				// adapter.
				dataList.remove(clickedPosition);
				adapter.notifyDataSetChanged();
				//更新数据
				adapter.setNewData(dataList);
			}
		});
	}

	//点击某条item跳转到详情
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The item is read from the adapter's data at the tapped position, before the permission
		// check that gates opening the details screen.
		LeiTiBean leiTiBean = (LeiTiBean) adapter.getData().get(position);
		if (Utils.havePermissions(true, "fq_pz_ltgl_ckxq")) {
			clickedPosition = position;
			Intent intent = new Intent(getActivity(), PkRingDetailsActivity.class);
			intent.putExtra("leitaibean", leiTiBean);
			// Request code 200 makes onActivityResult reload the list when the details screen
			// returns.
			startActivityForResult(intent, 200);
		}
	}

}
