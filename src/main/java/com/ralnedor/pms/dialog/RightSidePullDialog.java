/*
 * Shows a right-hand drawer dialog that lists the detail entries of a Count. create wraps an
 * activity. showDetails inflates the layout, sizes the window against the activity, binds the data
 * and shows the dialog. showWithCallback first registers the dialog as its own dismiss listener,
 * so the given PopupDismissListener hears of each close.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.LeaveDetailAdapter;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.Count;
import com.ralnedor.pms.callback.PopupDismissListener;
import com.ralnedor.pms.utils.BaseUtil;
import com.ralnedor.pms.utils.StringUtil;

public class RightSidePullDialog extends Dialog implements DialogInterface.OnDismissListener {
	
	private AppCompatActivity activity;
	private RecyclerView recyclerView;
	private TextView titleView;
	private PopupDismissListener callback;
	
	private RightSidePullDialog(final AppCompatActivity activity) {
		super(activity, R.style.ResourcePoolDrawerDialogStyle);
		this.activity = activity;
	}
	
	
	/**
	 * 创建
	 *
	 * @param context 上下文
	 * @return RightSidePullDialog
	 */
	public static RightSidePullDialog create(final AppCompatActivity context) {
		return new RightSidePullDialog(context);
	}
	
	/**
	 * A null count leaves the list unbound. A non-null count must have a non-null detail, and its
	 * title replaces the layout's title only when non-empty.
	 */
	private void bindData(Count count) {
		if (count == null) return;
		LeaveDetailAdapter adapter = new LeaveDetailAdapter(count.getName(), count.getDetail().getDetaillist());
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		if (StringUtil.isNotEmpty(count.getDetail().getDetailtitle())) titleView.setText(count.getDetail().getDetailtitle());
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		callback.onDismiss();
	}
	
	
	/**
	 * 弹出右侧边栏
	 */
	public RightSidePullDialog showWithCallback(Count count, PopupDismissListener callback) {
		// Set before showing so that even an immediate dismissal still reaches the callback.
		this.callback = callback;
		setOnDismissListener(this);
		showDetails(count);
		return this;
	}
	
	
	/**
	 * 弹出右侧边栏
	 */
	public RightSidePullDialog showDetails(Count count) {
		Window window = getWindow();
		setContentView(R.layout.right_side_pull);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.END | Gravity.BOTTOM);
		// Height is the activity's decor height read at call time, minus px_90 and the status bar
		// height. For example, a 1920px decor with a 150px reduction gives 1770px, bottom-aligned
		// so the top band stays uncovered. The decor must already be laid out for its height to be
		// set.
		View rootView = activity.getWindow().getDecorView();
		int windowWidth = rootView.getWidth();
		int windowHeight = rootView.getHeight();
		int reduceHeight = BaseUtil.getDimensionPx(R.dimen.px_90) + AppConfig.statusBarHeight;
		WindowManager.LayoutParams params = window.getAttributes();
		params.height = windowHeight - reduceHeight;
		params.width = BaseUtil.getDimensionPx(R.dimen.px_500);
		window.setAttributes(params);
		setCancelable(true);
		// Views can be looked up only after setContentView, and bindData needs them, so this order
		// must hold.
		findViews();
		bindData(count);
		show();
		setCanceledOnTouchOutside(true);
		return this;
	}
	
	private void findViews() {
		recyclerView = findViewById(R.id.rv_rsp_recycler);
		titleView = findViewById(R.id.tv_rsp_title);
	}
}
