/*
 * Shows approval history records as a timeline. The first row hides its connector line, status
 * codes "0", "1" and "2" become rejected, approved and submitted labels, and the time, operator
 * name and remark are filled in as given.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.RecordBean;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {

    /**
     * The context argument is not stored. Only the layout id and the data list reach the
     * superclass.
     */
    public RecordAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecordBean recordBean) {

        if (baseViewHolder.getAdapterPosition() == 0) {
            //第一项，把上新头部隐藏
            baseViewHolder.setVisible(R.id.v_iar_jdLine, false);
        } else {
            baseViewHolder.setVisible(R.id.v_iar_jdLine, true);
        }
        String state = recordBean.getStatus();
        // A non-empty status other than "0", "1" or "2" leaves the label text as the view already
        // had it.
        if (StringUtil.isNotEmpty(state)){
            if ("0".equals(state)){
                baseViewHolder.setText(R.id.tv_iar_state, "审批驳回");
            }else if ("1".equals(state)){
                baseViewHolder.setText(R.id.tv_iar_state, "审批通过");
            }else if ("2".equals(state)){
                baseViewHolder.setText(R.id.tv_iar_state, "提交待审批");
            }
        }else {
           // An empty status clears the label.
           baseViewHolder.setText(R.id.tv_iar_state, "");
        }
        baseViewHolder.setText(R.id.tv_iar_time, recordBean.getOperateTime());
        baseViewHolder.setText(R.id.tv_iar_name, recordBean.getUserName());
        baseViewHolder.setText(R.id.tv_iar_remark, recordBean.getRemark());
    }
}
