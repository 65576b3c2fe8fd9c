package com.ralnedor.pms.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Todo;
import com.ralnedor.pms.ui.activity.TodoListActivity;
import com.ralnedor.pms.utils.ToastUtil;

import java.util.List;

public class TodoAdapter2 extends AbstractBindAdapter<Todo, BaseViewHolder> {

    public TodoAdapter2(@LayoutRes int layoutResId, @Nullable List<Todo> data) {
        super(layoutResId, data);
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
        // Passes only the tapped item's id to markTodoCompleted.
        holder.setOnClickListener(R.id.ivOpenOff, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Todo data = (Todo) v.getTag(R.id.list_data_item);
                ((TodoListActivity) mContext).markTodoCompleted(data.getId());
            }
        });
        holder.setOnClickListener(R.id.ivShared, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Todo data = (Todo) v.getTag(R.id.list_data_item);
                // A childCtId longer than 10 characters blocks sharing: a toast shows and no menu
                // opens. Otherwise showTodoMenu gets 2 together with the content, id and ctId.
                if (data.getChildCtId().length() > 10) {
                    ToastUtil.showToast("此事项不能被分享");
                    return;
                }
                ((TodoListActivity) mContext).showTodoMenu(2, data.getContent(), data.getId(), data.getCtId());
            }
        });
        holder.setOnClickListener(R.id.ivTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Todo data = (Todo) v.getTag(R.id.list_data_item);
                // Sends the opposite of the current pin state: toTop 1 sends "0", and anything
                // else sends "1".
                if (data.getToTop() == 1) {
                    // 取消置顶
                    ((TodoListActivity) mContext).setTodoTop(data.getId(), "0");
                } else {
                    // 设置置顶
                    ((TodoListActivity) mContext).setTodoTop(data.getId(), "1");
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Todo todo) {
        // isFinish 0 shows img_open; any other value shows img_close.
        if (todo.getIsFinish() == 0) {
            helper.setImageResource(R.id.ivOpenOff, R.mipmap.img_open);
        } else {
            helper.setImageResource(R.id.ivOpenOff, R.mipmap.img_close);
        }

        // With a reminder time, the row shows the clock, that time and the toggle. Without one, it
        // shows the end time from getEt and hides both the clock and the toggle, so only items
        // with a reminder can be toggled here.
        if (!TextUtils.isEmpty(todo.getRemindTime())) {
            helper.setVisible(R.id.ivClock, true);
            helper.setText(R.id.tvTime, todo.getRemindTime());
            helper.setVisible(R.id.ivOpenOff, true);
        } else {
            helper.setVisible(R.id.ivClock, false);
            helper.setText(R.id.tvTime, todo.getEt());
            helper.setVisible(R.id.ivOpenOff, false);
        }
        helper.setText(R.id.tvShareCont, todo.getContent());
        // 是否显示分享人
        if (!TextUtils.isEmpty(todo.getShareMan())) {
            helper.setText(R.id.tvSharerName, todo.getShareMan());
            helper.setVisible(R.id.tvSharerName, true);
            helper.setVisible(R.id.tvSharer, true);
        } else {
            helper.setVisible(R.id.tvSharerName, false);
            helper.setVisible(R.id.tvSharer, false);
        }
        helper.setText(R.id.tvJoinList, todo.getCrowdedName());
        // 分享人所在的栏是否显示
        int sharestatus = todo.getShareStatus();
        // Share status 1 or 2 shows the sharer row. Any other status hides it, even when a sharer
        // name was set above.
        if (1 == sharestatus || 2 == sharestatus) {
            helper.setVisible(R.id.rlSharePer, true);
        } else {
            helper.setVisible(R.id.rlSharePer, false);
        }
        if (todo.getToTop() == 1) {
            helper.setImageResource(R.id.ivTop, R.mipmap.img_toped);
        } else {
            helper.setImageResource(R.id.ivTop, R.mipmap.img_top);
        }
        // 不是子事项能被分享，否则不能被分享
        if (todo.getChildCtId().length() > 10) {
            helper.setImageResource(R.id.ivShared, R.mipmap.img_share_yellow);
        } else {
            helper.setImageResource(R.id.ivShared, R.mipmap.img_share_green);
        }

        // Tags are set last on every bind and replace the previous item, so a recycled holder's
        // listeners act on the item just bound.
        helper.setTag(R.id.ivOpenOff, R.id.list_data_item, todo);
        helper.setTag(R.id.ivShared, R.id.list_data_item, todo);
        helper.setTag(R.id.ivTop, R.id.list_data_item, todo);
    }
}
