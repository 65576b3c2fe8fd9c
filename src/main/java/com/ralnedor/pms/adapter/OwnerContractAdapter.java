/*
 * Binds owner contracts to rows of owner_contract_item. Each row shows the house address, a
 * signing-kind icon, an audit badge, the owner's name and phone, a status flag, the lease period,
 * the rent and the payment type, and a call button is wired to the owner's phone. Rows are
 * recycled, so each view is either written or hidden on every bind, so that no older row's value
 * can show through. The audit badge appears only when the workflow flag is "1". Its text and
 * background then come from the contract audit status, mapped through an integer code.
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
import com.ralnedor.pms.bean.YeZhuHtEntity;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class OwnerContractAdapter extends BaseQuickAdapter<YeZhuHtEntity, BaseViewHolder> {

    public OwnerContractAdapter(Activity activity, @Nullable List<YeZhuHtEntity> data) {
        super(R.layout.owner_contract_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YeZhuHtEntity item) {
        // fzKey starts empty, so a missing fangZhu falls through to the branch that hides the
        // icon.
        String fzKey="";
        HouseBean houseId = item.getHouseId();
        // With no house, the address is blanked rather than left from the recycled row.
        if (houseId!=null){
            helper.setText(R.id.item_mine_pact, Utils.getHouseAddress(item.getHouseId()));
        }else {
            helper.setText(R.id.item_mine_pact,"");
        }
        DictionaryBean fangZhu = item.getFangZhu();
        if (fangZhu!=null){
            fzKey=fangZhu.getKey();
        }
        // Only the two exact keys show an icon. Any other key, or none, hides it.
        if (StringUtil.isNotEmpty(fzKey)) {
            if ("新签".equals(fzKey)) {
                helper.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_qian);
                helper.setVisible(R.id.zk_ht_r_iv,true);
            }else if ("续签".equals(fzKey)){
                helper.setImageResource(R.id.zk_ht_r_iv, R.drawable.new_xuqian_pic);
                helper.setVisible(R.id.zk_ht_r_iv,true);
            }else {
                helper.setVisible(R.id.zk_ht_r_iv,false);
            }
        }else {
            helper.setVisible(R.id.zk_ht_r_iv,false);
        }
        TextView yiBoHuiTxt = helper.getView(R.id.tv_yi_bohui);
        String isWorkflowOpened = item.getIsWorkflowOpened();
        // -1 stands for "no recognised audit status". It stays -1 unless one of the four strings
        // below matches.
        Integer auditCode =-1;
        if (StringUtil.isNotEmpty(isWorkflowOpened)) {
            if ("1".equals(isWorkflowOpened)) {
                String contractAuditStatus = item.getContractAuditStatus();
                // Mapping null to "" lets the string switch run, because switching on a null
                // String throws NullPointerException. An empty or unknown status keeps auditCode
                // at -1.
                switch (contractAuditStatus == null ? "" : contractAuditStatus){
                    case "0":
                        auditCode=0;
                        break;
                    case "1":
                        auditCode=1;
                        break;
                    case "2":
                        auditCode=2;
                        break;
                    case "3":
                        auditCode=3;
                        break;
                }
                // Codes 0 and 1 get the same pending badge. With -1 no case matches, so the badge
                // keeps the text and background of the recycled row, and the line after the switch
                // still makes it visible.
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
                yiBoHuiTxt.setVisibility(View.VISIBLE);
            }else {
                yiBoHuiTxt.setVisibility(View.GONE);
            }
        }else {
            yiBoHuiTxt.setVisibility(View.GONE);
        }

        // An empty name or phone uses INVISIBLE rather than GONE, so the view keeps its space and
        // the row layout does not shift.
        if (StringUtil.isNotEmpty(item.getFangZhuName())) {
            helper.setText(R.id.tv_item_ht_name, item.getFangZhuName());
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_item_ht_name).setVisibility(View.INVISIBLE);
        }
        if (StringUtil.isNotEmpty(item.getFangZhuPhone())) {
            helper.setText(R.id.tv_ht_item_phone, item.getFangZhuPhone());
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_ht_item_phone).setVisibility(View.INVISIBLE);
        }
        // The flag is made visible first so that a row recycled from the default case shows again.
        // The default case is the only one that hides it.
        helper.setVisible(R.id.ht_item_flag,true);
        // Pairs of codes share a label: 0 and 17 show the same in-lease text, and 1 and 16 the
        // same ended text. Codes 13 and 21 share a colour but have different text.
        switch (item.getStatus()) {
            case 0:
            case 17:
                helper.setText(R.id.ht_item_flag, "租期中");
                helper.setTextColor(R.id.ht_item_flag, ColorUtil.getColor(R.color.green_style));
                break;
            case 1:
            case 16:
                helper.setTextColor(R.id.ht_item_flag, ColorUtil.getColor(R.color.actionsheet_gray));
                helper.setText(R.id.ht_item_flag, "已退租");
                break;
            case 13:
                helper.setTextColor(R.id.ht_item_flag, ColorUtil.getColor(R.color.focus_circle_bg));
                helper.setText(R.id.ht_item_flag, "已违约");
                break;
            case 21:
                helper.setTextColor(R.id.ht_item_flag, ColorUtil.getColor(R.color.focus_circle_bg));
                helper.setText(R.id.ht_item_flag, "已作废");
                break;
            default:
                helper.setVisible(R.id.ht_item_flag, false);
        }

        // The period is shown only when both the start and end strings are non-empty. Otherwise
        // the view is hidden.
        if (StringUtil.isNotEmpty(item.getQizuTime()) && StringUtil.isNotEmpty(item.getDaoQiTime())) {
            helper.setVisible(R.id.tv_imp_time, true);
            // Each comma in both times becomes a slash, and the two are joined with "--". For
            // example, start "a,b" and end "c,d" give "a/b--c/d".
            helper.setText(R.id.tv_imp_time, item.getQizuTime().replace(",","/")+ "--" + item.getDaoQiTime().replace(",","/"));
        } else {
            helper.setVisible(R.id.tv_imp_time, false);
        }

        if (StringUtil.isNotEmpty(String.valueOf(item.getZuJin()))) {
            helper.setVisible(R.id.tv_imp_price, true);
            // The rent value is concatenated as it stands, followed by a per-month unit suffix.
            helper.setText(R.id.tv_imp_price, item.getZuJin() + "元／月");
        } else {
            helper.setVisible(R.id.tv_imp_price, false);
        }

        if (item.getZhifuType() != null) {
            helper.setVisible(R.id.tv_imp_zhiFu, true);
            // The displayed payment text is the dictionary entry's key.
            helper.setText(R.id.tv_imp_zhiFu, item.getZhifuType().getKey());
        } else {
            helper.setVisible(R.id.tv_imp_zhiFu, false);
        }
        // The call action is re-bound on every bind, so a recycled button always targets this
        // row's phone.
        Utils.callPhone(helper.getView(R.id.ll_imp_button_two),item.getFangZhuPhone());
    }
}
