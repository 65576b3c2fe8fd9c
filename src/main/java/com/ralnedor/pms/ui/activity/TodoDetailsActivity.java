package com.ralnedor.pms.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.ralnedor.pms.R;
import com.ralnedor.pms.api.ApiUrls;
import com.ralnedor.pms.base.BaseActivity;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.TodoChangedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.ActionSheet;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TodoDetailsActivity extends BaseActivity {

    @BindView(R.id.ivGoback)
    ImageView mIvGoback;
    @BindView(R.id.tvSave)
    TextView mTvSave;
    @BindView(R.id.tvTodoContent)
    EditText mTvTodoContent;
    @BindView(R.id.ivShare)
    ImageView mIvShare;
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;
    @BindView(R.id.cb)
    ImageView mCb;
    @BindView(R.id.rlTime)
    RelativeLayout mRlTime;
    @BindView(R.id.imgClock)
    ImageView mImgClock;
    @BindView(R.id.tvTimes)
    TextView mTvTimes;
    @BindView(R.id.tvShareName)
    TextView mTvShareName;
    @BindView(R.id.llJoinShare)
    LinearLayout mLlJoinShare;
    @BindView(R.id.tvDelete)
    TextView mTvDelete;
    @BindView(R.id.tvJoiner)
    TextView mTvJoiner;
    private String todoId;
    private String content;
    private String ctId;
    private String childCtId;
    /**
     * Reminder time as received. It is only used to fill the label.
     */
    private String remindTimeText;
    /**
     * Set only by the time picker, so a save sends a reminder time only when one was picked on
     * this screen.
     */
    private String selectedRemindTime = "";
    /**
     * Local finished flag that drives the toggle in onViewClicked. It is set from the isFinish
     * extra and flipped on each tap.
     */
    private boolean isFinished = false;
    private String createTime;
    private String isFinish;
    private String shareMan;
    private String crowdedName;

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tdd_status_bar));
    }

    @Override
    protected void initOnClickListener() {

    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Every extra is read as a string. childCtId and isFinish have to be present, because
        // initData calls length() and Integer.valueOf on them.
        todoId = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        ctId = intent.getStringExtra("ctId");
        childCtId = intent.getStringExtra("childCtId");
        remindTimeText = intent.getStringExtra("remindTime");
        createTime = intent.getStringExtra("ct");
        isFinish = intent.getStringExtra("isFinish");
        shareMan = intent.getStringExtra("shareMan");
        crowdedName = intent.getStringExtra("crowdedName");
        mTvTodoContent.setText(content);
        // A childCtId of 11 characters gives the yellow share icon, and one of 10 gives the green
        // icon.
        if (childCtId.length() > 10) {
            mIvShare.setImageResource(R.mipmap.img_share_yellow);
        } else {
            mIvShare.setImageResource(R.mipmap.img_share_green);
        }

        // With no reminder time, the label asks the user to set one and the finished toggle is
        // hidden.
        if (!TextUtils.isEmpty(remindTimeText)) {
            mTvCreateTime.setText(remindTimeText);
        } else {
            mTvCreateTime.setText("设置提醒时间");
            mCb.setVisibility(View.GONE);
        }

        // An isFinish of "0" shows the open icon and the unfinished state. Any other number, such
        // as "1", shows the closed icon and the finished state. A non-numeric value throws
        // NumberFormatException.
        if (Integer.valueOf(isFinish) == 0) {
            mCb.setImageResource(R.mipmap.img_open);
            isFinished = false;
        } else {
            mCb.setImageResource(R.mipmap.img_close);
            isFinished = true;
        }
        mTvTimes.setText(createTime);
        // The share line joins the creation time, the sharer and 共享. For example, createTime "T"
        // and shareMan "A" give "T A 共享".
        mTvShareName.setText(createTime + " " + shareMan + " 共享");
        mTvJoiner.setText(crowdedName);
    }

    @OnClick({R.id.ivGoback, R.id.ivShare, R.id.tvCreateTime, R.id.cb, R.id.tvDelete, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGoback:
                finish();
                break;
            case R.id.ivShare:
                showShareDialog(2, content, todoId, ctId);
                break;
            case R.id.tvCreateTime:
                showTimePicker();
                break;
            case R.id.cb:
                // The icon and flag change right away, without waiting for the request.
                // Unfinishing posts isFinish 0 to the finish-state endpoint, while finishing uses
                // the separate finish endpoint with only the id.
                if (isFinished) {// 点击改为未完成
                    updateFinishState(todoId, 0);
                    mCb.setImageResource(R.mipmap.img_open);
                    isFinished = false;
                } else {
                    markTodoCompleted(todoId);
                    mCb.setImageResource(R.mipmap.img_close);
                    isFinished = true;
                }
                break;
            case R.id.tvDelete:
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("确定删除?");
                dialog.setButton(getString(R.string.yes), deleteListener);
                dialog.setButton2(getString(R.string.no), deleteListener);
                dialog.show();

                break;
            case R.id.tvSave:
                saveTodo();
                break;
        }
    }

    /**
     * Only BUTTON1 sends the delete request. The second button just dismisses the dialog.
     */
    DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int buttonId) {
            switch (buttonId) {
                case DialogInterface.BUTTON1:
                    deleteTodo();
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title bar is removed and the content inflated before ButterKnife.bind, which needs
        // the views in place.
        removeTitleBar();
        inflateContent(R.layout.activity_todo_details);

        ButterKnife.bind(this);
    }


    /**
     * The labels map to values "0", "1" and "2" in the same order. The sheet callbacks are
     * numbered 0–2.
     */
    public void showShareDialog(int type, String content, String id, String ctId) {
        String[] labels = new String[]{"复制文字", "共享通讯录好友", "以图片形式共享"};
        String[] values = new String[]{"0", "1", "2"};
        showOptionsDialog(TodoDetailsActivity.this, labels, values, mTvCreateTime, content, type, id, ctId);
    }

    private void saveTodo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", todoId);
        jsonObject.put("content", mTvTodoContent.getText().toString());
        jsonObject.put("remindTime", selectedRemindTime);
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_UPDATE, jsonObject, true, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A response that arrives after the screen started closing is dropped, so no
                // result is set and finish is not called again.
                if (isFinishing()) {
                    return;
                }

                // Only status.code "200" counts as success. Other codes and onFailure leave the
                // screen open with no message.
                JSONObject object = JSON.parseObject(result);
                JSONObject msg = object.getJSONObject("status");
                String code = msg.getString("code");
                if (code.equals("200")) {
                    Intent intent = new Intent();
                    // RESULT_OK tells a caller that started this screen for a result that the item
                    // changed.
                    setResult(Activity.RESULT_OK, intent);
                    // TodoChangedEvent lets any subscribed screen react to the change.
                    EventBus.getDefault().post(new TodoChangedEvent());
                    showToast("保存成功");
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void showTimePicker() {
        Utils.closeInPut(this);// 关闭软键盘
        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // The picked time is stored as yyyy-MM-dd HH:mm for the save and shown with dots
                // as yyyy.MM.dd HH:mm. A result containing 1900 is ignored, so neither the label
                // nor the stored time changes.
                String time = DateUtils.toFormatTime(date, "yyyy-MM-dd HH:mm");
                if (!time.contains("1900")) {
                    mTvCreateTime.setText(time.replace("-", "."));
                    selectedRemindTime = time;
                }
            }
        });

        // The six flags show year, month, day, hour and minute and hide seconds, which matches the
        // minute-precision format above.
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.setTitleSize(16);
        builder.setSubCalSize(16);
        builder.setTitleText("预约时间");
        builder.isCenterLabel(false);
        builder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        builder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        TimePickerView pvTime = builder.build();

        pvTime.isLunarCalendar();
        // The picker opens at the current time, not at the stored reminder time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    private void deleteTodo() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", todoId);
        // Uses the same success check as saveTodo. Here finish() is called before the event and
        // the toast, which still run in this callback.
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_DELETE, jsonObject, false, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject object = JSON.parseObject(result);
                JSONObject msg = object.getJSONObject("status");
                String code = msg.getString("code");
                if (code.equals("200")) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    EventBus.getDefault().post(new TodoChangedEvent());
                    showToast("删除成功");
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Posts the given isFinish value to the finish-state endpoint. onViewClicked only calls it
     * with 0.
     */
    public void updateFinishState(String id, final int isFinish) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("id", id);
        jsonObj.put("isFinish", isFinish);
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_FINISH_STATE, jsonObj, true, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject response = JSON.parseObject(result);
                JSONObject msg = response.getJSONObject("status");
                String code = msg.getString("code");
                if (code.equals("200")) {
                    ToastUtil.showToast("已标记为未完成");
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    public void markTodoCompleted(String id) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("id", id);
        // Marks the item complete through its own endpoint with only the id. On code 200 the toast
        // is the only visible result.
        AbHttpManager.getInstance().post(this, ApiUrls.TODO_FINISH, jsonObj, false, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }

                JSONObject response = JSON.parseObject(result);
                JSONObject msg = response.getJSONObject("status");
                String code = msg.getString("code");
                if (code.equals("200")) {
                    ToastUtil.showToast("已设置");
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * params is indexed alongside optionLabels, so it must be at least as long. The `which` value
     * is the 0-based row: 0 copies the text, 1 opens ShareActivity, and 2 opens ImageShareActivity. Each
     * action runs only when shareType is 2.
     */
    public void showOptionsDialog(Context context, final String[] optionLabels, final String[] params,
                                  final TextView textView, final String content, final int shareType,
                                  final String id, final String ctId) {
        ActionSheet menuView = new ActionSheet(context);
        menuView.builder();
        menuView.setCancelable(true);
        menuView.setCanceledOnTouchOutside(true);
        // Adds one sheet row per label, in label order, so the row index matches the which value
        // in the callback.
        for (int i = 0; i < optionLabels.length; i++) {
            final String optionLabel = optionLabels[i];
            final String param = params[i];
            // Every row gets the same listener logic. The branch taken depends on which, not on
            // the label or param captured for that row.
            menuView.addSheetItem(optionLabel, ActionSheet.SheetItemColor.Green_up, new ActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    if (which == 0) {
                        if (shareType == 2) {
                            // Uses the text-package ClipboardManager, so the content is copied as
                            // plain text.
                            ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            copy.setText(content);
                            ToastUtil.showToast("复制成功");
                        }
                    } else if (which == 1) {
                        if (shareType == 2) {
                            Intent otherShare = new Intent(TodoDetailsActivity.this, ShareActivity.class);
                            otherShare.putExtra("id", id);
                            otherShare.putExtra("ctid", ctId);
                            otherShare.putExtra("content", content);
                            // ShareActivity receives the id, the ctId under the key ctid and the
                            // content, and is started with request code 2.
                            startActivityForResult(otherShare, 2);
                        }
                    } else if (which == 2) {

                        if (shareType == 2) {
                            Intent imgShare = new Intent(TodoDetailsActivity.this, ImageShareActivity.class);
                            imgShare.putExtra("content", content);
                            startActivity(imgShare);
                        } else if (shareType == 2) {
                            Intent imgShare = new Intent(TodoDetailsActivity.this, ImageShareActivity.class);
                            imgShare.putExtra("content", content);
                            startActivity(imgShare);
                        }
                    }
                }
            });
        }
        // The sheet can be cancelled, also by touching outside it, and cancelling picks no option.
        menuView.show();
    }


    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        // A key press closes the screen directly, like the back arrow. Unsaved edits and any
        // picked reminder time are dropped.
        finish();
    }
}
