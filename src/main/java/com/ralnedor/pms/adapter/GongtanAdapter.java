/*
 * Shows one row per GongtanBean with the house name, the tenant name and an editable ratio, and
 * writes ratio edits back into the bean. Each row's EditText keeps its current TextWatcher in its
 * view tag, so convert can detach the watcher left by the previous binding before it loads new
 * text. setEditable only changes the flag that convert reads, so rows reflect it once they are
 * bound again.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.GongtanBean;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class GongtanAdapter extends BaseQuickAdapter<GongtanBean, BaseViewHolder> {
    /**
     * Read by convert to enable or disable the ratio field; it is false until setEditable is
     * called.
     */
    boolean editable = false;

    public GongtanAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<GongtanBean> data) {
        super(layoutResId, data);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, GongtanBean item) {
        helper.setText(R.id.meter_gongtan_room, item.getHouseName());
        helper.setText(R.id.meter_gongtan_render, StringUtil.isEmpty(item.getTenantName()) ? "未入住" : item.getTenantName());
        EditText proportion = (EditText) helper.getView(R.id.meter_gongtan_ratio);
        proportion.setEnabled(editable);
        // 移除上一次监听器
        if (proportion.getTag() instanceof TextWatcher) {
            proportion.removeTextChangedListener((TextWatcher) proportion.getTag());
        }
        // The old watcher must be removed before setText. Otherwise loading this item's ratio
        // would fire it and write the value into the bean that the recycled row showed before.
        proportion.setText(item.getRatio());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("Tag", "FirstAdapter afterTextChanged name---" + item.getHouseName() + ",---" + s);
                // Empty text is not written back, so clearing the field leaves the bean's last
                // non-empty ratio in place.
                if (!TextUtils.isEmpty(s)) {
                    item.setRatio(s.toString());
                }
            }
        };
        proportion.addTextChangedListener(textWatcher);
        proportion.setTag(textWatcher);
    }
}
