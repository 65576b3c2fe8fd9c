/*
 * Hosts the repair, cleaning and complaint order lists as ViewPager pages under a tab bar, with a
 * search button in the title bar. initData reads the intent extras "Corner", "defaultPage" and
 * "housingItem", then builds either a single-page pager (when defaultPage is set) or all three
 * pages. The page index in currentPage is shared by page switching, the search popup and event
 * handling, and picks which fragment gets refreshed or searched. The activity registers with
 * EventBus in initData and unregisters in onDestroy.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnedor.pms.R;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.popup.SearchPopupWindow;
import com.ralnedor.pms.ui.fragment.RepairCleaningComplaintFragment;
import com.ralnedor.pms.ui.fragment.RepairCleaningFragment;
import com.ralnedor.pms.ui.fragment.RepairCleaningFragment2;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//房修保洁投诉列表
public class RepairCleaningComplainListActivity extends BaseActivity {

	/**
	 * Intent extra "Corner"; "0", "1" or "2" picks the starting page in three-page mode, and any
	 * other value keeps page 0.
	 */
	String corner = ""; //标示大页
	/**
	 * Intent extra "defaultPage"; when non-empty, the pager holds only the fragment it names.
	 */
	String defaultPage="";
	/**
	 * Index of the page currently shown; it also decides which fragment the search popup reads
	 * from and writes to.
	 */
	int currentPage=0; //设置初始显示的页面
	private ViewPager viewPager;
	private ImageView searchButton;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private RepairCleaningFragment repairFragment;
	private RepairCleaningFragment2 cleaningFragment; //保洁
	private RepairCleaningComplaintFragment complaintFragment;
	private HouseType houseType;
	/**
	 * Tab title strings, in the same order as fragments, so tab i gets titleResIds[i].
	 */
	private Integer[] titleResIds = null;
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setTitleStyle(3);
		View listViewPager= View.inflate(this, R.layout.layout_viewpager, null);
		addViewToParentLayout(listViewPager);
        viewPager = (ViewPager) findViewById(R.id.vp_lvp_viewpager);
	}
	@Override
	protected void handleKeyDown(int keyCode, KeyEvent event) {
		// Every key routed here closes the activity, whatever the key code.
		exit();
	}
	private void exit() {
		finish();
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}
	@Override
	protected void initData() {
		Intent intent = getIntent();
		corner = intent.getStringExtra("Corner");
		defaultPage=intent.getStringExtra("defaultPage");
		houseType=intent.getParcelableExtra("housingItem");
		// A null or empty Corner leaves page 0; for example Corner "2" gives currentPage 2.
		if (StringUtil.isNotEmpty(corner)){
			if (corner.equals("0")){
				currentPage=0;
			}else if(corner.equals("1")){
				currentPage=1;
			}else if(corner.equals("2")){
				currentPage=2;
			}
		}else{
			currentPage = 0;
		}
		repairFragment = new RepairCleaningFragment();
		cleaningFragment=new RepairCleaningFragment2();
		complaintFragment = new RepairCleaningComplaintFragment();
		// defaultPage overrides the page chosen from Corner. A non-empty value other than "0", "1"
		// or "2" adds no fragment and leaves titleResIds null, so the pager is empty and the tab
		// loop runs zero times.
		if (StringUtil.isNotEmpty(defaultPage)){
			if ("0".equals(defaultPage)){
				currentPage=0;
				titleResIds = new Integer[]{R.string.repair};  //维修
				repairFragment.setHouseType(houseType);
				fragments.add(repairFragment);
			}else if ("1".equals(defaultPage)){
				currentPage=1;
				titleResIds = new Integer[]{R.string.cleaning};  //保洁
				cleaningFragment.setHouseType(houseType);
				fragments.add(cleaningFragment);
			}else if ("2".equals(defaultPage)){
				currentPage=2;
				titleResIds = new Integer[]{R.string.complaint};  //投诉
				complaintFragment.setHouseType(houseType);
				fragments.add(complaintFragment);
			}
		}else{
			titleResIds = new Integer[]{R.string.repair, R.string.cleaning,R.string.complaint};  //维修   保洁 投诉
			fragments.add(repairFragment);
			fragments.add(cleaningFragment);
			fragments.add(complaintFragment);
		}

		// The flag is set before the adapter is attached, so the first visible page loads itself;
		// this matters for page 0, where setCurrentItem(0) below fires no onPageSelected.
		if (currentPage ==0){
			repairFragment.setAutoRefresh(true);
		}else if (currentPage ==1){
			cleaningFragment.setNeedsRefresh(true);
		}else if (currentPage ==2){
			complaintFragment.setAutoRefresh(true);
		}

		EventBus.getDefault().register(this);
		FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Fragment fragment = (Fragment) super.instantiateItem(container, position);
				if (fragment instanceof RepairCleaningFragment) {
					repairFragment = (RepairCleaningFragment) fragment;
				} else if (fragment instanceof RepairCleaningFragment2) {
					cleaningFragment = (RepairCleaningFragment2) fragment;
				} else if (fragment instanceof RepairCleaningComplaintFragment) {
					complaintFragment = (RepairCleaningComplaintFragment) fragment;
				}
				return fragment;
			}
			@Override
			public int getCount() {
				return fragments.size();
			}
		};
		viewPager.setAdapter(pagerAdapter);
		//为ViewPager建立起缓存的页面数目
		viewPager.setOffscreenPageLimit(3);
		tabLayout.setSelectedTabIndicatorHeight(0);
		tabLayout.setxTabDisplayNum(3);
		tabLayout.setupWithViewPager(viewPager);
        // Titles are applied after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
			tabLayout.getTabAt(i).setText(titleResIds[i].intValue());
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				selectPage(position);
			}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		// Done last, after the listener is set: with currentPage 2 this fires onPageSelected(2),
		// which calls selectPage and loads the complaint list if it is empty.
		viewPager.setCurrentItem(currentPage);
	}
	/**
	 * Loads a page only when its fragment has no data yet, so moving back to a visited tab keeps
	 * its list and scroll state.
	 */
	private void selectPage(int position) {
		currentPage=position;
		switch (currentPage){
			case 0:
				if (!repairFragment.hasData()) {
					repairFragment.setAutoRefresh(true);
					repairFragment.refreshList();
				}
				break;
			case 1:
				if (!cleaningFragment.hasData()){
					cleaningFragment.setNeedsRefresh(true);
					cleaningFragment.refreshData();
				}
				break;
			case 2:
				if (!complaintFragment.hasData()){
					complaintFragment.setAutoRefresh(true);
					complaintFragment.reloadList();
				}
				break;
			default:
				break;
		}
		viewPager.setCurrentItem(currentPage);
	}
	@Override
	protected void initOnClickListener() {
		// searchButton is created in onViewInitialized, so that method must run before this one.
		searchButton.setOnClickListener(new SearchClickListener());
	}

	@Override
	protected void onViewInitialized() {
		addStatusBarView(statusBar);
		// Title-bar container that holds the search icon on the right.
		LinearLayout titleParent=(LinearLayout) findViewById(R.id.ll_ttl_rParent);// 搜索 父布局



		searchButton   = new ImageView(context);
		ViewGroup.LayoutParams searchButton_LpParent=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);


		searchButton.setLayoutParams(searchButton_LpParent);

		ViewGroup.LayoutParams searchButton_Lp=searchButton.getLayoutParams();
		// The icon is a square whose side is the px_90 dimension; the padding below shrinks the
		// drawn image inside that square.
		searchButton_Lp.width=searchButton_Lp.height=getDimensionPx(R.dimen.px_90);
		searchButton.setLayoutParams(searchButton_Lp);
		int padingVertical= getDimensionPx(R.dimen.px_26);
		int searchButton_left=getDimensionPx(R.dimen.px_22);
		int searchButton_right=getDimensionPx(R.dimen.px_30);
		searchButton.setPadding(searchButton_left,padingVertical,searchButton_right,padingVertical);
		searchButton.setImageResource(R.drawable.search_white);
		titleParent.addView(searchButton);
	}

	public class SearchClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The popup is prefilled with the current page's stored search term, so reopening it
			// shows the last query.
			SearchPopupWindow popup = new SearchPopupWindow(RepairCleaningComplainListActivity.this);
			switch (currentPage){
				case 0:
					popup.setInitialText(repairFragment.getKeyword());
					break;
				case 1:
					popup.setInitialText(cleaningFragment.getLikeName());
					break;
				case 2:
					popup.setInitialText(complaintFragment.getKeyword());
					break;
			}
			popup.setHint("小区名、房源编号、租客姓名、租客电话、业主姓名、业主电话");
			popup.setListener(new PairDismissListener() {

				@Override
				public void onInputSubmitted(String first, String second) {
					// Only the first input is used: it becomes the current page's keyword and the
					// list is reloaded. The second input and onDismiss are ignored.
					switch (currentPage){
						case 0:
							repairFragment.setKeyword(first);
							repairFragment.refreshList();
							break;
						case 1:
							cleaningFragment.setLikeName(first);
							cleaningFragment.refreshData();
							break;
						case 2:
							complaintFragment.setKeyword(first);
							complaintFragment.reloadList();
							break;
					}
				}

				@Override
				public void onDismiss() {

				}
			});
			// The popup is shown against the title background and the pager background views.
			popup.show(findView(R.id.rl_ttl_background), findView(R.id.v_lvp_background));
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCommonEvent(CommonEvent event) {
		// Events that arrive while the activity is finishing are dropped so no fragment is
		// refreshed during teardown.
		if (isFinishing()) {
			return;
		}
		// A detail-change event only refreshes in single-page mode; with all three tabs shown and
		// defaultPage empty, it does nothing.
		if (event.getFirst().equals("houseRepaicCleaningDetailsInfo")){
			if (StringUtil.isNotEmpty(defaultPage)) {
				//维修
				if ("0".equals(defaultPage)) {
					if (repairFragment != null) {
						repairFragment.refreshList();
					}
					//保洁
				} else if ("1".equals(defaultPage)) {
					if (cleaningFragment != null) {
						cleaningFragment.refreshData();
					}
					//投诉
				} else if ("2".equals(defaultPage)) {
					if (complaintFragment != null) {
						complaintFragment.reloadList();
					}
				}
			}
		}

	}

	//onDestroy中调用EventBus的注销方法：
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the register call in initData; without it EventBus would keep a
		// reference to the destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
