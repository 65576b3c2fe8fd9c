/*
 * Binds tenant contract records to the tenant_contract_item layout for a list. convert fills the
 * address, signing-type badge, tenant name and phone, audit badge, lease term, contract status,
 * rent, payment method and contract kind. It also wires the call button to the tenant's phone.
 * Each field sets both its value and its visibility on every pass, because holders are recycled
 * and would otherwise keep another row's state. The audit badge also depends on the filter stored
 * by setAuditFilter.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.HouseBean;
import com.ralnedor.pms.bean.Pact;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

/**
 * 租客合同列表Item适配器
 */

public class TenantContractAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {
    /**
     * Audit-list filter: only "1" lets the audit badge appear, and any other value, null included,
     * hides it.
     */
    private String auditFilter;

    public TenantContractAdapter(Activity context, @Nullable List<Pact> data) {
        super(R.layout.tenant_contract_item, data);
    }

    /**
     * Stores the filter without rebinding, so rows already on screen keep their old badge until
     * they are bound again.
     */
    public void setAuditFilter(String state) {
        this.auditFilter = state;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Pact item) {

        //房屋地址
        HouseBean houseBean = item.getHouse();
        if (houseBean!=null){
            baseViewHolder.setText(R.id.item_mine_pact, Utils.getHouseAddress(item.getHouse()));
        }else{
            baseViewHolder.setText(R.id.item_mine_pact, "");
        }

        //成交方式类型(新签、续签)
        DictionaryBean chengjiaoType = item.getChengjiaoType();
        // The badge shows only for the keys 新签 and 续签; any other key, or no key at all, hides it.
        if (chengjiaoType!=null&&StringUtil.isNotEmpty(chengjiaoType.getKey())){
            baseViewHolder.setVisible(R.id.zk_ht_r_iv,true);
            if ("新签".equals(chengjiaoType.getKey())) {
                baseViewHolder.setImageResource(R.id.zk_ht_r_iv,R.drawable.new_qian);
            }  else if ("续签".equals(chengjiaoType.getKey())) {
                baseViewHolder.setImageResource(R.id.zk_ht_r_iv,R.drawable.new_xuqian_pic);
            }  else {
                baseViewHolder.setVisible(R.id.zk_ht_r_iv,false);
            }
        }else{
            baseViewHolder.setVisible(R.id.zk_ht_r_iv,false);
        }
        //租客姓名
        if (StringUtil.isNotEmpty(item.getZukeName())) {
            baseViewHolder.setText(R.id.tv_item_ht_name, item.getZukeName());
            baseViewHolder.setVisible(R.id.tv_item_ht_name,true);
        }else{
            baseViewHolder.setVisible(R.id.tv_item_ht_name,false);
        }
        //租客手机号
        if (StringUtil.isNotEmpty(item.getZukePhone())) {
            baseViewHolder.setText(R.id.tv_ht_item_phone, item.getZukePhone());
            baseViewHolder.setVisible(R.id.tv_ht_item_phone,true);
        }else{
            baseViewHolder.setVisible(R.id.tv_ht_item_phone,false);
        }

        TextView view = baseViewHolder.getView(R.id.tv_yi_bohui);
        if (StringUtil.isNotEmpty(auditFilter)){
            if ("1".equals(auditFilter)){
                // With filter "1", audit state "2" reads 已审核, "0" or "1" reads 待审核, and "3" reads
                // 已驳回; an empty or other state hides the badge.
                String state = item.getContractAuditStatus();
                if (StringUtil.isNotEmpty(state)){
                    view.setVisibility(View.VISIBLE);
                    //合同审核状态
                    if ("2".equals(state)){
                        baseViewHolder.setText(R.id.tv_yi_bohui,"已审核");
                        baseViewHolder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
                    }else if ("0".equals(state)||"1".equals(state)){
                        baseViewHolder.setText(R.id.tv_yi_bohui,"待审核");
                        baseViewHolder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_back_blue);
                    }else if ("3".equals(state)){
                        baseViewHolder.setText(R.id.tv_yi_bohui,"已驳回");
                        baseViewHolder.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_round_redtext2);
                    }else {
                        view.setVisibility(View.GONE);
                    }
                }else{
                    view.setVisibility(View.GONE);
                }
            }else if ("0".equals(auditFilter)){
                view.setVisibility(View.GONE);
            }else{
                baseViewHolder.setVisible(R.id.tv_yi_bohui,false);
            }
        }else{
            baseViewHolder.setVisible(R.id.tv_yi_bohui,false);
        }

        //租期
        String timeText = "";
        // Dashes in the dates become slashes. With both dates the text is "start - end", with only
        // one it is that date alone, and with neither the field is cleared.
        if (StringUtil.isNotEmpty(item.getStartTime()) || StringUtil.isNotEmpty(item.getEndTime())) {
            if (StringUtil.isNotEmpty(item.getStartTime())) {
                timeText = item.getStartTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(item.getEndTime())) {
                if (StringUtil.isNotEmpty(timeText)) {
                    timeText += " - " + item.getEndTime().replace("-", "/");
                }else{
                    timeText = item.getEndTime().replace("-", "/");
                }
            }
            baseViewHolder.setText(R.id.tv_imp_time, timeText);
        } else {
            baseViewHolder.setText(R.id.tv_imp_time, "");
        }

        //合同状态
        //settlement 合同为免结算的
        String settleType = item.getIsSettle(); //"0"为免结算
        // "0" marks a contract without settlement, which shows a fixed gray label in place of the
        // status that PactUtils derives from status and signing status.
        if ("0".equals(settleType)) {
            TextView textView = baseViewHolder.getView(R.id.ht_item_flag);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.tuizu_without_settlement_state);
            textView.setTextColor(ColorUtil.getColor(R.color.actionsheet_gray));
        } else {
            TextView textView = baseViewHolder.getView(R.id.ht_item_flag);
            PactUtils.setTenantContractStatus(textView, item.getStatus(), item.getSigningStatus());
        }

        //租金
        if ( StringUtil.isNotEmpty(item.getJiage())) {
            baseViewHolder.setVisible(R.id.tv_imp_price,true);
            baseViewHolder.setText(R.id.tv_imp_price, item.getJiage() + "元/月");
        }else{
            baseViewHolder.setVisible(R.id.tv_imp_price,false);
        }

        //付款方式
        DictionaryBean zhifuType  = item.getZhifuType();
        if (zhifuType!=null&&StringUtil.isNotEmpty(zhifuType.getKey())){
            baseViewHolder.setVisible(R.id.tv_imp_zhiFu, true);
            baseViewHolder.setText(R.id.tv_imp_zhiFu, zhifuType.getKey());
        }else{
            baseViewHolder.setVisible(R.id.tv_imp_zhiFu, false);
        }

        //合同类型
        if (StringUtil.isNotEmpty(item.getIsElectron())) {
            // "1" is shown as an electronic contract and "2" as a paper one; any other value, or
            // none, hides the label.
            if ("1".equals(item.getIsElectron())) {
                baseViewHolder.setText(R.id.tv_imp_httype, "电子合同");
                baseViewHolder.setVisible(R.id.tv_imp_httype,true);
            } else if ("2".equals(item.getIsElectron())) {
                baseViewHolder.setText(R.id.tv_imp_httype, "纸质合同");
                baseViewHolder.setVisible(R.id.tv_imp_httype,true);
            }else{
                baseViewHolder.setVisible(R.id.tv_imp_httype,false);
            }
        }else{
            baseViewHolder.setVisible(R.id.tv_imp_httype,false);
        }

        // Button two is handed to Utils.callPhone with the tenant's phone, which is passed even
        // when empty.
        Utils.callPhone(baseViewHolder.getView(R.id.ll_imp_button_two),item.getZukePhone());
    }
}
