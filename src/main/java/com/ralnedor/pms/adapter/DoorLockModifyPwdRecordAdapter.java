/*
 * Binds door-lock password-change records to RecyclerView rows, showing the name, the username and
 * the send time. The base adapter calls convert once per bound row, and formatDate turns the
 * nullable timestamp into display text.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DoorLockModifyPwdRecord;
import com.ralnedor.pms.utils.Utils;

import java.util.Date;
import java.util.List;

public class DoorLockModifyPwdRecordAdapter extends BaseQuickAdapter<DoorLockModifyPwdRecord, BaseViewHolder> {

    public DoorLockModifyPwdRecordAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<DoorLockModifyPwdRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorLockModifyPwdRecord item) {
        helper.setText(R.id.lock_modify_pwd_record_name, item.getKaisuorenName());
        helper.setText(R.id.lock_modify_pwd_record_phone, item.getUsername());
        // The send time goes through formatDate, so a missing time shows as blank.
        helper.setText(R.id.lock_modify_pwd_record_time, formatDate(item.getSendDate()));
    }

    /**
     * A null timestamp returns an empty string. Any other value is taken as milliseconds since the
     * epoch, which is what java.util.Date expects, and is formatted with the formatter that Utils
     * returns.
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
