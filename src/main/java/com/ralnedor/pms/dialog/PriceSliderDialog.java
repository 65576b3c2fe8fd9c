package com.ralnedor.pms.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ConEvent;
import com.ralnedor.pms.ui.widget.MaterialRangeSlider;

import org.greenrobot.eventbus.EventBus;

/**
 * PriceRangeDialog's bottom sheet as a DialogFragment. OK posts a ConEvent with both ends rounded
 * down to hundreds and the submit flag given to newInstance.
 */
public class PriceSliderDialog extends DialogFragment implements View.OnClickListener, MaterialRangeSlider.RangeSliderListener {

    private TextView minPriceText;
    private TextView maxPriceText;
    private String symbol;
    private int minPrice;
    private int maxPrice;

    public static PriceSliderDialog newInstance(int min, int max, int selectedMin, int selectedMax, String symbol, boolean submit) {
        PriceSliderDialog dialog = new PriceSliderDialog();
        Bundle args = new Bundle();
        args.putInt("min", min);
        args.putInt("max", max);
        args.putInt("selectedMin", selectedMin);
        args.putInt("selectedMax", selectedMax);
        args.putString("symbol", symbol);
        args.putBoolean("submit", submit);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.remind_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_price_range_picker, container, false);
        Bundle args = getArguments();
        symbol = args.getString("symbol");
        minPriceText = (TextView) view.findViewById(R.id.min_price_txt);
        maxPriceText = (TextView) view.findViewById(R.id.max_price_txt);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancle).setOnClickListener(this);
        onMinChanged(args.getInt("selectedMin"));
        onMaxChanged(args.getInt("selectedMax"));
        MaterialRangeSlider priceSlider = (MaterialRangeSlider) view.findViewById(R.id.price_slider);
        priceSlider.setRangeSliderListener(this);
        priceSlider.setMin(args.getInt("min"));
        priceSlider.setMax(args.getInt("max"));
        priceSlider.setSelectedRange(args.getInt("selectedMin"), args.getInt("selectedMax"));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window w = getDialog().getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onMinChanged(int minValue) {
        minPrice = minValue / 100 * 100;
        minPriceText.setText(symbol + minPrice);
    }

    @Override
    public void onMaxChanged(int maxValue) {
        maxPrice = maxValue / 100 * 100;
        maxPriceText.setText(symbol + maxPrice);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSure) {
            EventBus.getDefault().post(new ConEvent(String.valueOf(minPrice), String.valueOf(maxPrice), getArguments().getBoolean("submit")));
        }
        dismiss();
    }
}
