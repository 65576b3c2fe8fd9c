package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.Utils;

/**
 * 换房账单一行：名称（下方可带周期）、第二列、金额、可选的“明细”按钮
 */
public class ItemExchangeHouseBillView extends LinearLayout {
    private final TextView titleView, timeView, secondView, moneyView, detailView;

    public ItemExchangeHouseBillView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Utils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(VERTICAL);
        titleView = text(titleLayout, 14, Color.BLACK);
        timeView = text(titleLayout, 12, Color.GRAY);
        addView(titleLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        secondView = text(this, 14, Color.DKGRAY);
        secondView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moneyView = text(this, 14, Color.BLACK);
        moneyView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        detailView = text(this, 13, ColorUtil.getColor(R.color.green_style));
        detailView.setText("明细");
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(color);
        parent.addView(textView);
        return textView;
    }

    /**
     * @param showSecond 是否显示第二列
     * @param showDetail 是否显示“明细”
     * @param showTime   是否显示周期
     */
    public void setData(String title, String second, String money, String time, boolean showSecond, boolean showDetail, boolean showTime) {
        titleView.setText(title);
        secondView.setText(second);
        moneyView.setText(money);
        timeView.setText(time);
        secondView.setVisibility(showSecond ? VISIBLE : INVISIBLE);
        detailView.setVisibility(showDetail ? VISIBLE : GONE);
        timeView.setVisibility(showTime ? VISIBLE : GONE);
    }

    /**
     * 收入显示为绿色，支出显示为红色
     */
    public void setIncomeExpend(boolean income) {
        moneyView.setTextColor(ColorUtil.getColor(income ? R.color.green_style : R.color.red_ff4642));
    }

    public void setOnDetailClickListener(OnClickListener listener) {
        detailView.setOnClickListener(listener);
    }
}
