/*
 * Draws one attendance day as a row showing worked hours, the date and weekday, the actual
 * clock-in and clock-out times, the planned start and end times, and a horizontal bar. The bar
 * sits inside a container as wide as the screen minus 60 dp. Each time is cut to its first five
 * characters (HH:mm), joined with the day, and turned into milliseconds by parseTime. The minute
 * spans between those points set the bar's width and x offset and the position of the actual-time
 * label above it.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.LeaveTime;
import com.ralnedor.pms.utils.DecimalCount;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class LeaveTimeAdapter extends BaseQuickAdapter<LeaveTime, BaseViewHolder> {

    /**
     * Kept for the dp-to-pixel conversions used when sizing and placing the bar.
     */
    private Context context;

    public LeaveTimeAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<LeaveTime> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveTime item) {
        int hours = 0;
        if (StringUtil.isNotEmpty(item.getHour())){
            // Integer.parseInt throws NumberFormatException for a non-numeric hour or minute;
            // empty values count as 0.
            hours = Integer.parseInt(item.getHour());
        }
        int minutes = 0;
        if (StringUtil.isNotEmpty(item.getMinute())){
            minutes = Integer.parseInt(item.getMinute());
        }

        // 7 hours and 30 minutes give 7.5, shown rounded to one decimal as "7.5小时".
        float totalHours = hours+(minutes/60f);
        helper.setText(R.id.tv_ild_hours, DecimalCount.round(totalHours, 1) + "小时");
        String strDate = "";
        if (StringUtil.isNotEmpty(item.getDay())){
            strDate = item.getDay()+" ";
        }
        String strWeek = "";
        if (StringUtil.isNotEmpty(item.getWeek())){
            strWeek = item.getWeek();
        }
        helper.setText(R.id.tv_ild_dates, strDate+"  "+strWeek);

        //打卡时间

        String signTimeStrIn = "00:00";
        if (StringUtil.isNotEmpty(item.getRealstarttime())){
            // substring(0,5) throws StringIndexOutOfBoundsException for a value shorter than five
            // characters; a missing time stays "00:00".
            signTimeStrIn = item.getRealstarttime().substring(0,5);
        }

        String signTimeStrOut = "00:00";
        if (StringUtil.isNotEmpty(item.getRealendtime())){
            signTimeStrOut = item.getRealendtime().substring(0,5);
        }

        /**
         * 计划时间
         */
        String planStartTime = "00:00";
        if (StringUtil.isNotEmpty(item.getPlanstarttime())){
            planStartTime = item.getPlanstarttime().substring(0,5);
        }

        String planEndTime = "00:00";
        if (StringUtil.isNotEmpty(item.getPlanendtime())){
            planEndTime = item.getPlanendtime().substring(0,5);
        }

        helper.setText(R.id.tv_ild_timeInterval,signTimeStrIn+"~"+signTimeStrOut);
        helper.setText(R.id.tv_ild_stateTime,planStartTime);
        helper.setText(R.id.tv_ild_endTime,planEndTime);

        // The container width is the screen width cached in AppConfig less 60 dp, converted to
        // pixels for this context.
        int containerWidth = AppConfig.screenWidth - Utils.dip2px(context, 60);

        // strDate already ends with a space, so each input reads "day HH:mm"; any point that fails
        // to parse becomes 0 milliseconds.
        long startTime = parseTime(strDate + planStartTime);
        long endTime = parseTime(strDate + planEndTime);

        long realSTime = parseTime(strDate + signTimeStrIn);
        long realETime = parseTime(strDate + signTimeStrOut);

        // The long difference is divided by 60000 in integer arithmetic before widening, so each
        // span is a whole number of minutes.
        double totalTime = (endTime - startTime) / (1000 * 60);//总共 多长时间
        double realTotalTime = (realETime - realSTime) / (1000 * 60);//真实时间 多长时间

        // Minutes from planned start to actual clock-in; this is negative for an early clock-in,
        // which moves the bar left.
        double leftTime = (realSTime - startTime) / (1000 * 60);

        // width = container * real / planned. For example, 540 planned, 270 real and a 600 px
        // container give widthRatio = 2 and width = 300.
        // A zero real span (no clock-in and no clock-out) gives a zero width.
        double width = 0;
        if (realTotalTime != 0) {
            double widthRatio = DecimalCount.div(totalTime, realTotalTime, 5);
            width = DecimalCount.div(containerWidth, widthRatio, 5);
        }

        double leftStartTime = 0;
        double offsetRatio;
        if (leftTime != 0) {//不等于 0 说明在 正常的时间之外签到的
            // offset = container * late / planned, so 540 planned minutes, 60 minutes late and a
            // 600 px container give ratio 9 and an offset of 66.66667 px.
            offsetRatio = DecimalCount.div(totalTime, leftTime, 5);
            leftStartTime = DecimalCount.div(containerWidth, offsetRatio, 5);
        } else {//如果等于 0 ，说明在正常的范围内
            leftStartTime = 0;
        }

        // Half the bar width less half of 60 dp, plus the bar offset, places the label; the clamp
        // below keeps its left edge at most container minus 62 dp.
        int left = (int) ((width - Utils.dip2px(context, 60)) / 2 + leftStartTime);
        if (left > (containerWidth - Utils.dip2px(context, 62))) {
            left = containerWidth - Utils.dip2px(context, 62);
        }

        final LinearLayout llProportion = (LinearLayout) helper.getView(R.id.ll_ild_proportion);
        // The bar moves by the same offset as the label, truncated to whole pixels.
        llProportion.setTranslationX((int) leftStartTime);

        helper.getView(R.id.tv_ild_timeInterval).setTranslationX(left);

        ViewGroup.LayoutParams lp = llProportion.getLayoutParams();
        // Writing the width back through setLayoutParams makes the bar lay out again at the
        // computed size.
        lp.width = (int) width;
        llProportion.setLayoutParams(lp);
    }

    /**
     * Parses with the formatter from Utils and returns epoch milliseconds; on a ParseException it
     * prints the stack trace and returns 0.
     */
    private long parseTime(String dateTime) {
        long time = 0;
        try {
            time = Utils.getThreadSafeSimpleDateFormat_yyyyMMddHHmm().parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

}
