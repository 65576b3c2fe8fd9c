/*
 * Lays out one month as a 42-cell, seven-column grid for a GridView-style adapter, with lunar
 * dates, a today highlight and status dots. The constructor stores the year and month as strings
 * and calls updateMonth, which uses SpecialCalendar for month length and first weekday and then
 * fillCells to encode every cell as "day.lunarDate". getView splits that text back apart and
 * rebuilds the date key used for the today check and the dayDataMap lookup.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DayData;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.LunarCalendar;
import com.ralnedor.pms.utils.SpecialCalendar;
import com.ralnedor.pms.utils.StringUtil;

import java.util.Map;

public class CalendarAdapter extends BaseAdapter {
    /**
     * Six rows of seven cells, so any month plus its leading and trailing neighbour days fits; the
     * cells array is sized from this value once, at construction.
     */
    private int cellCount = 42;
    private boolean leapYear = false;
    private int daysInMonth = 0;
    /**
     * Number of leading cells taken by the previous month; this is also the index of day 1 of the
     * shown month.
     */
    private int firstWeekday = 0;
    private int prevMonthDays = 0;
    private String[] cells = new String[cellCount];

    private SpecialCalendar calendar = null;
    private LunarCalendar lunarCalendar = null;

    private String year = "", month = "";
    private Context context;

    /**
     * Keyed by date strings in DateFormats.YYYY_MM_DD_DH; getView turns a day's entry here into
     * its status dot.
     */
    private Map<String, DayData> dayDataMap;

    public CalendarAdapter(Context context, int month, int year, int today, Map<String, DayData> dayDataMap) {
        this.context = context;
        this.dayDataMap = dayDataMap;

        calendar = new SpecialCalendar();
        lunarCalendar = new LunarCalendar();
        Resources resources = context.getResources();

        // The string forms are kept because getView builds each cell's date key from them.
        this.year = String.valueOf(year);
        this.month = String.valueOf(month);
        updateMonth(year, month);
    }

    private String yearLabel = "";
    private String monthLabel = "";

    // Each cell holds "day.lunarDate": trailing days of the previous month, this month, then leading days of the next month
    private void fillCells(int year, int month) {
        // Worked example: with firstWeekday 3 and prevMonthDays 30, cells 0 to 2 get 28, 29 and 30
        // (30 - 3 + 1 + i). If daysInMonth is 31, cells 3 to 33 hold days 1 to 31 and cells 34 to
        // 41 hold days 1 to 8 of the next month.
        String dayText = "";
        int nextMonthDay = 1;

        for (int i = 0; i < cellCount; i++) {
            if (i < firstWeekday) {
                int value = prevMonthDays - firstWeekday + 1 + i;
                cells[i] = value + "." + lunarCalendar.getLunarDate(year, month - 1, value, false);
            } else if (i < daysInMonth + firstWeekday) {
                dayText = String.valueOf(i - firstWeekday + 1);

                String lunarDate = lunarCalendar.getLunarDate(year, month, i - firstWeekday + 1, false);
                cells[i] = (i - firstWeekday + 1) + "." + lunarDate;
                // The labels are rewritten with the same values on every day of the month, so they
                // are set as long as the month has at least one day.
                setYearLabel(String.valueOf(year));
                setMonthLabel(String.valueOf(month));
                setAnimalYear(lunarCalendar.animalsYear(year));
                int leap = lunarCalendar.leapMonth;
                String leapValue = "";
                // A leapMonth of 0 is passed on as an empty string.
                if (leap != 0) {
                    leapValue = String.valueOf(leap);
                }
                setLeapMonth(leapValue);
                setCyclicalYear(lunarCalendar.cyclical(year));
            } else {
                String lunarDate = lunarCalendar.getLunarDate(year, month + 1, nextMonthDay, false);
                cells[i] = nextMonthDay + "." + lunarDate;
                nextMonthDay++;
            }
        }
        String joined = "";
        for (int i = 0; i < cellCount; i++) {
            joined += cells[i] + ":";
        }
    }

    /**
     * Must run before getView reads cells; the previous month's length is taken here because
     * fillCells needs it for the leading cells.
     */
    public void updateMonth(int year, int month) {
        leapYear = calendar.isLeapYear(year);
        daysInMonth = calendar.getDaysOfMonth(leapYear, month);
        firstWeekday = calendar.getWeekdayOfMonth(year, month);
        prevMonthDays = calendar.getDaysOfMonth(leapYear, month - 1);

        int nextMonthDays = calendar.getDaysOfMonth(leapYear, month + 1);
        fillCells(year, month);
    }

    public void setAnimalYear(String animalLabel) {
    }


    public void setCyclicalYear(String cyclicalLabel) {

    }

    public void setLeapMonth(String leapLabel) {

    }

    public String getYearLabel() {
        return yearLabel;
    }

    /**
     * Plain arithmetic on the offset, e.g. firstWeekday 3 gives 10.
     */
    public int getFirstRowEnd() {
        return firstWeekday + 7;
    }

    public void setYearLabel(String yearLabel) {
        this.yearLabel = yearLabel;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getCount() {
        return cells.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the cell text.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new cell is inflated on every call; the view argument is not used.
        View cellView = View.inflate(context, R.layout.item_calendar, null);
        RelativeLayout itemParent = cellView.findViewById(R.id.rl_ic_parnet);
        TextView dayText = cellView.findViewById(R.id.tv_ic_day);
        ImageView ivDot = cellView.findViewById(R.id.iv_ic_status);

        // Cells are square and seven fit across the screen minus 10 pixels, e.g. 1080 gives 1070 /
        // 7 = 152 with integer division.
        int width = AppConfig.screenWidth - 10;
        ViewGroup.LayoutParams layoutParams = itemParent.getLayoutParams();
        layoutParams.width = (width) / 7;
        layoutParams.height = (width) / 7;
        itemParent.setLayoutParams(layoutParams);

        // split takes a regex, so the dot is escaped. The lunar text must hold no dot or it would
        // be cut short.
        String dayNumber = cells[position].split("\\.")[0];
        String lunarText = cells[position].split("\\.")[1];
        SpannableString cellText = new SpannableString(dayNumber + "\n" + lunarText);
        cellText.setSpan(new StyleSpan(Typeface.BOLD), 0, dayNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cellText.setSpan(new RelativeSizeSpan(1.2f), 0, dayNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (lunarText != null || lunarText != "") {
            // The end index is the length of the stored text, which equals the spannable length
            // because the single "." and the "\n" are each one character.
            cellText.setSpan(new RelativeSizeSpan(0.75f), dayNumber.length() + 1, cells[position].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        dayText.setText(cellText);


        //今天的背景
        String dateString = "";
        // If either date conversion throws, dateString stays empty and the cell gets no tag, no
        // today background and no status dot.
        try {
            cellView.setTag(DateUtils.getString(year + "-" + month + "-" + dayNumber, DateFormats.YYYY_MM_DD_CN));

            dateString = DateUtils.getString(year + "-" + month + "-" + dayNumber, DateFormats.YYYY_MM_DD_DH);
        } catch (Exception e) {
        }
        // Only cells of the shown month get the today style and status dots; leading and trailing
        // cells keep the layout's defaults.
        if (position < daysInMonth + firstWeekday && position >= firstWeekday) {

            if (DateUtils.getThisDate().equals(dateString)) {
                dayText.setTextColor(ColorUtil.getColor(R.color.green_style));
                dayText.setBackgroundResource(R.drawable.today);

            } else {
                dayText.setTextColor(Color.WHITE);
            }


            if (dayDataMap != null && dayDataMap.size() > 0) {
                // Keys must use DateFormats.YYYY_MM_DD_DH, the same format as dateString.
                DayData dayData = dayDataMap.get(dateString);

                if (dayData != null && StringUtil.isNotEmpty(dayData.getCurrentTypeStatus())) {
                    // Status "1" gives a blue dot, "2" to "5", "7" and "8" give a yellow dot, and
                    // any other value clears the image.
                    switch (dayData.getCurrentTypeStatus()) {
                        case "1":
                            ivDot.setImageResource(R.drawable.blue_dots);
                            break;

                        case "2":
                        case "3":
                        case "4":
                        case "5":
                        case "7":
                        case "8":
                            ivDot.setImageResource(R.drawable.yellow_dots);
                            break;

                        case "6":
                        case "9":
                        case "10":
                            ivDot.setImageResource(0);
                            break;
                        default:
                            ivDot.setImageResource(0);
                    }
                    // The DayData is attached to the text view only when it has a non-empty
                    // status.
                    dayText.setTag(dayData);

                } else {
                    ivDot.setImageResource(0);
                }
            }
        }
        return cellView;
    }

    public int getLastCellIndex() {

        // Day count plus offset plus six, e.g. 31 + 3 + 7 - 1 = 40.
        return daysInMonth + firstWeekday + 7 - 1;
    }

    public String getMonthLabel() {
        return monthLabel;
    }

    public void setMonthLabel(String monthLabel) {
        this.monthLabel = monthLabel;
    }
}
