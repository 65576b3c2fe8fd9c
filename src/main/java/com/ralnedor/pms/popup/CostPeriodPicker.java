package com.ralnedor.pms.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnedor.pms.bean.CostPeriodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select list of fee periods. OK writes each period's selected flag and reports the whole
 * list with the selected ones.
 */
public class CostPeriodPicker extends PopupWindow {

    public CostPeriodPicker(Activity activity, final CostPeriodSelectListener listener, final List<CostPeriodBean> periods) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        final ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> rows = new ArrayList<>();
        for (CostPeriodBean bean : periods) {
            rows.add(bean.getBeginTime() + " ~ " + bean.getEndTime() + "  " + bean.getMoney() + "元");
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_multiple_choice, rows));
        for (int i = 0; i < periods.size(); i++) {
            listView.setItemChecked(i, periods.get(i).isSelected());
        }
        TextView okView = new TextView(activity);
        okView.setText("确定");
        okView.setGravity(Gravity.CENTER);
        okView.setPadding(0, 30, 0, 30);
        okView.setTextColor(0xff00c76a);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CostPeriodBean> selected = new ArrayList<>();
                for (int i = 0; i < periods.size(); i++) {
                    periods.get(i).setSelected(listView.isItemChecked(i));
                    if (periods.get(i).isSelected()) {
                        selected.add(periods.get(i));
                    }
                }
                listener.onPeriodsSelected(periods, selected);
                dismiss();
            }
        });
        content.addView(okView);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Opens at the bottom of parent with dimView shown as a half-black overlay until dismissed.
     */
    public void show(View parent, final View dimView) {
        dimView.setBackgroundColor(Color.BLACK);
        dimView.setAlpha(0.5f);
        dimView.setVisibility(View.VISIBLE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dimView.setVisibility(View.GONE);
            }
        });
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface CostPeriodSelectListener {
        void onPeriodsSelected(List<CostPeriodBean> periods, List<CostPeriodBean> selectedPeriods);
    }
}
