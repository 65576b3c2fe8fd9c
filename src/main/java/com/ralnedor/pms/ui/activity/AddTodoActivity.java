package com.ralnedor.pms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.ralnedor.pms.base.BaseApplication;
import com.ralnedor.pms.callback.HttpCallback;
import com.ralnedor.pms.event.TodoChangedEvent;
import com.ralnedor.pms.manager.AbHttpManager;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.DateUtils;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;
import com.ralnedor.pms.dialog.SpeechInputHelper;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/*-----
功能：添加待办
-----*/
public class AddTodoActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind() in initView(), and null before that call.
     */
    @BindView(R.id.et_edit_todo)
    EditText  mEtEditTodo;
    /**
     * Shows the chosen reminder time with dots; the value sent is kept in remindTime.
     */
    @BindView(R.id.tvSetRemindTime)
    TextView  mTvSetRemindTime;


    /**
     * Stays "" until a time is picked, so a to-do without a reminder is sent with an empty
     * remindTime; once set it holds the "yyyy-MM-dd HH:mm" form.
     */
    private String remindTime="";


    /*-----
    添加待办
    -----*/
    private void addTodo(){
        JSONObject params=new JSONObject();
        // The content is sent untrimmed, though the blank check in onViewClicked trims it.
        params.put("content",mEtEditTodo.getText().toString());
        params.put("isDelete","1");
        params.put("isFinish","0");
        // The creator id is the current user's id, read from BaseApplication.
        params.put("ctId", BaseApplication.getCurrentUser().getId());
        params.put("remindTime",remindTime);

        AbHttpManager.getInstance().post(this, ApiUrls.ADD_TODO, params,false,new HttpCallback() {
            @Override
            public void onSuccess(String resultString) {
                // The response is ignored if the screen is already closing.
                if (isFinishing())return;
                JSONObject status= JSON.parseObject(resultString).getJSONObject("status");
                // Any code other than "200" does nothing: no toast, no result, and the screen
                // stays open.
                if ("200".equals(status.getString("code"))){
                    ToastUtil.showToast("添加待办成功");
                    //传递回去
                    Intent data=new Intent();
                    AddTodoActivity.this.setResult(RESULT_OK,data);
                    //刷新
                    EventBus.getDefault().post(new TodoChangedEvent());

                    AddTodoActivity.this.finish();

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });


    }

    /*-----
    设置提醒时间
    -----*/
    private void showRemindTimePicker(){
        //先关闭键盘
        //选择时间控件
        Utils.closeInPut(this,mEtEditTodo);

        TimePickerView.Builder timeBuilder = new TimePickerView.Builder(
                this,//要传入上下文
                new TimePickerView.OnTimeSelectListener() {//监听
                    @Override
                    public void onTimeSelect(Date date, View view) {//选中事件回调
                        // Formats to "yyyy-MM-dd HH:mm"; the display turns it into "yyyy.MM.dd
                        // HH:mm" while remindTime keeps the dashes.
                        String time = DateUtils.toFormatTime(date,"yyyy-MM-dd HH:mm");//转换时间形式
                        // Any time whose text contains "1900" is ignored and both the label and
                        // remindTime keep their earlier values.
                        if(!time.contains("1900")){//避免选择异常时间
                            mTvSetRemindTime.setText(time.replace("-","."));//tv展示
                            remindTime=time;
                        }
                    }
                });
        //选择到分钟，所以最后1个设置成false
        //true为可以选择的
        timeBuilder.setType(new boolean[]{true, true, true, true, true,false});
        timeBuilder.setTitleSize(16);
        timeBuilder.setSubCalSize(16);
        timeBuilder.setTitleText("提醒时间");
        timeBuilder.isCenterLabel(false);
        timeBuilder.setSubmitColor(ColorUtil.getColor(R.color.green_style));
        timeBuilder.setCancelColor(ColorUtil.getColor(R.color.green_style));
        com.bigkoo.pickerview.TimePickerView pickerView = timeBuilder.build();
        pickerView.isLunarCalendar();
        // Opens at the current time, not at a time already chosen.
        pickerView.setDate(Calendar.getInstance());//设置当前时间
        pickerView.show();
    }




    @Override
    protected void initView(Bundle mSavedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_add_todo, null));
        // Binding must follow the inflate so the ids exist in the view tree.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnClickListener() {

    }

    @Override
    protected void onViewInitialized() {
        addStatusBarView(findViewById(R.id.v_tfour_status_bar));
        // The title is set here because initData() and initOnClickListener() are empty in this
        // screen.
        titleName.setText("添加待办");
    }

    @Override
    protected void handleKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The listed ids are the only clicks this screen handles.
     */
    @OnClick({R.id.iv_tfour_back, R.id.ivYuyin
            , R.id.tvSetRemindTime,R.id.tvSureAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_tfour_back:
                finish();
                break;
            case R.id.ivYuyin:

                //语音功能
                new SpeechInputHelper(this, mEtEditTodo);
                break;
            case R.id.tvSetRemindTime:
                //设置提醒时间
                 showRemindTimePicker();
                break;
            // Text that is only whitespace counts as empty and shows a toast instead of sending.
            case R.id.tvSureAdd:
                    //添加
                    if(StringUtil.isEmpty(mEtEditTodo.getText().toString().trim())){
                        //若提醒内容为空
                        showToast("请填写提醒内容!");
                    }else{
                        //添加
                        addTodo();
                    }

                break;
            default:
                break;
        }

    }
}
