/*
 * Shows Report items whose msg is a "|"-separated string split into address, amount, salesman,
 * time, state and area fields, and lets the user toggle a like on each. convert fills the fields
 * and tags both like views with the current Report. The listeners in initHolder read that tag and
 * call addLike or removeLike. Those methods change the icon, the count and isGood locally at once,
 * then post the report id to the server; on success they replace the shown count with the server's
 * "result". An imageUrl given through setImageUrl is loaded into every row's logo.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.Report;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.uploadPhotoUtils.GlideUtils;

import java.util.List;

public class ReportAdapter extends AbstractBindAdapter<Report, BaseViewHolder> {
    /**
     * Used as the request context, and checked to drop responses that arrive after the activity is
     * finishing.
     */
    private Activity activity;
    /**
     * One shared logo address for all rows. It stays null until setImageUrl is called.
     */
    private String imageUrl;

    public ReportAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<Report> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void initHolder(@NonNull final BaseViewHolder holder, int viewType) {
        // Both like views run the same toggle. The captured holder is the one whose views show
        // this report.
        holder.getView(R.id.tv_ibr_give_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Report report = (Report) v.getTag(R.id.list_data_item);
                // An empty or "0" isGood means not yet liked here; every other value goes to removeLike.
                if (!StringUtil.isNotEmpty(report.getIsGood()) || "0".equals(report.getIsGood())) {
                    addLike(holder, report);
                } else {
                    removeLike(holder, report);
                }

            }
        });
        holder.getView(R.id.iv_ibr_give_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Report report = (Report) v.getTag(R.id.list_data_item);

                if (!StringUtil.isNotEmpty(report.getIsGood()) || "0".equals(report.getIsGood())) {
                    addLike(holder, report);
                } else {
                    removeLike(holder, report);
                }

            }
        });
    }

    private void addLike(final BaseViewHolder holder, Report report) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_ibr_give_like);
        imageView.setImageResource(R.drawable.give_like_green);
        try {
            // This is an optimistic change, so "4" becomes "5". If goodCount is not numeric, the
            // exception is swallowed and the count is left as it was, but the icon and isGood
            // still change.
            report.setGoodCount(String.valueOf(Integer.parseInt(report.getGoodCount()) + 1));
            holder.setText(R.id.tv_ibr_give_like, report.getGoodCount());
        } catch (Exception e) {
        }
        // isGood "1" makes the next tap call removeLike.
        report.setIsGood("1");
        JSONObject object = new JSONObject();
        try {
            object.put("warMsgId", report.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request body carries only the report id under warMsgId. onFailure does nothing, so
        // the local change stays in place.
        AbHttpManager.getInstance().post(activity, ApiUrls.GIVE_LIKE, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // 界面关闭销毁时不再处理回调结果
                if (activity.isFinishing()) {
                    return;
                }

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                // The server's result replaces only the shown text, not report.goodCount, so a
                // later convert shows the locally changed count again.
                holder.setText(R.id.tv_ibr_give_like, jsonObject.getString("result"));

            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void removeLike(final BaseViewHolder holder, Report report) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_ibr_give_like);
        imageView.setImageResource(R.drawable.give_like);
        try {
            // This mirrors addLike: "5" becomes "4", and a non-numeric count is left unchanged.
            report.setGoodCount(String.valueOf(Integer.parseInt(report.getGoodCount()) - 1));
            holder.setText(R.id.tv_ibr_give_like, report.getGoodCount());
        } catch (Exception e) {
        }
        // isGood "0" makes the next tap call addLike again.
        report.setIsGood("0");
        JSONObject object = new JSONObject();
        try {
            object.put("warMsgId", report.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same body as the like request, sent to the cancel endpoint. A failure is ignored here as
        // well.
        AbHttpManager.getInstance().post(activity, ApiUrls.CANCEL_LIKE, object, true, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // 界面关闭销毁时不再处理回调结果
                if (activity.isFinishing()) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(response);
                holder.setText(R.id.tv_ibr_give_like, jsonObject.getString("result"));
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Only delegates, so the default view type is unchanged.
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Report report) {

        // Splits on a literal "|": "A|12.00|S" gives address "A", amount "12.00" and salesman "S".
        // The length checks guard each index because split drops trailing empty parts; a missing
        // or empty part gets "暂无", "0.00" or "".
        String[] list = report.getMsg().split("\\|");
        if (list.length > 2 && StringUtil.isNotEmpty(list[2])) {
            holder.setText(R.id.tv_ibr_salesman, list[2]);
        } else {
            holder.setText(R.id.tv_ibr_salesman, "暂无");
        }
        if (list.length > 0 && StringUtil.isNotEmpty(list[0])) {
            holder.setText(R.id.tv_ibr_address, list[0]);
        } else {
            holder.setText(R.id.tv_ibr_address, "暂无");
        }
        if (list.length > 1 && StringUtil.isNotEmpty(list[1])) {
            holder.setText(R.id.tv_ibr_money, list[1]);
        } else {
            holder.setText(R.id.tv_ibr_money, "0.00");
        }

        if (StringUtil.isNotEmpty(report.getCt())) {
            try {
                // If ct parses and falls on today, it is shown through DateUtils.getTime.
                // Otherwise, or on any exception, the raw ct is shown.
                if (DateUtils.IsToday(DateUtils.getString(report.getCt(), DateFormats.YYYY_MM_DD_HH_MM_SS))) {
                    holder.setText(R.id.tv_ibr_time, DateUtils.getTime(report.getCt()));
                } else {
                    holder.setText(R.id.tv_ibr_time, report.getCt());
                }
            } catch (Exception e) {
                holder.setText(R.id.tv_ibr_time, report.getCt());
            }
        } else {
            // A missing ct shows a fixed all-zero timestamp placeholder.
            holder.setText(R.id.tv_ibr_time, "0000-00-00 00:00:00");
        }
        // The logo loads only when imageUrl is non-empty and passes StringUtil.isUrl. Otherwise
        // the image view is left as it was.
        if (StringUtil.isNotEmpty(imageUrl) && StringUtil.isUrl(imageUrl)) {
            GlideUtils.setImageView(imageUrl, (ImageView) holder.getView(R.id.iv_ibr_logo));
        }
        if (list.length > 3 && StringUtil.isNotEmpty(list[3])) {
            holder.setText(R.id.tv_ibr_sdTime, list[3]);
        } else {
            holder.setText(R.id.tv_ibr_sdTime, "");
        }
        if (list.length > 4 && StringUtil.isNotEmpty(list[4])) {
            holder.setText(R.id.tv_ibr_state, list[4]);
        } else {
            holder.setText(R.id.tv_ibr_state, "");
        }
        if (list.length > 5 && StringUtil.isNotEmpty(list[5])) {
            holder.setText(R.id.tv_ibr_area, list[5]);
        } else {
            holder.setText(R.id.tv_ibr_area, "");
        }
        holder.setText(R.id.tv_ibr_give_like, report.getGoodCount());
        // An empty or "0" isGood shows the plain like icon; any other value shows the green like.
        if (!StringUtil.isNotEmpty(report.getIsGood()) || "0".equals(report.getIsGood())) {
            ((ImageView) holder.getView(R.id.iv_ibr_give_like)).setImageResource(R.drawable.give_like);
        } else {
            ((ImageView) holder.getView(R.id.iv_ibr_give_like)).setImageResource(R.drawable.give_like_green);
        }

        // Both like views carry the current Report for the click listeners in initHolder.
        holder.setTag(R.id.tv_ibr_give_like, R.id.list_data_item, report);
        holder.setTag(R.id.iv_ibr_give_like, R.id.list_data_item, report);
    }
}
