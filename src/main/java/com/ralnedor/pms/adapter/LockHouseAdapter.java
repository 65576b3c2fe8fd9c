/*
 * Binds each house row with its address, number, rental-type label, and a nested five-column grid
 * of its devices. displayMode decides whether the lock devices or the meter devices fill the grid.
 * Recycled rows keep their nested RecyclerView, so convert reuses its layout manager and
 * DeviceAdapter and only swaps the data. A DeviceAdapter is created only the first time a row's
 * grid is bound, and displayMode is handed to it only then.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.LockZuHouse;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁房适配器
 */
public class LockHouseAdapter extends BaseQuickAdapter<LockZuHouse, BaseViewHolder> {
    private Context context;
    private int displayMode;

    public LockHouseAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<LockZuHouse> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, LockZuHouse item) {
        // A missing address or house number falls back to "暂无".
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

        // Types "1" and "2" rewrite the number without the "暂无" fallback. Type "3" replaces it
        // with the area name and changes the caption to "楼盘: ". Any other type leaves both the
        // number text and the caption as they were set above.
        String houseType = item.getHouseType();
        if ("1".equals(houseType)) {
            helper.setText(R.id.tv_sdl_state, "合租");
            helper.setText(R.id.tv_sdl_desc, "房源编号: ");
            helper.setText(R.id.tv_sdl_num, item.getHouseNo());
            helper.setBackgroundRes(R.id.tv_sdl_state, R.drawable.background_blue);
        } else if ("2".equals(houseType)) {
            helper.setText(R.id.tv_sdl_state, "整租");
            helper.setText(R.id.tv_sdl_desc, "房源编号: ");
            helper.setText(R.id.tv_sdl_num, item.getHouseNo());
            helper.setBackgroundRes(R.id.tv_sdl_state, R.drawable.background_round_green);
        } else if ("3".equals(houseType)) {
            helper.setText(R.id.tv_sdl_state, "集中");
            helper.setText(R.id.tv_sdl_desc, "楼盘: ");
            helper.setText(R.id.tv_sdl_num, item.getQuyuCName());
            helper.setBackgroundRes(R.id.tv_sdl_state, R.drawable.background_round_orange);
        } else {
            helper.setText(R.id.tv_sdl_state, "暂无");
            helper.setBackgroundRes(R.id.tv_sdl_state, R.drawable.background_round_orange);
        }

        RecyclerView recyclerView = helper.getView(R.id.door_meter_list_rv);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The grid is installed only when the view lacks one, so a recycled row keeps its existing
        // manager.
        if (layoutManager == null || !(layoutManager instanceof GridLayoutManager)) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
            gridLayoutManager.offsetChildrenHorizontal(10);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        List<LockZuHouse.DeviceSummary> list;
        if (displayMode == 0) {
            list = item.getLockOfDoors();
        } else {
            list = item.getMeterOfDoors();
        }
        // A null device list becomes an empty list, so the grid shows no cells instead of being
        // handed null.
        if (list == null) {
            list = new ArrayList<>();
        }

        // The cast expects that any adapter already on this nested view is a DeviceAdapter created
        // below.
        final DeviceAdapter adapter = (DeviceAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            DeviceAdapter deviceAdapter = new DeviceAdapter(context, R.layout.smart_door_meter_sub_item, list);
            deviceAdapter.setDisplayMode(displayMode);
            recyclerView.setAdapter(deviceAdapter);
        } else {
            // The reused adapter keeps the displayMode it was created with; only its data is
            // replaced.
            adapter.setNewData(list);
        }

    }
}
