/*
 * Lists decoration records, either per room or per house source, filtered by a status tab and an
 * optional search keyword, with pull-to-refresh and paging. listType from the launching intent is
 * read once in initData and fixes the adapter and click handler. loadFirstPage and loadMore check
 * it again to choose the endpoint and the bean type. Tabs, the search popup, the retry view and
 * configuration events all reset the list through startRefresh, which asks the refresh layout to
 * refresh and so leads back to onRefreshRequest and loadFirstPage. The static instance and the
 * EventBus registration are set up in initView and undone in finish and onDestroy.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.HouseDecorationAdapter;
import com.ralnedor.pms.adapter.HouseFitAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.HouseDecorationList;
import com.ralnedor.pms.bean.HouseFit;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.event.ConfigurationEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.popup.SearchPopupWindow;
import com.ralnedor.pms.ui.widget.PullRefreshSwipeRefreshLayout;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc  装修列表Activity
 */

public class DecorationActivity extends BaseActivity implements PullRefreshSwipeRefreshLayout.RefreshLoadMoreListener {

	/**
	 * Set in initView and cleared in finish(), so it is null once this screen is finishing.
	 */
	public static DecorationActivity instance;

	private PullRefreshSwipeRefreshLayout refreshLayout;
	private XTabLayout statusTabLayout;

	/**
	 * Status code sent with every request. initData overwrites the initial 0 with 9 (all) through
	 * selectStatusTab(0), before the first load.
	 */
	private int decorationStatus = 0;									   // 0待装修，1装修中，2已装修，3已审核，9全部
	/**
	 * Backing lists for the two modes, and only the one matching listType is filled. loadFirstPage
	 * can replace the field with the reply's list object, and getListSize counts whatever the
	 * field holds.
	 */
	private List<HouseFit> houseFits = new ArrayList<HouseFit>();
	private List<HouseDecorationList> houseDecorations = new ArrayList<>(); // 装修列表
	/**
	 * Empty means no filter, because houseLikeName is added to a request only when this is
	 * non-empty.
	 */
	private String searchKeyword = "";							                       //房间搜索关键字
	private String houseParentId = "";
	private String listType = "";										   //标识：1为房间；其他为房源

	/**
	 * The order must match the tab positions handled in selectStatusTab: 0 all, 1 to be decorated,
	 * 2 in decoration, 3 completed, 4 approved.
	 */
	private Integer[] tabTitles = {R.string.quan_bu, R.string.to_be_decorated, R.string.in_decoration, R.string.completed, R.string.approved};
	private LinearLayout addLayout;
	private ImageView searchIcon;

	//点击item监听（房间）
	private BaseQuickAdapter.OnItemClickListener decorationClickListener = new BaseQuickAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			// Opens the state editor for the tapped room record, passed as a Parcelable under the
			// key houseDecorationList.
			HouseDecorationList houseDecorationList = (HouseDecorationList) adapter.getData().get(position);
			Intent intent=new Intent(context,ModifyDecorationStateActivity.class);
			Bundle bundle=new Bundle();
			bundle.putParcelable("houseDecorationList",houseDecorationList);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	};

	//点击item监听（房源）
	private BaseQuickAdapter.OnItemClickListener houseFitClickListener = new BaseQuickAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			HouseFit houseFit = (HouseFit) adapter.getData().get(position);
			StringUtil.isNotEmpty(houseFit.getId());
		}
	};

	private void goBack() {
		finish();
	}

	// 获取数量
	private int getListSize() {
		// Counts the list of the active mode, which decides whether the empty-page background is
		// shown.
		if ("1".equals(listType)) {
			return houseDecorations.size();
		} else {
			return houseFits.size();
		}
	}

	private void loadMore() {
		// listType "1" selects the room decoration endpoint, and any other value, null included,
		// selects the house source one. The page number comes from the refresh layout, while
		// loadFirstPage always sends 1.
		String remoteUrl = "1".equals(listType) ? ApiUrls.HOUSE_DECORATION_LIST_URL : ApiUrls.HOUSE_FIT_LIST_URL;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("houseParentId", houseParentId);
		jsonObject.put("decorationStatus", decorationStatus);
		if (StringUtil.isNotEmpty(searchKeyword)) {
			jsonObject.put("houseLikeName", searchKeyword);
		}
		jsonObject.put("pageNo", refreshLayout.getPageNo());
		jsonObject.put("pageSize", "10");
		AbHttpManager.getInstance().post(this, remoteUrl, jsonObject, false, new HttpCallback() {
			@Override
			public void onFailure(String message) {
				// On failure the load-more state is still ended, but the empty background is not
				// re-evaluated here.
				if (isFinishing()) return;
				refreshLayout.finishLoadMore();
			}

			@Override
			public void onSuccess(String message) {
				if (isFinishing()) return;
				try {
					if (listType.equals("1")) {
						ResultArray<HouseDecorationList> resultArray = JSON.parseObject(message, new TypeToken<ResultArray<HouseDecorationList>>() {
						}.getType());
						List<HouseDecorationList> resultList = resultArray.getResultList();
						if (resultList != null) {
							refreshLayout.addData(resultList);
						}
						// Runs whether or not the page had a list, so a null list still ends
						// loading and reaches handleResult.
						refreshLayout.finishLoadMore();
						refreshLayout.handleResult(resultArray.getResult());
					} else {
						ResultArray<HouseFit> resultArray = JSON.parseObject(message, new TypeToken<ResultArray<HouseFit>>() {
						}.getType());
						List<HouseFit> resultList = resultArray.getResultList();
						if (resultList != null) {
							refreshLayout.addData(resultList);
						}
						refreshLayout.finishLoadMore();
						refreshLayout.handleResult(resultArray.getResult());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure still ends the load-more state, so the list is not left
					// loading.
					refreshLayout.finishLoadMore();
				}
			}
		});
	}

	// 根据列表数量，显示或者隐藏空页面的背景
	private void showEmptyBackground() {
		// Passes the current count to Utils.listBackgroundVisible along with the empty-page
		// container and the label for this list.
		Utils.listBackgroundVisible(getListSize(), findView(R.id.ll_rlv_background), "装修");
	}

	//装修需要的几种状态(全部、待装修、装修中、已装修、已审核)
	private void selectStatusTab(int position) {
		// Tab position to status code: 0→9, 1→0, 2→1, 3→2, 4→3. For example, tapping the third tab
		// (position 2) sends decorationStatus 1, in decoration. Each branch then reloads from page
		// one, and any other position does nothing.
		switch (position) {
			case 0:
				decorationStatus = 9;
				startRefresh();
				break;
			case 1:
				decorationStatus = 0;
				startRefresh();
				break;
			case 2:
				decorationStatus = 1;
				startRefresh();
				break;
			case 3:
				decorationStatus = 2;
				startRefresh();
				break;
			case 4:
				decorationStatus = 3;
				startRefresh();
				break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		instance = null;
	}

	/**
	 * 房间搜索弹框
	 */
	public void showSearchDialog() {
		// The popup opens prefilled with the current keyword. Submitting stores the new keyword
		// and reloads from page one, so an empty submission removes the filter.
		SearchPopupWindow popupWindow = new SearchPopupWindow(this);
		popupWindow.setInitialText(searchKeyword);
		popupWindow.setHint("选择房源地址、编号、房号!");
		popupWindow.setListener(new PairDismissListener() {
			@Override
			public void onInputSubmitted(String keyword, String sortName) {
				searchKeyword = keyword;
				startRefresh();
			}

			@Override
			public void onDismiss() {
				// peekDecorView does not create the decor view, so when it returns null the
				// keyboard-hiding step is skipped.
				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		});
		popupWindow.show(findView(R.id.rl_tfour_background), findView(R.id.v_rlv_translucent));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_tfour_back: // 返回按钮
				goBack();
				break;
			// Retry view on the empty page, which reloads from page one.
			case R.id.tv_rlv_again:
				startRefresh();
				break;
			case R.id.ll_arc_addwxbjitem:// 添加按钮
                // Passes the same two extras, under the same keys, that this screen reads in
                // initData.
                startActivity(new Intent(context, AddDecorationActivity.class).putExtra("houseParentId", houseParentId).putExtra("isBiaoShi", listType));
                break;
            case R.id.iv_tfour_pad11: //房源搜索
				showSearchDialog();
				break;
		}
	}

	/**
	 * Delivered on the main thread, so startRefresh can touch the refresh layout directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfigurationEvent(ConfigurationEvent configurationEvent) {
		// Reloads the list only when the network is available. Otherwise the event is ignored.
		if (Utils.isNetworkAvailable()) {
			startRefresh();
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in initView.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void initOnClickListener() {
		backButton.setOnClickListener(this);
		addLayout.setOnClickListener(this);
		findView(R.id.tv_rlv_again).setOnClickListener(this);
		searchIcon.setOnClickListener(this);
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(statusBar);
		titleName.setText("装修");
        // searchIcon is bound here, so this must run before initOnClickListener sets its click
        // listener.
        searchIcon = (ImageView) findViewById(R.id.iv_tfour_pad11);
        int padding = getDimensionPx(R.dimen.px_26);
        searchIcon.setPadding(padding, padding, padding, padding);
        searchIcon.setImageResource(R.drawable.search_white);
	}

	public void startRefresh() {
		// Guards against a call that arrives before initView has bound refreshLayout, for example
		// through the public instance or an event.
		if (refreshLayout != null) {
			refreshLayout.autoRefresh();
		}
	}

	// 加载第一页
	public void loadFirstPage() {
		String remoteUrl = "1".equals(listType) ? ApiUrls.HOUSE_DECORATION_LIST_URL : ApiUrls.HOUSE_FIT_LIST_URL;
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("houseParentId", houseParentId);
		jsonObject.put("decorationStatus", decorationStatus);
		if (StringUtil.isNotEmpty(searchKeyword)) {
			jsonObject.put("houseLikeName", searchKeyword);
		}
		// Always page 1, with the same page size of 10 that loadMore sends.
		jsonObject.put("pageNo", "1");
		jsonObject.put("pageSize", "10");
		AbHttpManager.getInstance().post(this, remoteUrl, jsonObject, false, new HttpCallback() {
			@Override
			public void onFailure(String message) {
				if (isFinishing()) return;
				refreshLayout.finishRefresh();
				showEmptyBackground();
			}

			@Override
			public void onSuccess(String message) {
				if (isFinishing()) return;
				LogUtil.e("TAG------", "获取未做维修数量返回：" + message);
				try {
					if (listType.equals("1")) {
						ResultArray<HouseDecorationList> resultArray = JSON.parseObject(message, new TypeToken<ResultArray<HouseDecorationList>>() {
						}.getType());
						// The old list is cleared before its reference may be swapped for the
						// reply's list. If the reply has no list, the cleared list is shown and
						// the page is empty.
						houseDecorations.clear();
						List<HouseDecorationList> resultList = resultArray.getResultList();
						if (resultList != null) {
							houseDecorations = resultList;
						}
						refreshLayout.setNewData(houseDecorations);
						refreshLayout.finishRefresh();
						refreshLayout.handleResult(resultArray.getResult());
					} else {
						ResultArray<HouseFit> resultArray = JSON.parseObject(message, new TypeToken<ResultArray<HouseFit>>() {
						}.getType());
						houseFits.clear();
						List<HouseFit> resultList = resultArray.getResultList();
						if (resultList != null) {
							houseFits = resultList;
						}
						refreshLayout.setNewData(houseFits);
						refreshLayout.finishRefresh();
						refreshLayout.handleResult(resultArray.getResult());
					}
				} catch (Exception e) {
					e.printStackTrace();
					refreshLayout.finishRefresh();
				}
				// Reached after a success, a null list or a parse error alike, so the background
				// tracks the latest count.
				showEmptyBackground();
			}
		});
	}

	@Override
	protected void initData() {
		// getStringExtra returns null for a missing extra. With a null listType, every "1".equals
		// check chooses the house source mode.
		try {
			Intent intent = this.getIntent();
			listType = intent.getStringExtra("isBiaoShi");
			houseParentId = intent.getStringExtra("houseParentId");
		} catch (Exception e) {
			houseParentId = "";
			listType = "";
		}

		// Called with empty lists before any request is made, then again after each first-page
		// reply or failure.
		showEmptyBackground();
		refreshLayout.setLayoutManager(new LinearLayoutManager(context));
		//刷新control按照用途区分
		if ("1".equals(listType)) {
			refreshLayout.setAdapter(new HouseDecorationAdapter(context, R.layout.decoration_item, houseDecorations)); //适配器
			refreshLayout.setOnItemClickListener(decorationClickListener);
		} else {
			refreshLayout.setAdapter(new HouseFitAdapter(context, R.layout.item_decoration, houseFits));
			refreshLayout.setOnItemClickListener(houseFitClickListener);
		}
		refreshLayout.setOnRefreshLoadMoreListener(this);//监听
		//XTabLayout
		statusTabLayout.setxTabDisplayNum(5);
		statusTabLayout.addTab(statusTabLayout.newTab());//全部
		statusTabLayout.addTab(statusTabLayout.newTab());//待装修
		statusTabLayout.addTab(statusTabLayout.newTab());//装修中
		statusTabLayout.addTab(statusTabLayout.newTab());//已装修
		statusTabLayout.addTab(statusTabLayout.newTab());//已审核
		for (int i = 0; i < statusTabLayout.getTabCount(); i++) {
			statusTabLayout.getTabAt(i).setText(tabTitles[i]);
		}
		statusTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(XTabLayout.Tab tab) {
				selectStatusTab(tab.getPosition());
			}

			@Override
			public void onTabUnselected(XTabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(XTabLayout.Tab tab) {
			}
		});
		// Selects the first tab, then calls selectStatusTab(0) directly, which sets status 9 and
		// starts the first refresh.
		statusTabLayout.getTabAt(0).select();//默认选中第一个
		selectStatusTab(0);

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Sets the static instance, registers for events and binds most views. The search icon is
		// bound separately in onViewInitialized.
		instance = this;
		inflateContent(R.layout.activity_decoration);
		EventBus.getDefault().register(this);
		refreshLayout = (PullRefreshSwipeRefreshLayout) findView(R.id.srl_rlv_refresh);//装修列表刷新组件
		addLayout = (LinearLayout) findViewById(R.id.ll_arc_addwxbjitem);
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_arc_xfchuang);
		statusTabLayout = (XTabLayout) findViewById(R.id.tl_rccr_layout);
	}

	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		goBack();
	}

	@Override
	public void onLoadMore(SwipeRefreshLayout refreshLayout) {
		loadMore();
	}

	@Override
	public void onRefreshRequest(SwipeRefreshLayout refreshLayout) {
		loadFirstPage();
	}

}
