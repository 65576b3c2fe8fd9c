/*
 * Binds each owner pact to a row and hands most formatting to PactUtils: the address, the lease
 * period and the audit and rental status labels come from there. This class itself picks the sign
 * badge, the rent, the payment type and the first workflow remark. The Context given to the
 * constructor is kept and passed to PactUtils.setInRentStatus. Every view gets a value in each
 * branch, so recycled rows are reset.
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
import com.ralnedor.pms.bean.OwnerPact;
import com.ralnedor.pms.bean.WorkFlow;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class OwnerPactAdapter2 extends BaseQuickAdapter<OwnerPact, BaseViewHolder> {
    private Context context;

    public OwnerPactAdapter2(Context context, @LayoutRes int layoutResId, @Nullable List<OwnerPact> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setDisplayType(int type){
    }
    @Override
    protected void convert(BaseViewHolder helper, OwnerPact item) {
        helper.setText(R.id.tv_iop_adress, PactUtils.splicAddress(item.getHouseId()));
        DictionaryBean fangZhu = item.getFangZhu();
        // Only an exact 新签 or 续签 key shows a badge. A null dictionary, an empty key or any other
        // key sets image resource 0 to clear the icon.
        if (fangZhu != null && StringUtil.isNotEmpty(fangZhu.getKey())) {
            if ("新签".equals(fangZhu.getKey())) {
                helper.setImageResource(R.id.iv_iop_icon, R.drawable.new_qian);
            } else if ("续签".equals(fangZhu.getKey())) {
                helper.setImageResource(R.id.iv_iop_icon,R.drawable.new_xuqian_pic);
            } else {
                helper.setImageResource(R.id.iv_iop_icon, 0);
            }
        } else {
            helper.setImageResource(R.id.iv_iop_icon, 0);
        }
        TextView tv_iop_bohui = (TextView) helper.getView(R.id.tv_iop_bohui);
        PactUtils.setAuditStatus(tv_iop_bohui, item.getContractAuditStatus(), item.getIsWorkflowOpened());
        helper.setText(R.id.tv_iop_name, item.getFangZhuName());
        helper.setText(R.id.tv_iop_phone, item.getFangZhuPhone());
        // The lease period comes from PactUtils.splicTime, with "." passed as its third argument.
        helper.setText(R.id.tv_iop_time, PactUtils.splicTime(item.getQizuTime(), item.getDaoQiTime(), "."));
        TextView tv_flag = (TextView) helper.getView(R.id.tv_iop_flag);
        PactUtils.setInRentStatus(context, tv_flag, item.getStatus());
        if (StringUtil.isNotEmpty(String.valueOf(item.getZuJin()))) {
            helper.setText(R.id.tv_iop_price, item.getZuJin() + "元/月");
        } else {
            helper.setText(R.id.tv_iop_price,"");
        }
        DictionaryBean zhifuType = item.getZhifuType();
        if (zhifuType != null && StringUtil.isNotEmpty(zhifuType.getKey())) {
            helper.setText(R.id.tv_iop_payType, zhifuType.getKey());
        } else {
            helper.setText(R.id.tv_iop_payType,"");
        }
        List<WorkFlow> workFlowTaskFormList = item.getWorkFlowTaskFormList();
        // Only the first workflow entry's remark is shown. A null or empty list, or an empty
        // remark, clears the text.
        if (workFlowTaskFormList != null && workFlowTaskFormList.size() > 0 && StringUtil.isNotEmpty(workFlowTaskFormList.get(0).getRemark())){
            helper.setText(R.id.tv_iop_remark, workFlowTaskFormList.get(0).getRemark());
        }else {
            helper.setText(R.id.tv_iop_remark,"");
        }
    }
}
