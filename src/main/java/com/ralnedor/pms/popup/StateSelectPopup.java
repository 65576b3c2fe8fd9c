/*
 * Shows a drop-down PopupWindow for picking a room state from a six-column grid, then either
 * reports the choice at once or reveals extra panels for a sub-status or a day range. show builds
 * the view, wires every click handler and input filter, and must run before onItemClick, which
 * relies on the views it finds. onItemClick records stateId and stateName in fields that the panel
 * handlers and fillDateRange read later. Results leave through two channels:
 * FilterListener.onFilterSelected for the sub-status buttons, and
 * FormDismissListener.onFormSubmitted for direct picks and the day-range confirm button. The
 * callback's onDismiss fires after the mask fade-out.
 */
package com.ralnedor.pms.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.ButtonStyleAdapter;
import com.ralnedor.pms.bean.ClickBean;
import com.ralnedor.pms.callback.FormDismissListener;
import com.ralnedor.pms.utils.SpacingItemDecorationUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The popup is its own grid item click listener, so grid taps land in onItemClick below.
 */
public class StateSelectPopup extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    /**
     * Filled inside show, so calling show twice on one instance appends the eleven options a
     * second time.
     */
    private List<ClickBean> stateOptions = new ArrayList<>();

    private LinearLayout rentStatusLayout, subStatusLayout;
    private LinearLayout timeFilterLayout;
    private TextView timeFilterTip;
    private TextView timeFilterTitle;
    private TextView timeFilterConfirm;
    private EditText lowDaysInput, highDaysInput;
    /**
     * Null until a grid item is tapped; the panel handlers compare with "23".equals(stateId), so a
     * null id falls to the non-expiring branch.
     */
    private String stateId, stateName;

    /**
     * Used without null checks on confirm, on direct picks and after the mask fade, so it must be
     * set before the user interacts.
     */
    private FormDismissListener callback;

    public StateSelectPopup(Context context) {
        this.context = context;
    }

    /**
     * Returns this so it can be chained with show.
     */
    public StateSelectPopup setCallback(FormDismissListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Receives a sub-status choice: notRent and reserve carry "", "0" or "1" codes from the
     * clicked button, along with the current state, the button label and, for state 23 only, the
     * day-range dates.
     */
    public interface FilterListener {
        void onFilterSelected(String notRent, String reserve, String stateId, String stateText, String startTime, String endTime);
    }

    /**
     * Dereferenced without a check in the sub-status handlers, so setListener must be called
     * before those buttons can be tapped.
     */
    private FilterListener listener;

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Fades the mask in, inflates and wires the panel, shows the window under anchor and then
     * fills the grid; maskView may be null, in which case no dim layer and no dismiss listener are
     * installed.
     */
    public StateSelectPopup show(View anchor, View maskView) {

        if (maskView != null) {
            maskView.setBackgroundColor(Color.BLACK);
            maskView.setAlpha(0f);
            maskView.setVisibility(View.VISIBLE);
            // Fades to half opacity over 250 ms; the dismiss listener below runs the reverse
            // animation.
            ObjectAnimator.ofFloat(maskView, "alpha", 0f, 0.5f).setDuration(250).start();

        }

        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(context).inflate(R.layout.layout_popup_state_select, null);

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_pss_recycler);

        // 租状态布局
        rentStatusLayout = rootView.findViewById(R.id.ll_popup_view);
        TextView quanbu = rentStatusLayout.findViewById(R.id.tv_popup_quanbu);
        TextView yuding = rentStatusLayout.findViewById(R.id.tv_popup_yuding);
        TextView weiyuding = rentStatusLayout.findViewById(R.id.tv_popup_weiyuding);
        // 成租状态布局
        subStatusLayout = rootView.findViewById(R.id.cheng_zu_layout);
        // 成租状态view
        TextView chengZuAll = subStatusLayout.findViewById(R.id.tv_cheng_zu_all);
        TextView chengZuwweiShenTui = subStatusLayout.findViewById(R.id.tv_chengg_zu_wei_shen_tui);
        TextView chengZuNoReserve = subStatusLayout.findViewById(R.id.tv_cheng_zu_no_reserve);
        TextView chengZuReserve = subStatusLayout.findViewById(R.id.tv_cheng_zu_reserve);
        // 过滤layout
        timeFilterLayout = rootView.findViewById(R.id.shaixuan_shijian_layout);
        timeFilterTip = rootView.findViewById(R.id.shaixuan_shijian_tip);

        // 过滤view
        timeFilterTitle = timeFilterLayout.findViewById(R.id.shaixuan_shijian_title);
        lowDaysInput = timeFilterLayout.findViewById(R.id.shaixuan_shijian_et_low);
        highDaysInput = timeFilterLayout.findViewById(R.id.shaixuan_shijian_et_high);
        timeFilterConfirm = timeFilterLayout.findViewById(R.id.shaixuan_shijian_confirm);
        //租状态view点击事件
        // 全部
        quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the expiring state (23) the entered day range is turned into dates first; if
                // fillDateRange refuses low above high it returns false, no filter is reported,
                // and the dismiss below still closes the popup.
                if ("23".equals(stateId)) {
                    String[] days = new String[2];
                    boolean dismissed = fillDateRange(days);
                    if (dismissed) {
                        listener.onFilterSelected("", "", stateId, quanbu.getText().toString(), days[0], days[1]);
                    }
                } else
                    listener.onFilterSelected("", "", stateId, quanbu.getText().toString(), "", "");
                dismiss();
            }
        });
        // 已订
        yuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("23".equals(stateId)) {
                    String[] days = new String[2];
                    boolean dismissed = fillDateRange(days);
                    if (dismissed) {
                        listener.onFilterSelected("1", "", stateId, yuding.getText().toString(), days[0], days[1]);
                    }
                } else
                    listener.onFilterSelected("1", "", stateId, yuding.getText().toString(), "", "");
                dismiss();
            }
        });
        // 未订
        weiyuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("23".equals(stateId)) {
                    String[] days = new String[2];
                    boolean dismissed = fillDateRange(days);
                    if (dismissed) {
                        listener.onFilterSelected("0", "", stateId, weiyuding.getText().toString(), days[0], days[1]);
                    }
                } else {
                    listener.onFilterSelected("0", "", stateId, weiyuding.getText().toString(), "", "");
                }
                dismiss();
            }
        });
        // 成租状态 点击事件
        //全部
        chengZuAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 成租 buttons pass fixed (notRent, reserve) pairs: 全部 ("", ""), 未申退 ("", "0"),
                // 未预定 ("0", "1"), 已预定 ("1", "1"), and never a date range.
                listener.onFilterSelected("", "", stateId, chengZuAll.getText().toString(), "", "");
                dismiss();
            }
        });
        //未申退
        chengZuwweiShenTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected("", "0", stateId, chengZuwweiShenTui.getText().toString(), "", "");
                dismiss();
            }
        });
        //未预定
        chengZuNoReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected("0", "1", stateId, chengZuNoReserve.getText().toString(), "", "");
                dismiss();
            }
        });
        //已预定
        chengZuReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected("1", "1", stateId, chengZuReserve.getText().toString(), "", "");
                dismiss();
            }
        });


        // 日期输入限制最大3位数
        lowDaysInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // The key listeners limit keyboard entry to digits, while the filters below also check
        // pasted or programmatic text, including the setText calls in onItemClick.
        highDaysInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // Returning null accepts the edit and "" rejects it. The candidate text is the old content
        // with the new input put in place of the replaced range, capped at 3 digits.
        InputFilter lowDaysFilter = new InputFilter() {
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                // A deletion arrives with an empty source (end 0) and is always accepted, so
                // clearing either field never runs the range checks.
                if (end == 0) {
                    return null;
                }
                // A space, dot, minus or newline source is refused outright; any other non-digit
                // is still refused by the digits-only check on the candidate text.
                if (src.equals(" ") || src.equals(".") || src.equals("-") || src.toString().contentEquals("\n")) {
                    return "";
                } else {
                    // Example: with dest "12", the caret at the end and "5" typed, the candidate
                    // is "125", which is accepted; one more digit makes a four-character
                    // candidate, which is refused.
                    String newText = dest.subSequence(0, dstart).toString() + src.subSequence(start, end) + dest.subSequence(dend, dest.length());
                    if (newText.length() <= 3 && TextUtils.isDigitsOnly(newText)) {
                        int num = Integer.parseInt(newText);
                        // Low must stay strictly below a non-empty high: with high "20", typing
                        // "2" then "0" builds "20", which is not below 20, so the zero is refused.
                        if (TextUtils.isEmpty(highDaysInput.getText()) || num < Integer.parseInt(highDaysInput.getText().toString()))
                            if (!"21".equals(stateId) && "23".equals(stateId)) {
                                if (num > 30)
                                    return "";
                                else
                                    return src;
                            } else {
                                return src;
                            }
                        else
                            return "";
                    } else
                        return "";
                }
            }
        };
        // Mirrors the low filter but never compares against the low field, so high can be lowered
        // below low here; fillDateRange catches that when the range is used.
        InputFilter highDaysFilter = new InputFilter() {
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                if (end == 0) {
                    return null;
                }
                if (src.equals(" ") || src.equals(".") || src.equals("-") || src.toString().contentEquals("\n")) {
                    return "";
                } else {
                    String newText = dest.subSequence(0, dstart).toString() + src.subSequence(start, end) + dest.subSequence(dend, dest.length());
                    if (newText.length() <= 3 && TextUtils.isDigitsOnly(newText)) {
                        int num = Integer.parseInt(newText);
                        // Same cap of 30 for the expiring state.
                        if (!"21".equals(stateId) && "23".equals(stateId)) {
                            if (num > 30)
                                return "";
                            else
                                return src;
                        } else
                            return src;

                    } else
                        return "";
                }
            }
        };

        // setFilters replaces the field's whole filter array, so any filters declared in the
        // layout no longer apply.
        lowDaysInput.setFilters(new InputFilter[]{lowDaysFilter});
        highDaysInput.setFilters(new InputFilter[]{highDaysFilter});

        // 过滤view点击确定 事件
        timeFilterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For 空置 (21) this button is the only way to submit a range; for 快到期 it submits
                // without a sub-status. When the range is refused, the popup stays open so the
                // user can correct it.
                String[] days = new String[2];
                boolean dismissed = fillDateRange(days);
                if (dismissed) {
                    callback.onFormSubmitted(stateId, stateName, days[0], days[1]);
                    dismiss();
                }

            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditTexts can receive keyboard input; outside-touchable so a tap
        // outside closes the window.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // An empty BitmapDrawable gives the window a transparent background, which older platform
        // versions require before outside touches dismiss a PopupWindow.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setContentView(rootView);

        // The window is shown before the grid has data; the adapter set below fills it in place.
        showAsDropDown(anchor);

        // Each option pairs a state id with its label; onItemClick branches on the label, while
        // fillDateRange and the filters branch on the id (21 and 23).
        stateOptions.add(new ClickBean("", "状态"));
        stateOptions.add(new ClickBean("20", "可租"));
        stateOptions.add(new ClickBean("21", "空置"));
        stateOptions.add(new ClickBean("24", "申退"));
        stateOptions.add(new ClickBean("23", "快到期"));
        stateOptions.add(new ClickBean("25", "已到期"));
        stateOptions.add(new ClickBean("40", "成租"));
        stateOptions.add(new ClickBean("30", "预定"));
        stateOptions.add(new ClickBean("10", "配置"));
        stateOptions.add(new ClickBean("50", "不可租"));
        stateOptions.add(new ClickBean("60", "脏房"));

        // Six columns, so the eleven options lay out as a row of six and a row of five.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        BaseQuickAdapter<ClickBean, BaseViewHolder> adapter = new ButtonStyleAdapter(R.layout.item_state_select, stateOptions);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecorationUtil(6, 25, false));
        adapter.setOnItemClickListener(this);

        if (maskView != null) {
            // Hiding the keyboard, the fade-out and callback.onDismiss are all tied to the mask,
            // so without a mask none of them run on dismiss.
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.closeInputMethodManager(highDaysInput);
                    ObjectAnimator anima = ObjectAnimator.ofFloat(maskView, "alpha", 0.5f, 0f);
                    anima.setDuration(250);
                    anima.start();
                    anima.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The mask is hidden and the callback told only when the fade ends,
                            // about 250 ms after the popup closes.
                            maskView.setVisibility(View.GONE);
                            callback.onDismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        }
        return this;
    }

    /**
     * Turns the two day fields into a pair of date strings in days[0] and days[1]. It returns
     * false without touching days when both fields are set and low exceeds high, leaving the popup
     * open. It also returns false for states other than 21 and 23, after dismissing. In every
     * other case the popup is dismissed before the dates are computed.
     */
    private boolean fillDateRange(String[] days) {
        String lowDate = "";
        String highDate = "";
        Integer highDays;
        Integer lowDays;
        // The check below rejects low > high.
        highDays = TextUtils.isEmpty(highDaysInput.getText()) ? null : Integer.parseInt(highDaysInput.getText().toString());
        lowDays = TextUtils.isEmpty(lowDaysInput.getText()) ? null : Integer.parseInt(lowDaysInput.getText().toString());


        if (null != lowDays && null != highDays && lowDays > highDays) {
            ToastUtil.showToast("开始天数不能大于结束天数");
            return false;
        }
        // Closing here means the popup is already gone whenever true is returned.
        dismiss();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();
        // 空置 (21): days count back from today, so the high count gives the earlier date and goes
        // into days[0]. With low 3 and high 10, days = [today minus 10, today minus 3].
        if ("21".equals(stateId)) {
            if (null == lowDays) lowDays = 0;
            if (lowDays >= 0) {
                calendar.add(Calendar.DATE, -lowDays);
                lowDate = sdf.format(calendar.getTime());
            }
            // An empty high means no limit, and the earliest bound becomes the date of epoch
            // millisecond 0 in the default time zone. A high of 0 leaves highDate empty.
            if (null == highDays) {
                calendar.setTimeInMillis(0);
                highDate = sdf.format(calendar.getTime());
            } else if (highDays > 0) {
                // The reset to now is needed because the calendar was already shifted back by
                // lowDays above; without it the two offsets would add up.
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.DATE, -highDays);
                highDate = sdf.format(calendar.getTime());
            }
            days[0] = highDate;
            days[1] = lowDate;
            return true;
        } else if ("23".equals(stateId)) {
            if (null == lowDays) lowDays = 0;
            if (lowDays >= 0) {
                calendar.add(Calendar.DATE, lowDays);
                lowDate = sdf.format(calendar.getTime());
            }
            if (null == highDays) highDays = 30;
            if (highDays > 0) {
                // Same reset as above, undoing the lowDays shift before adding highDays.
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.DATE, highDays);
                highDate = sdf.format(calendar.getTime());
            }
            days[0] = lowDate;
            days[1] = highDate;
            return true;
        }
        return false;
    }

    /**
     * Stores the tapped state and decides which follow-up panels to show; when none is needed, the
     * choice is submitted at once with empty dates.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ClickBean bean = (ClickBean) adapter.getData().get(position);
        stateId = bean.getId();
        stateName = bean.getName();
        //租状态View
        rentStatusLayout.setVisibility(View.GONE);
        // Expiry-related labels open the 全部/已订/未订 panel and 成租 opens its own sub-status panel; 空置
        // relies only on the day-range panel set below.
        if (("已到期".equals(stateName)) || ("快到期".equals(stateName)) || ("转租".equals(stateName)) || ("申退".equals(stateName))) {
            rentStatusLayout.setVisibility(View.VISIBLE);
            subStatusLayout.setVisibility(View.GONE);
        } else if ("空置".equals(stateName)) {
            rentStatusLayout.setVisibility(View.GONE);
            subStatusLayout.setVisibility(View.GONE);
        } else if ("成租".equals(stateName)) {
            rentStatusLayout.setVisibility(View.GONE);
            subStatusLayout.setVisibility(View.VISIBLE);
        } else {
            rentStatusLayout.setVisibility(View.GONE);
            subStatusLayout.setVisibility(View.GONE);
        }
        //过滤View
        if ("快到期".equals(stateName)) {
            timeFilterLayout.setVisibility(View.VISIBLE);
            timeFilterTip.setVisibility(View.VISIBLE);
            timeFilterTitle.setText("快到期天数");
            lowDaysInput.setHint("0");
            lowDaysInput.setText("0");
            highDaysInput.setHint("30");
            highDaysInput.setText("30");
        } else if ("空置".equals(stateName)) {
            timeFilterLayout.setVisibility(View.VISIBLE);
            timeFilterTip.setVisibility(View.GONE);
            timeFilterTitle.setText("空置时间");
            lowDaysInput.setHint("0");
            lowDaysInput.setText("0");
            highDaysInput.setHint("不限");
            highDaysInput.setText("");
        } else {
            timeFilterLayout.setVisibility(View.GONE);
            timeFilterTip.setVisibility(View.GONE);
        }

        // For example, tapping 可租 (20) hides all three panels, so the popup closes and
        // onFormSubmitted("20", "可租", "", "") fires. 申退, 已到期, 快到期, 空置 and 成租 instead keep the
        // popup open for a follow-up choice.
        if (rentStatusLayout.getVisibility() == View.GONE && timeFilterLayout.getVisibility() == View.GONE && subStatusLayout.getVisibility() == View.GONE) {
            dismiss();
            callback.onFormSubmitted(stateId, stateName, "", "");
        }
    }
}
