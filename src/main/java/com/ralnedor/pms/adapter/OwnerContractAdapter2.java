/*
 * Binds each owner contract to a row. The row shows the address, a new-sign or renewal badge, a
 * workflow audit label, the owner's name and phone, a rental status tag, the lease period, the
 * rent and the payment type, and the call button is tied to the owner's phone. Each view is set in
 * every branch so recycled rows do not keep the previous contract's state.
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
import com.ralnedor.pms.bean.OwnerContract;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class OwnerContractAdapter2 extends BaseQuickAdapter<OwnerContract, BaseViewHolder> {
    public OwnerContractAdapter2(Context context, @Nullable List<OwnerContract> data) {
        super(R.layout.owner_contract_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerContract item) {
        // A null house id clears the address text instead of leaving it from an earlier row.
        if (item.getHouseId()!=null){
            helper.setText(R.id.item_mine_pact, Utils.getHouseAddress(item.getHouseId()));
        }else {
            helper.setText(R.id.item_mine_pact, "");
        }
        // key starts empty, so a null FangZhu dictionary falls through to the branch that hides
        // the badge.
        String key = "";
        DictionaryBean fangZhu = item.getFangZhu();
        if (fangZhu != null) {
            key = fangZhu.getKey();
        }
        // The badge is chosen by exact key match: 新签 shows new_qian, 续签 shows new_xuqian_pic, and
        // any other key hides the badge.
        if ("新签".equals(key)) {
            helper.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_qian);
            helper.setVisible(R.id.zk_ht_r_iv, true);
        } else if ("续签".equals(key)) {
            helper.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_xuqian_pic);
            helper.setVisible(R.id.zk_ht_r_iv, true);
        }else {
            helper.setVisible(R.id.zk_ht_r_iv, false);
        }

        TextView tvyibohui = (TextView) helper.getView(R.id.tv_yi_bohui);
        // The audit label shows only when IsWorkflowOpened is exactly "1". An empty value or any
        // other value hides it with GONE, so it takes no space.
        if(StringUtil.isNotEmpty(item.getIsWorkflowOpened())) {

            if ("1".equals(item.getIsWorkflowOpened())){
                tvyibohui.setVisibility(View.VISIBLE);
                // A null audit status becomes "" because a switch on a null String throws a
                // NullPointerException.
                String auditStatus= item.getContractAuditStatus() == null ? "" : item.getContractAuditStatus();
                // auditCode stays -1 for any status other than "0" to "3", and then no case in the
                // next switch runs.
                int auditCode = -1;
                switch (auditStatus) {
                    case "0":
                        auditCode = 0;
                        break;
                    case "1":
                        auditCode = 1;
                        break;
                    case "2":
                        auditCode = 2;
                        break;
                    case "3":
                        auditCode = 3;
                        break;
                }
                // Codes 0 and 1 both show 待审核 on the blue background, 2 shows 已审核 on green, and 3
                // shows 已驳回 on the red background. For -1 neither the text nor the background is
                // set here, while the label stays visible.
                switch (auditCode) {
                    case 0:
                        helper.setText(R.id.tv_yi_bohui, "待审核");
                        helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_lable_blue);
                        break;
                    case 1:
                        helper.setText(R.id.tv_yi_bohui, "待审核");
                        helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_lable_blue);
                        break;
                    case 2:
                        helper.setText(R.id.tv_yi_bohui, "已审核");
                        helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_textview_green);
                        break;
                    case 3:
                        helper.setText(R.id.tv_yi_bohui, "已驳回");
                        helper.setBackgroundRes(R.id.tv_yi_bohui, R.drawable.background_round_redtext2);
                        break;
                }

            }else {
                tvyibohui.setVisibility(View.GONE);
            }

        }else {
            tvyibohui.setVisibility(View.GONE);
        }
        // 添加伙约人姓名
        if (StringUtil.isNotEmpty(item.getFangZhuName())) {
            helper.setText(R.id.tv_item_ht_name, item.getFangZhuName());
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.INVISIBLE);
        }
        // 添加伙约人手机号
        if (StringUtil.isNotEmpty(item.getFangZhuPhone())) {
            helper.setText(R.id.tv_ht_item_phone, item.getFangZhuPhone());
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.INVISIBLE);
        }

        // 添加合约标签 （ 续约，已作废，违约 等等）
        helper.setVisible(R.id.ht_item_flag, true);

        // Status codes are grouped: 0 and 17 show 租期中 in green, 1 and 16 show 已退房 in gray, 2 and
        // 13 show 已违约, and 21 shows 已作废, both in the focus_circle_bg color. Any other code hides
        // the tag that was made visible just above.
        int status = item.getStatus();
        switch (status) {
            case 0:
            case 17:

                helper.setText(R.id.ht_item_flag, "租期中");
                helper.setTextColor(R.id.ht_item_flag, ColorUtil.getColor(R.color.green_style));
                break;
            case 16:
            case 1:
                helper.setTextColor(R.id.ht_item_flag, ColorUtil.getColor(R.color.actionsheet_gray));
                helper.setText(R.id.ht_item_flag, "已退房");
                break;
            case 13:
            case 2:

                helper.setTextColor(R.id.ht_item_flag, ColorUtil.getColor(R.color.focus_circle_bg));
                helper.setText(R.id.ht_item_flag, "已违约");
                break;

            case 21:
                helper.setTextColor(R.id.ht_item_flag, ColorUtil.getColor(R.color.focus_circle_bg));
                helper.setText(R.id.ht_item_flag, "已作废");
                break;
            default:
                helper.setVisible(R.id.ht_item_flag, false);
                break;
        }
        // 添加合约时间
        if (StringUtil.isNotEmpty(item.getQizuTime()) && StringUtil.isNotEmpty(item.getDaoQiTime())) {
            // Both dates must be non-empty. Each comma in them becomes a slash, and the two are
            // joined with "--".
            helper.setText(R.id.tv_imp_time, item.getQizuTime().replace(",","/") + "--" + item.getDaoQiTime().replace(",","/"));
            helper.setVisible(R.id.tv_imp_time, true);
        } else {
            helper.setVisible(R.id.tv_imp_time, false);
        }
        // 添加租金
        if (StringUtil.isNotEmpty(String.valueOf(item.getZuJin()))) {
            // The rent value is concatenated with 元／月 on every bind.
            helper.setText(R.id.tv_imp_price, item.getZuJin() + "元／月");
            helper.setVisible(R.id.tv_imp_price, true);
        } else {
            helper.setVisible(R.id.tv_imp_price, false);
        }
        // 添加支付类型
        if (item.getZhifuType() != null) {
            // The payment type shows the key of the ZhifuType dictionary and is hidden when that
            // object is null.
            helper.setText(R.id.tv_imp_zhiFu, item.getZhifuType().getKey());
            helper.setVisible(R.id.tv_imp_zhiFu, true);
        } else {
            helper.setVisible(R.id.tv_imp_zhiFu, false);
        }
        // The call button view and the owner's phone are passed to Utils.callPhone on every bind,
        // including when the phone was empty above.
        Utils.callPhone(helper.getView(R.id.ll_imp_button_two), item.getFangZhuPhone());
    }
}
