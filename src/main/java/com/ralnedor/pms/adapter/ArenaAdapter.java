/*
 * Binds one row per LeiTiBean in a red-versus-blue contest list. convert fills names, visit
 * counts, vote counts, rate bars, times and avatars, and switches between an ongoing layout with a
 * vote button and an ended layout with a result label and crown. initHolder attaches one click
 * listener to each holder's vote button. That listener reads the item and position that convert
 * stored as tags on the button, so a tap reports the current row through the LeiTiSelectListener
 * given to the constructor. The tags are rewritten only while the button is visible.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.LeiTiBean;
import com.ralnedor.pms.callback.LeiTiSelectListener;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

import java.util.List;

public class ArenaAdapter extends AbstractBindAdapter<LeiTiBean, BaseViewHolder> {

    /**
     * Receives the vote tap and is called without a null check, so the constructor must get a
     * non-null listener.
     */
    private LeiTiSelectListener voteListener;

    public ArenaAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<LeiTiBean> data, LeiTiSelectListener listener) {
        super(layoutResId, data);
        this.voteListener = listener;
    }


    public void onItemSelected(int position) {
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
        // The listener is shared by every item this holder shows; it reads tags instead of
        // capturing an item, so it stays correct after rebinding.
        holder.getView(R.id.anniu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeiTiBean item = (LeiTiBean) view.getTag(R.id.list_data_item);
                // The plain tag holds the adapter position boxed at bind time, and the keyed tag
                // holds the item itself.
                Integer position = (Integer) view.getTag();
                voteListener.onLeiTiSelected(item, position);
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, LeiTiBean item) {
        helper.setText(R.id.chufang, item.getTargetOutCount());
        if (item.getTargetInCount() != null) {
            helper.setText(R.id.shoufang_shu, item.getTargetInCount());
            helper.setVisible(R.id.shoufang, true);
            helper.setVisible(R.id.shoufang_shu, true);
        } else {
            helper.setVisible(R.id.shoufang, false);
            helper.setVisible(R.id.shoufang_shu, false);
        }
        // Ongoing branch: the centre shows a faded VS, both crowns are hidden, and each vote label
        // falls back to 0 when its count is empty.
        if ("1".equals(item.getIsStop())) {//未结束 1
            helper.setText(R.id.pk, "VS");
            helper.setAlpha(R.id.pk, 0.3f);
            helper.setVisible(R.id.hong_huangguan, false);
            helper.setVisible(R.id.lan_huangguan, false);
            if (StringUtil.isNotEmpty(item.getBlueVotes())) {
                helper.setText(R.id.lan_piao, item.getBlueVotes() + "票");
            } else {
                helper.setText(R.id.lan_piao, 0 + "票");
            }
            if (StringUtil.isNotEmpty(item.getRedVotes())) {
                helper.setText(R.id.hong_piaoshu, item.getRedVotes() + "票");
            } else {
                helper.setText(R.id.hong_piaoshu, 0 + "票");
            }
            // A positive votes value hides the button and leaves its tags unchanged. A non-numeric
            // votes string makes parseInt throw NumberFormatException.
            if (StringUtil.isNotEmpty(item.getVotes()) && Integer.parseInt(item.getVotes()) > 0) {
                helper.getView(R.id.anniu).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.anniu).setVisibility(View.VISIBLE);
                helper.setTag(R.id.anniu, R.id.list_data_item, item);
                helper.setTag(R.id.anniu, Integer.valueOf(helper.getAdapterPosition()));
            }
        } else {
            // Ended branch: voting is closed and the winner code picks the label. 1 means red wins
            // with the red crown, and 2 means blue wins with the blue crown. 3 and 4 show the same
            // both-lose text with no crown, and any other value shows a plain ended text.
            helper.getView(R.id.anniu).setVisibility(View.GONE);
            if ("1".equals(item.getWinner())) {
                helper.setText(R.id.pk, "红方胜");
                helper.setVisible(R.id.hong_huangguan, true);
                helper.setVisible(R.id.lan_huangguan, false);
            } else if ("2".equals(item.getWinner())) {
                helper.setText(R.id.pk, "蓝方胜");
                helper.setVisible(R.id.hong_huangguan, false);
                helper.setVisible(R.id.lan_huangguan, true);
            } else if ("3".equals(item.getWinner())) {
                helper.setText(R.id.pk, "双方败");
                helper.setVisible(R.id.hong_huangguan, false);
                helper.setVisible(R.id.lan_huangguan, false);
            } else if ("4".equals(item.getWinner())) {
                helper.setText(R.id.pk, "双方败");
                helper.setVisible(R.id.hong_huangguan, false);
                helper.setVisible(R.id.lan_huangguan, false);
            } else {
                helper.setText(R.id.pk, "结束");
                helper.setVisible(R.id.hong_huangguan, false);
                helper.setVisible(R.id.lan_huangguan, false);
            }
        }
        // Each side's name uses its code field when present. Otherwise it falls back to the user
        // name when pkType is 1 and to the department name for any other pkType. With an empty
        // pkType the name views are not written.
        if (StringUtil.isNotEmpty(item.getPkType())) {
            if ("1".equals(item.getPkType())) {//参赛类型：1-管家，否则按部门
                if (StringUtil.isNotEmpty(item.getBlueCode())) {
                    helper.setText(R.id.lan_name, item.getBlueCode());
                } else {
                    helper.setText(R.id.lan_name, item.getBlueUserName());
                }
                if (StringUtil.isNotEmpty(item.getRedCode())) {
                    helper.setText(R.id.hong_name, item.getRedCode());
                } else {
                    helper.setText(R.id.hong_name, item.getRedUserName());
                }

            } else {
                if (StringUtil.isNotEmpty(item.getBlueCode())) {
                    helper.setText(R.id.lan_name, item.getBlueCode());
                } else {
                    helper.setText(R.id.lan_name, item.getBlueDepartmentName());
                }

                if (StringUtil.isNotEmpty(item.getRedCode())) {
                    helper.setText(R.id.hong_name, item.getRedCode());
                } else {
                    helper.setText(R.id.hong_name, item.getRedDepartmentName());
                }
            }
        }
        helper.setText(R.id.shijian_start, item.getBeginTime());
        helper.setText(R.id.shijian_end, item.getEndTime());
        // Runs after the branch above and sets vote label visibility in both states. The labels
        // appear only when votes is positive, which is exactly when an ongoing row hides its
        // button, so an ongoing row shows either the button or the counts.
        if (StringUtil.isNotEmpty(item.getVotes()) && Integer.parseInt(item.getVotes()) > 0) {
            helper.setVisible(R.id.lan_piao, true);
            helper.setVisible(R.id.hong_piaoshu, true);
            helper.setText(R.id.lan_piao, item.getBlueVotes() + "票");
            helper.setText(R.id.hong_piaoshu, item.getRedVotes() + "票");
        } else {
            helper.setVisible(R.id.lan_piao, false);
            helper.setVisible(R.id.hong_piaoshu, false);
        }
        // Empty or non-positive incoming counts show 0, while outgoing counts are set as given.
        if (StringUtil.isNotEmpty(item.getBlueInCount()) && Integer.parseInt(item.getBlueInCount()) > 0) {
            helper.setText(R.id.lan_shoufangshu, item.getBlueInCount());
        } else {
            helper.setText(R.id.lan_shoufangshu, "0");
        }
        helper.setText(R.id.lan_chufangshu, item.getBlueOutCount());
        if (StringUtil.isNotEmpty(item.getRedInCount()) && Integer.parseInt(item.getRedInCount()) > 0) {
            helper.setText(R.id.hong_shoufang_shu, item.getRedInCount());
        } else {
            helper.setText(R.id.hong_shoufang_shu, "0");
        }
        helper.setText(R.id.hong_chufangshu, item.getRedOutCount());
        ((ProgressBar) helper.getView(R.id.lan_progressbar)).setMax(100);
        ((ProgressBar) helper.getView(R.id.hong_progressbar)).setMax(100);
        // Rates are parsed as doubles and truncated, e.g. "66.7" gives 66, shown as 66% and used
        // as progress against the max of 100 set just above. An empty rate shows 0%.
        if (StringUtil.isNotEmpty(item.getRedRate())) {
            helper.setText(R.id.hong_baifenbi, (int) Double.parseDouble(item.getRedRate()) + "%");
            ((ProgressBar) helper.getView(R.id.hong_progressbar)).setProgress((int) Double.parseDouble(item.getRedRate()));
        } else {
            helper.setText(R.id.hong_baifenbi, 0 + "%");
        }
        if (StringUtil.isNotEmpty(item.getBlueRate())) {
            helper.setText(R.id.lan_baifenbi, (int) Double.parseDouble(item.getBlueRate()) + "%");
            ((ProgressBar) helper.getView(R.id.lan_progressbar)).setProgress((int) Double.parseDouble(item.getBlueRate()));
        } else {
            helper.setText(R.id.lan_baifenbi, 0 + "%");
        }
        // Both avatars are loaded through GlideUtils from the side's image field.
        GlideUtils.setImageView(item.getBlueImg(), helper.getView(R.id.lan_touxiang));
        GlideUtils.setImageView(item.getRedImg(), helper.getView(R.id.hong_touxiang));

    }
}
