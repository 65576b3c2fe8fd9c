/*
 * Turns contract and application status codes from the server into Chinese labels, text colors and
 * visibility on TextViews, and builds display strings for addresses and date ranges. Codes are
 * compared as "literal".equals(code), so a null code takes the unknown-code branch instead of
 * throwing. The same code can mean different things in different methods. For example, "2" is
 * rejected in setAuditStatus(Context...), breach in setInRentStatus and hidden in
 * setTenantContractStatus. Both splicAddress overloads fill a builder from
 * Utils.getThreadSafeStringBuilder and return "暂无" when nothing was appended.
 */
package com.ralnedor.pms.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.HouseType;

/**
 * 合同相关方法集合类
 */

public class PactUtils {

    /**
     * 获取客户端租客合同状态描述
     */
    public static String  getTenantContractStatus(String status,String subStatus){
        // Unknown codes give an empty label, and so does "20" with an empty subStatus or one other
        // than "1" and "2".
        String statusDec = "";
        // "0" and "17" share the in-lease label, and "1" and "16" both mean checked out.
        if ("0".equals(status) || "17".equals(status)  ) {
            statusDec="租期中";
        } else if ("16".equals(status) || "1".equals(status)) {
            statusDec="已退房";
        } else if ("13".equals(status)) {
            statusDec="已违约";
        } else if ("21".equals(status)) {
            statusDec="已作废";
        }else if ("20".equals(status) && StringUtil.isNotEmpty(subStatus) ) {
            if ("1".equals(subStatus)) { // 未签字
                statusDec="未签字";
            } else if ("2".equals(subStatus)) {
                statusDec="已签字";
            }
        }
        return statusDec;
    }

    /**
     * 设置租凭申请状态背景颜色，文字
     */
    public static void setAuditStatus(TextView auditState, String auditStatus, String addStatus){
        // The view is set VISIBLE before the label is chosen, so a GONE left over on a reused
        // view is undone. An empty addStatus uses the same
        // auditStatus mapping as addStatus "1". "0" hides the view. Any other addStatus leaves the
        // view exactly as it was.
        if (StringUtil.isNotEmpty(addStatus)){
            if ("1".equals(addStatus)){
                auditState.setVisibility(View.VISIBLE);
                // Mapping: "3" is rejected on red, "2" is approved on green, and "0" or "1" is
                // pending on blue, all in white text. Any other auditStatus, empty included, hides
                // the view.
                if (StringUtil.isNotEmpty(auditStatus)){
                    if ("3".equals(auditStatus)){
                        auditState.setText("已驳回");
                        auditState.setTextColor(Color.WHITE);
                        auditState.setBackgroundResource(R.drawable.background_round_redtext2);
                    } else if ("2".equals(auditStatus)){
                        auditState.setText("已审批");
                        auditState.setTextColor(Color.WHITE);
                        auditState.setBackgroundResource(R.drawable.background_textview_green);
                    } else if ("0".equals(auditStatus) || "1".equals(auditStatus) ){
                        auditState.setText("待审批");
                        auditState.setTextColor(Color.WHITE);
                        auditState.setBackgroundResource(R.drawable.background_lable_blue);
                    } else {
                        auditState.setVisibility(View.GONE);
                    }
                } else {
                    auditState.setVisibility(View.GONE);
                }
            } else if ("0".equals(addStatus)){
                auditState.setVisibility(View.GONE);
            }

        } else {
            // This branch repeats the addStatus "1" mapping line by line, so a change to one
            // mapping must be made in both places.
            auditState.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(auditStatus)){
                if ("3".equals(auditStatus)){
                    auditState.setText("已驳回");
                    auditState.setTextColor(Color.WHITE);
                    auditState.setBackgroundResource(R.drawable.background_round_redtext2);
                } else if ("2".equals(auditStatus)){
                    auditState.setText("已审批");
                    auditState.setTextColor(Color.WHITE);
                    auditState.setBackgroundResource(R.drawable.background_textview_green);
                } else if ("0".equals(auditStatus) || "1".equals(auditStatus) ){
                    auditState.setText("待审批");
                    auditState.setTextColor(Color.WHITE);
                    auditState.setBackgroundResource(R.drawable.background_lable_blue);
                } else {
                    auditState.setVisibility(View.GONE);
                }
            } else {
                auditState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置客户端租客合同审核状态
     * status 0:已审核  1或者16：待审核   13/2：已驳回
     */
    public static void setAuditStatus(Context ctx, TextView textView, String status){
        // The same codes mean audit results here but lease states in setInRentStatus. An unknown
        // code hides the view; it is set visible first so a reused view can show again.
        textView.setVisibility(View.VISIBLE);
        // Colors: "0" is green, "1" or "16" is blue, and "2" or "13" is red.
        if ("0".equals(status)) {
            textView.setText("已审核");
            textView.setTextColor(ColorUtil.getColor(R.color.green_style));
        } else if ("1".equals(status) || "16".equals(status)) {
            textView.setText("待审核");
            textView.setTextColor(ColorUtil.getColor(R.color.blue33aaf5));

        } else if ("2".equals(status) || "13".equals(status)) {
            textView.setText("已驳回");
            textView.setTextColor(ColorUtil.getColor(R.color.red_f91331));
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 动态设置客户端租客租赁状态
     * status 0:租期中  1或者16：退房   13/2：违约 21：作废
     */
    public static void setInRentStatus(Context ctx, TextView textView, String status){
        // Set visible before the branch so a view hidden for an unknown code can show again; "20"
        // keeps it visible with whatever text and color it already had.
        textView.setVisibility(View.VISIBLE);
        if ("0".equals(status)) {
            textView.setText("租期中");
            textView.setTextColor(ColorUtil.getColor(R.color.green_style));
        } else if ("1".equals(status) || "16".equals(status)) {
            textView.setText("已退房");
            textView.setTextColor(ColorUtil.getColor(R.color.hui_adadad));
        } else if ("2".equals(status) || "13".equals(status)) {
            textView.setText("已违约");
            textView.setTextColor(ColorUtil.getColor(R.color.red_fa1632));
        } else if ("21".equals(status)) {
            textView.setText("已作废");
            textView.setTextColor(ColorUtil.getColor(R.color.red_fa1632));
        }else if ("20".equals(status)) {
            // 20 保持显示，不修改文字
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 动态设置客户端租客合同状态
     * status 0/17:租期中  1或者16：退房   13：违约 21：作废 20：按subStatus区分签字状态
     */
    public static void setTenantContractStatus(TextView textView, String status, String subStatus){
        // The label comes from getTenantContractStatus and the color from the matching branch
        // below, so the code lists of both methods must stay in step. Status "2" gets an empty
        // label here and is hidden, unlike in setInRentStatus.
        textView.setText(getTenantContractStatus(status,subStatus));
        textView.setVisibility(View.VISIBLE);
        if ("0".equals(status) || "17".equals(status)  ) {
            textView.setTextColor(ColorUtil.getColor(R.color.green_style));
        } else if ("16".equals(status) || "1".equals(status)) {
            textView.setTextColor(ColorUtil.getColor(R.color.actionsheet_gray));

        } else if ("13".equals(status)) {
            textView.setTextColor(ColorUtil.getColor(R.color.focus_circle_bg));
        } else if ("21".equals(status)) {
            textView.setTextColor(ColorUtil.getColor(R.color.focus_circle_bg));
        }else if ("20".equals(status) && StringUtil.isNotEmpty(subStatus) ) {
            if ("1".equals(subStatus)) { // 未签字
                textView.setTextColor(ColorUtil.getColor(R.color.blue_0faeff));
            } else if ("2".equals(subStatus)) {
                textView.setTextColor(ColorUtil.getColor(R.color.Gradient_right));
            } else {
                textView.setVisibility(View.GONE);
            }
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * HouseType 拼接房源地址
     */
    public static String splicAddress(HouseType bean){
        // The final length check treats an empty builder as nothing appended, so this depends on
        // the builder coming back empty.
        StringBuilder address = Utils.getThreadSafeStringBuilder();
        if (bean != null) {
            // Parts are appended only when non-empty, in fixed order; "A区", "3", "2", "101" and
            // room "B" give "A区3座栋2单元101室-B间".
            if (StringUtil.isNotEmpty(bean.getQuyuCName())) {
                address.append(bean.getQuyuCName());
            }
            if (StringUtil.isNotEmpty(bean.getLouNo())) {
                address.append(bean.getLouNo());
                address.append("座栋");
            }
            if (StringUtil.isNotEmpty(bean.getMen())) {
                address.append(bean.getMen());
                address.append("单元");
            }
            if (StringUtil.isNotEmpty(bean.getFangNo())) {
                address.append(bean.getFangNo());
                address.append("室");
            }
            String roomName = bean.getFangjianName();
            if (StringUtil.isNotEmpty(roomName)) {
                address.append("-");
                address.append(roomName);
                // A room named "公区" gets no "间" suffix, giving "...101室-公区".
                if(!"公区".equals(roomName)){
                    address.append("间");
                }
            }
        }
        // A null bean, or one whose parts are all empty, gives "暂无".
        if (address.length() == 0){
            return "暂无";
        }
        return address.toString();
    }


    /**
     * HouseBean 拼接房源地址
     */
    public static String splicAddress(HouseBean bean){
        StringBuilder address = Utils.getThreadSafeStringBuilder();
        if (bean != null) {
            if (StringUtil.isNotEmpty(bean.getQuyuCName())) {
                address.append(bean.getQuyuCName());
            }
            // Differs from the HouseType overload: it uses "栋" instead of "座栋" and adds a "-"
            // before the room number, so the same fields give "A区3栋2单元-101室-B间".
            if (StringUtil.isNotEmpty(bean.getLouNo())) {
                address.append(bean.getLouNo());
                address.append("栋");
            }
            if (StringUtil.isNotEmpty(bean.getMen())) {
                address.append(bean.getMen());
                address.append("单元");
            }
            if (StringUtil.isNotEmpty(bean.getFangNo())) {
                address.append("-");
                address.append(bean.getFangNo());
                address.append("室");
            }
            String roomName = bean.getFangjianName();
            if (StringUtil.isNotEmpty(roomName)) {
                address.append("-");
                address.append(roomName);
                if(!"公区".equals(roomName)){
                    address.append("间");
                }
            }
        }
        if (address.length() == 0){
            return "暂无";
        }
        return address.toString();
    }

    /**
     * 时间2018/05/09-2019/05/15  分隔符为  /.-   动态修改为指定格式
     * separator   "."     "-"
     */
    public static String splicTime(String startDate,String endDate,String separator){
        // The result stays "" when both dates are empty, and also when only startDate is set,
        // because the output is built only inside the endDate branch.
        String timeDat = "";
        if (StringUtil.isNotEmpty(startDate) || StringUtil.isNotEmpty(endDate)){
            if (StringUtil.isNotEmpty(startDate)){
                // Only the first separator kind found is replaced, checked in the order "/", ".",
                // "-". With separator ".", "2018/05/09" becomes "2018.05.09" but "2018/05-09"
                // becomes "2018.05-09". The separator must be non-null whenever a replacement
                // happens.
                if (startDate.indexOf("/")!=-1) {
                    startDate = startDate.replace("/", separator);
                }else if (startDate.indexOf(".")!=-1) {
                    startDate = startDate.replace(".", separator);
                }else if (startDate.indexOf("-")!=-1) {
                    startDate = startDate.replace("-", separator);
                }
            }
            if (StringUtil.isNotEmpty(endDate)){
                if (endDate.indexOf("/")!=-1) {
                    endDate = endDate.replace("/", separator);
                }else if (endDate.indexOf(".")!=-1) {
                    endDate = endDate.replace(".", separator);
                }else if (endDate.indexOf("-")!=-1) {
                    endDate = endDate.replace("-", separator);
                }
                if (StringUtil.isNotEmpty(startDate)){
                    timeDat = timeDat + startDate;
                }
                // The "-" between the dates is always added, so an empty startDate gives
                // "-2019.05.15", and a separator of "-" gives "2018-05-09-2019-05-15".
                timeDat = timeDat + "-";
                if (StringUtil.isNotEmpty(endDate)){
                    timeDat = timeDat + endDate;
                }
            }
        }
        return timeDat;
    }
}
