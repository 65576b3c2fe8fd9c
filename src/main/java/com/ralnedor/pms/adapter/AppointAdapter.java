/*
 * Binds reservation records into list rows and opens a details screen when a row's info area is
 * tapped. convert fills each row from the AppointBean and its HouseShouding: booker name, phone,
 * deposit, expected move-in date, area name, first picture, building address, room name, layout
 * and rent. At the end it stores the bean as a tag on the info area. initHolder's click listener
 * reads that tag back, so both methods must use the same R.id.list_data_item key, and a tap opens
 * the item the row was last bound to.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.AppointBean;
import com.ralnedor.pms.bean.HouseShouding;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.ui.activity.ReserveDetailsActivity;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

import java.util.List;

public class AppointAdapter extends AbstractBindAdapter<AppointBean, BaseViewHolder> {

    private Context context;

    public AppointAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<AppointBean> data) {
        super(layoutResId, data);
        this.context = activity;
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
        // The listener captures no item; it reads the bean from the tag that convert sets at the
        // end of each bind, so it stays correct when the holder is reused for another position.
        holder.getView(R.id.rl_yuDing_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointBean appointBean = (AppointBean) v.getTag(R.id.list_data_item);
                Intent intent = new Intent(context, ReserveDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The bean goes in as a Parcelable under the key "appointBean", so the details
                // screen has to read it back with that same key.
                bundle.putParcelable("appointBean", appointBean);
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK permits starting from a non-Activity Context, and
                // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the new task out of the recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointBean appointBean) {
        // Each optional text is written in both branches so a recycled row never keeps the
        // previous item's text; a null value clears the view instead of showing a bare label.
        HouseShouding houseYuding = appointBean.getHouseShouding();
        if (houseYuding.getZukeName() != null) {
            helper.setText(R.id.title_name, "预定人: " + houseYuding.getZukeName());
        } else {
            helper.setText(R.id.title_name, "");
        }
        if (houseYuding.getZukePhone() != null) {
            helper.setText(R.id.house_phone, houseYuding.getZukePhone());
        } else {
            helper.setText(R.id.house_phone, "");
        }
        if (houseYuding.getMoney() != null) {
            helper.setText(R.id.tv_dingjin, "定金: " + houseYuding.getMoney());
        } else {
            helper.setText(R.id.tv_dingjin, "");
        }
        if (houseYuding.getEndtime() != null) {
            helper.setText(R.id.house_yuzhu, "预计入住日期: " + houseYuding.getEndtime());
        } else {
            helper.setText(R.id.house_yuzhu, "");
        }

        if (appointBean.getQuyuCName() != null) {
            helper.setText(R.id.house_name, appointBean.getQuyuCName());
        } else {
            helper.setText(R.id.house_name, "");
        }

        List<PicUrl> picUrlList = appointBean.getPicList();
        // Only the first picture is used: its small URL is preferred, then its big URL, and the
        // small_five drawable is the fallback when neither is a URL or the list is null, empty or
        // starts with null.
        if (picUrlList != null && picUrlList.size() > 0 && picUrlList.get(0) != null) {
            PicUrl picUrl = picUrlList.get(0);
            if (StringUtil.isUrl(picUrl.getSmall())) {
                GlideUtils.setImageView(picUrl.getSmall(), (ImageView) helper.getView(R.id.house_pic));
            } else if (StringUtil.isNotEmpty(picUrl.getBig()) && StringUtil.isUrl(picUrl.getBig())) {
                GlideUtils.setImageView(picUrl.getBig(), (ImageView) helper.getView(R.id.house_pic));
            } else {
                helper.setImageResource(R.id.house_pic, R.drawable.small_five);
            }
        } else {
            helper.setImageResource(R.id.house_pic, R.drawable.small_five);
        }

        // The address is built from optional parts, each with its unit suffix; building "3", unit
        // "2" and room "501" give "3栋2单元-501室", while room "501" alone gives "-501室".
        StringBuilder sb = Utils.getThreadSafeStringBuilder();
        if (!TextUtils.isEmpty(appointBean.getLouNo())) {
            sb.append(appointBean.getLouNo());
            sb.append("栋");
        }
        if (!TextUtils.isEmpty(appointBean.getMen())) {
            sb.append(appointBean.getMen());
            sb.append("单元");
        }
        if (!TextUtils.isEmpty(appointBean.getFangNo())) {
            sb.append("-");
            sb.append(appointBean.getFangNo());
            sb.append("室");
        }
        helper.setText(R.id.house_adress, sb.toString());

        if (StringUtil.isNotEmpty(appointBean.getFangjianName())) {
            helper.setText(R.id.house_jut, appointBean.getFangjianName());
            helper.setBackgroundRes(R.id.house_jut, R.drawable.text_back);
            helper.setVisible(R.id.house_jut, true);
        } else {
            helper.setVisible(R.id.house_jut, false);
        }

        // The same builder is reused for the layout text, so it must be emptied first or the
        // address would prefix it; shi "2", ting "1" and wei "1" yield "2室1厅1卫".
        sb.delete(0, sb.length());
        if (StringUtil.isNotEmpty(appointBean.getShi())) {
            sb.append(appointBean.getShi());
            sb.append("室");
        }
        if (StringUtil.isNotEmpty(appointBean.getTing())) {
            sb.append(appointBean.getTing());
            sb.append("厅");
        }
        if (StringUtil.isNotEmpty(appointBean.getWei())) {
            sb.append(appointBean.getWei());
            sb.append("卫");
        }
        helper.setText(R.id.house_address_num, sb.toString());

        // Only an exactly empty rent hides the price; any other value, for example "1500", is
        // shown as "1500元/月".
        if ("".equals(appointBean.getZujin())) {
            helper.setVisible(R.id.house_price, false);
        } else {
            helper.setVisible(R.id.house_price, true);
            helper.setText(R.id.house_price, appointBean.getZujin() + "元/月");
        }
        helper.setTag(R.id.rl_yuDing_info, R.id.list_data_item, appointBean);
    }
}
