/*
 * Bottom-anchored dialog offering settle, don't settle or cancel, forwarding the first two to a
 * RefundListener. The constructor only stores context and listener; views are inflated, clicks
 * bound and the window sized in onCreate, which the platform runs when the dialog is first shown.
 */
package com.ralnedor.pms.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnedor.pms.R;

public class RefundDialog extends Dialog implements View.OnClickListener {

    private RefundListener listener;
    private Context context;

    private TextView settleButton;
    private TextView noSettleButton;
    private TextView cancelButton;
    private View contentView;

    @SuppressLint("ResourceAsColor")
    public RefundDialog(Context context, RefundListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener is notified before dismiss; the cancel button only dismisses and calls
        // nothing.
        switch (view.getId()) {
            case R.id.tv_tuizu_and_settlement:
                listener.onWithSettlement();
                dismiss();
                break;
            case R.id.tv_tuizu_without_settlement:
                listener.onWithoutSettlement();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, because Android rejects window
        // features once content is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tuizu, null);
        this.setContentView(contentView);
        settleButton = (TextView) contentView.findViewById(R.id.tv_tuizu_and_settlement);
        noSettleButton = (TextView) contentView.findViewById(R.id.tv_tuizu_without_settlement);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        settleButton.setOnClickListener(this);
        noSettleButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Outside touches are ignored, but the back key can still close the dialog without any
        // callback.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height, which becomes the window height below.
        contentView.measure(0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full display width, so with the transparent background and bottom gravity the content
        // spans the bottom edge to edge.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.height = contentView.getMeasuredHeight();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }


    public interface RefundListener {
        void onWithoutSettlement();
        void onWithSettlement();
    }


}
