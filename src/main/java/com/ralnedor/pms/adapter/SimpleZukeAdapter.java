/*
 * Binds a tenant row. One line joins name and phone as "name: phone", a second shows the house's
 * full address, and the icon is always qy_item_person.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.SimpleZukeData;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class SimpleZukeAdapter extends BaseQuickAdapter<SimpleZukeData, BaseViewHolder> {

    public SimpleZukeAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<SimpleZukeData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleZukeData item) {
        // Name and phone each fall back to fixed text. An entry with neither still gives both
        // halves around the ": " separator.
        StringBuilder stringBuilder = Utils.getThreadSafeStringBuilder();
        if (StringUtil.isNotEmpty(item.getZukeName())){
            stringBuilder.append(item.getZukeName());
        }else {
            stringBuilder.append("【匿名】");
        }
        stringBuilder.append(": ");
        if (StringUtil.isNotEmpty(item.getZukePhone())){
            stringBuilder.append(item.getZukePhone());
        }else {
            stringBuilder.append("暂未录入");
        }
        helper.setText(R.id.tv_isa_name,stringBuilder.toString());
        // A missing house and a house with an empty address both show the same no-address text.
        HouseBean house = item.getHouse();
        if( house != null){
            if (StringUtil.isNotEmpty(house.getFullAddress())){
                helper.setText(R.id.tv_isa_address,house.getFullAddress());
            }else {
                helper.setText(R.id.tv_isa_address,"暂无地址");
            }
        }else {
            helper.setText(R.id.tv_isa_address,"暂无地址");
        }
        helper.setImageResource(R.id.iv_isa_pic, R.drawable.qy_item_person);
    }
}
