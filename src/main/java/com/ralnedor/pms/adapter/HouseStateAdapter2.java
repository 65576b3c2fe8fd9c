/*
 * Fills each cell's two text views from a HouseState, choosing layout and color by adapter
 * position modulo 6. The first cell of each cycle shows the name in black, with the number and a
 * vacancy-rate caption below it. Later cells show the number, colored by slot, above the name.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseState;
import com.ralnedor.pms.utils.ColorUtil;

import java.util.List;

//按位置循环着色的房源状态列表
public class HouseStateAdapter2 extends BaseQuickAdapter<HouseState, BaseViewHolder> {
    public HouseStateAdapter2(Context context, @LayoutRes int layoutResId, @Nullable List<HouseState> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HouseState item) {
        // For example, position 7 leaves remainder 1, so that cell uses the housetypedz color,
        // while positions 0, 6 and 12 all take the name-first layout.
        int position = helper.getAdapterPosition() % 6;//获取所在位置,所有这里面是必须轮询的
        switch (position) {
            case 0:
                //名称，空置率
                helper.setTextColor(R.id.tv_fps_textOne, Color.BLACK);
                helper.setText(R.id.tv_fps_textOne, item.getName());
                // The number and the caption are split onto two lines with a newline.
                helper.setText(R.id.tv_fps_textTwo, item.getNumber() + "\n" + "空置率");
                break;
            case 1:
                // Slots 1 to 4 differ only in the text color of the number.
                helper.setTextColor(R.id.tv_fps_textOne, ColorUtil.getColor(R.color.housetypedz));
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
            case 2:
                helper.setTextColor(R.id.tv_fps_textOne, ColorUtil.getColor(R.color.housetypepz));
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
            case 3:
                helper.setTextColor(R.id.tv_fps_textOne, ColorUtil.getColor(R.color.color_f91533));
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
            case 4:
                helper.setTextColor(R.id.tv_fps_textOne, ColorUtil.getColor(R.color.blue_0faeff));
                helper.setText(R.id.tv_fps_textOne, item.getNumber());
                helper.setText(R.id.tv_fps_textTwo, item.getName());
                break;
        }


    }
}
