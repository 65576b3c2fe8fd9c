/*
 * Binds each LockZuHouse to a row showing the address, a number or name, a type badge and the lock
 * or door text. The house type code "1", "2" or "3" sets the badge text, the badge background, the
 * label in tv_sdl_desc and the value in tv_sdl_num.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.LockZuHouse;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class HouseLockAdapter extends BaseQuickAdapter<LockZuHouse, BaseViewHolder> {
    public HouseLockAdapter(Context cxt, @LayoutRes int layoutResId, @Nullable List<LockZuHouse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockZuHouse item) {

        // An empty or missing address or house number shows a fixed placeholder.
        if (StringUtil.isNotEmpty(item.getAddress())) {
            helper.setText(R.id.tv_sdl_address, item.getAddress());
        } else {
            helper.setText(R.id.tv_sdl_address, "暂无");
        }
        if (StringUtil.isNotEmpty(item.getHouseNo())) {
            helper.setText(R.id.tv_sdl_num, item.getHouseNo());
        } else {
            helper.setText(R.id.tv_sdl_num, "暂无");
        }
        // Types 1 and 2 write the house number again, and type 3 writes the area name instead. The
        // placeholder set above therefore survives only for other types.
        if ("1".equals(item.getHouseType())){
            helper.setText(R.id.tv_sdl_state,"合租");
            helper.setText(R.id.tv_sdl_desc,"房源编号: ");
            helper.setText(R.id.tv_sdl_num,item.getHouseNo());
            helper.setBackgroundRes(R.id.tv_sdl_state,R.drawable.background_blue);
        }else if ("2".equals(item.getHouseType())){
            helper.setText(R.id.tv_sdl_state,"整租");
            helper.setText(R.id.tv_sdl_desc,"房源编号: ");
            helper.setText(R.id.tv_sdl_num,item.getHouseNo());
            helper.setBackgroundRes(R.id.tv_sdl_state,R.drawable.background_round_green);
        }else if ("3".equals(item.getHouseType())){
            helper.setText(R.id.tv_sdl_state,"集中");
            helper.setText(R.id.tv_sdl_desc,"楼盘: ");
            helper.setText(R.id.tv_sdl_num,item.getQuyuCName());
            helper.setBackgroundRes(R.id.tv_sdl_state,R.drawable.background_round_orange);
        }else {
            helper.setText(R.id.tv_sdl_state,"暂无");
            helper.setBackgroundRes(R.id.tv_sdl_state,R.drawable.background_round_orange);
        }
        helper.setText(R.id.tv_sdl_door,item.getLockOfDoor());
    }
}
