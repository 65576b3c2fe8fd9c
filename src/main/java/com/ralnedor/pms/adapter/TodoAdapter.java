package com.ralnedor.pms.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Todo;
import com.ralnedor.pms.ui.activity.TodoListActivity;
import com.ralnedor.pms.utils.ToastUtil;

import java.util.List;

public class TodoAdapter extends AbstractBindAdapter<Todo, BaseViewHolder> {

    public TodoAdapter(@LayoutRes int layoutResId, @Nullable List<Todo> data) {
        super(layoutResId, data);
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
        // Listeners are attached once per holder; each gets the current item from its own view's
        // tag, which convert refreshes on every bind.
        holder.setOnClickListener(R.id.ivOpenOff, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle always reports finish state 0 for the tapped item, whatever its
                // current isFinish value.
                Todo data = (Todo) v.getTag(R.id.list_data_item);
                ((TodoListActivity) mContext).setTodoFinishState(data.getId(), 0);
            }
        });
        holder.setOnClickListener(R.id.ivTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Todo data = (Todo) v.getTag(R.id.list_data_item);
                // Pinning toggles: a toTop of 1 asks the activity to unpin with "0", and any other
                // value pins with "1".
                if (data.getToTop() == 1) {
                    ((TodoListActivity) mContext).setTodoTop(data.getId(), "0");
                } else {
                    ((TodoListActivity) mContext).setTodoTop(data.getId(), "1");
                }
            }
        });
        holder.setOnClickListener(R.id.ivShared, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Todo data = (Todo) v.getTag(R.id.list_data_item);
                // A child ctId longer than 10 characters marks an item that cannot be shared,
                // matching the yellow icon convert draws; shorter ids open the activity's menu in
                // mode 2 with the item's content, id and ctId.
                if (data.getChildCtId().length() > 10) {
                    ToastUtil.showToast("此事项不能被分享");
                } else {
                    ((TodoListActivity) mContext).showTodoMenu(2, data.getContent(), data.getId(), data.getCtId());
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Todo data) {
        ImageView ivOpenOff = (ImageView) holder.getView(R.id.ivOpenOff);
        // isFinish 0 shows the open image, and any other value shows the closed one.
        if (data.getIsFinish() == 0) {
            ivOpenOff.setImageResource(R.mipmap.img_open);
        } else {
            ivOpenOff.setImageResource(R.mipmap.img_close);
        }
        ivOpenOff.setTag(R.id.list_data_item, data);

        // With a remind time, the clock and toggle are shown beside that time; without one, the et
        // value is shown and the toggle turns INVISIBLE, keeping its space in the layout while
        // hidden.
        if (!TextUtils.isEmpty(data.getRemindTime())) {
            holder.getView(R.id.ivClock).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvTime, data.getRemindTime());
            ivOpenOff.setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ivClock).setVisibility(View.GONE);
            holder.setText(R.id.tvTime, data.getEt());
            ivOpenOff.setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tvShareCont, data.getContent());

        // The sharer name and its label appear together only when shareMan is non-empty.
        if (!TextUtils.isEmpty(data.getShareMan())) {
            holder.setText(R.id.tvSharerName, data.getShareMan());
            holder.getView(R.id.tvSharerName).setVisibility(View.VISIBLE);
            holder.getView(R.id.tvSharer).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tvSharerName).setVisibility(View.GONE);
            holder.getView(R.id.tvSharer).setVisibility(View.GONE);
        }

        // tvJoinList shows the crowded name, or is cleared when there is none.
        if (!TextUtils.isEmpty(data.getCrowdedName())) {
            holder.setText(R.id.tvJoinList, data.getCrowdedName());
        } else {
            holder.setText(R.id.tvJoinList, "");
        }

        // The sharer block is hidden only when both shareMan and crowdedName are empty.
        if (TextUtils.isEmpty(data.getShareMan()) && TextUtils.isEmpty(data.getCrowdedName())) {
            holder.getView(R.id.rlSharePer).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rlSharePer).setVisibility(View.VISIBLE);
        }

        ImageView ivTop = (ImageView) holder.getView(R.id.ivTop);
        if (data.getToTop() == 1) {
            ivTop.setImageResource(R.mipmap.img_toped);
        } else {
            ivTop.setImageResource(R.mipmap.img_top);
        }
        // Tags the pin icon so its click listener in initHolder can read the item back.
        holder.setTag(R.id.ivTop, R.id.list_data_item, data);

        ImageView ivShared = (ImageView) holder.getView(R.id.ivShared);
        // Same 10-character threshold as the share listener: longer child ctIds draw the yellow
        // icon, others the green one.
        if (data.getChildCtId().length() > 10) {
            ivShared.setImageResource(R.mipmap.img_share_yellow);
        } else {
            ivShared.setImageResource(R.mipmap.img_share_green);
        }
        ivShared.setTag(R.id.list_data_item, data);
    }
}
