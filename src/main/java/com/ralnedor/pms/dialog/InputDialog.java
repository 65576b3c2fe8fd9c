/*
 * Shows a dialog with one text field and cancel and confirm buttons, and reports the outcome
 * through InputListener. Each call to showInputDialog builds a new Dialog, uses text as the
 * field's hint, and each button calls its listener method and then dismisses.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.ralnedor.pms.R;

public class InputDialog {

    /**
     * listener must not be null, since both buttons call it without a check.
     */
    public void showInputDialog(Context context, String text, final InputListener listener) {
        final Dialog dialog = new Dialog(context, R.style.dialogedit);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_edittext);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER_VERTICAL);
        //获取屏幕
        Display display = window.getWindowManager().getDefaultDisplay();
        //设置宽度
        lp.width = (int) (display.getWidth() * 0.8);
        //设置高度
        lp.height = (int) (display.getHeight() * 0.5 / 2);

        Button cancleBtn = (Button) window.findViewById(R.id.tv_cancel);
        Button saveBtn = (Button) window.findViewById(R.id.tv_confirm);
        final EditText content = (EditText) window.findViewById(R.id.messageBody);
        // text is only a hint, not content, so onConfirm receives just what the user typed, or an
        // empty string.
        content.setHint(text);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.dismiss();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(content.getText().toString());
                dialog.dismiss();
            }
        });
        // On any focus change the keyboard is forced visible and focus is pulled back into the
        // field.
        content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                content.requestFocus();
            }
        });
        dialog.show();
    }

    public interface InputListener {
        void onCancel();

        void onConfirm(String text);
    }
}
