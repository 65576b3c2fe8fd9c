/*
 * Shows a full-width, centered loading dialog that the user cannot cancel, with a spinner started
 * on show and hidden on dismiss. getInstance hands out one shared instance and replaces it
 * whenever it is not showing. show recovers from a dead window by rebuilding the dialog against
 * the current activity.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ralnedor.pms.R;
import com.ralnedor.pms.manager.MyActivityManager;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
	
	private static LoadingDialog instance;
	
	public LoadingDialog(Context context) {
		super(context, R.style.ShareDialog);
		setContentView(R.layout.dialog_loading);
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		final AVLoadingIndicatorView indicatorView = findViewById(R.id.avi);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				indicatorView.hide();
			}
		});
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				indicatorView.show();
			}
		});
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	public static LoadingDialog getInstance(Context context) {
		// A showing instance is reused, so repeated calls during one load share the same dialog;
		// otherwise the given context gets a fresh one.
		if (instance == null || !instance.isShowing()) {
			instance = new LoadingDialog(context);
		}
		return instance;
	}
	
	@Override
	public void dismiss() {
		// Acts only while the shared instance is showing, and any exception from the dismissal is
		// dropped.
		try {
			if (instance != null && instance.isShowing()) {
				super.dismiss();
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void show() {
		try {
			super.show();
		} catch (WindowManager.BadTokenException e) {
			instance = new LoadingDialog(MyActivityManager.getInstance().getCurrentActivity());
			instance.show();
		}
	}
	
}
