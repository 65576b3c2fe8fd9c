/*
 * Shows one decoration work order passed in through the intent and lets the user move it to
 * another decoration status. initView looks up every view and fills the picker labels, and
 * initData then reads the HouseDecorationList extra and, when it is present, binds it through
 * showDecorationInfo, so initView must have run first. The status code "0" to "3" picks the badge
 * and decides which of the finish, check and settlement sections appear. Choosing a label in the
 * picker, or tapping one of the four status views, calls submitDecorationStatus, which posts a
 * copy of the order with the new status. On success it closes this screen and asks
 * DecorationActivity, when that instance is still alive, to reload its first page.
 */
package com.ralnedor.pms.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.bean.DecorationList;
import com.ralnedor.pms.bean.HouseDecorationList;
import com.ralnedor.pms.bean.WorkerBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.ActionSheet;

import java.util.ArrayList;
import java.util.List;

public class ModifyDecorationStateActivity extends BaseActivity {
    private RelativeLayout applyTitleLayout;
    private RelativeLayout applyContentLayout;
    private RelativeLayout statusLayout;
    private TextView statusText;
    private RelativeLayout finishTitleLayout;
    private RelativeLayout finishContentLayout;
    private RelativeLayout checkTitleLayout;
    private RelativeLayout checkContentLayout;
    private RelativeLayout settleTitleLayout;
    private RelativeLayout settleContentLayout;
    private TextView workerNameText;
    private TextView workerPhoneText;
    private ImageView settlementIcon;
    private TextView projectNameText;
    private TextView predictCostText;
    private TextView decorationTimeText;
    private TextView commentText;
    private TextView applyTimeText;
    private TextView finishTimeText;
    private TextView finishWorkerNameText;
    private TextView finishWorkerPhoneText;
    private TextView finishEndTimeText;
    private TextView finishCommentText;
    private TextView checkTimeText;
    private TextView checkWorkerNameText;
    private TextView checkWorkerPhoneText;
    private TextView settleTimeText;
    private TextView settleWorkerNameText;
    private TextView settleWorkerPhoneText;
    private TextView submitText;

    /**
     * Order read from the intent extra. It is the only source for both the text shown on screen
     * and the copy that submitDecorationStatus sends, and it stays null when the extra is missing.
     */
    private HouseDecorationList decorationInfo;

    /**
     * Picker labels in display order. showStatusPicker matches each label by its text, not by its
     * position, to the status index it submits.
     */
    private List<String> statusOptions;
    /**
     * Set to this activity in initView and used as the context of the ActionSheet.
     */
    private Context activityContext;

    @Override
    protected void initData() {
        decorationInfo = getIntent().getParcelableExtra("houseDecorationList");
        // A missing extra skips all binding, so every view keeps the text and visibility it has in
        // the layout.
        if(decorationInfo==null)
            return;


        showDecorationInfo();
    }

    /**
     * Set title click listeners for back and submit buttons.
     */
    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(statusBar);
        titleName.setText("工单详情");
    }

    @Override
    public void onClick(View v) {
        // The back and submit views get their listener in initOnClickListener. The four status ids
        // send their index straight to submitDecorationStatus without opening the picker.
        switch (v.getId()) {
            case R.id.iv_tfour_back://back event
                finish();
                break;
            case R.id.tv_addr_submit://show the status picker
                showStatusPicker(statusOptions, submitText);
                break;
            case R.id.tv_iws_sxall: // set status to "Not Started"
                submitDecorationStatus(0);
                break;
            case R.id.tv_iws_sxpaidz: // set status to "Decorating"
                submitDecorationStatus(1);
                break;
            case R.id.tv_iws_sxdaipingj: // set status to "Completed"
                submitDecorationStatus(2);
                break;
            case R.id.tv_iws_sxd_five: // set status to "Inspected / Accepted"
                submitDecorationStatus(3);
                break;
            default:
                break;
        }

    }

    /**
     * Initialize root layout and views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        activityContext = this;
        View rootView = View.inflate(this, R.layout.activity_modify_decoration_state, null);
        addViewToParentLayout(rootView);

        applyTitleLayout = rootView.findViewById(R.id.fit_title_one);
        applyContentLayout = rootView.findViewById(R.id.rl_context_one);
        statusLayout = rootView.findViewById(R.id.ll_irc_state);
        statusText = rootView.findViewById(R.id.tv_irc_logo);

        finishTitleLayout = rootView.findViewById(R.id.fit_title_two);
        finishContentLayout = rootView.findViewById(R.id.fit_content_two);
        checkTitleLayout = rootView.findViewById(R.id.fit_title_three);
        checkContentLayout = rootView.findViewById(R.id.fit_context_three);
        settleTitleLayout = rootView.findViewById(R.id.title_fit_four);
        settleContentLayout = rootView.findViewById(R.id.fit_content_four);

        workerNameText = rootView.findViewById(R.id.tv_irc_name);
        workerPhoneText = rootView.findViewById(R.id.tv_irc_phone);
        settlementIcon = rootView.findViewById(R.id.tv_irc_pdorgp);
        projectNameText = rootView.findViewById(R.id.tv_irc_address);
        predictCostText = rootView.findViewById(R.id.tv_irc_urgency);
        decorationTimeText = rootView.findViewById(R.id.tv_irc_fankui);
        commentText = rootView.findViewById(R.id.tv_irc_beizhu);

        applyTimeText = rootView.findViewById(R.id.fit_up_one_time_tv);

        finishTimeText = rootView.findViewById(R.id.fit_two_finsh_time);
        finishWorkerNameText = rootView.findViewById(R.id.tv_name_fit_);
        finishWorkerPhoneText = rootView.findViewById(R.id.fit_two_phone);
        finishEndTimeText = rootView.findViewById(R.id.fit_end_time);
        finishCommentText = rootView.findViewById(R.id.fit_comment_tv);

        checkTimeText = rootView.findViewById(R.id.flage_time_three);
        checkWorkerNameText = rootView.findViewById(R.id.tv_name_fit_one);
        checkWorkerPhoneText = rootView.findViewById(R.id.check_time_phone_);

        settleTimeText = rootView.findViewById(R.id.fit_tv_four);
        settleWorkerNameText = rootView.findViewById(R.id.tv_name_fit_fuor);
        settleWorkerPhoneText = rootView.findViewById(R.id.fit_four_phone);

        submitText = rootView.findViewById(R.id.tv_addr_submit);

        // The list must exist before initStatusOptions runs, because that method only adds to it.
        statusOptions = new ArrayList<String>();
        initStatusOptions();
    }

    private void initStatusOptions() {
        // These labels must equal, character for character, the strings compared in
        // showStatusPicker; a label with no match still appears in the sheet but submits nothing
        // when tapped.
        statusOptions.add("未开始");
        statusOptions.add("装修中");
        statusOptions.add("已完成");
        statusOptions.add("已验收");
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    /**
     * Bind decoration info data to views.
     */
    private void showDecorationInfo() {
        // The apply section is shown for every order. The finish, check and settlement sections
        // below appear only for later statuses.
        applyTitleLayout.setVisibility(View.VISIBLE);
        applyContentLayout.setVisibility(View.VISIBLE);

        // The apply time reuses the begin time; when that is empty the time text keeps its layout
        // value.
        if (StringUtil.isNotEmpty(decorationInfo.getBeginTime())) {
            applyTimeText
                    .setText("申请: " + decorationInfo.getBeginTime());
        }

        String decorationStatus = decorationInfo.getDecorationStatus();
        // Each code "0" to "3" sets its own badge background and label. An empty or unknown code
        // leaves both as they are in the layout.
        if(StringUtil.isNotEmpty(decorationInfo.getDecorationStatus())) {
            switch (decorationStatus) {
                case "0":
                    statusLayout.setBackgroundResource(R.drawable.fir_up_one);
                    statusText.setText("待装修");
                    break;
                case "1":
                    statusLayout.setBackgroundResource(R.drawable.fir_up_two);
                    statusText.setText("装修中");
                    break;
                case "2":
                    statusLayout.setBackgroundResource(R.drawable.fit_up_three);
                    statusText.setText("已完成");
                    break;
                case "3":
                    statusLayout.setBackgroundResource(R.drawable.fit_up_four);
                    statusText.setText("已验收");
                    break;
            }
        }

        // Worker name and phone are written only when non-empty; otherwise these views keep their
        // layout text.
        if(StringUtil.isNotEmpty(decorationInfo.getWorker().getCustomer()))
            workerNameText.setText(decorationInfo.getWorker().getCustomer());
        if(StringUtil.isNotEmpty(decorationInfo.getWorker().getCustomerCalls()))
            workerPhoneText.setText(decorationInfo
                    .getWorker().getCustomerCalls());

        // Settlement "0" hides the icon and "1" shows it; any other value leaves the icon at its
        // layout visibility.
        if ("0".equals(decorationInfo.getIsSettlement())) {
            settlementIcon.setVisibility(View.GONE);
        } else if ("1".equals(decorationInfo.getIsSettlement())) {
            settlementIcon.setVisibility(View.VISIBLE);
        }

        // Name, cost and time are each written only when non-empty, so any of them can keep its
        // layout text.
        if (StringUtil.isNotEmpty(decorationInfo.getName()))
            projectNameText.setText("装修项目: " + decorationInfo.getName());
        if (StringUtil.isNotEmpty((decorationInfo.getPredictMoney())))
            predictCostText
                    .setText("预计费用: " + decorationInfo.getPredictMoney());
        if (StringUtil.isNotEmpty(decorationInfo.getBeginTime())
                && StringUtil.isNotEmpty(decorationInfo.getEndTime())) {
            // Dots in both times become dashes, e.g. "2024.5.1-2024.6.1" shows as "2024-5-1-2024-6-1".
            decorationTimeText
                    .setText("装修时间: "
                            + decorationInfo.getBeginTime().replace(".", "-") + "-"
                            + decorationInfo.getEndTime().replace(".", "-"));
        }
        // Unlike the fields above, an empty comment still writes a fallback text instead of
        // keeping the layout value.
        if (StringUtil.isNotEmpty(decorationInfo.getComment()))
            commentText
                    .setText("备注: " + decorationInfo.getComment());
        else
            commentText.setText("备注: 无");

        // A switch on a String throws NullPointerException when the value is null, so null is
        // mapped to the empty string, which matches no case. Status "2" shows only the finish
        // section and "3" shows finish and then check; "0", "1" and anything else show neither.
        switch (decorationStatus == null ? "" : decorationStatus) {
            case "2":
                showFinishSection();
                break;
            case "3":
                showFinishSection();
                showCheckSection();
                break;
        }

        // The settlement section needs both status "3" and settlement "1"; for example status "3"
        // with settlement "0" shows finish and check but no settlement. Its time is the order's
        // end time, and its name and phone are set without the empty checks used elsewhere.
        if ("3".equals(decorationInfo.getDecorationStatus())
                && "1".equals(decorationInfo.getIsSettlement())) {
            settleTitleLayout.setVisibility(View.VISIBLE);
            settleContentLayout.setVisibility(View.VISIBLE);
            settleTimeText.setText("结算: "
                    + decorationInfo.getEndTime());
            settleWorkerNameText.setText(decorationInfo.getWorker()
                    .getCustomer());
            settleWorkerPhoneText.setText(decorationInfo.getWorker()
                    .getCustomerCalls());
        }
    }

    /**
     * Fills the finish section from decorationInfo. The finish time appears twice, once with a
     * label in the header and once bare as the end time, and each has its own fallback text when
     * the finish time is empty.
     */
    private void showFinishSection() {
        finishTitleLayout.setVisibility(View.VISIBLE);
        finishContentLayout.setVisibility(View.VISIBLE);

        if (StringUtil.isNotEmpty(decorationInfo.getFinishTime()))
            finishTimeText.setText("完成: "
                    + decorationInfo.getFinishTime());
        else
            finishTimeText.setText("完成");

        // Name and phone come from the same worker as the header card, so every section shows one
        // and the same person.
        WorkerBean worker = decorationInfo
                .getWorker();
        if(StringUtil.isNotEmpty(worker.getCustomer()))
            finishWorkerNameText.setText(worker.getCustomer());
        if(StringUtil.isNotEmpty(worker.getCustomerCalls()))
            finishWorkerPhoneText.setText(worker.getCustomerCalls());
        if (StringUtil.isNotEmpty(decorationInfo.getFinishTime()))
            finishEndTimeText.setText(decorationInfo.getFinishTime());
        else
            finishEndTimeText.setText("完工时间: ");
        if (StringUtil.isNotEmpty(decorationInfo.getComment()))
            finishCommentText.setText("备注: "
                    + decorationInfo.getComment());
        else
            finishCommentText.setText("备注: 无");
    }

    /**
     * Fills the check section; showDecorationInfo calls it only for status "3", after
     * showFinishSection.
     */
    private void showCheckSection() {
        checkTitleLayout.setVisibility(View.VISIBLE);
        checkContentLayout.setVisibility(View.VISIBLE);
        if (StringUtil.isNotEmpty(decorationInfo.getCheckTime()))
            checkTimeText.setText("验收: "
                    + decorationInfo.getCheckTime());
        else
            checkTimeText.setText("验收");

        WorkerBean worker = decorationInfo
                .getWorker();
        if(StringUtil.isNotEmpty(worker.getCustomer()))
            checkWorkerNameText.setText(worker.getCustomer());
        if(StringUtil.isNotEmpty(worker.getCustomerCalls()))
            checkWorkerPhoneText.setText(worker.getCustomerCalls());
    }

    /**
     * Submit decoration status change to server.
     *
     * @param status status index
     */
    private void submitDecorationStatus(int status) {
        // A fresh DecorationList is built from decorationInfo, so decorationInfo itself is never
        // changed here and the screen keeps showing the old values until it closes.
        DecorationList decoration = new DecorationList();
        decoration.setId(decorationInfo.getId()); // Decoration ID
        decoration.setName(decorationInfo.getName()); // Project name
        // Index 0 resets the start date to today and index 1 sets the end date to today; indexes 2
        // and 3 send both stored dates unchanged. For example index 1 sends the stored begin time
        // as start and today as end.
        if (status == 0) {
            decoration.setBeginTime(Utils.getTodayDate()); // Start date -> today
        } else {
            decoration.setBeginTime(decorationInfo.getBeginTime()); // Keep existing
        }
        if (status == 1) {
            decoration.setEndTime(Utils.getTodayDate()); // End date -> today
        } else {
            decoration.setEndTime(decorationInfo.getEndTime()); // Keep existing
        }
        decoration.setPredictMoney(decorationInfo.getPredictMoney()); // Estimated cost
        decoration.setWorkerId(decorationInfo.getWorker().getId()); // Worker ID
        decoration
                .setComment(decorationInfo.getComment()); // Remarks
        // Indexes 0 to 3 map to the codes "0" to "3"; any other index leaves the status unset on
        // the copy.
        if (status == 0) {
            decoration.setDecorationStatus("0"); // Not started
        } else if (status == 1) {
            decoration.setDecorationStatus("1"); // In progress
        } else if (status == 2) {
            decoration.setDecorationStatus("2"); // Completed
        } else if (status == 3) {
            decoration.setDecorationStatus("3"); // Inspected and accepted
        }
        decoration.setIsSettlement(decorationInfo
                .getIsSettlement()); // Settlement flag
        decoration.setGcid(decorationInfo.getGcid());
        // The request carries a list of orders, so the single copy is wrapped in a one-item list.
        List<DecorationList> decorationList = new ArrayList<DecorationList>();
        decorationList.add(decoration);
        String url = ApiUrls.UPDATE_DECORATION_URL;
        JSONObject json = new JSONObject();
        try {
            // houseId and decorationList are added only when BaseApplication.getCurrentUser() returns
            // non-null. houseId is left out when its id is empty.
            if (BaseApplication.getCurrentUser() != null) {
                if(StringUtil.isNotEmpty(decorationInfo.getHouseId().getId()))
                json.put("houseId", decorationInfo.getHouseId().getId());
                json.put("decorationList", decorationList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback runs after this method has returned. By the time the response arrives the
        // screen can already be finishing, which is why onSuccess checks isFinishing before
        // touching it.
        AbHttpManager.getInstance().post(this, url, json, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if(ModifyDecorationStateActivity.this.isFinishing())
                    return;
                LogUtil.e("TAG------", "获取未做维修数量返回: " + result);
                // This screen is closed first; then the DecorationActivity instance, if any,
                // reloads its first page.
                ModifyDecorationStateActivity.this.finish();
                // The static instance can be null or already finishing, so it is checked before
                // loadFirstPage.
                DecorationActivity decorationActivityInstance = DecorationActivity.instance;
                if(decorationActivityInstance!=null&&!decorationActivityInstance.isFinishing())
                    decorationActivityInstance.loadFirstPage();
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }



    /**
     * Opens an ActionSheet with one item per entry of data, in list order. Each item's listener
     * compares its own captured label, not the which index, against the four known labels, so
     * reordering statusOptions does not change which index a label sends.
     */
    public void showStatusPicker(List<String> data, final TextView view) {
        ActionSheet actionSheet = new ActionSheet(activityContext);
        actionSheet.builder();
        actionSheet.setCancelable(true);
        actionSheet.setCanceledOnTouchOutside(true);
        for (final String option : data) {
            actionSheet.addItem(option,
                    ActionSheet.SheetItemColor.Green_up,
                    new ActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            if ("未开始".equals(option)) {
                                submitDecorationStatus(0);
                            }
                            if ("装修中".equals(option)) {
                                submitDecorationStatus(1);
                            }
                            if ("已完成".equals(option)) {
                                submitDecorationStatus(2);
                            }
                            if ("已验收".equals(option)) {
                                submitDecorationStatus(3);
                            }
                        }

                    });
        }
        // The sheet is shown only after all items are added, so every label in data appears.
        actionSheet.show();
    }

}
