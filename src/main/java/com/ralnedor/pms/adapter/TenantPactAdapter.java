/*
 * Binds each Pact to a tenant_contract_item row in the tenant contract list. Every bind first
 * resets the type icon and the audit badge to hidden. It then shows the signing type icon, the
 * tenant name and phone, and an audit badge only when auditFilter is "1". It also shows the lease
 * period, a settlement or contract status flag, the price, the pay type and paper or electronic
 * contract type. Finally it binds the row's call button to the tenant phone.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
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

public class TenantPactAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {

    /**
     * Only the value "1" turns on the audit badge. Any other value, including null, keeps the
     * badge hidden.
     */
    private String auditFilter;

    public TenantPactAdapter(Context context, @Nullable List<Pact> data) {
        // The layout is fixed, and the context argument is not stored.
        super(R.layout.tenant_contract_item, data);
    }

    /**
     * Affects only rows bound afterwards. Visible rows change when the adapter is refreshed.
     */
    public void setAuditFilter(String auditFilter) {
        this.auditFilter = auditFilter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Pact item) {

        HouseBean houseBean = item.getHouse();
        if (houseBean != null) {
            helper.setText(R.id.item_mine_pact, Utils.getHouseAddress(item.getHouse()));//房屋地址
        } else {
            helper.setText(R.id.item_mine_pact, "");//房屋地址
        }

        // Hidden first, so only a recognised 新签 or 续签 type makes the icon visible on a recycled
        // row.
        helper.setVisible(R.id.zk_ht_r_iv, false);
        DictionaryBean chengjiaoType = item.getChengjiaoType();
        if (chengjiaoType != null && StringUtil.isNotEmpty(chengjiaoType.getKey())) {
            if ("新签".equals(chengjiaoType.getKey())) {
                helper.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_qian);
                helper.setVisible(R.id.zk_ht_r_iv, true);
            } else if ("续签".equals(chengjiaoType.getKey())) {
                helper.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_xuqian_pic);
                helper.setVisible(R.id.zk_ht_r_iv, true);
            } else {
                helper.setVisible(R.id.zk_ht_r_iv, false);
            }

        } else {
            helper.setVisible(R.id.zk_ht_r_iv, false);
        }

        if (StringUtil.isNotEmpty(item.getZukeName())) {
            helper.setText(R.id.tv_item_ht_name, item.getZukeName());
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the name's space in the layout, so the other fields do not shift
            // when it is empty. The phone uses the same rule.
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.INVISIBLE);
        }

        if (StringUtil.isNotEmpty(item.getZukePhone())) {
            helper.setText(R.id.tv_ht_item_phone, item.getZukePhone());
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.INVISIBLE);
        }

        TextView tv_yi_bohui = helper.getView(R.id.tv_yi_bohui);
        // The badge starts hidden on every bind, so a row that earlier showed it loses it when the
        // filter is off or the status is empty.
        tv_yi_bohui.setVisibility(View.GONE);

        if (StringUtil.isNotEmpty(auditFilter) && "1".equals(auditFilter)) {
            String contractAuditStatus = item.getContractAuditStatus();
            if (StringUtil.isNotEmpty(contractAuditStatus)) {
                tv_yi_bohui.setVisibility(View.VISIBLE);
                // "2" shows 已审核 on green, "0" or "1" shows 待审核 on blue, and "3" shows 已驳回 on red.
                // Any other non-empty code hides the badge again.
                if ("2".equals(contractAuditStatus)) {
                    helper.setText(R.id.tv_yi_bohui, "已审核");
                    helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
                } else if ("0".equals(contractAuditStatus) || "1".equals(contractAuditStatus)) {
                    helper.setText(R.id.tv_yi_bohui, "待审核");
                    helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_back_blue);
                } else if ("3".equals(contractAuditStatus)) {
                    helper.setText(R.id.tv_yi_bohui, "已驳回");
                    helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_round_redtext2);
                } else {
                    tv_yi_bohui.setVisibility(View.GONE);
                }

            }

        }

        if (StringUtil.isNotEmpty(item.getStartTime()) || StringUtil.isNotEmpty(item.getEndTime())) {
            // Dashes become slashes in each date. With both dates present, start and end are
            // joined by " - ". With only one, that date is shown alone. With neither, the field is
            // cleared.
            String timeText = "";
            if (StringUtil.isNotEmpty(item.getStartTime())) {
                timeText = item.getStartTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(item.getEndTime())) {
                if (StringUtil.isNotEmpty(timeText)) {
                    timeText = timeText + " - " + item.getEndTime().replace("-", "/");
                } else {
                    timeText = item.getEndTime().replace("-", "/");
                }
            }
            helper.setText(R.id.tv_imp_time, timeText);
        } else {
            helper.setText(R.id.tv_imp_time, "");
        }
        // An unsettled contract, IsSettle "0", always shows the fixed unsettled text in
        // actionsheet_gray. Otherwise the flag text and colour come from PactUtils, using the
        // contract and signing status.
        if ("0".equals(item.getIsSettle())) {
            TextView flagView = helper.getView(R.id.ht_item_flag);
            flagView.setVisibility(View.VISIBLE);
            flagView.setText(R.string.tuizu_without_settlement_state);
            flagView.setTextColor(ColorUtil.getColor(R.color.actionsheet_gray));
        } else {
            //设置租约状态 并且修改对应的提示颜色
            PactUtils.setTenantContractStatus(helper.getView(R.id.ht_item_flag), item.getStatus(), item.getSigningStatus());
        }

        if (StringUtil.isNotEmpty(item.getJiage())) {
            // A price of "1500" becomes "1500元/月". An empty price hides the view instead of
            // clearing its text.
            helper.setText(R.id.tv_imp_price, item.getJiage() + "元/月");
            helper.setVisible(R.id.tv_imp_price, true);
        } else {
            helper.setVisible(R.id.tv_imp_price, false);
        }

        DictionaryBean zhifuType = item.getZhifuType();
        if (zhifuType != null && StringUtil.isNotEmpty(zhifuType.getKey())) {
            helper.setText(R.id.tv_imp_zhiFu, zhifuType.getKey());
            helper.setVisible(R.id.tv_imp_zhiFu, true);
        } else {
            helper.setVisible(R.id.tv_imp_zhiFu, false);
        }

        String isElectron = item.getIsElectron();
        // "1" shows 电子合同 and "2" shows 纸质合同. Empty or any other value hides the contract type
        // view.
        if (StringUtil.isNotEmpty(isElectron)) {
            if ("1".equals(isElectron)) {
                helper.setText(R.id.tv_imp_httype, "电子合同");
                helper.setVisible(R.id.tv_imp_httype, true);
            } else if ("2".equals(isElectron)) {
                helper.setText(R.id.tv_imp_httype, "纸质合同");
                helper.setVisible(R.id.tv_imp_httype, true);
            } else {
                helper.setVisible(R.id.tv_imp_httype, false);
            }

        } else {
            helper.setVisible(R.id.tv_imp_httype, false);
        }
        //合同快捷拨打电话
        Utils.callPhone(helper.getView(R.id.ll_imp_button_two), item.getZukePhone());
    }
}
