/*
 * Lists income and expense records, lets the user toggle a selection on income rows that still
 * have an unpaid amount, and reports the current selection to a SelectionListener. The adapter is
 * its own item-click listener: onItemClick toggles membership in selectedItems, redraws and
 * notifies, while convert reads selectedItems to draw each checkbox. setNewData empties the
 * selection before loading rows and then notifies, so the listener never keeps items from an
 * earlier list. Each row also shows a type label, status icon, description, category, amount,
 * collected amount, deposit deduction, collection date and fee period, and each of these is left
 * blank when its field is empty.
 */
package com.ralnedor.pms.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.ShouZhi;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeExpenseAdapter extends AbstractBindAdapter<ShouZhi, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private SelectionListener listener;
    /**
     * Membership is tested with contains and remove, so it follows ShouZhi's equals.
     * getSelectedItems hands out this same list object, so changes a caller makes to it change the
     * adapter's selection.
     */
    private ArrayList<ShouZhi> selectedItems = new ArrayList<>();

    public IncomeExpenseAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ShouZhi> list, SelectionListener selectionListener) {
        super(layoutResId, list);
        listener = selectionListener;
        // The base adapter holds one item-click listener, so a caller that sets another one
        // replaces this one and selection stops responding.
        setOnItemClickListener(this);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public ArrayList<ShouZhi> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void setNewData(@Nullable List<ShouZhi> data) {
        // Cleared before super.setNewData so the rebind that follows draws every checkbox as
        // unselected.
        selectedItems.clear();
        super.setNewData(data);
        // The listener receives the same list object, now empty.
        listener.onSelectionChanged(selectedItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouZhi item) {
        String type = item.getType();
        ImageView ivSelect = helper.getView(R.id.iv_select);

        // Only income rows (type "1") with an unpaid amount above 0 are selectable. onItemClick
        // applies the same test, so the icon and the click behaviour agree. INVISIBLE keeps the
        // icon's layout space for the other rows.
        if ("1".equals(type) && item.getUnpaidMoneyFloat() > 0) {
            ivSelect.setVisibility(View.VISIBLE);
            if (selectedItems.contains(item)) {
                ivSelect.setImageResource(R.drawable.selector_selected);
            } else {
                ivSelect.setImageResource(R.drawable.selector_un_select);
            }
        } else {
            ivSelect.setVisibility(View.INVISIBLE);
        }


        // indentType "1" picks the first icon of each pair below, and also enables the
        // collected-amount text further down.
        String indentType = item.getIndentType();
        if (StringUtil.isNotEmpty(type)) {
            if ("1".equals(type)) {
                helper.setText(R.id.tv_pis_sz_state, "收入");
                helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_blue);
                if ("1".equals(indentType)) {
                    helper.setImageResource(R.id.iv_pis_stateLabel, R.drawable.isz_ws);
                } else {
                    helper.setImageResource(R.id.iv_pis_stateLabel, R.drawable.isz_ys);
                }

            } else if ("2".equals(type)) {
                // Type "2" is an expense and gets the red label.
                helper.setText(R.id.tv_pis_sz_state, "支出");
                helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_round_red3);
                if ("1".equals(item.getIndentType())) {
                    helper.setImageResource(R.id.iv_pis_stateLabel, R.drawable.isz_wz);
                } else {
                    helper.setImageResource(R.id.iv_pis_stateLabel, R.drawable.isz_yz);
                }

            }
        } else {
            // With no type, the label is hidden and resource 0 clears the status icon.
            helper.setBackgroundRes(R.id.tv_pis_sz_state, R.drawable.background_round_white);
            helper.setVisible(R.id.tv_pis_sz_state, false);
            helper.setImageResource(R.id.iv_pis_stateLabel, 0);
        }

        if (StringUtil.isNotEmpty(item.getDesc())) {
            helper.setText(R.id.tv_pis_note, "描述: " + item.getDesc());
        } else {
            helper.setText(R.id.tv_pis_note, "描述: ");
        }
        // getTypeId() is dereferenced directly, so every record is expected to carry a type
        // object.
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
        // Example: indentType "1" with practical money 50 gives "(已收" + the formatted 50 + "元)".
        // Zero, or any other indentType, leaves the text blank.
        if ("1".equals(indentType)) {
            float practicalMoney = item.getPracticalMoneyFloat();
            if (practicalMoney > 0) {
                helper.setText(R.id.tv_practical_money, "(已收" + StringUtil.formatMoneyString(practicalMoney) + "元)");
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
            helper.setText(R.id.tv_pis_sk_time, "收款日期: " + item.getPredictTime());
        } else {
            helper.setText(R.id.tv_pis_sk_time, "");
        }

        // Dashes become slashes, and " - " is inserted only when both ends exist. With only an end
        // time, the end is shown alone.
        if (StringUtil.isNotEmpty(item.getBeginTime()) || StringUtil.isNotEmpty(item.getEndTime())) {
            String priceLife = "";
            if (StringUtil.isNotEmpty(item.getBeginTime())) {
                priceLife += item.getBeginTime().replace("-", "/");
            }

            if (StringUtil.isNotEmpty(item.getEndTime())) {
                if (StringUtil.isNotEmpty(priceLife)) {
                    priceLife += " - ";
                }
                priceLife += item.getEndTime().replace("-", "/");
            }

            helper.setText(R.id.tv_pis_fy_time, "费用周期: " + priceLife);
        } else {
            helper.setText(R.id.tv_pis_fy_time, "");
        }

    }

    public interface SelectionListener {
        void onSelectionChanged(List<ShouZhi> list);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShouZhi item = getData().get(position);
        String type = item.getType();
        // Mirrors the selectability test in convert. Rows that fail it ignore clicks without any
        // redraw or notification.
        if ("1".equals(type) && !(item.getUnpaidMoneyFloat() <= 0)) {

            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }

            // A full redraw is needed because the checkbox icons are drawn from selectedItems in
            // convert.
            notifyDataSetChanged();
            listener.onSelectionChanged(selectedItems);
        }
    }

    /**
     * Nothing to set up per holder, because clicks arrive through the item-click listener
     * registered in the constructor.
     */
    @Override
    public void initHolder(@NonNull BaseViewHolder helper, int viewType) {

    }
}
