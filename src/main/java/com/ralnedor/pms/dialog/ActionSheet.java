/*
 * Builds a bottom-anchored action sheet of tappable text rows. Callers add items with chained
 * addItem calls, then call build, which inflates the layout and creates the Dialog, then call
 * show, which turns the collected items into TextViews and displays the dialog. build must come
 * before setCancelable, setCanceledOnTouchOutside or show, because those methods use the dialog
 * field that build creates. Tapping a row passes its zero-based index to that item's listener and
 * then dismisses the sheet.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnedor.pms.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheet {
	private Context context;
	private Dialog dialog;
	private TextView cancelButton;
	private LinearLayout contentLayout;
	private ScrollView scrollView;

	/**
	 * Created lazily by the first addItem; it stays null if no item is ever added, and then show
	 * adds no rows.
	 */
	private List<SheetItem> items;
	private boolean hasCancelButton = false;
	private Display display;

	public ActionSheet(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Returns this so items can be chained; items keep insertion order, which fixes the index each
	 * listener later receives.
	 */
	public ActionSheet addItem(String text, SheetItemColor color, OnSheetItemClickListener onSheetItemClickListener) {
		if (items == null)
			items = new ArrayList<>();
		items.add(new SheetItem(text, color, onSheetItemClickListener));
		return this;
	}

	public ActionSheet addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener onSheetItemClickListener) {
		return addItem(text, color, onSheetItemClickListener);
	}


	/**
	 * 动态添加item
	 */
	private void addItemViews() {
		// 添加每个列表项
		if (items != null && items.size() > 0) {
			int size = items.size();

			// With eight or more items the scroll area is capped at half the display height so the
			// list scrolls instead of growing past the screen.
			if (size >= 8) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
						.getLayoutParams();
				params.height = display.getHeight() / 2;
				scrollView.setLayoutParams(params);
			}

			// The counter is one-based so the first, middle and last checks read naturally. For
			// example, three items without a cancel button get top, middle and bottom backgrounds.
			for (int i = 1; i <= size; i++) {
				final SheetItem item = items.get(i - 1);
				String strItem = item.text;
				SheetItemColor color = item.color;
				final OnSheetItemClickListener listener = item.listener;
				TextView textView = new TextView(context);
				textView.setText(strItem);
				textView.setTextSize(16);
				textView.setGravity(Gravity.CENTER);

				// 背景图片
				if (size == 1) {
					if (hasCancelButton) {
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					} else {
						textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
					}
				} else {
					if (hasCancelButton) {
						if (i >= 1 && i < size) {
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					} else {
						if (i == 1) {
							textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
						} else if (i < size) {
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					}
				}

				// 字体颜色
				if (color == null) {
					// A null color falls back to Blue.
					textView.setTextColor(Color.parseColor(SheetItemColor.Blue
							.getHex()));
				} else {
					textView.setTextColor(Color.parseColor(color.getHex()));
				}

				// 高度
				float scale = context.getResources().getDisplayMetrics().density;
				// Converts 45dp to pixels; at density 2.0 this gives (int)(90 + 0.4) = 90 px.
				int height = (int) (45 * scale + 0.4f);
				textView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height));

				// 点击事件
				final int rowNumber = i;
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Turns the one-based counter back into the zero-based index of the item
						// in the list.
						listener.onItemClick(rowNumber - 1);
						dialog.dismiss();
					}
				});

				// Rows are appended each time show runs, and contentLayout is never cleared here.
				contentLayout.addView(textView);
			}
		}
	}

	public ActionSheet setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * Creates fresh views and a fresh Dialog on each call, replacing any earlier ones.
	 */
	public ActionSheet build() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(display.getWidth());

		// 获取自定义Dialog布局中的控件
		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
		TextView textView = (TextView) view.findViewById(R.id.txt_title);
		cancelButton = (TextView) view.findViewById(R.id.txt_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Anchored to the bottom-left with zero offsets; together with the minimum width set on
		// the inflated view, the sheet spans the screen width at the bottom.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	public ActionSheet builder() {
		return build();
	}

	/**
	 * Items are turned into views here rather than in addItem, so items added after build but
	 * before show are still displayed.
	 */
	public void show() {
		addItemViews();
		dialog.show();
	}

	public ActionSheet setCancelable(boolean flag) {
		dialog.setCancelable(flag);
		return this;
	}

	public enum SheetItemColor {
		/**
		 * Each constant holds a "#RRGGBB" string that Color.parseColor turns into the text color.
		 */
		Blue("#037BFF"), Red("#FD4A2E"), Black("#000000"), Green_up("#31C27C");

		private String hexColor;

		private SheetItemColor(String hexColor) {
			this.hexColor = hexColor;
		}

		public String getHex() {
			return hexColor;
		}
	}

	/**
	 * Inner (non-static) class, so an instance exists only alongside an ActionSheet.
	 */
	public class SheetItem {
		String text;
		SheetItemColor color;
		OnSheetItemClickListener listener;

		public SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
			this.text = text;
			this.color = color;
			this.listener = listener;
		}
	}

	public interface OnSheetItemClickListener {
		void onItemClick(int index);
	}
}
