/*
 * ListView adapter that shows one decoration record per row from a list of HouseDecorationList
 * items. getView inflates the row layout only when there is no view to recycle, caches its child
 * views in a DecorationHolder stored as the view's tag, and then bindItem fills that holder from
 * the item at the position. setData swaps the backing list and refreshes, so an enclosing adapter
 * can reuse one instance when its own row is rebound to another house.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseDecorationList;
import com.ralnedor.pms.bean.WorkerBean;
import com.ralnedor.pms.ui.widget.PhotoHorizontalScrollView;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class DecorationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list read directly by getCount, getItem and getView; it must not be null.
     */
    private List<HouseDecorationList> decorations;

    public DecorationAdapter(Context context, List<HouseDecorationList> decorations) {
        this.context = context;
        this.decorations = decorations;
    }

    @Override
    public int getCount() {
        return decorations.size();
    }

    @Override
    public Object getItem(int position) {
        return decorations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DecorationHolder holder;
        // A null convertView means there is no row to recycle, so a fresh row is inflated and
        // every child view is looked up once. Otherwise the cached holder comes back from the tag.
        if (convertView == null) {
            holder = new DecorationHolder();
            convertView = View.inflate(context, R.layout.decoration_item, null);
            holder.remarkText = (TextView) convertView.findViewById(R.id.tv_irc_beizhu);
            holder.feedbackText = (TextView) convertView.findViewById(R.id.tv_irc_fankui);
            holder.urgencyText = (TextView) convertView.findViewById(R.id.tv_irc_urgency);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_irc_address);
            holder.settlementIcon = (ImageView) convertView.findViewById(R.id.iv_irc_pdorgp);
            holder.logoText = (TextView) convertView.findViewById(R.id.tv_irc_logo);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_irc_phone);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_irc_name);
            holder.stateLayout = (RelativeLayout) convertView.findViewById(R.id.rl_irc_state);
            holder.photoScrollView = (PhotoHorizontalScrollView) convertView.findViewById(R.id.dhs_irc_poto);
            convertView.setTag(holder);
        } else {
            holder = (DecorationHolder) convertView.getTag();
        }
        HouseDecorationList item = decorations.get(position);
        bindItem(holder, item);
        return convertView;
    }

    private void bindItem(DecorationHolder holder, HouseDecorationList item) {
        // Every row turns the photo strip off and disables adding, so photos never appear in this
        // list.
        holder.photoScrollView.setIsCanAdd(false);
        holder.photoScrollView.setVisibility(View.GONE);
        WorkerBean worker = item.getWorker();
        // getWorker must be non-null. Empty name or phone clears the text of the previously bound
        // row.
        if (StringUtil.isNotEmpty(worker.getCustomer())) {
            holder.nameText.setText(worker.getCustomer());
        } else {
            holder.nameText.setText("");
        }

        if (StringUtil.isNotEmpty(worker.getCustomerCalls())) {
            holder.phoneText.setText(worker.getCustomerCalls());
        } else {
            holder.phoneText.setText("");
        }
        //状态描述
        if (StringUtil.isNotEmpty(item.getDecorationStatus())) {
            // Status codes 0 to 3 each pick a background drawable and a label, running from
            // waiting through in progress and done to accepted. Any other value sets neither.
            switch (item.getDecorationStatus()) {
                case "0":
                    holder.stateLayout.setBackgroundResource(R.drawable.fir_up_one);
                    holder.logoText.setText("待装修");
                    break;
                case "1":
                    holder.stateLayout.setBackgroundResource(R.drawable.fir_up_two);
                    holder.logoText.setText("装修中");
                    break;
                case "2":
                    holder.stateLayout.setBackgroundResource(R.drawable.fit_up_three);
                    holder.logoText.setText("已完成");
                    break;
                case "3":
                    holder.stateLayout.setBackgroundResource(R.drawable.fit_up_four);
                    holder.logoText.setText("已验收");
                    break;
            }
        }

        //判断是否结算
        String settle = item.getIsSettlement();
        // Settlement flag 1 shows the settled icon and 0 hides it; an empty or other value leaves
        // the icon's visibility as it was.
        if (StringUtil.isNotEmpty(settle)) {
            if ("0".equals(settle)) {
                holder.settlementIcon.setVisibility(View.GONE);
            } else if ("1".equals(settle)) {
                holder.settlementIcon.setVisibility(View.VISIBLE);
            }
        }
        // Project name, expected cost and time range each get a label prefix. The time range is
        // written only when both begin and end are present, joined by a hyphen.
        if (StringUtil.isNotEmpty(item.getName())) {
            holder.addressText.setText("装修项目: " + item.getName());
        }
        if (StringUtil.isNotEmpty(item.getPredictMoney())) {
            holder.urgencyText.setText("预计费用: " + item.getPredictMoney());
        }
        if (StringUtil.isNotEmpty(item.getBeginTime()) && StringUtil.isNotEmpty(item.getEndTime())) {
            holder.feedbackText.setText("装修时间: " + item.getBeginTime() + "-" + item.getEndTime());
        }
        // An empty comment still writes the remark label, with a none placeholder.
        if (StringUtil.isNotEmpty(item.getComment())) {
            holder.remarkText.setText("备注: " + item.getComment());
        } else {
            holder.remarkText.setText("备注: 无");
        }
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class DecorationHolder {
        TextView remarkText, feedbackText, urgencyText, addressText, logoText, phoneText, nameText;
        ImageView settlementIcon;
        RelativeLayout stateLayout;
        PhotoHorizontalScrollView photoScrollView;
    }

    /**
     * Replaces the list reference and redraws. The list is not copied, so later changes to it show
     * up on the next refresh.
     */
    public void setData(List<HouseDecorationList> data) {
        this.decorations = data;
        notifyDataSetChanged();
    }
}
