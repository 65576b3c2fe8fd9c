/*
 * Shows dictionary entries as text buttons in the fixed item_button_text layout. The entry at
 * selectedPosition is drawn white on a green rounded background, and the rest black on grey. The
 * title passed to the constructor is only stored and returned through getTitle for the caller's
 * use.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

/**
 * 数据字典的适配器
 */

public class DictionaryAdapter extends BaseQuickAdapter<DictionaryBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected, since no adapter position equals it; setSelectedPosition only
     * stores the value and does not rebind rows.
     */
    private int selectedPosition = -1;
    private String title;//标题

    public DictionaryAdapter(String title, @Nullable List<DictionaryBean> data) {
        super(R.layout.item_button_text, data);
        this.title = title;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public String getTitle() {
        return title;
    }


    @Override
    protected void convert(BaseViewHolder helper, DictionaryBean item) {
        helper.setText(R.id.tv_tbi_text, item.getKey());
        if (selectedPosition == helper.getAdapterPosition()) {//选中
            helper.setTextColor(R.id.tv_tbi_text, ColorUtil.getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_tbi_text, R.drawable.green_rounded_bg);
        } else {
            helper.setTextColor(R.id.tv_tbi_text, ColorUtil.getColor(R.color.black));
            helper.setBackgroundRes(R.id.tv_tbi_text, R.drawable.gray_circular_bead_bg);
        }
    }
}
