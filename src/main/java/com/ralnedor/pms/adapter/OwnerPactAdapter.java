/*
 * Binds owner contracts to rows, showing the spliced address, a signing-kind icon, an audit label,
 * the owner's name and phone, the in-lease status, the lease period, the rent and the payment
 * type. The address, period and status styling are delegated to PactUtils. Display values come
 * from the OwnerPact fields and its dictionary beans.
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
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.StringUtil;

import java.util.List;

public class OwnerPactAdapter extends BaseQuickAdapter<OwnerPact, BaseViewHolder> {
    /**
     * This field hides the base adapter's mContext of the same name. convert passes this one to
     * PactUtils.setInRentStatus.
     */
    private Context mContext;

    public OwnerPactAdapter(Context cxt, String ys, @LayoutRes int layoutResId, @Nullable List<OwnerPact> data) {
        super(layoutResId, data);
        this.mContext = cxt;
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnerPact item) {
        helper.setText(R.id.tv_ipa_address, PactUtils.splicAddress(item.getHouseId()));
        DictionaryBean fangZhu = item.getFangZhu();
        String key = "";
        if (fangZhu != null) {
            key = fangZhu.getKey();
        }
        // The key defaults to "" when fangZhu is null, so the comparisons cannot throw.
        if ("新签".equals(key)) {
            helper.setImageResource(R.id.iv_ipa_icon, R.drawable.new_qian);
        } else if ("续签".equals(key)) {
            helper.setImageResource(R.id.iv_ipa_icon, R.drawable.new_xuqian_pic);
        } else {
            // Resource 0 clears the icon for any other or missing signing kind.
            helper.setImageResource(R.id.iv_ipa_icon, 0);
        }
        // Only statuses "0" and "2" write the label. Any other status leaves its text and
        // background as the recycled row had them.
        if ("0".equals(item.getContractAuditStatus())) {
            helper.setText(R.id.tv_ipa_stateLabel, "待审批");
            helper.setBackgroundRes(R.id.tv_ipa_stateLabel, R.drawable.background_lable_blue);
        } else if ("2".equals(item.getContractAuditStatus())) {
            helper.setText(R.id.tv_ipa_stateLabel, "已审批");
            helper.setBackgroundRes(R.id.tv_ipa_stateLabel, R.drawable.background_textview_green);
        }
        helper.setText(R.id.tv_ipa_name, item.getFangZhuName());
        helper.setText(R.id.tv_ipa_phone, item.getFangZhuPhone());
        TextView flagTv = helper.getView(R.id.tv_ipa_flag);
        PactUtils.setInRentStatus(mContext, flagTv, item.getStatus());
        // Start and end times are joined by PactUtils, with "." passed as the separator argument.
        String time = PactUtils.splicTime(item.getQizuTime(), item.getDaoQiTime(), ".");
        helper.setText(R.id.tv_ipa_time, time);

        if (StringUtil.isNotEmpty(String.valueOf(item.getZuJin()))) {
            helper.setText(R.id.tv_ipa_price, item.getZuJin() + "元/月");
        } else {
            helper.setText(R.id.tv_ipa_price, "");
        }
        // The payment type is shown only when the entry exists and its key is non-empty. Otherwise
        // it is blanked so that the recycled row's text does not remain.
        if (item.getZhifuType() != null && StringUtil.isNotEmpty(item.getZhifuType().getKey())) {
            helper.setText(R.id.tv_ipa_payType, item.getZhifuType().getKey());
        } else {
            helper.setText(R.id.tv_ipa_payType, "");
        }

    }
}
