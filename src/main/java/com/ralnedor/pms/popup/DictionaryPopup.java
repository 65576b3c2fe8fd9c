package com.ralnedor.pms.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnedor.pms.bean.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fee types in two tabs: ordinary fees, and deposits (dictionary type "1"). Picking one reports the
 * tab index, the tab name and the entry, then closes.
 */
public class DictionaryPopup extends PopupWindow {
    private static final String[] TAB_NAMES = {"费用", "其他押金"};
    private Activity activity;
    private List<List<DictionaryBean>> tabLists = new ArrayList<>();
    private TextView[] tabViews = new TextView[TAB_NAMES.length];
    private ListView listView;
    private int tab;

    public DictionaryPopup(Activity activity, final ExpenseTypeSelectListener listener,
                           List<DictionaryBean> fees, List<DictionaryBean> deposits) {
        super(activity);
        this.activity = activity;
        tabLists.add(fees);
        tabLists.add(deposits);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabRow = new LinearLayout(activity);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            final int index = i;
            tabViews[i] = new TextView(activity);
            tabViews[i].setText(TAB_NAMES[i]);
            tabViews[i].setGravity(Gravity.CENTER);
            tabViews[i].setPadding(0, 30, 0, 30);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(index, -1);
                }
            });
            tabRow.addView(tabViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onSelected(tab, TAB_NAMES[tab], tabLists.get(tab).get(position));
                dismiss();
            }
        });
        content.addView(tabRow);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public static void split(List<DictionaryBean> all, List<DictionaryBean> fees, List<DictionaryBean> deposits) {
        for (DictionaryBean bean : all) {
            if ("1".equals(bean.getType())) {
                deposits.add(bean);
            } else {
                fees.add(bean);
            }
        }
    }

    /**
     * Shows the given tab with the entry at position checked; -1 checks none.
     */
    public void setSelection(int tab, int position) {
        this.tab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == tab ? 0xff00c76a : Color.GRAY);
        }
        List<String> keys = new ArrayList<>();
        for (DictionaryBean bean : tabLists.get(tab)) {
            keys.add(bean.getKey());
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_single_choice, keys));
        listView.clearChoices();
        if (position >= 0) {
            listView.setItemChecked(position, true);
        }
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

    public interface ExpenseTypeSelectListener {
        void onSelected(int tab, String tabName, DictionaryBean bean);
    }
}
