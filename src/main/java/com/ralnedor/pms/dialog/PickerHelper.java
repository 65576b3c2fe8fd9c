/*
 * Shows bottom action sheets of choices and writes the chosen one back into the caller's views.
 * Each static method builds a fresh ActionSheet, lets the back key or an outside touch close it,
 * adds one green row per label and then shows it. The tag and payment pickers pair labels[i] with
 * items[i], copying the label into a view as text and the item as its tag. The option picker only
 * passes the caller's listener through to every row.
 */
package com.ralnedor.pms.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 自定义选择器
 */

public class PickerHelper {

    private static PickerHelper instance;

    /**
     * Lazily creates one shared instance, synchronized so two threads cannot each create one; the
     * picker methods are all static and need no instance.
     */
    public static synchronized PickerHelper getInstance() {
        if (instance == null) {
            instance = new PickerHelper();
        }
        return instance;
    }

    /**
     * 标签选择
     */
    public static void showTagPicker(Context context, String[] labels, String[] items, final TextView view) {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // items must have at least as many entries as labels, since items[i] is read for every
        // label; a shorter items array throws ArrayIndexOutOfBoundsException while the rows are
        // added.
        for (int i = 0; i < labels.length; i++) {
            final String label = labels[i];
            final String item = items[i];
            actionSheet.addItem(label, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    view.setText(label);
                    view.setTag(item);
                    view.setTextColor(Color.BLACK);
                }
            });
        }
        actionSheet.show();
    }

    /**
     * 仅弹出选项
     */
    public static void showOptionPicker(Context context, String[] labels, ActionSheet.OnSheetItemClickListener onItemClick) {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (int i = 0; i < labels.length; i++) {
            final String label = labels[i];
            // Every row gets the same listener instance, so the listener has to tell rows apart by
            // the argument it is called with.
            actionSheet.addItem(label, ActionSheet.SheetItemColor.Green_up, onItemClick);
        }
        actionSheet.show();
    }

    /**
     * 付款选择
     */
    public static void showPaymentPicker(Context context, String[] labels, String[] items, final EditText hintEdit, final TextView valueView, final TextView titleView, final TextView unitView) {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.build();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        // Same parallel-array rule as showTagPicker: items needs an entry for every label.
        for (int i = 0; i < labels.length; i++) {
            final String label = labels[i];
            final String item = items[i];
            actionSheet.addItem(label, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    valueView.setText(label);
                    valueView.setTag(item);
                    // Labels are matched by exact string; the two known labels set a fixed title,
                    // hint and unit, and any other label becomes the title itself with hint "请填写"
                    // and an empty unit.
                    if (label.equals("提前付款天数")) {
                        titleView.setText("提前付款天数");
                        hintEdit.setHint("0");
                        unitView.setText("天");
                    } else if (label.equals("固定付款日期")) {
                        titleView.setText("固定付款日期");
                        hintEdit.setHint("请填写");
                        unitView.setText("号");
                    } else {
                        titleView.setText(label);
                        hintEdit.setHint("请填写");
                        unitView.setText("");
                    }
                }
            });
        }
        actionSheet.show();
    }
}
