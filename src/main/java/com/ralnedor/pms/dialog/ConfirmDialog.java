/*
 * Shows a yes/no AlertDialog through one shared, lazily created instance and forwards the user's
 * choice to a ConfirmDialogListener. Button clicks go through the shared buttonListener field,
 * which reads whichever listener the latest show stored. Cancelling by back press or similar calls
 * the listener passed to that particular show.
 */
package com.ralnedor.pms.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.ConfirmDialogListener;

public class ConfirmDialog{
	private static ConfirmDialog _instance;
	
	public static ConfirmDialog getInstance() {
		if (_instance == null) {
			_instance = new ConfirmDialog();
		}
		return _instance;
	}
	
	private ConfirmDialog() {
		
	}
	private ConfirmDialogListener callback;
	public ConfirmDialog show(Context context ,String title , String msg,
			final ConfirmDialogListener listener) {
		// Stored on the shared instance, so if two dialogs are open, button presses in either one
		// go to the listener from the most recent call.
		this.callback = listener;

		AlertDialog alert = new AlertDialog.Builder(context).create();
		alert.setTitle(title);
		alert.setMessage(msg);
		// Yes is set as BUTTON1 and no as BUTTON2, which the switch in buttonListener maps to
		// onConfirm and onCancel.
		alert.setButton(context.getString(R.string.yes), buttonListener);
		alert.setButton2(context.getString(R.string.no), buttonListener);
		
		alert.show();

		// This path uses the listener captured for this call rather than the shared field.
		alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancel();
			}
		});
		return this;
	}

	DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Any button code other than BUTTON1 or BUTTON2 is ignored.
			switch (which) {
				case AlertDialog.BUTTON1:
					callback.onConfirm();
					break;
				case AlertDialog.BUTTON2:
					callback.onCancel();
					break;
			}
		}
	};
}
