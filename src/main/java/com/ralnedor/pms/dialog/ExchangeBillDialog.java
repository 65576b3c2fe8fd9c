/*
 * Shows a bill breakdown for a house exchange in a dialog positioned near the top of the screen.
 * The constructor inflates the content view and looks up its parts once. show then sets the title
 * and total, appends one ItemExchangeHouseBillView per balance entry to the items layout, builds a
 * Dialog sized from the screen dimensions in AppConfig and displays it. The close text dismisses
 * the dialog, as does a touch outside it.
 */
package com.ralnedor.pms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.bean.ExchangeHouseBillReviewBean;
import com.ralnedor.pms.ui.widget.ItemExchangeHouseBillView;
import com.ralnedor.pms.utils.PactUtils;
import com.ralnedor.pms.utils.Utils;

import java.util.List;

public class ExchangeBillDialog {

    private Dialog dialog;
    private Activity activity;
    private View contentView;
    private TextView titleView;
    private TextView closeView;
    private TextView totalView;
    private LinearLayout itemsLayout;

    /**
     * Views are created once here and reused by every show call on this instance.
     */
    public ExchangeBillDialog(Activity activity){
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_exchange_house_bill_detail_dialog, null);
        titleView = (TextView) contentView.findViewById(R.id.exchange_house_bill_dialog_title_tv);
        closeView = (TextView) contentView.findViewById(R.id.exchange_house_bill_dialog_close_tv);
        totalView = (TextView) contentView.findViewById(R.id.exchange_house_bill_dialog_total_tv);
        itemsLayout = (LinearLayout) contentView.findViewById(R.id.exchange_house_bill_dialog_layout);
    }

    public void show(List<ExchangeHouseBillReviewBean.BalanceBean> listData, String title, String total) {
        titleView.setText(title);
        totalView.setText(total);

        // A null list leaves the items area empty while the title and total are still shown.
        if (listData != null){
            // Rows are appended without clearing itemsLayout, so a second show on the same
            // instance adds the rows again below the first set.
            for (ExchangeHouseBillReviewBean.BalanceBean bean : listData){
                ItemExchangeHouseBillView itemExchangeHouseBillView = new ItemExchangeHouseBillView(activity);
                // The period text joins the entry's begin and end times with "." through
                // PactUtils.splicTime.
                itemExchangeHouseBillView.setData(bean.key,"",bean.money, PactUtils.splicTime(bean.beginTime,bean.endTime,"."),false,false,true);
                // Passes true only when the entry's type is "1"; any other value, including null,
                // passes false.
                itemExchangeHouseBillView.setIncomeExpend("1".equals(bean.type));
                itemsLayout.addView(itemExchangeHouseBillView);
            }
        }

        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The top offset is one fifth of the screen height; with a 10dp side margin the width is
        // the screen width minus both margins, for example 1080 - 2 × 30 = 1020 px at density 3.
        lp.y = AppConfig.screenHeight/5;
        lp.x = Utils.dip2px(10);
        lp.width = AppConfig.screenWidth - lp.x*2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        contentView.setMinimumWidth(AppConfig.screenWidth);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

    }

}
