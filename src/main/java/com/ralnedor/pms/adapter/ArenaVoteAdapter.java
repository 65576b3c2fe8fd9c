/*
 * Shows one row per LeiTaiTpLb vote record with its time text, voter name and an avatar image
 * loaded through GlideUtils. Rows have no click handling, and the adapter keeps no state beyond
 * the library's data list.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.LeiTaiTpLb;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

import java.util.List;

public class ArenaVoteAdapter extends BaseQuickAdapter<LeiTaiTpLb, BaseViewHolder> {


    public ArenaVoteAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<LeiTaiTpLb> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeiTaiTpLb item) {
        helper.setText(R.id.shijian, item.getCt());
        helper.setText(R.id.toupiao_xingming, item.getVoteUserName());
        GlideUtils.setImageView(item.getDepartmentId(), helper.getView(R.id.lan_touxiang));
    }
}
