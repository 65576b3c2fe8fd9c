/*
 * Binds compact workbench tiles that show only a name and a count. An empty name hides both views,
 * and the count is normalised before display.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.BottonBean;

import java.util.List;

public class WorkbenchGridCompactAdapter extends BaseQuickAdapter<BottonBean, BaseViewHolder> {

    public WorkbenchGridCompactAdapter(@Nullable List<BottonBean> data) {
        super(R.layout.item_workbench_grid_2, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BottonBean item) {
        String txt = item.getName();
        // An empty or null name hides both the name and the count. The views stay hidden until a
        // later bind with a name shows them again.
        if (TextUtils.isEmpty(txt)) {
            helper.setVisible(R.id.tv_fpb_name,false);
            helper.setVisible(R.id.tv_fpb_number,false);
        } else {
            helper.setText(R.id.tv_fpb_name, txt);
            helper.setVisible(R.id.tv_fpb_name,true);
            TextView number = helper.getView(R.id.tv_fpb_number);
            String txtNumber = item.getNumber();
            // An empty or null count shows "0". A count longer than four characters is capped to
            // "999+", so "12345" becomes "999+" while "1234" is shown as it is.
            if(TextUtils.isEmpty(txtNumber)){
                txtNumber="0";
            } else if (txtNumber != null && item.getNumber().length() > 4) {
                txtNumber = "999+";
            }
            number.setText(txtNumber);
            number.setVisibility(View.VISIBLE);

        }
    }
}
