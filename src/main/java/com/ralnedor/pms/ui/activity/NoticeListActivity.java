/*
 * Shows a searchable, paged list of notices fetched by POST from the notice list endpoint, and
 * opens a detail screen for a tapped notice. initView inflates the layout and registers for
 * EventBus, and initData builds the adapter and calls autoRefresh, which reaches onRefresh and
 * then refreshNotices to replace the list. onLoadmore calls loadMoreNotices to append the next
 * page, using the keyword captured at the last refresh. Both paths share the canRequest flag, so
 * neither sends a request while another is running. Submitting a search, clearing the box,
 * returning to the screen or receiving NoticeChangedEvent all reload the list.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.NoticeAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.NoticeBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.NoticeChangedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LoadMore;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 
 * 公告
 */
public class NoticeListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadmoreListener {

	/**
	 * Updated on every non-empty text change as well as on the search action, so it can differ
	 * from the keyword that produced the list on screen.
	 */
	private String keyword = "";//搜索关键字
	/**
	 * Copied from keyword at each refresh and sent by loadMoreNotices, so typing without searching
	 * does not change which list later pages extend.
	 */
	private String listKeyword = "";//当前列表的搜索关键字，分页加载沿用
	private EditText searchEdit;//搜索栏
	private ImageView deleteButton;
	private NoticeAdapter adapter;
	/**
	 * Cleared before each refresh or load-more request and set back in that request's callbacks,
	 * either through finishRefreshState or directly in loadMoreNotices.
	 */
	private boolean canRequest = true;
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private LoadMore loadMore;//分页加载

	private List<NoticeBean> noticeList = new ArrayList<>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		searchEdit.setHint("搜索关键字");//设置默认显示文字
		updateEmptyView();
		loadMore = new LoadMore(context);
		adapter = new NoticeAdapter(context,R.layout.notice_list_item,noticeList);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
		refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshLoadmoreListener(this);//加载刷新
		adapter.setOnItemClickListener(this);
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Every exit from a refresh must call finishRefreshState, or the spinner stays up and
		// canRequest stays false; while a request is running only the spinner is stopped.
		if (!Utils.isNetworkAvailable()){
			finishRefreshState();
			return;
		}
		// Without the listed permission the refresh ends without a request, and finishRefreshState
		// leaves canRequest true.
		if (!Utils.havePermissions(true, "fq_qy_qygg_lbck")) {
			finishRefreshState();
		}else if (canRequest){
			canRequest = false;
			refreshNotices();
		}else {
			refreshLayout.finishRefresh();
		}
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// When loadMore reports no further page, the gesture ends through finishLoadMoreState
		// without any request.
		if (loadMore.isLoad()){
			// A page is not requested while a refresh or an earlier load-more is still in flight,
			// so it cannot be appended to a list that is about to be replaced.
			if (!canRequest){
				refreshlayout.finishLoadmore();
				return;
			}
			if (!Utils.isNetworkAvailable()){
				refreshlayout.finishLoadmore();
				return;
			}
			// This path stops only the spinner; canRequest is still true here, so nothing needs
			// resetting.
			if (!Utils.havePermissions(true,"fq_qy_qygg_lbck")){
				refreshlayout.finishLoadmore();
			}else {
				canRequest = false;
				loadMoreNotices();
			}
		}else {
			finishLoadMoreState();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen, such as coming back from the detail page, reloads the first
		// page with the current keyword.
		refreshLayout.autoRefresh();
	}

	@Override
	protected void initOnClickListener() {
		findViewById(R.id.iv_tfour_pad11).setOnClickListener(this);//返回
		findViewById(R.id.iv_tfour_back).setOnClickListener(this);//返回
		findViewById(R.id.tv_rlv_again).setOnClickListener(this);//重新加载
		findViewById(R.id.iv_lgs_search).setOnClickListener(this);//搜索
		deleteButton.setOnClickListener(this);//清除
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Either the IME search action or a hardware Enter key starts the search, and
				// returning true consumes the event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
					try {
						keyword = v.getText().toString().trim();
						search();
					} catch (Exception e) {
						showToast("搜索异常,请重新输入!");
					}
					return true;
				}
				return false;
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Non-empty text shows the clear button and tracks the keyword live, but it does
				// not reload anything.
				if (searchEdit.getText().toString().trim().length() > 0) {
					deleteButton.setVisibility(View.VISIBLE);
					keyword = searchEdit.getText().toString().trim();
				} else {
					deleteButton.setVisibility(View.GONE);
					// A reload happens only when a non-empty keyword becomes empty, so the list
					// returns unfiltered once and repeated empty edits do not refresh again.
					if (StringUtil.isNotEmpty(keyword)){
						keyword = "";
						deleteButton.setVisibility(View.GONE);
						Utils.closeInPut(NoticeListActivity.this,searchEdit);//关闭键盘
						refreshLayout.autoRefresh();
					}
				}
			}
			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	/**
	 * 隐藏软键盘,搜索公告
	 */
	private void search(){
		// An empty keyword is rejected here, so the unfiltered list comes back only by clearing
		// the box.
		if (keyword.equals("")){
			showToast("请输入关键字!");
		}else {
			Utils.closeInPut(this,searchEdit);//关闭键盘
			refreshLayout.autoRefresh();
		}
	}

	@Override
	protected void onViewInitialized() {
		//沉浸状态栏
 		addStatusBarView(findViewById(R.id.v_tfour_status_bar));
		titleName.setText("公告列表");//设置标题
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		addViewToParentLayout(View.inflate(this,R.layout.activity_notice_list,null));
		EventBus.getDefault().register(this);
		findViewById(R.id.ll_lgs_search).setVisibility(View.VISIBLE);//显示搜索栏
		searchEdit = (EditText) findViewById(R.id.et_lgs_search);//搜索框
		deleteButton = (ImageView) findViewById(R.id.iv_lgs_shDelete);//删除按钮
		refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
		recyclerView = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.ll_rlv_background);
		TextView tipsText = (TextView) findViewById(R.id.tv_rlv_tishi);
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		// Every key routed here by the base class closes the screen.
		closeActivity();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_tfour_back:closeActivity();break;
			case R.id.tv_rlv_again:refreshLayout.autoRefresh();break;
			// Setting empty text goes through the TextWatcher, which resets keyword, hides the
			// keyboard and reloads the list.
			case R.id.iv_lgs_shDelete:searchEdit.setText("");break;
			case R.id.iv_lgs_search:search();break;
		}
	}

	/**
	 * 关闭页面
	 */
	private void closeActivity() {finish();}

	@Subscribe
	public void onEvent(NoticeChangedEvent noticeChangedEvent){
		initData();
	}

	/**
	 * 没有更多数据时结束加载
	 */
	public void finishLoadMoreState(){
		adapter.loadMoreEnd();
		refreshLayout.finishLoadmore();
	}

	/**
	 * 刷新完毕状态复原
	 */
	public void finishRefreshState(){
		canRequest = true;
		refreshLayout.finishRefresh();//刷新完毕
        // The "no more data" state is reset after every refresh, so load-more can fire again on
        // the new list.
        refreshLayout.setLoadmoreFinished(false);//重置没有更多数据状态
	}

	/**
	 * 刷新公告
	 */
	private void refreshNotices() {
		// Runs before getPageNo is read, so the refresh request sends the page number as LoadMore
		// sets it here.
		loadMore.inItData();
		listKeyword = keyword;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userTitleName",keyword);
		jsonObject.put("pageNo",loadMore.getPageNo());
		// The page size is sent as the string "100", while pageNo is sent as whatever getPageNo
		// returns.
		jsonObject.put("pageSize","100");
		AbHttpManager.getInstance().post(this, ApiUrls.NOTICE_LIST_URL, jsonObject, false, new HttpCallback() {
			@Override
			public void onFailure(String strMsg) {
				if (isFinishing())
					return;
				updateEmptyView();
				finishRefreshState();
			}

			@Override
			public void onSuccess(String content) {
				if (isFinishing())
					return;

				// Cleared before parsing, so a response without a result list leaves the screen
				// empty.
				noticeList.clear();
				ResultArray<NoticeBean> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<NoticeBean>>(){}.getType());
				List<NoticeBean> list = resultArray.getResultList();
				if (list!=null){
					// The parsed list replaces the field, and setNewData and updateEmptyView then
					// both work on that new list.
					noticeList = list;
				}
				adapter.setNewData(noticeList);
				// The response's result value is handed to LoadMore, and onLoadmore later reads
				// that state through isLoad.
				loadMore.isComplete(resultArray.getResult());//判断是否还有更多数据
				updateEmptyView();
				finishRefreshState();
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void loadMoreNotices() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userTitleName",listKeyword);
		jsonObject.put("pageNo",loadMore.getPageNo());
		jsonObject.put("pageSize","100");
		AbHttpManager.getInstance().post(this, ApiUrls.NOTICE_LIST_URL, jsonObject, false, new HttpCallback() {
			@Override
			public void onFailure(String strMsg) {
				if (isFinishing())
					return;

				// canRequest is reset on failure as well as success, so the user can pull again to
				// retry.
				canRequest = true;
				refreshLayout.finishLoadmore();
			}

			@Override
			public void onSuccess(String content) {
				if (isFinishing())
					return;

				canRequest = true;
				ResultArray<NoticeBean> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<NoticeBean>>(){}.getType());
				List<NoticeBean> list = resultArray.getResultList();
				if (list!=null){
					adapter.addData(list);
				}
				loadMore.isComplete(resultArray.getResult());//判断是否还有更多数据
				refreshLayout.finishLoadmore();
			}
		});
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The item is read from the adapter's data, which also includes pages added by
		// loadMoreNotices.
		NoticeBean info = (NoticeBean) adapter.getData().get(position);
		this.adapter.onSelectedPositionChanged(position);
		this.adapter.notifyDataSetChanged();
		Intent toDetails = new Intent(context, NoticeDetailsActivity.class);
		toDetails.putExtra("id",info.getId());
		toDetails.putExtra("title",info.getTitle());
		toDetails.putExtra("content",info.getContent());
		toDetails.putExtra("time",info.getEt());
		// getCtId() is dereferenced without a check, so each listed notice needs it set before it
		// can be opened.
		toDetails.putExtra("name",info.getCtId().getNickName());
		startActivity(toDetails);
	}

	/**
	 * 更新空列表视图
	 */
	private void updateEmptyView(){
		Utils.listBackgroundVisible(noticeList.size(),findView(R.id.ll_rlv_background),"公告");
	}

}
