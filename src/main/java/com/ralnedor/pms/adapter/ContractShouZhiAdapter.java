/*
 * Binds contract bill rows, each marked as income or expense, and wires a confirm-collection
 * button on each row. initHolder gives a holder's button a click listener, and convert stores the
 * bound ShouZhi as that button's tag on every bind, so at click time the listener reads the bill
 * the row currently shows. The button is shown only on income rows with indent type "1", and only
 * when the permission checked in the constructor was granted. A click opens ReservePaymentActivity
 * with the bill's id, address, fee type and unpaid amount, unless the host activity's contract is
 * electronic and unsigned, which shows a toast instead.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.PactInfo;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.ReservePaymentActivity;
import com.ralnedor.pms.ui.activity.TenantContractDetailsActivity;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;

import java.util.List;

/**
 * 账单界面
 */

public class ContractShouZhiAdapter extends AbstractBindAdapter<ShouZhi, BaseViewHolder> {
    private Context context;
    /**
     * Set once in the constructor, so every row shares that one permission result until a new
     * adapter is built.
     */
    private boolean canConfirm = false;
    /**
     * Only the four-argument constructor sets this, while the three-argument one leaves it false,
     * so dates are labelled as collection dates.
     */
    private boolean isPayment;//为true时显示付款日期

    /**
     * @param context
     * @param layoutResId 布局
     * @param data        数据源
     */
    public ContractShouZhiAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ShouZhi> data) {
        super(layoutResId, data);
        this.context = context;
        canConfirm = PermissionManager.instance().judgeHasPermission("fq_cw_fwsz_skqr");
    }

    /**
     * @param context
     * @param layoutResId 布局
     * @param data        数据源
     */
    public ContractShouZhiAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ShouZhi> data, boolean isPayment) {
        super(layoutResId, data);
        this.context = context;
        this.isPayment = isPayment;
        canConfirm = PermissionManager.instance().judgeHasPermission("fq_cw_fwsz_skqr");
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder holder, final int viewType) {
        // The button is optional in the layout; with no button, no listener is attached, and
        // convert skips the button work in the same way.
        final View confirmBtn = holder.getView(R.id.btn_qrcode);
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof TenantContractDetailsActivity) {
                        TenantContractDetailsActivity details = (TenantContractDetailsActivity) context;
                        PactInfo pact = details.getPactInfo();
                        // Collection is blocked only when the host is
                        // TenantContractDetailsActivity and its contract has both signing status
                        // "1" and electronic flag "1". A null contract, any other combination or a
                        // different host goes on to the payment screen.
                        if (pact != null && "1".equals(pact.getSigningStatus())) {
                            if ("1".equals(pact.getIsElectron())) {
                                ToastUtil.showToast("电子合同尚未签约，暂不可收款");
                                return;
                            }
                        }
                    }
                    // convert rewrites this tag on each bind, so the click acts on the bill now
                    // shown in the row, not the one present when the listener was attached.
                    ShouZhi shouzhi = (ShouZhi) v.getTag(R.id.list_data_item);
                    // A bill with an empty id opens nothing, and the click then has no effect.
                    if (StringUtil.isNotEmpty(shouzhi.getId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tbsId", shouzhi.getId());
                        bundle.putString("address", shouzhi.getFullAddress());
                        bundle.putString("type", shouzhi.getTypeId().getKey());
                        bundle.putString("money", shouzhi.getUnpaidMoney());
                        Intent intent = new Intent(context, ReservePaymentActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouZhi item) {
        // Reset on every bind because a reused row may still show the button from an earlier item.
        // INVISIBLE keeps its space in the layout, and only the income branch below makes it
        // visible again.
        View confirmBtn = helper.getView(R.id.btn_qrcode);
        if (confirmBtn != null) {
            confirmBtn.setVisibility(View.INVISIBLE);
        }
        String indentType = item.getIndentType();
        String type = item.getType();
        // Type "1" draws an income badge and type "2" an expense badge. In each case indent type
        // "1" selects the alternate label image.
        if (StringUtil.isNotEmpty(type)) {//1 收入 2 支出
            if ("1".equals(type)) {
                helper.setText(R.id.tv_pis_sz_state, "收入");//收入or支出
                helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_blue);
                if ("1".equals(indentType)) {
                    helper.setImageResource(R.id.iv_pis_stateLabel, R.drawable.isz_ws);
                    if (confirmBtn != null) {
                        if (canConfirm) {
                            confirmBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    helper.setImageResource(R.id.iv_pis_stateLabel, R.drawable.isz_ys);
                }
            } else if ("2".equals(type)) {
                helper.setText(R.id.tv_pis_sz_state, "支出"); //收入/支出
                helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_round_red3);    //背景颜色
                if ("1".equals(item.getIndentType())) {
                    helper.setImageResource(R.id.iv_pis_stateLabel, R.drawable.isz_wz);
                } else {
                    helper.setImageResource(R.id.iv_pis_stateLabel, R.drawable.isz_yz);
                }
            }
        } else {
            // With no type, the badge is hidden and the label image is cleared by passing resource
            // id 0.
            helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_round_white);
            helper.setVisible(R.id.tv_pis_sz_state, false);
            helper.setImageResource(R.id.iv_pis_stateLabel, 0);
        }
        if (StringUtil.isNotEmpty(item.getDesc())) {
            helper.setText(R.id.tv_pis_note, "描述: " + item.getDesc());
        } else {
            helper.setText(R.id.tv_pis_note, "描述: ");
        }
        // getTypeId() is dereferenced with no null check here and in the click handler, so each
        // bill must carry a fee type object.
        if (StringUtil.isNotEmpty(item.getTypeId().getKey())) {
            helper.setText(R.id.tv_ipi_zujname, item.getTypeId().getKey() + ": ");
        } else {
            helper.setText(R.id.tv_ipi_zujname, "");
        }
        if (StringUtil.isNotEmpty(item.getMoney())) {
            helper.setText(R.id.tv_pis_price, StringUtil.formatMoneyString(item.getMoney()) + "元");
        } else {
            helper.setText(R.id.tv_pis_price, "");
        }

        // The collected amount is shown only for indent type "1" and only when it is above zero;
        // for example, a practical amount of 0 leaves the field empty.
        if ("1".equals(indentType)) {
            float realAmt = item.getPracticalMoneyFloat();
            if (realAmt > 0) {
                helper.setText(R.id.tv_practical_money, "(已收" + StringUtil.formatMoneyString(realAmt) + "元)");
            } else {
                helper.setText(R.id.tv_practical_money, "");
            }
        } else {
            helper.setText(R.id.tv_practical_money, "");
        }

        if (StringUtil.isNotEmpty(item.getUsedDeposit())) {
            helper.setText(R.id.tv_pis_dikou, "(抵扣" + item.getUsedDeposit() + "元)");
        } else {
            helper.setText(R.id.tv_pis_dikou, "");
        }

        if (StringUtil.isNotEmpty(item.getPredictTime())) {
            if (isPayment) {
                helper.setText(R.id.tv_pis_sk_time, "付款日期: " + item.getPredictTime());  //付款日期
            } else {
                helper.setText(R.id.tv_pis_sk_time, "收款日期: " + item.getPredictTime());//收款日期
            }
        } else {
            helper.setText(R.id.tv_pis_sk_time, "");
        }
        // Builds the period from whichever ends exist and turns each dash into a slash. The " - "
        // separator is added only after a begin part, so a bill with only an end shows just the
        // end.
        if (StringUtil.isNotEmpty(item.getBeginTime()) || StringUtil.isNotEmpty(item.getEndTime())) {
            String time = "";
            if (StringUtil.isNotEmpty(item.getBeginTime())) {
                time = item.getBeginTime().replace("-", "/");
            }
            if (StringUtil.isNotEmpty(item.getEndTime())) {
                if (StringUtil.isNotEmpty(time)) {
                    time += " - ";
                }
                time += item.getEndTime().replace("-", "/");
            }
            helper.setText(R.id.tv_pis_fy_time, "费用周期: " + time);
        } else {
            helper.setText(R.id.tv_pis_fy_time, "");
        }
        // The tag and the modify icon are handled only when the layout has the button. The icon is
        // visible for indent type "1" and GONE otherwise.
        if (confirmBtn != null) {
            confirmBtn.setTag(R.id.list_data_item, item);//设置收款按钮数据
            //调整
            if ("1".equals(item.getIndentType())) {
                helper.getView(R.id.iv_goto_modify).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_goto_modify).setVisibility(View.GONE);
            }
        }
    }
}
