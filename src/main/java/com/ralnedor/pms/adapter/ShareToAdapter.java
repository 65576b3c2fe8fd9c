/*
 * Lists staff to share with; each row shows name, phone, department and role plus a checkbox. The
 * checked state is looked up in clickMap by the staff id. Tapping the checkbox forwards the row's
 * position to ShareActivity.onItemChecked, so the activity owns selection changes.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ClickBean;
import com.ralnedor.pms.bean.ShareToBean;
import com.ralnedor.pms.ui.activity.ShareActivity;

import java.util.List;
import java.util.Map;

public class ShareToAdapter extends AbstractBindAdapter<ShareToBean, BaseViewHolder> {
    private Activity activity;

    /**
     * The caller's map reference itself is kept, so changes the activity makes show up on the next
     * bind.
     */
    private Map<String, ClickBean> clickMap;

    public ShareToAdapter(Activity activity, Map<String, ClickBean> clickMap, @LayoutRes int layoutResId, @Nullable List<ShareToBean> data) {
        super(layoutResId, data);
        this.activity = activity;
        this.clickMap = clickMap;
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
        // The activity passed in must be a ShareActivity, because the click handler casts it; the
        // position comes from the tag that convert sets.
        holder.setOnClickListener(R.id.cbSelect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag(R.id.list_data_item);
                ((ShareActivity) activity).onItemChecked(position, (CheckBox) v);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareToBean item) {
        helper.setText(R.id.tvName, item.getNickName());//姓名
        helper.setText(R.id.tvPhone, item.getPhone());//号码
        helper.setText(R.id.tvBranch, item.getDptm().getName());//部门
        helper.setText(R.id.tvJob, item.getRole().getName());//职位
        //判读checkBox是否选中
        ClickBean clickObj = clickMap.get(item.getId());
        if (clickObj == null) {
            helper.setChecked(R.id.cbSelect, false);
        } else {
            helper.setChecked(R.id.cbSelect, true);
        }
        // The current adapter position is stored here so the click handler can report which row
        // was tapped.
        helper.setTag(R.id.cbSelect, R.id.list_data_item, helper.getAdapterPosition());
    }
}
