/*
 * Binds each RecordBean of an approval history to a row with the operator's name, the operate time
 * and a coloured state text. A bottom view appears only on the row whose adapter position equals
 * the data size. The class is marked deprecated.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.RecordBean;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

/**
 * 已弃用
 */
@Deprecated
public class LeaveRecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    public LeaveRecordAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {
        // The comparison uses the adapter position against the size of getData(). Every row where
        // these differ hides the bottom view, which resets recycled rows.
        if (helper.getAdapterPosition() == getData().size()) {
            helper.getView(R.id.v_lar_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_lar_bottom).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_lar_name, item.getUserName());

        // The operate time is formatted with YYYY_MM_DD_DH, and an empty value clears the text.
        if (StringUtil.isNotEmpty(item.getOperateTime())) {
            helper.setText(R.id.tv_lar_time, DateUtils.getString(item.getOperateTime(), DateFormats.YYYY_MM_DD_DH));
        } else {
            helper.setText(R.id.tv_lar_time, "");
        }

        TextView tvState = helper.getView(R.id.tv_lar_state);
        String status = item.getStatus();

        // status must be non-null because switching on a null String throws. "1", "0" and "2" each
        // set their own text and colour and make the state visible. The default branch changes
        // nothing.
        switch (status) {

            case "1":
                tvState.setText("已通过");
                tvState.setTextColor(ColorUtil.getColor(R.color.color_31c37c));  // 31c37c
                tvState.setVisibility(View.VISIBLE);
                break;

            case "0":
                // 不通过
                tvState.setText("已拒绝");
                tvState.setTextColor(ColorUtil.getColor(R.color.red));
                tvState.setVisibility(View.VISIBLE);
                break;

            case "2":
                tvState.setText("发起申请");
                tvState.setTextColor(ColorUtil.getColor(R.color.hui999999));
                tvState.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
