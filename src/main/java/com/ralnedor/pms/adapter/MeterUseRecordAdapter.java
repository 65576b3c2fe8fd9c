/*
 * Binds meter usage records: the reading date, the tenant name plus a trailing space, and usage
 * through formatDaily. The last column shows the left amount when meterType is "1" and the read
 * value otherwise. meterType is null until setMeterType is called, so rows bound before then show
 * the read value. Setting it later does not redraw rows already bound.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ElectricMeterUseRecord;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class MeterUseRecordAdapter extends BaseQuickAdapter<ElectricMeterUseRecord, BaseViewHolder> {

    private String meterType;

    public MeterUseRecordAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ElectricMeterUseRecord> data) {
        super(layoutResId, data);
    }

    /**
     * Maps an empty, unparseable or zero value to "-", and otherwise returns the float's own
     * string. Examples: "12" becomes "12.0", "0.00" becomes "-", "abc" becomes "-".
     */
    private String formatDaily(String value) {
        if (StringUtil.isEmpty(value)) {
            return "-";
        } else {
            try {
                float daily = Float.parseFloat(value);
                if (daily == 0) {
                    return "-";
                } else {
                    return String.valueOf(daily);
                }
            } catch (Exception e) {
                return "-";
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ElectricMeterUseRecord electricMeter) {

        baseViewHolder.setText(R.id.meter_use_record_time,electricMeter.getChaoBiaoDate());

        baseViewHolder.setText(R.id.meter_use_record_name,electricMeter.getZuKeName()+ " ");
        baseViewHolder.setText(R.id.meter_use_record_daily,formatDaily(electricMeter.getYongDian()));
        // Compared as "1".equals(meterType), so a null meterType takes the else branch without
        // throwing.
        if ("1".equals(meterType)) {
            baseViewHolder.setText(R.id.meter_use_record_left_amount,electricMeter.getLeftAmount());
        } else {
            baseViewHolder.setText(R.id.meter_use_record_left_amount,electricMeter.getRead());
        }


    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

}
