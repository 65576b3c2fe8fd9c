/*
 * Fills one row per electric meter payment record. BaseQuickAdapter calls convert for each row it
 * shows, and the row takes the pay time, client name, total fee and amount straight from the
 * record's getters.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ElectricMeterPayRecord;

import java.util.List;

public class ElectricMeterPayRecordAdapter extends BaseQuickAdapter<ElectricMeterPayRecord,BaseViewHolder> {
    public ElectricMeterPayRecordAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ElectricMeterPayRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectricMeterPayRecord item) {
        // All four fields are set on every bind, so a recycled row shows only the current record's
        // values.
        helper.setText(R.id.meter_pay_record_time,item.getPayCt());
        helper.setText(R.id.meter_pay_record_name,item.getClientName());
        helper.setText(R.id.meter_pay_record_money,item.getTotalFee());
        helper.setText(R.id.meter_pay_record_amount,item.getAmount());
    }
}
