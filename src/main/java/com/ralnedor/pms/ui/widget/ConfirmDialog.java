/*
 * Builds and shows a centred two-button confirmation dialog from a fixed layout, filling in the
 * given title and message. Each button first calls its matching method on the supplied listener
 * and then dismisses the dialog. A listener must be passed, because both click handlers call it
 * without a null check.
 */
package com.ralnedor.pms.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnedor.pms.R;

public class ConfirmDialog {

    public void showConfirmDialog(final Context context, String title, String message, final ConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.dialogedit);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_two_textview);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER_VERTICAL);
        Display display = window.getWindowManager().getDefaultDisplay();
        // Sizes the window from the default display: 65% of its width, so a 1080-px-wide screen
        // gives 702 px.
        params.width = (int) (display.getWidth() * 0.65);
        // 0.5 / 2 is a quarter of the display height, so a 1920-px-tall screen gives a 480-px
        // dialog.
        params.height = (int) (display.getHeight() * 0.5 / 2);
        final TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) window.findViewById(R.id.tv_confirm);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_messageBody = (TextView) window.findViewById(R.id.messageBody);
        tv_title.setText(title);
        tv_messageBody.setText(message);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before the dialog is dismissed, so it still sees the dialog on
                // screen.
                listener.onCancel();
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onConfirm();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface ConfirmListener {

        void onCancel();

        void onConfirm();
    }
}
