// Stand-in for Android-PickerView 3.x TimePickerView and its Builder, written from the app's calls:
// one NumberPicker per shown field (year, month, day, hour, minute, second) within the range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private boolean[] type = {true, true, true, true, true, true};
    private String[] labels = {"年", "月", "日", "时", "分", "秒"};
    private int contentSize = 18;
    private boolean centerLabel = true, cyclic;
    private Calendar date = Calendar.getInstance(), start = Calendar.getInstance(), end = Calendar.getInstance();

    private TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
        start.set(1900, 0, 1, 0, 0, 0);
        end.set(2100, 11, 31, 23, 59, 59);
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public boolean isLunarCalendar() {
        return false;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            NumberPicker wheel = wheels[i] = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(contentSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> set(field, newVal));
            if (!type[i]) wheel.setVisibility(View.GONE);
            row.addView(wheel);
            if (!centerLabel) {
                wheel.setFormatter(value -> value + labels[field]);
            } else if (type[i]) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
                row.addView(label);
            }
        }
        refresh();
        return row;
    }

    private void set(int i, int value) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(FIELDS[i], i == 1 ? value - 1 : value);
        date.set(Calendar.DAY_OF_MONTH, Math.min(i == 2 ? value : day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    // keeps the date within the range and gives each wheel the values left open by the fields before it
    private void refresh() {
        if (date.before(start)) date.setTime(start.getTime());
        if (date.after(end)) date.setTime(end.getTime());
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i], offset = i == 1 ? 1 : 0, value = date.get(field);
            NumberPicker wheel = wheels[i];
            wheel.setMinValue(0);
            wheel.setMaxValue((atEnd ? end.get(field) : date.getActualMaximum(field)) + offset);
            wheel.setMinValue((atStart ? start.get(field) : date.getActualMinimum(field)) + offset);
            wheel.setValue(value + offset);
            wheel.setWrapSelectorWheel(cyclic);
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }

    @Override
    protected void returnData() {
        listener.onTimeSelect(date.getTime(), null);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final TimePickerView picker;

        public Builder(Context context, OnTimeSelectListener listener) {
            picker = new TimePickerView(context, listener);
        }

        public Builder setType(boolean[] type) {
            picker.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            picker.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setCancelText(String text) {
            picker.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            picker.submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            picker.titleText = text;
            return this;
        }

        public Builder setBgColor(int color) {
            picker.bgColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            picker.cancelColor = color;
            return this;
        }

        public Builder setContentSize(int size) {
            picker.contentSize = size;
            return this;
        }

        public Builder setSubCalSize(int size) {
            picker.subCalSize = size;
            return this;
        }

        public Builder setSubmitColor(int color) {
            picker.submitColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            picker.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            picker.titleColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            picker.titleSize = size;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            picker.centerLabel = centerLabel;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            picker.cyclic = cyclic;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            picker.isDialog = isDialog;
            return this;
        }

        public Builder setDate(Calendar date) {
            picker.setDate(date);
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) picker.start = startDate;
            if (endDate != null) picker.end = endDate;
            return this;
        }

        public TimePickerView build() {
            return picker;
        }
    }
}
