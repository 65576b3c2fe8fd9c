/*
 * Binds door-lock open records to RecyclerView rows, showing the authorisation type, the name, the
 * username and the open time. The type label comes from
 * SmartDoorLockAuthPwdActivity.getAuthTypeName, and the time goes through the same null-tolerant
 * formatting as the password-change list.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DoorLockOpenRecord;
import com.ralnedor.pms.ui.activity.SmartDoorLockAuthPwdActivity;
import com.ralnedor.pms.utils.Utils;

import java.util.Date;
import java.util.List;

public class DoorLockOpenRecordAdapter extends BaseQuickAdapter<DoorLockOpenRecord, BaseViewHolder> {

    public DoorLockOpenRecordAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DoorLockOpenRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorLockOpenRecord item) {
        // The member type code is turned into display text by the activity's static lookup, so
        // this row's label and the one on that screen match.
        helper.setText(R.id.lock_open_record_type, SmartDoorLockAuthPwdActivity.getAuthTypeName(item.getMemberType()));
        helper.setText(R.id.lock_open_record_name, item.getKaisuorenName());
        helper.setText(R.id.lock_open_record_phone, item.getUsername());
        helper.setText(R.id.lock_open_record_time, formatDate(item.getKaisuoTime()));
    }

    /**
     * A null timestamp gives an empty string. Otherwise the value is read as epoch milliseconds by
     * Date and formatted with the formatter from Utils.
     */
    private String formatDate(Long timestamp) {
        if (timestamp == null) {
            return "";
        } else {
            Date date = new Date(timestamp);
            return Utils.getThreadSafeSimpleDateFormat_yyyyMMddHHmm().format(date);
        }
    }

}
