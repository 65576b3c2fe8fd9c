/*
 * Binds each HouseType to a house list row that shows a status badge, address, community name,
 * cover photo, layout, bedroom text, vacancy days and price. initHolder attaches one click
 * listener per holder to the photo. convert stores the bound item on the photo view as a tag, and
 * that listener reads it back to open HousingPhotoShowActivity with the item's pictures. The time
 * each bind takes is logged at the end of convert.
 */
package com.ralnedor.pms.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseChengZu;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.bean.PicUrl;
import com.ralnedor.pms.ui.activity.HousingPhotoShowActivity;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间列表适配器
 */
public class HouseTypeAdapter extends AbstractBindAdapter<HouseType, BaseViewHolder> {

    public HouseTypeAdapter(@LayoutRes int layoutResId, @Nullable List<HouseType> data) {
        super(layoutResId, data);
    }

    @Override
    public void initHolder(@NonNull final BaseViewHolder helper, final int viewType) {
        // The listener is attached once per holder and knows nothing of the current item, so it
        // depends on the tag that convert refreshes on every bind.
        helper.setOnClickListener(R.id.iv_ihl_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // convert sets this tag only when the first picture has a URL and sets it to null
                // otherwise, so a tap on a placeholder image does nothing.
                HouseType houseType = ((HouseType) v.getTag(R.id.list_data_item));
                if (houseType == null) {
                    return;
                }

                // Because the tag is set only for a non-empty picList, addAll here always has a
                // list. Copying into an ArrayList gives putParcelableArrayList the ArrayList type
                // it expects.
                List<PicUrl> picList = new ArrayList<>();
                picList.addAll(houseType.getPicList());

                // After the first tap the image no longer takes clicks. convert makes it
                // clickable again on the next bind.
                v.setClickable(false);

                Intent intent = new Intent();
                intent.setClass(mContext, HousingPhotoShowActivity.class);
                Bundle bundle = new Bundle();
                // The viewer opens at the first picture. The receiving activity must read the same
                // keys, "photoIndext" and "photoUrlList".
                bundle.putInt("photoIndext", 0);
                bundle.putParcelableArrayList("photoUrlList", (ArrayList<? extends Parcelable>) picList);
                intent.putExtras(bundle);

                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseType item) {
        // Start of the bind timer. The elapsed milliseconds are logged at the end of convert.
        long time = SystemClock.elapsedRealtime();

        if (item == null) {
            return;
        }

        TextView tvState = helper.getView(R.id.tv_ihl_state);
        String status = item.getStatus();
        // A switch on a String throws on null, so status must be non-null. The default branch
        // covers the listed unrentable codes and any unknown code.
        switch (status) {

            case "20":
                //待租
                tvState.setText("空置中");
                tvState.setBackgroundColor(ColorUtil.getColor(R.color.house_kz));
                break;

            case "30":
                //预定
                tvState.setText("已预定");
                tvState.setBackgroundColor(ColorUtil.getColor(R.color.house_yd));
                break;

            case "40":
                //已租出
                tvState.setText("已成租");
                tvState.setBackgroundColor(ColorUtil.getColor(R.color.house_cz));
                break;

            case "10":
            case "11":
                //配置中
                tvState.setText("配置中");
                tvState.setBackgroundColor(ColorUtil.getColor(R.color.house_pz));
                break;

            case "9":
            case "50":
            case "51":
            case "60":
            default:
                //不可租
                tvState.setText("不可租");
                tvState.setBackgroundColor(ColorUtil.getColor(R.color.gray_afafaf));
                break;
        }

        helper.setText(R.id.tv_ihl_adress, item.getLocalLuoMenFang());

        String quyu = item.getQuyuCName();
        if (StringUtil.isNotEmpty(quyu)) {
            helper.setText(R.id.tv_ihl_name, item.getQuyuCName());
        } else {
            helper.setText(R.id.tv_ihl_name, "未知小区名");
        }

        // Re-enables the photo on each bind, undoing the click handler's setClickable(false).
        helper.getView(R.id.iv_ihl_pic).setClickable(true);
        List<PicUrl> picList = item.getPicList();
        // Only the first picture's small URL is loaded, and only when it passes isUrl. Otherwise a
        // placeholder is shown and the tag is cleared.
        if (picList != null && picList.size() > 0 && StringUtil.isUrl(picList.get(0).getSmall())) {
            GlideUtils.setImageView(picList.get(0).getSmall(), (ImageView) helper.getView(R.id.iv_ihl_pic));
            helper.setTag(R.id.iv_ihl_pic, R.id.list_data_item, item);
        } else {
            helper.setTag(R.id.iv_ihl_pic, R.id.list_data_item, null);
            ImageView iv = helper.getView(R.id.iv_ihl_pic);
            iv.setImageResource(R.drawable.small_five);
        }

        // The builder comes from a shared utility and is reused for the bedroom text, which is why
        // it is emptied below before the second use.
        StringBuilder builder = Utils.getThreadSafeStringBuilder();
        String shi = item.getShi();
        String ting = item.getTing();
        String wei = item.getWei();
        // Each count must parse as an int when non-empty, and zero counts are left out. For
        // example, shi "2", ting "1" and wei "0" give "2室1厅".
        if (StringUtil.isNotEmpty(shi) && Integer.parseInt(shi) > 0) {
            builder.append(shi);
            builder.append("室");
        }
        if (StringUtil.isNotEmpty(ting) && Integer.parseInt(ting) > 0) {
            builder.append(ting);
            builder.append("厅");
        }
        if (StringUtil.isNotEmpty(wei) && Integer.parseInt(wei) > 0) {
            builder.append(wei);
            builder.append("卫");
        }
        helper.setText(R.id.tv_ihl_space, builder.toString());


        TextView tvBedroom = helper.getView(R.id.tv_ihl_bedroom);
        // Clears the layout text so that it does not prefix the bedroom text.
        builder.delete(0, builder.length());
        // Builds "key - room". For example, key K with room B gives "K - B". The text falls back
        // to "暂无" only when both parts are empty.
        DictionaryBean huxing = item.getHuxing();
        if (huxing != null && StringUtil.isNotEmpty(huxing.getKey())) {
            builder.append(huxing.getKey());
            builder.append(" - ");
        }
        if (StringUtil.isNotEmpty(item.getFangjianName())) {
            builder.append(item.getFangjianName());
        }
        if (builder.length() > 0) {
            tvBedroom.setText(builder.toString());
        } else {
            tvBedroom.setText("暂无");
        }


        // Vacancy days show only for status "20" with a positive count that must parse as an int.
        // For example, "15" shows "空置15天", while "0" hides the view.
        if ("20".equals(status) && StringUtil.isNotEmpty(item.getKongZhiTian())) {
            int days = Integer.parseInt(item.getKongZhiTian());
            if (days <= 0) {
                helper.getView(R.id.tv_ihl_empty).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_ihl_empty).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_ihl_empty, "空置" + Math.abs(days) + "天");
            }
        } else {
            helper.getView(R.id.tv_ihl_empty).setVisibility(View.GONE);
        }

        // Rented rows take their price from the chengzu record and all others from zujin. A
        // missing, zero or negative price shows "面议" and hides the unit.
        if ("40".equals(status)) {

            HouseChengZu houseChengZu = item.getChengzu();
            if (houseChengZu != null && StringUtil.isNotEmpty(houseChengZu.getJiage()) && Float.parseFloat(houseChengZu.getJiage()) > 0) {
                helper.setText(R.id.tv_ihl_price, houseChengZu.getJiage());
                helper.getView(R.id.tv_ihl_unit).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_ihl_unit).setVisibility(View.GONE);
                helper.setText(R.id.tv_ihl_price, "面议");
            }
        } else {
            String zujin = item.getZujin();
            if (StringUtil.isNotEmpty(zujin) && Float.parseFloat(zujin) > 0) {
                helper.setText(R.id.tv_ihl_price, zujin);
                helper.getView(R.id.tv_ihl_unit).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_ihl_unit).setVisibility(View.GONE);
                helper.setText(R.id.tv_ihl_price, "面议");
            }
        }
        time = SystemClock.elapsedRealtime() - time;

        LogUtil.d("######", "######################### " + time);
    }
}
