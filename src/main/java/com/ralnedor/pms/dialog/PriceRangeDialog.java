/*
 * Bottom dialog with a two-thumb slider that drives the minimum and maximum price labels, with the
 * last two digits shown as 00, and reports the label texts to TwoInputCancelListener. showRange
 * stores the listener, shows the dialog, then inflates the layout, binds the views and configures
 * the slider, which calls back into onMinChanged and onMaxChanged. The dialog is its own dismiss
 * listener, so every close, including a confirmed one, ends with onCancel.
 */
package com.ralnedor.pms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.TwoInputCancelListener;
import com.ralnedor.pms.ui.widget.MaterialRangeSlider;

public class PriceRangeDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, MaterialRangeSlider.RangeSliderListener {

    private MaterialRangeSlider priceSlider;
    private TextView minPriceText;
    private TextView maxPriceText;
    private TwoInputCancelListener listener;

    public PriceRangeDialog(Context context) {
        super(context, R.style.remind_dialog);
    }

    public static PriceRangeDialog create(Activity activity) {
        return new PriceRangeDialog(activity);
    }

    @Override
    public void onMaxChanged(int maxValue) {
        // For example 1234 keeps "12" and becomes "1200"; 57 or 5 keep nothing and become "00".
        String trueMax = String.valueOf(maxValue);

        // 末两位置为 00
        trueMax = trueMax.substring(0, Math.max(trueMax.length() - 2, 0)) + "00";


        maxPriceText.setText(trueMax);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                this.cancel();
                break;

            case R.id.tvSure:
                if (listener != null) {
                    listener.onInputConfirmed(minPriceText.getText().toString(), maxPriceText.getText().toString());
                }
                // cancel dismisses the dialog, so onDismiss still calls onCancel after
                // onInputConfirmed.
                this.cancel();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * minPrice and maxPrice bound the slider, and minValue and maxValue place its thumbs. The
     * layout is set only after show, and the views can be found only after setContentView.
     */
    public Dialog showRange(int minPrice, int maxPrice, Integer minValue, Integer maxValue, TwoInputCancelListener listener) {
        this.listener = listener;
        show();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window w = this.getWindow();

        this.setContentView(R.layout.dialog_price_range_picker);


        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);


        minPriceText = (TextView) findViewById(R.id.min_price_txt);
        maxPriceText = (TextView) findViewById(R.id.max_price_txt);
        priceSlider = (MaterialRangeSlider) findViewById(R.id.price_slider);

        findViewById(R.id.tvSure).setOnClickListener(this);
        findViewById(R.id.tvCancle).setOnClickListener(this);
        this.setOnDismissListener(this);

        // The listener is registered before the range is set, so any change callbacks the slider
        // raises during setup reach labels that are already bound.
        priceSlider.setRangeSliderListener(this);
        priceSlider.setMin(minPrice);
        priceSlider.setMax(maxPrice);
        priceSlider.setSelectedRange(minValue, maxValue);
        return this;
    }

    @Override
    public void onMinChanged(int minValue) {
        // Same rounding as the maximum, e.g. 350 becomes "300" and 7 becomes "00".
        String trueMin = String.valueOf(minValue);

        // 末两位置为 00
        trueMin = trueMin.substring(0, Math.max(trueMin.length() - 2, 0)) + "00";

        minPriceText.setText(trueMin);
    }
}
