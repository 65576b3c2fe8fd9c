/*
 * Shows a contract's state in two TextViews: `textView` gets a coloured status label and the
 * optional `status` view gets an approval badge. All the work happens in the constructor, and no
 * state is kept between calls. For an approval object, only the audit status is shown. Otherwise
 * the business status code is matched first. An unrecognised code falls back to the approval badge
 * when the workflow is open, or to the signing state when it is not.
 */
package com.ralnedor.pms.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.Pact;

/*
 * 合同状态处理类
 * */

public class SetPactState {
    /**
     * Numeric status codes; the switch in setPactState matches the string forms "13", "16", "17",
     * "20" and "21" literally rather than reading these fields.
     */
    int STATUS_NONE = 0;
    int STATUS_CAISHEN = 10;
    int STATUS_ZISHEN = 11;
    int STATUS_HUIFANG = 12;
    //违约
    int STATUS_WEIYUE = 13;
    int STATUS_HUIFANG_ERROR = 15;
    //退租
    int STATUS_TUIZU = 16;
    int STATUS_XUQIAN = 17;
    int STATUS_ZHUANZU = 18;
    int STATUS_GUOQI = 19;
    int STATUS_WEB = 20;
    //作废
    int STATUS_INVALID = 21;


    public SetPactState(Context mContext, TextView textView,
                        TextView status, Pact pact, boolean is_approve) {
        // Rendering is done once here, so a fresh instance is needed each time the views must be
        // refreshed.
        setPactState(mContext, textView, status, pact, is_approve);
    }

    /**
     * 审批状态
     *
     * @param mContext
     * @param status
     */
    @SuppressLint("NewApi")
    private void setExamineApproveState(Context mContext, TextView status, String approve_status) {
        // A null badge view is allowed, so callers with only a label view can still use this.
        if (status == null)
            return;
        //待审批
        if ("0".equals(approve_status) || "1".equals(approve_status)) {
            // "0" and "1" share the same pending badge; any code other than "0" to "3" leaves the
            // badge as the caller left it.
            status.setText("待审批");
            status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_lable_blue));
            status.setVisibility(View.VISIBLE);
            //已审批
        } else if ("2".equals(approve_status)) {
            status.setText("已审批");
            status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_textview_green));
            status.setVisibility(View.VISIBLE);
            //已驳回
        } else if ("3".equals(approve_status)) {
            status.setText("已驳回");
            status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_round_redtext2));
            status.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置状态
     *
     * @param mContext
     * @param textView
     * @param status
     * @param pact
     * @param is_approve_object 是否是审批对象
     */

    @SuppressLint("NewApi")
    private void setPactState(Context mContext, TextView textView,
                              TextView status, Pact pact, boolean is_approve_object) {
        // Clearing the label and hiding the badge first means that if no branch below matches,
        // nothing from a previous call stays visible.
        textView.setText("");
        if (status != null)
            status.setVisibility(View.GONE);
        //如果是审批对象直接显示审批状态
        if (is_approve_object) {
            // Expects a non-null audit status, since a switch on a null String throws
            // NullPointerException; an unmatched code leaves the badge hidden.
            switch (pact.getContractAuditStatus()) {
                //待提交
                case "0":
                    // Pending submission is shown with the same badge as pending approval by
                    // passing "1".
                    setExamineApproveState(mContext, status, "1");
                    break;
                //待审批
                case "1":
                    setExamineApproveState(mContext, status, "1");
                    break;
                //已审批
                case "2":
                    setExamineApproveState(mContext, status, "2");

                    break;
                //已驳回
                case "3":
                    setExamineApproveState(mContext, status, "3");
                    break;
            }
            //如果不是审批对象,则判断一下过操作过
        } else {
            //判断一下是否是新状态
            if (pact.getStatus() != null) {
                // Stays true for every status code matched below, so the approval or signing
                // fallback after the switch runs only for unmatched codes.
                boolean isNewState = true;
                switch (pact.getStatus()) {
                    //已违约
                    case "13":
                        textView.setText("已违约");
                        textView.setTextColor(ColorUtil
                                .getColor(R.color.focus_circle_bg));
                        break;
                    //已退租
                    case "16":
                        textView.setText("已退租");
                        textView.setTextColor(ColorUtil
                                .getColor(R.color.actionsheet_gray));
                        break;
                    //租期中
                    case "17":
                        textView.setText("租期中");
                        textView.setTextColor(ColorUtil
                                .getColor(R.color.green_style));
                        break;
                    //已审核时显示签署状态
                    case "20":
                        // Only an audited contract shows its signing state. For example, status
                        // "20" with isAudited "0" leaves the label blank, and since isNewState
                        // stays true, no badge is shown either.
                        switch (pact.getIsAudited()) {
                            case "1":
                                switch (pact.getSigningStatus()) {
                                    //未签
                                    case "1":
                                        textView.setText("未签字");
                                        textView.setTextColor(ColorUtil
                                                .getColor(R.color.blue_0faeff));

                                        break;
                                    //已签
                                    case "2":
                                        textView.setText("已签字");
                                        textView.setTextColor(ColorUtil
                                                .getColor(R.color.Gradient_right));

                                        break;
                                }
                                break;
                        }
                        break;
                    //无效状态
                    case "21":
                        textView.setText("已作废");
                        textView.setTextColor(ColorUtil
                                .getColor(R.color.hui999999));
                        break;
                    // Any other status code, such as "10" or "15", is handed to the fallback
                    // below.
                    default:
                        isNewState = false;
                        break;
                }
                // A null status skips this whole block, leaving only the cleared label and hidden
                // badge.
                if (!isNewState) {
                    //如果开启了审批流
                    if ("1".equals(pact.getIsWorkflowOpened())) {

                        //判断是否关联审批
                        switch (pact.getContractAuditStatus()) {
                            //待提交
                            case "0":
                                setExamineApproveState(mContext, status, "1");
                                break;
                            //待审批
                            case "1":
                                setExamineApproveState(mContext, status, "1");
                                break;
                            //已审批
                            case "2":
                                setExamineApproveState(mContext, status, "2");

                                break;
                            //已驳回
                            case "3":
                                setExamineApproveState(mContext, status, "3");
                                break;
                        }

                        //如果没有开启审批继判断签署状态
                    } else {

                        //未签字
                        switch (pact.getSigningStatus()) {
                            //未签
                            case "1":
                                // Uses the same text and colour as the signing branch under status
                                // "20", so both paths look identical to the user.
                                textView.setText("未签字");
                                textView.setTextColor(ColorUtil
                                        .getColor(R.color.blue_0faeff));

                                break;
                            //已签
                            case "2":
                                textView.setText("已签字");
                                textView.setTextColor(ColorUtil
                                        .getColor(R.color.Gradient_right));

                                break;
                        }
                    }
                }
            }

        }


    }
}
