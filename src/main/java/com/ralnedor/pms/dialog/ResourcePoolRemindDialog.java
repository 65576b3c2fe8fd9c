/*
 * Collects a reminder time and text in a bottom sheet and hands them to a RemindListener as a
 * RemindItem. The constructor builds the dialog and every handler at once, display() shows it, and
 * setRemindListener has to come first because dismiss and submit call the listener without a null
 * check. Picking a time cancels the sheet while the date picker is up, and the picker's dismiss
 * shows it again. One RemindItem lives as long as the dialog, so its time and text carry over
 * between displays.
 */
package com.ralnedor.pms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class ResourcePoolRemindDialog {

    private Context context;
    private View dialogView;
    private Dialog dialog;

    private TextView timeView;//提醒时间View
    private EditText contentEdit;//提醒内容

    /**
     * Filled piecewise: time from the picker, content on submit.
     */
    private RemindItem remindItem;

    public ResourcePoolRemindDialog(Context context) {
        this.context = context;
        buildViews();
    }

    public ResourcePoolRemindDialog display() {
        dialog.show();
        return this;
    }

    public void buildViews() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_resource_pool_add_remind, null);

        timeView = (TextView) dialogView.findViewById(R.id.tv_rpar_remind_time);
        contentEdit = (EditText) dialogView.findViewById(R.id.et_rpar_remind_content);

        // Created before setCancelableOnTouchOutside, which calls into it.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        // Full width and wrap height at the bottom; setMinimumWidth below also keeps the content
        // at least the screen width held in AppConfig.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialogView.setMinimumWidth(AppConfig.screenWidth);

        dialog.setCancelable(true);
        setCancelableOnTouchOutside(true);

        remindItem = new RemindItem();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard is hidden using the content field's window token; a failure is
                // printed and ignored so onDismiss still runs.
                try {//关闭输入法
                    InputMethodManager imm =
                            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.et_rpar_remind_content).getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on every dismissal, including submit, the close icon and the cancel done
                // when a time picker opens.
                remindListener.onDismiss();
            }
        });

        dialogView.findViewById(R.id.iv_rpar_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new SpeechInputHelper is made on each tap and given the content field.
                new SpeechInputHelper(context, contentEdit);
            }
        });

        dialogView.findViewById(R.id.ll_rpar_remind_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the picker opens over the sheet.
                Utils.closeInPut(context, (EditText) dialogView.findViewById(R.id.et_rpar_remind_content));
                pickRemindTime(timeView);
            }
        });

        dialogView.findViewById(R.id.iv_rpar_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.tv_rpar_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is trimmed and stored before the check, so whitespace-only text becomes
                // an empty string; time is checked before content, and only when both are set is
                // onSubmit called and the sheet dismissed.
                remindItem.setContent(contentEdit.getText().toString().trim());
                if (StringUtil.isEmpty(remindItem.getTime())) {
                    ToastUtil.showToast("请选择提醒时间!");
                } else if (StringUtil.isEmpty(remindItem.getContent())) {
                    ToastUtil.showToast("请输入提醒内容!");
                } else {
                    remindListener.onSubmit(remindItem);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 选择提醒时间
     */
    private void pickRemindTime(final TextView textView) {
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(context, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A formatted time containing "1900" is dropped, leaving the earlier time and
                // label unchanged.
                String time = DateUtils.toFormatTime_yyyyMMddHHmmss(date);
                if (time.contains("1900")) {//含1900的时间不响应
                    return;
                }
                remindItem.setTime(time);
                // The label shows hyphens replaced by dots; remindItem keeps the formatted string
                // as is.
                textView.setText(remindItem.getTime().replace("-", "."));
            }
        });
        // The six flags are year, month, day, hour, minute and second, so seconds are left out of
        // the picker.
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("预约时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pvTime = builder.build();
        // Dismissing the picker, whether by selecting or cancelling, shows the sheet again.
        pvTime.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                display();
            }
        });
        pvTime.isLunarCalendar();
        // The picker starts at the current moment, not at a time chosen earlier.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
        // cancel() hides the sheet behind the picker; as a dismissal it also calls
        // remindListener.onDismiss.
        dialog.cancel();
    }

    public ResourcePoolRemindDialog setTitle(String title) {
        ((TextView) dialogView.findViewById(R.id.tv_rpar_title)).setText(title);
        return this;
    }

    /**
     * Must be called before the sheet is dismissed or submitted.
     */
    public ResourcePoolRemindDialog setRemindListener(RemindListener remindListener) {
        this.remindListener = remindListener;
        return this;
    }

    public ResourcePoolRemindDialog setCancelableOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    private RemindListener remindListener;

    public interface RemindListener {
        void onSubmit(RemindItem remindItem);

        void onDismiss();
    }

    /**
     * Inner, non-static class, so each instance belongs to a dialog; both getters return null
     * until set.
     */
    public class RemindItem {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
