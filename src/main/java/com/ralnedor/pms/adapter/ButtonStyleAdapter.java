/*
 * Renders each ClickBean as a text button whose label is the bean's name and whose background
 * drawable is picked by matching its string id. Ids 20 to 25 share one green background. An empty
 * id instead turns the cell into a black-text "不限" (no limit) option with its own background.
 */
package com.ralnedor.pms.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ClickBean;

import java.util.List;

public class ButtonStyleAdapter extends BaseQuickAdapter<ClickBean, BaseViewHolder>{

    public ButtonStyleAdapter(@LayoutRes int layoutResId, @Nullable List<ClickBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickBean item) {
        // White text and the name are set before the switch so each matching case only has to
        // change the background; the empty-id case overrides both.
        helper.setTextColor(R.id.tv_pss_text, Color.WHITE);
        helper.setText(R.id.tv_pss_text, item.getName());
        // Switching on a String throws a NullPointerException for a null id, and an id with no
        // case keeps whatever background the recycled view already had.
        switch (item.getId()) {

            case "30":
                helper.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_orange2);
                break;
            case "60":
                helper.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_orange3);
                break;
            case "10":
                helper.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_orange1);
                break;
            case "50":
                helper.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_gray1);
                break;
            case "40":
                helper.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_red1);
                break;
            case "20":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                helper.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_green1);
                break;
            case "":
                helper.setTextColor(R.id.tv_pss_text, Color.BLACK);
                helper.setText(R.id.tv_pss_text, "不限");
                helper.setBackgroundRes(R.id.tv_pss_text, R.drawable.background_button_unlimited);
                break;
        }
    }
}
