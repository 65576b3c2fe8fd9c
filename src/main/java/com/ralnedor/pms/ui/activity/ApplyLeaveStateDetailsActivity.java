/*
 * Shows one leave request's details and its approval history, and lets the user act on it. On
 * start the intent extras are stored and an automatic refresh calls onRefresh, which starts
 * loadApplyDetail. loadApplyDetail fills the list header through bindApplyInfo and then calls
 * loadRecords to fill the record list; finishRefreshing re-arms the refresh. The two bottom
 * buttons go through handleLeftButton and handleRightButton, which choose by the code extra and
 * the request status. They open dialogs or screens whose network calls audit, withdraw, delete or
 * urge the request, then close the screen with a result code or an EventBus event.
 */
package com.ralnedor.pms.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnedor.pms.R;
import com.ralnedor.pms.adapter.LeaveRecordAdapter;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.bean.Apply;
import com.ralnedor.pms.bean.ApplyForInfo;
import com.ralnedor.pms.bean.RecordBean;
import com.ralnedor.pms.bean.ResultArray;
import com.ralnedor.pms.bean.ResultObj;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.enums.DateFormats;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.DecimalCount;
import com.ralnedor.pms.utils.LogUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyLeaveStateDetailsActivity extends BaseActivity implements
        OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LeaveRecordAdapter adapter;
    /**
     * The same list object is handed to the adapter and later refilled in place, so it must not be
     * replaced by a new list.
     */
    private List<RecordBean> recordList = new ArrayList<>();
    /**
     * Taken from the "code" extra; bindApplyInfo and both button handlers act only on "1" and "2",
     * so any other value sets no state text and no button labels.
     */
    private String code;
    /**
     * Sent as "id" to the detail, revoke, delete and urge calls and as "bizId" to the records and
     * audit calls.
     */
    private String applyId = "";
    /**
     * Cleared when a detail load starts and set again only in finishRefreshing, so a second pull
     * cannot start an overlapping load.
     */
    private boolean canRefresh = true;
    /**
     * Inflated on its own and attached as the adapter header, so its child views are looked up
     * through findHeadView rather than the activity's findViewById.
     */
    private View headView;
    private ApplyForInfo applyInfo;
    /**
     * Stays "" when the extra is absent, so the detail request always sends a string for this key.
     */
    private String checkStatus = "";
    /**
     * First element of the loaded detail data; null until the first detail load succeeds. The
     * see-detail click and the button handlers read it.
     */
    private Apply apply;

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        // Placeholder title; bindApplyInfo replaces it with the applicant's name once the detail
        // arrives.
        titleName.setText("请假申请");
    }

    @Override
    protected void initData() {
        ((TextView) findHeadView(R.id.tv_avx_seeDetail)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线

        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        applyId = intent.getStringExtra("id");
        // Reassign only when the extra exists, so the "" default is kept otherwise.
        if (intent.getStringExtra("checkStatus")!=null)
        {
            checkStatus=intent.getStringExtra("checkStatus");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LeaveRecordAdapter(context, R.layout.item_apply_leave_state_details, recordList);
        // The header holds the request summary and scrolls above the approval records.
        adapter.setHeaderView(headView);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used; the records arrive as one list with no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(this);
        // This must follow setOnRefreshListener so the automatic refresh reaches onRefresh and
        // starts the first load.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initOnClickListener() {
        backButton.setOnClickListener(this);
        findHeadView(R.id.tv_avx_seeDetail).setOnClickListener(this);
        findViewById(R.id.bt_avx_left).setOnClickListener(this);
        findViewById(R.id.bt_avx_right).setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initData uses refreshLayout, recyclerView and headView, so these must be assigned before
        // it runs.
        addViewToParentLayout(View.inflate(this, R.layout.activity_apply_leave_state_details, null));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_rlv_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_rlv_recycler);
        // Inflated with no parent because the adapter, not this layout, adds it to the view tree.
        headView = View.inflate(this, R.layout.layout_applyleave_head, null);
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen without setting a result.
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        // A load starts only with a network connection and no load already in progress.
        if (Utils.isNetworkAvailable() && canRefresh) {
            canRefresh = false;
            loadApplyDetail();
        } else {
            // Only the spinner is stopped; canRefresh is left as it is, so a load still in
            // progress keeps the guard.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refresh) {

    }

    private void loadApplyDetail() {

        String url = ApiUrls.LEAVE_DETAIL_URL;
        JSONObject params = new JSONObject();
        params.put("id", applyId);
        params.put("checkStatus", checkStatus);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                // Callbacks can arrive after the user has left; updating views of a finishing
                // activity is skipped.
                if (isFinishing()) return;
                ResultObj<ApplyForInfo> resultObj = JSON.parseObject(content, new TypeToken<ResultObj<ApplyForInfo>>() {
                }.getType());
                // On success the spinner is not stopped here; loadRecords stops it after the
                // records load.
                if (resultObj.getResult() != null) {
                    applyInfo = resultObj.getResult();
                    bindApplyInfo(applyInfo);
                    // Records are requested only after the header is bound, so the two loads never
                    // run at the same time.
                    loadRecords(applyInfo);
                }
            }

            @Override
            public void onFailure(String content) {
                if (isFinishing()) return;
                finishRefreshing();
            }
        });
    }

    private void loadRecords(ApplyForInfo applyInfo) {
        JSONObject params = new JSONObject();

        params.put("bizId", applyId);
        // The approval records are requested with an ascending sort type.
        params.put("sortType", "asc");

        AbHttpManager.getInstance().post(this, ApiUrls.APPROVAL_RECORDS_URL, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                try {
                    ResultArray<RecordBean> resultArray = JSON.parseObject(content, new TypeToken<ResultArray<RecordBean>>() {
                    }.getType());
                    // The list is cleared even when the response holds no records, so a refresh
                    // never shows stale entries.
                    recordList.clear();
                    List<RecordBean> result = resultArray.getResultList();
                    if (result != null) {
                        recordList.addAll(result);
                    }
                    adapter.setNewData(recordList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                // Runs whether or not parsing threw, so the spinner stops and canRefresh is set
                // back to true.
                finishRefreshing();
            }

            @Override
            public void onFailure(String content) {
                if (isFinishing()) return;
                finishRefreshing();
            }
        });
    }

    /**
     * Expects info.getData() to hold at least one element; only the first is shown.
     */
    private void bindApplyInfo(ApplyForInfo info) {
        apply = info.getData().get(0);

        // Each header field falls back to the placeholder text when the value is empty.
        if (StringUtil.isNotEmpty(apply.getStartDate())) {
            ((TextView) findHeadView(R.id.tv_start_time_day)).setText(DateUtils.getString(apply.getStartDate(), DateFormats.YYYY_MM_DD_HH_MM));
        } else {
            ((TextView) findHeadView(R.id.tv_start_time_day)).setText("暂无");
        }
        if (StringUtil.isNotEmpty(apply.getEndDate())) {
            ((TextView) findHeadView(R.id.tv_end_time_day)).setText(DateUtils.getString(apply.getEndDate(), DateFormats.YYYY_MM_DD_HH_MM));
        } else {
            ((TextView) findHeadView(R.id.tv_end_time_day)).setText("暂无");
        }
        if (StringUtil.isNotEmpty(apply.getReason())) {
            ((TextView) findHeadView(R.id.tv_vacation_reason)).setText(apply.getReason());
        } else {
            ((TextView) findHeadView(R.id.tv_vacation_reason)).setText("暂无");
        }
        String type = "";
        // Maps the numeric leave-type code to its label; any code outside 1 to 8 shows the
        // unknown-reason label.
        switch (apply.getLeaveType()) {
            case "1":
                type = "事假";
                break;
            case "2":
                type = "病假";
                break;
            case "3":
                type = "婚假";
                break;
            case "4":
                type = "产假";
                break;
            case "5":
                type = "年假";
                break;
            case "6":
                type = "调休";
                break;
            case "7":
                type = "丧假";
                break;
            case "8":
                type = "陪产假";
                break;
            default:
                type = "未知原由";
        }
        ((TextView) findHeadView(R.id.tv_vacation_type)).setText(type);


        int hour = 0;
        int minute = 0;
        if (StringUtil.isNotEmpty(info.getTotalhour())) {
            // Integer.parseInt throws NumberFormatException when the total hour or minute field is
            // not a whole number.
            hour = Integer.parseInt(info.getTotalhour());
        }
        if (StringUtil.isNotEmpty(info.getTotalminute())) {
            minute = Integer.parseInt(info.getTotalminute());
        }
        // The float cast keeps the fraction: 7 hours and 30 minutes gives 7 + 30/60 = 7.5, whereas
        // integer division would give 30/60 = 0 and show 7. The result goes to DecimalCount.round
        // with 1 before the hour suffix is added.
        float totalHours = hour + ((float) minute) / 60;
        ((TextView) findHeadView(R.id.tv_time_long)).setText(DecimalCount.round(totalHours, 1) + "小时");


        if (StringUtil.isNotEmpty(apply.getDpetName())) {
            ((TextView) findHeadView(R.id.tv_bumen)).setText(apply.getDpetName());
        } else {
            ((TextView) findHeadView(R.id.tv_bumen)).setText("暂无");
        }

        if (StringUtil.isNotEmpty(apply.getApplyNo())) {
            ((TextView) findHeadView(R.id.tv_sp_bianhao)).setText(apply.getApplyNo());
        } else {
            ((TextView) findHeadView(R.id.tv_sp_bianhao)).setText("暂无");
        }
        if (StringUtil.isNotEmpty(apply.getApplyUserName())) {
            ((TextView) findHeadView(R.id.tv_name)).setText(apply.getApplyUserName());
            // The title becomes the applicant's name followed by the leave suffix; without a name
            // it goes back to the placeholder title.
            titleName.setText(apply.getApplyUserName() + "的请假");
        } else {
            ((TextView) findHeadView(R.id.tv_name)).setText("暂无");
            titleName.setText("请假申请");
        }

        // For code "2" the status switch fills these; an empty label hides its button. res 0
        // clears the state icon.
        String buttonLeft = "";
        String buttonRight = "";
        String states = "";
        int res = 0;
        switch (code) {
            case "1":
                // The reject and approve buttons appear only when the request carries a non-empty
                // task id; otherwise both are hidden.
                if (StringUtil.isNotEmpty(apply.getTaskId())) {
                    if (apply.getTaskId().length() == 0) {
                        findViewById(R.id.bt_avx_left).setVisibility(View.GONE);
                        findViewById(R.id.bt_avx_right).setVisibility(View.GONE);
                    } else if (apply.getTaskId().length() > 0) {
                        findViewById(R.id.bt_avx_left).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_left)).setText("拒绝");
                        findViewById(R.id.bt_avx_right).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.bt_avx_right)).setText("通过");
                    }
                } else {
                    findViewById(R.id.bt_avx_left).setVisibility(View.GONE);
                    findViewById(R.id.bt_avx_right).setVisibility(View.GONE);
                }

                // 状态 1、2 仍显示等待审批，其余状态显示对应结果
                switch (apply.getStatus()) {
                    case "1":
                    case "2":
                        states = "等待审批";
                        res = 0;
                        break;
                    case "3":
                        states = "审批已通过";
                        res = R.drawable.approve_pass;
                        break;
                    case "4":
                        states = "审批被拒绝";
                        res = R.drawable.approve_reject;
                        break;
                    case "5":
                        states = "审批已撤销";
                        res = R.drawable.approve_revocation;
                        break;
                }
                ((TextView) findHeadView(R.id.tv_lvh_state)).setText(states);
                ((ImageView) findHeadView(R.id.iv_lvh_state)).setImageResource(res);
                break;
            // Applicant mode: statuses 1 and 2 offer withdraw and urge, 4 offers withdraw and
            // modify, 5 offers delete and modify, and 3 hides both buttons.
            case "2":
                switch (apply.getStatus()) {
                    case "1":
                    case "2":
                        buttonLeft = "撤销";
                        buttonRight = "催办";
                        states = "等待审批";
                        res = 0;
                        break;
                    case "3":
                        states = "审批已通过";
                        res = R.drawable.approve_pass;
                        break;
                    case "4":
                        buttonLeft = "撤销";
                        buttonRight = "修改";
                        states = "审批被拒绝";
                        res = R.drawable.approve_reject;
                        break;
                    case "5":
                        buttonLeft = "删除";
                        buttonRight = "修改";
                        states = "审批已撤销";
                        res = R.drawable.approve_revocation;
                        break;
                }
                // The label text decides visibility, so a status not listed above hides both
                // buttons and leaves the state text empty.
                if (StringUtil.isNotEmpty(buttonLeft)) {
                    findViewById(R.id.bt_avx_left).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.bt_avx_left)).setText(buttonLeft);
                } else {
                    findViewById(R.id.bt_avx_left).setVisibility(View.GONE);
                }
                if (StringUtil.isNotEmpty(buttonRight)) {
                    findViewById(R.id.bt_avx_right).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.bt_avx_right)).setText(buttonRight);
                } else {
                    findViewById(R.id.bt_avx_right).setVisibility(View.GONE);
                }

                ((TextView) findHeadView(R.id.tv_lvh_state)).setText(states);
                ((ImageView) findHeadView(R.id.iv_lvh_state)).setImageResource(res);
                break;
        }


    }

    private void handleLeftButton() {
        switch (code) {
            // Rejecting is audit type "2"; with no task id the button does nothing.
            case "1"://我审批的
                if (StringUtil.isNotEmpty(apply.getTaskId())) {
                    showAuditDialog("2");
                }
                break;
            case "2"://我发起的
                switch (apply.getStatus()) {//申请状态
                    case "1":
                        showWithdrawDialog();//撤销
                        break;
                    case "2":
                        // Status 2 shows the same withdraw label in bindApplyInfo but only shows
                        // this toast when pressed.
                        showToast("正在审批，无法撤销!");//正在审批
                        break;
                    case "4":
                        showWithdrawDialog();//撤销
                        break;
                    case "5":
                        showDeleteDialog();//删除
                        break;
                }
                break;
        }
    }

    private void handleRightButton() {
        switch (code) {
            case "1":
                // Approving is audit type "1".
                if (StringUtil.isNotEmpty(apply.getTaskId())) {
                    showAuditDialog("1");
                }
                break;
            case "2":
                switch (apply.getStatus()) {//申请状态
                    case "1":
                        urgeApply();//催办
                        break;
                    case "2":
                        urgeApply();//催办
                        break;
                    case "4":
                    // Statuses 4 and 5 open the edit screen with request code 2; its result is
                    // handled in onActivityResult.
                    case "5":
                        Bundle b = new Bundle();
                        b.putString("id", apply.getId());
                        // The whole Apply object is passed as a Parcelable so the edit screen can
                        // fill its form without another request.
                        b.putParcelable("bean", apply);
                        startActivityForResult(new Intent(context, ApplyLeaveModifyActivity.class).putExtras(b), 2);
                        break;
                }
                break;
        }

    }

    /**
     * type "1" approves and type "2" rejects; the same value is sent as the audit status.
     */
    private void showAuditDialog(final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setView(R.layout.dialog_agree_or_refuse);
        // The dialog's child views are looked up only after show(), once the layout given to
        // setView has been inflated.
        final AlertDialog dialog = builder.show();
        ((TextView) dialog.findViewById(R.id.tv_dre_cancel)).setText(R.string.no);
        ((TextView) dialog.findViewById(R.id.tv_dre_submit)).setText(R.string.yes);
        final EditText et = (EditText) dialog.findViewById(R.id.et_dre_remark);
        if ("1".equals(type)) {
            ((TextView) dialog.findViewById(R.id.tv_dre_title)).setText("确定同意该请假吗？");
            et.setHint("请填写同意理由（选填）");
        } else if ("2".equals(type)) {
            ((TextView) dialog.findViewById(R.id.tv_dre_title)).setText("确定拒绝该请假吗？");
            et.setHint("请填写拒绝理由（必填）");
        }
        dialog.findViewById(R.id.tv_dre_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remark = et.getText().toString();
                if ("1".equals(type)) {
                    auditApply(remark, type, dialog);//同意
                } else if ("2".equals(type)) {
                    // A reject needs a remark; an empty one keeps the dialog open and shows a
                    // toast instead of sending.
                    if (StringUtil.isNotEmpty(remark)) {
                        auditApply(remark, type, dialog);//拒绝
                    } else {
                        showToast("请填写拒绝理由!");
                    }
                }
            }
        });
        dialog.findViewById(R.id.tv_dre_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Sends the decision with applyId as bizId and the task id from the loaded request, so apply
     * must already be set.
     */
    private void auditApply(String remark, final String status, final AlertDialog dialog) {

        String url = ApiUrls.LEAVE_AUDIT_URL;
        JSONObject params = new JSONObject();
        try {
            params.put("bizId", applyId);
            params.put("taskId", apply.getTaskId());
            params.put("remark", remark);
            params.put("status", status);
            LogUtil.e("TAG------", "获取请假审批URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                if ("1".equals(status)) {
                    showToast("已通过请假申请!");
                    // Both outcomes return result code 101 to the caller before the screen closes.
                    setResult(101, new Intent());
                } else if ("2".equals(status)) {
                    showToast("已拒绝请假申请!");
                    setResult(101, new Intent());
                }
                // The dialog is dismissed before finishing so it is not left attached to a closing
                // window.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(String content) {
            }
        });
    }

    private void showWithdrawDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setView(R.layout.dialog_agree_or_refuse);
        final AlertDialog dialog = builder.show();
        ((TextView) dialog.findViewById(R.id.tv_dre_title)).setText("确定要撤销该请假单吗？");
        ((TextView) dialog.findViewById(R.id.tv_dre_cancel)).setText(getString(R.string.no));
        ((TextView) dialog.findViewById(R.id.tv_dre_submit)).setText(getString(R.string.submit));
        final EditText et = (EditText) dialog.findViewById(R.id.et_dre_remark);
        // A withdraw remark is optional, so submit sends even when the box is empty.
        et.setHint("请填写撤销理由（选填）");
        dialog.findViewById(R.id.tv_dre_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remark = et.getText().toString();
                withdrawApply(remark, dialog);
            }
        });
        dialog.findViewById(R.id.tv_dre_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void withdrawApply(String remark, final AlertDialog dialog) {
        String url = ApiUrls.LEAVE_REVOKE_URL;
        JSONObject params = new JSONObject();
        try {
            params.put("id", applyId);
            // The withdraw remark is sent under the "note_" key.
            params.put("note_", remark);
            LogUtil.e("TAG------", "获取撤销请假URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                dialog.dismiss();
                // Tells the screen registered for this target name to refresh instead of passing a
                // result code.
                EventBus.getDefault().post(new CommonEvent("ApplyForFragment", getString(R.string.RefreshSix)));
                finish();
            }

            @Override
            public void onFailure(String content) {
            }
        });
    }

    private void showDeleteDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Only the positive button sends the delete; the negative button just lets the
                    // dialog close.
                    case AlertDialog.BUTTON_POSITIVE:
                        deleteApply();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog deleteDialog = new AlertDialog.Builder(this).create();
        deleteDialog.setMessage("是否确定删除当前请假申请？");
        deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), listener);
        deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), listener);
        deleteDialog.show();
    }

    private void deleteApply() {
        String url = ApiUrls.LEAVE_DELETE_URL;
        JSONObject params = new JSONObject();
        try {
            params.put("id", applyId);
            LogUtil.e("TAG------", "获取删除请假URL：" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                // Result 100 tells the caller the request was deleted; the same code from the edit
                // screen is handled in onActivityResult.
                setResult(100, new Intent());
                finish();
            }

            @Override
            public void onFailure(String content) {
            }
        });
    }

    private void urgeApply() {
        String url = ApiUrls.LEAVE_URGE_URL;
        JSONObject params = new JSONObject();
        params.put("id", applyId);
        AbHttpManager.getInstance().post(this, url, params, true, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                if (isFinishing()) return;
                // Urging only shows a toast; the screen stays open and nothing is reloaded.
                showToast("操作成功!");
            }

            @Override
            public void onFailure(String content) {
            }
        });
    }

    /**
     * Header views live outside the activity layout, so they must be found through headView.
     */
    private View findHeadView(int id) {
        return headView.findViewById(id);
    }

    public void finishRefreshing() {
        canRefresh = true;
        refreshLayout.finishRefresh();
        // Reset along with the spinner so the layout's load-more state is cleared after each
        // refresh.
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when no data Intent came back; a result without data is ignored even when its
        // code is 100.
        if (requestCode == -1 || data == null) return;
        // Result 100 posts a refresh event for the same target used by withdraw and closes this
        // screen, since the shown request may have changed.
        if (resultCode == 100) {
            EventBus.getDefault().post(new CommonEvent("ApplyForFragment", getString(R.string.RefreshTwo)));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.tv_avx_seeDetail:
                // Ignored until the detail has loaded, since the start and end dates come from
                // apply.
                if (apply == null) break;
                Bundle b = new Bundle();
                b.putString("id", applyId);
                b.putString("startTime", apply.getStartDate());
                b.putString("endTime", apply.getEndDate());
                // The calculation screen gets the id and the raw start and end strings, not the
                // formatted header text.
                startActivity(new Intent(context, ApplyLeaveCalculateDetailsActivity.class).putExtras(b));
                break;
            case R.id.bt_avx_left:
                handleLeftButton();
                break;
            case R.id.bt_avx_right:
                handleRightButton();
                break;
        }
    }

}
