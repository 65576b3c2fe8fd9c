/*
 * Lists the child rooms of a house for selection. Each row shows the room name, a status label
 * coloured by status code, and a lock image. Views and their default backgrounds and colours are
 * cached in a ViewHolder when a row is first inflated, so later bindings can restore them. The
 * room whose id equals selectedId is drawn highlighted and cannot be clicked. Tapping any other
 * room stores its id in AppConfig.houseId, opens HousingDetailsActivity for it and finishes the
 * current activity.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseType;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.ui.activity.HousingDetailsActivity;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

//房源选择adapter
public class HouseTypeAdapter2 extends BaseAdapter {
    /**
     * Used both to inflate rows and to start and finish the details screen.
     */
    private Activity activity;
    List<HouseType> houseTypes;
    /**
     * The id of the room currently being viewed. The row with this id is highlighted and ignored
     * by the click handler.
     */
    private String selectedId;

    public HouseTypeAdapter2(Activity activity, List<HouseType> houseTypes, String selectedId) {
        this.activity = activity;
        this.houseTypes = houseTypes;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        // This evaluates to houseTypes.size() in every case. It needs a non-null list.
        return houseTypes.size() > 0 ? houseTypes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return houseTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;


        // Only a freshly inflated view caches its original drawables and text colours. The else
        // branch reuses them from the tag, so defaults are captured once per view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_child_house_config, viewGroup, false);
            viewHolder.stateLabel = convertView.findViewById(R.id.v_ich_stateLabel);
            viewHolder.houseName = (TextView) convertView.findViewById(R.id.tv_ich_houseName);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.tv_ich_state);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_ich_item);
            viewHolder.stateImage = (ImageView) convertView.findViewById(R.id.im_yd_state);
            // These saved defaults are what the unselected branch below restores, undoing any
            // highlight a recycled view carried.
            viewHolder.itemBackground = viewHolder.itemLayout.getBackground();
            viewHolder.stateLabelBackground = viewHolder.stateLabel.getBackground();
            viewHolder.stateImageBackground = viewHolder.stateImage.getBackground();
            viewHolder.houseNameColors = viewHolder.houseName.getTextColors();
            viewHolder.stateTextColors = viewHolder.stateText.getTextColors();
            // The listener is attached once per inflated view. It reads holder.position when
            // clicked rather than capturing the position here, so it follows recycling.
            bindClickListener(viewHolder);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String fangjianName = houseTypes.get(position).getFangjianName();
        // A room name such as "3" becomes "3间". "公区" and empty names are shown unchanged.
        if (StringUtil.isNotEmpty(fangjianName) && !"公区".equals(fangjianName)) {
            fangjianName = fangjianName + "间";
        }
        viewHolder.houseName.setText(fangjianName);

        HouseType houseReserve = houseTypes.get(position);
        String status = houseReserve.getStatus();
        String stateStr = "";
        // Resets the label to its cached background before the status branches, so a recycled row
        // starts from the default.
        viewHolder.stateLabel.setBackground(viewHolder.stateLabelBackground);
        // A null status, or a code with no branch, leaves the state text empty and the label
        // background at its layout default.
        if (status != null) {
            // "20" shows 待租 with green, "40" shows 成租 with red, "30" shows 预定 with orange, "10" or
            // "11" shows 配置 with orange, and "9", "50", "51" or "60" shows 不可租 with gray.
            if ("20".equals(status)) {
                viewHolder.stateLabel.setBackgroundResource(R.drawable.background_round_leftcorners_green1);
                stateStr = "待租";
            } else if ("40".equals(status)) {
                viewHolder.stateLabel.setBackgroundResource(R.drawable.background_round_leftcorners_red1);
                stateStr = "成租";
            } else if ("30".equals(status)) {
                viewHolder.stateLabel.setBackgroundResource(R.drawable.background_round_leftcorners_orange1);
                stateStr = "预定";
            } else if ("10".equals(status) || "11".equals(status)) {
                viewHolder.stateLabel.setBackgroundResource(R.drawable.background_round_leftcorners_orange1);
                stateStr = "配置";
            } else if ("9".equals(status) || "50".equals(status) || "51".equals(status) || "60".equals(status)) {
                viewHolder.stateLabel.setBackgroundResource(R.drawable.background_round_leftcorners_gray1);
                stateStr = "不可租";
            }
        }


        // For the selected room, the green label overrides whatever colour the status chose above.
        // Text turns white and the item is made unclickable so it cannot open itself again.
        if (houseReserve != null && houseReserve.getId().equals(selectedId)) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.background_round_leftcorners);
            viewHolder.stateText.setTextColor(Color.WHITE);
            viewHolder.houseName.setTextColor(Color.WHITE);
            viewHolder.stateLabel.setBackgroundResource(R.drawable.background_round_leftcorners_green1);
            viewHolder.itemLayout.setClickable(false);
            viewHolder.stateImage.setBackgroundResource(R.mipmap.ydbxxxhdpi);
        } else {
            // For any other row, this restores the backgrounds and text colours cached at
            // inflation and makes the item clickable again.
            viewHolder.itemLayout.setBackground(viewHolder.itemBackground);
            viewHolder.stateText.setTextColor(viewHolder.stateTextColors);
            viewHolder.houseName.setTextColor(viewHolder.houseNameColors);
            viewHolder.itemLayout.setClickable(true);
            viewHolder.stateImage.setBackground(viewHolder.stateImageBackground);
        }

        //锁定房间显示锁定图片
        if (houseReserve != null && StringUtil.isNotEmpty(houseReserve.getShoudingStatus())) {
            // Only a lock status of "1" shows the lock image. Any other non-empty value hides it.
            if (houseReserve.getShoudingStatus().equals("1")) {
                viewHolder.stateImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stateImage.setVisibility(View.GONE);
            }
        }


        viewHolder.stateText.setText(stateStr);
        // Records which list entry this view now shows, for the shared click listener.
        viewHolder.position = position;
        return convertView;
    }

    /**
     * Holds the row's child views plus their original backgrounds and text colours. position is
     * rewritten on every bind.
     */
    class ViewHolder {
        View stateLabel;
        TextView houseName;
        TextView stateText;
        LinearLayout itemLayout;
        int position;
        ImageView stateImage;
        Drawable itemBackground;
        Drawable stateLabelBackground;
        Drawable stateImageBackground;
        ColorStateList houseNameColors;
        ColorStateList stateTextColors;
    }

    private void bindClickListener(final ViewHolder holder) {

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = houseTypes.get(holder.position).getId();
                // Ignores rooms with no id and the room that is already selected.
                if (id != null && !id.equals(selectedId)) {

                    openHousingDetails("", id, "");
                }

            }
        });
    }


    /**
     * The zhuang and gongquName arguments are not read here. Only childId is published, both in
     * AppConfig.houseId and as the "id" extra.
     */
    public void openHousingDetails(String zhuang, String childId, String gongquName) {
        AppConfig.houseId = childId;

        Bundle bundle = new Bundle();
        bundle.putString("id", childId);
        Intent intent = new Intent(activity, HousingDetailsActivity.class).putExtras(bundle);
        activity.startActivity(intent);

        // Finishing after startActivity means the details screen replaces this one instead of
        // stacking above it.
        if (activity instanceof Activity) {
            activity.finish();
        }

    }


}
