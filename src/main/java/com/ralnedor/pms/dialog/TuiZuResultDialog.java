/*
 * Shows a settlement result in a full-width dialog pinned to the bottom of the screen, with a
 * summary line at the top, a list of bills and a cancel button that dismisses it. The constructor
 * only stores the count, title and bills. onCreate inflates the layout, binds the summary and the
 * bill adapter, and then sizes and positions the window. Each bill row shows its type key with a
 * begin–end span on the left and its money followed by 元 on the right.
 */
package com.ralnedor.pms.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.bean.OutRentWithSettleResultBill;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class TuiZuResultDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView sumView;
    private RecyclerView billList;
    private TextView cancelView;
    private View rootView;

    private int count;
    private String title;
    private List<OutRentWithSettleResultBill> bills;

    @SuppressLint("ResourceAsColor")
    public TuiZuResultDialog(Context context, int count, String title, List<OutRentWithSettleResultBill> bills) {
        super(context);
        this.context = context;
        this.count = count;
        this.title = title;
        this.bills = bills;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:    //退出

                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because the window rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tuizu_result, null);
        setContentView(rootView);
        sumView = (TextView) rootView.findViewById(R.id.tv_tuizu_result_sum);
        billList = (RecyclerView) rootView.findViewById(R.id.rv_tuizu_result_bill);
        billList.setLayoutManager(new LinearLayoutManager(context));
        billList.setAdapter(new BillAdapter(bills));
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        // count and title fill the string resource's format arguments. The result is parsed as
        // HTML, so markup inside the resource is rendered as styled text.
        String content = context.getResources().getString(R.string.tuizu_result_sum, String.valueOf(count), title);
        sumView.setText(Html.fromHtml(content));
        //点击对话框外部时不取消dialog的显示
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the height used below is the
        // content's natural height rather than one bounded by the screen.
        rootView.measure(0, 0);
        params.height = rootView.getMeasuredHeight();
        // With the full display width, the dialog spans edge to edge. Without this width, the
        // window would keep its default dialog width.
        params.width = context.getResources().getDisplayMetrics().widthPixels;    // 宽度

        // The transparent drawable replaces the default dialog background, so only the layout's
        // own drawing is visible around the content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    class BillAdapter extends BaseQuickAdapter<OutRentWithSettleResultBill, BaseViewHolder> {

        public BillAdapter(@Nullable List<OutRentWithSettleResultBill> data) {
            super(R.layout.item_tuizu_result_bill, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, OutRentWithSettleResultBill item) {
            // The left text follows the pattern key(begin - end), for example "Rent(a - b)" when
            // item.typeId.key is "Rent". A null field is appended as the text "null".
            baseViewHolder.setText(R.id.tv_left, Utils.getThreadSafeStringBuilder()
                    .append(item.typeId.key)
                    .append("(")
                    .append(item.beginTime)
                    .append(" - ")
                    .append(item.endTime)
                    .append(")")
                    .toString());
            baseViewHolder.setText(R.id.tv_right, item.money + "元");
        }
    }
}
