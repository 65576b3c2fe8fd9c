// Stand-in for Android-PickerView 3.x OptionsPickerView and its Builder, written from the app's
// calls: one NumberPicker per option list, each chosen on its own.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int[] options = new int[3];
    private List<List<T>> lists;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        lists = Arrays.asList(options1Items, options2Items, options3Items);
    }

    public void setSelectOptions(int option1, int option2) {
        options[0] = option1;
        options[1] = option2;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            List<T> items = lists.get(i);
            if (items == null) continue;
            final int k = i;
            String[] names = new String[items.size()];
            for (int j = 0; j < names.length; j++) names[j] = String.valueOf(items.get(j));
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setDisplayedValues(names);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setValue(options[i]);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> options[k] = newVal);
            row.addView(wheel);
        }
        return row;
    }

    @Override
    protected void returnData() {
        listener.onOptionsSelect(options[0], options[1], options[2], null);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(context, listener);
        }
    }
}
