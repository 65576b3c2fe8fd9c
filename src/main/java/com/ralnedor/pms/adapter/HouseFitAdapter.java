/*
 * Binds one house per row. convert builds an address line from the house's location fields and
 * fills a nested list with that house's decoration records through a DecorationAdapter. The nested
 * adapter is created on first bind and afterwards only given the new list, so a recycled row keeps
 * a single adapter. Two listener fields are shared by every row: a tap on a decoration opens
 * ModifyDecorationStateActivity with that record, and a tap on the address opens
 * HousingDetailsActivity for the house id stored as the address view's tag.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseDecorationList;
import com.ralnedor.pms.bean.HouseFit;
import com.ralnedor.pms.ui.activity.HousingDetailsActivity;
import com.ralnedor.pms.ui.activity.ModifyDecorationStateActivity;
import com.ralnedor.pms.ui.widget.ChildLiistView;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class HouseFitAdapter extends BaseQuickAdapter<HouseFit, BaseViewHolder> {

    /**
     * Used to build the nested adapters and to start activities from the shared listeners.
     */
    private Context context;

    public HouseFitAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HouseFit> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseFit item) {
        StringBuilder builder = Utils.getThreadSafeStringBuilder();
        // Each part is appended only when present, e.g. area A, building 3, unit 2, room 101 and
        // room name B give A3号楼2单元-101室-B间. The room name 公区 gets no 间 suffix.
        if (StringUtil.isNotEmpty(item.getQuyuCName())) {
            builder.append(item.getQuyuCName());
        }
        if (StringUtil.isNotEmpty(item.getLouNo())) {
            builder.append(item.getLouNo());
            builder.append("号楼");
        }
        if (StringUtil.isNotEmpty(item.getMen())) {
            builder.append(item.getMen());
            builder.append("单元");
        }
        if (StringUtil.isNotEmpty(item.getFangNo())) {
            builder.append("-");
            builder.append(item.getFangNo());
            builder.append("室");
        }
        String fangjianName = item.getFangjianName();
        if (StringUtil.isNotEmpty(fangjianName)) {
            builder.append("-");
            builder.append(fangjianName);
            if (!"公区".equals(fangjianName)) {
                builder.append("间");
            }
        }
        helper.setText(R.id.fit_up_adr, builder.toString());
        ChildLiistView listView = helper.getView(R.id.parent_lv);
        // A recycled row already holds a DecorationAdapter, which is reused instead of being built
        // again.
        if (listView.getAdapter() == null) {
            listView.setAdapter(new DecorationAdapter(context, item.getHouseDecorationList()));
        } else {
            ((DecorationAdapter) listView.getAdapter()).setData(item.getHouseDecorationList());
        }
        listView.setOnItemClickListener(itemClickListener);

        View fitUpAdr = helper.getView(R.id.fit_up_adr);
        // The house id travels as the view tag, so the single shared click listener knows which
        // house was tapped.
        fitUpAdr.setTag(item.getId());
        fitUpAdr.setOnClickListener(fitClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked record comes from the nested adapter and is passed as a Parcelable under
            // the key houseDecorationList.
            HouseDecorationList item = (HouseDecorationList) parent.getItemAtPosition(position);
            Intent intent = new Intent(context, ModifyDecorationStateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("houseDecorationList", item);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    };

    private View.OnClickListener fitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            // An empty or missing id starts nothing. NEW_TASK lets the start work from a
            // non-Activity context, and CLEAR_TOP removes any activities above an existing
            // instance of the details screen.
            if (StringUtil.isNotEmpty(tag)) {
                context.startActivity(new Intent(context, HousingDetailsActivity.class).putExtra("id", tag).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };
}
