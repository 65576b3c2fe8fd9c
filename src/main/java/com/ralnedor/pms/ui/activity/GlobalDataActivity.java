/*
 * Builds a read-only dashboard of rental statistics: daily business counts, vacancy buckets,
 * renewals, overdue rent and checkouts, a total balance, and per-type room-state figures. Once the
 * layout is up, initData hides each section whose permission key is missing and then calls
 * loadAllData. loadAllData fires one independent POST per section, and each success callback
 * writes whichever string fields are present into its TextViews. The date picker stores a chosen
 * day in selectDay, which the next reload sends to three of the endpoints. On the first successful
 * balance load a seven-step highlight guide walks the sections, with guideStep shared between the
 * step, scroll and title helpers.
 */
package com.ralnedor.pms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.widget.GuideTipView;
import com.ralnedor.pms.ui.widget.NewScrollView;
import com.ralnedor.pms.ui.widget.SkipGuideView;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.GuideBuilderUtil;
import com.ralnedor.pms.utils.MainTaskExecutor;
import com.ralnedor.pms.utils.PreferenceUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.guoqi.highlightview.GuideBuilder;
import com.guoqi.highlightview.Guide;

import java.util.Calendar;
import java.util.Date;

/**
 * The base class drives setup through overridden hooks (initView, onViewInitialized, initData,
 * initOnClickListener). This class only fills them in and adds network loaders plus the guide
 * flow.
 */
public class GlobalDataActivity extends BaseActivity {

    /**
     * The scroll container and the LinearLayout whose children are the report sections. The click
     * handler and the guide scroll to the top of a child by index, so reordering that layout's
     * children changes which section each target lands on.
     */
    NewScrollView myScrollView;
    LinearLayout ll_acd_vessel;
    TextView tv_detail_state_onex;
    TextView tv_detail_state_onexb;
    TextView tv_detail_state_onexc;
    TextView tv_detail_state_onexe;
    TextView tv_detail_state_onexf;
    /**
     * Section title labels that onTimeSelect rewrites with the picked day as a prefix. Other
     * labels are looked up by id each time instead of held in fields.
     */
    TextView tv_house_count_title_five;
    TextView tv_house_count_title_four;
    TextView tv_house_count_title_one;
    TextView tv_house_count_title_three;
    TextView tv_house_count_title_two;

    /**
     * The right-hand title-bar image, restyled into the calendar trigger. onViewClicked opens the
     * date picker when a view with its id is clicked.
     */
    private ImageView calendarButton;
    /**
     * Only updated inside the scroll listener set in initOnClickListener.
     */
    private int lastScrollY = 0;

    /**
     * Only forwards to the superclass; no focus-dependent work happens here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflates the page and hands it to the base layout; ButterKnife.bind then runs against
        // the activity once that view is attached.
        addViewToParentLayout(View.inflate(this, R.layout.activity_global_data, null));
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewInitialized() {
        // addStatusBarView gets the placeholder view from this layout, so the ids used in this
        // method must exist in activity_global_data.
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        titleName.setText("全局数据");
        calendarButton = (ImageView) this.findViewById(R.id.iv_tfour_pad11);
        ViewGroup.LayoutParams lParams = calendarButton.getLayoutParams();
        // Makes the calendar button square at the px_90 dimension. Width and height share one
        // value, so changing either requires changing the single assignment.
        lParams.width = lParams.height = getDimensionPx(R.dimen.px_90);
        calendarButton.setLayoutParams(lParams);
        int padding = getDimensionPx(R.dimen.px_26);
        // Padding is asymmetric: px_26 on the left, top and bottom, and px_30 on the right, which
        // nudges the icon slightly left inside the square.
        calendarButton.setPadding(getDimensionPx(R.dimen.px_26), padding, getDimensionPx(R.dimen.px_30), padding);
        calendarButton.setImageResource(R.drawable.title_rili_right);
    }

    @Override
    protected void initData() {
        // Each of the three permission keys gates one column of figures across the new-rent,
        // new-get, reserve and state blocks, plus a separator. Hiding happens before loadAllData,
        // so a hidden row may still be filled by a loader but is never shown.
        if (!Utils.havePermissi("fq_ft_hz_lbck")) {
            findViewById(R.id.ll_newRent_hz).setVisibility(View.GONE);
            findViewById(R.id.ll_newGet_hz).setVisibility(View.GONE);
            findViewById(R.id.ll_newReserve_hz).setVisibility(View.GONE);

            findViewById(R.id.ll_gds_hz_total).setVisibility(View.GONE);
            findViewById(R.id.ll_gds_hz_state).setVisibility(View.GONE);

            // v_cdp_line_one belongs to the hz group and v_cdp_line_two to the zz group, so each
            // separator disappears with the group that owns it.
            findViewById(R.id.v_cdp_line_one).setVisibility(View.GONE);
        }

        if (!Utils.havePermissi("fq_ft_zz_lbck")) {

            findViewById(R.id.ll_newRent_zz).setVisibility(View.GONE);
            findViewById(R.id.ll_newGet_zz).setVisibility(View.GONE);
            findViewById(R.id.ll_newReserve_zz).setVisibility(View.GONE);

            findViewById(R.id.ll_gds_zz_total).setVisibility(View.GONE);
            findViewById(R.id.ll_gds_zz_state).setVisibility(View.GONE);

            findViewById(R.id.v_cdp_line_two).setVisibility(View.GONE);
        }

        // When the jz group is hidden, one more separator goes so that no line is left dangling.
        // With zz visible, line two is hidden. With zz and hz both hidden, line one is hidden
        // again, which it already is from the first block. With zz hidden and hz visible, nothing
        // more changes.
        if (!Utils.havePermissi("fq_ft_jz_xmlbck")) {

            findViewById(R.id.ll_newRent_jz).setVisibility(View.GONE);
            findViewById(R.id.ll_newGet_jz).setVisibility(View.GONE);
            findViewById(R.id.ll_newReserve_jz).setVisibility(View.GONE);

            findViewById(R.id.ll_gds_jz_total).setVisibility(View.GONE);
            findViewById(R.id.ll_gds_jz_state).setVisibility(View.GONE);

            // Example: hz allowed, zz allowed, jz denied. The first two blocks are skipped, this
            // block hides the jz rows, and this branch hides v_cdp_line_two.
            if (Utils.havePermissi("fq_ft_zz_lbck")) {
                findViewById(R.id.v_cdp_line_two).setVisibility(View.GONE);
            } else if (!Utils.havePermissi("fq_ft_hz_lbck")) {
                findViewById(R.id.v_cdp_line_one).setVisibility(View.GONE);
            }
        }

        // The state-totals header is hidden only when all three keys are missing; with any one
        // present it stays visible.
        if (!Utils.havePermissi("fq_ft_jz_xmlbck") && !Utils.havePermissi("fq_ft_hz_lbck") && !Utils.havePermissi("fq_ft_zz_lbck")) {
            findViewById(R.id.rl_gds_total_num).setVisibility(View.GONE);
        }
        // Data loading starts only after the visibility pass. The same loader set reruns from the
        // date picker's dismiss listener.
        loadAllData();
    }

    /**
     * Starts four section requests plus up to three state requests without waiting on any of them.
     * Their callbacks may finish in any order, and each one writes only its own views.
     */
    private void loadAllData() {

        loadRentCounts();
        loadVacantInfo();
        loadRenewInfo();
        loadBalanceInfo();
        // State figures are requested only for permitted types. The same keys hide those rows in
        // initData.
        if (Utils.havePermissi("fq_ft_hz_lbck")) {
            loadStateData("hz_state");
        }
        if (Utils.havePermissi("fq_ft_zz_lbck")) {
            loadStateData("zz_state");
        }
        if (Utils.havePermissi("fq_ft_jz_xmlbck")) {
            loadStateData("jz_state");
        }
    }

    /**
     * Both the back button click and any key routed to handleKeyDown end here, so the only way
     * back from this screen is finishing the activity.
     */
    private void goBack() {
        finish();
    }

    /**
     * This override ignores keyCode and event and always finishes, for whatever keys the base
     * class forwards here.
     */
    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        goBack();
    }

    @Override
    protected void initOnClickListener() {

        // onScroll records the latest offset in lastScrollY after the comparison, so during the
        // check lastScrollY still holds the previous callback's value.
        myScrollView.setOnScrollListener(new NewScrollView.ScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The comparison only matches when the offset equals the px_310 dimension exactly,
                // in pixels, together with a downward move from the last reported value.
                if (scrollY == getDimensionPx(R.dimen.px_310)) {
                    if (lastScrollY < scrollY) {

                    }
                }
                lastScrollY = scrollY;
            }

        });

    }

    /**
     * Dispatches by view id. Three section labels scroll to the top offset of children 1, 2 and 3
     * of ll_acd_vessel, and two labels jump to the very top or bottom with fullScroll.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_pad11:
                showDatePicker("");
                break;
            case R.id.iv_tfour_back:
                goBack();
                break;
            case R.id.tv_detail_state_onexf:
                // getTop is read at click time, so the target follows the current layout,
                // including rows collapsed by initData.
                myScrollView.smoothScrollTo(myScrollView.getScrollY(), ll_acd_vessel.getChildAt(1).getTop());
                break;
            case R.id.tv_detail_state_onexe:
                myScrollView.smoothScrollTo(myScrollView.getScrollY(), ll_acd_vessel.getChildAt(2).getTop());
                break;
            case R.id.tv_detail_state_onexc:
                myScrollView.smoothScrollTo(myScrollView.getScrollY(), ll_acd_vessel.getChildAt(3).getTop());
                break;
            case R.id.tv_detail_state_onex:
                // fullScroll with FOCUS_UP and FOCUS_DOWN goes to the scroll extremes instead of a
                // computed child offset.
                myScrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tv_detail_state_onexb:
                myScrollView.fullScroll(View.FOCUS_DOWN);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the last picked day in the yyyyMMdd form produced by DateUtils, or empty before any
     * pick. loadRentCounts, loadRenewInfo and loadBalanceInfo send it as selectDay. loadVacantInfo
     * and loadStateData send no parameters, so their figures do not follow the picked day.
     */
    private String selectDay = "";
    /**
     * Builds and shows a year-month-day picker bounded from 1970-01-01 to today. A pick updates
     * selectDay and the titles, and dismissal triggers the reload. The selectTime argument is not
     * read.
     */
    private void showDatePicker(String selectTime) {
        // Closes the soft keyboard first so it does not cover the bottom-sheet picker.
        Utils.closeInPut(this);
        try {
            // Both bounds are parsed with the same yyyyMMdd-style formatter. If
            // DateUtils.getThisDate returns a string that formatter cannot parse, the outer catch
            // prints the error and no picker appears.
            String minTime = "1970-01-01";
            java.text.SimpleDateFormat sdf = Utils.getThreadSafeSimpleDateFormat_yyyyMMdd();
            Date minDate = sdf.parse(minTime);
            Calendar calMin = Calendar.getInstance();
            calMin.setTime(minDate);
            Date maxDate = sdf.parse(DateUtils.getThisDate());
            Calendar calMax = Calendar.getInstance();
            calMax.setTime(maxDate);
            // The select listener only updates selectDay and labels; the reload happens later in
            // the dismiss listener, so labels can change before the new numbers arrive.
            com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {

                    // selectDay is stored in the full yyyyMMdd format for the request parameter,
                    // while selectDayNew is the MM-dd form used only as a visible prefix.
                    selectDay = DateUtils.toFormatTime_yyyyMMdd(date);
                    // The same MM-dd prefix goes on all eight titles, so every section header
                    // shows the same picked day even though only three requests use it.
                    String selectDayNew = DateUtils.getString(selectDay, "MM-dd");
                    tv_house_count_title_one.setText(selectDayNew + "业务报表");
                    TextView tv_gdo_newRent = ((TextView) findViewById(R.id.tv_gdo_newRent));
                    tv_gdo_newRent.setText(selectDayNew + "新租");
                    TextView tv_gdo_newGet = ((TextView) findViewById(R.id.tv_gdo_newGet));
                    tv_gdo_newGet.setText(selectDayNew + "新收");
                    TextView tv_gdo_newReserve = ((TextView) findViewById(R.id.tv_gdo_newReserve));
                    tv_gdo_newReserve.setText(selectDayNew + "收定");
                    tv_house_count_title_two.setText(selectDayNew + "累计空置");
                    tv_house_count_title_three.setText(selectDayNew + "租客续租");
                    tv_house_count_title_four.setText(selectDayNew + "租客缴租逾期");
                    tv_house_count_title_five.setText(selectDayNew + "租客退房逾期");
                }
            });

            // In this picker library the six flags enable year, month, day, hour, minute and
            // second columns; only the first three are on, so only whole days can be chosen.
            builder.setType(new boolean[]{true, true, true, false, false, false});
            builder.setTitleSize(16);
            builder.setSubCalSize(16);
            builder.setTitleText("选择时间");
            builder.isCenterLabel(false);
            builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
            builder.setCancelColor(ColorUtil.getColor(R.color.green_style));

            // Days after today cannot be selected because the upper bound is today's parsed date.
            builder.setRangDate(calMin, calMax);//起始和终止时间

            com.bigkoo.pickerview.TimePickerView pvCustomTime = builder.build();
            pvCustomTime.isLunarCalendar();
            // The picker opens on the current date and time, not on the previously chosen
            // selectDay.
            pvCustomTime.setDate(Calendar.getInstance());
            pvCustomTime.show();
            // Reloading is tied to dismissal, so it runs after confirm or cancel. Cancelling after
            // an earlier pick reloads again with the unchanged selectDay, while cancelling before
            // any pick leaves selectDay empty and skips the reload.
            pvCustomTime.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
                @Override
                public void onDismiss(Object o) {

                    // Both conditions must hold: selectDay must be non-empty and must not contain
                    // the text 1900. Otherwise loadAllData is not called and the screen keeps its
                    // current numbers.
                    if (!selectDay.contains("1900") && StringUtil.isNotEmpty(selectDay)) {
                        loadAllData();
                    }
                }
            });

        } catch (Exception e) {
            // Any parse or build failure is only printed, and the picker is not shown.
            e.printStackTrace();
        }

    }

    /**
     * Posts selectDay and fills the new-rent, new-get and reserve rows from the chengzu, qianyue
     * and shouding objects. Each object maps partNum, fullNum and focusNum to the hz, zz and jz
     * count labels, and the *MonthNum keys to the add-up labels.
     */
    public void loadRentCounts() {
        String url = ApiUrls.RENT_COUNTS_URL;
        JSONObject params = new JSONObject();
        params.put("selectDay", selectDay);
        // The fourth argument is true here and in the balance and state loaders but false in the
        // renew and vacant loaders; its effect lies inside AbHttpManager.
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Callbacks can arrive after the activity starts finishing; returning early avoids
                // writing into views of a closing screen. The same guard opens every loader's
                // success path.
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject responseJson = JSON.parseObject(result);
                    JSONObject itemObj = responseJson.getJSONObject("result");
                    // A missing result object or sub-object skips that part silently, and a label
                    // is only overwritten when its field is non-empty. A field that comes back
                    // empty therefore leaves the text from layout defaults or an earlier load in
                    // place.
                    if (itemObj != null) {
                        JSONObject chengzuObject = itemObj.getJSONObject("chengzu");
                        if (chengzuObject != null) {
                            // getString is called twice per field, once for the emptiness check
                            // and once for setText, so check and display always use the same key.
                            if (StringUtil.isNotEmpty(chengzuObject.getString("partNum"))) {
                                TextView tv_newRent_hz_num = ((TextView) findViewById(R.id.tv_newRent_hz_num));
                                tv_newRent_hz_num.setText(chengzuObject.getString("partNum"));
                            }
                            if (StringUtil.isNotEmpty(chengzuObject.getString("fullNum"))) {
                                TextView tv_newRent_zz_num = ((TextView) findViewById(R.id.tv_newRent_zz_num));
                                tv_newRent_zz_num.setText(chengzuObject.getString("fullNum"));
                            }
                            if (StringUtil.isNotEmpty(chengzuObject.getString("focusNum"))) {
                                TextView tv_newRent_jz_num = ((TextView) findViewById(R.id.tv_newRent_jz_num));
                                tv_newRent_jz_num.setText(chengzuObject.getString("focusNum"));
                            }
                            // Month totals get a unit suffix appended: the zz total uses a
                            // different unit character than hz and jz. Example: fullMonthNum "12"
                            // is shown as 12 followed by that unit.
                            if (StringUtil.isNotEmpty(chengzuObject.getString("partMonthNum"))) {
                                TextView tv_newRent_hz_add_up = ((TextView) findViewById(R.id.tv_newRent_hz_add_up));
                                tv_newRent_hz_add_up.setText(chengzuObject.getString("partMonthNum") + "间");
                            }
                            if (StringUtil.isNotEmpty(chengzuObject.getString("fullMonthNum"))) {
                                TextView tv_newRent_zz_add_up = ((TextView) findViewById(R.id.tv_newRent_zz_add_up));
                                tv_newRent_zz_add_up.setText(chengzuObject.getString("fullMonthNum") + "套");
                            }
                            if (StringUtil.isNotEmpty(chengzuObject.getString("focusMonthNum"))) {
                                TextView tv_newRent_jz_add_up = ((TextView) findViewById(R.id.tv_newRent_jz_add_up));
                                tv_newRent_jz_add_up.setText(chengzuObject.getString("focusMonthNum") + "间");
                            }
                        }

                        // Same three-key layout as the chengzu block, written into the newGet
                        // labels.
                        JSONObject qianyueObject = itemObj.getJSONObject("qianyue");
                        if (qianyueObject != null) {
                            if (StringUtil.isNotEmpty(qianyueObject.getString("partNum"))) {
                                TextView tv_newGet_hz_num = ((TextView) findViewById(R.id.tv_newGet_hz_num));
                                tv_newGet_hz_num.setText(qianyueObject.getString("partNum"));
                            }
                            if (StringUtil.isNotEmpty(qianyueObject.getString("fullNum"))) {
                                TextView tv_newGet_zz_num = ((TextView) findViewById(R.id.tv_newGet_zz_num));
                                tv_newGet_zz_num.setText(qianyueObject.getString("fullNum"));
                            }
                            if (StringUtil.isNotEmpty(qianyueObject.getString("focusNum"))) {
                                TextView tv_newGet_jz_num = ((TextView) findViewById(R.id.tv_newGet_jz_num));
                                tv_newGet_jz_num.setText(qianyueObject.getString("focusNum"));
                            }
                            if (StringUtil.isNotEmpty(qianyueObject.getString("partMonthNum"))) {
                                TextView tv_newGet_hz_add_up = ((TextView) findViewById(R.id.tv_newGet_hz_add_up));
                                tv_newGet_hz_add_up.setText(qianyueObject.getString("partMonthNum") + "间");
                            }
                            if (StringUtil.isNotEmpty(qianyueObject.getString("fullMonthNum"))) {
                                TextView tv_newGet_zz_add_up = ((TextView) findViewById(R.id.tv_newGet_zz_add_up));
                                tv_newGet_zz_add_up.setText(qianyueObject.getString("fullMonthNum") + "套");
                            }
                            if (StringUtil.isNotEmpty(qianyueObject.getString("focusMonthNum"))) {
                                TextView tv_newGet_jz_add_up = ((TextView) findViewById(R.id.tv_newGet_jz_add_up));
                                tv_newGet_jz_add_up.setText(qianyueObject.getString("focusMonthNum") + "间");
                            }
                        }

                        // The count labels follow the same pattern, and the effective and overdue
                        // keys feed two extra counters.
                        JSONObject shoudingObject = itemObj.getJSONObject("shouding");
                        if (shoudingObject != null) {
                            if (StringUtil.isNotEmpty(shoudingObject.getString("partNum"))) {
                                TextView tv_newReserve_hz_num = ((TextView) findViewById(R.id.tv_newReserve_hz_num));
                                tv_newReserve_hz_num.setText(shoudingObject.getString("partNum"));
                            }
                            if (StringUtil.isNotEmpty(shoudingObject.getString("fullNum"))) {
                                TextView tv_newReserve_zz_num = ((TextView) findViewById(R.id.tv_newReserve_zz_num));
                                tv_newReserve_zz_num.setText(shoudingObject.getString("fullNum"));
                            }
                            if (StringUtil.isNotEmpty(shoudingObject.getString("focusNum"))) {
                                TextView tv_newReserve_jz_num = ((TextView) findViewById(R.id.tv_newReserve_jz_num));
                                tv_newReserve_jz_num.setText(shoudingObject.getString("focusNum"));
                            }

                            String partNum = shoudingObject.getString("partMonthNum");
                            String fullNum = shoudingObject.getString("fullMonthNum");
                            String focusNum = shoudingObject.getString("focusMonthNum");

                            // effective and overdue fill the waiting and not-reserved counters.
                            if (StringUtil.isNotEmpty(shoudingObject.getString("effective"))) {
                                TextView tv_waitReserve_num = ((TextView) findViewById(R.id.tv_waitReserve_num));
                                tv_waitReserve_num.setText(shoudingObject.getString("effective"));
                            }
                            if (StringUtil.isNotEmpty(shoudingObject.getString("overdue"))) {
                                TextView tv_notReserve_num = ((TextView) findViewById(R.id.tv_notReserve_num));
                                tv_notReserve_num.setText(shoudingObject.getString("overdue"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as malformed JSON or a missing view id, stops the
                    // remaining updates for this response while the labels already set keep their
                    // new text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Posts selectDay and fills three groups: renewals from renewObject, expiries from
     * expireObject and overdue checkouts by age bucket from overObject.
     */
    public void loadRenewInfo() {
        String url = ApiUrls.RENEW_INFO_URL;
        JSONObject params = new JSONObject();
        params.put("selectDay", selectDay);
        AbHttpManager.getInstance().post(this, url, params, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject responseJson = JSON.parseObject(result);
                    JSONObject itemObj = responseJson.getJSONObject("result");
                    if (itemObj != null) {
                        JSONObject renewObject = itemObj.getJSONObject("renewObject");
                        if (renewObject != null) {
                            // lastDayre, lastMonthre and renewRat go to the continue,
                            // monthly-continue and rate labels; the rate is shown exactly as the
                            // string the server sends.
                            if (StringUtil.isNotEmpty(renewObject.getString("lastDayre"))) {
                                TextView tv_gdth_Continue = ((TextView) findViewById(R.id.tv_gdth_Continue));
                                tv_gdth_Continue.setText(renewObject.getString("lastDayre"));
                            }
                            if (StringUtil.isNotEmpty(renewObject.getString("lastMonthre"))) {
                                TextView tv_gdth_monthContinue = ((TextView) findViewById(R.id.tv_gdth_monthContinue));
                                tv_gdth_monthContinue.setText(renewObject.getString("lastMonthre"));
                            }
                            if (StringUtil.isNotEmpty(renewObject.getString("renewRat"))) {
                                TextView tv_gdth_ContinueRate = ((TextView) findViewById(R.id.tv_gdth_ContinueRate));
                                tv_gdth_ContinueRate.setText(renewObject.getString("renewRat"));
                            }
                        }

                        // The two expiry values go to labels in different sections:
                        // lastMonthexpire to the gdth checkout label and lastdayExpire to the gdfi
                        // checkout label.
                        JSONObject expireObject = itemObj.getJSONObject("expireObject");
                        if (expireObject != null) {
                            if (StringUtil.isNotEmpty(expireObject.getString("lastMonthexpire"))) {
                                TextView tv_gdth_checkOut = ((TextView) findViewById(R.id.tv_gdth_checkOut));
                                tv_gdth_checkOut.setText(expireObject.getString("lastMonthexpire"));
                            }
                            if (StringUtil.isNotEmpty(expireObject.getString("lastdayExpire"))) {
                                TextView tv_gdfi_checkOut = ((TextView) findViewById(R.id.tv_gdfi_checkOut));
                                tv_gdfi_checkOut.setText(expireObject.getString("lastdayExpire"));
                            }
                        }

                        // Buckets three, seven and others fill the gdfi three-day, seven-day and
                        // eight-day labels, so others is shown as the eight-day figure.
                        JSONObject overObj = itemObj.getJSONObject("overObject");
                        if (overObj != null) {
                            if (StringUtil.isNotEmpty(overObj.getString("three"))) {
                                TextView tv_gdfi_ThreeDays = ((TextView) findViewById(R.id.tv_gdfi_ThreeDays));
                                tv_gdfi_ThreeDays.setText(overObj.getString("three"));
                            }
                            if (StringUtil.isNotEmpty(overObj.getString("seven"))) {
                                TextView tv_gdfi_SevenDays = ((TextView) findViewById(R.id.tv_gdfi_SevenDays));
                                tv_gdfi_SevenDays.setText(overObj.getString("seven"));
                            }
                            if (StringUtil.isNotEmpty(overObj.getString("others"))) {
                                TextView tv_gdfi_EightDays = ((TextView) findViewById(R.id.tv_gdfi_EightDays));
                                tv_gdfi_EightDays.setText(overObj.getString("others"));
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Posts with no parameters and fills vacancy-age buckets plus a total from the vacant object.
     */
    public void loadVacantInfo() {
        String url = ApiUrls.VACANT_INFO_URL;
        AbHttpManager.getInstance().post(this, url, null, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject responseJson = JSON.parseObject(result);
                    JSONObject itemObj = responseJson.getJSONObject("result");
                    if (itemObj != null) {
                        JSONObject vacantObject = itemObj.getJSONObject("vacant");
                        if (vacantObject != null) {
                            // Keys seven, fifteen, twenty, thirfy and fifty map in that order to
                            // the 7, 15, 20, 30 and 50-day labels; thirfy is read by that exact
                            // spelling.
                            if (StringUtil.isNotEmpty(vacantObject.getString("seven"))) {
                                TextView tv_gdt_SevenDays = ((TextView) findViewById(R.id.tv_gdt_SevenDays));
                                tv_gdt_SevenDays.setText(vacantObject.getString("seven"));
                            }
                            if (StringUtil.isNotEmpty(vacantObject.getString("fifteen"))) {
                                TextView tv_gdt_FifteenDays = ((TextView) findViewById(R.id.tv_gdt_FifteenDays));
                                tv_gdt_FifteenDays.setText(vacantObject.getString("fifteen"));
                            }
                            if (StringUtil.isNotEmpty(vacantObject.getString("twenty"))) {
                                TextView tv_gdt_TwentyDays = ((TextView) findViewById(R.id.tv_gdt_TwentyDays));
                                tv_gdt_TwentyDays.setText(vacantObject.getString("twenty"));
                            }
                            if (StringUtil.isNotEmpty(vacantObject.getString("thirfy"))) {
                                TextView tv_gdt_ThirtyDays = ((TextView) findViewById(R.id.tv_gdt_ThirtyDays));
                                tv_gdt_ThirtyDays.setText(vacantObject.getString("thirfy"));
                            }
                            if (StringUtil.isNotEmpty(vacantObject.getString("fifty"))) {
                                TextView tv_gdt_FiftyDays = ((TextView) findViewById(R.id.tv_gdt_FiftyDays));
                                tv_gdt_FiftyDays.setText(vacantObject.getString("fifty"));
                            }

                            // others feeds the fifty-one-day label, so it is displayed as the
                            // bucket after fifty.
                            if (StringUtil.isNotEmpty(vacantObject.getString("others"))) {
                                TextView tv_gdt_fiftyOneDays = ((TextView) findViewById(R.id.tv_gdt_fiftyOneDays));
                                tv_gdt_fiftyOneDays.setText(vacantObject.getString("others"));
                            }
                            // The total is written as received; it is not summed from the bucket
                            // values above.
                            if (StringUtil.isNotEmpty(vacantObject.getString("total"))) {
                                TextView tv_gdt_add_up = ((TextView) findViewById(R.id.tv_gdt_add_up));
                                tv_gdt_add_up.setText(vacantObject.getString("total") );
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    /**
     * Maps guideStep 0 to 6 onto the section header each guide step highlights. Any other value
     * falls back to the step-0 view, so an out-of-range step never yields null here.
     */
    private View currentGuideView() {
        switch (guideStep) {
            case 0: {
                return findViewById(R.id.ll_count_info_money);
            }
            case 1: {
                return findViewById(R.id.ll_gdo_title);
            }
            case 2: {
                return findViewById(R.id.ll_gdt_title);
            }
            case 3: {
                return findViewById(R.id.ll_gdth_title);
            }
            case 4: {
                return findViewById(R.id.ll_gdf_title);
            }
            case 5: {
                return findViewById(R.id.ll_gdfi_title);
            }
            case 6: {
                return findViewById(R.id.ll_gds_title);
            }
        }
        return findViewById(R.id.ll_count_info_money);
    }

    /**
     * Returns the tip text for the same step indexes as currentGuideView; the two switches must
     * stay aligned. An out-of-range step gives an empty string.
     */
    private String currentGuideTitle() {
        switch (guideStep) {
            case 0: {
                return "历史实际收入-实际支出";
            }
            case 1: {
                return "对昨日新租、新收、预定的统计";
            }
            case 2: {
                return "当前空置房源数量及空置的天数";
            }
            case 3: {
                return "昨日续租的合同统计";
            }
            case 4: {
                return "截止昨日合同逾期的统计";
            }
            case 5: {
                return "截止昨日退房逾期的合同统计";
            }
            case 6: {
                return "当前房间总数及空置率\n合租、整租、集中的房间数量状态统计";
            }
        }
        return "";
    }

    /**
     * Holds the guide currently on screen; both the tip listener and the skip listener dismiss
     * through it, and each showGuide replaces it.
     */
    private Guide guideHelper;
    /**
     * Starts at 0 and is only ever incremented by advanceGuideStep. It is not reset, so the
     * walkthrough cannot restart within one activity instance.
     */
    private int guideStep = 0;

    /**
     * Increments first and then scrolls for the new step, so the scroll target always matches the
     * step currentGuideView will highlight next. Step 1 scrolls to the top, steps 2 to 5 to
     * children 1 to 4, and step 6 to the bottom. Step 7 has no case and leaves the scroll position
     * alone.
     */
    private void advanceGuideStep() {
        guideStep++;
        switch (guideStep) {
            case 1: {
                myScrollView.fullScroll(View.FOCUS_UP);
                break;
            }
            case 2: {
                // Children are addressed by fixed index, so at least five children must exist in
                // ll_acd_vessel or getChildAt returns null for the higher steps.
                myScrollView.smoothScrollTo(myScrollView.getScrollY(), ll_acd_vessel.getChildAt(1).getTop());
                break;
            }
            case 3: {
                myScrollView.smoothScrollTo(myScrollView.getScrollY(), ll_acd_vessel.getChildAt(2).getTop());
                break;
            }
            case 4: {
                myScrollView.smoothScrollTo(myScrollView.getScrollY(), ll_acd_vessel.getChildAt(3).getTop());
                break;
            }
            case 5: {
                myScrollView.smoothScrollTo(myScrollView.getScrollY(), ll_acd_vessel.getChildAt(4).getTop());
                break;
            }
            case 6: {
                myScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

    /**
     * Creates the guide from the builder, stores it in guideHelper before showing it, and shows it
     * over this activity.
     */
    private void setGuideHelper(GuideBuilder builder) {
        guideHelper = builder.createGuide();
        guideHelper.setShouldCheckLocInWindow(false);
        guideHelper.show(this);
    }

    /**
     * Shows one guide step over the given view with a tip and a skip control. Tapping the tip
     * advances the step, dismisses this guide and schedules the next step, so the walkthrough
     * continues through recursion via the scheduled runnable.
     */
    private void showGuide(View currentGuideView, String currentGuideTitle) {
        GuideBuilder guideBuilder = new GuideBuilderUtil().getGuideBuilder(currentGuideView);
        GuideTipView tipView = new GuideTipView(currentGuideTitle);
        // The order inside the listener matters: advanceGuideStep starts the scroll before
        // dismiss, and the next guide is shown only after a delay, giving the scroll time to
        // settle before the next view's position is captured.
        tipView.setListener(new GuideTipView.TipClickListener() {
            @Override
            public void onTipClick() {
                advanceGuideStep();
                guideHelper.dismiss();
                // Steps 0 to 6 are shown. After tapping the step-6 tip guideStep becomes 7,
                // nothing further is scheduled and the walkthrough ends.
                if (guideStep < 7) {
                    // show the next step after a short delay so the scroll can settle
                    MainTaskExecutor.scheduleTaskOnUiThread(250, new Runnable() {
                        @Override
                        public void run() {
                            // The activity may finish during the 250 ms delay; the check stops a
                            // new guide from being attached to a finishing window.
                            if (isFinishing()) {
                                return;
                            }
                            showGuide(currentGuideView(), currentGuideTitle());
                        }
                    });
                }
            }
        });
        // The tip sits with its arrow on top and 37-unit side margins, independent of which
        // section is highlighted.
        tipView.setArrowOnTop();
        tipView.setLeftMargin(37);
        tipView.setRightMargin(37);
        guideBuilder.addComponent(tipView);
        // The highlighted view's screen coordinates are read when the guide is built, so the skip
        // control is placed relative to where the view is at that moment, after any scroll has
        // settled.
        int[] location = {0, 0};
        currentGuideView.getLocationOnScreen(location);
        guideBuilder.addComponent(new SkipGuideView(location[0], location[1], new SkipGuideView.SkipListener() {
            @Override
            public void onSkip() {
                // Skipping only dismisses; guideStep is not advanced and no next step is
                // scheduled, so the walkthrough ends at the current step.
                guideHelper.dismiss();
            }
        }));
        setGuideHelper(guideBuilder);
    }

    /**
     * Posts selectDay and fills the overdue-rent buckets and the headline balance. The first
     * non-empty balance after install also triggers the one-time guide.
     */
    public void loadBalanceInfo() {
        final String url = ApiUrls.BALANCE_INFO_URL;
        JSONObject params = new JSONObject();
        params.put("selectDay", selectDay);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject responseJson = JSON.parseObject(result);
                    JSONObject itemObj = responseJson.getJSONObject("result");
                    if (itemObj != null) {

                        // lastday goes to the not-paid label, and three, seven and others go to
                        // the three-day, seven-day and eight-day labels.
                        JSONObject payRentObject = itemObj.getJSONObject("payRentObject");
                        if (payRentObject != null) {
                            if (StringUtil.isNotEmpty(payRentObject.getString("lastday"))) {
                                TextView tv_gdf_notPayRent = (TextView) findViewById(R.id.tv_gdf_notPayRent);
                                tv_gdf_notPayRent.setText(payRentObject.getString("lastday"));
                            }
                            if (StringUtil.isNotEmpty(payRentObject.getString("three"))) {
                                TextView tv_gdf_ThreeDays = (TextView) findViewById(R.id.tv_gdf_ThreeDays);
                                tv_gdf_ThreeDays.setText(payRentObject.getString("three"));
                            }
                            if (StringUtil.isNotEmpty(payRentObject.getString("seven"))) {
                                TextView tv_gdf_SevenDays = (TextView) findViewById(R.id.tv_gdf_SevenDays);
                                tv_gdf_SevenDays.setText(payRentObject.getString("seven"));
                            }
                            if (StringUtil.isNotEmpty(payRentObject.getString("others"))) {
                                TextView tv_gdf_EightDays = (TextView) findViewById(R.id.tv_gdf_EightDays);
                                tv_gdf_EightDays.setText(payRentObject.getString("others"));
                            }
                        }

                        JSONObject balanceObject = itemObj.getJSONObject("balanceObject");
                        if (balanceObject != null) {
                            // The balance string drives both the font size and the first-run
                            // guide, so the same empty check appears in two separate blocks.
                            String totalBalance = balanceObject.getString("totalBalance");
                            if (StringUtil.isNotEmpty(totalBalance)) {
                                // Strings of nine characters or fewer keep the layout's size. From
                                // ten characters on, the size drops by 2 per extra character:
                                // length 10 gives 45 - (1 * 2) = 43, and length 12 gives 45 - (3 *
                                // 2) = 39. Very long values keep shrinking with no lower bound in
                                // this code.
                                if (totalBalance.length() >= 10) {
                                    findTextView(R.id.tv_count_info_money).setTextSize(45 - (totalBalance.length() - 9) * 2);
                                }
                            }
                            if (StringUtil.isNotEmpty(totalBalance)) {
                                findTextView(R.id.tv_count_info_money).setText(totalBalance);
                                // The preference flag is cleared before the guide is queued, so a
                                // later reload from the date picker will not show the guide again
                                // even if it was skipped.
                                if (PreferenceUtil.getBoolean("is_first_open_HouseCountInfo", true)) {
                                    PreferenceUtil.setBoolean("is_first_open_HouseCountInfo", false);
                                    // Posting to the decor view queues the first step behind
                                    // pending UI work on the main thread, after the new balance
                                    // text is set, so the highlighted header is measured with its
                                    // content.
                                    getWindow().getDecorView().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showGuide(currentGuideView(), currentGuideTitle());
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Loads one state block, selected by the type string, which must be hz_state, zz_state or
     * jz_state. loadAllData passes only those three, each behind its permission key.
     */
    public void loadStateData(final String type) {
        // type picks the endpoint here and again inside the callback, where the captured final
        // type chooses which seven labels receive the fields.
        String url = "";
        if (type.equals("hz_state")) {
            url = ApiUrls.HZ_STATE_URL;
        } else if (type.equals("zz_state")) {
            url = ApiUrls.ZZ_STATE_URL;
        } else if (type.equals("jz_state")) {
            url = ApiUrls.JZ_STATE_URL;
        }
        AbHttpManager.getInstance().post(this, url, null, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject responseJson = JSON.parseObject(result);
                    // There is no null check on the result object here, unlike the other loaders;
                    // a missing result raises an exception in the branch below, which lands in the
                    // catch block before any label is written.
                    JSONObject jsonObject = responseJson.getJSONObject("result");
                    // Each branch writes allCount, vacancyRate and the five *Count fields without
                    // emptiness checks. A missing key gives null from getString, and
                    // TextView.setText(null) shows empty text, so absent fields blank their
                    // labels.
                    if (type.equals("hz_state")) {
                        ((TextView) findViewById(R.id.tv_gds_hz_total)).setText(jsonObject.getString("allCount"));
                        ((TextView) findViewById(R.id.tv_gds_hz_emptyRate)).setText(jsonObject.getString("vacancyRate"));
                        ((TextView) findViewById(R.id.tv_gds_hz_one)).setText(jsonObject.getString("daiZuCount"));
                        ((TextView) findViewById(R.id.tv_gds_hz_two)).setText(jsonObject.getString("peiZhiCount"));
                        ((TextView) findViewById(R.id.tv_gds_hz_three)).setText(jsonObject.getString("yuDingCount"));
                        ((TextView) findViewById(R.id.tv_gds_hz_four)).setText(jsonObject.getString("yiZuCount"));
                        ((TextView) findViewById(R.id.tv_gds_hz_five)).setText(jsonObject.getString("buKeZuCount"));
                    } else if (type.equals("zz_state")) {
                        ((TextView) findViewById(R.id.tv_gds_zz_total)).setText(jsonObject.getString("allCount"));
                        ((TextView) findViewById(R.id.tv_gds_zz_emptyRate)).setText(jsonObject.getString("vacancyRate"));
                        ((TextView) findViewById(R.id.tv_gds_zz_one)).setText(jsonObject.getString("daiZuCount"));
                        ((TextView) findViewById(R.id.tv_gds_zz_two)).setText(jsonObject.getString("peiZhiCount"));
                        ((TextView) findViewById(R.id.tv_gds_zz_three)).setText(jsonObject.getString("yuDingCount"));
                        ((TextView) findViewById(R.id.tv_gds_zz_four)).setText(jsonObject.getString("yiZuCount"));
                        ((TextView) findViewById(R.id.tv_gds_zz_five)).setText(jsonObject.getString("buKeZuCount"));
                    } else if (type.equals("jz_state")) {
                        ((TextView) findViewById(R.id.tv_gds_jz_total)).setText(jsonObject.getString("allCount"));
                        ((TextView) findViewById(R.id.tv_gds_jz_emptyRate)).setText(jsonObject.getString("vacancyRate"));
                        ((TextView) findViewById(R.id.tv_gds_jz_one)).setText(jsonObject.getString("daiZuCount"));
                        ((TextView) findViewById(R.id.tv_gds_jz_two)).setText(jsonObject.getString("peiZhiCount"));
                        ((TextView) findViewById(R.id.tv_gds_jz_three)).setText(jsonObject.getString("yuDingCount"));
                        ((TextView) findViewById(R.id.tv_gds_jz_four)).setText(jsonObject.getString("yiZuCount"));
                        ((TextView) findViewById(R.id.tv_gds_jz_five)).setText(jsonObject.getString("buKeZuCount"));
                    }
                } catch (Exception e) {
                    // A failure part-way through a branch keeps the labels already written for
                    // this type and leaves the rest unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

}
