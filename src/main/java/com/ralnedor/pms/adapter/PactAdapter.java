/*
 * Binds each Pact to one list row through BaseQuickAdapter, whose convert call fills the row's
 * views for a single item. The address and time range come from PactUtils, the deal type chooses
 * an icon, and the audit status sets a label. Rent status is passed to PactUtils and then to
 * SetPactState, together with the row's flag and label views.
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
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.SetPactState;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class PactAdapter extends BaseQuickAdapter<Pact, BaseViewHolder> {

    /**
     * Kept for PactUtils and SetPactState, which both take a Context while styling the status
     * views.
     */
    private Context mContext;

    public PactAdapter(Context context, String houseType, @LayoutRes int layoutResId, @Nullable List<Pact> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Pact item) {
        // 房屋地址
        helper.setText(R.id.tv_ipa_address, PactUtils.splicAddress(item.getHouse()));


        DictionaryBean chengjiaoType = item.getChengjiaoType();
        if (chengjiaoType != null && StringUtil.isNotEmpty(chengjiaoType.getKey())) {
            // Only the keys 新签 and 续签 get an icon. Any other key, and a missing or empty one, sets
            // resource 0, which clears an icon left over on a recycled row.
            switch (chengjiaoType.getKey()) {
                case "新签":
                    helper.setImageResource(R.id.iv_ipa_icon, R.drawable.new_qian);
                    break;
                case "续签":
                    helper.setImageResource(R.id.iv_ipa_icon, R.drawable.new_xuqian_pic);
                    break;
                default:
                    helper.setImageResource(R.id.iv_ipa_icon, 0);
                    break;
            }
        } else {
            helper.setImageResource(R.id.iv_ipa_icon, 0);
        }

        // Audit status "0" shows 待审批 on blue and "2" shows 已审批 on green. Any other value only sets
        // the green background and leaves the label text as it was.
        if("0".equals(item.getContractAuditStatus())){
            helper.setText(R.id.tv_ipa_stateLabel,"待审批");
            helper.setBackgroundRes(R.id.tv_ipa_stateLabel,R.drawable.background_lable_blue);
        }else if("2".equals(item.getContractAuditStatus())){
            helper.setText(R.id.tv_ipa_stateLabel,"已审批");
            helper.setBackgroundRes(R.id.tv_ipa_stateLabel,R.drawable.background_textview_green);
        }else{
            helper.setBackgroundRes(R.id.tv_ipa_stateLabel,R.drawable.background_textview_green);
        }

        helper.setText(R.id.tv_ipa_name, item.getZukeName()); // 租客名
        helper.setText(R.id.tv_ipa_phone, item.getZukePhone());   // 租客电话
        TextView view = helper.getView(R.id.tv_ipa_flag);
        // Rent status is styled here first. SetPactState, built on the next line, is handed this
        // same flag view and the state label afterwards, so whatever it sets on them is applied
        // last.
        PactUtils.setInRentStatus(mContext, view, item.getStatus()); // 出租状态
       //改变状态
        new SetPactState(mContext, (TextView) helper.getView(R.id.tv_ipa_flag), (TextView) helper.getView(R.id.tv_ipa_stateLabel), item, true);
        helper.setText(R.id.tv_ipa_time, PactUtils.splicTime(item.getStartTime(), item.getEndTime(), ".")); // 时间
        if (StringUtil.isNotEmpty(String.valueOf(item.getJiage()))) {
            // Example: a price of 2500 is shown as 2500元/月.
            helper.setText(R.id.tv_ipa_price, item.getJiage() + "元/月");
        } else {
            helper.setText(R.id.tv_ipa_price, "");
        }    // 价格

        DictionaryBean zhifuType = item.getZhifuType();
        // The payment type's key is shown as it is. A null type or an empty key blanks the view,
        // so a recycled row keeps no old text.
        if (zhifuType != null && StringUtil.isNotEmpty(zhifuType.getKey())) {
            helper.setText(R.id.tv_ipa_payType,zhifuType.getKey());
        } else {
            helper.setText(R.id.tv_ipa_payType, "");
        }    // 支付类型

    }
}
