/*
 * Binds one meter reading per row: the record time split into year and month-day, the meter
 * number, the operator account, and the reading tagged with its count type.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Record;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class RecordAdapter2 extends BaseQuickAdapter<Record, BaseViewHolder> {

    public RecordAdapter2(Context context, String unit, @LayoutRes int layoutResId, @Nullable List<Record> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Record item) {
        try {
            // Expects at least 10 characters laid out like "YYYY-MM-DD...". Characters 0-3 become
            // the year and 5-9 the month-day. A shorter value makes substring throw, and the catch
            // lets binding go on with the remaining fields.
            if(StringUtil.isNotEmpty(item.getCtRecordTime())){
                helper.setText(R.id.tv_ict_year,item.getCtRecordTime().substring(0,4));
                helper.setText(R.id.tv_ict_monthDay,item.getCtRecordTime().substring(5,10));
            }else {
                helper.setText(R.id.tv_ict_year,"");
                helper.setText(R.id.tv_ict_monthDay,"");
            }
        } catch (Exception e) {
        }
        if (StringUtil.isNotEmpty(item.getMeterNo())){
            helper.setText(R.id.tv_ict_tableNum,"表号: " + item.getMeterNo());
        }else {
            helper.setText(R.id.tv_ict_tableNum,"");
        }
        helper.setText(R.id.tv_ict_name,item.getOperatorAccount());

        String thisCount="";
        String suffix = "";
        if (StringUtil.isNotEmpty(item.getThisRead())) {
            thisCount = item.getThisRead();
        }
        // countType "1", "2" and "3" each add a bracketed label after the reading; any other value
        // adds nothing. A reading of 42 with type "2" shows "42  [底数]".
        if(StringUtil.isNotEmpty(item.getCountType())){
            if("1".equals(item.getCountType())){
                suffix = "  [余数]";
            }else if("2".equals(item.getCountType())){
                suffix = "  [底数]";
            }else if("3".equals(item.getCountType())){
                suffix = "  [金额]";
            }
        }
        // An empty reading clears the field even when a count type is set, so a label never shows
        // on its own.
        if(StringUtil.isNotEmpty(item.getThisRead())){
            helper.setText(R.id.tv_ict_count,thisCount + suffix);
        }else {
            helper.setText(R.id.tv_ict_count,"");
        }

        if (getData().size() == helper.getAdapterPosition()){
            helper.setVisible(R.id.view_ict,true);
        }else {
            helper.setVisible(R.id.view_ict,false);
        }
    }
}
