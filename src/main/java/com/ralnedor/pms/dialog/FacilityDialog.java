/*
 * Builds a bottom action sheet that offers operations for one house as a paged grid. The
 * constructor stores its inputs and calls setupDialog, which inflates and shows the dialog.
 * chooseFacilities then picks an operation list from the house status and houseMode, and
 * populatePages splits that list into GridView pages of up to eight, with one indicator dot per
 * page. A grid tap passes the chosen operation to callback.onItemChosen without closing the
 * dialog. Closing by the close icon, back press or outside touch calls callback.onDismiss.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.MoreButtonAdapter;
import com.ralnedor.pms.adapter.ViewPagerAdapter;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.callback.ItemChoiceListener;
import com.ralnedor.pms.enums.HouseOperation;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ralnedor.pms.enums.HouseOperation.*;

/**
 * 设施操作 dialog
 */
public class FacilityDialog {
	
	private Context context;
	private Dialog dialog;
	private View rootView;
	private ViewPager viewPager;
	private ViewGroup indicatorLayout;
	/**
	 * Pages built by addPage, in order; pointViews holds one dot for each entry at the same index,
	 * and updateIndicator walks both together.
	 */
	private List<View> pages = new ArrayList<>();
	private ImageView[] pointViews;
	private ItemChoiceListener callback;
	private HouseType houseType;
	/**
	 * Compared with "1" and "3" when choosing operations and passed on to each page's adapter; any
	 * other value, null included, takes the default lists.
	 */
	private String houseMode = "";
	/**
	 * A status counts as listed when get returns non-null, so a key mapped to false still matches;
	 * allowedStatusMap is checked before disallowedStatusMap.
	 */
	private Map<String, Boolean> allowedStatusMap;
	private Map<String, Boolean> disallowedStatusMap;
	
	/**
	 * Builds and shows the dialog at once. callback must be non-null, since dismissing calls it,
	 * and so must both status maps whenever status is not "20", "30" or "40".
	 */
	public FacilityDialog(Context context, HouseType houseType, String houseMode, Map<String, Boolean> allowedStatusMap, Map<String, Boolean> disallowedStatusMap, ItemChoiceListener callback) {
		this.context = context;
		this.houseType = houseType;
		this.houseMode = houseMode;
		this.allowedStatusMap = allowedStatusMap;
		this.disallowedStatusMap = disallowedStatusMap;
		this.callback = callback;
		
		setupDialog();
	}

	/**
	 * The dialog is shown before its listeners and content are wired. Pages are built only when
	 * houseType has a non-empty status; otherwise the pager never gets an adapter.
	 */
	public void setupDialog() {
		rootView = LayoutInflater.from(context).inflate(R.layout.dialog_housing_details_more_botton, null);
		viewPager = rootView.findViewById(R.id.vp_hInfo_viewPager);
		indicatorLayout = rootView.findViewById(R.id.ll_hInfo_view);
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(rootView);
		Window dialogWindow = dialog.getWindow();
		// Anchored to the bottom and stretched to full width; the root view's minimum width is
		// also set to the screen width so the sheet spans the screen.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		rootView.setMinimumWidth(AppConfig.screenWidth);
		dialog.setCancelable(true);
		dialog.show();
		setCanceledOnTouch(true);
		// Runs for the close icon, back press and outside touch alike.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				callback.onDismiss();
			}
		});
		
		rootView.findViewById(R.id.iv_hInfo_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		//  设施操作
		if (houseType != null && StringUtil.isNotEmpty(houseType.getStatus())) chooseFacilities(houseType.getStatus());
	}

	/**
	 * Returns this so the call can be chained after construction, for example to turn
	 * outside-touch dismissal off again.
	 */
	public FacilityDialog setCanceledOnTouch(boolean canceledOnTouch) {
		dialog.setCanceledOnTouchOutside(canceledOnTouch);
		return this;
	}

	/**
	 * Each non-empty list has 8 operations for mode "1" or "3" and 9 for any other mode. The only
	 * difference between branches is the allowedStatusMap case with mode "1", which has HT where
	 * the others have ZX. A status that matches no branch keeps the empty array, which gives no
	 * pages and no dots.
	 */
	private void chooseFacilities(String status) {
		// Cleared first so a rebuild does not append to pages left from an earlier run.
		pages.clear();
		
		HouseOperation[] houseOperations = {};
		if ("20".equals(status)) {
			if ("1".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_LP_XX, SC_FW};
			else if ("3".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_ZT_FW, SC_FW};
			else houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_FW, BJ_ZT_FW, SC_FW};
		} else if ("40".equals(status)) {
			if ("1".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_LP_XX, SC_FW};
			else if ("3".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_ZT_FW, SC_FW};
			else houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_FW, BJ_ZT_FW, SC_FW};
		} else if ("30".equals(status)) {
			if ("1".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_LP_XX, SC_FW};
			else if ("3".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_ZT_FW, SC_FW};
			else houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_FW, BJ_ZT_FW, SC_FW};
		} else if (allowedStatusMap.get(status) != null) {
			if ("1".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, HT, BZ, BJ_LP_XX, SC_FW};
			else if ("3".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_ZT_FW, SC_FW};
			else houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_FW, BJ_ZT_FW, SC_FW};
		} else if (disallowedStatusMap.get(status) != null) {
			if ("1".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_LP_XX, SC_FW};
			else if ("3".equals(houseMode)) houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_ZT_FW, SC_FW};
			else houseOperations = new HouseOperation[]{BJ, WX, TS, SZ, ZX, BZ, BJ_FW, BJ_ZT_FW, SC_FW};
		}
		
		populatePages(houseOperations);
	}
	
	/**
	 * Pages close after indices 7, 15 and 23, so the first three pages hold eight operations each,
	 * and whatever remains goes onto one last page at the final index. For a nine-item list, i = 7
	 * closes page one with eight items and i = 8, the last index, closes page two with one item:
	 * two pages and two dots. An eight-item list ends exactly at i = 7, so the last-index branch
	 * is skipped and one page results.
	 */
	private void populatePages(HouseOperation[] houseOperations) {
		List<HouseOperation> tempList = new ArrayList<>();
		for (int i = 0; i < houseOperations.length; i++) {
			tempList.add(houseOperations[i]);
			if (i == 7) {
				this.addPage(tempList);
				tempList = new ArrayList<>();
			} else if (i == 15) {
				this.addPage(tempList);
				tempList = new ArrayList<>();
			} else if (i == 23) {
				this.addPage(tempList);
				tempList = new ArrayList<>();
			} else if (i == houseOperations.length - 1) {
				this.addPage(tempList);
			}
		}
		
		pointViews = new ImageView[pages.size()];
		// Dots are 6dp square with 3px margins on either side; the layout is emptied first so no
		// stale dots remain.
		int width = Utils.dip2px(context, 6);
		indicatorLayout.removeAllViews();
		for (int i = 0; i < pages.size(); i++) {
			ImageView view = new ImageView(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
			pointViews[i] = view;
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, width));
			dotParams.leftMargin = 3;
			dotParams.rightMargin = 3;
			indicatorLayout.addView(view, dotParams);
		}
		
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		// Keeps the dots in step with swipes; the initial page 0 is marked directly below, after
		// the adapter is set.
		viewPager.setOnPageChangeListener(pageChangeListener);
		// 设置当前页
		updateIndicator(0);
	}
	
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		@Override
		public void onPageSelected(int position) {
			updateIndicator(position);
		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	/**
	 * Gives the selected page's dot the gray drawable and every other dot the green one. It relies
	 * on pointViews being sized to pages, and does nothing when there are no pages.
	 */
	private void updateIndicator(int selectedPage) {
		for (int i = 0; i < pages.size(); i++) {
			if (i == selectedPage) {
				pointViews[i].setBackgroundResource(R.drawable.more_button_gray_point);
			} else {
				pointViews[i].setBackgroundResource(R.drawable.more_button_green_point);
			}
		}
	}
	
	/**
	 * Each page is a four-column grid, so a full page of eight shows as two rows; the transparent
	 * selector removes the default press highlight.
	 */
	private void addPage(List<HouseOperation> list) {
		GridView gridView = new GridView(context);
		gridView.setNumColumns(4);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		gridView.setPadding(Utils.dip2px(context, 15), 0, Utils.dip2px(context, 15), 0);
		gridView.setAdapter(new MoreButtonAdapter(context, houseType, houseMode, list));
		gridView.setOnItemClickListener(itemClickListener);
		pages.add(gridView);
	}
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The cast requires the page adapter to return HouseOperation items.
			HouseOperation operation = (HouseOperation) parent.getItemAtPosition(position);
			callback.onItemChosen(operation);
		}
	};
}
