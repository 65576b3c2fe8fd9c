/*
 * Supplies rows for a list of DictionaryBean entries, each row showing the bean's key and carrying
 * its id as the text view's tag. One row, picked by setSelectedPosition and at first the row at
 * index 0, is painted green with white text, and every other row gray with gray text. getView
 * inflates a new row on each call and overwrites the itemText and itemBackground fields each time,
 * so those fields only hold the last row bound.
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

public class DictionaryAdapter2 extends BaseAdapter {
    TextView itemText;
    LinearLayout itemBackground;

    /**
     * A value outside 0 to getCount()-1 matches no row, so every row is drawn gray.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<DictionaryBean> dictionaries;

    /**
     * Only stores the index; rows change colour when getView runs again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public DictionaryAdapter2(Context context, List<DictionaryBean> dictionaries) {
        this.context = context;
        this.dictionaries = dictionaries;
        // dictionaries must be non-null, because size() is called on it here and in getCount.
        LogUtil.e("xxxxxxxxx Adapter初始化", String.valueOf(dictionaries.size()));
    }



    @Override
    public int getCount() {
        return dictionaries.size();
    }

    @Override
    public Object getItem(int position) {
        return dictionaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_select_costs, null);
        itemText = (TextView) view.findViewById(R.id.text);
        itemBackground = (LinearLayout) view.findViewById(R.id.lin_text_bg);
        DictionaryBean dictionary = dictionaries.get(position);
        itemText.setText(dictionary.getKey());
        itemText.setTag(dictionary.getId());

        if (selectedPosition == position){//判断是否是点击的选项 //设置选中后的背景颜色。
            itemBackground.setBackgroundColor(ColorUtil.getColor(R.color.green00c76a));
            itemText.setTextColor(Color.WHITE);
        }else {
            itemBackground.setBackgroundColor(ColorUtil.getColor(R.color.gray_e3e3e3));//设置没有选中情况下的背景颜色。
            itemText.setTextColor(Color.GRAY);
        }
        return view;
    }
}
