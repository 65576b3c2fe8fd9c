/*
 * Binds workbench grid tiles, each showing a name, an icon, an optional count and a corner label.
 * The count's text size drops as the count gets longer, and the corner label depends on two flags.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.BottonBean;

import java.util.List;

public class WorkbenchGridAdapter extends BaseQuickAdapter<BottonBean, BaseViewHolder> {

    public WorkbenchGridAdapter(@Nullable List<BottonBean> data) {
        super(R.layout.item_workbench_grid, data);

    }
    public void setRedDot(int i){
    }
    @Override
    protected void convert(BaseViewHolder helper, BottonBean item) {
        String txt = item.getName();
        helper.setText(R.id.tv_fpb_name, txt);
        helper.setImageResource(R.id.iv_fpb_img, item.getPicId());
        TextView number = helper.getView(R.id.tv_fpb_number);
        // These four tile names never show a count, and every other tile does.
        if ("智能设备".equals(txt)||"交易流水".equals(txt) || "电子签约".equals(txt) || "我的预定".equals(txt)) {
            number.setVisibility(View.GONE);
        } else {
            String txtNumber = item.getNumber();
            number.setVisibility(View.VISIBLE);
            int len = txtNumber.length();
            // The size drops by one for each two extra characters. Lengths 7–8 give 17, 9–10 give
            // 16, 11–12 give 15 and 13–14 give 14. Length 6 or less, or 15 or more, keeps the size
            // the view already had. For example, "1234567" has length 7 and gets size 17.
            if (len > 6 && len < 9) {
                number.setTextSize(17);
            } else if (len > 8 && len < 11) {
                number.setTextSize(16);
            } else if (len > 10 && len < 13) {
                number.setTextSize(15);
            } else if (len > 12 && len < 15) {
                number.setTextSize(14);
            }
            number.setText(txtNumber);
        }
        // The hot flag takes precedence over the about-to-expire flag. Resource 0 clears the label
        // when neither is set.
        if (item.isHot()) {
            helper.setImageResource(R.id.iv_fpb_lable, R.drawable.hot);
        } else if (item.isAboutToOut() ) {
            helper.setImageResource(R.id.iv_fpb_lable, R.drawable.outday);
        } else {
            helper.setImageResource(R.id.iv_fpb_lable,0);
        }
    }
}
