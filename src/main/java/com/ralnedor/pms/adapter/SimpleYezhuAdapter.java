/*
 * Lists owner entries, one row per SimpleYezhuData, with a combined name-and-phone line, an
 * address and a fixed person icon. Each text field falls back to a fixed placeholder when empty,
 * so recycled rows never keep an earlier item's text.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.SimpleYezhuData;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class SimpleYezhuAdapter extends BaseQuickAdapter<SimpleYezhuData, BaseViewHolder> {
    public SimpleYezhuAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<SimpleYezhuData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleYezhuData data) {
        // The name line is built as "name: phone"; a missing name becomes 【匿名】 and a missing phone
        // 暂未录入, so an item with neither reads "【匿名】: 暂未录入".
        StringBuilder stringBuilder = Utils.getThreadSafeStringBuilder();
        if (StringUtil.isNotEmpty(data.getFangZhuName())) {
            stringBuilder.append(data.getFangZhuName());
        } else {
            stringBuilder.append("【匿名】");
        }
        stringBuilder.append(": ");
        if(StringUtil.isNotEmpty(data.getFangZhuPhone())){
            stringBuilder.append(data.getFangZhuPhone());
        }else{
            stringBuilder.append("暂未录入");
        }
        holder.setText(R.id.tv_isa_name, stringBuilder.toString());

        HouseBean houseBean = data.getHouse();
        // The full address is used only when the house exists and its address is non-empty;
        // otherwise the no-address placeholder is shown.
        if (houseBean != null && StringUtil.isNotEmpty(houseBean.getFullAddress())) {
            holder.setText(R.id.tv_isa_address, houseBean.getFullAddress());
        }else{
            holder.setText(R.id.tv_isa_address, "暂无地址");
        }

        holder.setImageResource(R.id.iv_isa_pic, R.drawable.qy_item_person);
    }
}
