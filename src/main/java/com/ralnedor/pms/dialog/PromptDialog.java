/*
 * Shows a centred message dialog with OK, cancel and close controls, and routes taps to whichever
 * listener was stored. Each of the three show methods stores a listener and then calls
 * buildAndShow, which inflates a new view, sizes it to the screen, shows the dialog and wires the
 * buttons. dialogView exists only after a show call, so setOkText and setCancelText must be
 * chained after one.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.ConfirmDialogListener;
import com.ralnedor.pms.callback.ViewClickListener;

public class PromptDialog {
    /**
     * Replaced on every show call, so the text setters always act on the most recently shown
     * dialog.
     */
    private View dialogView;
    /**
     * Both listeners stay on the instance across show calls, so reusing one PromptDialog keeps any
     * listener stored earlier.
     */
    private ViewClickListener confirmListener;
    private ConfirmDialogListener cancelCallback;

    public static PromptDialog create() {
        return new PromptDialog();
    }

    public PromptDialog setOkText(String okText) {
        ((TextView) dialogView.findViewById(R.id.tv_dyny_ok)).setText(okText);
        return this;
    }

    /**
     * The cancel text stays visible in this variant.
     */
    public PromptDialog showWithListener(Context context, Boolean cancelable, String message, ViewClickListener listener) {
        confirmListener = listener;
        buildAndShow(context, cancelable, message, true);
        return this;
    }

    public PromptDialog showWithCallback(Context context, Boolean cancelable, String message, ConfirmDialogListener callback) {
        cancelCallback = callback;
        buildAndShow(context, cancelable, message, true);
        return this;
    }

    //提供隐藏取消按钮的功能版本的
    public PromptDialog showWithCallbackOption(Context context, Boolean cancelable,
                                               String message, ConfirmDialogListener callback,
                                               boolean isShowQuxiao) {
        // isShowQuxiao false hides only the cancel text; the close icon can still cancel.
        cancelCallback = callback;
        buildAndShow(context, cancelable, message, isShowQuxiao);
        return this;
    }

    public PromptDialog setCancelText(String cancelText) {
        ((TextView) dialogView.findViewById(R.id.tv_dyny_quxiao)).setText(cancelText);
        return this;
    }

    private void buildAndShow(Context context, Boolean cancelable, String content, boolean isShowQiuxiao) {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_remind_payment_prompt, null);
        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.ll_dyny_quxiaobuju);
        TextView textView = (TextView) dialogView.findViewById(R.id.lv_dyny_text);

        if(!isShowQiuxiao)
            dialogView.findViewById(R.id.tv_dyny_quxiao).setVisibility(View.GONE);

        final Dialog dialog = new Dialog(context, R.style.ShareDialog);
        // cancelable is unboxed here, so it must not be null. It controls touch-outside and the
        // back key; when it is true, those cancel paths call no callback.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // The cast requires the view's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            // Width is the screen width minus 100 px, e.g. 1080 px gives 980 px; if reading the
            // display fails, the layout's own width is kept.
            layoutParams.width = dm.widthPixels - 100;
        } catch (Exception ex) {
        }
        // Margins are raw pixels, 20 on each side, not scaled for density.
        layoutParams.setMargins(20, 0, 20, 0);
        linearLayout.setLayoutParams(layoutParams);
        textView.setText(content);
        dialog.setContentView(dialogView);
        dialog.show();
        // The close icon and the cancel text behave alike: dismiss, then onCancel if a
        // ConfirmDialogListener was stored.
        dialogView.findViewById(R.id.iv_dyny_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            }
        });
        dialogView.findViewById(R.id.tv_dyny_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            }
        });
        // After dismissing, confirmListener wins when both are stored; onConfirm runs only when no
        // ViewClickListener was given.
        dialogView.findViewById(R.id.tv_dyny_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else if (cancelCallback != null) {
                    cancelCallback.onConfirm();
                }

            }
        });
    }
}
