/*
 * Binds income and expense bill rows, each showing a badge, a date, the counterpart's name and
 * phone, an amount, a fee period and whether the bill belongs to a property, a tenant or an owner.
 * initHolder attaches a click listener to the confirm button, and convert stores the bound bill as
 * that button's tag on every bind, so the listener always reads the row's current item. The button
 * is shown only on income rows with indent type "1", only for property or tenant bills, and only
 * when the permission read in the constructor was granted. A click opens ReservePaymentActivity
 * with the bill's id, address, fee type and unpaid amount.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.manager.PermissionManager;
import com.ralnedor.pms.ui.activity.ReservePaymentActivity;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

/**
 * 收支列表item界面
 */

public class ShouZhiAdapter extends AbstractBindAdapter<ShouZhi, BaseViewHolder> {
    private Context context;
    /**
     * Permission result read once when the adapter is created and shared by all rows.
     */
    private boolean canConfirm = false;

    /**
     * @param context
     * @param layoutResId 布局
     * @param data        数据源
     */
    public ShouZhiAdapter(Context context, String identityType, @LayoutRes int layoutResId, @Nullable List<ShouZhi> data) {
        super(layoutResId, data);
        this.context = context;
        canConfirm = PermissionManager.instance().judgeHasPermission("fq_cw_fwsz_skqr");
    }

    @Override
    public void initHolder(@NonNull BaseViewHolder holder, int viewType) {
        // Unlike ContractShouZhiAdapter, this does not null-check the button view, so every layout
        // given to this adapter must contain it; the tag itself is null-checked before use.
        holder.getView(R.id.btn_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShouZhi shouzhi = (ShouZhi) v.getTag(R.id.list_data_item);
                if (shouzhi != null && StringUtil.isNotEmpty(shouzhi.getId())) {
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

    @Override
    protected void convert(BaseViewHolder helper, ShouZhi item) {
        // The call icon and confirm button are hidden first on every bind so reused rows start
        // clean, and the type branches below turn them back on as needed.
        helper.setVisible(R.id.iv_isz_callPhone, false);
        helper.setVisible(R.id.btn_qrcode, false);
        String indentType = item.getIndentType();
        if (StringUtil.isNotEmpty(item.getType())) { // 1 收入2 支出
            if ("1".equals(item.getType())) {
                helper.setText(R.id.tv_isz_sz_state, "收入");//收入or支出
                helper.setVisible(R.id.tv_isz_sz_state, true);
                helper.setBackgroundRes(R.id.tv_isz_sz_state, R.drawable.background_blue);
                if (StringUtil.isNotEmpty(item.getPredictTime())) {
                    helper.setText(R.id.tv_isz_sfk_time, "收款日期: " + item.getPredictTime());//收款日期
                } else {
                    helper.setText(R.id.tv_isz_sfk_time, "收款日期: 暂无");  //收款日期
                }
                if ("1".equals(indentType)) {
                    helper.setImageResource(R.id.iv_isz_label, R.drawable.isz_ws);
                    // True for a property bill, where both the tenant id and the owner id are
                    // empty, or for any bill with a tenant id. It is false only for owner-only
                    // bills; for example, an owner id "x" with no tenant id keeps the button
                    // hidden.
                    if (((StringUtil.isEmpty(item.getIndentChengzuId())) && StringUtil.isEmpty(item.getIndentId())) || StringUtil.isNotEmpty(item.getIndentChengzuId())) {
                        if (canConfirm) {
                            helper.setVisible(R.id.btn_qrcode, true);//此按钮默认不展示
                        }
                    }
                } else {
                    helper.setImageResource(R.id.iv_isz_label, R.drawable.isz_ys);
                }
                // Income rows label the counterpart as payer and expense rows as payee, but both
                // read the payer name and phone fields.
                helper.setText(R.id.tv_isz_sfType, "付款人: ");  //付款人：
                helper.setText(R.id.tv_isz_sfkName, item.getPayerName());
                helper.setText(R.id.tv_isz_sfkPhone, item.getPayerPhone());
                Utils.callPhone(helper.getView(R.id.iv_isz_callPhone), item.getPayerPhone());//拨打付款人电话
                helper.setVisible(R.id.iv_isz_callPhone, true);
            } else if ("2".equals(item.getType())) {
                helper.setText(R.id.tv_isz_sz_state, "支出"); //收入/支出
                helper.setVisible(R.id.tv_isz_sz_state, true);
                helper.setBackgroundRes(R.id.tv_isz_sz_state, R.drawable.background_round_red3);    //背景颜色
                if (StringUtil.isNotEmpty(item.getPredictTime())) {
                    helper.setText(R.id.tv_isz_sfk_time, "付款日期: " + item.getPredictTime());  //付款日期
                } else {
                    helper.setText(R.id.tv_isz_sfk_time, "付款日期: 暂无");  //付款日期
                }
                if ("1".equals(indentType)) {
                    helper.setImageResource(R.id.iv_isz_label, R.drawable.isz_wz);
                } else {
                    helper.setImageResource(R.id.iv_isz_label, R.drawable.isz_yz);
                }
                helper.setText(R.id.tv_isz_sfType, "收款人: "); //收款人
                helper.setText(R.id.tv_isz_sfkName, item.getPayerName());
                helper.setText(R.id.tv_isz_sfkPhone, item.getPayerPhone());
                Utils.callPhone(helper.getView(R.id.iv_isz_callPhone), item.getPayerPhone());
                helper.setVisible(R.id.iv_isz_callPhone, true);
            }
        } else {
            //没有type字段，不显示收款支出标签
            helper.setVisible(R.id.tv_isz_sz_state, false);
        }

        // The collected amount is shown only for indent type "1" and only above zero, so a
        // practical amount of 0 leaves the field blank.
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
        if (StringUtil.isNotEmpty(item.getDesc())) {
            helper.setText(R.id.tv_isz_note, "描述: " + item.getDesc());
        } else {
            helper.setText(R.id.tv_isz_note, "描述: 暂无");
        }
        // Indent type "1" draws the fee name and amount in black, and any other value in grey.
        if ("1".equals(item.getIndentType())) {
            helper.setTextColor(R.id.tv_isz_zjName, Color.BLACK);
            helper.setTextColor(R.id.tv_isz_price, Color.BLACK);
        } else {
            int color = ColorUtil.getColor(R.color.hui999999);
            helper.setTextColor(R.id.tv_isz_zjName, color);
            helper.setTextColor(R.id.tv_isz_price, color);
        }
        // getTypeId() is dereferenced with no null check here and in the click handler, so each
        // bill must carry a fee type object.
        helper.setText(R.id.tv_isz_zjName, item.getTypeId().getKey());
        if (StringUtil.isNotEmpty(item.getMoney())) {
            helper.setText(R.id.tv_isz_price, StringUtil.formatMoneyString(item.getMoney()) + "元");
        } else {
            helper.setText(R.id.tv_isz_price, "");
        }
        if (StringUtil.isNotEmpty(item.getBeginTime()) || StringUtil.isNotEmpty(item.getEndTime())) {
            // Begin and end are each optional and have their dashes turned into slashes. The " - "
            // separator is appended whenever an end exists, so a bill with only an end shows the
            // separator right after the label.
            StringBuilder sb = Utils.getThreadSafeStringBuilder();
            sb.append("费用周期: ");
            if (StringUtil.isNotEmpty(item.getBeginTime())) {
                sb.append(item.getBeginTime().replace("-", "/"));
            }
            if (StringUtil.isNotEmpty(item.getEndTime())) {
                sb.append(" - ");
                sb.append(item.getEndTime().replace("-", "/"));
            }
            helper.setText(R.id.tv_isz_fy_time, sb.toString());
        } else {
            helper.setText(R.id.tv_isz_fy_time, "");
        }
        //(如果字段为indentChengzuId 存在显示 租客，字段为indentId存在才显示 业主）
        if ((StringUtil.isEmpty(item.getIndentChengzuId())) && StringUtil.isEmpty(item.getIndentId())) {//属于房源的 账单
            helper.setText(R.id.tv_isz_type, "房源");
        } else if (StringUtil.isNotEmpty(item.getIndentChengzuId())) {//租客
            helper.setText(R.id.tv_isz_type, "租客");
        } else if (StringUtil.isNotEmpty(item.getIndentId())) {//属于业主的账单
            helper.setText(R.id.tv_isz_type, "业主");
        } else {
            helper.setText(R.id.tv_isz_type, "");
        }
        helper.setTag(R.id.btn_qrcode, R.id.list_data_item, item);//设置收款按钮数据
        //调整
        if ("1".equals(item.getIndentType())) {
            helper.getView(R.id.iv_goto_modify).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_goto_modify).setVisibility(View.GONE);
        }
    }
}
