/*
 * Binds each Pact to a contract list row. The row shows the address and tenant details, a
 * signing-type icon, and the audit and in-rent status drawn through PactUtils. It also shows the
 * lease period, the monthly price, the pay type and the first workflow task's remark. Each field
 * is set or cleared on every bind, so recycled rows do not keep stale values.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.bean.WorkFlow;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class PactListAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {

    /**
     * Kept only because PactUtils.setInRentStatus needs a Context.
     */
    private Context context;

    public void setSelectedPosition(int selectedPosition) {
    }

    public PactListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<Pact> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pact item) {
        //地址
        helper.setText(R.id.tv_iop_adress, PactUtils.splicAddress(item.getHouse()));

        //成交类型
        DictionaryBean chengjiaoType = item.getChengjiaoType();
        // 新签 and 续签 each get their own drawable. Resource 0 clears the image for any other key or
        // a missing type.
        if (chengjiaoType != null && StringUtil.isNotEmpty(chengjiaoType.getKey())) {
            if ("新签".equals(chengjiaoType.getKey())) {
                helper.setImageResource(R.id.iv_iop_icon, R.drawable.new_qian);
            } else if ("续签".equals(chengjiaoType.getKey())) {
                helper.setImageResource(R.id.iv_iop_icon, R.drawable.new_xuqian_pic);
            } else {
                helper.setImageResource(R.id.iv_iop_icon, 0);
            }
        } else {
            helper.setImageResource(R.id.iv_iop_icon, 0);
        }

        //审核状态
        TextView tv_iop_bohui = helper.getView(R.id.tv_iop_bohui);
        // The badge text and style are decided in PactUtils, from the audit status and whether the
        // workflow is enabled.
        PactUtils.setAuditStatus(tv_iop_bohui, item.getContractAuditStatus(), item.getIsWorkflowOpened());

        //租客信息
        helper.setText(R.id.tv_iop_name, item.getZukeName());
        helper.setText(R.id.tv_iop_phone, item.getZukePhone());
        TextView tv_iop_flag = helper.getView(R.id.tv_iop_flag);
        PactUtils.setInRentStatus(context, tv_iop_flag, item.getStatus());


        //租期
        helper.setText(R.id.tv_iop_time, PactUtils.splicTime(item.getStartTime(), item.getEndTime(), "."));

        if (StringUtil.isNotEmpty(item.getJiage())) {
            // A price of "1500" is shown as "1500元/月". An empty price clears the field.
            helper.setText(R.id.tv_iop_price, item.getJiage() + "元/月");
        } else {
            helper.setText(R.id.tv_iop_price, "");
        }

        DictionaryBean zhifuType = item.getZhifuType();
        if (zhifuType != null && StringUtil.isNotEmpty(zhifuType.getKey())) {
            helper.setText(R.id.tv_iop_payType, zhifuType.getKey());
        } else {
            helper.setText(R.id.tv_iop_payType, "");
        }

        List<WorkFlow> workFlowTaskFormList = item.getWorkFlowTaskFormList();
        // Only the first task's remark is shown. A null or empty list, or a blank remark, clears
        // the field.
        if (workFlowTaskFormList != null && workFlowTaskFormList.size() > 0 && StringUtil.isNotEmpty(workFlowTaskFormList.get(0).getRemark())) {
            helper.setText(R.id.tv_iop_remark, workFlowTaskFormList.get(0).getRemark());
        } else {
            helper.setText(R.id.tv_iop_remark, "");
        }

    }
}
