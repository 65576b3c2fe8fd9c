/*
 * Binds each Guest record into one list row, turning its fields into display text with fixed
 * labels and "暂无" placeholders, and driving the visibility of optional views. The adapter keeps a
 * single piece of state, followType, fixed at construction and read on every bind to decide
 * whether the report badge may appear. convert reads the guest's house user once and uses it for
 * the name, the phone text and the call action. Text and visibility are set in both branches of
 * each check because the base adapter reuses view holders, so a value left unset would show data
 * from an earlier row.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.bean.Guest;
import com.ralnedor.pms.bean.GuestHouseUserBean;
import com.ralnedor.pms.utils.ResourceOwnerTenantStatusUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

/**
 * 客源列表适配器
 */
public class GuestAdapter extends BaseQuickAdapter<Guest, BaseViewHolder> {


    //跟进区别
    private String followType = "";

    /**
     * followType is kept for the adapter's whole life; because the check is
     * "2".equals(followType), a null value simply keeps the report badge hidden.
     */
    public GuestAdapter(Activity activity,String followType, @LayoutRes int layoutResId, @Nullable List<Guest> data) {
        super(layoutResId, data);
        this.followType = followType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Guest guest) {

        // The price-state view is hidden on every row this adapter binds.
        helper.setVisible(R.id.tv_ias_priceState, false);
        // The status text and the status background both come from the same getGuNewStatus value
        // through ResourceOwnerTenantStatusUtil, so the label and its colour stay in step.
        helper.setText(R.id.tv_ias_state, ResourceOwnerTenantStatusUtil.chooseTenantState(guest.getGuNewStatus()));
        helper.setBackgroundRes(R.id.rl_ias_state,ResourceOwnerTenantStatusUtil.chooseTenantStateBackground(guest.getGuNewStatus()));

        //客源名称
        GuestHouseUserBean houseUser = guest.getGuHouseUserId();
        // The name is blanked when there is no house user or the nickname is empty; the else
        // branch is needed so a reused row does not keep the previous guest's name.
        if (houseUser != null && StringUtil.isNotEmpty(houseUser.getNickname())) {
            helper.setText(R.id.tv_ias_name, houseUser.getNickname());
        } else {
            helper.setText(R.id.tv_ias_name, "");
        }

        //报备标签
        if (("2").equals(followType) && ("2").equals(guest.getBstatus()) ) {
            // The badge shows only when both followType and the guest's bstatus equal "2";
            // otherwise it is hidden explicitly so a recycled row loses the icon.
            helper.setVisible(R.id.iv_ias_status, true);
            helper.setImageResource(R.id.iv_ias_status, R.drawable.beizhipai);
        } else {
            helper.setVisible(R.id.iv_ias_status, false);
        }

        //跟进人
        helper.setText(R.id.tv_ias_followName, guest.getGuNowCreateName());

        //客源重要程度
        DictionaryBean guImportanceTypeId = guest.getGuImportanceTypeId();
        // A missing importance entry or an empty key still produces the label, followed by the
        // "暂无" placeholder.
        if (guImportanceTypeId != null && StringUtil.isNotEmpty(guImportanceTypeId.getKey())) {
            helper.setText(R.id.tv_ias_cdState, "程度: " + guImportanceTypeId.getKey());
        } else {
            helper.setText(R.id.tv_ias_cdState, "程度: " + "暂无");
        }

        //已跟进次数
        if (StringUtil.isNotEmpty(guest.getFollowCount())) {
            // The count string is inserted exactly as the server gives it; only an empty value
            // falls back to the literal zero text.
            helper.setText(R.id.tv_ias_second, "已跟进" + guest.getFollowCount() + "次");
        } else {
            helper.setText(R.id.tv_ias_second, "已跟进0次");
        }

        //可接受价格
        String guPrice = "暂无";
        // The price is built from whichever bounds are present: min 3000 and max 5000 give "3000 -
        // 5000", min alone gives "3000", max alone gives "5000", and neither leaves "暂无".
        if (StringUtil.isNotEmpty(guest.getGuMinMoney())) {
            guPrice = guest.getGuMinMoney();
        }
        if (StringUtil.isNotEmpty(guest.getGuMaxMoney())) {
            if (StringUtil.isNotEmpty(guest.getGuMinMoney())) {
                guPrice = guPrice + " - " + guest.getGuMaxMoney();
            } else {
                guPrice = guest.getGuMaxMoney();
            }
        }
        helper.setText(R.id.tv_ias_seeTime, "可接受价格: " + guPrice);

        //可接受区域
        StringBuilder guDistributionArr = new StringBuilder("可接受区域: ");
        // Non-empty area parts are joined in city, town, district order with " - " only between
        // present parts, so city and district alone give "city - district", and all three empty
        // give "暂无".
        boolean hasCityName = StringUtil.isNotEmpty(guest.getGuCityName());
        boolean hasTownName = StringUtil.isNotEmpty(guest.getGuTownName());
        boolean hasDistrictName = StringUtil.isNotEmpty(guest.getGuDistrictName());
        if (!hasCityName && !hasTownName && !hasDistrictName) {
            guDistributionArr.append("暂无");
        } else {
            if (hasCityName) {
                guDistributionArr.append(guest.getGuCityName());
            }

            if (hasTownName) {
                if (hasCityName) {
                    guDistributionArr.append(" - ");
                }
                guDistributionArr.append(guest.getGuTownName());
            }
            if (hasDistrictName) {
                if (hasCityName || hasTownName) {
                    guDistributionArr.append(" - ");
                }
                guDistributionArr.append(guest.getGuDistrictName());
            }
        }
        helper.setText(R.id.tv_ias_address, guDistributionArr.toString());

        //备注
        if (StringUtil.isNotEmpty(guest.getGuGuestNote())) {
            helper.setText(R.id.tv_ias_reamk, "备注: " + guest.getGuGuestNote());
        } else {
            helper.setText(R.id.tv_ias_reamk, "备注: " + "暂无");
        }

        //电话跟进
        //电话跟进时间
        if (StringUtil.isNotEmpty(guest.getGuFollowTime())) {
            // Every hyphen in the follow time becomes a dot, so "a-b-c" shows as "a.b.c"; an empty
            // time clears the view.
            helper.setText(R.id.tv_ias_followTime, guest.getGuFollowTime().replace("-", "."));
        } else {
            helper.setText(R.id.tv_ias_followTime, "");
        }
        //电话跟进内容
        helper.setText(R.id.tv_ias_followContent, guest.getGuFollowInfo());
        //电话标签
        if (StringUtil.isNotEmpty(guest.getGuFollowTypeName())) {
            // The follow tag is visible only when a follow type name exists, and its visibility is
            // set in both branches for reused holders.
            helper.setVisible(R.id.tv_ias_followState, true);
            helper.setText(R.id.tv_ias_followState, guest.getGuFollowTypeName());
        } else {
            helper.setVisible(R.id.tv_ias_followState, false);
        }

        //电话
        if (houseUser != null && StringUtil.isNotEmpty(houseUser.getPhone())) {
            // Phone text falls back to empty when the house user or its phone is missing, matching
            // the value handed to the call binding below.
            helper.setText(R.id.tv_ias_phone, houseUser.getPhone());
        } else {
            helper.setText(R.id.tv_ias_phone, "");
        }

        // Without a house user the binding gets an empty phone. The phone is passed on even when empty.
        Utils.callPhone(helper.getView(R.id.iv_ias_callPhone), houseUser != null ? houseUser.getPhone() : "");
    }

    public void onSelected(int position) {

    }
}
