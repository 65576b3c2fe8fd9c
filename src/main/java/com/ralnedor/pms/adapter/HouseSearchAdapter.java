/*
 * Binds each HouseBean search result to an item_search row. The row shows an address text, the
 * taizhang value and the status key. When fangjianName is the "无对应房源!" placeholder, that text is
 * shown instead of a built address.
 */
package com.ralnedor.pms.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class HouseSearchAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder>{

    public HouseSearchAdapter(@Nullable List<HouseBean> data) {
        // The layout is fixed here, so callers pass only the data list.
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        String fangjianName = item.getFangjianName();
        // A result whose room name is the placeholder is shown verbatim, so it never gets the 栋/单元
        // suffixes.
        if (StringUtil.isNotEmpty(fangjianName) && fangjianName.equals("无对应房源!")){
            helper.setText(R.id.tv_ish_houseaddrs,"无对应房源!");
        }else{
            // Each non-empty part is appended in a fixed order with its suffix, and empty parts
            // are skipped. For example, area "A", building "3", unit "2", room number "101" and
            // name "B" give "A32单元101-B" with "栋" after the 3, that is "A3栋2单元101-B".
            StringBuilder stringBuilder = Utils.getThreadSafeStringBuilder();
            if (StringUtil.isNotEmpty(item.getQuyuCName())){
                stringBuilder.append(item.getQuyuCName());
            }
            if (StringUtil.isNotEmpty(item.getLouNo())){
                stringBuilder.append(item.getLouNo()).append("栋");
            }
            if (StringUtil.isNotEmpty(item.getMen())){
                stringBuilder.append(item.getMen()).append("单元");
            }
            if (StringUtil.isNotEmpty(item.getFangNo())){
                stringBuilder.append(item.getFangNo()).append("-");
            }
            if (StringUtil.isNotEmpty(fangjianName)){
                stringBuilder.append(fangjianName);
            }
            helper.setText(R.id.tv_ish_houseaddrs, stringBuilder.toString());
        }
        helper.setText(R.id.tv_ish_housenum, item.getTaizhang());
        DictionaryBean zhuangTai = item.getZhuangTai();
        // A missing dictionary entry or an empty key sets an empty string, so a recycled row does
        // not show the previous item's status.
        if (zhuangTai!=null && StringUtil.isNotEmpty(zhuangTai.getKey())){
            helper.setText(R.id.tv_ish_zhuangtai, zhuangTai.getKey());
        }else{
            helper.setText(R.id.tv_ish_zhuangtai, "");
        }

    }
}
