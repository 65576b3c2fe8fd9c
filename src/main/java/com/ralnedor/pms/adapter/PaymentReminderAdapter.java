/*
 * Binds payment-collection rows to a list item layout and turns each row's three buttons into
 * confirmed actions. convert fills each row's texts and rebuilds its inner list of balance lines,
 * reusing child views through a pool shared by all rows. It also tags the three buttons with the
 * row's bean, so one shared click listener can map the pressed button to an action type.
 * confirmAction shows a prompt dialog. Only after the user confirms does it either call
 * submitReminder, which posts the row's balance ids to the reminder-switch or SMS endpoint, or
 * open the dialer. A successful post shows a toast and posts a CommonEvent on the default
 * EventBus.
 */
package com.ralnedor.pms.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.bean.BalanceListBean;
import com.ralnedor.pms.bean.CollectionBean;
import com.ralnedor.pms.bean.DictionaryBean;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.callback.ViewClickListener;
import com.ralnedor.pms.dialog.PromptDialog;
import com.ralnedor.pms.event.CommonEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.ui.activity.RemindPaymentDetailsActivity;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentReminderAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    /**
     * Set to 0 after reminders are switched on and to 1 after they are switched off, inside the
     * success callback of submitReminder.
     */
    private int reminderState;
    /**
     * Reused buffer for the ids that submitReminder sends; it is cleared at the start of every
     * call, so it only holds the ids gathered for the latest request.
     */
    private List<String> balanceIds = new ArrayList<>();
    private Activity activity;
    /**
     * List-wide mode given by the creator: "3" makes every row offer turning reminders on, and any
     * other value makes every row offer turning them off; it is also forwarded to the detail
     * screen.
     */
    private String status;
    /**
     * Pool of balance-line views detached from rows during convert; it is shared by all rows, so a
     * view taken off one row can be reattached to another.
     */
    private List<View> recycledViews = new ArrayList<>();

    public PaymentReminderAdapter(Activity context, @LayoutRes int layoutResId, @Nullable List<CollectionBean> data,String status) {
        super(layoutResId, data);
        this.activity= context;
        this.status = status;
    }

    /**
     * type  1  开启提醒   0 关闭提醒  2 发送催缴短信
     */
    private void submitReminder(String type,CollectionBean bean){
        // Gathers the ids of the row's balance lines and skips empty ones; a null bean or an empty
        // balance list only shows a toast and sends nothing.
        balanceIds.clear();
        if (bean!=null&&bean.getBalanceList()!=null&&bean.getBalanceList().size()>0){
            for (BalanceListBean balanceListBean : bean.getBalanceList()) {
                if (StringUtil.isNotEmpty(balanceListBean.getId())){
                    balanceIds.add(balanceListBean.getId());
                }
            }
            JSONObject jsonObject = new JSONObject();
            String url = "";
            // Type "0" or "1" sends the ids together with isTodo set to that same type; type "2"
            // sends only the ids, to the SMS endpoint.
            if (StringUtil.isNotEmpty(type)){
                if ("1".equals(type) || "0".equals(type)){
                    url = ApiUrls.PAYMENT_REMIND_SWITCH;
                    try {
                        jsonObject.put("ids",balanceIds);
                        jsonObject.put("isTodo",type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if ("2".equals(type)){
                    url = ApiUrls.PAYMENT_REMIND_SMS;
                    try {
                        jsonObject.put("ids",balanceIds);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The post is asynchronous, so the handlers run later; the isFinishing check drops
                // a result that arrives after the screen has started closing.
                AbHttpManager.getInstance().post(activity, url, jsonObject, true,new HttpCallback(){
                    @Override
                    public void onSuccess(String data) {
                        if (activity.isFinishing()){
                            return;
                        }
                        if ("1".equals(type)){
                            ToastUtil.showToast("已开启提醒");
                            reminderState = 0;
                        }else if ("0".equals(type)){
                            ToastUtil.showToast("已关闭提醒");
                            reminderState = 1;
                        }else if ("2".equals(type)){
                            ToastUtil.showToast("短信发送成功");
                        }
                        // Every successful type, the SMS one included, broadcasts the same event,
                        // so subscribers can refresh their data.
                        EventBus.getDefault().post(new CommonEvent("ruijiaoguangbo"));
                    }

                    @Override
                    public void onFailure(String data) {

                    }
                });
            }else {
                // Reached only for an empty type; confirmAction never passes one, because it
                // routes only "0", "1" and "2" here.
                ToastUtil.showToast("是开启提醒?还是发送短信?");
                return;
            }
        }else {
            ToastUtil.showToast("没有需要催缴的信息");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        // The toggle label and icon depend only on the adapter-wide status and not on the item, so
        // every row offers the same action.
        TextView textView = helper.getView(R.id.tv_cuijiao_tixing);
        ImageView imageView = helper.getView(R.id.iv_cuijiao_tixing);
        if ("3".equals(status)){
            textView.setText("开启提醒");
            textView.setTextColor(ContextCompat.getColor(activity,R.color.green_style));
            imageView.setImageResource(R.drawable.pact_is_sure);
        }else{
            textView.setText("关闭提醒");
            textView.setTextColor(ContextCompat.getColor(activity, R.color.notice_gray));
            imageView.setImageResource(R.drawable.coles_tx);

        }
        //租客（付款人）姓名
        helper.setText(R.id.tv_ici_zkname, item.getPayerName());
        helper.setText(R.id.tv_ici_zkaddress,item.getAddress());
        //剩余/逾期天数
        if (StringUtil.isNotEmpty(item.getDays())) {
            // Days arrive as a string. "0" reads "0天后". A value containing a minus sign has its
            // first character dropped, so "-5" reads "5天后" on green. Any other value, such as "3",
            // reads "逾期3天" on red.
            if ("0".equals(item.getDays())){
                helper.setText(R.id.tv_ici_zkstatus,item.getDays()+"天后");
                helper.getView(R.id.tv_ici_zkstatus).setBackgroundResource(R.drawable.background_round_button_green1);
            }else
                if (item.getDays().contains("-")){
                    try {
                        helper.setText(R.id.tv_ici_zkstatus,item.getDays().substring(1)+"天后");
                        helper.getView(R.id.tv_ici_zkstatus).setBackgroundResource(R.drawable.background_round_button_green1);
                    }catch (Exception e){

                    }
            }else {
                helper.setText(R.id.tv_ici_zkstatus,"逾期"+item.getDays()+"天");
                helper.getView(R.id.tv_ici_zkstatus).setBackgroundResource(R.drawable.background_round_button_red);
            }
        } else {
            // Empty days still reset both the text and the background, because the holder may
            // carry values from the row it showed before.
            helper.setText(R.id.tv_ici_zkstatus,"");
            helper.getView(R.id.tv_ici_zkstatus).setBackgroundResource(R.drawable.background_round_button_green1);
        }
        //应收时间
        if(StringUtil.isNotEmpty(item.getPredictTime())){
            helper.setText(R.id.tv_ici_ystime,"应收时间: "+item.getPredictTime());
        }else {
            helper.setText(R.id.tv_ici_ystime,"");
        }

        //合计
        if(StringUtil.isNotEmpty(item.getMoney())){
            helper.setText(R.id.tv_ici_ysmoney,"合计: ￥"+item.getMoney());
        }else {
            helper.setText(R.id.tv_ici_ysmoney,"");
        }
        //绑定点击事件
        helper.getView(R.id.ll_ici_button_one).setOnClickListener(clickListener);
        // Each button carries the row bean as its tag; the shared clickListener reads it back to
        // know which row was pressed.
        helper.getView(R.id.ll_ici_button_one).setTag(item);
        helper.getView(R.id.ll_ici_button_two).setOnClickListener(clickListener);
        helper.getView(R.id.ll_ici_button_two).setTag(item);
        helper.getView(R.id.ll_ici_button_three).setOnClickListener(clickListener);
        helper.getView(R.id.ll_ici_button_three).setTag(item);
        //动态绑定值
        LinearLayout dynamicLayout = helper.getView(R.id.ll_ici_szitem);
        // For a non-empty list, every current child is first moved into the pool. Then one view
        // per non-null balance is taken from the pool or inflated. The row therefore ends with
        // exactly one child per non-null balance, whatever it held before.
        if(item.getBalanceList()!=null&&item.getBalanceList().size()>0){
            for (;;) {
                if (dynamicLayout.getChildCount() <= 0) {
                    break;
                }
                View child = dynamicLayout.getChildAt(0);
                dynamicLayout.removeView(child);
                // 防止Rv复用时开始一个一个的add child ,而导致的重复
                recycledViews.add(child);
            }
            for (BalanceListBean balanceListBean : item.getBalanceList()) {
                if (balanceListBean==null){
                    continue;
                }
                View view;
                if (recycledViews.size() > 0) {
                    view = recycledViews.remove(0);
                }else {
                    view = View.inflate(activity, R.layout.item_remind_payment_income_and_expenditure, null);
                    // The click handler is attached only when the view is created. It reads the
                    // tag at click time, so a pooled view keeps opening the details of whichever
                    // balance it is currently tagged with.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BalanceListBean balance = (BalanceListBean) v.getTag();
                            if (balance!=null&&StringUtil.isNotEmpty(balance.getId())){
                                Intent intent = new Intent();
                                intent.setClass(activity, RemindPaymentDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                // The details screen receives the balance id under souZiId, plus
                                // the adapter's status.
                                bundle.putString("souZiId", balance.getId());
                                bundle.putString("status", status);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
                view.setTag(balanceListBean);
                DictionaryBean dictionary =  balanceListBean.getTypeId();
                // Fields are cleared when their data is missing, because a pooled view may still
                // show another balance's values.
                if (dictionary != null && StringUtil.isNotEmpty(dictionary.getKey())){
                    ((TextView) view.findViewById(R.id.iv_ics_housname)).setText(dictionary.getKey());
                }else{
                    ((TextView) view.findViewById(R.id.iv_ics_housname)).setText("");
                }
                if (StringUtil.isNotEmpty(balanceListBean.getMoney())) {
                    ((TextView) view.findViewById(R.id.iv_ics_houseszmoney)).setText("￥"+balanceListBean.getMoney());
                }else{
                    ((TextView) view.findViewById(R.id.iv_ics_houseszmoney)).setText("");
                }
                dynamicLayout.addView(view);
            }
        }else{
            // A null or empty balance list drops the row's children outright; they are not
            // returned to the pool.
            dynamicLayout.removeAllViews();
        }
    }

    /**
     * Shared by all rows. Button one maps to type "1" when status is "3" and to "0" otherwise.
     * Button two maps to "2" (SMS) and button three to "3" (call).
     */
    private  View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            CollectionBean tag = (CollectionBean) v.getTag();
            if (id == R.id.ll_ici_button_one) {
                if (status.equals("3"))
                    confirmAction("1",tag);
                else
                    confirmAction("0",tag);

            } else if (id == R.id.ll_ici_button_two) {
                confirmAction("2",tag);
            } else if (id == R.id.ll_ici_button_three) {
                confirmAction("3",tag);
            }
        }
    };

    public void confirmAction(String type,CollectionBean item){

        // The title is picked by type and names the payer when a name is present; a type other
        // than 0 to 3 yields an empty title.
        String title = "1".equals(type)?"您确定开启该项收支的缴费提醒吗?"
                :"0".equals(type)?"您确定关闭该项收支的缴费提醒吗?"
                :"2".equals(type)?
                StringUtil.isNotEmpty(item.getPayerName())?"您确定给\""+item.getPayerName()+"\"发送缴费提醒短信吗?":"您确定给发送缴费提醒短信吗?"
                :"3".equals(type)?
                StringUtil.isNotEmpty(item.getPayerName())?"确定给\""+item.getPayerName()+"\"拨打电话吗?":"您确定拨打电话吗?"
                :"";
        PromptDialog.create().showWithListener(activity,true, title,new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing runs until the dialog's confirm click; types "0", "1" and "2" go to the
                // server, and type "3" opens the dialer.
                if ("1".equals(type) || "2".equals(type)||"0".equals(type)){
                    submitReminder(type,item);
                }else if ("3".equals(type)){
                    try{
                        if ( StringUtil.isNotEmpty(item.getPayerPhone())){
                            // ACTION_DIAL only fills the number into the dialer, so the user still
                            // places the call. Any exception from starting it, such as no app
                            // handling the intent, becomes a toast.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPayerPhone())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }else{
                            ToastUtil.showToast("暂无电话");
                        }
                    }catch (Exception e){
                        ToastUtil.showToast("您的设备不支持此功能");
                    }

                }
            }
        });
    }


}
