/*
 * Adapter that shows dictionary entries as selectable chips. The entry at selectedPosition gets a
 * green background with white text, and all others get grey. getView inflates a fresh item view on
 * every call and stores each entry's id as the text view's tag, so a click handler can read it
 * back.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LogUtil;

import java.util.List;

public class CostSelectAdapter extends BaseAdapter {

    private Context context;
    private List<DictionaryBean> data;
    /**
     * Defaults to 0, so the first entry looks selected before any choice is made.
     * setSelectedPosition only stores the value, and the caller must refresh the adapter, for
     * example with notifyDataSetChanged, before the chips repaint.
     */
    private int selectedPosition = 0;
    TextView textView;
    LinearLayout bgLayout;

    public CostSelectAdapter(Context context, List<DictionaryBean> data) {
        super();
        this.context = context;
        this.data = data;
        // data.size() is called directly here and in getCount, so the list passed in must not be
        // null.
        LogUtil.e("xxxxxxxxx Adapter初始化", data.size() + "");
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = View.inflate(context, R.layout.item_select_costs, null);
        bgLayout = (LinearLayout) itemView.findViewById(R.id.lin_text_bg);
        textView = (TextView) itemView.findViewById(R.id.text);
        DictionaryBean bean = data.get(position);
        textView.setText(bean.getKey());
        textView.setTag(bean.getId());
        if (selectedPosition == position) {
            bgLayout.setBackgroundColor(ColorUtil.getColor(R.color.green00c76a));
            textView.setTextColor(Color.WHITE);
        } else {
            bgLayout.setBackgroundColor(ColorUtil.getColor(R.color.gray_e3e3e3));
            textView.setTextColor(Color.GRAY);
        }
        return itemView;
    }

}
